package nl.weldatec.subtitle.downloader.util;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.widget.Toast;

import nl.weldatec.subtitle.downloader.BuildConfig;
import nl.weldatec.subtitle.downloader.R;

public class MailSender {

    /**
     * Opens the mail app with a message to the developer. The address comes from the
     * developer_email string; the user id and versions go into the body to help with support.
     */
    public static void contactDev(Context context, String userId) {
        String address = context.getString(R.string.developer_email);
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + Uri.encode(address)));
        intent.putExtra(Intent.EXTRA_SUBJECT, context.getString(R.string.app_name) + " " + BuildConfig.VERSION_NAME);
        intent.putExtra(Intent.EXTRA_TEXT, "\n\n\nUser id: " + userId + "\nApp version: " + BuildConfig.VERSION_NAME
                + " (" + BuildConfig.VERSION_CODE + ")\nAndroid: " + Build.VERSION.RELEASE + "\nDevice: " + Build.MANUFACTURER + " " + Build.MODEL);
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(context, "No e-mail application found", Toast.LENGTH_LONG).show();
        }
    }
}
