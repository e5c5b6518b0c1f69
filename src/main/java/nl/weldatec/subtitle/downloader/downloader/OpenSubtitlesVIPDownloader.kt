/*
 * Holds one VIP OpenSubtitles account. Construction schedules a login in the given scope after
 * logInAfter seconds, and login() repeats that login on demand with the same stored credentials.
 */
package nl.weldatec.subtitle.downloader.downloader

import javax.net.ssl.HttpsURLConnection
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import nl.weldatec.subtitle.downloader.util.FirebaseLogger
import nl.weldatec.subtitles.core.util.UrlUtil
import nl.weldatec.subtitles.opensubtitles.downloader.OpenSubtitlesDownloader

class OpenSubtitlesVIPDownloader(
    private val coroutineScope: CoroutineScope,
    private val username: String,
    private val password: String,
    private val logInAfter: Int
) :
    OpenSubtitlesDownloader(
        UrlUtil.getInstance(UrlUtil.socketFactory(), HttpsURLConnection.getDefaultHostnameVerifier()),
        FirebaseLogger("OpenSubtitlesVIPDownloader")
    ) {
    init {
        initAdapter()
    }

    private fun initAdapter() {
        coroutineScope.launch {
            // With logInAfter 5 the login starts five seconds after construction, and with 0 it
            // starts at once, so staggered values keep the accounts from logging in together.
            delay(logInAfter.toDuration(DurationUnit.SECONDS))
            login(username, password)
        }
    }

    public fun login(): Boolean {
        return super.login(username, password)
    }
}
