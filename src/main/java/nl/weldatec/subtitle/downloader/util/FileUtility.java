/*
 * Decides where downloaded subtitle bytes can be written and writes them. createCustomFile chooses
 * between keeping a plain file, a Storage Access Framework document tree and a MediaStore entry.
 * writeByteArrayToFile tries a direct file write first and falls back to writeUsingMediaStore,
 * which finds or creates a document through getDocumentFileFromUri or inserts a MediaStore row.
 * Other helpers map Files on a secondary SD card to DocumentFiles (getDocumentFile, delete), turn
 * content URIs back into paths or path into URIs (getPath, getUri), and launch a video player.
 * Shared state is the stored SD card root URI and the download location and type preferences.
 */
package nl.weldatec.subtitle.downloader.util;

import android.Manifest;
import android.app.Activity;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.sqlite.SQLiteConstraintException;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.documentfile.provider.DocumentFile;

import com.google.android.material.snackbar.Snackbar;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import nl.weldatec.subtitle.downloader.R;
import nl.weldatec.subtitle.downloader.model.CustomDocumentFile;
import nl.weldatec.subtitle.downloader.model.CustomFile;
import nl.weldatec.subtitle.downloader.model.CustomMediaStoreFile;
import nl.weldatec.subtitle.downloader.model.DownloadLocation;
import nl.weldatec.subtitle.downloader.pref.SharedPrefs_;

import org.apache.commons.io.FileUtils;
import org.apache.commons.io.FilenameUtils;
import org.apache.commons.io.IOUtils;
import org.apache.commons.lang.StringUtils;

public class FileUtility {

    /**
     * Built once when the class loads. createCustomFile matches against these two strings by exact
     * equality, so a subfolder of either location does not count as allowed.
     */
    private static final List<String> ALLOWED_LOCATIONS = Arrays.asList(
            FolderUtility.getDownloadLocation(),
            FolderUtility.getMediaStoreLocation()
    );
    /**
     * Returns mediaFile unchanged unless it wraps a java.io.File whose parent is missing or not
     * writable, or, above Q, is outside ALLOWED_LOCATIONS (a file on the SD card with a granted tree stays
     * unchanged too: CustomLocalFile writes through the tree). Returns null when a document target is
     * configured but cannot be opened or written.
     */
    public static CustomFile createCustomFile(CustomFile mediaFile, Context context){
        if(mediaFile.getFile() instanceof File) {
            CustomFile folder = mediaFile.getParentFile();
            // The parent's absolute path must equal an allowed location exactly, so on SDK levels
            // above Q a file in a subfolder of an allowed folder is redirected even when that
            // subfolder is writable.
            if(folder == null || !((File) folder.getFile()).canWrite() || (Build.VERSION.SDK_INT > Build.VERSION_CODES.Q && !ALLOWED_LOCATIONS.contains(folder.getAbsolutePath()))){
                // Runs before the download-location preference, so a stored SD card root takes
                // priority for files on the external card: the file writes through that tree itself.
                if (SharedPrefs_.getInstance(context).sdCardRootUri().exists() && FolderUtility.isOnExternalCard(mediaFile.getAbsolutePath(), context)) {
                    return mediaFile;
                }
                if (PrefUtils.getInstance().getDownloadLocationType() == DownloadLocation.LOCAL_DOCUMENT) {
                    DocumentFile file;
                    try {
                        // The download location preference holds the tree URI string in this mode;
                        // any exception from parsing or opening it is turned into null below.
                        file = DocumentFile.fromTreeUri(context, Uri.parse(PrefUtils.getInstance().getDownloadLocation()));
                        if(file == null || !file.canWrite()){
                            return null;
                        }
                    }catch (Exception e){
                        return null;
                    }
                    return new CustomDocumentFile(file, mediaFile.getName(), mediaFile.getAbsolutePath());
                }
                // Every location type other than LOCAL_DOCUMENT ends here, keeping the same name
                // and path for the MediaStore entry.
                return new CustomMediaStoreFile(mediaFile.getName(), mediaFile.getAbsolutePath());
            }
        }
        return mediaFile;
    }

