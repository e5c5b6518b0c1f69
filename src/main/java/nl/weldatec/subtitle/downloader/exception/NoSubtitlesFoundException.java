/*
 * Checked exception whose sole content is the given message text.
 */
package nl.weldatec.subtitle.downloader.exception;

public class NoSubtitlesFoundException extends Exception {
    public NoSubtitlesFoundException(String message) {
        super(message);
    }
}
