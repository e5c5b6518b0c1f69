/*
 * Logging interface with error and info messages and a tag string.
 */
package nl.weldatec.subtitles.core.util;

public interface Logger {
    void error(String message);

    void error(String message, Throwable throwable);
    void info(String message);
    String tag();
}