    /**
     * @param path The extension SD card path
     * @param file The file on ext SD card to delete.
     */
    public static void delete(Context context, String path, File file) {
        // path is a tree URI string for the card root, not a filesystem path.
        DocumentFile extDocFile = DocumentFile.fromTreeUri(context, Uri.parse(path));

        // Walk down the tree following the path segments of the file.
        String[] parts = file.getPath().split("\\/");
        // Index 3 skips the leading segments: "/storage/ABCD-1234/Movies/a.srt" splits into "",
        // "storage", "ABCD-1234", "Movies", "a.srt", so the walk starts at "Movies", relative to
        // the card root.
        for (int i = 3; i < parts.length; i++) {
            // Once a segment is not found, extDocFile stays null for the rest of the loop and
            // nothing is deleted.
            if(extDocFile != null){
                extDocFile = extDocFile.findFile(parts[i]);
            }
        }

        // The MediaStore row matching the absolute path is removed only after the document delete
        // succeeded, so the index is not cleared for a file still on disk; the count of deleted
        // rows is ignored.
        if (extDocFile != null && extDocFile.delete()) {
            // File deleted successfully.
            final String where = MediaStore.MediaColumns.DATA + "=?";
            final String[] selectionArgs = new String[] {
                    file.getAbsolutePath()
            };
            final ContentResolver contentResolver = context.getContentResolver();
            final Uri filesUri = MediaStore.Files.getContentUri("external");
            contentResolver.delete(filesUri, where, selectionArgs);
        }
    }

    /**
     * Convert a {@link File} to a {@link DocumentFile}.
     * Only works for the external sd card location
     *
     * @param file The file to convert.
     * @param context The context.
     * @return A {@link DocumentFile}.
     */
    public static DocumentFile getDocumentFile(final File file, final Context context) {
        // Null when the canonical path starts with none of the secondary-volume roots from
        // getExtSdCardPaths.
        final String baseFolder = getExtSdCardFolder(file, context);
        if (baseFolder == null) {
            return null;
        }

        //result
        String relativePath;

        try {
            final String fullPath = file.getCanonicalPath();
            // The card root plus one separator is cut off: base "/storage/X" and file
            // "/storage/X/Movies/a.srt" give "Movies/a.srt".
            relativePath = fullPath.length() > baseFolder.length() ? fullPath.substring(baseFolder.length() + 1) : baseFolder;
        } catch (final IOException e) {
            return null;
        }

        // Without a stored SD card root URI there is no tree to walk, so the method returns null.
        SharedPrefs_.StringPrefField uri = SharedPrefs_.getInstance(context).sdCardRootUri();
        if(!uri.exists()){
            return null;
        }

        DocumentFile fileAsDocumentFile;

        DocumentFile treeDocumentFile = DocumentFile.fromTreeUri(context, Uri.parse(uri.get()));

        if (treeDocumentFile == null) {
            return null;
        }

        File treeDocumentFileAsFile = new File(baseFolder);

        // When the granted tree's name differs from the card folder's last segment, the walk uses
        // only the file name and places the file directly in the tree root.
        if (!StringUtils.equals(treeDocumentFile.getName(), treeDocumentFileAsFile.getName())) {
            relativePath = file.getName();
        }

        fileAsDocumentFile = treeDocumentFile;

        String[] parts = relativePath.split("\\/");

        // Walks the relative path from the tree root, creating each missing middle segment as a
        // directory and a missing last segment as a file with MIME type "image"; any failed lookup
        // or create returns null.
        for (int i = 0; i < parts.length; i++) {
            DocumentFile nextDocument = fileAsDocumentFile.findFile(parts[i]);

            if (nextDocument == null) {
                if (i < parts.length - 1) {
                    nextDocument = fileAsDocumentFile.createDirectory(parts[i]);
                } else {
                    nextDocument = fileAsDocumentFile.createFile("image", parts[i]);
                }
            }
            fileAsDocumentFile = nextDocument;

            if (fileAsDocumentFile == null) {
                return null;
            }
        }
        return fileAsDocumentFile;
    }

