/*
 * Shows settings home rows in a RecyclerView. Each submitted list is diffed with DIFF, and each
 * row is inflated from its binding and filled by the view holder. A tap hands that row's item to
 * the onClicked callback given at construction.
 */
package nl.weldatec.subtitle.downloader.settings

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import nl.weldatec.subtitle.downloader.databinding.ItemSettingsHomeEntryBinding

class SettingsHomeAdapter(
    private val onClicked: (SettingsHomeItem) -> Unit,
) : ListAdapter<SettingsHomeItem, SettingsHomeAdapter.SettingsHomeViewHolder>(DIFF) {
    companion object {
        private val DIFF = object : DiffUtil.ItemCallback<SettingsHomeItem>() {
            override fun areItemsTheSame(oldItem: SettingsHomeItem, newItem: SettingsHomeItem): Boolean {
                // Rows count as the same row when their actionId matches, so actionIds need to be
                // unique within one submitted list.
                return oldItem.actionId == newItem.actionId
            }

            override fun areContentsTheSame(oldItem: SettingsHomeItem, newItem: SettingsHomeItem): Boolean {
                // Contents compare every constructor field of the data class, so a change to the
                // divider flag alone still rebinds the row.
                return oldItem == newItem
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SettingsHomeViewHolder {
        val binding = ItemSettingsHomeEntryBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return SettingsHomeViewHolder(binding)
    }

    override fun onBindViewHolder(holder: SettingsHomeViewHolder, position: Int) {
        holder.bind(getItem(position))
    }

    inner class SettingsHomeViewHolder(
        private val binding: ItemSettingsHomeEntryBinding,
    ) : RecyclerView.ViewHolder(binding.root) {
        fun bind(item: SettingsHomeItem) {
            binding.homeItemIcon.setImageResource(item.iconResId)
            binding.homeItemTitle.setText(item.titleResId)
            // A summary id of 0 means there is no summary, so the line is hidden. Its text is also
            // cleared so that a recycled view shows nothing from an earlier row.
            if (item.summaryResId != 0) {
                binding.homeItemSummary.visibility = View.VISIBLE
                binding.homeItemSummary.setText(item.summaryResId)
            } else {
                binding.homeItemSummary.visibility = View.GONE
                binding.homeItemSummary.text = null
            }
            binding.homeItemDivider.visibility = if (item.showDivider) View.VISIBLE else View.GONE
            binding.root.setOnClickListener { onClicked(item) }
        }
    }
}
