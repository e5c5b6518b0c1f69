/*
 * Describes one candidate video found at a provider, tying the parsed LocalVideo to the remote
 * name, url and provider label. Equality and hashing cover those four fields but not id, using
 * Guava's null-safe Objects helpers.
 */
package nl.weldatec.subtitle.downloader.dto;

import com.google.common.base.Objects;

import java.io.Serializable;

public class VideoDto implements Serializable {
    private String id;
    private LocalVideo localVideo;
    private String name;
    private String url;
    private String provider;

    public VideoDto() {
    }

    public VideoDto(LocalVideo localVideo,
                    String name,
                    String url,
                    String provider) {
        this.localVideo = localVideo;
        this.name = name;
        this.url = url;
        this.provider = provider;
    }


    /**
     * localVideo is compared with LocalVideo.equals, which is identity, so DTOs built from
     * different LocalVideo objects differ even when their contents match.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        VideoDto videoDto = (VideoDto) o;
        return Objects.equal(localVideo, videoDto.localVideo) &&
                Objects.equal(provider, videoDto.provider) &&
                Objects.equal(name, videoDto.name) &&
                Objects.equal(url, videoDto.url);
    }

    public String getId() {
        return id;
    }

    public LocalVideo getLocalVideo() {
        return localVideo;
    }

    public String getName() {
        return name;
    }

    public String getProvider() {
        return provider;
    }

    public String getUrl() {
        return url;
    }

    /**
     * Uses the same four fields as equals, so equal DTOs always produce equal hash codes.
     */
    @Override
    public int hashCode() {
        return Objects.hashCode(localVideo, provider, name, url);
    }

    public void setId(String _id) {
        this.id = _id;
    }

    public void setLocalVideo(LocalVideo localVideo) {
        this.localVideo = localVideo;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setProvider(String provider) {
        this.provider = provider;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
