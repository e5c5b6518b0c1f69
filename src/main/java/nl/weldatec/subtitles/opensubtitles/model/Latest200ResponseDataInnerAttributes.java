/*
 * Holds the attributes of one subtitle entry as Gson reads them from JSON or writes them back,
 * with each private field bound to a snake_case key through @SerializedName and the key constants
 * declared first. Values come in either through Lombok's generated setX methods or through the
 * fluent methods of the same name, which set the field and return this so calls can be chained.
 * The nested uploader, feature details, related links and files values are references to their own
 * model types, and equals, hashCode and toString hand them to those types' own methods. The file
 * list starts as an empty LinkedHashSet that keeps insertion order.
 */
package nl.weldatec.subtitles.opensubtitles.model;

import com.google.gson.annotations.SerializedName;

import java.math.BigDecimal;
import java.util.LinkedHashSet;
import java.util.Objects;
import java.util.Set;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

@lombok.Getter(onMethod_ = @Nonnull)
@lombok.Setter
public class Latest200ResponseDataInnerAttributes {
    public static final String SERIALIZED_NAME_SUBTITLE_ID = "subtitle_id";
    public static final String SERIALIZED_NAME_LANGUAGE = "language";
    public static final String SERIALIZED_NAME_DOWNLOAD_COUNT = "download_count";
    public static final String SERIALIZED_NAME_NEW_DOWNLOAD_COUNT = "new_download_count";
    public static final String SERIALIZED_NAME_HEARING_IMPAIRED = "hearing_impaired";
    public static final String SERIALIZED_NAME_HD = "hd";
    public static final String SERIALIZED_NAME_FORMAT = "format";
    public static final String SERIALIZED_NAME_FPS = "fps";
    public static final String SERIALIZED_NAME_VOTES = "votes";
    public static final String SERIALIZED_NAME_POINTS = "points";
    public static final String SERIALIZED_NAME_RATINGS = "ratings";
    public static final String SERIALIZED_NAME_FROM_TRUSTED = "from_trusted";
    public static final String SERIALIZED_NAME_FOREIGN_PARTS_ONLY = "foreign_parts_only";
    public static final String SERIALIZED_NAME_AI_TRANSLATED = "ai_translated";
    public static final String SERIALIZED_NAME_MACHINE_TRANSLATED = "machine_translated";
    public static final String SERIALIZED_NAME_UPLOAD_DATE = "upload_date";
    public static final String SERIALIZED_NAME_RELEASE = "release";
    public static final String SERIALIZED_NAME_COMMENTS = "comments";
    public static final String SERIALIZED_NAME_LEGACY_SUBTITLE_ID = "legacy_subtitle_id";
    public static final String SERIALIZED_NAME_UPLOADER = "uploader";
    public static final String SERIALIZED_NAME_FEATURE_DETAILS = "feature_details";
    public static final String SERIALIZED_NAME_URL = "url";
    public static final String SERIALIZED_NAME_RELATED_LINKS = "related_links";
    public static final String SERIALIZED_NAME_FILES = "files";
    @SerializedName(SERIALIZED_NAME_SUBTITLE_ID)
    private String subtitleId;
    @SerializedName(SERIALIZED_NAME_LANGUAGE)
    private String language;
    /**
     * Counts are BigDecimal, so Gson keeps the number as written: a key sent as 12 and one sent as
     * 12.0 give values with scales 0 and 1, which matters for equals below.
     */
    @SerializedName(SERIALIZED_NAME_DOWNLOAD_COUNT)
    private BigDecimal downloadCount;
    @SerializedName(SERIALIZED_NAME_NEW_DOWNLOAD_COUNT)
    private BigDecimal newDownloadCount;
    @SerializedName(SERIALIZED_NAME_HEARING_IMPAIRED)
    private Boolean hearingImpaired;
    @SerializedName(SERIALIZED_NAME_HD)
    private Boolean hd;
    /**
     * This is typed as Object, so Gson's default handling builds whatever JSON shape arrives: a
     * string stays a String, a number becomes a Double, an object becomes a map and an array
     * becomes a list. Callers must check the type before casting.
     */
    @SerializedName(SERIALIZED_NAME_FORMAT)
    private Object format;
    @SerializedName(SERIALIZED_NAME_FPS)
    private BigDecimal fps;
    @SerializedName(SERIALIZED_NAME_VOTES)
    private BigDecimal votes;
    @SerializedName(SERIALIZED_NAME_POINTS)
    private BigDecimal points;
    @SerializedName(SERIALIZED_NAME_RATINGS)
    private BigDecimal ratings;
    @SerializedName(SERIALIZED_NAME_FROM_TRUSTED)
    private Boolean fromTrusted;
    @SerializedName(SERIALIZED_NAME_FOREIGN_PARTS_ONLY)
    private Boolean foreignPartsOnly;
    @SerializedName(SERIALIZED_NAME_AI_TRANSLATED)
    private Boolean aiTranslated;
    @SerializedName(SERIALIZED_NAME_MACHINE_TRANSLATED)
    private Object machineTranslated;
    /**
     * Kept as the raw JSON text, since no date parsing happens in this class; any format check or
     * conversion is up to the caller.
     */
    @SerializedName(SERIALIZED_NAME_UPLOAD_DATE)
    private String uploadDate;
    @SerializedName(SERIALIZED_NAME_RELEASE)
    private String release;
    @SerializedName(SERIALIZED_NAME_COMMENTS)
    private String comments;
    @SerializedName(SERIALIZED_NAME_LEGACY_SUBTITLE_ID)
    private BigDecimal legacySubtitleId;
    /**
     * Nested objects are held by reference, and the getters and fluent methods pass out and take
     * in the same instance, so changing it through one reference changes this object too.
     */
    @SerializedName(SERIALIZED_NAME_UPLOADER)
    private Latest200ResponseDataInnerAttributesUploader uploader;
    @SerializedName(SERIALIZED_NAME_FEATURE_DETAILS)
    private Latest200ResponseDataInnerAttributesFeatureDetails featureDetails;
    @SerializedName(SERIALIZED_NAME_URL)
    private String url;
    @SerializedName(SERIALIZED_NAME_RELATED_LINKS)
    private Latest200ResponseDataInnerAttributesRelatedLinks relatedLinks;
    /**
     * This starts as an empty, insertion-ordered set so that addFilesItem and iteration work on an
     * instance built with new. When the JSON has no files key, the empty set remains, because Gson
     * runs the no-argument constructor. When the key is present, Gson replaces the set with one it
     * builds itself.
     */
    @SerializedName(SERIALIZED_NAME_FILES)
    private Set<Latest200ResponseDataInnerAttributesFilesInner> files = new LinkedHashSet<>();

