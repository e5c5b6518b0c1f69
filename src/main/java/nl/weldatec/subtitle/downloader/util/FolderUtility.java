/*
 * Resolves storage paths and records folders the user grants through the Storage Access Framework.
 * Download and media paths are built from the primary external storage root, and the SD card root
 * is the first entry from FileUtility.getExtSdCardPaths, which hasExternalSdCard, isOnExternalCard
 * and humanReadablePath all depend on. A picked tree URI goes either to
 * persistDownloadLocationUri, which stores it as the download location, or to
 * saveExternalSdCardUri, which first checks it against the SD card root. A rejected pick raises a
 * failure count and reopens the picker dialog until PrefUtils reports the limit, and dialogs and
 * pickers open only from a FileExplorerActivity.
 */
package nl.weldatec.subtitle.downloader.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.widget.Toast;

import androidx.documentfile.provider.DocumentFile;

import java.io.File;
import java.util.List;

import nl.weldatec.subtitle.downloader.activities.FileExplorerActivity;
import nl.weldatec.subtitle.downloader.dialog.SelectExternalSdCardDialog;
import nl.weldatec.subtitle.downloader.model.DownloadLocation;
import nl.weldatec.subtitle.downloader.pref.SharedPrefs_;

import org.apache.commons.lang.StringUtils;

public class FolderUtility {

    /**
     * The persistable grant flag lets the returned tree URI later be passed to
     * takePersistableUriPermission, as both save methods below do.
     */
    public static Intent createOpenDocumentTreeIntent() {
        Intent i = new Intent(Intent.ACTION_OPEN_DOCUMENT_TREE);
        i.addFlags(
                Intent.FLAG_GRANT_READ_URI_PERMISSION
                        | Intent.FLAG_GRANT_WRITE_URI_PERMISSION
                        | Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION);
        return i;
    }

    public static String getDownloadLocation() {
        return Environment.getExternalStorageDirectory().getAbsolutePath() + "/" + Environment.DIRECTORY_DOWNLOADS;
    }

    /**
     * Below API 30 this equals getDownloadLocation; from API 30 on it points at the Movies folder
     * of primary storage.
     */
    public static String getMediaStoreLocation() {
        if (Build.VERSION.SDK_INT < 30) {
            return getDownloadLocation();
        } else {
            return Environment.getExternalStorageDirectory().getAbsolutePath() + "/" + Environment.DIRECTORY_MOVIES;
        }
    }

    /**
     * Only the first SD card path is used, and null means none was found, which is what
     * hasExternalSdCard and the other callers test for.
     */
    public static String getSecondaryStorage(Context context) {
        List<String> path = FileUtility.getExtSdCardPaths(context);
        if (!path.isEmpty()) {
            return path.get(0);
        }
        return null;
    }

    public static boolean hasExternalSdCard(Context context) {
        return getSecondaryStorage(context) != null;
    }

    /**
     * Plain substring replacement, so every occurrence is swapped, e.g. with a root of
     * "/storage/emulated/0", the path "/storage/emulated/0/Download/a.srt" becomes
     * "/internal/Download/a.srt".
     */
    public static String humanReadablePath(Activity activity, String path) {
        //main storage
        path = path.replace(Environment.getExternalStorageDirectory().getAbsolutePath(), "/internal");
        String secondaryStorage = getSecondaryStorage(activity);
        if (secondaryStorage != null)
            path = path.replace(secondaryStorage, "/external"); // second storage
        return path;
    }

    /**
     * Each rejected pick counts as a failure, and once PrefUtils reports the limit the dialog is
     * no longer shown again.
     */
    private static void increaseFailureAndShowDialog(Activity activity) {
        PrefUtils prefUtils = PrefUtils.getInstance();
        prefUtils.increaseFailuresSdCardPermission();
        if (!prefUtils.reachedLimitSdCardPermission()) {
            showSelectExternalSdCardDialog(activity);
        }
    }

    /**
     * A plain prefix match, so a null path or a missing SD card gives false.
     */
    public static boolean isOnExternalCard(String path, Context context) {
        String externalPath = getSecondaryStorage(context);
        if (externalPath == null || path == null) {
            return false;
        }
        return path.startsWith(externalPath);
    }

