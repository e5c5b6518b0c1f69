/*
 * Saves and restores the app's settings as zip files on shared storage. backupData zips the app
 * data folder into the backup folder, and restoreData unpacks a named zip over it. A rename step
 * then adopts default preferences that came from a different package name. createBackup and
 * restoreBackup wrap these calls for the UI, log failures and report through toasts. restoreBackup
 * then relaunches the app and ends the process.
 */
package nl.weldatec.subtitle.downloader.util;

import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import org.apache.commons.io.FilenameUtils;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import nl.weldatec.subtitle.downloader.R;

/**
 * Backups are zips of the app's shared_prefs folder (default preferences and one file per
 * profile), kept in a fixed folder on shared storage so they survive a reinstall.
 */
public class BackupUtility {
    private static final String EXTENSION = ".zip";

    public static File getBackupFolder() {
        return new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOCUMENTS), "SubtitleDownloader");
    }

    /** Backup names (without extension), newest first. */
    public static List<String> getBackups() {
        // listFiles gives null when the folder is missing or unreadable, and the check below turns
        // that into an empty list.
        File[] files = getBackupFolder().listFiles((dir, name) -> name.endsWith(EXTENSION));
        List<String> backups = new ArrayList<>();
        if (files == null) {
            return backups;
        }
        Arrays.sort(files, (a, b) -> Long.compare(b.lastModified(), a.lastModified()));
        for (File file : files) {
            // removeExtension turns "weekly.zip" into "weekly", the form that backupFile accepts
            // back.
            backups.add(FilenameUtils.removeExtension(file.getName()));
        }
        return backups;
    }

    /** Zips the preferences into the backup folder and returns the created file's path. */
    public static String backupData(Context context, String name) throws IOException {
        File folder = getBackupFolder();
        // isDirectory is checked first, so an existing folder is not an error; a plain file with
        // that name makes mkdirs fail.
        if (!folder.isDirectory() && !folder.mkdirs()) {
            throw new IOException("Could not create backup folder " + folder);
        }
        File dest = backupFile(name);
        ZipUtility.zipDirectory(new File(context.getApplicationInfo().dataDir), dest);
        return dest.getAbsolutePath();
    }

    /** Extracts the shared_prefs entries of a backup over the app's data folder. */
    public static void restoreData(String name, Context context) throws IOException {
        File zip = backupFile(name);
        if (!zip.isFile()) {
            throw new FileNotFoundException(zip.getAbsolutePath());
        }
        ZipUtility.unzipDir(zip, new File(context.getApplicationInfo().dataDir));
    }

    /**
     * A backup made by another build of the app holds its default preferences as
     * "<other package>_preferences.xml". The newest such file restored after ours replaces ours.
     */
    public static void fixPreferencesName(Context context) throws IOException {
        File prefsDir = new File(context.getApplicationInfo().dataDir, "shared_prefs");
        File ours = new File(prefsDir, context.getPackageName() + "_preferences.xml");
        File[] others = prefsDir.listFiles((dir, name) -> name.endsWith("_preferences.xml") && !name.equals(ours.getName()));
        if (others == null || others.length == 0) {
            return;
        }
        Arrays.sort(others, (a, b) -> Long.compare(b.lastModified(), a.lastModified()));
        File newest = others[0];
        // Example: if ours was modified at 100 and the other file at 200, the other replaces ours;
        // at 200 and 100, nothing changes. When ours is missing, the other file is always taken.
        if (ours.exists() && ours.lastModified() >= newest.lastModified()) {
            return;
        }
        // Ours is deleted first. If deleting or renaming fails, the restore ends in an
        // IOException.
        if ((ours.exists() && !ours.delete()) || !newest.renameTo(ours)) {
            throw new IOException("Could not rename " + newest + " to " + ours);
        }
    }

    /** Creates a backup and tells the user where it went, or that it failed. Call off the main thread. */
    public static boolean createBackup(Context context, String name) {
        try {
            String path = backupData(context, name);
            // getFullPath drops the file name, so the toast names the folder, for example
            // ".../SubtitleDownloader/".
            toast(context, context.getString(R.string.settings_backup_success, FilenameUtils.getFullPath(path)));
            return true;
        } catch (IOException | RuntimeException e) {
            FirebaseUtility.logError(e, "Could not backup data", "BackupUtility");
            toast(context, context.getString(R.string.settings_backup_failure));
            return false;
        }
    }

    /**
     * Restores a backup and restarts the app, because the preferences held in memory would
     * otherwise overwrite the restored files. Call off the main thread.
     */
    public static void restoreBackup(Context context, String name) {
        try {
            restoreData(name, context);
            // Runs after unpacking, because it compares the restored files with ours.
            fixPreferencesName(context);
        } catch (IOException | RuntimeException e) {
            FirebaseUtility.logError(e, "Error while restoring data", "BackupUtility");
            toast(context, context.getString(R.string.settings_restore_failure));
            return;
        }
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        if (intent != null) {
            // NEW_TASK is required when starting from the application context, and CLEAR_TASK
            // drops the old activity stack.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            context.getApplicationContext().startActivity(intent);
        }
        // Reached even without a launch intent, in which case the app simply closes.
        android.os.Process.killProcess(android.os.Process.myPid());
    }

    private static File backupFile(String name) {
        String fileName = name.endsWith(EXTENSION) ? name : name + EXTENSION;
        // getName strips any directory part, so "old/weekly" resolves to weekly.zip inside the
        // backup folder. A name that already ends in .zip gets no second extension.
        return new File(getBackupFolder(), new File(fileName).getName());
    }

    private static void toast(Context context, String message) {
        Context app = context.getApplicationContext();
        // Posted to the main looper because the public methods run off the main thread; the
        // application context keeps no activity alive.
        new Handler(Looper.getMainLooper()).post(() -> Toast.makeText(app, message, Toast.LENGTH_LONG).show());
    }
}