    /**
     * Each fluent method like this one stores its argument without validation, null included, and
     * returns the same instance. For example, new
     * Latest200ResponseDataInnerAttributes().subtitleId("a").language("en") sets two fields on one
     * object.
     */
    public Latest200ResponseDataInnerAttributes subtitleId(String subtitleId) {
        this.subtitleId = subtitleId;
        return this;
    }

    public Latest200ResponseDataInnerAttributes language(String language) {
        this.language = language;
        return this;
    }

    public Latest200ResponseDataInnerAttributes downloadCount(BigDecimal downloadCount) {
        this.downloadCount = downloadCount;
        return this;
    }

    public Latest200ResponseDataInnerAttributes newDownloadCount(BigDecimal newDownloadCount) {
        this.newDownloadCount = newDownloadCount;
        return this;
    }

    public Latest200ResponseDataInnerAttributes hearingImpaired(Boolean hearingImpaired) {
        this.hearingImpaired = hearingImpaired;
        return this;
    }

    public Latest200ResponseDataInnerAttributes hd(Boolean hd) {
        this.hd = hd;
        return this;
    }

    public Latest200ResponseDataInnerAttributes format(Object format) {
        this.format = format;
        return this;
    }

    @Nullable
    public Object getFormat() {
        return format;
    }

    public Latest200ResponseDataInnerAttributes fps(BigDecimal fps) {
        this.fps = fps;
        return this;
    }

    @Nonnull
    public BigDecimal getVotes() {
        return votes;
    }

    public Latest200ResponseDataInnerAttributes votes(BigDecimal votes) {
        this.votes = votes;
        return this;
    }

    public Latest200ResponseDataInnerAttributes points(BigDecimal points) {
        this.points = points;
        return this;
    }

    public Latest200ResponseDataInnerAttributes ratings(BigDecimal ratings) {
        this.ratings = ratings;
        return this;
    }

    public Latest200ResponseDataInnerAttributes fromTrusted(Boolean fromTrusted) {
        this.fromTrusted = fromTrusted;
        return this;
    }

    public Latest200ResponseDataInnerAttributes foreignPartsOnly(Boolean foreignPartsOnly) {
        this.foreignPartsOnly = foreignPartsOnly;
        return this;
    }

