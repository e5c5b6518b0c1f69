/*
 * Builds the network clients, subtitle downloaders and metadata providers that the rest of the app
 * injects. System properties can redirect each API base URL and supply the SubDl key and VIP
 * credentials for a run. The two VIP downloaders feed the OpenSubtitles.com downloader, which
 * joins five others in a map keyed by each downloader's own type, every value wrapped so that
 * passing network failures are retried. Because the map is built with associate, two downloaders
 * reporting the same Provider keep only the later one in the list.
 */
package nl.weldatec.subtitle.downloader.hilt

import android.content.Context
import android.os.Build
import com.google.gson.Gson
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import java.io.IOException
import java.net.SocketTimeoutException
import javax.inject.Named
import javax.inject.Singleton
import javax.net.ssl.HttpsURLConnection
import kotlinx.coroutines.CoroutineScope
import nl.weldatec.subtitle.downloader.downloader.AddictedDownloader
import nl.weldatec.subtitle.downloader.downloader.OpenSubtitlesAPIDownloader
import nl.weldatec.subtitle.downloader.downloader.OpenSubtitlesComDownloader
import nl.weldatec.subtitle.downloader.downloader.OpenSubtitlesVIPDownloader
import nl.weldatec.subtitle.downloader.downloader.RestClientDownloader
import nl.weldatec.subtitle.downloader.downloader.RetryableDownloader
import nl.weldatec.subtitle.downloader.downloader.SubDlLimitedDownloader
import nl.weldatec.subtitle.downloader.metadata.MetadataProvider
import nl.weldatec.subtitle.downloader.metadata.MetadataProviderRegistry
import nl.weldatec.subtitle.downloader.metadata.OmdbMetadataProvider
import nl.weldatec.subtitle.downloader.metadata.TmdbMetadataProvider
import nl.weldatec.subtitle.downloader.pref.SharedPrefs_
import nl.weldatec.subtitle.downloader.rest.OmdbApi
import nl.weldatec.subtitle.downloader.rest.RestClient
import nl.weldatec.subtitle.downloader.rest.TmdbApi
import nl.weldatec.subtitle.downloader.util.Constants
import nl.weldatec.subtitle.downloader.util.FirebaseLogger
import nl.weldatec.subtitle.downloader.util.PrefUtils
import nl.weldatec.subtitles.core.SubtitleDownloader
import nl.weldatec.subtitles.core.domain.enums.Provider
import nl.weldatec.subtitles.core.util.UrlUtil
import nl.weldatec.subtitles.core.util.ZipUtility
import nl.weldatec.subtitles.indexsubtitle.IndexSubtitleDownloader
import nl.weldatec.subtitles.subdl.SubDlDownloader
import org.apache.commons.lang.StringUtils
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.converter.scalars.ScalarsConverterFactory

@Module
@InstallIn(SingletonComponent::class)
object DownloadersModule {
    /** Failures that usually pass on their own; they are retried and do not mark a provider as down. */
    private val RETRYABLE_MESSAGES = listOf("timeout", "timed out", "Connection reset", "unexpected end of stream")

    /**
     * Base URL of an outside API: the system property "api.<name>.baseUrl" when set (tests point it
     * at a local server), otherwise the real address.
     */
    @JvmStatic
    fun apiBaseUrl(name: String, default: String): String = System.getProperty("api.$name.baseUrl", default)

    /**
     * A SocketTimeoutException always qualifies; any other IOException qualifies only when its
     * message contains one of RETRYABLE_MESSAGES, ignoring case, so "Connection reset by peer" is
     * retried while a null message is not. Exceptions outside IOException are never retried.
     */
    @JvmStatic
    fun shouldRetry(e: Exception): Boolean = e is SocketTimeoutException ||
        (e is IOException && RETRYABLE_MESSAGES.any { StringUtils.containsIgnoreCase(e.message, it) })

    /**
     * Retrofit tries converters in the order they were added, so the scalars converter takes
     * String and primitive bodies raw and everything else goes to Gson. The base URL, overrides
     * included, must end in a slash or Retrofit rejects it.
     */
    private fun retrofit(baseUrl: String, gson: Gson): Retrofit = Retrofit.Builder()
        .baseUrl(baseUrl)
        .addConverterFactory(ScalarsConverterFactory.create())
        .addConverterFactory(GsonConverterFactory.create(gson))
        .build()

    /**
     * Whether a failure earns another attempt is decided by shouldRetry on the exception the
     * failure carries.
     */
    private fun retryable(downloader: SubtitleDownloader): SubtitleDownloader =
        RetryableDownloader(downloader, 1, 2) { shouldRetry(it.exception) }

    /**
     * One Gson instance is shared by all three Retrofit clients.
     */
    @Provides
    @Singleton
    fun gson(): Gson = Gson()

    /** Every RestClient call carries an absolute root, so this base URL is only nominal. */
    @Provides
    @Singleton
    fun restClient(gson: Gson): RestClient =
        retrofit(apiBaseUrl("rest", "https://v2.sg.media-imdb.com/"), gson).create(RestClient::class.java)

    /**
     * The trailing "3/" lets relative endpoint paths resolve under API version 3.
     */
    @Provides
    @Singleton
    fun tmdbApi(gson: Gson): TmdbApi =
        retrofit(apiBaseUrl("tmdb", "https://api.themoviedb.org/3/"), gson).create(TmdbApi::class.java)

