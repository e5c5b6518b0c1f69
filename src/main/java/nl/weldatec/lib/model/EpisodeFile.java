/*
 * Holds the parsed identity of a TV episode (show name, season, one or more episode numbers, title
 * and an external numeric id) on top of the shared video-file fields. Both constructors give every
 * field a starting value, so a new object never returns null from these getters.
 */
package nl.weldatec.lib.model;

import java.util.ArrayList;
import java.util.List;

public class EpisodeFile extends VideoFile {
    private String originalShowName;
    private int tvdbid;

    public List<Integer> getEpisodeNumbers() {
        return episodeNumbers;
    }
    private String showname;
    private String title;
    private int season;
    /**
     * A list rather than a single int so that one file can carry several episode numbers; the
     * search code passes an empty list when no episode number could be parsed.
     */
    private List<Integer> episodeNumbers; //support for double episodes

    public EpisodeFile() {
        super(VideoType.EPISODE);

        // Defaults are empty strings, zero and an empty list, so callers can read any field
        // without null checks.
        setShow("");
        setTitle("");
        setSeason(0);
        setEpisodeNumbers(new ArrayList<Integer>());
        setTvdbid(0);
        setOriginalShowName("");
    }


    public EpisodeFile(String show, int season, List<Integer> episodeNumbers) {
        // Passes null for filename, extension, description and team, which replaces the
        // empty-string defaults set by the single-argument base constructor.
        super(VideoType.EPISODE, null, null, null, null);
        setShow(show);
        setTitle("");
        setSeason(season);
        // Stores the caller's list itself, so later changes to that list show through this object.
        setEpisodeNumbers(episodeNumbers);
        setTvdbid(0);
        setOriginalShowName("");
    }


    /**
     * Returns the show name, not the episode title.
     */
    public String describe() {
        return showname;

    }

    public void setEpisodeNumbers(List<Integer> episodeNumbers) {
        this.episodeNumbers = episodeNumbers;
    }

    public String getOriginalShowName() {
        return originalShowName;
    }

    public void setOriginalShowName(String originalShowName) {
        this.originalShowName = originalShowName;
    }

    public int getSeason() {
        return season;
    }

    public void setSeason(int season) {
        this.season = season;
    }

    public String getShow() {
        return showname;
    }

    public void setShow(String show) {
        this.showname = show;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getTvdbid() {
        return tvdbid;
    }

    public void setTvdbid(int tvdbid) {
        this.tvdbid = tvdbid;
    }

}
