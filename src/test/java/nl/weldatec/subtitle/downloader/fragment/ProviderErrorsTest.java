package nl.weldatec.subtitle.downloader.fragment;

import android.view.View;

import androidx.preference.PreferenceManager;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.List;

import nl.weldatec.subtitle.downloader.R;
import nl.weldatec.subtitle.downloader.activities.MainActivity;
import nl.weldatec.subtitle.downloader.stubs.StubServer;

import static nl.weldatec.subtitle.downloader.fragment.SubtitleSearchJobsTest.*;
import static org.junit.Assert.assertTrue;

/** Job 7 of issue 4: provider errors. The settings are made before the app (and its object graph) is created. */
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
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
            .putString("openSubtitlesUserName", "tired").putString("openSubtitlesPassword", "pw").commit();
        File video = video("Inception.2010.1080p.BluRay.x264.mkv");
        MainActivity activity = openDetailsForVideo(video);
        StubServer.await("every provider finished", () -> shows(activity, R.id.subtitlesProviderSummary, "providers finished")
                && !shows(activity, R.id.subtitlesProviderStatusGroup, "searching"));
        List<String> chips = texts(activity.findViewById(R.id.subtitlesProviderStatusGroup));
        assertTrue(chips.toString(), chips.contains("Podnapisi · 0") && chips.contains("OpenSubtitles · 1") && chips.contains("SubDl · 1"));
        // The user's account has no downloads left today (406): a VIP account downloads it instead.
        rowShowing(activity, R.id.subtitleResultsRecycler, "OPENSUBTITLESCOM").performClick();
        StubServer.await("saved through the VIP account", () -> new File(video.getParentFile(), "Inception.2010.1080p.BluRay.x264.en.srt").exists());
    }

}
