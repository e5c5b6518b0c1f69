/*
 * Keeps the user informed while subtitles are searched for and downloaded, using one shared
 * progress dialog and one shared snackbar. Custom searches and downloads show a blocking,
 * cancelable progress dialog. Other searches show an indefinite snackbar. Follow-up searches on
 * another provider replace the text with a "now trying" message, reusing the same dialog or
 * snackbar when it belongs to the same context or activity. Events that end a search (results,
 * download done, exception, all providers exhausted) call hideAll. The four fields persist across
 * events because the class is a singleton.
 */
package nl.weldatec.subtitle.downloader.operation

import android.app.Activity
import android.app.ProgressDialog
import android.content.Context

import com.google.android.material.snackbar.Snackbar

import javax.inject.Inject
import javax.inject.Named
import javax.inject.Singleton

import kotlinx.coroutines.CoroutineScope

import nl.weldatec.subtitle.downloader.event.DownloadSubtitleCommand
import nl.weldatec.subtitle.downloader.event.MultipleVideosFoundEvent
import nl.weldatec.subtitle.downloader.event.NoSubtitlesFoundEvent
import nl.weldatec.subtitle.downloader.event.NoVideosFoundEvent
import nl.weldatec.subtitle.downloader.event.SearchSubtitlesCommand
import nl.weldatec.subtitle.downloader.event.SearchVideosCommand
import nl.weldatec.subtitle.downloader.event.SubtitleDownloadedEvent
import nl.weldatec.subtitle.downloader.event.SubtitlesFoundEvent
import nl.weldatec.subtitle.downloader.exception.ExceptionEvent
import nl.weldatec.subtitle.downloader.hilt.ContextModule
import nl.weldatec.subtitle.downloader.service.AdService
import nl.weldatec.subtitle.downloader.util.FirebaseUtility
import nl.weldatec.subtitle.downloader.util.PrefUtils

import org.apache.commons.lang.StringUtils
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

