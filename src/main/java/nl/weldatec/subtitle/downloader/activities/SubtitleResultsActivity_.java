/*
 * Sets up the subtitle results screen on top of Hilt_SubtitleResultsActivity_. onCreate fills the
 * shared prefs, results list adapter, operation executor and absolutePath extra before calling
 * super.onCreate, then sets the layout. Setting any content view fires the view-change notifier,
 * whose callback onViewChanged looks up the list, toolbar and close button, hooks up the close
 * click and only then calls init(). The nested IntentBuilder_ builds the Intent that carries
 * absolutePath into this screen.
 */
package nl.weldatec.subtitle.downloader.activities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;

import java.util.HashMap;
import java.util.Map;

import nl.weldatec.subtitle.downloader.R;
import nl.weldatec.subtitle.downloader.adapter.SubtitleResultsListAdapter_;
import nl.weldatec.subtitle.downloader.operation.OperationExecutor_;
import nl.weldatec.subtitle.downloader.pref.SharedPrefs_;

import org.androidannotations.api.bean.BeanHolder;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class SubtitleResultsActivity_ extends Hilt_SubtitleResultsActivity_
    implements BeanHolder, HasViews, OnViewChangedListener
{

    /**
     * IntentBuilder_.absolutePath writes this key and injectExtras_ reads it back.
     */
    public final static String ABSOLUTE_PATH_EXTRA = "absolutePath";

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    /**
     * Beans are keyed by their exact Class, so looking one up by a supertype finds nothing.
     */
    private final Map<Class<?>, Object> beans_ = new HashMap<Class<?> , Object>();

    @Override
    public<T extends Object> T getBean(Class<T> beanClass) {
        // Returns null when nothing was put under beanClass.
        return (T) beans_.get(beanClass);
    }

    @Override
    public<T extends Object> void putBean(Class<T> beanClass, T bean){
        beans_.put(beanClass, bean);
    }

    /**
     * This runs before super.onCreate, so these fields are filled before the base onCreate and
     * before any view exists.
     */
    private void init_(Bundle savedInstanceState) {
        sharedPrefs = new SharedPrefs_(this);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        subtitleResultsListAdapter = SubtitleResultsListAdapter_.getInstance_(this, null);
        operationExecutor = OperationExecutor_.getInstance_(this, null);
        injectExtras_();
    }

    /**
     * Leaves absolutePath unchanged when there are no extras or the key is missing, so a later
     * Intent without the key keeps the earlier path.
     */
    private void injectExtras_() {
        Bundle extras_ = getIntent().getExtras();
        if (extras_!= null) {
            if (extras_.containsKey(ABSOLUTE_PATH_EXTRA)) {
                absolutePath = extras_.getString(ABSOLUTE_PATH_EXTRA);
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Swaps in this activity's notifier so that the listener registration in init_ lands on
        // it, then restores the previous notifier once super.onCreate returns.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // This call triggers onViewChanged, so views are bound and init() runs only after this
        // line.
        setContentView(R.layout.subtitle_results_screen);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Each overload notifies, so calling setContentView again rebinds the views and runs
        // init() again.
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
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

    @Override
    public void setIntent(Intent newIntent) {
        // Reads the extras again so that absolutePath follows the new Intent.
        super.setIntent(newIntent);
        injectExtras_();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Each field is null when the current layout lacks that id.
        subtitleResultsView = ((ListView) hasViews.internalFindViewById(R.id.subtitleResults));
        toolbar = ((Toolbar) hasViews.internalFindViewById(R.id.toolbar));
        closeResultsScreen = hasViews.internalFindViewById(R.id.closeResultsScreen);
        if (closeResultsScreen!= null) {
            closeResultsScreen.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    SubtitleResultsActivity_.this.closeResultsScreen();
                }

            }
            );
        }
        // init() comes last so it can use the view fields assigned above.
        init();
    }

    public static SubtitleResultsActivity_.IntentBuilder_ intent(Context context) {
        return new SubtitleResultsActivity_.IntentBuilder_(context);
    }

    public static SubtitleResultsActivity_.IntentBuilder_ intent(Fragment supportFragment) {
        return new SubtitleResultsActivity_.IntentBuilder_(supportFragment);
    }

    public static class IntentBuilder_ extends ActivityIntentBuilder<SubtitleResultsActivity_.IntentBuilder_> {

        private Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, SubtitleResultsActivity_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            super(fragment.getActivity(), SubtitleResultsActivity_.class);
            fragmentSupport_ = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // The fragment goes first, then an Activity context with the request code and options.
            // Any other Context falls back to startActivity, which drops requestCode, so no result
            // comes back.
            if (fragmentSupport_!= null) {
                fragmentSupport_.startActivityForResult(intent, requestCode);
            } else {
                if (context instanceof Activity) {
                    Activity activity = ((Activity) context);
                    ActivityCompat.startActivityForResult(activity, intent, requestCode, lastOptions);
                } else {
                    context.startActivity(intent);
                }
            }
            return new PostActivityStarter(context);
        }

        public SubtitleResultsActivity_.IntentBuilder_ absolutePath(String absolutePath) {
            return super.extra(ABSOLUTE_PATH_EXTRA, absolutePath);
        }

    }

}
