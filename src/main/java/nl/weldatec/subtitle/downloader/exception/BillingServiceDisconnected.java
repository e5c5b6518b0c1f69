/*
 * Checked exception with no message or cause; its type alone informs.
 */
package nl.weldatec.subtitle.downloader.exception;

public class BillingServiceDisconnected extends Exception {
}
