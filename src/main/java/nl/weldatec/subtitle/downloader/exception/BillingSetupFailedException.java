/*
 * Checked exception that keeps just the message given at construction.
 */
package nl.weldatec.subtitle.downloader.exception;

public class BillingSetupFailedException extends Exception {
    public BillingSetupFailedException(String message) {
        super(message);
    }
}
