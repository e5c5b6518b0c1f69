/*
 * Checked exception whose only state is a caller-supplied message.
 */
package nl.weldatec.subtitle.downloader.exception;

public class BillingPurchaseFailedException extends Exception {
    public BillingPurchaseFailedException(String message) {
        super(message);
    }
}
