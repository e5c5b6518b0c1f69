/*
 * Wires up the settings screen in the same pattern as the main screen, but with less work.
 * onCreate installs this class's own view-change notifier around init_ and super.onCreate, and
 * init_ only copies the showLanguages boolean from the intent. Every setContentView call fires
 * that notifier. No views are bound in this class because it does not listen for view changes
 * itself. IntentBuilder_ builds launch intents carrying showLanguages and starts them through a
 * fragment, an activity or a plain context.
 */
package nl.weldatec.subtitle.downloader.activities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;

import java.util.HashMap;
import java.util.Map;

import org.androidannotations.api.bean.BeanHolder;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class SettingsActivity_ extends Hilt_SettingsActivity_
    implements BeanHolder, HasViews
{

    /**
     * Fired after each setContentView call, for whatever listeners registered on it while it was
     * installed during onCreate.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private final Map<Class<?> , Object> beans_ = new HashMap<Class<?> , Object>();
    public final static String SHOW_LANGUAGES_EXTRA = "showLanguages";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Swapped in only for the duration of init_ and super.onCreate; the previous notifier is
        // restored afterwards.
        OnViewChangedNotifier previousService = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousService);
    }

    private void init_(Bundle savedInstanceState) {
        injectExtras_();
    }

    /**
     * Overwrites showLanguages only when the key is present, so an intent without it leaves the
     * field as it was.
     */
    private void injectExtras_() {
        Bundle extras_ = getIntent().getExtras();
        if (extras_!= null) {
            if (extras_.containsKey(SHOW_LANGUAGES_EXTRA)) {
                showLanguages = (extras_.getBoolean(SHOW_LANGUAGES_EXTRA));
            }
        }
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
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
        // Re-reads extras so a replacement intent's showLanguages takes effect.
        injectExtras_();
    }

    public static SettingsActivity_.IntentBuilder_ intent(Context context) {
        return new SettingsActivity_.IntentBuilder_(context);
    }

    public static SettingsActivity_.IntentBuilder_ intent(androidx.fragment.app.Fragment supportFragment) {
        return new SettingsActivity_.IntentBuilder_(supportFragment);
    }

    @Override
    public <T>T getBean(Class<T> clazz) {
        // Returns null when no bean was stored for the class; putBean replaces any earlier bean
        // for the same class.
        return ((T) beans_.get(clazz));
    }

    @Override
    public <T>void putBean(Class<T> clazz, T bean) {
        beans_.put(clazz, bean);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return ((T) findViewById(id));
    }

    public static class IntentBuilder_
        extends ActivityIntentBuilder<SettingsActivity_.IntentBuilder_>
    {

        /**
         * Non-null only for fragment-built intents, so that the fragment receives the activity
         * result.
         */
        private Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, SettingsActivity_.class);
        }

        public IntentBuilder_(androidx.fragment.app.Fragment fragment) {
            super(fragment.getActivity(), SettingsActivity_.class);
            fragmentSupport_ = fragment;
        }

        /**
         * Writes the key that injectExtras_ reads back on start.
         */
        public SettingsActivity_.IntentBuilder_ showLanguages(boolean showLanguages) {
            return super.extra(SHOW_LANGUAGES_EXTRA, showLanguages);
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // Without a fragment or an Activity context, the intent is started plainly and
            // requestCode has no effect.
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
