/*
 * Tells the user that the daily download limit of the subtitle service is reached, and offers a
 * button that opens the service's site in a browser. The content view, title and button are all
 * set in constructDialog, which show runs each time before the dialog is displayed.
 */
package nl.weldatec.subtitle.downloader.dialog

import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.view.InflateException
import android.view.LayoutInflater
import android.view.View
import android.webkit.WebView
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import nl.weldatec.subtitle.downloader.R
import nl.weldatec.subtitle.downloader.util.FirebaseUtility

class OpenSubtitlesRegistrationDialog(private val context: Context) : AlertDialog(context) {
    private fun constructDialog() {
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        try {
            // The page comes from the app's assets and is loaded into the layout's WebView.
            val view: View = inflater.inflate(R.layout.opensubtitles_registration, null)
            val web: WebView = view.findViewById(R.id.webViewPager)
            web.loadUrl("file:///android_asset/opensubtitles_registration.html")
            setView(view)
        } catch (e: InflateException) {
            // An inflation failure is only logged, and the dialog still shows its title and button
            // but no content view.
            FirebaseUtility.logError(e, "", "OpenSubtitlesRegistrationDialog")
        }

        setTitle("Reached daily download limit for OpenSubtitles.com")
        setButton(BUTTON_POSITIVE, "Create account") { _: DialogInterface, _: Int -> onCreateAccountClick() }
    }

    private fun onCreateAccountClick() {
        FirebaseUtility.logMessage("Starting create account OS", "OpenSubtitlesRegistrationDialog")
        try {
            val intent = Intent(Intent.ACTION_VIEW)
            intent.data = Uri.parse("https://www.opensubtitles.com/en/home")
            context.startActivity(intent)
        } catch (e: Exception) {
            Toast.makeText(context, "Could not open website", Toast.LENGTH_SHORT).show()
            FirebaseUtility.logError(e, "Could not open OS website", "OpenSubtitlesRegistrationDialog")
        }
    }

    override fun show() {
        // Because the dialog is built here, each call to show sets the view, title and button
        // again.
        constructDialog()
        super.show()
    }
}
