/*
 * Dialog that asks the user to give the app write access to an SD card. Its content is built each
 * time show is called. Below Android R it shows a layout whose WebView loads a bundled HTML help
 * page; on R and later it uses a different layout. Cancel records a declined request through
 * PrefUtils and closes the dialog. The positive button runs the caller's onConfirm action and logs
 * an error instead of throwing if that action fails.
 */
package nl.weldatec.subtitle.downloader.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Build;
import android.view.InflateException;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;

import androidx.appcompat.app.AlertDialog;

import nl.weldatec.subtitle.downloader.R;
import nl.weldatec.subtitle.downloader.util.FirebaseUtility;
import nl.weldatec.subtitle.downloader.util.PrefUtils;

public class SelectExternalSdCardDialog extends AlertDialog {

    private final Activity activity;
    private final Runnable onConfirm;

    public SelectExternalSdCardDialog(Activity activity, Runnable onConfirm) {
        super(activity);
        this.activity = activity;
        this.onConfirm = onConfirm;
    }

    /**
     * Runs on every show, so the view, title and buttons are set again each time the dialog is
     * shown.
     */
    private void constructDialog() {
        LayoutInflater inflater = (LayoutInflater) this.activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        try {
            View inflated;
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
                inflated = inflater.inflate(R.layout.select_external_sd_card_root, null);
                WebView webView = inflated.findViewById(R.id.webViewPager);
                webView.loadUrl("file:///android_asset/sd_card_permission.html");
            } else {
                inflated = inflater.inflate(R.layout.select_external_sd_card_folder, null);
            }
            setView(inflated);
        } catch (InflateException e) {
            FirebaseUtility.logError(e, "","SelectExternalSdCardDialog");
        }
        setTitle("Give app write permissions to SD-card ");
        setButton(BUTTON_NEGATIVE, "Cancel", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                FirebaseUtility.logMessage("User pressed cancel when asking for permissions for external sd card",
                        "SelectExternalSdCardDialog");
                // Each cancel increases a stored count of declined SD-card permission requests.
                new PrefUtils(activity).increaseFailuresSdCardPermission();
                dialog.dismiss();
            }
        });
        setButton(BUTTON_POSITIVE, "Ok, let's do it!", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int whichButton) {
                FirebaseUtility.logMessage("Starting activity for retrieving permissions for external sd card",
                        "SelectExternalSdCardDialog");
                // onConfirm runs inside the click handler, and any exception it throws is logged
                // so that it does not escape the handler.
                try {
                    onConfirm.run();
                } catch (Exception e) {
                    FirebaseUtility.logError(e, "Could not show choose external sd card dialog, please contact developer",
                            "SelectExternalSdCardDialog");
                }
            }
        });

    }

    @Override
    public void show() {
        constructDialog();
        super.show();
    }
}
