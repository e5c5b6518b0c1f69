/*
 * Unchecked exception for a reached limit; it also records whether an account was configured,
 * readable through isHasAccountConfigured.
 */
package nl.weldatec.subtitles.opensubtitles.exception;

public class OpenSubtitlesLimitReachedException extends RuntimeException {
    private final boolean hasAccountConfigured;

    public OpenSubtitlesLimitReachedException(String message, boolean hasAccountConfigured) {
        super(message);
        this.hasAccountConfigured = hasAccountConfigured;
    }

    public boolean isHasAccountConfigured() {
        return hasAccountConfigured;
    }
}
