/*
 * Read-only view of stored app settings, such as server, credentials, storage locations and the
 * last booted version.
 */
package nl.weldatec.subtitle.downloader.pref;

public interface SharedPrefs {
    boolean includeLanguage();

    String profile();

    String apiServer();

    String openSubtitlesUserName();

    String openSubtitlesPassword();

    String externalBasepath();

    String internalBasepath();

    String sdCardRootUri();

    int lastBootedVersion();
}
