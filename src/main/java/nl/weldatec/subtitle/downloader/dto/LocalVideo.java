/*
 * Holds the pieces parsed from a local video file name and rebuilds a display title from them:
 * getFullName appends an SxxEyy tag when type is exactly "TV", and a bracketed year otherwise.
 */
package nl.weldatec.subtitle.downloader.dto;

import java.io.Serializable;

import org.apache.commons.lang.StringUtils;

/**
 * equals is not overridden, so equality is object identity, and VideoDto.equals only matches DTOs
 * that share the same LocalVideo instance.
 */
public class LocalVideo implements Serializable {

    private String type;
    private String name;
    private String version;
    private String episodeNumber;
    private String seasonNumber;
    private String year;

    public LocalVideo() {
    }

    public LocalVideo(String type, String name, String version, String seasonNumber, String episodeNumber, String year) {
        this.type = type;
        this.name = name;
        this.version = version;
        this.episodeNumber = episodeNumber;
        this.seasonNumber = seasonNumber;
        this.year = year;
    }

    /**
     * Pads only one-character values with a zero, so "3" becomes "03" while "10" and "" come back
     * unchanged; null becomes an empty string.
     */
    private String prefixIfBelow10(String input) {
        if (input == null) {
            return "";
        }
        if (input.length() == 1) {
            return "0" + input;
        } else {
            return input;
        }
    }

    public String getEpisodeNumber() {
        return episodeNumber;
    }

    /**
     * TV "Show" with season "1" and episode "3" gives "Show S01E03", and with a blank episode
     * "Show S01". A film "Film" with year "2010" gives "Film (2010)", and a film with a blank year
     * is just its name.
     */
    public String getFullName() {
        String name = this.name;
        if ("TV".equals(type)) {
            name = name + " S" + prefixIfBelow10(seasonNumber);
            if (StringUtils.isNotBlank(episodeNumber)) {
                name += "E" + prefixIfBelow10(episodeNumber);
            }
        } else if (StringUtils.isNotBlank(year)) {
            name += " (" + year + ")";
        }
        return name;
    }

    public String getName() {
        return name;
    }

    public String getSeasonNumber() {
        return seasonNumber;
    }

    public String getType() {
        return type;
    }

    public String getVersion() {
        return version;
    }

    public String getYear() {
        return year;
    }

    public void setEpisodeNumber(String episodeNumber) {
        this.episodeNumber = episodeNumber;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSeasonNumber(String seasonNumber) {
        this.seasonNumber = seasonNumber;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public void setYear(String year) {
        this.year = year;
    }
}
