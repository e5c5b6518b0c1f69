/*
 * Provides SubDlDownloader as one lazily created instance, which keeps the application context
 * rather than the context passed in. getInstance_ detaches the current OnViewChangedNotifier while
 * constructing and calling init_, then restores it. init_ fills the parser and string-compare
 * fields from their own shared instances.
 */
package nl.weldatec.subtitle.downloader.downloader;

import android.content.Context;

import nl.weldatec.subtitle.downloader.parser.FileNameParser_;
import nl.weldatec.subtitle.downloader.service.StringCompareService_;

import org.androidannotations.api.view.OnViewChangedNotifier;

public final class SubDlDownloader_ extends SubDlDownloader {

    private Context context_;
    private Object rootFragment_;

    /**
     * Set on the first getInstance_ call and reused afterwards, so every caller shares one
     * failedDownloads set.
     */
    private static SubDlDownloader_ instance_;

    private SubDlDownloader_(Context context) {
        context_ = context;
    }

    private SubDlDownloader_(Context context, Object rootFragment) {
        context_ = context;
        rootFragment_ = rootFragment;
    }

    public static SubDlDownloader_ getInstance_(Context context) {
        if (instance_ == null) {
            OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(null);
            instance_ = new SubDlDownloader_(context.getApplicationContext());
            instance_.init_();
            OnViewChangedNotifier.replaceNotifier(previousNotifier);
        }
        return instance_;
    }

    private void init_() {
        fileNameParser = FileNameParser_.getInstance_(context_, rootFragment_);
        stringCompareService = StringCompareService_.getInstance_(context_, rootFragment_);
    }

}
