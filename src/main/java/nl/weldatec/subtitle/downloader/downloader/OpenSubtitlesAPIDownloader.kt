/*
 * Describes the REST-backed subtitle API provider. RestClientDownloader does the actual work, and
 * this class only fixes the provider identity and the language list. getVideos always searches
 * this one provider, whatever value is passed in.
 */
package nl.weldatec.subtitle.downloader.downloader

import android.content.Context
import com.google.common.collect.ImmutableMap
import java.io.IOException
import java.util.LinkedHashMap
import javax.inject.Inject
import nl.weldatec.subtitle.downloader.pref.SharedPrefs_
import nl.weldatec.subtitle.downloader.rest.RestClient
import nl.weldatec.subtitles.core.domain.LocalVideo
import nl.weldatec.subtitles.core.domain.SubtitleLanguage
import nl.weldatec.subtitles.core.domain.VideoDto
import nl.weldatec.subtitles.core.domain.enums.Provider

class OpenSubtitlesAPIDownloader @Inject constructor(
    context: Context,
    restClient: RestClient,
    prefs: SharedPrefs_
) : RestClientDownloader(context, restClient, prefs) {

    override fun getSupportedLanguages(): Map<String, String> {
        // LinkedHashMap keeps the enum's declaration order, and if two constants share a language
        // value, the later one wins.
        val map: MutableMap<String, String> = LinkedHashMap()
        for (language in SubtitleLanguage.entries) {
            map[language.language] = language.name
        }
        return map
    }

    override fun getSupportedProviders(): Map<String, String> {
        return ImmutableMap.of(
            Provider.OPENSUBTITLESAPI.name,
            Provider.OPENSUBTITLESAPI.getName()
        )
    }

    override fun getType(): Provider {
        return Provider.OPENSUBTITLESAPI
    }

    @Throws(IOException::class)
    override fun getVideos(video: LocalVideo, providers: String): List<VideoDto> {
        // The providers argument is replaced with this provider's own value before the call is
        // delegated.
        return super.getVideos(video, Provider.OPENSUBTITLESAPI.toString())
    }

}
