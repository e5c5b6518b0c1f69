/*
 * Makes a new PodnapisiDownloader on each getInstance_ call and gives it a SharedPrefs_ built from
 * the context passed in.
 */
package nl.weldatec.subtitle.downloader.downloader;

import android.content.Context;

import nl.weldatec.subtitle.downloader.pref.SharedPrefs_;

public final class PodnapisiDownloader_
        extends PodnapisiDownloader {

    private Context context_;
    private Object rootFragment_;

    private PodnapisiDownloader_(Context context_) {
        super(context_);
        this.context_ = context_;
        // Called after super(context_), so prefs is still unset while the superclass constructor
        // runs.
        init_();
    }

    private PodnapisiDownloader_(Context context_, Object rootFragment_) {
        super(context_);
        this.context_ = context_;
        this.rootFragment_ = rootFragment_;
        init_();
    }

    public static PodnapisiDownloader_ getInstance_(Context context_) {
        return new PodnapisiDownloader_(context_);
    }

    public static PodnapisiDownloader_ getInstance_(Context context_, Object rootFragment_) {
        return new PodnapisiDownloader_(context_, rootFragment_);
    }

    private void init_() {
        prefs = new SharedPrefs_(context_);
    }

    /**
     * Replaces the context and rebuilds prefs from it; rootFragment_ is not changed.
     */
    public void rebind(Context context_) {
        this.context_ = context_;
        init_();
    }

}
