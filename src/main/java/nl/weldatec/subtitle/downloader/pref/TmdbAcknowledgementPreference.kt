/*
 * A settings entry that credits TMDB. It shows the TMDB logo in its widget area, and a click opens
 * the link from the tmdb_url string resource with ACTION_VIEW.
 */
package nl.weldatec.subtitle.downloader.pref

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.util.AttributeSet
import android.widget.ImageView

import androidx.preference.Preference
import androidx.preference.PreferenceViewHolder

import nl.weldatec.subtitle.downloader.R

class TmdbAcknowledgementPreference @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : Preference(context, attrs, defStyleAttr) {

    init {
        setWidgetLayoutResource(R.layout.preference_tmdb_logo_widget)
        isIconSpaceReserved = false
    }

    override fun onBindViewHolder(holder: PreferenceViewHolder) {
        super.onBindViewHolder(holder)
        // Returns quietly if the widget layout has no ImageView with that id, leaving the row
        // without a logo.
        val logo = holder.findViewById(R.id.tmdbLogoView) as? ImageView ?: return
        logo.setImageResource(R.drawable.tmdb)
    }

    override fun onClick() {
        // FLAG_ACTIVITY_NEW_TASK lets the intent start even when the preference context is not an
        // Activity.
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(context.getString(R.string.tmdb_url)))
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent)
    }
}