    /**
     * Get a DocumentFile corresponding to the given file (for writing on ExtSdCard). If the file is not
     * existing, it is created.
     *
     * @param treeUri The URI for the external SD card
     * @param path The path on the SD card
     * @return The DocumentFile
     */
    public static DocumentFile getDocumentFileFromUri(String treeUri, String path, Context context) {
        if (treeUri == null || treeUri.isEmpty() || path == null || path.isEmpty()) {
            return null;
        }

        // Start with the treeUri
        try {
            // Any exception during the walk is logged and turned into null by the catch below.
            DocumentFile fileAsDocumentFile = DocumentFile.fromTreeUri(context, Uri.parse(treeUri));
            if (fileAsDocumentFile == null || !fileAsDocumentFile.isDirectory()) {
                return null;
            }

            // Split the path into its segments
            String[] parts = path.split("\\/");

            // Navigate through the path (skip the last element which is the file name)
            for (int i = 0; i < parts.length - 1; i++) {
                // Empty segments from a leading or doubled slash are skipped, so "/Movies//a.srt"
                // walks only "Movies".
                if (parts[i].isEmpty()) continue;

                DocumentFile nextDocument = fileAsDocumentFile.findFile(parts[i]);
                if (nextDocument == null) {
                    // If directory doesn't exist, try to create it
                    nextDocument = fileAsDocumentFile.createDirectory(parts[i]);
                }

                // A segment that exists as a file rather than a directory stops the walk with null
                // instead of descending into it.
                if (nextDocument == null || !nextDocument.isDirectory()) {
                    return null;
                }

                fileAsDocumentFile = nextDocument;
            }

            // Return the parent directory if no file name is specified
            String fileName = parts[parts.length - 1];
            if (fileName.isEmpty()) {
                return fileAsDocumentFile;
            }

            // Get or create the file with the specified name
            DocumentFile existingFile = fileAsDocumentFile.findFile(fileName);
            // An existing document with that name is returned as it is, so no second document with
            // the same name is created.
            if (existingFile != null) {
                return existingFile;
            }

            String mimeType = getMimeType(fileName);

            // Create the file with the MIME type derived from its extension
            return fileAsDocumentFile.createFile(mimeType, fileName);
        } catch (Exception e) {
            FirebaseUtility.logError(e, "Error creating DocumentFile from URI: " + treeUri, "FileUtility");
            return null;
        }
    }

    /**
     * A plain string prefix test on the canonical path; the first listed root that matches wins.
     */
    private static String getExtSdCardFolder(final File file, final Context context) {
        final List<String> extSdCardPaths = getExtSdCardPaths(context);

        try {
            for (final String path : extSdCardPaths) {
                if (file.getCanonicalPath().startsWith(path)) {
                    return path;
                }
            }
        } catch (IOException e) {
            return null;
        }
        return null;
    }

    /**
     * @return A list of external SD card paths.
     */
    public static List<String> getExtSdCardPaths(Context context) {
        final List<String> paths = new ArrayList<>();
        // A null context yields an immutable empty list, unlike the mutable list built below.
        if(context == null){
            return Collections.emptyList();
        }
        List<File> externalFilesDirs;
        try {
            // Any Throwable, not only Exception, is logged and ends in an empty list.
            externalFilesDirs = Arrays.asList(context.getExternalFilesDirs("external"));
        }catch (Throwable t){
            FirebaseUtility.logMessage("Could not get external dirs", "FileUtility");
            FirebaseUtility.logError(t, "", "FileUtility");
            return Collections.emptyList();
        }
        for (final File file : externalFilesDirs) {
            if (file == null) {
                continue;
            }
            // The entry equal to getExternalFilesDir is the primary volume, so the result lists
            // only secondary volumes.
            if (file.equals(context.getExternalFilesDir("external"))) {
                continue;
            }
            // The root is cut before "/Android/data":
            // "/storage/ABCD-1234/Android/data/pkg/files/external" gives "/storage/ABCD-1234";
            // entries without that segment are dropped.
            final int index = file.getAbsolutePath().lastIndexOf("/Android/data");
            if (index >= 0) {
                String path = file.getAbsolutePath().substring(0, index);
                try {
                    path = new File(path).getCanonicalPath();
                } catch (IOException e) {
                    // Keep non-canonical path.
                }
                paths.add(path);
            }
        }
        return paths;
    }

    private static String getMimeType(String fileName) {
        // Suffix checks are case-sensitive, so "A.SRT" falls through to
        // "application/octet-stream".
        if (fileName.endsWith(".srt")) {
            return "text/plain";
        } else if (fileName.endsWith(".vtt")) {
            return "text/plain";
        } else if (fileName.endsWith(".sub")) {
            return "text/plain";
        } else if (fileName.endsWith(".ass") || fileName.endsWith(".ssa")) {
            return "text/plain";
        } else if (fileName.endsWith(".pdf")) {
            return "application/pdf";
        } else if (fileName.endsWith(".mp4") || fileName.endsWith(".mkv") || fileName.endsWith(".avi")) {
            return "video/*";
        }
        return "application/octet-stream"; // Unknown MIME type
    }

