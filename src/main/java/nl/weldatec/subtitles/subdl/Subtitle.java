/*
 * One subtitle entry of a SubDl search reply. Gson fills it by field name, so release_name must
 * match the JSON key exactly.
 */
package nl.weldatec.subtitles.subdl;

class Subtitle {
    /**
     * season and episode are null when the reply leaves them out, and innerGetSubtitles treats
     * null as matching any requested season or episode.
     */
    private Integer episode;
    private String language;
    private String release_name;
    private Integer season;
    private String url;

    public Integer getEpisode() {
        return episode;
    }

    public String getLanguage() {
        return language;
    }

    public String getRelease_name() {
        return release_name;
    }

    public Integer getSeason() {
        return season;
    }

    public String getUrl() {
        return url;
    }

    public void setEpisode(Integer episode) {
        this.episode = episode;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public void setRelease_name(String release_name) {
        this.release_name = release_name;
    }

    public void setSeason(Integer season) {
        this.season = season;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
