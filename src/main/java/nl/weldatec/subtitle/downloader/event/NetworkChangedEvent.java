/*
 * Holds one immutable connected flag and, unlike the status-carrying events here, does not extend
 * Command.
 */
package nl.weldatec.subtitle.downloader.event;

public class NetworkChangedEvent {
    private final boolean connected;

    public NetworkChangedEvent(boolean connected) {
        this.connected = connected;
    }

    public boolean isConnected() {
        return connected;
    }
}
