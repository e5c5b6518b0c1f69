/*
 * Parses episode file names into TV LocalVideo objects. parseVideo tries each regular expression
 * in PATTERNS in order and hands the first full match to convertNameToEpisode. That method turns
 * the captured groups into a cleaned show name, season, episode, trailing quality text and a year
 * pulled off the end of the name. FileNameParser calls it only after MovieParser has declined,
 * with the extension already removed and underscores and hyphens already turned into spaces.
 */
package nl.weldatec.subtitles.core.parser;

import com.google.code.regexp.Matcher;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

import nl.weldatec.subtitles.core.domain.LocalVideo;
import nl.weldatec.subtitles.core.domain.enums.VideoType;

import org.apache.commons.lang.StringUtils;

public class EpisodeParser implements VideoParser {

    /**
     * Order matters because the first full match wins: specific forms such as S04E05 come before
     * loose ones such as a bare two-digit number. Every pattern captures the name in group 1 and
     * the trailing text in the last group, which convertNameToEpisode relies on.
     */
    public static final List<String> PATTERNS = Arrays.asList(
            // Game.of.Thrones.S04E05.720p.HDTV.x264.mkv
            "(.*?)[.\\s][sS]?(?<season>\\d{2})[eE](?<episode>\\d{2})(.*)",
            "(.*?)[.\\s][sS]eason[.\\s]?(?<season>\\d{1,2})(.*)",
            "(.*?)[.\\s](?:[sS](?:eason)?[.\\s])?(?<season>one|two|three|four|five|six|seven|eight|nine)(.*)",
            "(\\w+)(?:\\.|\\s+)?(?<season>\\d{1,2})x(?<episode>\\d{1,2})(.*)",
            "([\\w\\s']+)[.\\s](?<season>\\d{1,2})x(?<episode>\\d{1,2})(.*)",
            "([\\w\\s']+)\\.(?<season>\\d)(?<episode>\\d\\d)\\.(.*)",
            "(.*?)[.\\s][sS](?<season>\\d{1,2})(.*)",
            // Game of Thrones 2x10 hdtv.mkv
            "(.*?)[.\\s]?(?<season>\\d{2})?[exXe](?<episode>\\d{2})(.*)",
            "(.*?)[.\\s](?<season>\\d{2})(.*)",
            "(\\w+)\\.(?<season>\\d{1,2})(.*)"
    );
    /**
     * Maps spelled-out seasons captured by the third pattern, such as "three", to digits.
     */
    private Map<String, String> numbers = new HashMap<>();

    public EpisodeParser() {
        numbers.put("one", "1");
        numbers.put("two", "2");
        numbers.put("three", "3");
        numbers.put("four", "4");
        numbers.put("five", "5");
        numbers.put("six", "6");
        numbers.put("seven", "7");
        numbers.put("eight", "8");
        numbers.put("nine", "9");
    }

    /**
     * Example after extension removal: "Game.of.Thrones.S04E05.720p.HDTV.x264" matches the first
     * pattern, which gives name "Game of Thrones", season "4", episode "5" and quality
     * ".720p.HDTV.x264". Trim removes only whitespace, so the leading dot stays.
     */
    private LocalVideo convertNameToEpisode(Matcher matcher, String fileName) {
        // Remove any characters that might cause issues with the API search calls
        String name = matcher.group(1).replaceAll("[^\\p{L}\\p{N}\\s']", " ").trim();
        String season;
        // Leading zeros are stripped, so "04" becomes "4", and "00" or a missing optional season
        // falls back to "1". A pattern without a season group makes the lookup throw, which also
        // gives "1".
        try {
            season = StringUtils.defaultIfEmpty(StringUtils.stripStart(matcher.group("season"), "0"), "1");
        } catch (IllegalArgumentException e) {
            season = "1";
        }
        // Check for season written in number
        for (Map.Entry<String, String> entry : numbers.entrySet()) {
            season = season.replace(entry.getKey(), entry.getValue());
        }
        String episode;
        String quality;
        String year;
        // The group count tells the pattern shape apart. Four groups means name, season, episode
        // and rest; three means no episode group, so the episode stays empty and group 3 is the
        // quality.
        if (matcher.groupCount() == 4) {
            try {
                episode = StringUtils.stripStart(matcher.group("episode"), "0");
            } catch (IllegalArgumentException e) {
                episode = "";
            }
            quality = matcher.group(4);
        } else if (matcher.groupCount() == 3) {
            episode = "";
            quality = matcher.group(3);
        } else {
            episode = "";
            quality = "";
        }
        // A trailing year such as "Doctor Who 2005" becomes year "2005" and name "Doctor Who". The
        // same regex is used in both places so that only the extracted year is removed.
        year = extractYearFromShowName(name);
        if (StringUtils.isNotBlank(year)) {
            name = name.replaceAll("\\s*(19\\d{2}|20\\d{2})\\s*$", "").trim();
        }

        return new LocalVideo(VideoType.TV, name, StringUtils.trim(quality), season, episode, year, fileName);
    }

    /**
     * Returns only a year from 1900 to 2099 at the very end of the name, or "" for a blank name or
     * no match.
     */
    private String extractYearFromShowName(String name) {
        if (StringUtils.isBlank(name)) {
            return "";
        }

        // Look for 4-digit year at end of name
        Pattern pattern = Pattern.compile("\\s*(19\\d{2}|20\\d{2})\\s*$");
        java.util.regex.Matcher matcher = pattern.matcher(name);

        if (matcher.find()) {
            return matcher.group(1);
        }

        return "";
    }

    /**
     * Compiles each pattern on every call. The whole string must match, and the method returns
     * null when none does, so the caller can fall back.
     */
    @Override
    public LocalVideo parseVideo(String fileName) {
        for (String pattern : PATTERNS) {
            Matcher matcher = com.google.code.regexp.Pattern.compile(pattern).matcher(fileName);
            if (matcher.matches()) {
                LocalVideo result = convertNameToEpisode(matcher, fileName);
                return result;
            }
        }
        return null;
    }

}
