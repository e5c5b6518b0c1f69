/*
 * Value object whose fields are all final and set only through the single constructor, with
 * getters exposing some of them. The nested SubtitleSource enum tags where a subtitle came from.
 */
package nl.weldatec.lib.model;

/**
 * One subtitle found at a source. The team is the release the subtitle was made for, so it is
 * taken from the release name.
 */
public class Subtitle {

    public enum SubtitleSource {
        OPENSUBTITLES
    }

    private final SubtitleSource subtitleSource;
    private final String fileName;
    private final String downloadlink;
    private final String subtitleId;
    private final String languagecode;
    private final String quality;
    private final SubtitleMatchType subtitleMatchType;
    private final String releaseName;
    private final String uploader;
    private final boolean hearingImpaired;

    /**
     * Arguments map one-to-one onto the fields in declaration order; nothing is checked, so nulls
     * are stored as given.
     */
    public Subtitle(SubtitleSource subtitleSource, String fileName, String downloadlink, String subtitleId,
                    String languagecode, String quality, SubtitleMatchType subtitleMatchType, String releaseName,
                    String uploader, boolean hearingImpaired) {
        this.subtitleSource = subtitleSource;
        this.fileName = fileName;
        this.downloadlink = downloadlink;
        this.subtitleId = subtitleId;
        this.languagecode = languagecode;
        this.quality = quality;
        this.subtitleMatchType = subtitleMatchType;
        this.releaseName = releaseName;
        this.uploader = uploader;
        this.hearingImpaired = hearingImpaired;
    }

    public String getDownloadlink() {
        return downloadlink;
    }

    public String getFileName() {
        return fileName;
    }

    public String getLanguagecode() {
        return languagecode;
    }

    public String getQuality() {
        return quality;
    }

    public String getSubtitleId() {
        return subtitleId;
    }

    public String getTeam() {
        return releaseName;
    }

    public String getUploader() {
        return uploader;
    }
}
