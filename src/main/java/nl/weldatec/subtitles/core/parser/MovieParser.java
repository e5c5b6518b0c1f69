/*
 * Recognises movie file names made of a title followed by a year from 1900 to 2099, while
 * declining names that look like TV episodes. A match becomes a MOVIE LocalVideo holding the
 * cleaned title, the year and the text after the year.
 */
package nl.weldatec.subtitles.core.parser;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import nl.weldatec.subtitles.core.domain.LocalVideo;
import nl.weldatec.subtitles.core.domain.enums.VideoType;

import org.apache.commons.lang.StringUtils;

public class MovieParser implements VideoParser {
    /**
     * Matches, ignoring case, an S01E02 or 1x02 marker preceded by a space or dot anywhere in the
     * name; such names are rejected as movies.
     */
    private static final Pattern TV_PATTERN = Pattern.compile("(?i).*[\\s.](S\\d{1,2}E\\d{1,2}|\\d{1,2}[xX]\\d{1,2}).*");

    private LocalVideo convertNameToVideo(Matcher matcher, String fileName) {
        // Remove any characters that might cause issues with the API search calls
        String name = matcher.group(1)
                // replace dots and other characters with spaces
                .replace(".", " ")
                // remove other unsupported characters
                .replaceAll("[^\\p{L}\\p{N}\\s]", "")
                .trim();
        String year = matcher.group(2);
        // The text after the year has its parentheses removed and is trimmed, so "Movie (2010)"
        // yields year "2010" and an empty third field. Dots in the title become spaces and other
        // punctuation is dropped.
        return new LocalVideo(VideoType.MOVIE, name, StringUtils.defaultString(matcher.group(3)).replace("(", "").replace(")", "").trim(), "", "", year, fileName);
    }

    @Override
    public LocalVideo parseVideo(String fileName) {
        if (TV_PATTERN.matcher(fileName).matches()) {
            return null;
        }
        // The lazy group 1 stops at the first place where optional separators (dot, parenthesis,
        // space, tab) are followed by a year. "The Matrix 1999 1080p BluRay" gives title "The
        // Matrix", year "1999" and rest "1080p BluRay".
        Matcher matcher = Pattern.compile("^(.+?)[.( \\t]*(?:(?:(19\\d{2}|20\\d{2}))(.*|(?:(?=bluray|\\d+p|brrip|WEBRip)..*)?[.](mkv|avi|mpe?g|mp4|srt)$))").matcher(fileName);
        if (matcher.matches()) {
            return convertNameToVideo(matcher, fileName);
        } else {
            return null;
        }
    }
}
