/*
 * Reads and writes the app's settings in Android SharedPreferences, split between the app-wide
 * default preferences and a per-profile preferences file named after the current profile stored
 * under "profile". Network settings live in the profile file, so changing currentProfile redirects
 * all of those reads and writes: host, credentials, network type, SMB version, base path, network
 * folders and download location. Everything else lives in the default preferences. It also keeps
 * an in-memory list of API servers whose reachability is marked down and used to pick a random
 * replacement. It starts an SFTP connection on its own IO coroutine scope, publishing progress
 * through SftpClientStateHolder, and keeps per-provider daily search and download counts stored as
 * "date|count" strings. Instances come from injection or from the companion's getInstance methods,
 * which cache the first instance they create.
 */
package nl.weldatec.subtitle.downloader.util

import android.content.Context
import android.content.SharedPreferences
import android.content.res.Configuration
import android.preference.PreferenceManager
import android.widget.Toast
import java.io.IOException
import java.util.HashSet
import java.util.LinkedHashSet
import java.util.Random
import java.util.UUID
import javax.inject.Inject
import javax.inject.Singleton
import jcifs.smb.NtlmPasswordAuthenticator
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import nl.weldatec.subtitle.downloader.R
import nl.weldatec.subtitle.downloader.activities.MyApplication
import nl.weldatec.subtitle.downloader.model.DownloadLocation
import nl.weldatec.subtitle.downloader.model.Language
import nl.weldatec.subtitle.downloader.pref.SharedPrefs_
import nl.weldatec.subtitle.downloader.service.SftpClientState
import nl.weldatec.subtitle.downloader.service.SftpClientStateHolder
import nl.weldatec.subtitles.core.domain.SubtitleLanguage
import nl.weldatec.subtitles.core.domain.enums.Provider
import org.apache.commons.lang.StringUtils
import org.apache.commons.lang.time.DateFormatUtils

/**
 * Declared open, as are initSftpClient and showToast, so those two can be overridden in a
 * subclass.
 */
@Singleton
open class PrefUtils @Inject constructor(context: Context) {
    /**
     * Every configured API server starts as reachable. Reachability is kept only in memory, so it
     * resets when a new PrefUtils is created. The system property "api.server.baseUrl", when set, stands for the list.
     */
    private val servers: List<Server> =
        (System.getProperty("api.server.baseUrl")?.let { arrayOf(it) } ?: context.resources.getStringArray(R.array.api_servers_values))
            .map { Server(it, true) }
    /**
     * Backed by a plain Job on the IO dispatcher, so an exception that escapes one launch cancels
     * the whole scope; this class never cancels it itself.
     */
    private val myScope: CoroutineScope = CoroutineScope(Job() + Dispatchers.IO)
    /**
     * Holds the application context set in init rather than whatever context was passed in.
     */
    private val context: Context
    /**
     * Used here only for the apiServer value, which markCurrentServerDown reads and
     * switchApiServer writes.
     */
    @JvmField
    var sharedPrefs: SharedPrefs_

