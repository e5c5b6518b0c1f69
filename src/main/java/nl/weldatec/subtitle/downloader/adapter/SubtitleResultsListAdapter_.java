/*
 * Creates SubtitleResultsListAdapter instances through getInstance_ and stores the context they
 * were made with. The parent class inflates rows from the parent view's context, so init_ has
 * nothing to set up and rebind only replaces the stored context.
 */
package nl.weldatec.subtitle.downloader.adapter;

import android.content.Context;

public final class SubtitleResultsListAdapter_ extends SubtitleResultsListAdapter {

    private Context context_;

    private Object rootFragment_;

    private SubtitleResultsListAdapter_(Context context) {
        context_ = context;
        init_();
    }

    private SubtitleResultsListAdapter_(Context context, Object rootFragment) {
        context_ = context;
        rootFragment_ = rootFragment;
        init_();
    }

    public static SubtitleResultsListAdapter_ getInstance_(Context context) {
        return new SubtitleResultsListAdapter_(context);
    }

    public static SubtitleResultsListAdapter_ getInstance_(Context context, Object rootFragment) {
        return new SubtitleResultsListAdapter_(context, rootFragment);
    }

    public void rebind(Context context) {
        context_ = context;
        init_();
    }

    private void init_() {
    }

}
