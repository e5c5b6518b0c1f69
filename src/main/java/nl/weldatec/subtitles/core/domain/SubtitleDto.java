/*
 * Describes one downloadable subtitle found for a VideoDto: its id, release version, download url,
 * language and sync flag. Identity rests on the url alone, so equals and hashCode agree, and
 * collections treat subtitles with the same url as one.
 */
package nl.weldatec.subtitles.core.domain;

import java.io.Serializable;

public class SubtitleDto implements Serializable {
    private String id;
    private String version;
    private String url;
    private SubtitleLanguage language;
    /**
     * Not set by the constructor, so it stays false until setSync is called.
     */
    private boolean sync;
    private VideoDto video;

    public SubtitleDto() {

    }

    public SubtitleDto(final String id, final VideoDto videoDto, final String version, final String url, final SubtitleLanguage language) {
        this.id = id;
        this.video = videoDto;
        this.version = version;
        this.url = url;
        this.language = language;
    }

    /**
     * Compares only url, so two instances with null urls are equal; id, version, language and
     * video are ignored.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        SubtitleDto that = (SubtitleDto) o;

        return url != null ? url.equals(that.url) : that.url == null;
    }

    public String getId() {
        return id;
    }

    public SubtitleLanguage getLanguage() {
        return language;
    }

    public String getUrl() {
        return url;
    }

    public String getVersion() {
        return version;
    }

    public VideoDto getVideo() {
        return video;
    }

    @Override
    public int hashCode() {
        return url != null ? url.hashCode() : 0;
    }

    public boolean isSync() {
        return sync;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setLanguage(SubtitleLanguage language) {
        this.language = language;
    }

    public void setSync(boolean sync) {
        this.sync = sync;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public void setVideo(VideoDto video) {
        this.video = video;
    }

    /**
     * Falls back to "UNKNOWN" for the provider when no video is attached, so printing never
     * dereferences a null video.
     */
    @Override
    public String toString() {
        return "SubtitleDto{" +
                "version='" + version + '\'' +
                ", url='" + url + '\'' +
                ", language=" + language +
                ", provider=" + (getVideo() != null ? getVideo().getProvider() : "UNKNOWN") +
                '}';
    }
}
