/*
 * Wraps the OpenSubtitles downloader so that a download which hits the account's limit falls
 * through to a pool of VIP accounts. downloadSubtitle first tries the base downloader. On
 * OpenSubtitlesLimitReachedException it picks a VIP downloader and hands off to tryWithVIP.
 * tryWithVIP logs that account in and downloads, and on another limit error it recurses with a
 * different account, until the tried list matches the pool or the PrefUtils count check fails.
 * getVideos refuses to search once that same count check fails. Construction starts a background
 * login when credentials are stored, and a successful login clears reachedLimit.
 */
package nl.weldatec.subtitle.downloader.downloader

import android.content.Context
import java.io.IOException
import javax.inject.Named
import javax.net.ssl.HttpsURLConnection
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import nl.weldatec.subtitle.downloader.pref.SharedPrefs_
import nl.weldatec.subtitle.downloader.util.Constants
import nl.weldatec.subtitle.downloader.util.FirebaseLogger
import nl.weldatec.subtitle.downloader.util.FirebaseUtility
import nl.weldatec.subtitle.downloader.util.PrefUtils
import nl.weldatec.subtitles.core.domain.DownloadResult
import nl.weldatec.subtitles.core.domain.LocalVideo
import nl.weldatec.subtitles.core.domain.SubtitleDto
import nl.weldatec.subtitles.core.domain.VideoDto
import nl.weldatec.subtitles.core.domain.enums.Provider
import nl.weldatec.subtitles.core.util.UrlUtil
import nl.weldatec.subtitles.opensubtitles.downloader.OpenSubtitlesDownloader
import nl.weldatec.subtitles.opensubtitles.exception.OpenSubtitlesLimitReachedException
import org.apache.commons.lang.StringUtils

/**
 * vipDownloaders must hold at least one entry for the limit fallback, because downloadSubtitle can
 * fall back to first() on it, which throws NoSuchElementException on an empty list.
 */
