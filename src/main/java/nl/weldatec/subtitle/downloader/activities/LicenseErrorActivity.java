/*
 * Shows a blocking dialog explaining why the license check failed, chosen by the integer "error"
 * extra. Before that it logs the code, message and Wi-Fi MAC address to Crashlytics and records a
 * non-fatal exception. Code 561 offers the store page or exit, and 291 offers a retry through
 * LicenseCheckerUtil or exit. Any other code shows the "errorMessage" extra with only an exit
 * button. Every dialog is non-cancelable, so the user leaves only through its buttons.
 */
package nl.weldatec.subtitle.downloader.activities;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import nl.weldatec.subtitle.downloader.license.LicenseCheckerUtil;
import nl.weldatec.subtitle.downloader.util.DialogCreator;

public class LicenseErrorActivity extends AppCompatActivity {

  /**
   * Retrieve the MAC address of the current Wi-Fi connection
   *
   * @return the MAC address of the device or ""
   */
  private String getMacAddress() {
    Context context = getApplicationContext();
    String macAddress = "";
    WifiManager wifiMgr = (WifiManager) context.getSystemService(WIFI_SERVICE);
    if (wifiMgr != null) {
      WifiInfo wifiInfo = wifiMgr.getConnectionInfo();
      if (wifiInfo != null) {
        // Replaces the empty default only when both the Wi-Fi manager and its connection info
        // exist.
        macAddress = wifiInfo.getMacAddress();
      }
    }
    return macAddress;
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    final FirebaseCrashlytics firebaseCrashlytics = FirebaseCrashlytics.getInstance();
    int reason;
    String errorMsg;
    // With no extras, getExtras returns null and the call throws; the catch shows a toast and
    // returns, so no dialog is built.
    try {
      // getInt yields 0 for a missing key, and 0 falls to the default branch.
      reason = getIntent().getExtras().getInt("error");
      errorMsg = getIntent().getExtras().getString("errorMessage");
    } catch (Exception e) {
      firebaseCrashlytics.recordException(e);
      firebaseCrashlytics.log("Could not verify license because of errors not being present");
      Toast.makeText(this, "Could not validate license due to unknown issue", Toast.LENGTH_LONG).show();
      return;
    }
    firebaseCrashlytics.log("Could not verify license");
    firebaseCrashlytics.log("License error message: " + errorMsg);
    firebaseCrashlytics.log("License error code: " + reason);
    firebaseCrashlytics.log("License error MAC address: " + getMacAddress());
    // Recorded as a non-fatal exception so each failure shows up with its code even though nothing
    // is thrown.
    firebaseCrashlytics.recordException(new IllegalStateException("License not valid, code: " + reason));
    // Show a dialog matching the license error code
    switch (reason) {
      case 561:
        // App is not licensed
        AlertDialog.Builder alertDialogBuilder = DialogCreator.buildAlertDialog(this);
        alertDialogBuilder.setTitle("Application Not Licensed")
            .setCancelable(false)
            .setMessage("This app does not appear to be valid. Please purchase it from " +
                " Android Market. If this is an error, please contact " +
                "the developer for a correction.")
            .setPositiveButton("Purchase",
                (dialog, id) -> {
                  // The store link is built from this app's own package name.
                  Intent marketIntent =
                      new Intent(Intent.ACTION_VIEW, Uri.parse(
                          "http://market.android.com/details?id=" + getPackageName()));
                  startActivity(marketIntent);
                  // Finishes after starting the store so that returning does not land on this
                  // dialog again.
                  finish();
                })
            .setNegativeButton("Exit",
                (dialog, id) -> finish())
            .show();
        break;
      case 291:
        alertDialogBuilder = DialogCreator.buildAlertDialog(this);
        alertDialogBuilder.setTitle("Could not validate license")
            .setCancelable(false)
            .setMessage("The license could not be validated, make sure you are connected to the internet" +
                " and please try again. If this error keeps popping up, please contact the developer " +
                "for a correction.")
            .setPositiveButton("Retry",
                (dialog, id) -> {
                  // The re-check runs first; the progress dialog is then shown only if this
                  // activity is not already finishing.
                  LicenseCheckerUtil.checkLicense(LicenseErrorActivity.this, true);
                  if (!isFinishing()) {
                    ProgressDialog.show(LicenseErrorActivity.this,
                        "Checking license",
                        "Please wait.."
                    );
                  }
                  // The error dialog is closed whatever the retry outcome, leaving only the
                  // progress dialog visible.
                  dialog.dismiss();
                })
            .setNegativeButton("Exit",
                (dialog, id) -> finish())
            .show();
        break;
      default:
        // errorMsg comes straight from the extra and is shown as given, with only an Exit button.
        alertDialogBuilder = DialogCreator.buildAlertDialog(this);
        alertDialogBuilder.setTitle("Could not verify license due to error")
            .setMessage(errorMsg)
            .setNegativeButton("Exit",
                (dialog, id) -> finish())
            .setCancelable(false)
            .show();
        break;
    }
  }
}