    public Latest200ResponseDataInnerAttributes aiTranslated(Boolean aiTranslated) {
        this.aiTranslated = aiTranslated;
        return this;
    }

    public Latest200ResponseDataInnerAttributes machineTranslated(Object machineTranslated) {
        this.machineTranslated = machineTranslated;
        return this;
    }

    @Nullable
    public Object getMachineTranslated() {
        return machineTranslated;
    }

    public Latest200ResponseDataInnerAttributes uploadDate(String uploadDate) {
        this.uploadDate = uploadDate;
        return this;
    }

    public Latest200ResponseDataInnerAttributes release(String release) {
        this.release = release;
        return this;
    }

    public Latest200ResponseDataInnerAttributes comments(String comments) {
        this.comments = comments;
        return this;
    }

    public Latest200ResponseDataInnerAttributes legacySubtitleId(BigDecimal legacySubtitleId) {
        this.legacySubtitleId = legacySubtitleId;
        return this;
    }

    public Latest200ResponseDataInnerAttributes uploader(Latest200ResponseDataInnerAttributesUploader uploader) {
        this.uploader = uploader;
        return this;
    }

    public Latest200ResponseDataInnerAttributes featureDetails(Latest200ResponseDataInnerAttributesFeatureDetails featureDetails) {
        this.featureDetails = featureDetails;
        return this;
    }

    public Latest200ResponseDataInnerAttributes url(String url) {
        this.url = url;
        return this;
    }

    public Latest200ResponseDataInnerAttributes relatedLinks(Latest200ResponseDataInnerAttributesRelatedLinks relatedLinks) {
        this.relatedLinks = relatedLinks;
        return this;
    }

    /**
     * Stores the caller's set itself rather than a copy, so later changes to that set show up here
     * and the reverse. Passing null is allowed, and addFilesItem handles that case.
     */
    public Latest200ResponseDataInnerAttributes files(Set<Latest200ResponseDataInnerAttributesFilesInner> files) {
        this.files = files;
        return this;
    }

    /**
     * Adds one file entry to the current set. With the default LinkedHashSet, an item equal to one
     * already present is dropped and iteration follows insertion order.
     */
    public Latest200ResponseDataInnerAttributes addFilesItem(Latest200ResponseDataInnerAttributesFilesInner filesItem) {
        // Recreates the set after files(null) has cleared it, so adding an item never fails on a
        // missing set.
        if (this.files == null) {
            this.files = new LinkedHashSet<>();
        }
        this.files.add(filesItem);
        return this;
    }

    /**
     * Compares all 24 fields with Objects.equals, so two nulls count as equal and a null never
     * equals a value.
     */
    @Override
    public boolean equals(java.lang.Object o) {
        if (this == o) {
            return true;
        }
        // The exact-class test means an instance of a subclass is never equal to an instance of
        // this class, even when every field matches.
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        Latest200ResponseDataInnerAttributes latest200ResponseDataInnerAttributes = (Latest200ResponseDataInnerAttributes) o;
        // BigDecimal.equals also compares scale, so downloadCount values of 12 and 12.0 make two
        // otherwise identical objects unequal. The files sets compare as sets, so their order does
        // not matter, and the nested types decide equality through their own equals.
        return Objects.equals(this.subtitleId, latest200ResponseDataInnerAttributes.subtitleId) &&
                Objects.equals(this.language, latest200ResponseDataInnerAttributes.language) &&
                Objects.equals(this.downloadCount, latest200ResponseDataInnerAttributes.downloadCount) &&
                Objects.equals(this.newDownloadCount, latest200ResponseDataInnerAttributes.newDownloadCount) &&
                Objects.equals(this.hearingImpaired, latest200ResponseDataInnerAttributes.hearingImpaired) &&
                Objects.equals(this.hd, latest200ResponseDataInnerAttributes.hd) &&
                Objects.equals(this.format, latest200ResponseDataInnerAttributes.format) &&
                Objects.equals(this.fps, latest200ResponseDataInnerAttributes.fps) &&
                Objects.equals(this.votes, latest200ResponseDataInnerAttributes.votes) &&
                Objects.equals(this.points, latest200ResponseDataInnerAttributes.points) &&
                Objects.equals(this.ratings, latest200ResponseDataInnerAttributes.ratings) &&
                Objects.equals(this.fromTrusted, latest200ResponseDataInnerAttributes.fromTrusted) &&
                Objects.equals(this.foreignPartsOnly, latest200ResponseDataInnerAttributes.foreignPartsOnly) &&
                Objects.equals(this.aiTranslated, latest200ResponseDataInnerAttributes.aiTranslated) &&
                Objects.equals(this.machineTranslated, latest200ResponseDataInnerAttributes.machineTranslated) &&
                Objects.equals(this.uploadDate, latest200ResponseDataInnerAttributes.uploadDate) &&
                Objects.equals(this.release, latest200ResponseDataInnerAttributes.release) &&
                Objects.equals(this.comments, latest200ResponseDataInnerAttributes.comments) &&
                Objects.equals(this.legacySubtitleId, latest200ResponseDataInnerAttributes.legacySubtitleId) &&
                Objects.equals(this.uploader, latest200ResponseDataInnerAttributes.uploader) &&
                Objects.equals(this.featureDetails, latest200ResponseDataInnerAttributes.featureDetails) &&
                Objects.equals(this.url, latest200ResponseDataInnerAttributes.url) &&
                Objects.equals(this.relatedLinks, latest200ResponseDataInnerAttributes.relatedLinks) &&
                Objects.equals(this.files, latest200ResponseDataInnerAttributes.files);
    }

