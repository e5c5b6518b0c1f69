/*
 * Represents a video as a provider lists it, tied to the LocalVideo it was looked up for. equals
 * and hashCode both use localVideo, provider, name and url, so id never affects identity.
 * getFormattedTvName builds an episode tag from the linked LocalVideo.
 */
package nl.weldatec.subtitles.core.domain;

import com.google.common.base.Objects;

import java.io.Serializable;

import nl.weldatec.subtitles.core.domain.enums.Provider;

import org.apache.commons.lang.StringUtils;

public class VideoDto implements Serializable {
    private LocalVideo localVideo;
    private String id;
    private String name;
    private String url;
    private Provider provider;

    public VideoDto() {

    }

    public VideoDto(final LocalVideo localVideo, final String name, final String url, final Provider provider) {
        this.localVideo = localVideo;
        this.name = name;
        this.url = url;
        this.provider = provider;
    }

    /**
     * LocalVideo does not override equals, so localVideo is compared by reference: two VideoDtos
     * built on separate but identical LocalVideos are not equal.
     */
    @Override
    public boolean equals(final Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        final VideoDto videoDto = (VideoDto) o;
        return Objects.equal(localVideo, videoDto.localVideo) &&
                Objects.equal(provider, videoDto.provider) &&
                Objects.equal(name, videoDto.name) &&
                Objects.equal(url, videoDto.url);
    }

    /**
     * Requires localVideo to be set, otherwise it throws NullPointerException. It pads to two
     * digits: season "3" and episode "7" give "S03E07", and a blank episode gives "S03". A blank
     * season gives the empty string even when an episode exists.
     */
    public String getFormattedTvName() {
        if (StringUtils.isNotBlank(getLocalVideo().getSeasonNumber())) {
            String name = "S" + StringUtils.leftPad(getLocalVideo().getSeasonNumber(), 2, "0");
            if (StringUtils.isNotBlank(getLocalVideo().getEpisodeNumber())) {
                name +=    "E" + StringUtils.leftPad(getLocalVideo().getEpisodeNumber(), 2, "0");
            }
            return name;
        }
        return "";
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

    public Provider getProvider() {
        return provider;
    }

    public String getUrl() {
        return url;
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(localVideo, provider, name, url);
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setLocalVideo(LocalVideo localVideo) {
        this.localVideo = localVideo;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setProvider(Provider provider) {
        this.provider = provider;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
