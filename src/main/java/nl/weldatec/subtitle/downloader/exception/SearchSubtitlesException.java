/*
 * Wraps a subtitle search failure together with its SearchSubtitlesCommand, under the
 * ERROR_SEARCH_SUBTITLES status.
 */
package nl.weldatec.subtitle.downloader.exception;

import nl.weldatec.subtitle.downloader.event.SearchSubtitlesCommand;

public class SearchSubtitlesException extends ExceptionEvent<SearchSubtitlesCommand> {
    /**
     * Takes the exception first, the opposite of DownloadSubtitleException.
     */
    public SearchSubtitlesException(Exception exception, SearchSubtitlesCommand command) {
        super(Status.ERROR_SEARCH_SUBTITLES, exception, command);
    }
}