    /**
     * Get a file path from a Uri. This will get the the path for Storage Access
     * Framework Documents, as well as the _data field for the MediaStore and
     * other file-based ContentProviders.
     *
     * @param uri The Uri to query.
     * @param context The Context.
     */
    public static String getPath(final Uri uri, final Context context) {
        // v starts as the input and is replaced by the URI actually queried; every fallback
        // returns v's raw path.
        Uri v = uri;
        String selection = null;
        String[] selectionArgs = null;
        try {
            // DocumentProvider
            if (DocumentsContract.isTreeUri(uri)) {
                if (isExternalStorageDocument(uri)) {
                    final String docId = DocumentsContract.getTreeDocumentId(uri);
                    // A tree id such as "primary:Movies/Subs" maps to the external storage
                    // directory plus "/Movies/Subs"; any other volume id maps to
                    // FolderUtility.getSecondaryStorage instead.
                    final String[] split = docId.split(":");
                    final String type = split[0];

                    String fullPath = "primary".equals(type) ? Environment.getExternalStorageDirectory() + "" : FolderUtility.getSecondaryStorage(context) + "";
                    if(split.length > 1) {
                        fullPath = fullPath + "/" + split[1];
                    }
                    return fullPath;
                }
            }

            // DownloadsProvider
            if (isDownloadsDocument(uri)) {
                // A downloads URI that is not a document URI returns its tree document id directly
                // as the path.
                if(!DocumentsContract.isDocumentUri(context, uri)){
                    return DocumentsContract.getTreeDocumentId(uri);
                }
                final String id = DocumentsContract.getDocumentId(uri);
                // Numeric ids become a public_downloads content URI; a non-numeric id without the
                // "raw:" prefix makes Long.valueOf throw, which the outer catch turns into the raw
                // path.
                if (!id.startsWith("raw:")) {
                    v = ContentUris.withAppendedId(
                            Uri.parse("content://downloads/public_downloads"), Long.valueOf(id));
                }else{
                    // "raw:/storage/emulated/0/Download/a.srt" yields
                    // "/storage/emulated/0/Download/a.srt".
                    return id.replaceFirst("raw:", "");
                }
            } else if (DocumentsContract.isDocumentUri(context, uri) && isMediaDocument(uri)) {
                // MediaProvider
                final String docId = DocumentsContract.getDocumentId(uri);
                final String[] split = docId.split(":");
                final String type = split[0];

                // An unknown type leaves v as the document URI, which is still queried with the
                // _id selection below.
                switch (type) {
                    case "image":
                        v = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                        break;
                    case "video":
                        v = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
                        break;
                    case "audio":
                        v = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
                        break;
                }

                selection = "_id=?";
                // For the document id "video:42" the selection argument is "42".
                selectionArgs = new String[] {
                        split[1]
                };
            }

            // MediaStore (and general)
            if ("content".equalsIgnoreCase(v.getScheme())) {
                final String[] projection = {
                        MediaStore.MediaColumns.DATA
                };
                Cursor cursor;

                try {
                    cursor = context.getContentResolver().query(v, projection, selection, selectionArgs,
                            null);
                    // Try-with-resources closes the cursor; an exception from the query is only
                    // logged and falls through to the final error log and raw path.
                    try (Cursor c = cursor) {
                        if (c != null && c.moveToFirst()) {
                            final int column_index = c.getColumnIndexOrThrow(MediaStore.MediaColumns.DATA);
                            return c.getString(column_index);
                        }
                    }
                } catch (Exception e) {
                    Log.e("on getPath", "Exception", e);
                }
            } else if ("file".equalsIgnoreCase(v.getScheme())) {
                // File (not-media)
                return v.getPath();
            }
        }catch (Exception e){
            FirebaseUtility.logError(e, "Error while trying to determine the path from documents uri", "FileUtility");
            return v.getPath();
        }
        // Reached when a content query returns no row, or when the scheme is neither content nor
        // file.
        FirebaseUtility.logError(new IllegalStateException("Could not determine the exact document uri path for: " + v.toString()), "Could not determine the exact document uri path for: " + v.toString(), "FileUtility");
        return v.getPath();
    }

