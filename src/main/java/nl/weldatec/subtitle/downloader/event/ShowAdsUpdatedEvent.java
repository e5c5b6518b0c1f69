/*
 * Holds one immutable showAds flag and, like the network event, does not extend Command.
 */
package nl.weldatec.subtitle.downloader.event;

public class ShowAdsUpdatedEvent {
    private final boolean showAds;

    public ShowAdsUpdatedEvent(boolean showAds) {
        this.showAds = showAds;
    }

    public boolean isShowAds() {
        return showAds;
    }
}
