/*
 * Carries one subtitle link found for a video: its url, the link name as version, its language and
 * the VideoDto it belongs to, plus an id and a sync flag. Neither constructor sets sync, so it
 * stays false until setSync is called. Equality and hashing use the url alone.
 */
package nl.weldatec.subtitle.downloader.dto;

import java.io.Serializable;

import nl.weldatec.subtitles.core.domain.SubtitleLanguage;

public class SubtitleDto implements Serializable {

    private String id;
    private VideoDto video;
    private String version;
    private String url;
    private SubtitleLanguage language;
    private boolean sync;

    public SubtitleDto() {
    }

    public SubtitleDto(String id,
                       VideoDto video,
                       String version,
                       String url,
                       SubtitleLanguage language) {
        this.id = id;
        this.video = video;
        this.version = version;
        this.url = url;
        this.language = language;
    }


    /**
     * Two DTOs with the same url are equal even if video, language or version differ, so sets and
     * contains checks treat them as one subtitle; two DTOs with null urls are also equal.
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

    /**
     * Matches equals by hashing only the url, with a null url hashing to 0.
     */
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
     * Reports the provider of the linked video, or "UNKNOWN" when no video is set.
     */
    @Override
    public String toString() {
        return "SubtitleDto{" +
                "version='" + version + '\'' +
                ", url='" + url + '\'' +
                ", language=" + language +
                ", provider=" + (this.getVideo() != null ? this.getVideo().getProvider() : "UNKNOWN") +
                '}';
    }
}
