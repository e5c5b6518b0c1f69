/*
 * Supplies the prefs field of RestClientDownloader. Unlike the OpenSubtitles variant, each
 * getInstance_ call builds a new object. rebind swaps in another context and rebuilds prefs from
 * it.
 */
package nl.weldatec.subtitle.downloader.downloader;

import android.content.Context;

import nl.weldatec.subtitle.downloader.pref.SharedPrefs_;

public final class RestClientDownloader_
    extends RestClientDownloader
{

    private Context context_;
    private Object rootFragment_;

    private RestClientDownloader_(Context context) {
        super(context);
        context_ = context;
        init_();
    }

    private RestClientDownloader_(Context context, Object rootFragment) {
        super(context);
        context_ = context;
        rootFragment_ = rootFragment;
        init_();
    }

    public static RestClientDownloader_ getInstance_(Context context) {
        return new RestClientDownloader_(context);
    }

    public static RestClientDownloader_ getInstance_(Context context, Object rootFragment) {
        return new RestClientDownloader_(context, rootFragment);
    }

    private void init_() {
        // Builds prefs from the current context_, which is why rebind calls this again after
        // replacing the context.
        prefs = new SharedPrefs_(context_);
    }

    public void rebind(Context context) {
        context_ = context;
        init_();
    }

}