@Singleton
open class ProgressDialogHandler @Inject constructor(
    prefUtils: PrefUtils,
    adService: AdService,
    @Named("mainScope") coroutineScope: CoroutineScope
) : EventHandler(prefUtils, adService, coroutineScope) {
    /** For the AndroidAnnotations subclass, which sets its fields itself. */
    constructor() : this(aaPrefUtils(), aaAdService(), ContextModule.mainScope())

    /**
     * Not cleared on dismiss; showProgressDialog relies on isShowing and progressDialogContext to
     * decide whether it can reuse the dialog.
     */
    private var progressDialog: ProgressDialog? = null

    private var snackbar: Snackbar? = null

    /**
     * The context the current dialog was created with, compared by identity so a dialog from
     * another screen is never updated in place.
     */
    private var progressDialogContext: Context? = null

    /**
     * The activity the current snackbar was created for, compared by identity in showSnack.
     */
    private var snackbarActivity: Activity? = null

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMultipleVideosFound(event: MultipleVideosFoundEvent) {
        hideAll()
    }

    /**
     * Search videos methods
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onSearchVideos(event: SearchVideosCommand) {
        var text = "Searching subtitles for: " + event.file.name
        // A non-blank previousProvider means this search is a retry after another provider found
        // nothing, so the message names both providers.
        if (StringUtils.isNotBlank(event.previousProvider)) {
            text = "No subtitles found using: " + event.previousProviderPrettyName + ", now trying a search using: " + event.providerPrettyName
        }
        if (event.isCustomSearch) {
            showProgressDialog(event.activity, text)
        } else {
            //show snack
            showSnack(event.activity, text)
        }
    }

    /**
     * Priority 100 delivers this before lower-priority subscribers of the same event in the same
     * thread mode. MAIN_ORDERED queues it on the main thread even when the event is posted from
     * the main thread.
     */
    @Subscribe(priority = 100, threadMode = ThreadMode.MAIN_ORDERED)
    fun onSearchVideosException(event: ExceptionEvent<*>) {
        hideAll()
    }

    @Subscribe(priority = 100, threadMode = ThreadMode.MAIN_ORDERED)
    fun onNoVideosFound(command: NoVideosFoundEvent?) {
        // When providers remain, the dialog or snackbar stays up, because the next search's
        // subscriber will update its text.
        if (command!!.isAllProvidersUsed) hideAll()
    }
    /**
     * download subtitle methods
     */
    @Subscribe(priority = 100, threadMode = ThreadMode.MAIN_ORDERED)
    fun onDownloadSubtitleCommand(command: DownloadSubtitleCommand?) {
        // The dialog is shown for every download, whether or not the search itself was custom.
        var text = "Downloading subtitle: " + command!!.subtitleDto.version
        showProgressDialog(command.activity, text)
    }

    @Subscribe(priority = 100, threadMode = ThreadMode.MAIN_ORDERED)
    fun onNoSubtitlesFound(command: NoSubtitlesFoundEvent?) {
        if (command!!.isAllProvidersUsed) hideAll()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onSearchSubtitlesCommand(command: SearchSubtitlesCommand?) {
        // set text
        var text = "Searching subtitles for: " + command!!.event.file.name
        // This mirrors onSearchVideos but reads the fields from the nested search event.
        if (StringUtils.isNotBlank(command.event.previousProvider)) {
            text = "No subtitles found using: " + command.event.previousProviderPrettyName + ", now trying a search using: " + command.event.providerPrettyName
        }
        if (command.event.isCustomSearch) {
            showProgressDialog(command.event.activity, text)
        } else {
            //show snack
            showSnack(command.event.activity, text)
        }
    }

    @Subscribe(priority = 100, threadMode = ThreadMode.MAIN_ORDERED)
    fun subtitleDownloadedEvent(command: SubtitleDownloadedEvent?) {
        hideAll()
    }


    /**
     * Subtitles found methods
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onSubtitlesFound(event: SubtitlesFoundEvent) {
        hideAll()
    }

    private fun checkActivityFinishing(context : Context) : Boolean{
         // A context that is not an Activity, such as an application context, never counts as
         // finishing.
         return (context is Activity && context.isFinishing)
    }

    private fun dismissSnackbar() {
        if (snackbar != null) {
            val context = snackbar!!.context
            // Dismissing UI that belongs to a finishing activity is skipped; the snackbar
            // reference is kept anyway.
            if (!checkActivityFinishing(context)) {
                snackbar!!.dismiss()
            }
        }
    }

    private fun hideDialog() {
        if (progressDialog != null) {
            val context: Context = progressDialog!!.context
            if (!checkActivityFinishing(context)) {
                // Any exception from isShowing or dismiss is logged instead of propagating back
                // into EventBus delivery.
                try {
                    if (progressDialog!!.isShowing) {
                        progressDialog!!.dismiss()
                    }
                } catch (e: Exception) {
                    FirebaseUtility.logError(e, "")
                }
            }
        }
    }

    fun hideAll() {
        hideDialog()
        dismissSnackbar()
    }

    private fun showProgressDialog(context: Context, text: String) {
        if (checkActivityFinishing(context)) {
            return
        }
        // The existing dialog is reused only if it is still showing and belongs to this same
        // context. Otherwise a new one is created with indeterminate = true and cancelable = true.
        if (progressDialog != null && progressDialog!!.isShowing && progressDialogContext === context) {
            progressDialog!!.setMessage(text)
        } else {
            progressDialog = ProgressDialog.show(context, "Please wait", text, true, true)
            progressDialogContext = context
        }
    }

    private fun showSnack(activity: Activity, text: String) {
        // Only one snackbar is created per activity. Later calls set the text and show it again,
        // since hideAll may have dismissed it.
        if (snackbar == null || snackbarActivity !== activity) {
            snackbar = showSnackBar(activity, text, Snackbar.LENGTH_INDEFINITE, false)
            snackbarActivity = activity
        } else {
            snackbar!!.setText(text)
            snackbar!!.show()
        }
    }

}
