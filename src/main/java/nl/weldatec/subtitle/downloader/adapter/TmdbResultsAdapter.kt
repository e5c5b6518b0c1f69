/*
 * Keeps its own copy of the items, and setItems replaces them and redraws every row. Each bind
 * fills title, year, type and overview, hides the parts that are blank, and loads a poster with
 * Coil or shows a plain color. A click hands the bound item to the listener.
 */
package nl.weldatec.subtitle.downloader.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import coil.load

import nl.weldatec.subtitle.downloader.R
import nl.weldatec.subtitle.downloader.databinding.ItemTmdbSearchResultBinding
import nl.weldatec.subtitle.downloader.metadata.MetadataItem

/**
 * Metadata search results (TMDB or OMDb): poster, title, year, type and overview.
 */
class TmdbResultsAdapter : RecyclerView.Adapter<TmdbResultsAdapter.ViewHolder>() {

    private val items = mutableListOf<MetadataItem>()
    private var onClickListener: ((MetadataItem) -> Unit)? = null

    /**
     * Copies into the adapter's own list, so later changes to the caller's list do not show until
     * setItems is called again; every row is redrawn.
     */
    fun setItems(newItems: List<MetadataItem>) {
        items.clear()
        items.addAll(newItems)
        notifyDataSetChanged()
    }

    fun setOnClickListener(listener: (MetadataItem) -> Unit) {
        onClickListener = listener
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(ItemTmdbSearchResultBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = items[position]
        holder.bind(item)
        // The listener is read at click time, so one set after binding still applies; with none
        // set a click does nothing.
        holder.itemView.setOnClickListener { onClickListener?.invoke(item) }
    }

    override fun getItemCount(): Int = items.size

    class ViewHolder(private val binding: ItemTmdbSearchResultBinding) : RecyclerView.ViewHolder(binding.root) {

        fun bind(item: MetadataItem) {
            binding.tmdbResultTitle.text = item.title
            binding.tmdbResultYear.text = item.year
            // A blank year hides the view so it takes no space.
            binding.tmdbResultYear.visibility = if (item.year.isBlank()) View.GONE else View.VISIBLE
            // The label depends on isMovie alone and uses fixed English text.
            binding.tmdbResultType.text = if (item.isMovie) "Movie" else "TV Series"
            // The overview goes into the view named for actors; a null or blank overview hides it.
            binding.tmdbResultActors.text = item.overview.orEmpty()
            binding.tmdbResultActors.visibility = if (item.overview.isNullOrBlank()) View.GONE else View.VISIBLE

            // posterUrl when it is non-null, otherwise backdropUrl; when neither gives a usable
            // URL the view gets the plain color.
            val posterUrl = item.posterUrl ?: item.backdropUrl
            if (posterUrl.isNullOrBlank()) {
                binding.tmdbResultPoster.setImageResource(R.color.color_primary_dark)
            } else {
                // Crossfade is on, and the placeholder and error images are the color the empty
                // case uses, so a failed load looks like a missing poster.
                binding.tmdbResultPoster.load(posterUrl) {
                    crossfade(true)
                    placeholder(R.color.color_primary_dark)
                    error(R.color.color_primary_dark)
                }
            }
        }
    }
}
