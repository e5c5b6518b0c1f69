/*
 * Contract for parsers that build a LocalVideo from a file name or return null when the name is
 * not recognised.
 */
package nl.weldatec.subtitle.downloader.parser;

import nl.weldatec.subtitle.downloader.dto.LocalVideo;

public interface VideoParser {
    LocalVideo parseVideo(String filename);
}
