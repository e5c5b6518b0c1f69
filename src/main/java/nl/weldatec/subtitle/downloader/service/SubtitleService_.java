/*
 * Holds the single SubtitleService for the process, created on first request from the application
 * context. Before the base init() runs, it wires in four subtitle downloaders and a preferences
 * helper, each from its own factory, so init() sees every dependency already set.
 */
package nl.weldatec.subtitle.downloader.service;

import android.content.Context;

import nl.weldatec.subtitle.downloader.downloader.AddictedDownloader_;
import nl.weldatec.subtitle.downloader.downloader.OpenSubtitlesAPIDownloader_;
import nl.weldatec.subtitle.downloader.downloader.OpenSubtitlesComDownloader_;
import nl.weldatec.subtitle.downloader.downloader.PodnapisiDownloader_;
import nl.weldatec.subtitle.downloader.util.PrefUtils_;

import org.androidannotations.api.view.OnViewChangedNotifier;

public final class SubtitleService_
    extends SubtitleService
{

    private static SubtitleService_ instance;
    private Context context;
    private Object rootFragment;

    private SubtitleService_(Context context) {
        super(context);
        this.context = context;
    }

    private SubtitleService_(Context context, Object rootFragment) {
        super(context);
        this.context = context;
        this.rootFragment = rootFragment;
    }

    public static SubtitleService_ getInstance_(Context context) {
        if (instance == null) {
            OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(null);
            // Passing the application context keeps the long-lived singleton from holding on to an
            // activity or other short-lived context.
            instance = new SubtitleService_(context.getApplicationContext());
            instance.init_();
            OnViewChangedNotifier.replaceNotifier(previousNotifier);
        }
        return instance;
    }

    private void init_() {
        podnapisiDownloader = PodnapisiDownloader_.getInstance_(context, rootFragment);
        addictedDownloader = AddictedDownloader_.getInstance_(context);
        openSubtitlesComDownloader = OpenSubtitlesComDownloader_.getInstance_(context);
        openSubtitlesAPIDownloader = OpenSubtitlesAPIDownloader_.getInstance_(context, rootFragment);
        // PrefUtils_.getInstance_ returns a fresh object on every call, so this preferences helper
        // is separate from the one AdService_ holds.
        prefUtils = PrefUtils_.getInstance_(context, rootFragment);
        init();
    }

}
