/*
 * Holds what is known about a video on the device (title, release version, season, episode, year,
 * ids and a search query) and builds a readable title from it. The constructors differ only in
 * which of the tmdb and imdb ids they also set. getFullName combines the name with season and
 * episode for TV, or with the year otherwise.
 */
package nl.weldatec.subtitles.core.domain;

import java.io.Serializable;

import nl.weldatec.subtitles.core.domain.enums.VideoType;

import org.apache.commons.lang.StringUtils;

public class LocalVideo implements Serializable {
    /**
     * Season and episode are kept as strings, so any padding is done on the text, not on numbers.
     */
    private String episodeNumber;
    private String seasonNumber;
    // Name of the video
    private String name;
    // Version (release name) of the video
    private String version;
    // Tmdb id
    private Integer tmdbId;
    // Imdb id
    private String imdbId;
    // Name of the video with season/episode number or year
    private String searchQuery;
    // tv or movie
    private VideoType type;
    // Year of the video
    private String year;

    /**
     * Leaves every field null until it is set.
     */
    public LocalVideo() {

    }

    public LocalVideo(VideoType type, String name, String version, String seasonNumber, String episodeNumber, String year, String searchQuery) {
        this.type = type;
        this.name = name;
        this.version = version;
        this.episodeNumber = episodeNumber;
        this.seasonNumber = seasonNumber;
        this.year = year;
        this.searchQuery = searchQuery;
    }

    /**
     * Delegates the shared fields to the seven-argument constructor, then adds the id.
     */
    public LocalVideo(VideoType type, String name, String version, String seasonNumber, String episodeNumber, String year, String searchQuery, Integer tmdbId) {
        this(type, name, version, seasonNumber, episodeNumber, year, searchQuery);
        this.tmdbId = tmdbId;
    }

    public LocalVideo(VideoType type, String name, String version, String seasonNumber, String episodeNumber, String year, String searchQuery, Integer tmdbId, String imdbId) {
        this(type, name, version, seasonNumber, episodeNumber, year, searchQuery);
        this.tmdbId = tmdbId;
        this.imdbId = imdbId;
    }

    public LocalVideo(VideoType type, String name, String version, String seasonNumber, String episodeNumber, String year, String searchQuery, String imdbId) {
        this(type, name, version, seasonNumber, episodeNumber, year, searchQuery);
        this.imdbId = imdbId;
    }

    /**
     * Pads only one-character strings: "5" becomes "05", while "12" and "" stay as they are. A
     * null input becomes the empty string.
     */
    private String prefixIfBelow10(final String number) {
        if (number == null) {
            return "";
        }
        return number.length() == 1 ? "0" + number : number;
    }

    public String getEpisodeNumber() {
        return episodeNumber;
    }

    /**
     * TV example: name "Show", season "1" and episode "2" give "Show S01E02", a blank episode
     * gives "Show S01", and a null season still appends " S". For any other type, including a null
     * type, year "2010" gives "Show (2010)". A null name makes the result null when the video is
     * not TV and has no year, and makes it start with "null" otherwise.
     */
    public String getFullName() {
        String name = this.name;
        if (VideoType.TV.equals(type)) {
            name += " S" + prefixIfBelow10(seasonNumber);
            if (StringUtils.isNotBlank(episodeNumber)) {
                name += "E" + prefixIfBelow10(episodeNumber);
            }
        } else if (StringUtils.isNotBlank(year)) {
            name += " (" + year + ")";
        }
        return name;
    }

    public String getImdbId() {
        return imdbId;
    }

    public String getName() {
        return name;
    }

    public String getSearchQuery() {
        return searchQuery;
    }

    public String getSeasonNumber() {
        return seasonNumber;
    }

    public Integer getTmdbId() {
        return tmdbId;
    }

    public VideoType getType() {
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

    public void setImdbId(String imdbId) {
        this.imdbId = imdbId;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSearchQuery(String searchQuery) {
        this.searchQuery = searchQuery;
    }

    public void setSeasonNumber(String seasonNumber) {
        this.seasonNumber = seasonNumber;
    }

    public void setTmdbId(Integer tmdbId) {
        this.tmdbId = tmdbId;
    }

    public void setType(VideoType type) {
        this.type = type;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public void setYear(String year) {
        this.year = year;
    }
}
