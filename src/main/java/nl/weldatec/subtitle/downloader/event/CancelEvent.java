/*
 * Holds the absolute path of a cancelled item and marks it with the CANCELLED status through the
 * Command base.
 */
package nl.weldatec.subtitle.downloader.event;

public class CancelEvent extends Command {
    private final String absolutePath;

    public CancelEvent(String absolutePath) {
        super(Status.CANCELLED);
        this.absolutePath = absolutePath;
    }

    public String getAbsolutePath() {
        return absolutePath;
    }
}
