/*
 * Robolectric tests that start the program from its launcher through the Screen and SettingsTest
 * helpers. They post events onto the default EventBus in place of the app's background search and
 * download, then wait for the toasts, snackbars or dialogs that follow. The found field is shared
 * state: found() sets it and downloaded() reads it, so a test must build its found event before
 * its download event. Each test gets its own temporary folder holding its video file.
 */
package nl.weldatec.subtitle.downloader;

import android.app.Activity;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.Purchase;

import org.greenrobot.eventbus.EventBus;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.Collections;

import nl.weldatec.subtitle.downloader.activities.MainActivity;
import nl.weldatec.subtitle.downloader.activities.SettingsActivity;
import nl.weldatec.subtitle.downloader.activities.SubtitleResultsActivity_;
import nl.weldatec.subtitle.downloader.event.DownloadSubtitleCommand;
import nl.weldatec.subtitle.downloader.event.SearchSubtitlesCommand;
import nl.weldatec.subtitle.downloader.event.SearchVideosCommand;
import nl.weldatec.subtitle.downloader.event.SubtitleDownloadedEvent;
import nl.weldatec.subtitle.downloader.event.SubtitlesFoundEvent;
import nl.weldatec.subtitle.downloader.model.CustomLocalFile;
import nl.weldatec.subtitle.downloader.service.AdService;
import nl.weldatec.subtitles.core.domain.SubtitleDto;
import nl.weldatec.subtitles.core.domain.SubtitleLanguage;

import static nl.weldatec.subtitle.downloader.Screen.idle;
import static nl.weldatec.subtitle.downloader.Screen.waitUntil;
import static nl.weldatec.subtitle.downloader.SettingsTest.awaitToast;
import static nl.weldatec.subtitle.downloader.SettingsTest.click;
import static nl.weldatec.subtitle.downloader.SettingsTest.find;
import static nl.weldatec.subtitle.downloader.SettingsTest.follow;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Purchases (billing answers unpaid), the no-ad paths after a download and the review prompt, from the start. */
@RunWith(RobolectricTestRunner.class)
public class PurchasesAndAdsTest {
    /**
     * A new folder for every test. Because TemporaryFolder.newFile throws if the file already
     * exists, found() can run only once per test.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void buyMeACoffeeFromTheSettingsHomeEndsUnpaidWithTheCodesMessage() {
        SettingsActivity settings = SettingsTest.openSettings();
        waitUntil("support rows", () -> find(settings, "Buy me a coffee") != null);
        assertNull("ads are never on, so remove ads is not offered", find(settings, "Remove ads"));
        click(settings, "Buy me a coffee");
        awaitToast("Sorry, the product is not available. Please contact the developer.");
    }

    @Test
    public void aPurchaseMadeIsAcknowledgedAndThankedAPendingOneIsThankedAsPending() {
        SettingsActivity settings = SettingsTest.openSettings();
        BillingClient.makePurchase("buy_me_a_coffee", Purchase.PurchaseState.PURCHASED);
        awaitToast("Thanks for the coffee!");
        BillingClient.makePurchase("remove_ads", Purchase.PurchaseState.PENDING);
        awaitToast("Thanks! Your purchase is pending for approval.");
        // getBoolean defaults to true here, so the assertion passes only if the key is explicitly
        // stored as false. AdService must agree, even after a pending remove_ads purchase.
        assertFalse(PreferenceManager.getDefaultSharedPreferences(settings).getBoolean("showAdvertenties", true));
        assertFalse(AdService.showAds());
    }

    @Test
    public void aDownloadOnTheResultsScreenGoesOnWithoutAnAdToTheDownloadedMessage() throws Exception {
        Activity results = openResults();
        // Posting the downloaded event marks the download as finished. The results screen must
        // show the snackbar, and isFinishing staying false shows the screen stays open without the
        // go-back setting.
        EventBus.getDefault().post(downloaded(results));
        waitUntil("downloaded snackbar", () -> snackbarText(results) != null);
        assertTrue(snackbarText(results).startsWith("Downloaded subtitle to: "));
        assertFalse(results.isFinishing());
    }

    @Test
    public void anAutoFilterDownloadGoesOnWithoutAnAdToTheDownloadedMessage() throws Exception {
        MainActivity main = Screen.startBeforeLicenceAnswer();
        // Only the field is set here, without posting, so downloaded() can refer to it; autoFilter
        // is true for this path.
        found = found(main, true);
        EventBus.getDefault().post(downloaded(main));
        waitUntil("downloaded snackbar", () -> snackbarText(main) != null);
        assertTrue(snackbarText(main).startsWith("Downloaded subtitle to: "));
    }

    @Test
    public void withGoBackAfterDownloadTheScreenClosesAndAfter31DownloadsAsksForAReviewOnce() throws Exception {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
        // The counter starts at 30 so the download below is the 31st. commit writes synchronously,
        // so the value is in place before the screen starts.
        prefs.edit().putBoolean("backAfterDownload", true).putInt("subtitlesDownloaded", 30).commit();
        Activity results = openResults();
        EventBus.getDefault().post(downloaded(results));
        waitUntil("review prompt", () -> SettingsTest.dialog() != null && SettingsTest.dialog().isShowing());
        assertEquals("Rate Subtitle Downloader", SettingsTest.dialogTitle());
        SettingsTest.dialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // no Play Store: the review flow's request fails, and the screen closes as after any answer
        waitUntil("results screen closed", results::isFinishing);
        // The results screen must finish with the hashCode of the video's absolute path as its
        // result code.
        assertEquals(new File(folder.getRoot(), "Movie.2020.mkv").getAbsolutePath().hashCode(), shadowOf(results).getResultCode());
        // The stored flag records that the prompt has been shown, which is what keeps it from
        // asking again.
        assertTrue(prefs.getBoolean("askedForReview", false));
    }

    /** The search found one subtitle for a video: the program opens its results screen. */
    private Activity openResults() throws Exception {
        // Posting the found event makes the main screen ask for the results activity. Robolectric
        // only records that intent, so follow builds the activity from it.
        found = found(Screen.startBeforeLicenceAnswer(), false);
        EventBus.getDefault().post(found);
        idle();
        return follow(SubtitleResultsActivity_.class);
    }

