package nl.weldatec.subtitles.indexsubtitle;

/**
 * Reply of /subtitlesInfo: the id and token that make up the download path. Numbers are read as text.
 */
public class IndexSubtitleInfoResponse {
    private String id;
    private String token;

    public String getId() {
        return id;
    }

    public String getToken() {
        return token;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
