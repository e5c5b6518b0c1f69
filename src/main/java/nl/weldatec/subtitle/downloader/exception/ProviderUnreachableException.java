/*
 * IOException subtype, so IOException handlers also catch it; built with a message and optional
 * cause.
 */
package nl.weldatec.subtitle.downloader.exception;

import java.io.IOException;

public class ProviderUnreachableException extends IOException {

    public ProviderUnreachableException(String message) {
        super(message);
    }

    public ProviderUnreachableException(String message, Throwable e) {
        super(message, e);
    }
}