    /**
     * @return the full path of the uri
     */
    public static String persistDownloadLocationUri(Activity context, Uri uri) {
        // Permission is taken before anything is saved, so if this call throws, nothing is stored
        // and the exception reaches the caller.
        context.getContentResolver().takePersistableUriPermission(uri, Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        FirebaseUtility.logMessage("Saving persistable uri for download location, version android: " + Build.VERSION.SDK_INT, "FolderUtility");
        PrefUtils.getInstance().setDownloadLocation(uri.toString());
        PrefUtils.getInstance().setDownloadLocationType(DownloadLocation.LOCAL_DOCUMENT);
        // The returned value is the file path resolved by FileUtility.getPath, not the URI string
        // that was stored.
        return FileUtility.getPath(uri, context);
    }

    public static void saveExternalSdCardUri(Uri uri, Activity context) {
        String externalSdCardRoot = FolderUtility.getSecondaryStorage(context);
        // Without a known SD card root there is nothing to compare against, so the pick is only
        // logged and dropped.
        if (externalSdCardRoot == null) {
            FirebaseUtility.logMessage("No secondary storage found so not saving the external sd card uri", "FolderUtility");
            return;
        }
        File mExternalRootSd = new File(externalSdCardRoot);
        //we need to make sure that the selected file uri is the root of the external sd card and not a child
        DocumentFile document = DocumentFile.fromTreeUri(context, uri);
        //show the error for Android below API 30
        if(!(Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) && document != null && !StringUtils.equals(document.getName(), mExternalRootSd.getName())) {
            // Below API 30 the tree's name must equal the last segment of the SD root, e.g. root
            // "/storage/1234-5678" needs a tree named "1234-5678", and a null document skips this
            // check; from API 30 the resolved path need only start with the root, so any folder on
            // the card passes.
            FirebaseUtility.logMessage("You did not select the root of the external SD-card, please try again", "FolderUtility");
            Toast.makeText(context, "You did not select the root of the external SD-card, please try again", Toast.LENGTH_SHORT).show();
            increaseFailureAndShowDialog(context);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R && !StringUtils.startsWith(FileUtility.getPath(uri, context), externalSdCardRoot)) {
            FirebaseUtility.logMessage("You did not select the external SD-card, please try again", "FolderUtility");
            Toast.makeText(context, "You did not select a folder in the external SD-card, please try again", Toast.LENGTH_SHORT).show();
            increaseFailureAndShowDialog(context);
        } else {
            try {
                // Failures here are counted like rejected picks, but the dialog is not reopened.
                context.getContentResolver().takePersistableUriPermission(uri, Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
                FirebaseUtility.logMessage("Saving persistable uri for external sd card " + Build.VERSION.SDK_INT, "FolderUtility");
                //save root folder of the sdcard
                SharedPrefs_.getInstance(context).sdCardRootUri().put(uri.toString());
            } catch (Exception e) {
                FirebaseUtility.logMessage("Could not take persistable uri permission, build version: " + Build.VERSION.SDK_INT, "FolderUtility");
                FirebaseUtility.logError(e, "", "FolderUtility");
                PrefUtils.getInstance().increaseFailuresSdCardPermission();
                Toast.makeText(context, "An error occurred while trying to access your SD-card, please contact the developer.", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Opens the folder picker for the download location; like the SD card picker, only a
     * FileExplorerActivity can launch it.
     */
    public static void setDownloadLocation(Activity activity) {
        if (activity instanceof FileExplorerActivity) {
            ((FileExplorerActivity) activity).launchDownloadLocationDocumentPicker();
        }
    }

    /**
     * Other activities are ignored, and the dialog's action calls launchExternalSdCardPicker on
     * the FileExplorerActivity.
     */
    public static void showSelectExternalSdCardDialog(Activity context) {
        if (context instanceof FileExplorerActivity) {
            FileExplorerActivity fileExplorerActivity = (FileExplorerActivity) context;
            SelectExternalSdCardDialog dialog = new SelectExternalSdCardDialog(context, fileExplorerActivity::launchExternalSdCardPicker);
            dialog.show();
        }
    }
}
