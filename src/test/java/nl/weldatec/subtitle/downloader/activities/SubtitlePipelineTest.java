/*
 * Drives the subtitle search pipeline end to end under Robolectric. Each test stores preferences,
 * starts MainActivity through Screen and feeds videos into the download dialog. It then polls with
 * Screen.waitUntil for queue states, the results screen, saved .srt files and the shown message
 * text. The static helpers build temporary videos, walk view trees for texts and edit fields, and
 * pull the results-screen intent out of the main screen's started activities. The tests watch
 * progress through SubtitlesQueueHandler listeners and statuses, and one StubServer instance
 * serves the whole class.
 */
package nl.weldatec.subtitle.downloader.activities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.preference.PreferenceManager;

import org.greenrobot.eventbus.EventBus;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.ByteArrayInputStream;
import java.io.EOFException;
import java.io.File;
import java.lang.reflect.Field;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;

import nl.weldatec.subtitle.downloader.R;
import nl.weldatec.subtitle.downloader.Screen;
import nl.weldatec.subtitle.downloader.dialog.ChooseVideoDialog;
import nl.weldatec.subtitle.downloader.dialog.CustomSearchDialog;
import nl.weldatec.subtitle.downloader.dialog.DownloadSubtitleDialog;
import nl.weldatec.subtitle.downloader.event.Command;
import nl.weldatec.subtitle.downloader.event.MultipleVideosFoundEvent;
import nl.weldatec.subtitle.downloader.event.SearchVideosCommand;
import nl.weldatec.subtitle.downloader.event.SubtitlesFoundEvent;
import nl.weldatec.subtitle.downloader.fragment.HomeFragment_;
import nl.weldatec.subtitle.downloader.model.CustomFile;
import nl.weldatec.subtitle.downloader.model.CustomLocalFile;
import nl.weldatec.subtitle.downloader.model.DownloadLocation;
import nl.weldatec.subtitle.downloader.model.ImdbItem;
import nl.weldatec.subtitle.downloader.operation.SubtitlesFoundHandler;
import nl.weldatec.subtitle.downloader.operation.SubtitlesQueueHandler;
import nl.weldatec.subtitle.downloader.stubs.StubServer;
import nl.weldatec.subtitle.downloader.util.FileUtility;
import nl.weldatec.subtitle.downloader.util.OpenSubtitlesHasher;
import nl.weldatec.subtitle.downloader.util.PrefUtils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The EventBus search pipeline, from the program's start, against the stub server on loopback. Each test's
 * MyApplication registers its own handlers; Robolectric's teardown calls onTerminate, which unregisters them.
 */
