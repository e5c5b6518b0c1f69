/*
 * Robolectric tests that drive the settings screens from the launcher. openSettings goes from the
 * main activity through the search settings sheet to SettingsActivity, and helpers click rows by
 * their visible title, choose list items, type into text dialogs and wait for toasts. A loopback
 * server, started once for the class, answers the account check. Results are checked in the
 * default shared preferences, in the per-profile preference files and through PrefUtils, whose
 * singleton is reset on every start. follow drains Robolectric's record of started intents, and
 * dialog picks the topmost showing dialog that the main activity does not own.
 */
package nl.weldatec.subtitle.downloader;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Rect;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.activity.ComponentActivity;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.MaterialToolbar;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import java.util.zip.ZipOutputStream;

import nl.weldatec.apps.dragsortlistview.lib.DragSortListView;
import nl.weldatec.subtitle.downloader.activities.MainActivity;
import nl.weldatec.subtitle.downloader.activities.SettingsActivity;
import nl.weldatec.subtitle.downloader.activities.SettingsActivity_;
import nl.weldatec.subtitle.downloader.fragment.PrefsDownloadFragment_;
import nl.weldatec.subtitle.downloader.model.Language;
import nl.weldatec.subtitle.downloader.pref.SharedPrefs_;
import nl.weldatec.subtitle.downloader.stubs.StubServer;
import nl.weldatec.subtitle.downloader.util.BackupUtility;
import nl.weldatec.subtitle.downloader.util.PrefUtils;
import nl.weldatec.subtitle.downloader.view.LanguageSpinnerView;

