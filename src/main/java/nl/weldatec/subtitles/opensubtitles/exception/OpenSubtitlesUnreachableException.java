/*
 * Unchecked exception that carries only a message.
 */
package nl.weldatec.subtitles.opensubtitles.exception;

public class OpenSubtitlesUnreachableException extends RuntimeException {

    public OpenSubtitlesUnreachableException(String message) {
        super(message);
    }

}
