/*
 * Reports a subtitle search that returned nothing, under the NO_SUBTITLES_FOUND status. It keeps
 * the SearchSubtitlesCommand, a flag for whether all providers were used, and an optional error
 * text.
 */
package nl.weldatec.subtitle.downloader.event;

import com.google.common.base.Optional;

public class NoSubtitlesFoundEvent extends Command {
    private final SearchSubtitlesCommand command;
    private final boolean allProvidersUsed;
    /**
     * Holds message text rather than an Exception object, and Optional lets callers tell a missing
     * message apart.
     */
    private final Optional<String> exception;

    public NoSubtitlesFoundEvent(SearchSubtitlesCommand command, boolean allProvidersUsed,
                                 Optional<String> exception) {
        super(Status.NO_SUBTITLES_FOUND);
        this.command = command;
        this.exception = exception;
        this.allProvidersUsed = allProvidersUsed;
    }

    public SearchSubtitlesCommand getCommand() {
        return command;
    }

    public Optional<String> getException() {
        return exception;
    }

    public boolean isAllProvidersUsed() {
        return allProvidersUsed;
    }
}
