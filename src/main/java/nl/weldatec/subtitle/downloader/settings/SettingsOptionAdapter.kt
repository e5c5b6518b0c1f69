/*
 * Shows settings option rows that act either as plain clickable entries or as switches. Each bind
 * sets text, visibility and enabled state from a SettingsOptionItem. A tap on a row either toggles
 * its switch, which then reports through onSwitchChanged, or calls onClicked. Disabled rows do
 * neither.
 */
package nl.weldatec.subtitle.downloader.settings

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import nl.weldatec.subtitle.downloader.databinding.ItemSettingsOptionBinding

class SettingsOptionAdapter(
    private val onClicked: (SettingsOptionItem) -> Unit,
    private val onSwitchChanged: (SettingsOptionItem, Boolean) -> Unit,
) : ListAdapter<SettingsOptionItem, SettingsOptionAdapter.SettingsOptionViewHolder>(DIFF) {
    companion object {
        private val DIFF = object : DiffUtil.ItemCallback<SettingsOptionItem>() {
            override fun areItemsTheSame(oldItem: SettingsOptionItem, newItem: SettingsOptionItem): Boolean {
                // Rows are matched by id, and their contents by full data class equality.
                return oldItem.id == newItem.id
            }

            override fun areContentsTheSame(oldItem: SettingsOptionItem, newItem: SettingsOptionItem): Boolean {
                return oldItem == newItem
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SettingsOptionViewHolder {
        val binding = ItemSettingsOptionBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return SettingsOptionViewHolder(binding)
    }

    override fun onBindViewHolder(holder: SettingsOptionViewHolder, position: Int) {
        holder.bind(getItem(position))
    }

    inner class SettingsOptionViewHolder(
        private val binding: ItemSettingsOptionBinding,
    ) : RecyclerView.ViewHolder(binding.root) {
        fun bind(item: SettingsOptionItem) {
            binding.optionTitle.text = item.title
            binding.optionSummary.text = item.summary
            binding.optionSummary.visibility = if (item.summary.isNotEmpty()) View.VISIBLE else View.GONE
            binding.optionValue.text = item.value
            binding.optionValue.contentDescription = item.value
            // The value text is hidden whenever the switch is shown; otherwise it is hidden only
            // when empty.
            binding.optionValue.visibility = when {
                item.switchVisible -> View.GONE
                item.value.isNotEmpty() -> View.VISIBLE
                else -> View.GONE
            }
            binding.optionChevron.visibility = if (item.chevronVisible) View.VISIBLE else View.GONE
            binding.optionDivider.visibility = if (item.showDivider) View.VISIBLE else View.GONE
            binding.optionSwitch.visibility = if (item.switchVisible) View.VISIBLE else View.GONE
            binding.root.isEnabled = item.enabled
            // Disabled rows are dimmed to 45% opacity in addition to being disabled.
            binding.root.alpha = if (item.enabled) 1f else 0.45f

            // The old listener is removed before isChecked is set. Otherwise, restoring the state
            // of a recycled view would report a change for whichever item that view last showed.
            binding.optionSwitch.setOnCheckedChangeListener(null)
            binding.optionSwitch.text = ""
            binding.optionSwitch.isChecked = item.checked
            binding.optionSwitch.isEnabled = item.enabled
            // The item is looked up by the current adapter position rather than taken from the
            // captured item. A position of NO_POSITION, as for a row being removed, drops the
            // event.
            binding.optionSwitch.setOnCheckedChangeListener { _, isChecked ->
                if (bindingAdapterPosition != RecyclerView.NO_POSITION) {
                    onSwitchChanged(getItem(bindingAdapterPosition), isChecked)
                }
            }

            // Disabled rows ignore taps. A switch row toggles its switch, so the change flows
            // through the listener above; other rows report the bound item to onClicked.
            binding.root.setOnClickListener {
                if (!item.enabled) {
                    return@setOnClickListener
                }
                if (item.switchVisible) {
                    binding.optionSwitch.toggle()
                } else {
                    onClicked(item)
                }
            }
        }
    }
}
