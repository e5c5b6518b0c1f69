/*
 * Asks each VideoParser in turn, MovieParser before EpisodeParser, and returns the first non-null
 * LocalVideo, so a name containing a year is read as a movie. When every parser fails, the file
 * name without its extension becomes the name and the other fields are empty.
 */
package nl.weldatec.subtitle.downloader.parser;

import java.util.ArrayList;
import java.util.List;

import nl.weldatec.subtitle.downloader.dto.LocalVideo;

import org.apache.commons.io.FilenameUtils;

public class FileNameParser {

    private List<VideoParser> parsers= new ArrayList<>();

    public FileNameParser(){
        parsers.add(new MovieParser());
        parsers.add(new EpisodeParser());
    }
    public LocalVideo parseVideo(String filename) {
        for (VideoParser parser: parsers) {
            LocalVideo episode = parser.parseVideo(filename);
            if(episode != null){
                return episode;
            }
        }
        return new LocalVideo("", FilenameUtils.removeExtension(filename), "", "", "", "");
    }
}
