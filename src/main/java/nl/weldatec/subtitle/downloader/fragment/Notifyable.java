/*
 * One callback: the receiver handles the given Event, reading any extra values from params.
 */
package nl.weldatec.subtitle.downloader.fragment;

import nl.weldatec.subtitle.downloader.model.Event;

/**
 * Events between the file-explorer activity and its pages, in both directions.
 */
public interface Notifyable {
    void notify(Event event, Object... params);
}
