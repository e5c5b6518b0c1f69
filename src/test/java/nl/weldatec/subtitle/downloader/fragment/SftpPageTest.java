package nl.weldatec.subtitle.downloader.fragment;

import android.content.Context;

import org.apache.sshd.common.file.virtualfs.VirtualFileSystemFactory;
import org.apache.sshd.server.SshServer;
import org.apache.sshd.server.keyprovider.SimpleGeneratorHostKeyProvider;
import org.apache.sshd.server.session.ServerSession;
import org.apache.sshd.sftp.server.DirectoryHandle;
import org.apache.sshd.sftp.server.SftpEventListener;
import org.apache.sshd.sftp.server.SftpSubsystemFactory;
import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Collections;

import nl.weldatec.subtitle.downloader.R;
import nl.weldatec.subtitle.downloader.SettingsTest;
import nl.weldatec.subtitle.downloader.activities.MainActivity;
import nl.weldatec.subtitle.downloader.activities.SettingsActivity;
import nl.weldatec.subtitle.downloader.model.CustomSshFile;
import nl.weldatec.subtitle.downloader.service.SftpClientState;
import nl.weldatec.subtitle.downloader.service.SftpClientStateHolder;
import nl.weldatec.subtitle.downloader.stubs.StubServer;
import nl.weldatec.subtitle.downloader.util.Constants;

import static nl.weldatec.subtitle.downloader.Screen.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

