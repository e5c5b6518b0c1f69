/*
 * Shows a list of files in a RecyclerView, one icon and name per row, with an optional "<up>" row
 * at the top, selection highlighting, and clicks passed on to an outside listener. Lists come in
 * through addAll and are shown at once. A sorted copy is then built on ioScope and published back
 * on the main thread through setFiles. Whether an entry is a directory is looked up off the main
 * thread, both for its icon and on click. Each change to data is followed by a notify call on the
 * main thread, deferred while RecyclerView is computing a layout.
 */
package nl.weldatec.subtitle.downloader.adapter

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout

import androidx.recyclerview.selection.SelectionTracker
import androidx.recyclerview.widget.RecyclerView

import com.google.common.collect.Iterables

import java.util.ArrayList
import java.util.Collections
import java.util.concurrent.TimeUnit

import javax.inject.Inject
import javax.inject.Named

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import nl.weldatec.subtitle.downloader.R
import nl.weldatec.subtitle.downloader.adapter.selection.ViewHolder
import nl.weldatec.subtitle.downloader.fragment.ResultListener
import nl.weldatec.subtitle.downloader.model.CustomFile
import nl.weldatec.subtitle.downloader.model.DummySftpFile
import nl.weldatec.subtitle.downloader.operation.Debouncer
import nl.weldatec.subtitle.downloader.util.FirebaseUtility
import nl.weldatec.subtitle.downloader.util.PrefUtils

import org.apache.commons.io.FilenameUtils
import org.apache.commons.lang.StringUtils

/**
 * ioScope runs directory lookups and sorts, and mainScope runs main-thread work queued from other
 * threads.
 */
