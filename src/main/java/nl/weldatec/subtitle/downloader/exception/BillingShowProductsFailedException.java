/*
 * Checked exception carrying only a caller-supplied message up to Exception.
 */
package nl.weldatec.subtitle.downloader.exception;

public class BillingShowProductsFailedException extends Exception {
    public BillingShowProductsFailedException(String message) {
        super(message);
    }
}
