/*
 * Generic failure event that pairs an Exception with the typed Command involved, so handlers get
 * the command back without casts. The status comes from the caller or a subclass.
 */
package nl.weldatec.subtitle.downloader.exception;

import nl.weldatec.subtitle.downloader.event.Command;

public class ExceptionEvent<T extends Command> extends Command {
    private final Exception exception;
    private final T command;

    public ExceptionEvent(Status status, Exception exception, T command) {
        super(status);
        this.exception = exception;
        this.command = command;
    }

    public T getCommand() {
        return command;
    }

    public Exception getException() {
        return exception;
    }
}
