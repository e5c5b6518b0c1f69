/*
 * Wraps a failure while downloading a subtitle together with its DownloadSubtitleCommand, under
 * the ERROR_DOWNLOAD_SUBTITLE status.
 */
package nl.weldatec.subtitle.downloader.exception;

import nl.weldatec.subtitle.downloader.event.DownloadSubtitleCommand;

public class DownloadSubtitleException extends ExceptionEvent<DownloadSubtitleCommand> {
    /**
     * Takes the command first, the reverse of SearchSubtitlesException.
     */
    public DownloadSubtitleException(DownloadSubtitleCommand command, Exception exception) {
        super(Status.ERROR_DOWNLOAD_SUBTITLE, exception, command);
    }
}
