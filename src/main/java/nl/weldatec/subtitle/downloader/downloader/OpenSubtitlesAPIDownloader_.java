/*
 * Creates a new OpenSubtitlesAPIDownloader on every getInstance_ call and gives it fresh
 * SharedPrefs_ and the OpenSubtitlesComDownloader_ instance.
 */
package nl.weldatec.subtitle.downloader.downloader;

import android.content.Context;

import nl.weldatec.subtitle.downloader.pref.SharedPrefs_;

public final class OpenSubtitlesAPIDownloader_
        extends OpenSubtitlesAPIDownloader {

    private Context context_;
    private Object rootFragment_;

    private OpenSubtitlesAPIDownloader_(Context context_) {
        super(context_);
        this.context_ = context_;
        init_();
    }

    private OpenSubtitlesAPIDownloader_(Context context_, Object rootFragment_) {
        super(context_);
        this.context_ = context_;
        this.rootFragment_ = rootFragment_;
        init_();
    }

    public static OpenSubtitlesAPIDownloader_ getInstance_(Context context_) {
        return new OpenSubtitlesAPIDownloader_(context_);
    }

    public static OpenSubtitlesAPIDownloader_ getInstance_(Context context_, Object rootFragment_) {
        return new OpenSubtitlesAPIDownloader_(context_, rootFragment_);
    }

    private void init_() {
        prefs = new SharedPrefs_(context_);
        // OpenSubtitlesComDownloader_ keeps a single process-wide object, so every instance made
        // here shares the same downloader regardless of context_.
        downloader = OpenSubtitlesComDownloader_.getInstance_(context_);
    }

    /**
     * Rebuilds prefs from the new context, but downloader comes back as the same shared object.
     */
    public void rebind(Context context_) {
        this.context_ = context_;
        init_();
    }

}
