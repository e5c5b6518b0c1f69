package nl.weldatec.subtitle.downloader.exception;

public class OpenSubtitlesUnreachableException extends RuntimeException {

    public OpenSubtitlesUnreachableException(String message) {
        super(message);
    }

}
