/*
 * Adapts the core Logger interface to FirebaseUtility under a fixed tag: error and info messages
 * both go through logMessage, and errors with a throwable go through logError, which may also
 * record the exception.
 */
package nl.weldatec.subtitle.downloader.util;

import nl.weldatec.subtitles.core.util.Logger;

public class FirebaseLogger implements Logger {
    private final String tag;

    public FirebaseLogger(String tag){
        this.tag = tag;
    }
    @Override
    public void error(String message) {
        FirebaseUtility.logMessage(message, tag);
    }

    @Override
    public void error(String message, Throwable throwable) {
        FirebaseUtility.logError(throwable, message, tag);
    }

    @Override
    public void info(String message) {
        FirebaseUtility.logMessage(message, tag);
    }

    @Override
    public String tag() {
        return tag;
    }
}