    public static Uri getUri(String mediaFilePath, Context context) {
        Uri uri;
        // Q and later use the volume-named collection URI, older releases the legacy constant;
        // both are used as the base for the returned id URI.
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            uri = MediaStore.Video.Media.getContentUri(MediaStore.VOLUME_EXTERNAL);
        }else{
            uri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
        }
        String[] projection = new String[] {
                MediaStore.Video.VideoColumns._ID,
                MediaStore.Video.VideoColumns.TITLE,
                MediaStore.Video.VideoColumns.TAGS,
                MediaStore.Video.VideoColumns.DESCRIPTION
        };
        String[] selectionArgs = new String[]{mediaFilePath};

        // Matches the DATA column exactly against the given path; when several rows match, the
        // first by title order wins.
        Cursor itemCursor = context.getContentResolver().query(uri,
                projection,
                MediaStore.MediaColumns.DATA + "=?", // match on the file path
                selectionArgs,
                MediaStore.Video.VideoColumns.TITLE // order by title
        );
        if (itemCursor.getCount() > 0) {
            itemCursor.moveToFirst();
            // Column 0 is _ID, the first entry of the projection.
            return ContentUris.withAppendedId(uri,  itemCursor.getLong(0));
        }
        return null;
    }

    private static boolean isDownloadsDocument(Uri uri) {
        return "com.android.providers.downloads.documents".equals(uri.getAuthority());
    }

    private static boolean isExternalStorageDocument(Uri uri) {
        return "com.android.externalstorage.documents".equals(uri.getAuthority());
    }

    private static boolean isMediaDocument(Uri uri) {
        return "com.android.providers.media.documents".equals(uri.getAuthority());
    }

    public static void playFile(final Context context, CustomFile path) {
        final Intent intent = new Intent(Intent.ACTION_VIEW);
        // The stored absolute path is parsed as the intent's URI as it is.
        intent.setDataAndType(Uri.parse(path.getAbsolutePath()), "video/*");

        // First: try VLC
        intent.setPackage("org.videolan.vlc");
        PackageManager pm = context.getPackageManager();
        // Each attempt checks for a resolvable activity before startActivity, so no attempt starts
        // an intent that nothing can handle.
        if(pm.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY).size() > 0){
            context.startActivity(intent);
            return;
        }

        // VLC not found: try any app
        intent.setPackage(null);
        if(pm.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY).size() > 0){
            context.startActivity(intent);
            return;
        }

        // No app found: show message
        if (context instanceof Activity) {
            Snackbar snackbar = Snackbar.make(
                    ((Activity) context).findViewById(R.id.main_content),
                    "No video applications found, please install VLC from the Play Store",
                    Snackbar.LENGTH_LONG
            );

            snackbar.setAction("Install VLC", new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    MarketUtility.openMarket(context, "org.videolan.vlc");
                }
            });

            snackbar.show();
        } else {
            // Fallback toast if no activity context
            Toast.makeText(
                    context,
                    "No video applications found, please install VLC from the Play Store",
                    Toast.LENGTH_LONG
            ).show();
        }
    }

    /**
     * Returns the path actually written, which may differ from subtitleFile when the MediaStore
     * fallback renames or relocates it.
     */
    public static String writeByteArrayToFile(File subtitleFile, byte[] data, Context context) throws IOException {
        try {
            FileUtils.writeByteArrayToFile(subtitleFile, data);
            return subtitleFile.getAbsolutePath();
        }catch (Exception e){
            FirebaseCrashlytics instance = FirebaseCrashlytics.getInstance();
            instance.log("Could not using the writeByteArraytoFile method, now trying with the MediaStore");
            try {
                return writeUsingMediaStore(context, subtitleFile.getName(), data, subtitleFile.getAbsolutePath(), 0);
            }catch (Exception e2){
                instance.recordException(e2);
                // These diagnostics (permission result, stored SD root URI or "MISSING", SDK
                // level) go to Crashlytics and Analytics only after both write attempts failed.
                int writePermission = ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE);
                instance.log("Permission for WRITING: " + writePermission);
                String sdCardRootUri = SharedPrefs_.getInstance(context).sdCardRootUri().getOr("MISSING");
                instance.log("Also MediaStore writing failed, persist uri: " + sdCardRootUri);
                try {
                    Bundle bundle = new Bundle();
                    bundle.putInt("WritePermission", writePermission);
                    bundle.putString("SdCardRootUri", sdCardRootUri);
                    bundle.putInt("AndroidVersion", Build.VERSION.SDK_INT);
                    FirebaseAnalytics.getInstance(context).logEvent("FileWriteFailed", bundle);
                }catch (Exception logException){
                    FirebaseUtility.logError(logException, "", "FileUtility");
                }
                // The MediaStore failure is rethrown, not the first exception from the direct
                // write.
                throw e2;
            }
        }
    }

    /**
     * Writes bytes using MediaStore API
     *
     * @param context      Android context
     * @param path         The path on the SD card
     * @param toBytesArray The data as byte array
     * @param absolutePath Absolute path
     * @param attempt      Number of retries already done after a name conflict
     * @return written path
     * @throws IOException If an error occurred or writing could not be verified
     */
    public static String writeUsingMediaStore(Context context, String path, byte[] toBytesArray, String absolutePath, int attempt) throws IOException {
        DocumentFile fileFromUri = null;
        if (absolutePath.startsWith("content://")) {
            fileFromUri = FileUtility.getDocumentFileFromUri(absolutePath, path, context);
        } else if (PrefUtils.getInstance().getDownloadLocationType() == DownloadLocation.LOCAL_DOCUMENT) {
            fileFromUri = FileUtility.getDocumentFileFromUri(PrefUtils.getInstance().getDownloadLocation(), path, context);
        }
        Uri uri = null;
        ContentResolver resolver = context.getContentResolver();
        ContentValues contentValues = new ContentValues();
        // path serves as both display name and title, so the retry rename below changes both.
        contentValues.put(MediaStore.Video.Media.DISPLAY_NAME, path);
        contentValues.put(MediaStore.Video.Media.TITLE, path);

        if (fileFromUri != null) {
            uri = fileFromUri.getUri();
        } else {
            // From R on, the reported path is the media store location plus the name, and
            // RELATIVE_PATH places the row under Movies; earlier releases report the download
            // location.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                absolutePath = FolderUtility.getMediaStoreLocation() + "/" + path;
                contentValues.put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_MOVIES);
            } else {
                absolutePath = FolderUtility.getDownloadLocation() + "/" + path;
            }
            try {
                uri = resolver.insert(MediaStore.Files.getContentUri("external"), contentValues);
                if (uri == null) {
                    throw new IllegalStateException("Uri is null when trying to insert using media store, trying with write byte array");
                }
            } catch (SQLiteConstraintException e) {
                if (attempt < 5) {
                    return writeUsingMediaStore(context, FilenameUtils.removeExtension(path) + ".." + FilenameUtils.getExtension(path), toBytesArray, absolutePath, attempt + 1);
                }
                throw e;
            } catch (Exception e) {
                if (uri != null) {
                    resolver.delete(uri, null, null);
                }
                try {
                    // When the insert fails for any other reason, the bytes are written straight
                    // to the computed absolutePath instead.
                    FileUtils.writeByteArrayToFile(new File(absolutePath), toBytesArray);
                    return absolutePath;
                } catch (IOException io) {
                    // Below R the IOException from this write is rethrown; from R on the earlier
                    // MediaStore exception is rethrown instead.
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
                        FirebaseUtility.logError(io, "Could not write using byte array after media store failed" + absolutePath, "FileUtility");
                        throw io;
                    }
                    FirebaseUtility.logError(e, "Could not write sub using MediaStore API for: " + absolutePath, "FileUtility");
                    throw e;
                }
            }
        }

        try (OutputStream out = resolver.openOutputStream(uri)) {
            // openOutputStream may return null, which is turned into an IOException naming the
            // path.
            if (out == null) {
                throw new IOException("Failed to open output stream for: " + absolutePath);
            }
            IOUtils.write(toBytesArray, out);
            String resolvedAbsolutePath = DocumentPathUtils.resolvePath(uri);
            // A resolved path under "/data" is ignored and the computed absolutePath returned;
            // "/sdcard/Movies/a.srt" would come back as "/external/Movies/a.srt".
            if (resolvedAbsolutePath != null && !resolvedAbsolutePath.startsWith("/data")) {
                // Prefer the resolved path, with /sdcard mapped to /external.
                return resolvedAbsolutePath.replace("/sdcard", "/external");
            }
            return absolutePath;
        }
    }
}
