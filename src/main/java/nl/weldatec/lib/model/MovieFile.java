/*
 * Holds a movie's title, year and numeric IMDb id on top of the shared video-file fields, and can
 * render that id in its "tt"-prefixed text form.
 */
package nl.weldatec.lib.model;

public class MovieFile extends VideoFile {
    private String title;
    private int year;
    private int imdbid;

    public MovieFile() {
        super(VideoType.MOVIE);
        setTitle("");
        setYear(0);
        imdbid = 0;
    }

    public MovieFile(String title, Integer year, String filename, String extension, String description, String team) {
        super(VideoType.MOVIE, filename, extension, description, team);
        this.title = title;
        // Unboxes the Integer year, so passing a null year throws NullPointerException here.
        this.year = year;
        this.imdbid = 0;
    }


    public String describe() {
        return title;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getYear() {
        return year;
    }

    public void setYear(int year) {
        this.year = year;
    }

    public int getImdbid() {
        return imdbid;
    }

    public void setImdbid(int imdbid) {
        this.imdbid = imdbid;
    }

    /**
     * Left-pads the id with zeros to at least seven digits and prefixes "tt": 12345 becomes
     * "tt0012345", the default 0 becomes "tt0000000", and an eight-digit id keeps all its digits.
     */
    public String getImdbidAsString() {
        String imdbid = String.valueOf(this.getImdbid());
        while (imdbid.length() < 7) {
            imdbid = "0" + imdbid;
        }
        return "tt" + imdbid;
    }
}
