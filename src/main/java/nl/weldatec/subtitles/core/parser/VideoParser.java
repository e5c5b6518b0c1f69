/*
 * Common contract for the file name parsers, which return null when a name does not fit their
 * format.
 */
package nl.weldatec.subtitles.core.parser;

import nl.weldatec.subtitles.core.domain.LocalVideo;

public interface VideoParser {
    LocalVideo parseVideo(String videoFileUri);
}
