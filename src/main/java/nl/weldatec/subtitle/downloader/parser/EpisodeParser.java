/*
 * Extracts a TV show name, season, episode and trailing text from a file name by trying the
 * regexes in PATTERNS in order. The first one that matches the whole name goes to
 * convertNameToEpisode, which builds a LocalVideo, and null is returned when none match. The
 * numbers map, filled in the constructor, turns season words one to nine into digits.
 */
package nl.weldatec.subtitle.downloader.parser;

import com.google.code.regexp.Matcher;
import com.google.code.regexp.Pattern;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import nl.weldatec.subtitle.downloader.dto.LocalVideo;

import org.apache.commons.lang.StringUtils;

public class EpisodeParser implements VideoParser {

    /**
     * Order matters because earlier, stricter patterns win: 'Show.Name.S02E05.720p.mkv' is taken
     * by the first pattern, giving name 'Show Name', season '2', episode '5' and rest '.720p.mkv'.
     */
    public static final List<String> PATTERNS = Arrays.asList("(.*?)[.\\s][sS]?(?<season>\\d{2})[eE](?<episode>\\d{2})(.*)",
            "(.*?)[.\\s][sS]eason[.\\s]?(?<season>\\d{1,2})(.*)",
            "(.*?)[.\\s](?:[sS](?:eason)?[.\\s])?(?<season>one|two|three|four|five|six|seven|eight|nine)(.*)",
            "(\\w+)(?:\\.|\\s+)?(?<season>\\d{1,2})x(?<episode>\\d{1,2})(.*)",
            "([\\w\\s']+)[.\\s](?<season>\\d{1,2})x(?<episode>\\d{1,2})(.*)",
            "([\\w\\s']+)\\.(?<season>\\d)(?<episode>\\d\\d)\\.(.*)",
            "(.*?)[.\\s][sS](?<season>\\d{1,2})(.*)",
            "(.*?)[.\\s]?(?<season>\\d{2})?[exXe](?<episode>\\d{2})(.*)",
            "(.*?)[.\\s](?<season>\\d{2})(.*)",
            "([\\w\\s]+)\\.(?<season>\\d{1,2})(.*)");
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

    private LocalVideo convertNameToEpisode(Matcher matcher) {
        // Dots and other punctuation become spaces; letters, digits, whitespace and apostrophes
        // are kept.
        String name = matcher.group(1).replaceAll("[^\\p{L}\\p{N}\\s']", " ").trim();
        String season = "1";
        // A season group that took no part in the match, such as the optional one in the eighth
        // pattern, yields null and so the default '1'; '00' strips to empty and also becomes '1'.
        try {
            // Remove leading zeros
            season = StringUtils.defaultIfEmpty(StringUtils.stripStart(matcher.group("season"), "0"), "1");
        } catch (IllegalArgumentException e) {
            //no season number
        }
        // Convert a season written as a word into digits
        for (Map.Entry<String, String> entry : numbers.entrySet()) {
            // A digit season passes through unchanged, while a word season such as 'three' becomes
            // '3'.
            season = season.replace(entry.getKey(), entry.getValue());
        }
        String episodeNumber = "";
        String rest = "";
        // Patterns with both season and episode groups have four groups, with the rest in group 4;
        // the others have three and no episode, so episodeNumber stays empty.
        if (matcher.groupCount() == 4) {
            try {
                // '05' becomes '5', but '00' strips to an empty string with no default.
                episodeNumber = StringUtils.stripStart(matcher.group("episode"), "0");
            } catch (IllegalArgumentException e) {
                //no episode number
            }
            rest = matcher.group(4);
        } else if (matcher.groupCount() == 3) {
            rest = matcher.group(3);
        }
        return new LocalVideo("TV", name, StringUtils.trim(rest), season, episodeNumber, "");
    }

    @Override
    public LocalVideo parseVideo(String filename) {
        for (String pattern : PATTERNS) {
            Matcher matcher = Pattern.compile(pattern)
                    .matcher(filename);
            if (matcher.matches()) {
                return convertNameToEpisode(matcher);
            }
        }
        return null;
    }

}
