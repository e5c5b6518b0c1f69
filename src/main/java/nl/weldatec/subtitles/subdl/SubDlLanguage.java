/*
 * Checks a language code against a fixed set of codes. The class cannot be instantiated and offers
 * only the static check.
 */
package nl.weldatec.subtitles.subdl;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Locale;
import java.util.Set;

/**
 * The language codes the SubDl API accepts in its languages parameter.
 */
public final class SubDlLanguage {
    /**
     * Codes are lower case, with underscores for regional or combined variants. Because lookup
     * lowercases its input first, "EN" and "Br_Pt" pass, but "pt-br" does not.
     */
    private static final Set<String> CODES = new HashSet<>(Arrays.asList(
            "ar", "br_pt", "da", "nl", "en", "fa", "fi", "fr", "id", "it", "no", "ro", "es", "sv", "vi", "sq",
            "az", "be", "bn", "zh_bd", "bs", "bg", "bg_en", "my", "ca", "zh", "hr", "cs", "nl_en", "en_de", "eo",
            "et", "ka", "de", "el", "kl", "he", "hi", "hu", "hu_en", "is", "ja", "ko", "ku", "lv", "lt", "mk",
            "ms", "ml", "mni", "pl", "pt", "ru", "sr", "si", "sk", "sl", "tl", "ta", "te", "th", "tr", "uk", "ur"));

    private SubDlLanguage() {
    }

    /**
     * Case-insensitive; null gives false.
     */
    public static boolean isValid(String code) {
        // Locale.ROOT keeps case mapping independent of the device locale; under a Turkish locale,
        // lowercasing "ID" would otherwise give a dotless i and miss "id".
        return code != null && CODES.contains(code.toLowerCase(Locale.ROOT));
    }
}
