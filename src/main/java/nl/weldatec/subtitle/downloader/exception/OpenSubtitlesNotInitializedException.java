/*
 * Unchecked exception that carries only a message.
 */
package nl.weldatec.subtitle.downloader.exception;

public class OpenSubtitlesNotInitializedException extends RuntimeException {

    public OpenSubtitlesNotInitializedException(String message) {
        super(message);
    }

}
