/*
 * Runs provider searches for a video against StubServer and checks how provider failures and
 * download allowances shape the results. The system properties set in startServer give a server
 * base URL and VIP credentials before any test creates the application. Preferences written before
 * each start supply the account, today's counters and the languages. Each test waits until every
 * provider has finished, reads the provider chips, clicks an OpenSubtitles row and waits for the
 * saved .srt or the registration dialog.
 */
package nl.weldatec.subtitle.downloader.fragment;


import androidx.preference.PreferenceManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.stream.Collectors;
import java.util.stream.IntStream;

import org.apache.commons.lang.time.DateFormatUtils;

import nl.weldatec.subtitle.downloader.R;
import nl.weldatec.subtitle.downloader.Screen;
import nl.weldatec.subtitle.downloader.activities.MainActivity;
import nl.weldatec.subtitle.downloader.dialog.OpenSubtitlesRegistrationDialog;
import nl.weldatec.subtitle.downloader.model.CustomLocalFile;
import nl.weldatec.subtitle.downloader.stubs.StubServer;

import static nl.weldatec.subtitle.downloader.fragment.SubtitleSearchJobsTest.*;
import static org.junit.Assert.assertTrue;

/** Job: provider errors. The settings are made before the app (and its object graph) is created. */
@RunWith(RobolectricTestRunner.class)
public class ProviderErrorsTest {
    private static StubServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = StubServer.start();
        System.setProperty("api.server.baseUrl", "http://127.0.0.1:1/rest");
        System.setProperty("opensubtitles.vip1.username", "vip1");
        System.setProperty("opensubtitles.vip1.password", "vip-secret");
    }

    @AfterClass
    public static void stopServer() {
        System.clearProperty("opensubtitles.vip1.username");
        System.clearProperty("opensubtitles.vip1.password");
        server.close();
    }

    @Test
    public void anUnreachableProviderAndTheOpenSubtitlesLimitLeaveTheOthersGoingOn() throws Exception {
        // The account is stored before openDetailsForVideo starts anything, so the first search
        // and download already use it.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
            .putString("openSubtitlesUserName", "tired").putString("openSubtitlesPassword", "pw").commit();
        File video = video("Inception.2010.1080p.BluRay.x264.mkv");
        MainActivity activity = openDetailsForVideo(video, "Inception");
        // Waits for the summary to report finished providers and for no chip to still say
        // searching, so the chip counts read next are final.
        StubServer.await("every provider finished", () -> shows(activity, R.id.subtitlesProviderSummary, "providers finished")
                && !shows(activity, R.id.subtitlesProviderStatusGroup, "searching"));
        List<String> chips = texts(activity.findViewById(R.id.subtitlesProviderStatusGroup));
        // chips.toString() is the failure message, so a failed check prints every chip; each chip
        // reads provider name, a middle dot and a count.
        assertTrue(chips.toString(), chips.contains("Podnapisi · 0") && chips.contains("OpenSubtitles · 1") && chips.contains("SubDl · 1"));
        // The user's account has no downloads left today (406): a VIP account downloads it instead.
        StubServer.await("an OpenSubtitles row", () -> rowShowing(activity, R.id.subtitleResultsRecycler, "OPENSUBTITLESCOM") != null);
        rowShowing(activity, R.id.subtitleResultsRecycler, "OPENSUBTITLESCOM").performClick();
        StubServer.await("saved through the VIP account", () -> new File(video.getParentFile(), "Inception.2010.1080p.BluRay.x264.en.srt").exists());
    }

    /**
     * Keeps only bound rows whose texts include OPENSUBTITLESCOM, in adapter order; rows not laid
     * out give null holders and are dropped, which is why the second test uses a tall screen.
     */
    private static List<View> openSubtitlesRows(MainActivity activity) {
        RecyclerView rows = activity.findViewById(R.id.subtitleResultsRecycler);
        return IntStream.range(0, rows.getAdapter().getItemCount()).mapToObj(rows::findViewHolderForAdapterPosition)
                .filter(h -> h != null && texts(h.itemView).contains("OPENSUBTITLESCOM")).map(h -> h.itemView).collect(Collectors.toList());
    }

    /** Other users of this address take the anonymous allowance (5 a day) at the OpenSubtitles stand-in. */
    private static void spendAnonymousDownloads() throws Exception {
        // Five posts with another Api-Key use up that allowance before the app starts;
        // getResponseCode is what sends each request and reads its answer.
        for (int i = 0; i < 5; i++) {
            HttpURLConnection c = (HttpURLConnection) new URL(server.base + "/opensubtitles/api/v1/download").openConnection();
            c.setDoOutput(true);
            c.setRequestProperty("Api-Key", "other");
            try (OutputStream out = c.getOutputStream()) {
                out.write("{\"file_id\": 1}".getBytes());
            }
            c.getResponseCode();
        }
    }

    /**
     * No account of one's own, the anonymous allowance spent: a VIP account downloads the first subtitle; with that
     * the day's VIP allowance (vip_downloads, 20 with the user's 19 before) is spent, and the next shows the
     * registration dialog. SubDl, past its daily search cap, finds nothing; the others go on. OpenSubtitles ranks
     * the preferred language (en) before nl.
     */
    @Test
    @Config(qualifiers = "h2000dp")
    public void theVipFallbackThenTheRegistrationDialogAndSubDlsDailyCap() throws Exception {
        spendAnonymousDownloads();
        // Each counter is stored as today's ISO date, a "|" and a count, so both values count as
        // usage already made today.
        String today = DateFormatUtils.ISO_DATE_FORMAT.format(System.currentTimeMillis());
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
            .putStringSet("preferredLanguages", new HashSet<>(Arrays.asList("1:en:English", "2:nl:Dutch"))).putBoolean("includeLanguage", true)
            .putString("SubsDownloaded_OPENSUBTITLESCOM", today + "|19").putString("Searches_SUBDL", today + "|100").commit();
        File video = video("Inception.2010.1080p.BluRay.x264.mkv");
        MainActivity activity = Screen.startBeforeLicenceAnswer();
        // Started directly, with the search given the video's name and a one-element list holding
        // that file.
        activity.searchMetadata(video.getName(), Collections.singletonList(new CustomLocalFile(video)));
        StubServer.await("every provider finished", () -> shows(activity, R.id.subtitlesProviderSummary, "providers finished")
                && !shows(activity, R.id.subtitlesProviderStatusGroup, "searching"));
        List<String> chips = texts(activity.findViewById(R.id.subtitlesProviderStatusGroup));
        assertTrue(chips.toString(), chips.contains("SubDl · 0") && chips.contains("OpenSubtitles · 2") && chips.contains("IndexSubtitle · 2"));
        // Polled because rows arrive as providers answer; at least two OpenSubtitles rows are
        // needed for the order check and the two clicks.
        StubServer.await("two OpenSubtitles rows", () -> openSubtitlesRows(activity).size() >= 2);
        List<View> os = openSubtitlesRows(activity);
        // The rows are told apart by their release text: the first must contain BluRay and the
        // second WEB-DL.
        assertTrue(texts(os.get(0)).toString(), texts(os.get(0)).toString().contains("BluRay") && texts(os.get(1)).toString().contains("WEB-DL"));
        os.get(0).performClick();
        StubServer.await("saved through the VIP account", () -> new File(video.getParentFile(), "Inception.2010.1080p.BluRay.x264.en.srt").exists());
        // Waiting for the done message as well as the file makes sure the first download has
        // finished before the second click.
        StubServer.await("download done", () -> texts(activity.getWindow().getDecorView()).stream().anyMatch(t -> t.startsWith("Downloaded subtitle to:")));
        os.get(1).performClick();
        // Polled because the dialog only opens once the second download attempt has been answered.
        StubServer.await("registration dialog", () -> ShadowDialog.getLatestDialog() instanceof OpenSubtitlesRegistrationDialog);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }
}