import static nl.weldatec.subtitle.downloader.Screen.idle;
import static nl.weldatec.subtitle.downloader.Screen.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The settings jobs, each from the program's start: the launcher activity and the screens it opens. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    @Test
    public void opensSettingsFromTheSearchSheetTheLanguageSpinnerAnUpdateAndAsSettingsActivity_() {
        SettingsActivity settings = openSettings();
        assertEquals("Settings", title(settings));
        // Each category row opens a page titled like the row, and back returns to the home page,
        // so every pass of the loop starts from the same state.
        for (String category : new String[]{"System", "Download", "Network", "Backup"}) {
            click(settings, category);
            assertEquals(category, title(settings));
            back(settings);
            assertEquals("Settings", title(settings));
        }
        // the language spinner with no preferred languages goes straight to the language picker
        new LanguageSpinnerView(Screen.start()).performClick();
        // follow builds the last settings intent that was recorded, which is the one the spinner
        // fired.
        assertEquals("Download", title(follow(SettingsActivity.class)));
        assertEquals("Preferred languages", dialogTitle());
        // after an update the program opens the changelog
        SharedPrefs_.getInstance(app()).lastInstalledBuildName().put("v17.1");
        Screen.start();
        assertEquals("What's new in v17.2", title(follow(SettingsActivity.class)));
        // the legacy dark-theme switch restarts settings through SettingsActivity_'s intent builder
        SettingsActivity_.intent(settings).start();
        assertEquals("Settings", title(follow(SettingsActivity_.class)));
    }

    @Test
    public void systemStoresFileSortingAndRemovesFavouriteFolders() {
        // Written before the program starts, so the System page shows it on first display; the two
        // comma-separated paths give the "2 folders" summary.
        prefs().edit().putString("internalFolders", "/sdcard/Movies,/sdcard/Series").commit();
        SettingsActivity settings = openSettings();
        click(settings, "System");
        see(settings, "2 folders");
        click(settings, "File sorting");
        // Position 1 of the sorting list is the date option: stored as "date" and summarised as
        // "By date".
        choose(1);
        assertEquals("date", prefs().getString("fileSorting", null));
        see(settings, "By date");

        click(settings, "Internal favourite folders");
        ListView folders = first(dialog().getWindow().getDecorView(), DragSortListView.class);
        // Asks the adapter directly for the first row's view. Clicking the remove handle on that
        // unattached view still removes the folder, as the assertions below show.
        View row = folders.getAdapter().getView(0, null, folders);
        String removed = ((TextView) row.findViewById(R.id.text)).getText().toString();
        row.findViewById(R.id.remove_folder_handle).performClick();
        // One of the two folders is left, and the stored string no longer contains the removed
        // one.
        assertEquals(1, PrefUtils.getInstance_(app()).getInternalFolders().size());
        assertFalse(prefs().getString("internalFolders", "").contains(removed));
    }

    @Test
    public void downloadStoresProvidersLanguagesAndTheLanguageInTheFileName() {
        SettingsActivity settings = openSettings();
        click(settings, "Download");
        click(settings, "Subtitle providers");
        String dropped = (String) dialog().getListView().getAdapter().getItem(0);
        // Clicking item 0 toggles it off; after OK, the assertion checks it is absent from the
        // stored set.
        dialog().getListView().performItemClick(null, 0, 0);
        dialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        Set<String> enabled = prefs().getStringSet("enabledUserProviders", null);
        assertFalse(enabled.contains(dropped));
        // The set PrefUtils returns must equal the stored one, which shows both read the same key.
        assertEquals(enabled, PrefUtils.getInstance_(app()).getEnabledUserProviders());

        click(settings, "Preferred languages");
        ListView languages = first(dialog().getWindow().getDecorView(), DragSortListView.class);
        for (String name : new String[]{"English", "Dutch", "German"}) {
            // Clicking an item toggles it, and each name is clicked once, so English, Dutch and
            // German become preferred in that order.
            for (int i = 0; i < languages.getCount(); i++) {
                if (((Language) languages.getItemAtPosition(i)).getText().equals(name)) {
                    languages.performItemClick(null, i, i);
                }
            }
        }
        // idle lays the list out, so getChildAt returns the three rows.
        idle();
        // German, the third, dragged by its handle onto the first row
        View handle = languages.getChildAt(2).findViewById(R.id.drag_handle);
        Rect from = new Rect();
        handle.getHitRect(from);
        // Converts the handle's hit rect from its parent's coordinates into the list's, where the
        // touch events go.
        languages.offsetDescendantRectToMyCoords((View) handle.getParent(), from);
        float top = languages.getChildAt(0).getTop() + languages.getChildAt(0).getHeight() / 2f;
        long time = SystemClock.uptimeMillis();
        // Down on German's handle, a move to the vertical centre of row 0, then up there; all
        // three events share one timestamp.
        languages.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, from.centerX(), from.centerY(), 0));
        languages.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_MOVE, from.centerX(), top, 0));
        languages.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_UP, from.centerX(), top, 0));
        dialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        // Stored as "position:code:name" strings in an unordered set, so order lives in the
        // leading number: German moved to 0 pushes English to 1 and Dutch to 2.
        assertEquals(new HashSet<>(Arrays.asList("0:de:German", "1:en:English", "2:nl:Dutch")),
                prefs().getStringSet("preferredLanguages", null));
        // The summary names the first language and the count of the others: German and 2.
        see(settings, app().getString(R.string.settings_provider_summary_multiple, "German", 2));

        click(settings, "Language in file name");
        assertTrue(prefs().getBoolean("includeLanguage", false));
        assertTrue(PrefUtils.getInstance_(app()).getIncludeLanguageInFileName());
    }

    @Test
    public void settingBothOpenSubtitlesCredentialsChecksTheAccount() {
        SettingsActivity settings = openSettings();
        click(settings, "Download");
        click(settings, "OpenSubtitles username");
        enter("vip1");
        click(settings, "OpenSubtitles password");
        enter("vip-secret");
        // The login runs in the background against the class's server, so the test waits for the
        // toast rather than asserting at once.
        awaitToast("Logged in to OpenSubtitles");
        click(settings, "OpenSubtitles password");
        enter("wrong");
        awaitToast("Could not log in to OpenSubtitles, check your username and password");
        // A failed login does not undo the entry; the wrong password stays stored.
        assertEquals("wrong", prefs().getString("openSubtitlesPassword", null));
    }

    @Test
    public void networkSettingsAreKeptPerProfileAndAddTheNetworkPage() {
        SettingsActivity settings = openSettings();
        click(settings, "Network");
        click(settings, "Network type");
        // Position 0 of each list gives the SMB type and V1, as the assertions below confirm.
        choose(0);
        click(settings, "SMB version");
        choose(0);
        click(settings, "Host");
        enter("127.0.0.1");
        click(settings, "Username");
        enter("guest");
        click(settings, "Password");
        enter("secret");
        // Network values go to the preference file named after the active profile, here "default",
        // not to the default shared preferences.
        SharedPreferences profile = app().getSharedPreferences("default", Context.MODE_PRIVATE);
        assertEquals("SMB", profile.getString("networkType", null));
        assertEquals("V1", profile.getString("smbVersion", null));
        assertEquals("127.0.0.1", profile.getString("host", null));
        assertEquals("guest", profile.getString("username", null));
        assertEquals("secret", profile.getString("password", null));

        ViewPager pager = Screen.start().findViewById(R.id.viewpager);
        // With a network host set, the main screen's pager holds four pages.
        assertEquals(4, pager.getAdapter().getCount());
    }

    @Test
    public void profilesAreAddedSwitchedAndRemovedEachWithItsOwnFile() {
        SettingsActivity settings = openSettings();
        click(settings, "Network");
        click(settings, "Host");
        enter("home-nas");
        back(settings);
        click(settings, "System");
        click(settings, "Profile");
        // The profile dialog's negative button leads to a name dialog; entering "work" adds that
        // profile and makes it active.
        dialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        idle();
        enter("work");
        assertEquals("work", prefs().getString("profile", null));
        back(settings);
        click(settings, "Network");
        click(settings, "Host");
        enter("work-nas");
        // Each profile has its own file, so the same key holds a different host in "work" and in
        // "default".
        assertEquals("work-nas", app().getSharedPreferences("work", Context.MODE_PRIVATE).getString("host", null));
        assertEquals("home-nas", app().getSharedPreferences("default", Context.MODE_PRIVATE).getString("host", null));

        back(settings);
        click(settings, "System");
        click(settings, "Profile");
        choose("default");
        assertEquals("default", prefs().getString("profile", null));
        click(settings, "Profile");
        // The positive button opens a list of profiles to remove. Choosing "work" deletes it,
        // leaving only "default" in the profiles set.
        dialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        choose("work");
        assertEquals(Collections.singleton("default"), prefs().getStringSet("profiles", null));
    }

    @Test
    public void backupIsCreatedListedAndRestoredThenTheAppRestarts() {
        // Written before the backup so the restored value can be told apart from the one written
        // after it.
        prefs().edit().putString("openSubtitlesUserName", "alice").commit();
        SettingsActivity settings = openSettings();
        click(settings, "Backup");
        click(settings, "Create backup");
        enter("mine");
        // The toast names the backup folder's path followed by a slash.
        awaitToast("Backup saved in " + BackupUtility.getBackupFolder().getPath() + "/");
        assertEquals(Collections.singletonList("mine"), BackupUtility.getBackups());
        see(settings, "1 backup");

        // Changed after the backup; the restore must bring the earlier value back.
        prefs().edit().putString("openSubtitlesUserName", "somebody-else").commit();
        click(settings, "Restore backup");
        choose("mine");
        // Robolectric only records the kill of the app's own process, so the test waits for that
        // record instead of an exit.
        waitUntil("restart", () -> ShadowProcess.wasKilled(android.os.Process.myPid()));
        // Before the kill, the app asks for MainActivity again; it shows up as the next recorded
        // intent.
        assertEquals(MainActivity.class.getName(), shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
        // the next process reads the restored file
        SharedPreferences reread = app().getSharedPreferences(app().getPackageName() + "_preferences", Context.MODE_MULTI_PROCESS);
        assertEquals("alice", reread.getString("openSubtitlesUserName", null));
    }

    @Test
    public void changelogShowsTheRawFileAndTheFaqOpensItsLinks() {
        SettingsActivity settings = openSettings();
        click(settings, "Changelog");
        assertEquals("What's new in v17.2", title(settings));
        // Four versions in the changelog, newest on top.
        LinearLayout versions = settings.findViewById(R.id.changelogVersionsContainer);
        assertEquals(4, versions.getChildCount());
        assertEquals("v17.2", ((TextView) versions.getChildAt(0).findViewById(R.id.changelogVersionTitle)).getText().toString());
        see(settings, "Help page with answers to frequently asked questions");
        back(settings);

        click(settings, "Help");
        assertEquals("Help", title(settings));
        LinearLayout entries = settings.findViewById(R.id.faqEntriesContainer);
        // Eight FAQ entries. Tapping the last one's header must make its answer visible.
        assertEquals(8, entries.getChildCount());
        View entry = entries.getChildAt(7);
        entry.findViewById(R.id.faqHeader).performClick();
        assertEquals(View.VISIBLE, entry.findViewById(R.id.faqAnswer).getVisibility());
    }

    @Test
    public void supportContactsTheDeveloperAndOpensTheStore() {
        SettingsActivity settings = openSettings();
        click(settings, "Help");
        LinearLayout entries = settings.findViewById(R.id.faqEntriesContainer);
        // The first link of the last entry must start a mail intent whose text carries the user
        // id. The link in entry 1 must open a market details page.
        clickLink(entries.getChildAt(7));
        // getNextStartedActivity returns recorded intents in the order they were started, so the
        // two reads match the two clicks.
        Intent mail = shadowOf(settings).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto", mail.getData().getScheme());
        assertTrue(mail.getStringExtra(Intent.EXTRA_TEXT).contains("User id: "));
        clickLink(entries.getChildAt(1));
        Intent store = shadowOf(settings).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market://details?id=org.videolan.vlc", store.getDataString());
    }

    // ---- the rules the jobs rest on ------------------------------------------------------------

    @Test
    public void settingsAreReadUnderTheKeyAndFileTheyAreWrittenTo() {
        SettingsActivity settings = openSettings();
        // the legacy download screen's checkbox and the results screen share one key
        PrefsDownloadFragment_ legacy = new PrefsDownloadFragment_();
        // commitNow attaches the fragment at once, so findPreference on the next line already
        // finds the checkbox.
        settings.getSupportFragmentManager().beginTransaction().replace(R.id.settingsFragmentContainer, legacy).commitNow();
        legacy.findPreference("backAfterDownload").performClick();
        assertTrue(PrefUtils.getInstance().goBackAfterDownload());
        assertTrue(prefs().getBoolean("backAfterDownload", false));
        // The checkbox must write backAfterDownload, the key PrefUtils reads; nothing may appear
        // under the longer name.
        assertFalse(prefs().contains("goBackAfterDownload"));
        // favourite folders are stored under the key of the preference and the settings row
        PrefUtils.getInstance().addInternalFolder("/sdcard/Movies");
        // A single folder is stored as the bare path, with no separator.
        assertEquals("/sdcard/Movies", prefs().getString("internalFolders", null));
        // the download location is kept in the profile's file, and the open search sheet follows it there
        MainActivity main = Screen.start();
        // Opens the search settings sheet first, so the test checks that a change made while the
        // sheet is showing reaches it.
        main.findViewById(R.id.globalSettingsIcon).performClick();
        idle();
        PrefUtils.getInstance().setDownloadLocation("/data/subs");
        // idle lets the sheet pick up the new location before its text is read.
        idle();
        assertEquals("/data/subs", app().getSharedPreferences("default", Context.MODE_PRIVATE).getString("downloadLocation", null));
        DialogFragment sheet = (DialogFragment) main.getSupportFragmentManager().findFragmentByTag("SearchSettingsBottomSheet");
        assertEquals("/data/subs", ((TextView) sheet.getDialog().findViewById(R.id.bsDownloadLocationText)).getText().toString());
    }

    @Test
    public void preferredLanguagesAreStoredAsOrderKeyTextAndReadInThatOrder() {
        // A set has no order, so the leading index decides: "0:en:English" must come first even
        // though it is listed second.
        prefs().edit().putStringSet("preferredLanguages", new HashSet<>(Arrays.asList("1:nl:Dutch", "0:en:English"))).commit();
        LanguageSpinnerView spinner = new LanguageSpinnerView(Screen.start());
        assertEquals(Arrays.asList("en", "nl"), spinner.getSelectedItems());
        List<Language> ordered = PrefUtils.getInstance().getOrderedLanguages();
        assertEquals("English", ordered.get(0).getText());
        assertEquals("Dutch", ordered.get(1).getText());
        // Entries after the preferred ones are the remaining languages, none of them marked
        // preferred.
        assertFalse(ordered.get(2).isPreferred());
    }

    @Test
    public void aBackupHoldsOnlyThePreferenceFilesAndARestoreTakesOnlyThose() throws Exception {
        Screen.start();
        // Writing a host makes sure the profile's file exists, so default.xml must appear in the
        // zip.
        PrefUtils.getInstance().setHostName("nas");
        // backupData returns a path; only its file name is used, to open the zip in the backup
        // folder.
        String name = new File(BackupUtility.backupData(app(), "all")).getName();
        List<String> entries = new ArrayList<>();
        try (ZipFile zip = new ZipFile(new File(BackupUtility.getBackupFolder(), name))) {
            zip.stream().forEach(entry -> entries.add(entry.getName()));
        }
        assertTrue(entries.toString(), entries.contains("shared_prefs/" + app().getPackageName() + "_preferences.xml"));
        assertTrue(entries.toString(), entries.contains("shared_prefs/default.xml"));
        // Every entry must lie under shared_prefs/, so no other app data goes into a backup.
        for (String entry : entries) {
            assertTrue(entry, entry.startsWith("shared_prefs/"));
        }

        // a backup made by another build of the app, with a file outside the preferences
        File dataDir = new File(app().getApplicationInfo().dataDir);
        // Backdates the current file by a minute, so the file the restore writes has a different
        // modification time. MODE_MULTI_PROCESS needs that difference to notice the change and
        // re-read the file.
        new File(dataDir, "shared_prefs/" + app().getPackageName() + "_preferences.xml").setLastModified(System.currentTimeMillis() - 60_000);
        try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(new File(BackupUtility.getBackupFolder(), "other.zip")))) {
            // The entry is named for another package's preferences file, yet its value must be
            // read back from this app's own file, so the restore has to store it under this app's
            // name.
            zip.putNextEntry(new ZipEntry("shared_prefs/other.build_preferences.xml"));
            zip.write("<map><string name=\"openSubtitlesUserName\">carol</string></map>".getBytes(StandardCharsets.UTF_8));
            // An entry outside shared_prefs that the restore must skip, as the check below
            // confirms.
            zip.putNextEntry(new ZipEntry("files/other.txt"));
            zip.write(1);
        }
        BackupUtility.restoreBackup(app(), "other");
        assertTrue(ShadowProcess.wasKilled(android.os.Process.myPid()));
        assertFalse(new File(dataDir, "files/other.txt").exists());
        SharedPreferences reread = app().getSharedPreferences(app().getPackageName() + "_preferences", Context.MODE_MULTI_PROCESS);
        assertEquals("carol", reread.getString("openSubtitlesUserName", null));
    }

    // ---- helpers --------------------------------------------------------------------------------

    /** The stand-in servers of stubs/server, on loopback: the account check logs in there. */
    @BeforeClass
    public static void startServer() throws Exception {
        // Started once for the whole class, before any test; the account-check test depends on it.
        server = StubServer.start();
    }

    @AfterClass
    public static void stopServer() {
        server.close();
    }

    /**
     * Shared by all tests in the class and closed after the last one.
     */
    private static StubServer server;

    static Context app() {
        return RuntimeEnvironment.getApplication();
    }

    static SharedPreferences prefs() {
        return PreferenceManager.getDefaultSharedPreferences(app());
    }

    /** From the program's start: the search settings sheet's "Open all settings". */
    public static SettingsActivity openSettings() {
        // Screen.start resets the process-wide instances first, so every call begins with fresh
        // PrefUtils and SharedPrefs_.
        MainActivity main = Screen.start();
        main.findViewById(R.id.globalSettingsIcon).performClick();
        idle();
        // Found by its fragment tag; if the tag changes this is null, and the next line throws.
        DialogFragment sheet = (DialogFragment) main.getSupportFragmentManager().findFragmentByTag("SearchSettingsBottomSheet");
        sheet.getDialog().findViewById(R.id.bsOpenAllSettings).performClick();
        idle();
        // The button only records an intent; follow builds the settings activity from it.
        return follow(SettingsActivity.class);
    }

    static void back(Activity activity) {
        ((ComponentActivity) activity).getOnBackPressedDispatcher().onBackPressed();
        idle();
    }

    /** Starts the activity of that class that the program asked for last, as Android would. */
    static <T extends Activity> T follow(Class<T> type) {
        Intent intent, found = null;
        // Drains every recorded intent and keeps the last one for this class, so intents for other
        // screens, and earlier ones for the same class, are dropped.
        while ((intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
            if (intent.getComponent() != null && intent.getComponent().getClassName().equals(type.getName())) {
                found = intent;
            }
        }
        assertNotNull("started " + type.getSimpleName(), found);
        // setup runs the full lifecycle. This controller is not added to Screen's list, so
        // Screen.stop does not destroy it.
        T activity = Robolectric.buildActivity(type, found).setup().get();
        idle();
        return activity;
    }

    static String title(Activity settings) {
        return ((MaterialToolbar) settings.findViewById(R.id.settingsToolbar)).getTitle().toString();
    }

    /** Clicks the settings row (home or category) whose title is that text. */
    public static void click(Activity activity, String rowTitle) {
        // see waits first, because lists fill in after a background diff. find returns the title's
        // text view, and the loop climbs to the RecyclerView's direct child, the row whose click
        // is performed.
        see(activity, rowTitle);
        View row = find(activity, rowTitle);
        while (!(row.getParent() instanceof RecyclerView)) {
            row = (View) row.getParent();
        }
        row.performClick();
        idle();
    }

    /** Waits until the screen shows that text (lists update after a diff on a background thread). */
    static void see(Activity activity, String text) {
        waitUntil(text, () -> find(activity, text) != null);
    }

    static View find(Activity activity, String text) {
        return find(activity.getWindow().getDecorView(), text);
    }

    static View find(View view, String text) {
        // Depth-first, returning the first match in child order; the comparison is exact and
        // case-sensitive.
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The dialog on top of the settings screens (the main screen may show its own, e.g. when offline). */
    static AlertDialog dialog() {
        AlertDialog[] found = new AlertDialog[1];
        // The one-element array lets the lambda hand the dialog out, because a lambda can only
        // capture effectively final locals.
        waitUntil("a dialog", () -> (found[0] = topDialog()) != null);
        return found[0];
    }

    static AlertDialog topDialog() {
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        // Walks from the most recently shown dialog backwards, skipping hidden dialogs and those
        // whose activity is MainActivity.
        for (int i = shown.size() - 1; i >= 0; i--) {
            Context context = shown.get(i).getContext();
            // A dialog's context may wrap its activity in one or more ContextWrappers; unwrapping
            // reaches the activity that owns it.
            while (context instanceof ContextWrapper && !(context instanceof Activity)) {
                context = ((ContextWrapper) context).getBaseContext();
            }
            if (shown.get(i).isShowing() && !(context instanceof MainActivity)) {
                // Assumes every dialog other than the main screen's is an AlertDialog; any other
                // Dialog type here throws ClassCastException.
                return (AlertDialog) shown.get(i);
            }
        }
        return null;
    }

    static String dialogTitle() {
        return ((TextView) dialog().findViewById(androidx.appcompat.R.id.alertTitle)).getText().toString();
    }

    /** Taps the item at that position of the open list dialog. */
    static void choose(int position) {
        // Clicks with a null view, passing the index as both the position and the id.
        dialog().getListView().performItemClick(null, position, position);
        idle();
    }

    static void choose(String item) {
        ListView list = dialog().getListView();
        for (int i = 0; i < list.getCount(); i++) {
            // Items are matched by their String.valueOf text, so the caller passes what each
            // item's toString shows.
            if (item.equals(String.valueOf(list.getItemAtPosition(i)))) {
                choose(i);
                return;
            }
        }
        throw new AssertionError("no item " + item);
    }

    /** Waits for the background work that ends with that toast. */
    static void awaitToast(String text) {
        // The message is built before the wait starts, so it names the latest toast at that
        // moment.
        waitUntil("toast " + text + ", latest: " + ShadowToast.getTextOfLatestToast(), () -> ShadowToast.showedToast(text));
    }

    /** Taps the first link in the answer of that FAQ entry. */
    static void clickLink(View entry) {
        TextView answer = entry.findViewById(R.id.faqAnswer);
        ((Spanned) answer.getText()).getSpans(0, answer.length(), ClickableSpan.class)[0].onClick(answer);
    }

    /** Types the text into the open text dialog and presses OK. */
    public static void enter(String text) {
        // dialog() is called twice and returns the same top dialog both times, because typing does
        // not change which dialogs are showing.
        EditText edit = first(dialog().getWindow().getDecorView(), EditText.class);
        edit.setText(text);
        dialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
    }

    static <V extends View> V first(View view, Class<V> type) {
        // Checks the view itself before its children, depth-first, so a matching root is returned
        // at once.
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                V found = first(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
