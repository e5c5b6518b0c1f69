/*
 * Drives the app end to end under Robolectric against a local HTTP server process that is started
 * once for the class. The tests launch MainActivity, then poll with StubServer.await until text
 * shows up under given view ids. The helpers texts, shows and rowShowing turn a view tree into its
 * visible strings and look for a substring. The state the tests share is the static server, the
 * default shared preferences that userSettings writes before a launch, and the static rows list of
 * MediaStoreProvider.
 */
package nl.weldatec.subtitle.downloader.fragment;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.google.android.material.tabs.TabLayout;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.stream.Collectors;

import androidx.preference.PreferenceManager;
import androidx.recyclerview.widget.RecyclerView;

import nl.weldatec.subtitle.downloader.R;
import nl.weldatec.subtitle.downloader.Screen;
import nl.weldatec.subtitle.downloader.model.CustomLocalFile;
import nl.weldatec.subtitle.downloader.activities.MainActivity;
import nl.weldatec.subtitle.downloader.stubs.StubServer;
import nl.weldatec.subtitles.core.domain.SubtitleDto;
import nl.weldatec.subtitles.core.domain.SubtitleLanguage;
import nl.weldatec.subtitles.core.domain.VideoDto;
import nl.weldatec.subtitles.core.domain.enums.Provider;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The search and download jobs, each from the program's start, against the stub server on loopback. */
@RunWith(RobolectricTestRunner.class)
public class SubtitleSearchJobsTest {
    /**
     * Shared by every test in the class. It is started before the first test and closed after the
     * last, and while it runs its system properties send the app's outside calls to it.
     */
    private static StubServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = StubServer.start();
    }

    @AfterClass
    public static void stopServer() {
        // Closing also clears the system properties that start set, so test classes that run later
        // see none of them.
        server.close();
    }

    /** The program's start, before the licensing service's refusal arrives (see Screen). */
    static MainActivity launch() {
        return Screen.startBeforeLicenceAnswer();
    }

    /**
     * Collects the text of every TextView in the tree depth first, a parent before its children,
     * so callers can match text anywhere inside a row or chip group. Any TextView subclass counts,
     * buttons and chips included. A view that is neither a TextView nor a ViewGroup gives an empty
     * list.
     */
    static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        if (view instanceof TextView) out.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) out.addAll(texts(((ViewGroup) view).getChildAt(i)));
        }
        return out;
    }

    /**
     * True when a view with this id exists in the current layout and one of its texts contains the
     * given text as a substring, so a partial title matches. A missing view gives false instead of
     * throwing, which lets await keep polling while a screen is still loading.
     */
    static boolean shows(Activity activity, int id, String text) {
        View v = activity.findViewById(id);
        return v != null && texts(v).stream().anyMatch(t -> t.contains(text));
    }

    /**
     * Each await only needs its condition to hold once, and earlier ones are not checked again, so
     * the three parts may arrive in any order.
     */
    @Test
    public void homeShowsTheTrendingBannerAndRows() throws Exception {
        MainActivity activity = launch();
        StubServer.await("trending movies row", () -> shows(activity, R.id.trendingMoviesRecycler, "Inception"));
        StubServer.await("trending shows row", () -> shows(activity, R.id.trendingShowsRecycler, "Breaking Bad"));
        StubServer.await("hero banner", () -> shows(activity, R.id.heroBannerPager, "Breaking Bad"));
    }

    /** Preferences a user sets once: English subtitles, the language in the file name. */
    static void userSettings() {
        // commit writes synchronously, so the values are stored before the caller's next line
        // launches the activity. The language entry is used exactly as written.
        Context app = RuntimeEnvironment.getApplication();
        PreferenceManager.getDefaultSharedPreferences(app).edit()
                .putStringSet("preferredLanguages", new HashSet<>(Collections.singletonList("1:en:English")))
                .putBoolean("includeLanguage", true).commit();
    }

    private static RecyclerView recycler(Activity activity, int id) {
        return activity.findViewById(id);
    }

    /**
     * Returns the first attached child of the RecyclerView whose texts contain the text, or null
     * when the recycler is absent or no child matches. Only rows currently laid out are searched,
     * so a row scrolled out of view is not found.
     */
    static View rowShowing(Activity activity, int id, String text) {
        RecyclerView rv = recycler(activity, id);
        for (int i = 0; rv != null && i < rv.getChildCount(); i++) {
            if (texts(rv.getChildAt(i)).stream().anyMatch(t -> t.contains(text))) return rv.getChildAt(i);
        }
        return null;
    }

    @Test
    public void searchHeaderShowsResultsAndATapOpensDetails() throws Exception {
        // Only the field's text is set. No button is pressed before the test starts waiting for
        // results.
        MainActivity activity = launch();
        ((TextView) activity.findViewById(R.id.globalSearch)).setText("matrix");
        StubServer.await("search results", () -> rowShowing(activity, R.id.searchResultsRecycler, "The Matrix") != null);
        // The row is looked up again because the await condition only yields a boolean, not the
        // row it found.
        rowShowing(activity, R.id.searchResultsRecycler, "The Matrix").performClick();
        StubServer.await("details", () -> shows(activity, R.id.detailsTitle, "The Matrix"));
        assertTrue(shows(activity, R.id.detailsYear, "1999"));
    }

    /**
     * Shared opening of the video tests. It writes the preferences, launches a new activity on
     * every call, and calls searchMetadata with the file name as the query and the file as the
     * only local file. It then waits until the details title contains title.
     */
    static MainActivity openDetailsForVideo(File video, String title) throws Exception {
        userSettings();
        MainActivity activity = launch();
        // What a tap on a video in a browsing page does (FileExplorerFragment.openSearch).
        activity.searchMetadata(video.getName(), Collections.singletonList(new CustomLocalFile(video)));
        StubServer.await("details of the video", () -> shows(activity, R.id.detailsTitle, title));
        return activity;
    }

    /**
     * Each call makes a fresh temporary folder, so two videos never share a directory and a
     * subtitle saved next to a video can be looked for in that video's folder alone.
     */
    static File video(String name) throws Exception {
        File dir = Files.createTempDirectory("videos").toFile();
        File video = new File(dir, name);
        Files.write(video.toPath(), new byte[]{1, 2, 3});
        return video;
    }

    @Test
    public void aTappedVideoIsSearchedAndItsDetailsSearchEveryProvider() throws Exception {
        MainActivity activity = openDetailsForVideo(video("Inception.2010.1080p.BluRay.x264.mkv"), "Inception");
        // Both conditions are needed: the summary text alone could appear while a chip still says
        // searching. Chip texts then have the form "name · count", for example one result from
        // each of four providers and none from Addic7ed.
        StubServer.await("every provider finished", () -> shows(activity, R.id.subtitlesProviderSummary, "providers finished")
                && !shows(activity, R.id.subtitlesProviderStatusGroup, "searching"));
        List<String> chips = texts(activity.findViewById(R.id.subtitlesProviderStatusGroup));
        assertTrue(chips.toString(), chips.contains("OpenSubtitles · 1") && chips.contains("SubDl · 1")
                && chips.contains("IndexSubtitle · 1") && chips.contains("Podnapisi · 1") && chips.contains("Addic7ed · 0"));
        // The row matching the video's release name must be listed, while a row naming WEB-DL must
        // not be.
        assertTrue(rowShowing(activity, R.id.subtitleResultsRecycler, "Inception.2010.1080p.BluRay.x264") != null);
        assertTrue(rowShowing(activity, R.id.subtitleResultsRecycler, "WEB-DL") == null);

        // an episode's details open on its season and episode; another season is searched for all its episodes
        MainActivity episode = openDetailsForVideo(video("Breaking.Bad.S02E03.720p.mkv"), "Breaking Bad");
        TabLayout seasons = episode.findViewById(R.id.detailsSeasonTabs);
        // The awaited state is two tabs with position 0 selected, which is season 2 of this
        // episode file. Selecting position 1 then moves to season 1.
        StubServer.await("season tabs, newest first", () -> seasons.getTabCount() == 2 && seasons.getSelectedTabPosition() == 0);
        seasons.getTabAt(1).select();
        // containsAll only requires these two chips, so the chips of other providers may hold any
        // count.
        StubServer.await("season 1's subtitles", () -> texts(episode.findViewById(R.id.subtitlesProviderStatusGroup))
                .containsAll(Arrays.asList("OpenSubtitles · 1", "SubDl · 1")));
    }

    @Test
    public void aDownloadIsSavedNextToTheVideoUnderItsNameAndShowsDone() throws Exception {
        File video = video("Inception.2010.1080p.BluRay.x264.mkv");
        // 21 downloads with this one: the review is due; with no Play Store its request fails and the snackbar shows
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit().putInt("subtitlesDownloaded", 20).commit();
        MainActivity activity = openDetailsForVideo(video, "Inception");
        StubServer.await("results", () -> rowShowing(activity, R.id.subtitleResultsRecycler, "Inception") != null);
        rowShowing(activity, R.id.subtitleResultsRecycler, "Inception").performClick();
        // Expected name: the video's name without .mkv, then the language code (includeLanguage is
        // on in userSettings), then .srt, in the video's own folder.
        File saved = new File(video.getParentFile(), "Inception.2010.1080p.BluRay.x264.en.srt");
        StubServer.await("saved subtitle", saved::exists);
        assertTrue(new String(Files.readAllBytes(saved.toPath())).contains("dream a little bigger"));
        // The whole window's decor view is scanned because the snackbar does not sit under any of
        // the view ids the other checks use.
        StubServer.await("snackbar", () -> texts(activity.getWindow().getDecorView()).stream()
                .anyMatch(t -> t.startsWith("Downloaded subtitle to:")));
    }

    /** The host's MediaStore: each inserted row is a file in the storage folder its RELATIVE_PATH names. */
    public static class MediaStoreProvider extends ContentProvider {
        /**
         * Static so that the test can clear it and read it, while Robolectric creates the provider
         * instance that fills it. A row's index in this list is the id carried in the Uri that
         * insert returns.
         */
        static final List<File> rows = new ArrayList<>();
        @Override public boolean onCreate() { return true; }
        @Override public Uri insert(Uri uri, ContentValues values) {
            // RELATIVE_PATH and DISPLAY_NAME are joined under the external storage root, for
            // example Movies and X.srt give root/Movies/X.srt. A missing value puts the text null
            // into the path.
            rows.add(new File(Environment.getExternalStorageDirectory(), values.getAsString(MediaStore.MediaColumns.RELATIVE_PATH)
                    + "/" + values.getAsString(MediaStore.MediaColumns.DISPLAY_NAME)));
            // The first insert gets id 0, the second id 1, and so on. openFile maps the Uri back
            // to the file with parseId.
            return ContentUris.withAppendedId(uri, rows.size() - 1);
        }
        @Override public ParcelFileDescriptor openFile(Uri uri, String mode) throws java.io.FileNotFoundException {
            // An id that was never inserted throws IndexOutOfBoundsException from the list.
            File file = rows.get((int) ContentUris.parseId(uri));
            // The folder is only made when the file is opened, so the file appears once the app
            // opens it for writing. The mode string, such as w, is turned into descriptor flags.
            file.getParentFile().mkdirs();
            return ParcelFileDescriptor.open(file, ParcelFileDescriptor.parseMode(mode));
        }
        /**
         * Queries return null and delete and update change nothing, so only insert and openFile
         * take part in the test.
         */
        @Override public Cursor query(Uri u, String[] p, String s, String[] a, String o) { return null; }
        @Override public String getType(Uri uri) { return null; }
        @Override public int delete(Uri uri, String s, String[] a) { return 0; }
        @Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
    }

    /** Job, MediaStore: a video tapped in a folder outside Download/Movies gets its subtitle in the Movies collection. */
    @Test
    public void aVideoOutsideTheDownloadFoldersGetsItsSubtitleInTheMoviesCollection() throws Exception {
        // Cleared first because the list is static and would otherwise keep rows from an earlier
        // test.
        MediaStoreProvider.rows.clear();
        // Registers the provider under the MediaStore authority, so the app's resolver calls to
        // that authority reach it.
        Robolectric.setupContentProvider(MediaStoreProvider.class, MediaStore.AUTHORITY);
        File root = Environment.getExternalStorageDirectory();
        Files.write(new File(root, "Inception.2010.1080p.BluRay.x264.mkv").toPath(), new byte[]{1, 2, 3});
        userSettings();
        MainActivity activity = launch();
        // The video is reached the way a user reaches it, through the Files tab and a tap on its
        // row, instead of a direct searchMetadata call.
        Screen.tab(activity, R.id.nav_files);
        Screen.waitUntil("video row", () -> Screen.rows(activity).contains("Inception.2010.1080p.BluRay.x264.mkv"));
        Screen.tap(activity, "Inception.2010.1080p.BluRay.x264.mkv");
        StubServer.await("results", () -> rowShowing(activity, R.id.subtitleResultsRecycler, "Inception") != null);
        rowShowing(activity, R.id.subtitleResultsRecycler, "Inception").performClick();
        File saved = new File(root, "Movies/Inception.2010.1080p.BluRay.x264.en.srt");
        // The test waits for length above zero, not for the file to exist, because opening the
        // file for writing can create it empty before the subtitle text arrives.
        StubServer.await("subtitle in Movies", () -> saved.length() > 0);
        // Proves the file came through the provider's insert rather than a direct write into
        // Movies.
        assertTrue(MediaStoreProvider.rows.contains(saved));
        assertTrue(new String(Files.readAllBytes(saved.toPath())).contains("dream a little bigger"));
    }

    /** Rule: the details list shows a provider's release once per language, so one found in English and Dutch shows twice. */
    @Test
    public void aReleaseIsListedOncePerProviderAndLanguage() {
        VideoDto video = new VideoDto(null, "Inception", "", Provider.SUBDL);
        // Ids 1 and 2 are both English and differ only by a trailing space, so 2 counts as a
        // repeat of 1 and is dropped. Id 3 has the same name as 1 but is Dutch, so it stays.
        List<SubtitleDto> found = Arrays.asList(
                new SubtitleDto("1", video, "Inception.2010.1080p", "u1", SubtitleLanguage.fromString("en")),
                new SubtitleDto("2", video, "Inception.2010.1080p ", "u2", SubtitleLanguage.fromString("en")),
                new SubtitleDto("3", video, "Inception.2010.1080p", "u3", SubtitleLanguage.fromString("nl")));
        // The expected order 1, 3 also shows that the first entry of each group is kept and that
        // input order is preserved.
        assertEquals(Arrays.asList("1", "3"), MediaDetailsFragmentKt.distinctSubtitlesPerProvider(found).stream()
                .map(SubtitleDto::getId).collect(Collectors.toList()));
    }

    @Test
    public void theSearchSettingsSheetShowsAndChangesTheChoices() throws Exception {
        userSettings();
        MainActivity activity = launch();
        activity.findViewById(R.id.globalSettingsIcon).performClick();
        StubServer.await("sheet", () -> activity.getSupportFragmentManager().findFragmentByTag("SearchSettingsBottomSheet") != null);
        View sheet = activity.getSupportFragmentManager().findFragmentByTag("SearchSettingsBottomSheet").requireView();
        assertTrue(texts(sheet.findViewById(R.id.bsLanguageText)).toString(), texts(sheet.findViewById(R.id.bsLanguageText)).get(0).contains("English"));
        sheet.findViewById(R.id.bsProvidersRow).performClick();
        // Runs the work posted on the main looper so that the dialog is shown before
        // getLatestDialog reads it.
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ListView items = dialog.getListView();
        int subDl = 0;
        while (!"SubDl".equals(items.getAdapter().getItem(subDl).toString())) subDl++;
        // The click toggles SubDl's check. After the positive button, the providers text no longer
        // names SubDl, so it was on beforehand.
        items.performItemClick(items.getAdapter().getView(subDl, null, items), subDl, subDl);
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(!texts(sheet.findViewById(R.id.bsProvidersText)).get(0).contains("SubDl"));
        sheet.findViewById(R.id.bsOpenAllSettings).performClick();
        // getNextStartedActivity reads the intent the activity asked to start without running it,
        // and only the end of the class name is compared.
        assertTrue(shadowOf(activity).getNextStartedActivity().getComponent().getClassName().endsWith("SettingsActivity"));
    }
}
