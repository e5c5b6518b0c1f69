/*
 * Callback that receives an exception raised while an operation runs.
 */
package nl.weldatec.subtitle.downloader.operation;

public interface ErrorHandler {
    void onError(Exception e);
}