    @Provides
    @Singleton
    fun omdbApi(gson: Gson): OmdbApi =
        retrofit(apiBaseUrl("omdb", "https://www.omdbapi.com/"), gson).create(OmdbApi::class.java)

    /**
     * Not scoped: each injection calls getInstance again.
     */
    @Provides
    fun sharedPrefs(ctx: Context): SharedPrefs_ = SharedPrefs_.getInstance(ctx)

    @Provides
    fun urlUtil(): UrlUtil = UrlUtil.getInstance(UrlUtil.socketFactory(), HttpsURLConnection.getDefaultHostnameVerifier())

    /**
     * True on Android N (API 24) and later.
     */
    private fun zipUtility(): ZipUtility = ZipUtility.getInstance(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)

    /**
     * Gets its UrlUtil and ZipUtility from the helper functions directly rather than through
     * injection.
     */
    @Provides
    @Singleton
    fun indexSubtitleDownloader(): IndexSubtitleDownloader =
        IndexSubtitleDownloader(urlUtil(), zipUtility(), FirebaseLogger("IndexSubtitleDownloader"))

    /** The SubDl keys come from Remote Config; the system property "api.subdl.key" supplies one for a run. */
    @Provides
    @Singleton
    fun subDlDownloader(prefUtils: PrefUtils): SubDlDownloader = SubDlLimitedDownloader(
        urlUtil(), zipUtility(), System.getProperty("api.subdl.key")?.let { mutableListOf(it) } ?: Constants.SUB_DL_KEYS,
        FirebaseLogger("SubDlDownloader"), prefUtils,
        Constants.subDlSleepBetweenPagesMs
    )

    /**
     * The built-in VIP accounts are not in the source: their credentials come from the system
     * properties "opensubtitles.vip<n>.username/password" and are empty otherwise.
     */
    private fun vipDownloader(ioScope: CoroutineScope, n: Int, logInAfter: Int) = OpenSubtitlesVIPDownloader(
        ioScope,
        System.getProperty("opensubtitles.vip$n.username", ""),
        System.getProperty("opensubtitles.vip$n.password", ""),
        logInAfter
    )

    /**
     * Account 1, with logInAfter 5 against 10 for account 2.
     */
    @Provides
    @Singleton
    @Named("openSubsVIPDownloader1")
    fun openSubsVIPDownloader1(@Named("ioScope") ioScope: CoroutineScope): OpenSubtitlesVIPDownloader =
        vipDownloader(ioScope, 1, 5)

    @Provides
    @Singleton
    @Named("openSubsVIPDownloader2")
    fun openSubsVIPDownloader2(@Named("ioScope") ioScope: CoroutineScope): OpenSubtitlesVIPDownloader =
        vipDownloader(ioScope, 2, 10)

    /**
     * Both VIP downloaders share the IO scope and are passed in account order, 1 then 2.
     */
    @Provides
    @Singleton
    @Named("openSubtitlesComDownloader")
    fun openSubsComDownloader(
        prefUtils: PrefUtils,
        ctx: Context,
        @Named("ioScope") ioScope: CoroutineScope,
        @Named("openSubsVIPDownloader1") openSubsVIPDownloader: OpenSubtitlesVIPDownloader,
        @Named("openSubsVIPDownloader2") openSubsVIPDownloader2: OpenSubtitlesVIPDownloader
    ): OpenSubtitlesComDownloader =
        OpenSubtitlesComDownloader(prefUtils, ctx, ioScope, listOf(openSubsVIPDownloader, openSubsVIPDownloader2))

    /**
     * Downloader per provider, each retried once on a passing network failure. Providers missing
     * here fall back to OpenSubtitles.com in SubtitleService.
     */
    @Provides
    @Singleton
    fun downloaders(
        openSubtitlesAPIDownloader: OpenSubtitlesAPIDownloader,
        addictedDownloader: AddictedDownloader,
        @Named("openSubtitlesComDownloader") openSubtitlesComDownloader: OpenSubtitlesComDownloader,
        prefUtils: PrefUtils,
        restClientDownloader: RestClientDownloader,
        indexSubtitleDownloader: IndexSubtitleDownloader
    ): Map<Provider, @JvmSuppressWildcards SubtitleDownloader> = listOf(
        openSubtitlesComDownloader, openSubtitlesAPIDownloader, addictedDownloader,
        restClientDownloader, indexSubtitleDownloader, subDlDownloader(prefUtils)
    ).associate { it.type to retryable(it) }

    /**
     * The list order, TMDB before OMDb, is the order in which the registry receives them.
     */
    @Provides
    @Singleton
    fun metadataProviders(
        tmdbMetadataProvider: TmdbMetadataProvider,
        omdbMetadataProvider: OmdbMetadataProvider
    ): List<@JvmSuppressWildcards MetadataProvider> = listOf(tmdbMetadataProvider, omdbMetadataProvider)

    /**
     * Hilt matches this parameter to metadataProviders only because both sides suppress wildcards
     * on the element type.
     */
    @Provides
    @Singleton
    fun metadataProviderRegistry(metadataProviders: List<@JvmSuppressWildcards MetadataProvider>): MetadataProviderRegistry =
        MetadataProviderRegistry(metadataProviders)
}
