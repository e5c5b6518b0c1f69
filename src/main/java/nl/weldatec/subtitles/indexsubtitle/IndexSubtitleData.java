package nl.weldatec.subtitles.indexsubtitle;

/**
 * One row of the DataTable JSON on a title page: the site's language label, the release title and the path.
 */
public class IndexSubtitleData {
    private String language;
    private String title;
    private String url;

    public String getLanguage() {
        return language;
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
