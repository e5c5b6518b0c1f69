/*
 * Reports user-facing messages and errors for event handlers by showing snackbars and toasts
 * inside coroutines launched in the shared mainScope. The public show methods launch a coroutine
 * and call the protected builders from inside it. Error reports are logged to Firebase first. A
 * network-type exception also switches the API server before the toast is shown. Snackbars attach
 * to the activity's R.id.main_content view, and none is shown once the activity is finishing.
 */
package nl.weldatec.subtitle.downloader.operation

import android.app.Activity
import android.content.Context
import android.widget.TextView
import android.widget.Toast

import com.google.android.material.snackbar.Snackbar

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

import java.net.SocketException
import java.net.SocketTimeoutException
import java.net.UnknownHostException

import nl.weldatec.subtitle.downloader.R
import nl.weldatec.subtitle.downloader.hilt.ContextModule
import nl.weldatec.subtitle.downloader.service.AdService
import nl.weldatec.subtitle.downloader.service.AdService_
import nl.weldatec.subtitle.downloader.util.FirebaseUtility
import nl.weldatec.subtitle.downloader.util.PrefUtils

abstract class EventHandler(@JvmField var prefUtils: PrefUtils, @JvmField var adService: AdService, private val mainScope: CoroutineScope) {
    companion object {
        /** The shared instances that the no-argument constructors of the AndroidAnnotations subclasses (`*_`) start from. */
        @JvmStatic protected fun aaPrefUtils(): PrefUtils = PrefUtils.getInstance_(ContextModule.context())
        @JvmStatic protected fun aaAdService(): AdService = AdService_.getInstance_(ContextModule.context())
    }

    /**
     * Builds a snackbar without showing it. text must be non-null, because text!! throws on null,
     * and the activity layout must contain R.id.main_content.
     */
    protected fun makeSnackBar(context: Activity, text: String?, length: Int, showRemoveAddButton: Boolean): Snackbar {
        val snackBar = Snackbar.make(context.findViewById(R.id.main_content), text!!, length)
        // With the button, the 4000 ms duration overrides the length passed in.
        if (showRemoveAddButton) {
            snackBar
                    .setDuration(4000)
                    .setAction("Remove ads") { adService.showRemoveAddsPurchase(context) }
        }

        // Allows up to three lines of text in place of the snackbar's shorter default.
        snackBar.view.findViewById<TextView>(R.id.snackbar_text).maxLines = 3
        return snackBar
    }

    /**
     * Logs the message and exception, then shows a toast. Because showToast launches its own
     * coroutine, the toast is queued from inside this one.
     */
    protected open fun showError(context: Activity?, message: String, e: Exception?) {
        mainScope.launch {
            FirebaseUtility.logMessage("Error in handling event:$message", "EventHandler")
            FirebaseUtility.logError(e, message, "EventHandler")
            // These three types mark a connection failure, so the next request goes to the other
            // API server and the user gets a connectivity hint.
            if (e is SocketException || e is SocketTimeoutException || e is UnknownHostException) {
                prefUtils.switchApiServer()
                showToast(context, message + "\nPlease check your internet connection")
            } else {
                showToast(context, message)
            }
        }
    }

    open fun showLongSnackbar(context: Activity, text: String?, showRemoveAddButton: Boolean) {
        mainScope.launch {
            showSnackBar(context, text, Snackbar.LENGTH_LONG, showRemoveAddButton)
        }
    }

    /**
     * Returns the snackbar that was shown, or null when the activity is finishing and nothing was
     * shown.
     */
    protected fun showSnackBar(context: Activity, text: String?, length: Int, showRemoveAddButton: Boolean): Snackbar? {
        if (!context.isFinishing) {
            val snackbar = makeSnackBar(context, text, length, showRemoveAddButton)
            snackbar.show()
            return snackbar
        }
        return null
    }

    open fun showSnackbar(context: Activity, text: String?, showRemoveAddButton: Boolean) {
        mainScope.launch {
            showSnackBar(context, text, Snackbar.LENGTH_SHORT, showRemoveAddButton)
        }
    }

    /**
     * Shows a snackbar the caller already built, for example through makeSnackBar.
     */
    open fun showSnackbar(snackbar: Snackbar) {
        mainScope.launch {
            snackbar.show()
        }
    }

    protected open fun showToast(context: Context?, text: String?) {
        mainScope.launch {
            // Any context that is not an Activity always gets the toast, and an activity gets it
            // only while it is not finishing.
            if (context !is Activity || !context.isFinishing) {
                Toast.makeText(context, text, Toast.LENGTH_LONG).show()
            }
        }
    }
}
