/*
 * Logs a download failure and then shows the user a reaction that fits the failure. Any non-null
 * throwable is logged first, whether or not an activity was passed. The reaction is then chosen by
 * the type of the throwable and the text of its message. It can be an error through the inherited
 * showError, a toast, the external SD card selection dialog or the OpenSubtitles registration
 * dialog. Nothing is shown when the activity is null.
 */
package nl.weldatec.subtitle.downloader.operation

import android.app.Activity
import android.widget.Toast

import java.io.FileNotFoundException

import javax.inject.Inject
import javax.inject.Named
import javax.inject.Singleton

import jcifs.smb.SmbException

import kotlinx.coroutines.CoroutineScope

import nl.weldatec.subtitle.downloader.dialog.OpenSubtitlesRegistrationDialog
import nl.weldatec.subtitle.downloader.service.AdService
import nl.weldatec.subtitle.downloader.util.FirebaseUtility
import nl.weldatec.subtitle.downloader.util.FolderUtility
import nl.weldatec.subtitle.downloader.util.PrefUtils
import nl.weldatec.subtitles.opensubtitles.exception.OpenSubtitlesLimitReachedException

import org.apache.commons.lang.StringUtils

@Singleton
class SubtitleDownloadExceptionHandler @Inject constructor(
        prefUtils: PrefUtils,
        adService: AdService,
        @Named("mainScope") mainScope: CoroutineScope
) : EventHandler(prefUtils, adService, mainScope) {

    /**
     * Adapts a Throwable to the nullable Exception that showError takes: null stays null, an
     * Exception passes through, and anything else is wrapped with its message and the original as
     * cause.
     */
    private fun Throwable?.asException(): Exception? {
        return when (this) {
            null -> null
            is Exception -> this
            else -> Exception(message, this)
        }
    }

    fun handle(activity: Activity?, throwable: Throwable?, subtitleUrl: String? = null, commandDescription : String?=null) {
        if(throwable != null){
            // Builds the log text from the optional parts, e.g. commandDescription "S01E02" and
            // url "u" give "Download subtitle exception for: S01E02, for url: u"; blank parts are
            // left out.
            val description = StringBuilder().append("Download subtitle exception")
            if(!commandDescription.isNullOrBlank()){
                description.append(" for: ").append(commandDescription)
            }
            if(!subtitleUrl.isNullOrBlank()){
                description.append(", for url: ").append(subtitleUrl)
            }
            // Logging happens before the activity check, so failures are recorded even when no UI
            // can be shown.
            FirebaseUtility.logError(throwable, description.toString(), "SubtitleDownloadExceptionHandler")
        }
        activity?.let {
            val context = it
            // Resolved once so the storage and security branches below share the same value; it
            // may be null, which disables the storage-path branch.
            val secondaryStorage = FolderUtility.getSecondaryStorage(context)
            // Branches are tried in order and the first match wins, so a FileNotFoundException
            // whose message contains the secondary storage path takes the storage branch and never
            // reaches the "Permission denied" branch.
            when {
                throwable == null -> {
                    showError(it, "Unknown error while downloading subtitle, please try again or use back button to start a new search", null)
                }
                throwable is OpenSubtitlesLimitReachedException -> {
                    // Without a configured account the user is offered registration instead of an
                    // error; with one, the exception message is shown, or a fixed text if the
                    // message is null.
                    if (!throwable.isHasAccountConfigured) {
                        OpenSubtitlesRegistrationDialog(context).show()
                    } else {
                        showError(it, throwable.message
                                ?: "Reached daily download limit for OpenSubtitles.com", null)
                    }
                }
                (throwable is FileNotFoundException || throwable is IllegalArgumentException) && throwable.message != null && secondaryStorage != null && throwable.message!!.contains(secondaryStorage) -> {
                    // Reached only when the message mentions the secondary storage path; below API
                    // level 30 the user is also asked to pick the external SD card.
                    Toast.makeText(context, "Could not save the subtitle, ${throwable.message}", Toast.LENGTH_LONG).show()
                    if (android.os.Build.VERSION.SDK_INT < 30) {
                        FolderUtility.showSelectExternalSdCardDialog(it)
                    }

                }
                throwable is FileNotFoundException && StringUtils.contains(throwable.message, "Permission denied") -> {
                    showError(it, "No permission to write subtitle to SD-card. Please reinstall the application and give permission when asked", throwable.asException())
                }
                // SMB failures are split by message text: "Access is denied" points at credentials
                // or SMB version, and anything else is reported as a connection problem.
                throwable is SmbException -> when {
                    StringUtils.contains(throwable.message, "Access is denied") -> {
                        showError(it, "SMB error: access is denied, check your credentials, if those are valid, change to SMB version to 1 in the settings.", throwable.asException())
                    }
                    else -> showError(it, "SMB error (status: ${throwable.message}), could not reach your server/pc, please check your connection (Are you connected through Wifi?)", throwable.asException())
                }
                throwable is SecurityException -> {
                    // Below API level 30 with a secondary storage, the SD card selection dialog
                    // replaces the error message.
                    if (android.os.Build.VERSION.SDK_INT < 30 && secondaryStorage != null) {
                        FolderUtility.showSelectExternalSdCardDialog(it)
                    } else {
                        showError(it, "Could not write on the external sd card in due to permission issue.", throwable.asException())
                    }
                }
                else -> showError(it, "Could not download subtitle: ${throwable.message}", throwable.asException())
            }
        }
    }
}
