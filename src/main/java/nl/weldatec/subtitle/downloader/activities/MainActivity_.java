/*
 * Wires up the main screen before and after the superclass runs. onCreate installs this class's
 * own view-change notifier, then init_ creates the shared prefs, fetches the network monitor and
 * copies the intent's boolean extras into fields. Each setContentView call fires that notifier,
 * and onViewChanged then looks up the views and attaches the click handlers. Several superclass
 * methods are overridden so their work runs on a background thread (SMB client setup, the internet
 * check) or on the main thread (callback, toast, ads). IntentBuilder_ builds launch intents that
 * carry the same two extras.
 */
package nl.weldatec.subtitle.downloader.activities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;

import java.util.HashMap;
import java.util.Map;

import nl.weldatec.subtitle.downloader.R;
import nl.weldatec.subtitle.downloader.fragment.ResultListener;
import nl.weldatec.subtitle.downloader.listener.NetworkMonitor_;
import nl.weldatec.subtitle.downloader.pref.SharedPrefs_;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.bean.BeanHolder;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class MainActivity_ extends Hilt_MainActivity_
    implements BeanHolder, HasViews, OnViewChangedListener
{

    /**
     * Installed as the current notifier during onCreate; each setContentView call fires it so
     * onViewChanged can bind views to fields.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Backs getBean and putBean with one entry per Class key, so a later putBean for the same
     * class replaces the earlier bean.
     */
    private final Map<Class<?> , Object> beans_ = new HashMap<Class<?> , Object>();
    /**
     * Extra keys shared by IntentBuilder_, which writes them, and injectExtras_, which reads them
     * back into fields.
     */
    public final static String RETRY_API_SERVER_EXTRA = "retryApiServer";
    public final static String VALID_TRIAL_EXTRA = "validTrial";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Order matters: swapping the notifier in before init_ makes the static
        // registerOnViewChangedListener call attach this activity to its own notifier. Restoring
        // the previous one after super.onCreate keeps later registrations elsewhere off this
        // notifier.
        OnViewChangedNotifier previousService = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousService);
    }

    private void init_(Bundle savedInstanceState) {
        sharedPrefs = new SharedPrefs_(this);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        networkMonitor = NetworkMonitor_.getInstance_(this);
        injectExtras_();
    }

    /**
     * Only keys present in the bundle overwrite fields, and null extras change nothing. For
     * example, an intent carrying only validTrial=true sets validTrial and leaves retryApiServer
     * at its current value.
     */
    private void injectExtras_() {
        Bundle extras_ = getIntent().getExtras();
        if (extras_!= null) {
            if (extras_.containsKey(RETRY_API_SERVER_EXTRA)) {
                retryApiServer = (extras_.getBoolean(RETRY_API_SERVER_EXTRA));
            }
            if (extras_.containsKey(VALID_TRIAL_EXTRA)) {
                validTrial = (extras_.getBoolean(VALID_TRIAL_EXTRA));
            }
        }
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Fires after the layout is in place so onViewChanged can find the views; all three
        // setContentView overloads do the same.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        // Re-reading the extras here lets the booleans of a replacement intent take effect without
        // recreating the activity.
        injectExtras_();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The three handled menu ids return true to consume the event; any other id is passed to
        // the superclass.
        int i = item.getItemId();
        if (i == R.id.sort_by_date) {
            sortByDate();
            return true;
        } else {
            if (i == R.id.sort_by_name) {
                sortByName();
                return true;
            } else {
                if (i == R.id.action_settings) {
                    openSettings();
                    return true;
                } else {
                    return super.onOptionsItemSelected(item);
                }
            }
        }
    }

    /**
     * Starting points for a launch intent; the Fragment overload lets the result be routed back to
     * that fragment.
     */
    public static MainActivity_.IntentBuilder_ intent(Context context) {
        return new MainActivity_.IntentBuilder_(context);
    }

    public static MainActivity_.IntentBuilder_ intent(androidx.fragment.app.Fragment supportFragment) {
        return new MainActivity_.IntentBuilder_(supportFragment);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Ids missing from the layout yield null fields. fabButton is looked up under
        // fabProgressCircle, while the click handler goes on the separate fab view.
        fabButton = (hasViews.internalFindViewById(R.id.fabProgressCircle));
        toolbar = (hasViews.internalFindViewById(R.id.toolbar));
        tabBar = (hasViews.internalFindViewById(R.id.tabs));
        setDownloadLocation = ((Button) hasViews.internalFindViewById(R.id.setDownloadLocation));
        View view_fab = hasViews.internalFindViewById(R.id.fab);
        // Listeners are attached only to views that exist, so a layout lacking these ids does not
        // fail here.
        if (setDownloadLocation!= null) {
            setDownloadLocation.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    setDownloadLocation();
                }

            }
            );
        }
        if (view_fab!= null) {
            view_fab.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    clickFabButton();
                }

            }
            );
        }
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Unchecked cast: a mismatched view type shows up as a ClassCastException where the result
        // is assigned.
        return ((T) findViewById(id));
    }

    @Override
    public <T>T getBean(Class<T> clazz) {
        // Returns null when no bean was put for that class.
        return ((T) beans_.get(clazz));
    }

    @Override
    public <T>void putBean(Class<T> clazz, T bean) {
        beans_.put(clazz, bean);
    }

    /**
     * Returns at once while the superclass work runs on BackgroundExecutor; any Throwable is
     * handed to the default uncaught exception handler instead of being lost in the executor.
     */
    @Override
    void initSmbClient(final String smbVersion) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {


            @Override
            public void execute() {
                try {
                    MainActivity_.super.initSmbClient(smbVersion);
                } catch (final Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    /**
     * Uses the same background pattern as initSmbClient; the caller gets the outcome through the
     * ResultListener, not a return value.
     */
    @Override
    public void isInternetAvailable(final ResultListener<MainActivity.InternetCheck> internetCheck) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {


            @Override
            public void execute() {
                try {
                    MainActivity_.super.isInternetAvailable(internetCheck);
                } catch (final Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    /**
     * Posts the superclass callback to the main thread with no delay, so background code can call
     * it; showToastOnUiThread and loadAds below use the same route.
     */
    @Override
    void internalAvailableCallback(final MainActivity.InternetCheck available) {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                MainActivity_.super.internalAvailableCallback(available);
            }

        }, 0L);
    }

    @Override
    void showToastOnUiThread(final String msg, final boolean realLength) {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                MainActivity_.super.showToastOnUiThread(msg, realLength);
            }

        }, 0L);
    }

    @Override
    public void loadAds(final boolean skip) {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                MainActivity_.super.loadAds(skip);
            }

        }, 0L);
    }

    public static class IntentBuilder_
        extends ActivityIntentBuilder<MainActivity_.IntentBuilder_>
    {

        /**
         * Set only when the builder was made from a fragment; startForResult then starts through
         * that fragment so it receives the result.
         */
        private Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, MainActivity_.class);
        }

        public IntentBuilder_(androidx.fragment.app.Fragment fragment) {
            // The fragment's host activity becomes the context for the intent.
            super(fragment.getActivity(), MainActivity_.class);
            fragmentSupport_ = fragment;
        }

        public MainActivity_.IntentBuilder_ retryApiServer(boolean retryApiServer) {
            // Stores the flag under the key that injectExtras_ reads when the activity starts.
            return super.extra(RETRY_API_SERVER_EXTRA, retryApiServer);
        }

        public MainActivity_.IntentBuilder_ validTrial(boolean validTrial) {
            return super.extra(VALID_TRIAL_EXTRA, validTrial);
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // Tries three routes in order: the fragment, then an Activity context using
            // lastOptions, and otherwise a plain startActivity, where requestCode is ignored and
            // no result comes back.
            if (fragmentSupport_!= null) {
                fragmentSupport_.startActivityForResult(intent, requestCode);
            } else {
                if (context instanceof Activity) {
                    ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
                } else {
                    context.startActivity(intent);
                }
            }
            return new PostActivityStarter(context);
        }

    }

}
