/*
 * Holds the file-level data shared by every kind of video (path, filename, extension, quality,
 * description, release team and the subtitles matched to it) and requires each subclass to supply
 * a one-line describe text. The single-argument constructor sets every field to an empty value.
 * The five-argument constructor chains to it, then overwrites four of those fields with the
 * caller's values, which may be null.
 */
package nl.weldatec.lib.model;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Represents a video file. Contains the full path on disk and the extracted information.
 */
public abstract class VideoFile extends Video {
    private File path;
    private String filename;
    private String extension;
    private String quality;

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    private String description;

    public File getPath() {
        return path;
    }

    public void setPath(File path) {
        this.path = path;
    }

    public String getFilename() {
        return filename;
    }

    public void setFilename(String filename) {
        this.filename = filename;
    }

    public String getQuality() {
        return quality;
    }

    public void setQuality(String quality) {
        this.quality = quality;
    }

    public String getTeam() {
        return team;
    }

    public void setTeam(String team) {
        this.team = team;
    }

    private String team;

    public List<Subtitle> getMatchingSubs() {
        return matchingSubs;
    }

    public void setMatchingSubs(List<Subtitle> matchingSubs) {
        this.matchingSubs = matchingSubs;
    }

    private List<Subtitle> matchingSubs;

    public String getExtension() {
        return extension;
    }

    public void setExtension(String extension) {
        this.extension = extension;
    }

    public VideoFile(VideoType videoType) {
        setVideoType(videoType);

        extension = "";
        // Starts with an empty mutable list, so matched subtitles can be added without a null
        // check.
        matchingSubs = new ArrayList<Subtitle>();

        filename = "";
        // An empty-path File is used rather than null as the initial path.
        path = new File("");
        quality = "";
        description = "";
        team = "";
    }

    public VideoFile(VideoType videoType, String filename, String extension, String description, String team) {
        // Runs the defaults first, so quality, path and the subtitle list keep their empty values
        // while the four given fields are replaced.
        this(videoType);
        this.extension = extension;
        this.filename = filename;
        this.setDescription(description);
        this.setTeam(team);
    }

    /**
     * Each subclass returns its own headline value: the show name, the movie title or the hash.
     */
    public abstract String describe();
}