open class VideoExplorerListAdapter @Inject constructor(context: Context,
                                                        val prefUtils: PrefUtils,
                                                        val debouncer: Debouncer,
                                                        @Named("ioScope") val ioScope: CoroutineScope,
                                                        @Named("mainScope") val mainScope: CoroutineScope) : RecyclerView.Adapter<ViewHolder>() {
    /**
     * Decoded once in init and shared by every row, so binding never decodes resources.
     */
    private val folderBitmap: Bitmap
    private val fileBitmap: Bitmap
    private val videoBitmap: Bitmap
    private val srtBitmap: Bitmap
    /**
     * A pref value of "date" selects DATE, and any other value selects NAME.
     */
    private var currentSort: Sort = if (prefUtils.fileSorting == "date") Sort.DATE else Sort.NAME

    /**
     * When true, position 0 is drawn as "<up>" and checkForUp keeps that entry first in both
     * sorts.
     */
    var showUp: Boolean = false
    /** Counts the listings given to addAll, on the main thread. */
    private var listings = 0
    /**
     * RecyclerView reads this list directly, so each change to it must be followed by a notify
     * call on the main thread.
     */
    open val data: MutableList<CustomFile<*>> = ArrayList()
    open var selectionTracker: SelectionTracker<CustomFile<*>>? = null
    private var recyclerView: RecyclerView? = null
    private var onClickListener: OnClickListener? = null

    /**
     * Looks at positions in the live data list, not in the copy being sorted. With data [up, b,
     * a], comparing (a, up) returns 1, so up sorts ahead. Null means neither is at index 0, and
     * the caller's own ordering applies.
     */
    private fun checkForUp(o1: CustomFile<*>, o2: CustomFile<*>): Int? {
        if (!showUp) return null

        if (data.indexOf(o1) == 0) return -1
        else if (data.indexOf(o2) == 0) return 1

        return null
    }

    init {
        folderBitmap = BitmapFactory.decodeResource(context.resources, R.drawable.folder)
        fileBitmap = BitmapFactory.decodeResource(context.resources, R.drawable.file)
        videoBitmap = BitmapFactory.decodeResource(context.resources, R.drawable.movies)
        srtBitmap = BitmapFactory.decodeResource(context.resources, R.drawable.file_srt)
    }

    /**
     * Replaces the contents under a lock on data but does not notify, so callers must notify. A
     * null list is ignored.
     */
    internal fun clearAndAdd(files: List<CustomFile<*>>?) {
        if (files == null) return
        synchronized(data) {
            data.clear()
            data
                    .addAll(files)
        }
    }

    private fun executeClick(v: View, resultListener: ResultListener<CustomFile<*>>) {
        // Needs setRecyclerView to have been called with a non-null view before any click. A
        // negative position (the view is no longer bound) makes the click do nothing.
        val position = recyclerView!!.getChildAdapterPosition(v)
        if (position >= 0) {
            val file = getItemAt(position) ?: return
            //check if we already determined if this is a directory, if so, we return this
            if (file.isDirectoryIsSet) {
                resultListener.onResult(file)
            } else {
                //if not, we check if it's a directory
                checkIsDirectory(file) { isDirectory: Boolean ->
                    file.setIsDirectory(isDirectory)
                    resultListener.onResult(file)
                }
            }
        }
    }

    private fun getItemAt(i: Int): CustomFile<*>? {
        if (i < data.size) {
            return data[i]
        }
        return null
    }

    private suspend fun postResult(resultListener: ResultListener<Boolean>, result: Boolean) {
        withContext(Dispatchers.Main) {
            resultListener.onResult(result)
        }
    }

    private fun runOnMainThread(action: () -> Unit) {
        // On the main thread the action runs at once, before this returns. From any other thread
        // it is queued on mainScope and runs later.
        if (Looper.getMainLooper() == Looper.myLooper()) {
            action()
        } else {
            mainScope.launch {
                action()
            }
        }
    }

    internal fun runRecyclerViewUpdate(action: () -> Unit) {
        val rv = this.recyclerView
        // Notifying while RecyclerView computes a layout throws, so the update is posted to run
        // after the layout pass.
        if (rv != null && rv.isComputingLayout) {
            rv.post { action() }
        } else {
            action()
        }
    }

    open suspend fun setFiles(files: List<CustomFile<*>>) {
        withContext(Dispatchers.Main) {
            runRecyclerViewUpdate {
                clearAndAdd(files)
                notifyDataSetChanged()
            }
        }
    }

    fun setRecyclerView(recyclerView: RecyclerView?) {
        this.recyclerView = recyclerView
    }

    private fun setImageView(file: CustomFile<*>, isDirectory: Boolean, imageView: ImageView) {
        if (isDirectory) {
            imageView.setImageBitmap(folderBitmap)
        } else {
            val path = file.absolutePath

            // Tests the path's end with no dot, so any path ending in those letters gets the
            // subtitle icon. This check comes before the video extension check.
            if (path.endsWith("srt")) {
                imageView.setImageBitmap(srtBitmap)
            } else if (VIDEO_EXT.contains(FilenameUtils.getExtension(file.getName()))) {
                imageView.setImageBitmap(videoBitmap)
            } else {
                imageView.setImageBitmap(fileBitmap)
            }
        }
    }

    fun add(file: CustomFile<*>) {
        runOnMainThread {
            runRecyclerViewUpdate {
                // An entry whose absolute path is already present is skipped. Otherwise it goes to
                // the end: with 3 items, it is inserted at position 3.
                if (!contains(file)) {
                    val previousSize = data.size
                    data.add(file)
                    notifyItemInserted(previousSize)
                }
            }
        }
    }

    /**
     * Fills data synchronously and tells the list at once, so RecyclerView never reads a changed
     * list it was not told about; the sorted order follows when the async sort publishes through
     * setFiles. A null list leaves data as it was and still re-sorts it.
     */
    fun addAll(files: List<CustomFile<*>>?) {
        // Bumping the count makes any sort still running for an earlier listing drop its result.
        listings++
        clearAndAdd(files)
        notifyAdapterInternal()
        applyConfiguredSort()
    }

    fun applyConfiguredSort() {
        // Reads the preference again on each call, so a changed setting applies on the next sort.
        currentSort = if (prefUtils.fileSorting == "date") Sort.DATE else Sort.NAME
        if (currentSort == Sort.DATE) {
            sortByDate()
        } else {
            sortByName()
        }
    }

    protected open fun checkIsDirectory(file: CustomFile<*>, resultListener: ResultListener<Boolean>) {
        ioScope.launch {
            // The directory check is read on the IO scope, and the answer is sent back on the main
            // thread.
            val isDirectory = file.isDirectory
            postResult(resultListener, isDirectory)
        }
    }

    fun contains(file: CustomFile<*>): Boolean {
        // Two entries match when their absolute paths are equal, and StringUtils.equals also
        // counts two null paths as equal.
        return Iterables
                .any(
                        data
                ) { customFile: CustomFile<*>? -> customFile != null && file != null && StringUtils.equals(customFile.getAbsolutePath(), file.getAbsolutePath()) }
    }

    fun dataChangedDebounced() {
        // Passes the refresh to debouncer under the key "dataSetChanged" with a one-second window.
        debouncer.debounce("dataSetChanged", { notifyAdapterInternal() }, 1, TimeUnit.SECONDS)
    }

    fun deleteAll(asList: List<CustomFile<*>>) {
        // Unlike add, this neither switches to the main thread nor waits out a layout pass.
        data.removeAll(asList)
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return data.size
    }

    open fun notifyAdapterInternal() {
        runOnMainThread {
            runRecyclerViewUpdate {
                notifyDataSetChanged()
            }
        }
    }

    override fun onBindViewHolder(vh: ViewHolder, position: Int) {
        // A recycled holder may still show a previous file. Its image, progress bar and tag are
        // reset, and clearing the tag stops a pending async icon from landing on it.
        vh.mImageView.setImageResource(R.drawable.empty_video_explorer_item)
        vh.mProgressBar.visibility = View.GONE
        vh.mImageView.visibility = View.VISIBLE
        vh.mImageView.tag = null
        val file = data[position]
        if (selectionTracker != null) {
            vh.itemView.isActivated = selectionTracker!!.isSelected(file)
        }
        // The up row shows only its label and gets no icon lookup.
        if (showUp && position == 0) {
            vh.mTextView.text = "<up>"
            return
        }
        vh.mTextView.text = file.getName()

        //check if we already determined if this is a directory, if so, we set this image
        if (file.isDirectoryIsSet) {
            val isDirectory = file.isDirectory
            setImageView(file, isDirectory, vh.mImageView)
        } else {
            //if not, we check if it's a directory and set the image accordingly
            setImageViewAsync(file, vh.mImageView)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val inflater = parent.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val v = inflater
                .inflate(R.layout.video_explorer_list_item, parent, false) as LinearLayout
        v.setBackgroundResource(R.drawable.background_list_item_2)
        val vh = ViewHolder(v, data)
        vh.itemView.setOnClickListener { v1: View ->
            executeClick(v1) { result: CustomFile<*> ->
                if (selectionTracker != null) {
                    // With an active selection a click toggles the entry. With none, it only
                    // updates the highlight and calls the listener. Without a tracker, the
                    // listener is not called.
                    if (selectionTracker!!.hasSelection()) {
                        if (selectionTracker!!.isSelected(result)) {
                            selectionTracker!!.deselect(result)
                        } else {
                            selectionTracker!!.select(result)
                        }
                    }
                    vh.itemView.isActivated = selectionTracker!!.isSelected(result)
                    if (onClickListener != null) {
                        // isDirectory is already resolved here, because executeClick cached it
                        // before calling back.
                        onClickListener!!.onClick(result, result.isDirectory, selectionTracker)
                    }
                }
            }
        }
        return vh
    }

    fun setImageViewAsync(file: CustomFile<*>, imageView: ImageView) {
        // The tag records the file this view is waiting on. The icon is applied only if the tag is
        // still that same instance, since the view may be rebound before the lookup ends. This
        // path does not cache the result on the file.
        imageView.tag = file
        ioScope.launch {
            val isDirectory = file.isDirectory
            withContext(Dispatchers.Main) {
                if (imageView.tag === file) setImageView(file, isDirectory, imageView)
            }
        }
    }

    fun sort() {
        applyConfiguredSort()
    }

    /**
     * Sorts a copy on the IO scope, so data is never reordered while RecyclerView may be reading
     * it. The copy, with later additions and removals applied, is published through setFiles even
     * when sorting throws, unless a newer listing came in meanwhile (its own sort publishes it).
     */
    open fun sort(comparator: java.util.Comparator<CustomFile<*>>) {
        // A snapshot of the listing count, compared after sorting to spot a newer addAll.
        val listing = listings
        ioScope.launch {
            val clone = ArrayList(data)
            try {
                // Collections.sort can throw IllegalArgumentException when a comparator breaks its
                // contract. The copy is then published in whatever order it was left.
                Collections.sort(clone, comparator)
            } catch (e: IllegalArgumentException) {
                FirebaseUtility.logMessage("Could not sort list, sort type: ${this@VideoExplorerListAdapter.currentSort.name}, list size: ${this@VideoExplorerListAdapter.data.size}", "VideoExplorerListAdapter")
                FirebaseUtility.logError(e, "", "VideoExplorerListAdapter")
            }
            withContext(Dispatchers.Main) {
                // Sorted entries still in data come first, then entries added since the copy. For
                // example, a copy sorted to [a, b], with b removed and c added meanwhile,
                // publishes [a, c].
                if (listing == listings) setFiles(clone.filter { data.contains(it) } + data.filter { !clone.contains(it) })
            }
        }
    }

    fun sortByDate() {
        currentSort = Sort.DATE
        sort { o1: CustomFile<*>?, o2: CustomFile<*>? ->
            when {
                // Dummy entries always go first. Entries with no date go last, and the rest are
                // ordered newest first.
                o1 is DummySftpFile -> return@sort if (o2 is DummySftpFile) 0 else -1
                o2 is DummySftpFile -> return@sort 1
                o1?.getDateCreated() == null -> return@sort if (o2?.getDateCreated() == null) 0 else 1
                o2?.getDateCreated() == null -> return@sort -1
                else -> {
                    // The up entry is pinned here only when both entries have dates, since the
                    // branches above decide the other cases first.
                    val i = checkForUp(o1, o2)
                    return@sort i ?: o2.getDateCreated()!!.compareTo(o1.getDateCreated()!!)
                }
            }
        }
    }

    fun sortByName() {
        currentSort = Sort.NAME
        sort { o1: CustomFile<*>?, o2: CustomFile<*>? ->
            when {
                o1 is DummySftpFile -> return@sort if (o2 is DummySftpFile) 0 else -1
                o2 is DummySftpFile -> return@sort 1
                // Entries with a null name sort after named ones.
                o1?.getName() == null -> return@sort 1
                o2?.getName() == null -> return@sort -1
                else -> {
                    val i = checkForUp(o1, o2)
                    // Named entries fall back to CustomFile's own compareTo.
                    return@sort i ?: o1.compareTo(o2)
                }
            }
        }
    }

    fun setOnClickListener(onClickListener: OnClickListener?) {
        this.onClickListener = onClickListener
    }

    private enum class Sort {
        DATE, NAME
    }

    interface OnClickListener {
        /**
         * The adapter ignores the Boolean returned.
         */
        fun onClick(file: CustomFile<*>?, isDirectory: Boolean, selectionTracker: SelectionTracker<*>?): Boolean
    }

    companion object {
        /**
         * Extensions are matched exactly, so upper-case ones such as "MKV" get the plain file
         * icon.
         */
        private val VIDEO_EXT = listOf("avi", "mp4", "mkv", "mpg")
    }
}
