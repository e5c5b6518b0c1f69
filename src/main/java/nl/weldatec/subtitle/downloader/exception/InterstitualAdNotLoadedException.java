/*
 * Checked exception holding only the message passed to its constructor.
 */
package nl.weldatec.subtitle.downloader.exception;

public class InterstitualAdNotLoadedException extends Exception {
    public InterstitualAdNotLoadedException(String message) {
        super(message);
    }
}
