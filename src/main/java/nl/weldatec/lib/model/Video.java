/*
 * Base type carrying only a VideoType tag; the no-argument constructor leaves that tag null until
 * setVideoType is called.
 */
package nl.weldatec.lib.model;

public class Video {
    private VideoType videoType;

    public Video(){}

    public Video(VideoType videoType){
        setVideoType(videoType);
    }

    public VideoType getVideoType() {
        return videoType;
    }

    public void setVideoType(VideoType videoType) {
        this.videoType = videoType;
    }

}
