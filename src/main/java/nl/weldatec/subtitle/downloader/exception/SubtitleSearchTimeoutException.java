/*
 * Checked exception; its one constructor forwards a message to Exception.
 */
package nl.weldatec.subtitle.downloader.exception;

public class SubtitleSearchTimeoutException extends Exception {
    public SubtitleSearchTimeoutException(String message) {
        super(message);
    }
}
