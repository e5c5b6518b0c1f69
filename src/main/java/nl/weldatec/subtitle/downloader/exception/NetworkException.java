/*
 * Checked exception wrapping a cause; Throwable derives its message from that cause.
 */
package nl.weldatec.subtitle.downloader.exception;

public class NetworkException extends Exception {
    public NetworkException(Throwable cause) {
        super(cause);
    }
}
