/*
 * Recognises movie file names that contain a year from 1900 to 2099, splitting them into a title
 * before the year and a remainder after it, and returns null when there is no such year.
 */
package nl.weldatec.subtitle.downloader.parser;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import nl.weldatec.subtitle.downloader.dto.LocalVideo;

public class MovieParser implements VideoParser {

    private LocalVideo convertNameToVideo(Matcher matcher) {
        String filename = matcher.group(1).replace(".", " ").replaceAll("[^\\p{L}\\p{N}\\s]", "").trim();
        String year = matcher.group(2);

        return new LocalVideo("", filename, matcher.group(3), "", "", year);
    }

    @Override
    public LocalVideo parseVideo(String filename) {
        // 'Movie.Title.2010.720p.mkv' gives title 'Movie.Title', year '2010' and group 3
        // '.720p.mkv'; the lazy title stops at the first year that lets the rest match, and the
        // pattern is compiled again on every call.
        Pattern p = Pattern.compile("^(.+?)[.( \\t]*(?:(?:(19\\d{2}|20\\d{2}))(.*|(?:(?=bluray|\\d+p|brrip|WEBRip)..*)?[.](mkv|avi|mpe?g|mp4|srt)$))");
        Matcher matcher = p.matcher(filename);
        if (matcher.matches()) {
            return convertNameToVideo(matcher);
        }
        return null;
    }
}