@RunWith(RobolectricTestRunner.class)
public class SubtitlePipelineTest {
    private static StubServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = StubServer.start();
    }

    @AfterClass
    public static void stopServer() {
        server.close();
    }

    /**
     * Each call makes its own temporary folder, so two videos never share a folder, and a saved
     * subtitle is looked for next to its own video; the three bytes only make the file non-empty.
     */
    static File video(String name) throws Exception {
        File video = new File(Files.createTempDirectory("videos").toFile(), name);
        Files.write(video.toPath(), new byte[]{1, 2, 3});
        return video;
    }

    /** English subtitles, the language in the file name, the provider the dialog preselects; then the program's start. */
    static MainActivity start(String provider, boolean autoFilter) {
        Context app = RuntimeEnvironment.getApplication();
        // commit rather than apply, so the values are written synchronously before the start reads
        // them.
        PreferenceManager.getDefaultSharedPreferences(app).edit()
                .putStringSet("preferredLanguages", new HashSet<>(Collections.singletonList("1:en:English")))
                .putBoolean("includeLanguage", true).putBoolean("autoFilter", autoFilter)
                .putString("preferredProvider", provider).commit();
        return Screen.startBeforeLicenceAnswer();
    }

    /**
     * The cast throws ClassCastException if the activity's application is not a MyApplication; the
     * tests use it to reach the handler getters.
     */
    static MyApplication app(MainActivity activity) {
        return (MyApplication) activity.getApplication();
    }

    /** The dialog as its own code opens it over the main screen (CustomSearchDialog does the same), and Download. */
    static void download(MainActivity activity, CustomFile... files) {
        // All files go to one dialog, so a single Download press starts a search for each of them;
        // the "FileExplorer" argument is passed as it stands.
        DownloadSubtitleDialog dialog = new DownloadSubtitleDialog(activity, Arrays.asList(files), "FileExplorer");
        dialog.show();
        Screen.idle();
        // The button is read only after show, because an AlertDialog's buttons exist only once it
        // has been shown.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Screen.idle();
    }

    /** Waits until the main screen starts the results screen for its result, and starts that. */
    static SubtitleResultsActivity_ resultsScreen(MainActivity activity, Intent[] started) {
        // Cleared first so an intent captured by an earlier call cannot satisfy this wait; the
        // array lets the caller keep the intent for receiveResult.
        started[0] = null;
        Screen.waitUntil("results screen", () -> {
            ShadowActivity.IntentForResult next;
            // Each poll drains every started-for-result intent and keeps the last one with
            // SubtitlesFoundHandler.REQUEST_CODE; intents with other request codes are consumed
            // and dropped.
            while ((next = shadowOf(activity).getNextStartedActivityForResult()) != null) {
                if (next.requestCode == SubtitlesFoundHandler.REQUEST_CODE) started[0] = next.intent;
            }
            return started[0] != null;
        });
        // The results screen is built from the captured intent and taken through setup, so create,
        // start and resume have run before the caller reads fields such as absolutePath.
        return Robolectric.buildActivity(SubtitleResultsActivity_.class, started[0]).setup().get();
    }

    /**
     * Pre-order, depth-first collection of the text of every TextView under the view, Buttons and
     * EditTexts included since they extend TextView; a view without TextViews gives an empty list.
     */
    static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        if (view instanceof TextView) out.add(((TextView) view).getText().toString());
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) out.addAll(texts(((ViewGroup) view).getChildAt(i)));
        return out;
    }

    /**
     * Children are searched before the view itself, so the first EditText in child order wins; the
     * result is null when the tree holds none.
     */
    static EditText editText(View view) {
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            EditText found = editText(((ViewGroup) view).getChildAt(i));
            if (found != null) return found;
        }
        return view instanceof EditText ? (EditText) view : null;
    }

    static void waitForText(Activity activity, String start) {
        // Matches by prefix because the shown messages carry a path or name after fixed text, as
        // with "Downloaded subtitle to:" followed by the file.
        Screen.waitUntil(start, () -> texts(activity.getWindow().getDecorView()).stream().anyMatch(t -> t.startsWith(start)));
    }

    static void tapRow(ListView list, int position) {
        // A fresh row view from the adapter is passed, with the position also used as the id, so
        // the list's click listener runs as it would for a user tap; idle then runs what the click
        // posted.
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
        Screen.idle();
    }

    @Test
    public void theProgramRegistersItsHandlers() {
        // The start alone must register every handler; each one is checked on the default EventBus
        // by identity, with its class name as the failure message.
        MyApplication app = app(start("SubDl", false));
        for (Object handler : Arrays.asList(app.getSearchVideosHandler(), app.getMultipleVideosFoundHandler(),
                app.getSearchSubtitlesHandler(), app.getSubtitlesFoundHandler(), app.getNoSubtitlesFoundHandler(),
                app.getDownloadSubtitleHandler(), app.getSubtitleDownloadedHandler(), app.getDownloadSubtitleExceptionHandler(),
                app.getProgressDialogHandler(), app.getSubtitlesQueueHandler())) {
            assertTrue(handler.getClass().getSimpleName(), EventBus.getDefault().isRegistered(handler));
        }
    }

    @Test
    public void pickedVideosAreSearchedShownDownloadedAndTheNextResultsOpen() throws Exception {
        MainActivity activity = start("Addic7ed", false); // Addic7ed has no films: the next provider is tried
        // backAfterDownload makes the results screen finish after a download, which the
        // isFinishing check below depends on.
        PreferenceManager.getDefaultSharedPreferences(activity).edit().putBoolean("backAfterDownload", true).commit();
        SubtitlesQueueHandler queue = app(activity).getSubtitlesQueueHandler();
        File inception = video("Inception.2010.1080p.BluRay.x264.mkv"), matrix = video("The.Matrix.1999.mkv");
        // Both videos go in at once, and which one reaches the results screen first is not fixed,
        // so the code below works out which is which from absolutePath.
        download(activity, new CustomLocalFile(inception), new CustomLocalFile(matrix));
        Intent[] started = new Intent[1];
        SubtitleResultsActivity_ first = resultsScreen(activity, started);
        // assertSame: the results screen must hold the application's own queue handler, the same
        // instance the test watches.
        assertSame(queue, first.subtitlesQueueHandler);
        File video = first.absolutePath.equals(inception.getAbsolutePath()) ? inception : matrix;
        File other = video == inception ? matrix : inception;
        // the other video's search shows its progress snackbar, which would take the place of the download's
        Screen.waitUntil("other video found", () -> queue.getStatusForSub(other.getAbsolutePath()) instanceof SubtitlesFoundEvent);
        // Tapping the first row downloads that subtitle.
        tapRow(first.findViewById(R.id.subtitleResults), 0);
        // The saved name is the video name without .mkv plus .en.srt, so The.Matrix.1999.mkv gives
        // The.Matrix.1999.en.srt in the same folder.
        File saved = new File(video.getParent(), (video == inception ? "Inception.2010.1080p.BluRay.x264" : "The.Matrix.1999") + ".en.srt");
        Screen.waitUntil("saved subtitle", saved::exists);
        waitForText(activity, "Downloaded subtitle to:");
        assertTrue(first.isFinishing());
        // Robolectric keeps the two activities apart, so the finished screen's result code is
        // handed to the main screen with receiveResult; this is what makes the next queued result
        // open.
        shadowOf(activity).receiveResult(started[0], shadowOf(first).getResultCode(), null);
        SubtitleResultsActivity_ next = resultsScreen(activity, started);
        assertEquals(other.getAbsolutePath(), next.absolutePath);
        next.onBackPressed(); // cancels: the entry leaves the queue
        Screen.idle();
        // A cancelled entry is removed, so the lookup gives null rather than its last state.
        assertNull(queue.getStatusForSub(other.getAbsolutePath()));
    }

    @Test
    public void aCustomSearchWithAutoFilterSavesTheFirstResult() throws Exception {
        MainActivity activity = start("IndexSubtitle", true);
        // A folder the app writes in directly (FileUtility.ALLOWED_LOCATIONS, fixed when the class first loads in this
        // JVM, while Robolectric gives each test a new storage root).
        Field allowed = FileUtility.class.getDeclaredField("ALLOWED_LOCATIONS");
        allowed.setAccessible(true);
        // Index 1 of the list is taken as it stands and turned into a path with toString; mkdirs
        // is needed because the path was fixed under an earlier storage root, which may not exist
        // in this test.
        File dir = new File(((List<?>) allowed.get(null)).get(1).toString());
        dir.mkdirs();
        new CustomSearchDialog(activity, new CustomLocalFile(dir)).show();
        // The latest dialog is the search prompt just shown; its text field is found by walking
        // its window's views.
        AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
        editText(ask.getWindow().getDecorView()).setText("The Matrix");
        ask.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // After the prompt's positive button and an idle, the latest dialog is the one the search
        // opened next, and its positive button is pressed in turn.
        Screen.idle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // With no video file to take a name from, the saved name is the typed query plus .en.srt.
        Screen.waitUntil("saved subtitle", new File(dir, "The Matrix.en.srt")::exists);
        waitForText(activity, "Downloaded subtitle to:");
    }

    @Test
    public void theOldHomeScreenSuggestsTitlesAndSearches() throws Exception {
        MainActivity activity = start("IndexSubtitle", false);
        // A local temporary download folder, so the expected results path is that folder joined
        // with the picked title.
        File dir = Files.createTempDirectory("downloads").toFile();
        PrefUtils.getInstance().setDownloadLocation(dir.getAbsolutePath());
        PrefUtils.getInstance().setDownloadLocationType(DownloadLocation.LOCAL);
        HomeFragment_ home = (HomeFragment_) HomeFragment_.builder().build();
        // commitNow adds the fragment synchronously, so its view exists when requireView is called
        // on the next line.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, home).commitNow();
        AutoCompleteTextView query = home.requireView().findViewById(R.id.searchQuery);
        query.setText("Incep");
        // Polls until the suggestion adapter holds at least two items and the one at index 1, the
        // one picked below, has the expected description.
        Screen.waitUntil("suggestion", () -> query.getAdapter().getCount() > 1
                && ((ImdbItem) query.getAdapter().getItem(1)).getDescription().equals("Inception (2010)"));
        query.getOnItemClickListener().onItemClick(null, null, 1, 1); // the user picks it
        // An Enter key-up on the query field starts the search; the results screen's path must be
        // the download folder plus the picked description.
        query.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
        assertEquals(new File(dir, "Inception (2010)").getAbsolutePath(), resultsScreen(activity, new Intent[1]).absolutePath);
    }

    @Test
    public void cancelInTheChooseVideoDialogClearsTheEntry() throws Exception {
        MainActivity activity = start("IndexSubtitle", false);
        SubtitlesQueueHandler queue = app(activity).getSubtitlesQueueHandler();
        File both = video("Inception.The.Matrix.mkv"); // names two films: the user chooses
        download(activity, new CustomLocalFile(both));
        // Both conditions are polled together, so the wait ends only when the queue shows the
        // multiple-videos state and the chooser dialog is the latest one shown.
        Screen.waitUntil("choose dialog", () -> queue.getStatusForSub(both.getAbsolutePath()) instanceof MultipleVideosFoundEvent
                && ShadowDialog.getLatestDialog() instanceof ChooseVideoDialog);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        // The negative button cancels; after it the entry is gone, so the status lookup gives
        // null.
        Screen.idle();
        assertNull(queue.getStatusForSub(both.getAbsolutePath()));
    }

    /** Rules: each provider is tried once, Addic7ed last; when none has the video the user is told so. */
    @Test
    public void anUnknownVideoIsTriedAtEveryProviderAddic7edLast() throws Exception {
        MainActivity activity = start("SubDl", false);
        // Synchronized because the listener may be called from the pipeline's threads while the
        // test thread reads the list afterwards.
        List<String> tried = Collections.synchronizedList(new ArrayList<>());
        app(activity).getSubtitlesQueueHandler().addListener(c -> {
            // Records the provider of each search command in the order the commands are issued, so
            // the assertion below checks both the order and that no provider appears twice.
            if (c instanceof SearchVideosCommand) tried.add(((SearchVideosCommand) c).getProvider());
        });
        download(activity, new CustomLocalFile(video("Unknown.Film.2001.mkv")));
        waitForText(activity, "No subtitles available for Unknown.Film.2001.mkv");
        assertEquals(Arrays.asList("SubDl", "IndexSubtitle", "OpenSubtitles", "Subscene", "Podnapisi", "Addic7ed"), tried);
    }

    /** Rule: a video that ends before its stated size (cut off while it is hashed) fails the hash instead of reading on. */
    @Test
    public void aHashOfAStreamThatEndsEarlyFails() {
        // Only 200,000 bytes exist but the stated size is 1,000,000, so the hash runs out of
        // input.
        FutureTask<String> hash = new FutureTask<>(() -> OpenSubtitlesHasher.computeHash(new ByteArrayInputStream(new byte[200_000]), 1_000_000));
        Thread hashing = new Thread(hash);
        // A daemon thread and a ten-second get keep a hang in the hash from blocking the test or
        // the JVM's exit.
        hashing.setDaemon(true);
        hashing.start();
        ExecutionException failed = assertThrows(ExecutionException.class, () -> hash.get(10, TimeUnit.SECONDS));
        // A hang would surface as TimeoutException rather than ExecutionException, so passing here
        // also proves the call ended on its own.
        assertTrue(failed.getCause() instanceof EOFException);
    }

    /** Rules: hash hits come first, marked synced, and a result found twice is listed once; the queue's states. */
    @Test
    public void hashAndSearchResultsMergeAndTheQueueFollowsTheStages() throws Exception {
        MainActivity activity = start("OpenSubtitles", false);
        List<Command.Status> states = Collections.synchronizedList(new ArrayList<>());
        // Every command passing the queue adds its status, so the list ends up as the exact stage
        // sequence for this one video.
        app(activity).getSubtitlesQueueHandler().addListener(c -> states.add(c.getStatus()));
        // A 128 KiB file whose OpenSubtitles hash (size + sum of its 64-bit words) is the catalogue's for Inception.
        File video = new File(Files.createTempDirectory("videos").toFile(), "Inception.2010.mkv");
        // All 131,072 bytes are zero except the first little-endian long, which holds the target
        // minus the size; adding the size back while hashing gives exactly the target.
        Files.write(video.toPath(), ByteBuffer.allocate(131072).order(ByteOrder.LITTLE_ENDIAN)
                .putLong(0, Long.parseUnsignedLong("8e245d9679d31e12", 16) - 131072).array());
        download(activity, new CustomLocalFile(video));
        SubtitleResultsActivity_ results = resultsScreen(activity, new Intent[1]);
        ListView list = results.findViewById(R.id.subtitleResults);
        // One row, though the hash and the name search both find this subtitle.
        assertEquals(1, list.getAdapter().getCount());
        assertEquals(View.VISIBLE, list.getAdapter().getView(0, null, list).findViewById(R.id.subtitleSynced).getVisibility());
        // Downloading the hash hit should complete the five stages asserted below and then drop
        // the entry from the queue.
        tapRow(list, 0);
        Screen.waitUntil("saved", new File(video.getParent(), "Inception.2010.en.srt")::exists);
        waitForText(results, "Downloaded subtitle to:");
        assertEquals(Arrays.asList(Command.Status.SEARCHING_VIDEOS, Command.Status.SEARCHING_SUBTITLES, Command.Status.FOUND_SUBTITLES,
                Command.Status.DOWNLOADING_SUBTITLE, Command.Status.DOWNLOADED_SUBTITLE), states);
        assertNull(app(activity).getSubtitlesQueueHandler().getStatusForSub(video.getAbsolutePath()));
    }
}
