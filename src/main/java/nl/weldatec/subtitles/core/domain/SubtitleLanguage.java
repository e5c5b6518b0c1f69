package nl.weldatec.subtitles.core.domain;

import java.util.Locale;

/**
 * Subtitle languages. The constant name is the upper-cased English name (providers look labels up
 * with valueOf), and getLanguage() is the code sent to providers and stored in the preferences
 * (ISO 639-1, with the OpenSubtitles region suffix for the variants).
 */
public enum SubtitleLanguage {
    ALBANIAN("sq"),
    ARABIC("ar"),
    ARMENIAN("hy"),
    AZERBAIJANI("az"),
    BASQUE("eu"),
    BELARUSIAN("be"),
    BENGALI("bn"),
    BOSNIAN("bs"),
    BULGARIAN("bg"),
    BURMESE("my"),
    CATALAN("ca"),
    CHINESE_SIMPLIFIED("zh-cn"),
    CHINESE_TRADITIONAL("zh-tw"),
    CROATIAN("hr"),
    CZECH("cs"),
    DANISH("da"),
    DUTCH("nl"),
    ENGLISH("en"),
    ESPERANTO("eo"),
    ESTONIAN("et"),
    FINNISH("fi"),
    FRENCH("fr"),
    GALICIAN("gl"),
    GEORGIAN("ka"),
    GERMAN("de"),
    GREEK("el"),
    HEBREW("he"),
    HINDI("hi"),
    HUNGARIAN("hu"),
    ICELANDIC("is"),
    INDONESIAN("id"),
    ITALIAN("it"),
    JAPANESE("ja"),
    KAZAKH("kk"),
    KOREAN("ko"),
    KURDISH("ku"),
    LATVIAN("lv"),
    LITHUANIAN("lt"),
    MACEDONIAN("mk"),
    MALAY("ms"),
    MALAYALAM("ml"),
    NORWEGIAN("no"),
    PERSIAN("fa"),
    POLISH("pl"),
    PORTUGUESE("pt"),
    PORTUGUESE_BRAZILIAN("pt-br"),
    ROMANIAN("ro"),
    RUSSIAN("ru"),
    SERBIAN("sr"),
    SINHALA("si"),
    SLOVAK("sk"),
    SLOVENIAN("sl"),
    SPANISH("es"),
    SWAHILI("sw"),
    SWEDISH("sv"),
    TAGALOG("tl"),
    TAMIL("ta"),
    TELUGU("te"),
    THAI("th"),
    TURKISH("tr"),
    UKRAINIAN("uk"),
    URDU("ur"),
    VIETNAMESE("vi"),
    UNKNOWN("");

    private final String language;

    SubtitleLanguage(String language) {
        this.language = language;
    }

    public String getLanguage() {
        return language;
    }

    /**
     * Matches a code or a name, case-insensitively: "en", "EN", "pt-BR", "br_pt", "English",
     * "Chinese simplified". Never throws; anything else gives UNKNOWN.
     */
    public static SubtitleLanguage fromString(String value) {
        if (value == null || value.trim().isEmpty()) {
            return UNKNOWN;
        }
        String code = value.trim().toLowerCase(Locale.ROOT).replace('_', '-');
        switch (code) {
            case "pb":
            case "br-pt":
            case "pob":
                return PORTUGUESE_BRAZILIAN;
            case "pt-pt":
                return PORTUGUESE;
            case "zh":
            case "zh-hans":
                return CHINESE_SIMPLIFIED;
            case "zh-hant":
            case "zh-bg":
                return CHINESE_TRADITIONAL;
            case "farsi":
            case "farsi/persian":
                return PERSIAN;
        }
        String name = code.replaceAll("[\\s-]+", "_").toUpperCase(Locale.ROOT);
        for (SubtitleLanguage language : values()) {
            if (language != UNKNOWN && (language.language.equals(code) || language.name().equals(name))) {
                return language;
            }
        }
        return UNKNOWN;
    }
}
