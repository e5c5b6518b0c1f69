/*
 * The private constructor leaves the static intent(fragment) as the only entry point.
 * IntentBuilder_ targets the fragment's host activity and starts the activity through the
 * fragment.
 */
package nl.weldatec.subtitle.downloader.activities;

import androidx.fragment.app.Fragment;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;

/**
 * AndroidAnnotations-style intent builder for FileExplorerActivity. The started activity is
 * FileExplorerActivity itself, and the result goes back to the fragment that built the intent.
 */
public final class FileExplorerActivity_ {

    private FileExplorerActivity_() {
    }

    public static IntentBuilder_ intent(Fragment fragment) {
        return new IntentBuilder_(fragment);
    }

    public static class IntentBuilder_ extends ActivityIntentBuilder<IntentBuilder_> {
        private final Fragment fragment;

        public IntentBuilder_(Fragment fragment) {
            // requireActivity throws IllegalStateException when the fragment is not attached, so
            // build the intent only while it is.
            super(fragment.requireActivity(), FileExplorerActivity.class);
            this.fragment = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // Started through the fragment, so onActivityResult is delivered to the fragment
            // rather than to the host activity.
            fragment.startActivityForResult(intent, requestCode);
            return new PostActivityStarter(context);
        }
    }
}
