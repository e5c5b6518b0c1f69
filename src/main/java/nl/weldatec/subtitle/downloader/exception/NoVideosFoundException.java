/*
 * Checked exception that stores only the message handed to it.
 */
package nl.weldatec.subtitle.downloader.exception;

public class NoVideosFoundException extends Exception {
    public NoVideosFoundException(String msg){
        super(msg);
    }
}
