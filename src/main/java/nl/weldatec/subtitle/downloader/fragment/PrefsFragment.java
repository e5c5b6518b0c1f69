/*
 * Declares the injected fields of an otherwise empty preference fragment; they are filled by the
 * onAttach it inherits from Hilt_PrefsFragment.
 */
package nl.weldatec.subtitle.downloader.fragment;

import android.os.Bundle;

import javax.inject.Inject;
import javax.inject.Named;

import dagger.hilt.android.AndroidEntryPoint;
import nl.weldatec.subtitle.downloader.downloader.OpenSubtitlesComDownloader;
import nl.weldatec.subtitle.downloader.service.AdService;
import nl.weldatec.subtitle.downloader.util.ErrorDisplayer;
import nl.weldatec.subtitle.downloader.util.PrefUtils;

/**
 * The former all-in-one preference screen, replaced by the Prefs*Fragment screens and the new
 * settings UI. It shows no preferences of its own.
 */
@AndroidEntryPoint
public class PrefsFragment extends Hilt_PrefsFragment {
    /**
     * AppComponent fills prefUtils, downloader and adService in that order; until onAttach they
     * are null.
     */
    @Inject
    PrefUtils prefUtils;

    /**
     * Receives the one OpenSubtitlesComDownloader singleton that AppComponent holds.
     */
    @Inject
    @Named("openSubtitlesComDownloader")
    OpenSubtitlesComDownloader downloader;

    @Inject
    AdService adService;

    ErrorDisplayer errorDisplayer;

    @Override
    public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
    }
}
