/*
 * Checked exception; its single constructor requires a message string.
 */
package nl.weldatec.subtitle.downloader.exception;

public class InternetNotAvailableException extends Exception{
    public InternetNotAvailableException(String message) {
        super(message);
    }
}
