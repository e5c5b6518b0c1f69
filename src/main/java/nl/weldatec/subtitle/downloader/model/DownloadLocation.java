/*
 * Enumerates the places a file can live, each with a string key; forValue maps a key back to its
 * constant.
 */
package nl.weldatec.subtitle.downloader.model;

import java.io.Serializable;

import org.apache.commons.lang.StringUtils;

public enum DownloadLocation implements Serializable {
    SMB("network"),
    SFTP("sftp"),
    LOCAL("local"),
    LOCAL_EXTERNAL("external"),
    LOCAL_DOCUMENT("local_document"),
    LOCAL_MEDIA_STORE("local_media_store"),
    UNKNOWN("unknown");

    private String name;

    DownloadLocation(String name){
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public static DownloadLocation forValue(String name) {
        for (DownloadLocation dlLocation : values()) {
            // StringUtils.equals is null-safe, so a null or unmatched key falls through to
            // UNKNOWN.
            if(StringUtils.equals(dlLocation.name, name)){
                return dlLocation;
            }
        }
        return UNKNOWN;
    }
    /**
     * Index is the declaration order, so reordering constants changes what each index returns; an
     * out-of-range index throws.
     */
    public static DownloadLocation get(int index) {
        return DownloadLocation.values()[index];
    }
}
