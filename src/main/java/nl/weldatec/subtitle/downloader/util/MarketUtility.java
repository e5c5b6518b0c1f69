package nl.weldatec.subtitle.downloader.util;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public class MarketUtility {

    /**
     * Opens the Play Store for a package name ("org.videolan.vlc") or for the rest of a market://
     * link ("details?id=...", "search?q=..."). Without the Play Store app the web store is used.
     */
    public static void openMarket(Context context, String idOrQuery) {
        String path = idOrQuery.contains("?") ? idOrQuery : "details?id=" + idOrQuery;
        try {
            start(context, Uri.parse("market://" + path));
        } catch (ActivityNotFoundException e) {
            start(context, Uri.parse("https://play.google.com/store/apps/" + path));
        }
    }

    private static void start(Context context, Uri uri) {
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