    /**
     * Null until found() runs; downloaded() dereferences it, so calling downloaded() first throws
     * a NullPointerException.
     */
    private SubtitlesFoundEvent found;

    private SubtitlesFoundEvent found(MainActivity main, boolean autoFilter) throws Exception {
        File video = folder.newFile("Movie.2020.mkv");
        // The search wraps the main activity and the new video. The found event carries one
        // English subtitle whose address is on loopback.
        SearchVideosCommand search = new SearchVideosCommand(main, null, new CustomLocalFile(video), "opensubtitles",
                Collections.singletonList("en"), 0.5, autoFilter, "test", false, false);
        return new SubtitlesFoundEvent(new SearchSubtitlesCommand(search, null),
                Collections.singletonList(new SubtitleDto("1", null, "Movie.2020", "http://127.0.0.1/1", SubtitleLanguage.fromString("en"))));
    }

    private SubtitleDownloadedEvent downloaded(Activity results) {
        // Pairs the first and only subtitle with the screen that asked for it, and targets an .srt
        // path beside the video in the temporary folder.
        return new SubtitleDownloadedEvent(new DownloadSubtitleCommand(found, found.getSubtitles().get(0), results),
                new File(folder.getRoot(), "Movie.2020.srt").getAbsolutePath());
    }

    private static String snackbarText(Activity activity) {
        // Looks up the material library's snackbar text view by id. It is null while no snackbar
        // is shown, which the waitUntil loops poll for.
        TextView text = activity.findViewById(com.google.android.material.R.id.snackbar_text);
        return text == null ? null : text.getText().toString();
    }
}
