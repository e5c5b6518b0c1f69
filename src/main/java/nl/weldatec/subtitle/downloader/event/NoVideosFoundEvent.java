/*
 * Reports a video search that found nothing, under the NO_VIDEOS_FOUND status. It carries the
 * originating SearchVideosCommand, the all-providers-used flag, an authentication flag and an
 * optional error text.
 */
package nl.weldatec.subtitle.downloader.event;

import com.google.common.base.Optional;

public class NoVideosFoundEvent extends Command {
    private final SearchVideosCommand command;
    private final boolean allProvidersUsed;
    private final boolean authenticated;
    private final Optional<String> exception;

    /**
     * Arguments run command, allProvidersUsed, authenticated, exception; the two booleans sit side
     * by side, so swapping them still compiles.
     */
    public NoVideosFoundEvent(SearchVideosCommand command, boolean allProvidersUsed, boolean authenticated,
                              Optional<String> exception) {
        super(Status.NO_VIDEOS_FOUND);
        this.command = command;
        this.exception = exception;
        this.allProvidersUsed = allProvidersUsed;
        this.authenticated = authenticated;
    }

    public SearchVideosCommand getCommand() {
        return command;
    }

    public Optional<String> getException() {
        return exception;
    }

    public boolean isAllProvidersUsed() {
        return allProvidersUsed;
    }

    public boolean isAuthenticated() {
        return authenticated;
    }
}
