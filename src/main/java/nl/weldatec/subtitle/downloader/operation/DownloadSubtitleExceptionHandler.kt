/*
 * Reacts on the main thread to each DownloadSubtitleException posted on the EventBus and turns the
 * wrapped failure into feedback: an error through showError, a Toast, or a dialog. Any non-null
 * failure is first logged with the command and its subtitle URL. The when branches are tried in
 * order, so a failure matching an earlier type never reaches a later one. The secondary storage
 * path for the activity separates failed writes to an external SD card from other failures. The
 * no-argument constructor fills the EventHandler dependencies from aaPrefUtils, aaAdService and
 * ContextModule.
 */
package nl.weldatec.subtitle.downloader.operation

import android.os.Build
import android.widget.Toast

import java.io.FileNotFoundException

import javax.inject.Inject
import javax.inject.Named
import javax.inject.Singleton

import jcifs.smb.SmbException

import kotlinx.coroutines.CoroutineScope

import nl.weldatec.subtitle.downloader.dialog.OpenSubtitlesRegistrationDialog
import nl.weldatec.subtitle.downloader.dialog.SelectExternalSdCardDialog
import nl.weldatec.subtitle.downloader.exception.DownloadSubtitleException
import nl.weldatec.subtitle.downloader.hilt.ContextModule
import nl.weldatec.subtitle.downloader.service.AdService
import nl.weldatec.subtitle.downloader.util.FirebaseUtility
import nl.weldatec.subtitle.downloader.util.FolderUtility
import nl.weldatec.subtitle.downloader.util.PrefUtils
import nl.weldatec.subtitles.opensubtitles.exception.OpenSubtitlesLimitReachedException

import org.apache.commons.lang.StringUtils
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

@Singleton
open class DownloadSubtitleExceptionHandler @Inject constructor(
    prefUtils: PrefUtils,
    adService: AdService,
    @Named("mainScope") mainScope: CoroutineScope) : EventHandler(prefUtils, adService, mainScope) {
    /** For the AndroidAnnotations subclass, which sets its fields itself. */
    constructor() : this(aaPrefUtils(), aaAdService(), ContextModule.mainScope())

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(exception: DownloadSubtitleException) {
        // This activity comes from the command's nested event chain, while the registration dialog
        // below uses command.activity.
        val activity = exception.command.event.event.event.activity
        // May be null, and each use below checks that first.
        val secondaryStorage = FolderUtility.getSecondaryStorage(activity)
        val failure: Exception? = exception.exception
        if(failure != null) {
            FirebaseUtility.logError(failure,"Download subtitle exception for: " + exception.command + ", for url: " + exception.command.subtitleDto.url)
        }
        when {
            failure == null -> showError(activity,
                "Unknown error while downloading subtitle, please try again or use back button to start a new search", null)
            failure is OpenSubtitlesLimitReachedException -> {
                // With an account configured only the message is shown; otherwise the user is
                // offered OpenSubtitles registration.
                if (failure.isHasAccountConfigured) {
                    showError(activity, failure.message!!, null)
                } else {
                    val context = exception.command.activity
                    OpenSubtitlesRegistrationDialog(context).show()
                }
            }
            failure is FileNotFoundException || failure is IllegalArgumentException-> {
                // A message holding the secondary storage path means the write went to the SD
                // card, e.g. "/storage/AB12-CD34/a.srt (Permission denied)" with path
                // "/storage/AB12-CD34" lands here before the permission check below.
                if(failure.message != null && secondaryStorage != null && failure.message!!.contains(secondaryStorage)) {
                    Toast.makeText(activity, "Could not save the subtitle, " + failure.message, Toast.LENGTH_LONG).show()
                    val isAboveAndroid11 = Build.VERSION.SDK_INT >= Build.VERSION_CODES.R
                    // From Android 11 (API 30) on, only the Toast is shown; below that the user is
                    // also asked to pick the external card.
                    if (isAboveAndroid11) {
                        // do nothing
                    } else {
                        FolderUtility.showSelectExternalSdCardDialog(activity)
                    }
                } else if (failure is FileNotFoundException && StringUtils.contains(failure.message, "Permission denied")) {
                    showError(activity, "No permission to write subtitle to SD-card. Please reinstall the application and give permission when asked", failure)
                } else {
                    showError(activity, "Could not download subtitle: " + failure.message, failure)
                }
            }
            failure is SmbException -> {
                // Matching on the message text separates refused credentials from an unreachable
                // host; any other SMB status goes to the second message.
                if (StringUtils.contains(failure.message, "Access is denied")) {
                    showError(activity, "SMB error: access is denied, check your credentials, if those are valid, change to SMB version to 1 in the settings.", failure)
                } else {
                    showError(
                        activity,
                        "SMB error (status: " + failure.message + "), could not reach your server/pc, please check your connection (Are you connected through Wifi?)",
                        failure
                    )
                }
            }
            failure is SecurityException -> {
                val isAboveAndroid11: Boolean = Build.VERSION.SDK_INT >= Build.VERSION_CODES.R
                // The SD card dialog is shown only below Android 11 and only when secondary
                // storage exists; every other case gets an error.
                if(!isAboveAndroid11 && secondaryStorage != null) {
                    FolderUtility.showSelectExternalSdCardDialog(activity)
                } else {
                    showError(activity, "Could not write on the external sd card in due to permission issue.", failure)
                }
            }
            else -> showError(activity, "Could not download subtitle: " + failure.message, failure)
        }
    }
}
