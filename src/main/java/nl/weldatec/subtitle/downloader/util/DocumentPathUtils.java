/*
 * Turns a Uri into a file path. A file Uri gives its path directly. A content Uri is looked up
 * through the content resolver by reading the MediaStore DATA column. Any other Uri yields null.
 * The lookup uses the application context from MyApplication, not the instance's own context.
 */
package nl.weldatec.subtitle.downloader.util;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import nl.weldatec.subtitle.downloader.activities.MyApplication;

/**
 * Resolves the file-system path behind a content Uri, e.g. a MediaStore row just written.
 */
public class DocumentPathUtils {
    protected final Context context;

    public DocumentPathUtils(Context context) {
        this.context = context;
    }

    /**
     * Returns the path of a file Uri, or the MediaStore DATA column of a content Uri, or null when
     * it cannot be found.
     */
    public static String resolvePath(Uri uri) {
        Context context = MyApplication.Companion.getAppContext();
        if (uri == null) {
            return null;
        }
        if ("file".equalsIgnoreCase(uri.getScheme())) {
            return uri.getPath();
        }
        if (context == null || !"content".equalsIgnoreCase(uri.getScheme())) {
            return null;
        }
        // try-with-resources closes the cursor on every path. A query error, such as a refused
        // permission, is logged and ends in null, as does an empty result.
        try (Cursor cursor = context.getContentResolver().query(uri, new String[]{MediaStore.MediaColumns.DATA}, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                return cursor.getString(0);
            }
        } catch (RuntimeException e) {
            FirebaseUtility.logError(e, "Could not resolve path of " + uri, "DocumentPathUtils");
        }
        return null;
    }
}
