/*
 * Immutable value: a message, which may be null, and a category from Type, both fixed at
 * construction.
 */
package nl.weldatec.subtitle.downloader.util;

/**
 * An error shown to the user through ErrorDisplayer. Shadows java.lang.Error inside this package.
 */
public class Error {
    /**
     * Categories that callers attach; ErrorDisplayer shows only the message and does not branch on
     * them.
     */
    public enum Type {
        BACKUP_FAILURE, RESTORE_FAILURE, CONNECTION_ERROR, SFTP_CONNECTION_ERROR, UNKNOWN
    }

    private final String message;
    private final Type type;

    public Error(String message, Type type) {
        this.message = message;
        this.type = type;
    }

    public String getMessage() {
        return message;
    }

    public Type getType() {
        return type;
    }
}