@RunWith(RobolectricTestRunner.class)
public class SftpPageTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();
    private SshServer sshd;
    private File home;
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

    /**
     * Apache MINA SSHD on a free loopback port: user t, password t, its SFTP root a folder of the test. Like a NAS
     * over Wi-Fi it takes a moment to log in and to read a folder.
     */
    @Before
    public void startSshd() throws Exception {
        home = tmp.newFolder("home");
        new File(home, "Movies").mkdirs();
        new File(home, "Movies/a.mkv").createNewFile();
        new File(home, "b.mkv").createNewFile();
        sshd = SshServer.setUpDefaultServer();
        sshd.setHost("127.0.0.1");
        sshd.setPort(0);
        sshd.setKeyPairProvider(new SimpleGeneratorHostKeyProvider(new File(tmp.getRoot(), "hostkey").toPath()));
        sshd.setPasswordAuthenticator((user, password, session) -> pause(1000) && "t".equals(user) && "t".equals(password));
        SftpSubsystemFactory sftp = new SftpSubsystemFactory();
        sftp.addSftpEventListener(new SftpEventListener() {
            @Override
            public void readingEntries(ServerSession session, String remoteHandle, DirectoryHandle localHandle) {
                pause(1500);
            }
        });
        sshd.setSubsystemFactories(Collections.singletonList(sftp));
        sshd.setFileSystemFactory(new VirtualFileSystemFactory(home.toPath()));
        sshd.start();
        Constants.sftpClient = null;
        SftpClientStateHolder.updateState(SftpClientState.DISCONNECTED);
    }

    private static boolean pause(long millis) {
        try {
            Thread.sleep(millis);
            return true;
        } catch (InterruptedException e) {
            return false;
        }
    }

    @After
    public void stopSshd() throws Exception {
        stop();
        Constants.sftpClient = null;
        sshd.stop(true);
    }

    /** The SFTP settings of the current profile ("default"), as the settings screen stores them. */
    private void network(String password) {
        RuntimeEnvironment.getApplication().getSharedPreferences("default", Context.MODE_PRIVATE).edit()
                .putString("networkType", "SFTP").putString("host", "127.0.0.1:" + sshd.getPort())
                .putString("username", "t").putString("password", password).commit();
    }

    /**
     * Job: the Network page connects (CONNECTING, then READY), lists the server's / and opens folders. (The parent
     * of / is the server's canonical "" - the login folder, which exists - so / has an <up> row too.) The tab is
     * tapped right after the start, while the start's connect still runs, and a folder opened as soon as / is listed.
     */
    @Test
    public void connectsListsTheRootAndOpensFolders() throws Exception {
        network("t");
        MainActivity activity = start();

        tab(activity, R.id.nav_network);
        waitUntil("ready", () -> SftpClientStateHolder.currentState() == SftpClientState.READY);
        waitForRows(activity, Arrays.asList("<up>", "Movies", "b.mkv"));
        tap(activity, "Movies");
        waitForRows(activity, Arrays.asList("<up>", "a.mkv"));
        assertEquals("/Movies", activity.getTitle().toString());
    }

    /** Rule: a refused password ends in ERROR with the hint to check the SFTP username and password. */
    @Test
    public void aWrongPasswordEndsInErrorWithAHint() throws Exception {
        network("wrong");
        MainActivity activity = start();

        tab(activity, R.id.nav_network);
        waitUntil("error", () -> SftpClientStateHolder.currentState() == SftpClientState.ERROR);
        waitUntil("toast", () -> "Could not initialize SFTP connection: Please check your username/password of the SFTP settings"
                .equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(rows(activity).isEmpty());
    }

    /** Rule: a connected client is kept only for the same settings: a password changed in Settings connects anew. */
    @Test
    public void aPasswordChangedInSettingsConnectsAnewAndAWrongOneEndsInTheHint() throws Exception {
        network("t");
        SettingsActivity settings = SettingsTest.openSettings();
        waitUntil("ready", () -> SftpClientStateHolder.currentState() == SftpClientState.READY);
        SettingsTest.click(settings, "Network");
        SettingsTest.click(settings, "Password");
        SettingsTest.enter("wrong");
        waitUntil("error", () -> SftpClientStateHolder.currentState() == SftpClientState.ERROR);
        waitUntil("toast", () -> "Could not initialize SFTP connection: Please check your username/password of the SFTP settings"
                .equals(ShadowToast.getTextOfLatestToast()));
    }

    /** Rule: the host key a server first shows is kept; another key at the same address is refused. */
    @Test
    public void anotherHostKeyAtTheSameAddressIsRefused() throws Exception {
        String host = "127.0.0.1:" + sshd.getPort();
        Constants.initSftpClient(host, "t", "t");
        SshServer other = SshServer.setUpDefaultServer();
        other.setHost("127.0.0.1");
        other.setPort(sshd.getPort());
        other.setKeyPairProvider(new SimpleGeneratorHostKeyProvider(new File(tmp.getRoot(), "otherkey").toPath()));
        other.setPasswordAuthenticator((user, password, session) -> true);
        other.setSubsystemFactories(Collections.singletonList(new SftpSubsystemFactory()));
        sshd.stop(true);
        sshd = other;
        sshd.start();
        try {
            Constants.initSftpClient(host, "t", "u");
            fail("connected");
        } catch (IOException e) {
            assertTrue(e.getMessage(), e.getMessage().contains("host key"));
        }
    }

    /** Rule: the uploaded subtitle is named <name>.<lang>.srt next to the video, one more dot per name taken. */
    @Test
    public void subtitlesOnTheServerAreNamedAfterTheVideoAndLanguage() throws Exception {
        Constants.initSftpClient("127.0.0.1:" + sshd.getPort(), "t", "t");
        CustomSshFile video = new CustomSshFile("/Movies/a.mkv");
        assertEquals("/Movies/Movie.en.srt", video.createSubtitle("1".getBytes(), "en", "Movie"));
        assertEquals("/Movies/Movie.en..srt", video.createSubtitle("2".getBytes(), "en", "Movie"));
        assertTrue(new File(home, "Movies/Movie.en..srt").exists());
    }

    /** Job, over SFTP: a video tapped on the Network page; its SubDl subtitle (a zip) is unpacked and uploaded beside it. */
    @Test
    public void aSubtitleDownloadedFromDetailsIsSavedBesideTheVideoOnTheServer() throws Exception {
        new File(home, "Inception.2010.1080p.BluRay.x264.mkv").createNewFile();
        network("t");
        SubtitleSearchJobsTest.userSettings();
        MainActivity activity = startBeforeLicenceAnswer();
        tab(activity, R.id.nav_network);
        waitUntil("video row", () -> rows(activity).contains("Inception.2010.1080p.BluRay.x264.mkv"));
        tap(activity, "Inception.2010.1080p.BluRay.x264.mkv");
        StubServer.await("SubDl row", () -> SubtitleSearchJobsTest.rowShowing(activity, R.id.subtitleResultsRecycler, "SUBDL") != null);
        SubtitleSearchJobsTest.rowShowing(activity, R.id.subtitleResultsRecycler, "SUBDL").performClick();
        File saved = new File(home, "Inception.2010.1080p.BluRay.x264.en.srt");
        // the file is made first and written after: wait for its text
        StubServer.await("saved on the server", () -> {
            try {
                return new String(Files.readAllBytes(saved.toPath()), StandardCharsets.UTF_8).contains("dream a little bigger");
            } catch (java.io.IOException e) {
                return false;
            }
        });
    }
}
