/*
 * Checked exception carrying nothing beyond a caller-supplied message string.
 */
package nl.weldatec.subtitle.downloader.exception;

public class SubtitleBytesNullException extends Exception {
    public SubtitleBytesNullException(String message) {
        super(message);
    }
}
