/*
 * Pairs a caught exception with the SearchVideosCommand that led to it, as an ExceptionEvent
 * carrying the ERROR_SEARCH_VIDEOS status.
 */
package nl.weldatec.subtitle.downloader.exception;

import nl.weldatec.subtitle.downloader.event.Command;
import nl.weldatec.subtitle.downloader.event.SearchVideosCommand;

public class SearchVideosException extends ExceptionEvent<SearchVideosCommand> {
    public SearchVideosException(Exception exception, SearchVideosCommand command) {
        super(Command.Status.ERROR_SEARCH_VIDEOS, exception, command);
    }
}
