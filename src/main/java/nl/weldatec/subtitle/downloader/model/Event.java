/*
 * Names the kinds of event passed around the program; the constants carry no data.
 */
package nl.weldatec.subtitle.downloader.model;

public enum Event {
    SELECTED_FRAGMENT,
    SELECTED_FRAGMENT_INITED,
    REFRESH,
    FOLDER_SELECTED,
    SEARCH, EXTERNAL_FOLDER_ADD, INTERNAL_FOLDER_ADD, NETWORK_FOLDER_ADD, CLEAR_ACTION_MODE, FRAGMENT_INITED, BACK, FILES_DELETED, NOTIFY_DATA_CHANGED, DOWNLOAD_LOCATION_SET

}
