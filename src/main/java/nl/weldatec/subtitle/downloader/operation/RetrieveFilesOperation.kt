/*
 * Lists one directory from local storage, an SMB share or an SFTP server and loads the rows into
 * the caller's VideoExplorerListAdapter. onStart records the Dto as the latest request. execute
 * builds a FilesWrapper holding the entries, whether a parent ("up") row was prepended, and
 * whether the folder was readable. onFinished drops any result whose Dto is not the latest.
 * Otherwise it fills the adapter, notifies the listener and warns by toast when the folder could
 * not be read. ROOT_FILES is shared by every instance and holds the storage roots, which get no
 * parent row.
 */
package nl.weldatec.subtitle.downloader.operation

import android.content.Context
import android.os.Environment
import android.widget.Toast

import androidx.core.content.ContextCompat

import java.io.IOException

import javax.inject.Inject

import net.schmizz.sshj.transport.TransportException

import nl.weldatec.subtitle.downloader.activities.MyApplication
import nl.weldatec.subtitle.downloader.adapter.VideoExplorerListAdapter
import nl.weldatec.subtitle.downloader.model.CustomFile
import nl.weldatec.subtitle.downloader.model.CustomLocalFile
import nl.weldatec.subtitle.downloader.model.CustomSmbFile
import nl.weldatec.subtitle.downloader.model.CustomSshFile
import nl.weldatec.subtitle.downloader.model.DownloadLocation
import nl.weldatec.subtitle.downloader.util.Constants
import nl.weldatec.subtitle.downloader.util.FileUtility
import nl.weldatec.subtitle.downloader.util.FirebaseUtility
import nl.weldatec.subtitle.downloader.util.FolderUtility
import nl.weldatec.subtitle.downloader.util.PrefUtils

import org.apache.commons.lang.StringUtils

/**
 * Lists the files of a directory on local storage, an SMB share or an SFTP server.
 */
open class RetrieveFilesOperation @Inject constructor(context: Context, private val prefUtils: PrefUtils) : Operation<RetrieveFilesOperation.FilesWrapper, RetrieveFilesOperation.Dto>(context) {
    companion object {
        /**
         * Static and only ever added to, so every instance's init adds the same storage roots
         * again; the set ignores the duplicates.
         */
        private val ROOT_FILES: MutableSet<String> = HashSet()
    }

    /**
     * The listing started last. Only it lands, so an older listing that finishes later does not
     * replace the rows or the folder that the user asked for since.
     */
    private var latest: Dto? = null

    private fun addParentFile(currentDir: CustomFile<*>, files: MutableList<CustomFile<*>>?): Boolean {
        val parentFile: CustomFile<*>? = currentDir.parentFile
        if (parentFile != null && parentFile.absolutePath != "smb:////" && parentFile.exists() && !ROOT_FILES.contains(currentDir.absolutePath)) {
            files?.add(0, parentFile)
            return true
        }
        return false
    }

    @Throws(IOException::class)
    override fun execute(dto: Dto): FilesWrapper {
        var files: List<CustomFile<*>>? = null
        val currentDir: CustomFile<*>
        val canRead: Boolean
        val dir = dto.file.absolutePath
        val downloadLocation = dto.downloadLocation
        when (downloadLocation) {
            DownloadLocation.SFTP -> {
                // With no SFTP client the result is an empty listing marked readable, so
                // onFinished shows no permission toast.
                if (Constants.sftpClient == null) {
                    return FilesWrapper(emptyList(), false, true)
                }
                try {
                    currentDir = CustomSshFile(dir)
                    files = currentDir.listFiles()
                    canRead = true
                } catch (e: TransportException) {
                    prefUtils.initSftpClient()
                    return FilesWrapper(emptyList(), false, true)
                }
            }
            DownloadLocation.LOCAL -> {
                currentDir = CustomLocalFile(dir)
                files = currentDir.listFiles()
                // Counts the folder as readable if either the readability check passes or
                // listFiles returned something. A null listing from an unreadable folder therefore
                // leads to the warning toast.
                canRead = currentDir.isReadable || files != null
                if (!canRead) {
                    // The log message records the storage permission result so that
                    // unreadable-folder reports can be told apart.
                    val message = "Could not read internal sd card folder: " + dir + ", permissions: " + ContextCompat.checkSelfPermission(context, "android.permission.WRITE_EXTERNAL_STORAGE")
                    FirebaseUtility.logError(IllegalStateException(message), message, "RetrieveFilesOperation")
                }
            }
            DownloadLocation.SMB -> {
                var directory = dir
                if (!directory.endsWith("/")) {
                    directory += "/"
                }
                val userName = prefUtils.username
                val password = prefUtils.password
                currentDir = CustomSmbFile(directory, userName, password)
                files = currentDir.listFiles()
                // Stores each entry's isDirectory answer on the entry through setIsDirectory.
                for (file in files!!) {
                    file.setIsDirectory(file.isDirectory)
                }
                canRead = true
            }
            else -> throw UnsupportedOperationException()
        }

        // A null listing becomes an empty mutable list, so the parent row can still be inserted.
        val fileList: MutableList<CustomFile<*>> = files?.toMutableList() ?: ArrayList()
        val addedParent = addParentFile(currentDir, fileList)
        return FilesWrapper(fileList, addedParent, canRead)
    }

    override fun handleError(e: Exception) {
        super.handleError(e)
    }

    override fun onFinished(dto: Dto, files: FilesWrapper) {
        // Identity check against the Dto from the last onStart. If folder A is requested, then
        // folder B, and A finishes last, A's result is dropped.
        if (dto !== latest) return
        dto.adapter.showUp = files.addedParentFile
        dto.adapter.addAll(files.files)
        if (listener != null) {
            listener!!.onFinished(dto, files)
        }
        val absolutePath = dto.file.absolutePath
        // did the user forget to set permissions?
        if (!files.canRead) {
            // An unreadable primary or secondary storage root points to missing permissions, while
            // any other folder gets the advice to recreate it.
            if (StringUtils.equals(absolutePath, Environment.getExternalStorageDirectory().absolutePath) || StringUtils.equals(absolutePath, FolderUtility.getSecondaryStorage(MyApplication.appContext))) {
                Toast.makeText(MyApplication.appContext, "No permissions to view the files, please reinstall the app and give the permissions when asked.", Toast.LENGTH_SHORT).show()
            } else {
                Toast.makeText(MyApplication.appContext, "Could not read files in directory, try to recreate the directory using a File Explorer app", Toast.LENGTH_SHORT).show()
            }
        }
    }

    override fun onStart(paramValue: Dto) {
        // Must run before execute's result reaches onFinished, or that result is dropped as stale.
        latest = paramValue
        if (listener != null) {
            listener!!.onStart()
        }
    }

    class FilesWrapper(val files: List<CustomFile<*>>, val addedParentFile: Boolean, val canRead: Boolean)
    /**
     * Compared by reference in onFinished, so each request needs its own Dto instance.
     */
    class Dto(val file: CustomFile<*>, val downloadLocation: DownloadLocation, val adapter: VideoExplorerListAdapter) : OperationDto
    init {
        // these files don't have a parent
        ROOT_FILES.addAll(FileUtility.getExtSdCardPaths(context))
        // The primary external storage root is also treated as having no parent.
        ROOT_FILES.add(Environment.getExternalStorageDirectory().absolutePath)
    }
}
