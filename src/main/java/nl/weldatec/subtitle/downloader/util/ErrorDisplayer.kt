/*
 * Displays Error messages as toasts from any thread by launching onto the main dispatcher in its
 * scope. Instances come either through injection or from getInstance, which lazily builds one
 * shared instance for the process.
 */
package nl.weldatec.subtitle.downloader.util

import android.content.Context
import android.widget.Toast
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import nl.weldatec.subtitle.downloader.activities.MyApplication
import nl.weldatec.subtitle.downloader.util.Error

/**
 * Shows an Error's message to the user as a long toast on the main thread.
 */
open class ErrorDisplayer @JvmOverloads @Inject constructor(
    context: Context,
    private val mainScope: CoroutineScope = MainScope()
) {
    /**
     * Only the application context is kept, so a pending toast keeps no activity alive.
     */
    private val context: Context = context.applicationContext

    open fun showError(error: Error) {
        // A null, empty or whitespace-only message shows "Unknown error".
        val message = error.message?.takeIf { it.isNotBlank() } ?: "Unknown error"
        mainScope.launch(Dispatchers.Main) {
            Toast.makeText(context, message, Toast.LENGTH_LONG).show()
        }
    }

    companion object {
        @Volatile
        private var instance: ErrorDisplayer? = null

        @JvmStatic
        fun getInstance(): ErrorDisplayer = instance ?: synchronized(this) {
            instance ?: ErrorDisplayer(
                MyApplication.appContext ?: throw IllegalStateException("Application context not ready")
            ).also { instance = it }
        }
    }
}
