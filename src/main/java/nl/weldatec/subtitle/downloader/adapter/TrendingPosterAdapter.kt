/*
 * Keeps its own copy of the items, and setItems replaces them and redraws every row. Each bind
 * shows a title, an optional rating and a poster, loading the poster with Coil unless the item is
 * a placeholder or has no URL. A click hands the bound item to the listener.
 */
package nl.weldatec.subtitle.downloader.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import coil.load

import nl.weldatec.subtitle.downloader.R
import nl.weldatec.subtitle.downloader.databinding.ItemTrendingPosterBinding
import nl.weldatec.subtitle.downloader.metadata.MetadataItem

/**
 * Horizontal poster row of the home screen. Items with id -1 are loading placeholders.
 */
class TrendingPosterAdapter : RecyclerView.Adapter<TrendingPosterAdapter.ViewHolder>() {

    private val items = mutableListOf<MetadataItem>()
    private var onItemClick: ((MetadataItem) -> Unit)? = null

    fun setItems(newItems: List<MetadataItem>) {
        items.clear()
        items.addAll(newItems)
        notifyDataSetChanged()
    }

    fun setOnItemClickListener(listener: (MetadataItem) -> Unit) {
        onItemClick = listener
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(ItemTrendingPosterBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = items[position]
        holder.bind(item)
        // The listener is read at click time, so one set after binding still applies; placeholders
        // are passed to it as well.
        holder.itemView.setOnClickListener { onItemClick?.invoke(item) }
    }

    override fun getItemCount(): Int = items.size

    class ViewHolder(private val binding: ItemTrendingPosterBinding) : RecyclerView.ViewHolder(binding.root) {

        fun bind(item: MetadataItem) {
            val isPlaceholder = item.id == -1
            binding.posterTitle.text = if (isPlaceholder) "Loading..." else item.title
            // Placeholders and ratings of 0 or less show no rating; 7.25 becomes "★ 7.3", with the
            // default locale's decimal separator.
            val ratingText =
                if (!isPlaceholder && item.rating > 0.0) "★ ${String.format("%.1f", item.rating)}" else ""
            binding.posterRating.text = ratingText
            // Empty rating text also hides the view so it takes no space.
            binding.posterRating.visibility = if (ratingText.isEmpty()) View.GONE else View.VISIBLE

            val posterUrl = item.posterUrl
            // A placeholder never loads an image even when it carries a URL; the same color fills
            // the view while loading and on failure below.
            if (isPlaceholder || posterUrl.isNullOrBlank()) {
                binding.posterImage.setImageResource(R.color.color_primary_dark)
            } else {
                binding.posterImage.load(posterUrl) {
                    crossfade(true)
                    placeholder(R.color.color_primary_dark)
                    error(R.color.color_primary_dark)
                }
            }
        }
    }
}
