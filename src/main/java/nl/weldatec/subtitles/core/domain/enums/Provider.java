/*
 * Lists the subtitle providers, each with a display name and an enabled flag, and maps a display
 * name back to its constant through fromString.
 */
package nl.weldatec.subtitles.core.domain.enums;

import nl.weldatec.subtitles.core.exception.ProviderNotFoundException;

public enum Provider {
    ADDICTED("Addic7ed", false),
    PODNAPISI("Podnapisi", false),
    SUBSCENE("Subscene", false),
    SUBDL("SubDl", false),
    OPENSUBTITLESCOM("OpenSubtitles", false),
    OPENSUBTITLESAPI("OpenSubtitles", false),
    INDEXSUBTITLE("IndexSubtitle", false);

    private final String name;
    private final boolean enabled;


    Provider(String name, boolean enabled) {
        this.name = name;
        this.enabled = enabled;
    }

    /**
     * Compares display names ignoring case and returns the first match in declaration order, so
     * "opensubtitles" always gives OPENSUBTITLESCOM, never OPENSUBTITLESAPI, because both share
     * that name. A null or unknown name matches nothing and throws ProviderNotFoundException.
     */
    public static Provider fromString(final String provider) throws ProviderNotFoundException {
        for (final Provider value : Provider.values()) {
            if (value.getName().equalsIgnoreCase(provider)) {
                return value;
            }
        }
        throw new ProviderNotFoundException(provider);
    }

    public String getName() {
        return name;
    }

    public boolean isEnabled() {
        return this.enabled;
    }

}