    /**
     * True when the system configuration is in night mode; used only as the fallback for
     * useDarkMode when no choice is stored.
     */
    val darkMode: Boolean
        get() = (context.resources.configuration.uiMode
                and Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES

    /**
     * Property initializers and init blocks run in declaration order, so servers above has already
     * read resources from the constructor parameter before this block swaps in the application
     * context.
     */
    init {
        this.context = context.applicationContext
        this.sharedPrefs = SharedPrefs_(this.context)
    }

    /**
     * An unset host reads as an empty string, which the completeness checks below treat as
     * missing.
     */
    val hostname: String?
        get() = currentProfilePref.getString("host", "")
    val formattedHostname: String
        get() = if ("SFTP" == networkType) "/" else String.format(
            "smb://%s/",
            hostname
        )

    /**
     * SMB needs only a host; credentials are not checked here.
     */
    fun smbSettingsComplete(): Boolean {
        return "SMB" == networkType && StringUtils.isNotBlank(hostname)
    }

    /**
     * All three values must be non-blank, and isNotBlank also rejects whitespace-only strings.
     */
    fun areSftpSettingsComplete(): Boolean {
        return "SFTP" == networkType && StringUtils.isNotBlank(hostname) &&
                StringUtils.isNotBlank(username) &&
                StringUtils.isNotBlank(password)
    }

    fun hasNetworkConfigured(): Boolean {
        return areSftpSettingsComplete() || smbSettingsComplete()
    }

    /**
     * Does nothing unless SFTP settings are complete. CONNECTING is published on the calling
     * thread before the coroutine starts, so observers see it at once. The connect runs on the IO
     * scope and ends in READY, or in ERROR if it throws IOException.
     */
    open fun initSftpClient() {
        if (areSftpSettingsComplete()) {
            SftpClientStateHolder.updateState(SftpClientState.CONNECTING)
            myScope.launch {
                try {
                    Constants.initSftpClient(hostname, username, password)
                    SftpClientStateHolder.updateState(SftpClientState.READY)
                } catch (ex: IOException) {
                    SftpClientStateHolder.updateState(SftpClientState.ERROR)
                    // An authentication failure, recognised by this text in the exception message,
                    // is reworded as a hint about the credentials. Any other message is shown as
                    // is, or as "Unknown error" when null or empty.
                    val message = if (StringUtils.contains(
                            ex.message,
                            "Exhausted available authentication methods"
                        )
                    ) {
                        "Please check your username/password of the SFTP settings"
                    } else {
                        StringUtils.defaultIfEmpty(ex.message, "Unknown error")
                    }
                    showToast("Could not initialize SFTP connection: $message")
                    FirebaseUtility.logError(
                        ex,
                        "Could not initialize SFTP connection: $message", "PrefUtils"
                    )
                }
            }
        }
    }

    /**
     * Marks the entry equal to the stored apiServer; if no entry matches, nothing changes. The
     * mark lasts only as long as this instance.
     */
    fun markCurrentServerDown() {
        servers.firstOrNull { it.server == sharedPrefs.apiServer().get() }?.let { it.reachable = false }
    }

    /**
     * True when every entry is marked down; an empty server list also yields true.
     */
    fun allServersUnreachable(): Boolean {
        return servers.none { it.reachable }
    }

    /**
     * Picks uniformly among reachable entries. Calling markCurrentServerDown first makes sure the
     * pick differs from the current server; otherwise the same server can be picked again. With
     * none reachable, the stored server stays as it is.
     */
    fun switchApiServer() {
        val availableServers = servers.filter { it.reachable }
        if (availableServers.isNotEmpty()) {
            val serverName = availableServers[Random().nextInt(availableServers.size)].server
            sharedPrefs.edit().apiServer().put(serverName).apply()
        }
    }

    /**
     * The name of the file that currentProfilePref opens, "default" until one is set. The setter
     * uses commit, so the switch is on disk before it returns.
     */
    var currentProfile: String?
        get() = defaultSharedPreferences.getString(KEY_PROFILE, "default")
        set(profile) {
            defaultSharedPreferences.edit().putString(KEY_PROFILE, profile).commit()
        }

    /**
     * changed is computed before the write because hostname reads the stored value. A different
     * host clears the network base path; setting the same host keeps it.
     */
    fun setHostName(hostName: String?) {
        val changed = hostName != hostname
        currentProfilePref.edit().putString("host", hostName).commit()
        if (changed) setNetworkBasepath("")
    }

    val password: String?
        get() = currentProfilePref.getString("password", "")

    fun setPassword(password: String?) {
        currentProfilePref.edit().putString("password", password).commit()
    }

    val username: String?
        get() = currentProfilePref.getString("username", "")

    fun setUsername(username: String?) {
        currentProfilePref.edit().putString("username", username).commit()
    }

    val networkType: String?
        get() = currentProfilePref.getString("networkType", "SMB")

    fun setNetworkType(newValue: String?) {
        currentProfilePref.edit().putString("networkType", newValue).commit()
    }

    /**
     * Defaults to "V2" when no version is stored.
     */
    val smbVersion: String?
        get() = currentProfilePref.getString("smbVersion", "V2")

    fun setSmbVersion(smbVersion: String?) {
        currentProfilePref.edit().putString("smbVersion", smbVersion).commit()
    }

    /**
     * Defaults to the media store location; the !! relies on getString returning the given default
     * for a missing key.
     */
    val downloadLocation: String
        get() = currentProfilePref.getString("downloadLocation", FolderUtility.getMediaStoreLocation())!!

    fun setDownloadLocation(folder: String) {
        currentProfilePref.edit().putString("downloadLocation", folder).commit()
    }

    /**
     * Stored by name; an unset value is resolved through forValue with UNKNOWN's name.
     */
    var downloadLocationType: DownloadLocation
        get() = DownloadLocation.forValue(currentProfilePref.getString("downloadLocationType", DownloadLocation.UNKNOWN.getName()))
        set(downloadLocationType) {
            currentProfilePref.edit()
                .putString("downloadLocationType", downloadLocationType.getName()).commit()
        }

    fun getMockSubtitleDownloadMode(): Boolean {
        return false
    }

    fun setMockSubtitleDownloadMode(enabled: Boolean) {
        defaultSharedPreferences.edit().putBoolean(KEY_MOCK_SUBTITLE_DOWNLOAD_MODE, false).commit()
    }

    fun getIncludeLanguageInFileName(): Boolean {
        return defaultSharedPreferences.getBoolean("includeLanguage", false)
    }

    /**
     * Stored as a float and widened to Double; 0 when unset.
     */
    fun getSimilarity(): Double {
        return defaultSharedPreferences.getFloat("similarity", 0f).toDouble()
    }

    fun isVideoScreenPopupShown(): Boolean {
        return defaultSharedPreferences.getBoolean("videoScreenPopupShown", false)
    }

    fun setVideoScreenPopupShown() {
        defaultSharedPreferences.edit().putBoolean("videoScreenPopupShown", true).commit()
    }

    val disabledProviders: Set<String>
        get() = defaultSharedPreferences.getStringSet("disabledProviders", emptySet())!!

    fun setDisabledProviders(fromJson: Set<String>) {
        defaultSharedPreferences.edit().putStringSet("disabledProviders", fromJson)
            .commit()
    }

    /**
     * Every Provider except the disabled ones and OPENSUBTITLESAPI, named by getName and in
     * Provider.values() order.
     */
    val supportedProviders: Set<String>
        get() = Provider.values()
            .filter { !disabledProviders.contains(it.getName()) && it != Provider.OPENSUBTITLESAPI }
            .map { obj: Provider -> obj.getName() }
            .toSet()

    fun getVisibleSupportedProviders(): Set<String> = supportedProviders

    /** The provider preselected for a search; the first supported one until the user picks one. */
    fun getPreferredProvider(): String? =
        defaultSharedPreferences.getString("preferredProvider", null) ?: supportedProviders.firstOrNull() ?: ""

    fun getAutoComplete(): Boolean = defaultSharedPreferences.getBoolean("autoComplete", true)

    fun getAutoFilter(): Boolean = defaultSharedPreferences.getBoolean("autoFilter", true)

    /**
     * Providers missing from the stored known set are treated as new and switched on. Example:
     * supported {A,B,C}, stored enabled {A}, stored known {A,B}. Base is {A}, C is new, so the
     * result is {A,C}. With no known set stored at all, every supported provider is enabled. If
     * the stored enabled set filters down to nothing, all supported providers form the base.
     */
    fun getEnabledUserProviders(): Set<String> {
        val supportedProviders: Set<String> = LinkedHashSet(supportedProviders)
        val enabledUserProviders: Set<String> = defaultSharedPreferences.getStringSet(
            KEY_ENABLED_USER_PROVIDERS, null
        )
            ?.filter { supportedProviders.contains(it) }
            ?.toCollection(LinkedHashSet()) ?: emptySet()
        // Known names no longer supported are dropped here, so a removed provider also makes this
        // set differ from supportedProviders below.
        val knownVisibleProviders = defaultSharedPreferences.getStringSet(KEY_KNOWN_VISIBLE_PROVIDERS, null)
            ?.filter { it in supportedProviders }
            ?.toSet()
        val providers = when {
            knownVisibleProviders == null -> supportedProviders
            else -> {
                val base = enabledUserProviders.ifEmpty { supportedProviders }
                LinkedHashSet(base + (supportedProviders - knownVisibleProviders))
            }
        }
        // Saves when either key was never stored, when the supported set changed since the last
        // save, or when the result differs from what was stored. In the example, known {A,B}
        // differs from {A,B,C}, so C is recorded as known and stays off if the user later disables
        // it.
        if (defaultSharedPreferences.getStringSet(KEY_ENABLED_USER_PROVIDERS, null) == null ||
            knownVisibleProviders == null ||
            knownVisibleProviders != supportedProviders ||
            enabledUserProviders != providers
        ) {
            // apply updates the in-memory values at once and writes to disk asynchronously.
            defaultSharedPreferences.edit()
                .putStringSet(KEY_ENABLED_USER_PROVIDERS, LinkedHashSet(providers))
                .putStringSet(KEY_KNOWN_VISIBLE_PROVIDERS, LinkedHashSet(supportedProviders))
                .apply()
        }
        return providers.ifEmpty { supportedProviders }
    }

    /**
     * Keeps only supported names. If none remain, every supported provider is stored instead, so
     * the saved selection is never empty unless nothing is supported. Storing the current
     * supported set as known means getEnabledUserProviders treats none of them as new.
     */
    fun setEnabledUserProviders(selectedProviders: Set<String>) {
        val supportedProviders = LinkedHashSet(supportedProviders)
        val enabledProviders = selectedProviders.filter { it in supportedProviders }
            .takeIf { it.isNotEmpty() }
            ?.toCollection(LinkedHashSet())
            ?: supportedProviders
        defaultSharedPreferences.edit()
            .putStringSet(KEY_ENABLED_USER_PROVIDERS, LinkedHashSet(enabledProviders))
            .putStringSet(KEY_KNOWN_VISIBLE_PROVIDERS, LinkedHashSet(supportedProviders))
            .commit()
    }

    /**
     * Builds one Language per SubtitleLanguage except UNKNOWN, so "ENGLISH" gets the text
     * "English". Each preferred language is removed, which relies on Language's equals matching a
     * built entry, then re-added with its stored order and text. The whole list is sorted by
     * Language's own ordering.
     */
    val orderedLanguages: List<Language>
        get() {
            val languages = SubtitleLanguage.values()
                .filter { it != SubtitleLanguage.UNKNOWN }
                .map { enumLang: SubtitleLanguage ->
                    Language(
                        enumLang.language,
                        StringUtils.capitalize(enumLang.name.lowercase())
                    )
                }
                .toMutableList()
            preferredLanguages.forEach { lang: Language ->
                languages.remove(lang)
                languages.add(lang)
            }
            return languages.toMutableList().sorted()
        }
    /**
     * Each stored entry has the form "order:key:text", e.g. "1:en:English" becomes Language(1,
     * "en", "English"). An entry needs three parts and a numeric first part. Only the third piece
     * is kept as text, so text must not contain ':'. The result is ordered by sorting, not by
     * storage.
     */
    val preferredLanguages: List<Language>
        get() {
            val languages = defaultSharedPreferences.getStringSet(
                "preferredLanguages",
                LinkedHashSet()
            )!!
                .map { value: String? ->
                    val split = value!!.split(":".toRegex()).dropLastWhile { it.isEmpty() }
                        .toTypedArray()
                    Language(split[0].toInt(), split[1], split[2])
                }
                .toMutableList()
            languages.sort()
            return languages
        }

    /**
     * Replaces the whole stored set, using the same "order:key:text" form that preferredLanguages
     * parses.
     */
    fun setPreferredLanguages(preferredLanguages: Set<Language>) {
        val newPrefs = HashSet<String>()
        preferredLanguages.forEach { l: Language ->
            newPrefs.add(
                String.format(
                    "%d:%s:%s",
                    l.order,
                    l.key,
                    l.text
                )
            )
        }
        defaultSharedPreferences.edit().putStringSet("preferredLanguages", newPrefs).commit()
    }

    /**
     * A missing or empty list is seeded with "default", both stored and returned, so callers
     * always see at least one profile.
     */
    val profiles: Set<String?>
        get() {
            val profiles = defaultSharedPreferences.getStringSet(KEY_PROFILES, LinkedHashSet())!!
            if (profiles.isEmpty()) {
                addProfile("default")
                return mutableSetOf("default")
            }
            return profiles
        }

    /**
     * Stored as a set, so adding an existing profile changes nothing.
     */
    fun addProfile(profile: String) {
        addItem(defaultSharedPreferences, KEY_PROFILES, profile)
    }

    fun removeProfile(profile: String) {
        removeItem(defaultSharedPreferences, KEY_PROFILES, profile)
    }

    fun getNetworkBasepath(): String? {
        return currentProfilePref.getString("networkBasepath", "")
    }

    fun setNetworkBasepath(absolutePath: String?) {
        currentProfilePref.edit().putString("networkBasepath", absolutePath).commit()
    }

    /**
     * Folders are kept as one comma-joined string, so paths must not contain commas.
     * StringUtils.split drops empty tokens, so "" yields an empty set. A fresh HashSet is built on
     * each access, so changes must be written back, as the add methods do.
     */
    val internalFolders: MutableSet<String?>
        get() = HashSet(
            mutableListOf(
                *StringUtils.split(
                    defaultSharedPreferences.getString(
                        KEY_INTERNAL_FOLDERS,
                        ""
                    ), ","
                )
            )
        )
    val externalFolders: MutableSet<String?>
        get() = HashSet(
            mutableListOf(
                *StringUtils.split(
                    defaultSharedPreferences.getString(
                        KEY_EXTERNAL_FOLDERS,
                        ""
                    ), ","
                )
            )
        )
    /**
     * Unlike the internal and external lists, network folders belong to the current profile.
     */
    val networkFolders: MutableSet<String?>
        get() = HashSet(
            mutableListOf(
                *StringUtils.split(
                    currentProfilePref.getString(
                        KEY_NETWORK_FOLDERS,
                        ""
                    ), ","
                )
            )
        )

    /**
     * Duplicates are absorbed by the set; apply writes asynchronously.
     */
    fun addInternalFolder(absolutePath: String?) {
        val internalFolders = internalFolders
        internalFolders.add(absolutePath)
        defaultSharedPreferences.edit()
            .putString(KEY_INTERNAL_FOLDERS, StringUtils.join(internalFolders, ",")).apply()
    }

    fun addExternalFolder(absolutePath: String?) {
        val folderList = externalFolders
        folderList.add(absolutePath)
        defaultSharedPreferences.edit()
            .putString(KEY_EXTERNAL_FOLDERS, StringUtils.join(folderList, ",")).apply()
    }

    fun addNetworkFolder(absolutePath: String?) {
        val folderList = networkFolders
        folderList.add(absolutePath)
        currentProfilePref.edit()
            .putString(KEY_NETWORK_FOLDERS, StringUtils.join(folderList, ",")).apply()
    }

    /**
     * SMB maps to the profile's network folders, LOCAL_EXTERNAL to external folders, and every
     * other location, UNKNOWN included, to internal folders.
     */
    fun removeFolder(location: DownloadLocation, absolutePath: String?) {
        val sharedPreferences: SharedPreferences
        val key: String
        if (location == DownloadLocation.SMB) {
            sharedPreferences = currentProfilePref
            key = KEY_NETWORK_FOLDERS
        } else if (location == DownloadLocation.LOCAL_EXTERNAL) {
            sharedPreferences = defaultSharedPreferences
            key = KEY_EXTERNAL_FOLDERS
        } else {
            sharedPreferences = defaultSharedPreferences
            key = KEY_INTERNAL_FOLDERS
        }
        val folders: String? = sharedPreferences.getString(key, "")
        // Works on a list, so only the first equal entry is removed; a path that is not present
        // leaves the joined string unchanged.
        val folderList = mutableListOf(*StringUtils.split(folders, ","))
        folderList.remove(absolutePath)
        sharedPreferences.edit().putString(key, StringUtils.join(folderList, ",")).commit()
    }

    val subtitlesDownloaded: Int
        get() = defaultSharedPreferences.getInt("subtitlesDownloaded", 0)

    fun increaseSubtitlesDownloaded() {
        val subtitles = subtitlesDownloaded
        defaultSharedPreferences.edit().putInt("subtitlesDownloaded", subtitles + 1).commit()
    }

    /**
     * Counts are kept per enum name under "Searches_" plus that name, as "date|count". With a
     * stored "D|7" this returns 7 when D equals today's ISO date and 0 otherwise, so the count
     * restarts each day without any reset call.
     */
    fun searchesForProvider(provider: Provider): Int {
        val date = DateFormatUtils.ISO_DATE_FORMAT.format(System.currentTimeMillis())
        val searches =
            defaultSharedPreferences.getString("Searches_" + provider.name, "$date|0")!!
        val searchesArr =
            searches.split("\\|".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
        return if (searchesArr[0] == date) {
            searchesArr[1].toInt()
        } else {
            0
        }
    }

    /**
     * Allowed while today's count is below maxSearches; with maxSearches 0 it is never allowed.
     */
    fun canSearchSubsForProvider(provider: Provider, maxSearches: Long): Boolean {
        return searchesForProvider(provider) < maxSearches
    }

    fun increaseSearches(provider: Provider) {
        // Reading through searchesForProvider means a count from an earlier day restarts: a stale
        // "D|9" is rewritten as today's date with 1.
        val searches = searchesForProvider(provider)
        val editor = defaultSharedPreferences.edit()
        editor.putString(
            "Searches_" + provider.name,
            DateFormatUtils.ISO_DATE_FORMAT.format(System.currentTimeMillis()) + "|" + (searches + 1)
        )
        editor.commit()
    }

    /**
     * Same "date|count" scheme as searches, under the "SubsDownloaded_" prefix.
     */
    fun subsDownloadedForProvider(provider: Provider): Int {
        val date = DateFormatUtils.ISO_DATE_FORMAT.format(System.currentTimeMillis())
        val searches =
            defaultSharedPreferences.getString("SubsDownloaded_" + provider.name, "$date|0")!!
        val searchesArr =
            searches.split("\\|".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
        return if (searchesArr[0] == date) {
            searchesArr[1].toInt()
        } else {
            0
        }
    }

    /**
     * With maxSubs 3 and a stored count of 3 for today, this returns false.
     */
    fun canDownloadSubsForProvider(provider: Provider, maxSubs: Long): Boolean {
        return subsDownloadedForProvider(provider) < maxSubs
    }

    fun increaseSubsDownloaded(provider: Provider) {
        // A count stored under an earlier date reads as 0 here, so the first download of a new day
        // stores 1.
        val subtitles = subsDownloadedForProvider(provider)
        val editor = defaultSharedPreferences.edit()
        editor.putString(
            "SubsDownloaded_" + provider.name,
            DateFormatUtils.ISO_DATE_FORMAT.format(System.currentTimeMillis()) + "|" + (subtitles + 1)
        )
        editor.commit()
    }

    /**
     * Empty until setUserId runs.
     */
    val userId: String?
        get() = defaultSharedPreferences.getString("userId", "")

    /**
     * Each call replaces the id with a new random UUID.
     */
    fun setUserId() {
        defaultSharedPreferences.edit().putString("userId", UUID.randomUUID().toString()).commit()
    }

    val openSubtitlesUserName: String?
        get() = defaultSharedPreferences.getString("openSubtitlesUserName", "")
    val openSubtitlesPassword: String?
        get() = defaultSharedPreferences.getString("openSubtitlesPassword", "")

    fun clearOpenSubtitlesPassword() {
        defaultSharedPreferences.edit().putString("openSubtitlesPassword", "").commit()
    }

    /**
     * The setter stores "date" only for exactly FILE_SORTING_DATE; any other value, null included,
     * is stored as "name".
     */
    var fileSorting: String
        get() = defaultSharedPreferences.getString(KEY_FILE_SORTING, FILE_SORTING_NAME) ?: FILE_SORTING_NAME
        set(value) {
            var newValue = if (FILE_SORTING_DATE == value) FILE_SORTING_DATE else FILE_SORTING_NAME
            defaultSharedPreferences.edit().putString(KEY_FILE_SORTING, newValue).commit()
        }
    /**
     * Built on each access from the current profile's username and password.
     */
    val authentication: NtlmPasswordAuthenticator
        get() = NtlmPasswordAuthenticator(username, password)

    // Increase the counter of failed SD card permission requests.
    fun increaseFailuresSdCardPermission() {
        defaultSharedPreferences.edit().putInt("failedSdCardPermissions", failedSdCardPermissions + 1)
            .commit()
    }

    // fetch the current counter
    private val failedSdCardPermissions: Int
        get() = defaultSharedPreferences.getInt("failedSdCardPermissions", 0)

    // get true or false depending on whether we reached a limit
    fun reachedLimitSdCardPermission(): Boolean {
        // The limit is five: after the fifth increaseFailuresSdCardPermission this returns true,
        // and nothing in this class lowers the count.
        return failedSdCardPermissions >= 5
    }

    fun setBackAfterDownload(backAfterDownload: Boolean) {
        defaultSharedPreferences.edit().putBoolean("backAfterDownload", backAfterDownload).commit()
    }

    fun goBackAfterDownload(): Boolean {
        return defaultSharedPreferences.getBoolean("backAfterDownload", false)
    }

    fun setShowAds(showAds: Boolean) {
        defaultSharedPreferences.edit().putBoolean("showAdvertenties", showAds).commit()
    }

    /**
     * Defaults to true, so ads show until setShowAds(false) is stored under "showAdvertenties".
     */
    fun showAds(): Boolean {
        return defaultSharedPreferences.getBoolean("showAdvertenties", true)
    }

    val defaultSharedPreferences: SharedPreferences
        get() = PreferenceManager.getDefaultSharedPreferences(context)
    /**
     * Resolved again on each access from currentProfile, so a profile switch takes effect on the
     * next read without rebuilding this object.
     */
    val currentProfilePref: SharedPreferences
        get() = context.getSharedPreferences(currentProfile, Context.MODE_PRIVATE)

    /**
     * A stored choice wins; the system night mode applies only while "useDarkTheme" is unset.
     */
    fun useDarkMode(): Boolean {
        return defaultSharedPreferences.getBoolean("useDarkTheme", darkMode)
    }

    fun askedForReview(): Boolean {
        return defaultSharedPreferences.getBoolean("askedForReview", false)
    }

    fun setAskedForReview() {
        defaultSharedPreferences.edit().putBoolean("askedForReview", true).commit()
    }

    private fun addItem(preferences: SharedPreferences, key: String, value: String) {
        // The set returned by getStringSet must not be modified, so a copy is written back.
        val currentValue = HashSet(preferences.getStringSet(key, HashSet())!!)
        currentValue.add(value)
        preferences.edit().putStringSet(key, currentValue).commit()
    }

    /**
     * Uses the same copy-then-write as addItem; removing an absent value writes the set back
     * unchanged.
     */
    private fun removeItem(preferences: SharedPreferences, key: String, value: String) {
        val currentValue = HashSet(preferences.getStringSet(key, HashSet())!!)
        currentValue.remove(value)
        preferences.edit().putStringSet(key, currentValue).commit()
    }

    /**
     * Switches to the main dispatcher, since a Toast is shown from the main thread, and uses
     * MyApplication.appContext rather than the stored context.
     */
    protected open fun showToast(message: String?) {
        myScope.launch(Dispatchers.Main) {
            Toast.makeText(MyApplication.appContext, message, Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * One entry of servers. reachable starts true and is only ever set to false, by
     * markCurrentServerDown.
     */
    private inner class Server(val server: String, var reachable: Boolean)

    companion object {
        const val FILE_SORTING_NAME = "name"
        const val FILE_SORTING_DATE = "date"
        const val KEY_ENABLED_USER_PROVIDERS = "enabledUserProviders"
        private const val KEY_KNOWN_VISIBLE_PROVIDERS = "knownVisibleProviders"
        private const val KEY_MOCK_SUBTITLE_DOWNLOAD_MODE = "mockSubtitleDownloadMode"
        private const val KEY_PROFILE = "profile"
        private const val KEY_PROFILES = "profiles"
        private const val KEY_FILE_SORTING = "fileSorting"
        private const val KEY_INTERNAL_FOLDERS = "internalFolders"
        private const val KEY_EXTERNAL_FOLDERS = "externalFolders"
        private const val KEY_NETWORK_FOLDERS = "networkFolders"
        /**
         * Volatile, so a write made inside the lock is seen by the unlocked first read in the
         * getInstance methods.
         */
        @Volatile
        private var instance: PrefUtils? = null

        /**
         * Uses double-checked locking: the lock is skipped once an instance exists, and the second
         * check inside it stops two racing threads from each creating one. Throws while
         * MyApplication.appContext is still null.
         */
        @JvmStatic
        fun getInstance(): PrefUtils {
            return instance ?: synchronized(this) {
                instance ?: PrefUtils(
                    MyApplication.appContext
                        ?: throw IllegalArgumentException("Application context not ready")
                ).also { instance = it }
            }
        }

        /**
         * Shares the cache with getInstance, so whichever runs first creates the instance; the
         * context is used only then. Instances built through injection are not stored here.
         */
        @JvmStatic
        fun getInstance_(context: Context): PrefUtils {
            return instance ?: synchronized(this) {
                instance ?: PrefUtils(context.applicationContext).also {
                    instance = it
                }
            }
        }
    }
}
