/*
 * Shows subtitle search results, each paired with a download state, and keeps every row's action
 * area in step with that state. setItems and clearItems rebuild the whole list, while appendItems
 * adds rows at the end and notifies only the new range. updateDownloadState swaps one item, found
 * by id, for a copy with the new state and rebinds just that row. bind turns the state into which
 * of the action icon, progress bar and done icon is visible, and drops clicks while a download is
 * running. hasRunningDownloads lets the caller check whether any row is still in the DOWNLOADING
 * state.
 */
package nl.weldatec.subtitle.downloader.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import nl.weldatec.subtitle.downloader.R
import nl.weldatec.subtitle.downloader.databinding.ItemSubtitleResultBinding
import nl.weldatec.subtitles.core.domain.SubtitleDto
import java.util.Locale

class SubtitleDetailsAdapter : RecyclerView.Adapter<SubtitleDetailsAdapter.ViewHolder>() {
    private val items = mutableListOf<SubtitleDisplayItem>()
    private var onClickListener: ((SubtitleDisplayItem) -> Unit)? = null

    fun setItems(newItems: List<SubtitleDisplayItem>) {
        items.clear()
        items.addAll(newItems)
        notifyDataSetChanged()
    }

    /**
     * For example, with 10 rows present, appending 5 notifies an insert of 5 rows starting at
     * position 10, so the existing rows are not rebound. An empty list returns early, so no
     * zero-length insert is reported.
     */
    fun appendItems(newItems: List<SubtitleDisplayItem>) {
        if (newItems.isEmpty()) {
            return
        }
        val start = items.size
        items.addAll(newItems)
        notifyItemRangeInserted(start, newItems.size)
    }

    fun clearItems() {
        items.clear()
        notifyDataSetChanged()
    }

    fun setOnClickListener(listener: (SubtitleDisplayItem) -> Unit) {
        onClickListener = listener
    }

    /**
     * Returns false for an empty list.
     */
    fun hasRunningDownloads(): Boolean {
        return items.any { it.downloadState == SubtitleDownloadState.DOWNLOADING }
    }

    /**
     * Only the first item with a matching id is updated, and an unknown id does nothing. The copy
     * keeps every other field, and notifyItemChanged rebinds the row so the new state and click
     * guard take effect.
     */
    fun updateDownloadState(itemId: String, state: SubtitleDownloadState) {
        val index = items.indexOfFirst { it.id == itemId }
        if (index < 0) {
            return
        }
        items[index] = items[index].copy(downloadState = state)
        notifyItemChanged(index)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = ItemSubtitleResultBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(items[position])
    }

    override fun getItemCount(): Int = items.size

    /**
     * Inner, so the click lambda reads the adapter's current onClickListener whenever a click
     * happens.
     */
    inner class ViewHolder(private val binding: ItemSubtitleResultBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(item: SubtitleDisplayItem) {
            val subtitle: SubtitleDto = item.subtitle
            binding.subtitleProvider.text = subtitle.video?.provider?.name ?: ""
            // A language name such as "ENGLISH" becomes "English"; a missing name gives an empty
            // label.
            val languageName = subtitle.language?.name?.lowercase(Locale.ROOT) ?: ""
            binding.subtitleLanguage.text = languageName.replaceFirstChar {
                it.uppercase(Locale.ROOT)
            }
            binding.subtitleTitle.text = subtitle.version?.trim() ?: ""
            binding.subtitleSyncIcon.visibility = if (subtitle.isSync) View.VISIBLE else View.GONE

            // Every branch sets all three action views, the text, the colour, the enabled flag and
            // the alpha. A recycled holder would otherwise keep the previous item's look.
            when (item.downloadState) {
                SubtitleDownloadState.IDLE -> {
                    binding.subtitleActionIcon.visibility = View.VISIBLE
                    binding.subtitleDownloadProgress.visibility = View.GONE
                    binding.subtitleDownloadedIcon.visibility = View.GONE
                    binding.subtitleActionText.visibility = View.VISIBLE
                    binding.subtitleActionText.text =
                        itemView.context.getString(R.string.subtitle_action_download)
                    binding.subtitleActionText.setTextColor(
                        ContextCompat.getColor(itemView.context, R.color.color_primary)
                    )
                    itemView.isEnabled = true
                    itemView.alpha = 1f
                }

                SubtitleDownloadState.DOWNLOADING -> {
                    binding.subtitleActionIcon.visibility = View.GONE
                    binding.subtitleDownloadProgress.visibility = View.VISIBLE
                    binding.subtitleDownloadedIcon.visibility = View.GONE
                    binding.subtitleActionText.visibility = View.VISIBLE
                    binding.subtitleActionText.text =
                        itemView.context.getString(R.string.subtitle_action_downloading)
                    binding.subtitleActionText.setTextColor(
                        ContextCompat.getColor(itemView.context, android.R.color.white)
                    )
                    // Disabled and dimmed to 0.75 while downloading, matching the click guard
                    // below.
                    itemView.isEnabled = false
                    itemView.alpha = 0.75f
                }

                SubtitleDownloadState.DOWNLOADED -> {
                    binding.subtitleActionIcon.visibility = View.GONE
                    binding.subtitleDownloadProgress.visibility = View.GONE
                    binding.subtitleDownloadedIcon.visibility = View.VISIBLE
                    binding.subtitleActionText.visibility = View.VISIBLE
                    binding.subtitleActionText.text =
                        itemView.context.getString(R.string.subtitle_action_downloaded)
                    binding.subtitleActionText.setTextColor(
                        ContextCompat.getColor(itemView.context, android.R.color.holo_green_light)
                    )
                    itemView.isEnabled = true
                    itemView.alpha = 1f
                }
            }

            // The check uses the state captured at bind time; updateDownloadState rebinds the row,
            // so this captured state follows each change made through the adapter.
            itemView.setOnClickListener {
                if (item.downloadState != SubtitleDownloadState.DOWNLOADING) {
                    onClickListener?.invoke(item)
                }
            }
        }
    }
}