class OpenSubtitlesComDownloader(
    val prefUtils: PrefUtils,
    val context: Context,
    @Named("ioScope") val ioScope: CoroutineScope,
    val vipDownloaders: List<OpenSubtitlesVIPDownloader>
) : OpenSubtitlesDownloader(
    UrlUtil.getInstance(UrlUtil.socketFactory(), HttpsURLConnection.getDefaultHostnameVerifier()),
    FirebaseLogger("OpenSubtitlesComDownloader")
) {
    /**
     * Read only by hasAccountSettingsConfigured; the credentials actually sent at login come from
     * prefUtils.
     */
    private val prefs: SharedPrefs_ = SharedPrefs_.getInstance(context)
    /**
     * Set true when the base account hits its limit, and cleared again by a successful loginAsync.
     */
    private var reachedLimit = false
    /**
     * Set once the whole VIP fallback has failed; nothing in this class resets it.
     */
    private var reachedVIPLimit = false

    /**
     * initAdapter runs while the object is being constructed, so the login starts in ioScope
     * before the constructor returns and may still be running when the first download arrives.
     */
    init {
        initAdapter()
    }

    private fun initAdapter() {
        if (hasAccountSettingsConfigured()) {
            ioScope.launch {
                // The check above reads SharedPrefs_ directly while the credentials come from
                // prefUtils, so the !! assumes both hold a username and password.
                loginAsync(prefUtils.openSubtitlesUserName!!, prefUtils.openSubtitlesPassword!!)
            }
        }
    }

    /**
     * Recursive. Each call appends the current downloader to triedVipDownloaders (once) and passes on the
     * latest limit exception. That exception is rethrown once the tried count reaches
     * vipDownloaders.size or the daily cap is used up.
     */
    private fun tryWithVIP(
        e: OpenSubtitlesLimitReachedException,
        subtitleDto: SubtitleDto,
        vipDownloader: OpenSubtitlesVIPDownloader,
        triedVipDownloaders: List<OpenSubtitlesVIPDownloader>
    ): List<DownloadResult> {
        if (triedVipDownloaders.size == vipDownloaders.size) {
            FirebaseUtility.logMessage(
                "All VIP downloaders have been tried, but still reached limit",
                "OpenSubtitlesComDownloader"
            )
            throw e
        }
        // PrefUtils decides whether OPENSUBTITLESCOM downloads may go on, allowing
        // Constants.extraVIPDownloads on top. When it refuses, the original exception is rethrown
        // without trying another account.
        if (prefUtils.canDownloadSubsForProvider(
                Provider.OPENSUBTITLESCOM,
                Constants.extraVIPDownloads
            ).not()
        ) {
            FirebaseUtility.logMessage(
                "Reached daily VIP + Regular limit, cannot download any more subtitles today. Limit: ${
                    prefUtils.subsDownloadedForProvider(
                        Provider.OPENSUBTITLESCOM
                    )
                }", "OpenSubtitlesComDownloader"
            )
            throw e
        }
        //login and try again
        val login = vipDownloader.login()
        if (!login) {
            // retry with a logged-in downloader that has not been tried yet, else the first untried one
            FirebaseUtility.logMessage("Could not login to VIP account, retrying with another", "OpenSubtitlesComDownloader")
            // Prefers accounts that are already logged in, shuffled so that repeated failures
            // spread over the pool rather than always hitting the same one.
            var downloader: OpenSubtitlesVIPDownloader? =
                vipDownloaders.shuffled().find({ it.isLoggedIn && triedVipDownloaders.contains(it).not() })
            if (downloader == null) {
                // first throws NoSuchElementException when every downloader is already in the
                // tried list.
                downloader = vipDownloaders.first({ triedVipDownloaders.contains(it).not() })
            }
            // distinct keeps the current downloader from being counted twice when it was already
            // in the list, as it is on the first call from downloadSubtitle.
            return tryWithVIP(e, subtitleDto, downloader, (triedVipDownloaders + vipDownloader).distinct())
        } else {
            FirebaseUtility.logMessage("Using VIP account to gain some extra downloads", "OpenSubtitlesComDownloader")
            try {
                // A successful download returns straight back up the recursion to
                // downloadSubtitle.
                return vipDownloader.downloadSubtitle(subtitleDto)
            } catch (secondLimit: OpenSubtitlesLimitReachedException) {
                FirebaseUtility.logMessage(
                    "VIP account also reached limit, retrying with another",
                    "OpenSubtitlesComDownloader"
                )
                var downloader: OpenSubtitlesVIPDownloader? =
                vipDownloaders.shuffled().find({ it.isLoggedIn && triedVipDownloaders.contains(it).not() })
                if (downloader == null) {
                    downloader = vipDownloaders.first({ triedVipDownloaders.contains(it).not() })
                }
                // Passing secondLimit means the exception finally rethrown is the latest limit
                // error, not the base account's.
                return tryWithVIP(
                    secondLimit,
                    subtitleDto,
                    downloader,
                    (triedVipDownloaders + vipDownloader).distinct()
                )
            }
        }
    }

    @Throws(IOException::class)
    override fun downloadSubtitle(subtitleDto: SubtitleDto): List<DownloadResult> {
        try {
            return super.downloadSubtitle(subtitleDto)
        } catch (e: OpenSubtitlesLimitReachedException) {
            reachedLimit = true
            FirebaseUtility.logMessage("Reached download limit, trying with VIP account", "OpenSubtitlesComDownloader")
            // The first VIP account is chosen without a tried list and passed as the only tried
            // entry.
            var downloader: OpenSubtitlesVIPDownloader? = vipDownloaders.shuffled().find({ it.isLoggedIn })
            if (downloader == null) {
                downloader = vipDownloaders.first()
            }
            try {
                return tryWithVIP(e, subtitleDto, downloader, listOf(downloader))
            } catch (reachedLimit: OpenSubtitlesLimitReachedException) {
                // The catch parameter shadows the reachedLimit field, so the field keeps its true
                // value from above.
                reachedVIPLimit = true
                FirebaseUtility.logError(reachedLimit, "No VIP downloaders available, reached limit.", "OpenSubtitlesComDownloader")
                throw reachedLimit
            }
        }
    }

    override fun getVideos(video: LocalVideo, providers: String): List<VideoDto> {
        //if not reached the limit, allow download
        if (prefUtils.canDownloadSubsForProvider(
                Provider.OPENSUBTITLESCOM,
                Constants.extraVIPDownloads
            )
        ) {
            return super.getVideos(video, providers)
        } else {
            FirebaseUtility.logMessage(
                "Reached daily VIP + Regular limit, cannot download any more subtitles today",
                "OpenSubtitlesComDownloader"
            )
            // An empty list makes the search find nothing, and no request reaches the provider.
            return emptyList()
        }
    }

    fun hasAccountSettingsConfigured(): Boolean {
        // isNotBlank is false for null, empty and whitespace-only values, so both settings need
        // real text.
        return StringUtils.isNotBlank(prefs.openSubtitlesUserName().get()) && StringUtils.isNotBlank(
            prefs.openSubtitlesPassword().get()
        )
    }

    suspend fun loginAsync(username: String, password: String): Boolean {
        return withContext(Dispatchers.IO) {
            // super.login runs the request in place, so withContext(Dispatchers.IO) keeps it off
            // the caller's dispatcher.
            val login = super.login(username, password)
            if (login) {
                reachedLimit = false
            }
            login
        }
    }
}
