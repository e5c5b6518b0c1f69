package nl.weldatec.subtitle.downloader.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;

import nl.weldatec.subtitle.downloader.R;
import nl.weldatec.subtitle.downloader.activities.MainActivity;
import nl.weldatec.subtitle.downloader.activities.FileExplorerActivity;
import nl.weldatec.subtitle.downloader.model.CustomSmbFile;
import nl.weldatec.subtitle.downloader.model.DownloadLocation;
import nl.weldatec.subtitle.downloader.stubs.StubServer;
import nl.weldatec.subtitle.downloader.util.PrefUtils;

import static nl.weldatec.subtitle.downloader.Screen.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SmbPageTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();
    private SambaServer samba;
    private static StubServer server;

    /** The provider stand-in, started before the app (whose object graph reads its settings) is made. */
    @BeforeClass
    public static void startServer() throws Exception {
        server = StubServer.start();
    }

    @AfterClass
    public static void stopServer() {
        server.close();
    }

    @Before
    public void startSamba() throws Exception {
        samba = new SambaServer(tmp.getRoot());
        new File(samba.share, "Movies").mkdirs();
        new File(samba.share, "Movies/a.mkv").createNewFile();
        new File(samba.share, "b.mkv").createNewFile();
    }

    @After
    public void stopSamba() {
        stop();
        samba.close();
    }

    /** The network settings of the current profile ("default"), as the settings screen stores them; guest: no user. */
    private void network(String basePath) {
        RuntimeEnvironment.getApplication().getSharedPreferences("default", Context.MODE_PRIVATE).edit()
                .putString("networkType", "SMB").putString("host", "127.0.0.1:" + samba.port)
                .putString("networkBasepath", basePath).commit();
    }

    /** Job: the Network page lists the profile's base path on the share as guest, opens a folder and walks back. */
    @Test
    public void listsTheShareOpensFoldersAndWalksBack() throws Exception {
        network(samba.base());
        MainActivity activity = start();

        tab(activity, R.id.nav_network);
        waitForRows(activity, Arrays.asList("<up>", "Movies/", "b.mkv"));
        tap(activity, "Movies/");
        waitForRows(activity, Arrays.asList("<up>", "a.mkv"));
        assertEquals(samba.base() + "Movies/", activity.getTitle().toString());

        activity.getOnBackPressedDispatcher().onBackPressed();
        waitForRows(activity, Arrays.asList("<up>", "Movies/", "b.mkv"));
    }

    /**
     * Job: the download-folder picker (FileExplorerActivity for result 1200, opened from the search settings sheet's
     * "Network" choice) shows the share and returns the folder with its location type.
     */
    @Test
    public void pickerReturnsTheNetworkFolderAsDownloadLocation() throws Exception {
        network(samba.base());
        MainActivity activity = startBeforeLicenceAnswer();
        activity.findViewById(R.id.globalSettingsIcon).performClick();
        idle();
        activity.getSupportFragmentManager().findFragmentByTag("SearchSettingsBottomSheet").requireView()
                .findViewById(R.id.bsDownloadLocationRow).performClick();
        idle();
        ListView choices = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        choices.performItemClick(null, 1, 1);
        idle();
        Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(1200, pick.getIntExtra(FileExplorerActivity.EXTRA_REQUEST_CODE, 0));

        FileExplorerActivity picker = open(FileExplorerActivity.class, pick);
        waitForRows(picker, Arrays.asList("<up>", "Movies/", "b.mkv"));
        assertEquals(View.GONE, picker.findViewById(R.id.bottomNavigation).getVisibility());
        Button set = picker.findViewById(R.id.setDownloadLocation);
        assertEquals("Set " + samba.base() + " as download folder", set.getText().toString());
        set.performClick();
        assertTrue(picker.isFinishing());
        Intent result = shadowOf(picker).getResultIntent();
        assertEquals(samba.base(), result.getStringExtra("downloadLocation"));
        assertEquals(DownloadLocation.SMB, result.getSerializableExtra("downloadLocationType"));

        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, result);
        idle();
        assertEquals(samba.base(), PrefUtils.getInstance().getDownloadLocation());
        assertEquals(DownloadLocation.SMB, PrefUtils.getInstance().getDownloadLocationType());
    }

    /** Rule: subtitles are written next to the video as <name>.<lang>.srt, one more dot per name already taken. */
    @Test
    public void subtitlesOnTheShareAreNamedAfterTheVideoAndLanguage() throws Exception {
        CustomSmbFile video = new CustomSmbFile(samba.base() + "Movies/a.mkv", "", "");
        assertEquals(samba.base() + "Movies/Movie.en.srt", video.createSubtitle("1".getBytes(), "en", "Movie"));
        assertEquals(samba.base() + "Movies/Movie.en..srt", video.createSubtitle("2".getBytes(), "en", "Movie"));
        assertEquals("2", new String(Files.readAllBytes(new File(samba.share, "Movies/Movie.en..srt").toPath()), StandardCharsets.UTF_8));
    }

    /** Job, on a share: a video tapped on the Network page; its SubDl subtitle (a zip) is unpacked and saved beside it. */
    @Test
    public void aSubtitleDownloadedFromDetailsIsSavedBesideTheVideoOnTheShare() throws Exception {
        new File(samba.share, "Inception.2010.1080p.BluRay.x264.mkv").createNewFile();
        network(samba.base());
        SubtitleSearchJobsTest.userSettings();
        MainActivity activity = startBeforeLicenceAnswer();
        tab(activity, R.id.nav_network);
        waitUntil("video row", () -> rows(activity).contains("Inception.2010.1080p.BluRay.x264.mkv"));
        tap(activity, "Inception.2010.1080p.BluRay.x264.mkv");
        StubServer.await("SubDl row", () -> SubtitleSearchJobsTest.rowShowing(activity, R.id.subtitleResultsRecycler, "SUBDL") != null);
        SubtitleSearchJobsTest.rowShowing(activity, R.id.subtitleResultsRecycler, "SUBDL").performClick();
        File saved = new File(samba.share, "Inception.2010.1080p.BluRay.x264.en.srt");
        // the file is made first and written after: wait for its text
        StubServer.await("saved on the share", () -> {
            try {
                return new String(Files.readAllBytes(saved.toPath()), StandardCharsets.UTF_8).contains("dream a little bigger");
            } catch (java.io.IOException e) {
                return false;
            }
        });
    }
}