    /**
     * Hashes the same 24 fields that equals compares, so equal objects get equal hashes. Every
     * field is mutable, so changing one after the object is stored in a hash-based collection
     * means lookups there no longer find it.
     */
    @Override
    public int hashCode() {
        return Objects.hash(subtitleId, language, downloadCount, newDownloadCount, hearingImpaired, hd, format, fps, votes, points, ratings, fromTrusted, foreignPartsOnly, aiTranslated, machineTranslated, uploadDate, release, comments, legacySubtitleId, uploader, featureDetails, url, relatedLinks, files);
    }

    /**
     * Builds a multi-line dump with one "name: value" line per field in declaration order, each
     * indented four spaces. Each value goes through toIndentedString so that nested output lines
     * up under its field.
     */
    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("class Latest200ResponseDataInnerAttributes {\n");
        sb.append("    subtitleId: ").append(toIndentedString(subtitleId)).append("\n");
        sb.append("    language: ").append(toIndentedString(language)).append("\n");
        sb.append("    downloadCount: ").append(toIndentedString(downloadCount)).append("\n");
        sb.append("    newDownloadCount: ").append(toIndentedString(newDownloadCount)).append("\n");
        sb.append("    hearingImpaired: ").append(toIndentedString(hearingImpaired)).append("\n");
        sb.append("    hd: ").append(toIndentedString(hd)).append("\n");
        sb.append("    format: ").append(toIndentedString(format)).append("\n");
        sb.append("    fps: ").append(toIndentedString(fps)).append("\n");
        sb.append("    votes: ").append(toIndentedString(votes)).append("\n");
        sb.append("    points: ").append(toIndentedString(points)).append("\n");
        sb.append("    ratings: ").append(toIndentedString(ratings)).append("\n");
        sb.append("    fromTrusted: ").append(toIndentedString(fromTrusted)).append("\n");
        sb.append("    foreignPartsOnly: ").append(toIndentedString(foreignPartsOnly)).append("\n");
        sb.append("    aiTranslated: ").append(toIndentedString(aiTranslated)).append("\n");
        sb.append("    machineTranslated: ").append(toIndentedString(machineTranslated)).append("\n");
        sb.append("    uploadDate: ").append(toIndentedString(uploadDate)).append("\n");
        sb.append("    release: ").append(toIndentedString(release)).append("\n");
        sb.append("    comments: ").append(toIndentedString(comments)).append("\n");
        sb.append("    legacySubtitleId: ").append(toIndentedString(legacySubtitleId)).append("\n");
        sb.append("    uploader: ").append(toIndentedString(uploader)).append("\n");
        sb.append("    featureDetails: ").append(toIndentedString(featureDetails)).append("\n");
        sb.append("    url: ").append(toIndentedString(url)).append("\n");
        sb.append("    relatedLinks: ").append(toIndentedString(relatedLinks)).append("\n");
        sb.append("    files: ").append(toIndentedString(files)).append("\n");
        sb.append("}");
        return sb.toString();
    }

    /**
     * Returns the text "null" for a missing value, so the dump shows every field line even when
     * the value is absent.
     */
    private String toIndentedString(java.lang.Object o) {
        if (o == null) {
            return "null";
        }
        // Shifting every line after the first four spaces right makes nested output line up. For
        // example, "class X {\n    a: 1\n}" becomes "class X {\n        a: 1\n    }", which sits
        // one level deeper inside this class's block.
        return o.toString().replace("\n", "\n    ");
    }

}
