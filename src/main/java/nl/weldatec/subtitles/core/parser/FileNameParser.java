/*
 * Turns a raw video file name or path into a LocalVideo. parseVideo normalises the string, removes
 * a known video or subtitle extension, then asks MovieParser and then EpisodeParser. The first
 * non-null result wins, and a name neither parser accepts falls back to an UNKNOWN video.
 */
package nl.weldatec.subtitles.core.parser;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import nl.weldatec.subtitles.core.domain.LocalVideo;
import nl.weldatec.subtitles.core.domain.enums.VideoType;

import org.apache.commons.io.FilenameUtils;
import org.apache.commons.lang.StringUtils;

public class FileNameParser {
    private static FileNameParser instance;
    private List<VideoParser> parsers = new ArrayList<>();
    private Set<String> extensions = new HashSet<>();

    public FileNameParser() {
        extensions.add(".mkv");
        extensions.add(".mp4");
        extensions.add(".avi");
        extensions.add(".mpeg");
        extensions.add(".xvid");
        extensions.add(".wmv");
        extensions.add(".flv");
        extensions.add(".mov");
        extensions.add(".mpg");
        extensions.add(".3gp");
        extensions.add(".srt");
        parsers.add(new MovieParser());
        parsers.add(new EpisodeParser());
    }

    /**
     * Lazily creates one shared instance on the first call and returns it on every later call.
     */
    public static FileNameParser getInstance() {
        if (instance == null) {
            instance = new FileNameParser();
        }
        return instance;
    }

    public LocalVideo parseVideo(String videoFileUri) {
        // A null input is treated as empty. Newlines are dropped and underscores and hyphens
        // become spaces, so "Game_of-Thrones" reaches the parsers as "Game of Thrones".
        String videoFileUriWithoutExtensionAndNewLines = StringUtils.defaultString(videoFileUri).replaceAll("[\n\r]", "").replaceAll("[_\\-]", " ");
        // Each known extension is removed from the end, ignoring case, so "Movie.2010.MKV" becomes
        // "Movie.2010".
        for (String extension : extensions) {
            videoFileUriWithoutExtensionAndNewLines = StringUtils.removeEndIgnoreCase(videoFileUriWithoutExtensionAndNewLines, extension);
        }
        // MovieParser runs first and returns null for names with an S01E02 or 1x02 marker, which
        // leaves episodes to EpisodeParser.
        for (VideoParser parser : parsers) {
            LocalVideo localVideo = parser.parseVideo(videoFileUriWithoutExtensionAndNewLines);
            if (localVideo != null) {
                return localVideo;
            }
        }
        // The fallback uses the original input with only its extension removed, not the normalised
        // string, and leaves the other fields empty.
        return new LocalVideo(VideoType.UNKNOWN, FilenameUtils.removeExtension(videoFileUri), "", "", "", "", videoFileUri);
    }
}
