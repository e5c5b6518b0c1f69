package nl.weldatec.subtitle.downloader.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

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
import java.util.Collections;
import java.util.HashSet;
import java.util.List;

import androidx.preference.PreferenceManager;
import androidx.recyclerview.widget.RecyclerView;

import nl.weldatec.subtitle.downloader.R;
import nl.weldatec.subtitle.downloader.Screen;
import nl.weldatec.subtitle.downloader.model.CustomLocalFile;
import nl.weldatec.subtitle.downloader.activities.MainActivity;
import nl.weldatec.subtitle.downloader.stubs.StubServer;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The jobs of issue 4, each from the program's start, against the stub server on loopback. */
@RunWith(RobolectricTestRunner.class)
public class SubtitleSearchJobsTest {
    private static StubServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = StubServer.start();
    }

    @AfterClass
    public static void stopServer() {
        server.close();
    }

    /** The program's start, before the licensing service's refusal arrives (see Screen). */
    static MainActivity launch() {
        return Screen.startBeforeLicenceAnswer();
    }

    static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        if (view instanceof TextView) out.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) out.addAll(texts(((ViewGroup) view).getChildAt(i)));
        }
        return out;
    }

    static boolean shows(Activity activity, int id, String text) {
        View v = activity.findViewById(id);
        return v != null && texts(v).stream().anyMatch(t -> t.contains(text));
    }

    @Test
    public void homeShowsTheTrendingBannerAndRows() throws Exception {
        MainActivity activity = launch();
        StubServer.await("trending movies row", () -> shows(activity, R.id.trendingMoviesRecycler, "Inception"));
        StubServer.await("trending shows row", () -> shows(activity, R.id.trendingShowsRecycler, "Breaking Bad"));
        StubServer.await("hero banner", () -> shows(activity, R.id.heroBannerPager, "Breaking Bad"));
    }

    /** Preferences a user sets once: English subtitles, the language in the file name. */
    static void userSettings() {
        Context app = RuntimeEnvironment.getApplication();
        PreferenceManager.getDefaultSharedPreferences(app).edit()
                .putStringSet("preferredLanguages", new HashSet<>(Collections.singletonList("1:en:English")))
                .putBoolean("includeLanguage", true).commit();
    }

    private static RecyclerView recycler(Activity activity, int id) {
        return activity.findViewById(id);
    }

    static View rowShowing(Activity activity, int id, String text) {
        RecyclerView rv = recycler(activity, id);
        for (int i = 0; rv != null && i < rv.getChildCount(); i++) {
            if (texts(rv.getChildAt(i)).stream().anyMatch(t -> t.contains(text))) return rv.getChildAt(i);
        }
        return null;
    }

    @Test
    public void searchHeaderShowsResultsAndATapOpensDetails() throws Exception {
        MainActivity activity = launch();
        ((TextView) activity.findViewById(R.id.globalSearch)).setText("matrix");
        StubServer.await("search results", () -> rowShowing(activity, R.id.searchResultsRecycler, "The Matrix") != null);
        rowShowing(activity, R.id.searchResultsRecycler, "The Matrix").performClick();
        StubServer.await("details", () -> shows(activity, R.id.detailsTitle, "The Matrix"));
        assertTrue(shows(activity, R.id.detailsYear, "1999"));
    }

    static MainActivity openDetailsForVideo(File video) throws Exception {
        userSettings();
        MainActivity activity = launch();
        // What a tap on a video in a browsing page does (FileExplorerFragment.openSearch).
        activity.searchMetadata(video.getName(), Collections.singletonList(new CustomLocalFile(video)));
        StubServer.await("details of the video", () -> shows(activity, R.id.detailsTitle, "Inception"));
        return activity;
    }

    static File video(String name) throws Exception {
        File dir = Files.createTempDirectory("videos").toFile();
        File video = new File(dir, name);
        Files.write(video.toPath(), new byte[]{1, 2, 3});
        return video;
    }

    @Test
    public void aTappedVideoIsSearchedAndItsDetailsSearchEveryProvider() throws Exception {
        MainActivity activity = openDetailsForVideo(video("Inception.2010.1080p.BluRay.x264.mkv"));
        StubServer.await("every provider finished", () -> shows(activity, R.id.subtitlesProviderSummary, "providers finished")
                && !shows(activity, R.id.subtitlesProviderStatusGroup, "searching"));
        List<String> chips = texts(activity.findViewById(R.id.subtitlesProviderStatusGroup));
        assertTrue(chips.toString(), chips.contains("OpenSubtitles · 1") && chips.contains("SubDl · 1")
                && chips.contains("IndexSubtitle · 1") && chips.contains("Podnapisi · 1") && chips.contains("Addic7ed · 0"));
        assertTrue(rowShowing(activity, R.id.subtitleResultsRecycler, "Inception.2010.1080p.BluRay.x264") != null);
        assertTrue(rowShowing(activity, R.id.subtitleResultsRecycler, "WEB-DL") == null);
    }

    @Test
    public void aDownloadIsSavedNextToTheVideoUnderItsNameAndShowsDone() throws Exception {
        File video = video("Inception.2010.1080p.BluRay.x264.mkv");
        MainActivity activity = openDetailsForVideo(video);
        StubServer.await("results", () -> rowShowing(activity, R.id.subtitleResultsRecycler, "Inception") != null);
        rowShowing(activity, R.id.subtitleResultsRecycler, "Inception").performClick();
        File saved = new File(video.getParentFile(), "Inception.2010.1080p.BluRay.x264.en.srt");
        StubServer.await("saved subtitle", saved::exists);
        assertTrue(new String(Files.readAllBytes(saved.toPath())).contains("dream a little bigger"));
        StubServer.await("snackbar", () -> texts(activity.getWindow().getDecorView()).stream()
                .anyMatch(t -> t.startsWith("Downloaded subtitle to:")));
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
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ListView items = dialog.getListView();
        int subDl = 0;
        while (!"SubDl".equals(items.getAdapter().getItem(subDl).toString())) subDl++;
        items.performItemClick(items.getAdapter().getView(subDl, null, items), subDl, subDl);
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(!texts(sheet.findViewById(R.id.bsProvidersText)).get(0).contains("SubDl"));
        sheet.findViewById(R.id.bsOpenAllSettings).performClick();
        assertTrue(shadowOf(activity).getNextStartedActivity().getComponent().getClassName().endsWith("SettingsActivity"));
    }
}
