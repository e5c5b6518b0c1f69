/*
 * Holds one title from a search reply, filled by Gson into three fields with plain getters and
 * setters.
 */
package nl.weldatec.subtitles.subdl;

/**
 * One matched title from a search reply. Gson fills fields by name, so names match the JSON keys.
 */
public class Result {
    private String imdb_id;
    private String name;
    /**
     * Boxed Integer, so a reply without a year leaves null instead of 0.
     */
    private Integer year;

    public String getImdb_id() {
        return imdb_id;
    }

    public String getName() {
        return name;
    }

    public Integer getYear() {
        return year;
    }

    public void setImdb_id(String imdb_id) {
        this.imdb_id = imdb_id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setYear(Integer year) {
        this.year = year;
    }
}
