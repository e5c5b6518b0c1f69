package nl.weldatec.subtitles.indexsubtitle;

/**
 * One hit of the /search reply: the title and its site path. Gson fills fields by name.
 */
public class IndexSubtitleSearchResult {
    private String title;
    private String url;

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
