/*
 * Shows a list of MetadataItem entries as banner cards in a RecyclerView, with a title, year,
 * type, optional rating and a backdrop image loaded through Coil. setItems replaces the whole list
 * and redraws every row. onBindViewHolder passes each item to ViewHolder.bind and attaches a click
 * handler that calls whatever listener setOnItemClickListener stored. The handler reads the
 * listener at click time, so the listener may be set before or after the items. An item whose id
 * is -1 is drawn as a loading card with a solid colour instead of an image.
 */
package nl.weldatec.subtitle.downloader.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import coil.Coil
import coil.request.ImageRequest

import nl.weldatec.subtitle.downloader.R
import nl.weldatec.subtitle.downloader.metadata.MetadataItem

class HeroBannerAdapter : RecyclerView.Adapter<HeroBannerAdapter.ViewHolder>() {

    /**
     * Filled by copying the caller's elements in setItems, so later changes to the caller's list
     * do not show here until setItems is called again.
     */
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

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_hero_banner, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = items[position]
        holder.bind(item)
        // Set on every bind because holders are recycled; the lambda captures the item bound at
        // this position, not the holder's earlier one.
        holder.itemView.setOnClickListener {
            onItemClick?.invoke(item)
        }
    }

    override fun getItemCount(): Int = items.size

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        private val image: ImageView = view.findViewById(R.id.heroBannerImage)
        private val title: TextView = view.findViewById(R.id.heroBannerTitle)
        private val rating: TextView = view.findViewById(R.id.heroBannerRating)
        private val year: TextView = view.findViewById(R.id.heroBannerYear)
        private val type: TextView = view.findViewById(R.id.heroBannerType)

        fun bind(item: MetadataItem) {
            // An id of -1 marks a placeholder item shown while loading
            val isPlaceholder = item.id == -1
            title.text = if (isPlaceholder) "Loading..." else item.title
            year.text = if (isPlaceholder) "" else item.year
            type.text = if (isPlaceholder) "" else if (item.isMovie) "Movie" else "TV Series"

            // Set rating
            val ratingText =
                if (!isPlaceholder && item.rating > 0.0) "★ ${String.format("%.1f", item.rating)}" else ""
            // For example, a rating of 7.84 gives "★ 7.8", formatted with the default locale, so
            // the separator may be a comma; a placeholder or a rating of 0.0 or less gives an
            // empty string.
            rating.text = ratingText
            // GONE rather than INVISIBLE, so an unrated card does not keep an empty gap for the
            // rating.
            rating.visibility = if (ratingText.isEmpty()) View.GONE else View.VISIBLE

            if (isPlaceholder) {
                // Placeholders get only the solid colour, and no image request is made.
                image.setImageResource(R.color.color_primary_dark)
            } else {
                // The same colour serves as the loading placeholder and the error image, and the
                // elvis branch uses it when backdropUrl is null.
                item.backdropUrl?.let { uri ->
                    val request = ImageRequest.Builder(image.context)
                        .data(uri)
                        .target(image)
                        .crossfade(true)
                        .placeholder(R.color.color_primary_dark)
                        .error(R.color.color_primary_dark)
                        .build()
                    Coil.imageLoader(image.context).enqueue(request)
                } ?: image.setImageResource(R.color.color_primary_dark)
            }
        }
    }
}
