/*
 * Holds the uploader part of a subtitle's attributes as Gson reads it from or writes it to JSON,
 * mapping each private field to the key in the constant above it. Values arrive by Gson, by
 * setters, or by fluent methods that set a field and return the same instance for chaining.
 * equals, hashCode and toString cover the same three fields, so instances with equal id, name and
 * rank compare equal and hash alike.
 */
package nl.weldatec.subtitles.opensubtitles.model;

import com.google.gson.annotations.SerializedName;

import java.math.BigDecimal;
import java.util.Objects;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

@SuppressWarnings({"java:S1068", "java:S1065", "java:S1133"})
public class SubtitleAttributesUploader {

    public static final String SERIALIZED_NAME_NAME = "name";
    @SerializedName(SERIALIZED_NAME_NAME)
    private String name;

    public static final String SERIALIZED_NAME_RANK = "rank";
    @SerializedName(SERIALIZED_NAME_RANK)
    private String rank;

    public static final String SERIALIZED_NAME_UPLOADER_ID = "uploader_id";
    @SerializedName(SERIALIZED_NAME_UPLOADER_ID)
    private BigDecimal uploaderId;

    // Turns null into the text null and indents each line break by four spaces, so a nested
    // multi-line value lines up under its field in toString.
    private String toIndentedString(Object o) {
        if (o == null) {
            return "null";
        }
        return o.toString().replace("\n", "\n    ");
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        SubtitleAttributesUploader subtitleAttributesUploader = (SubtitleAttributesUploader) o;
        // Objects.equals treats two null fields as equal, so instances with no uploader id still
        // compare by name and rank.
        return Objects.equals(this.uploaderId, subtitleAttributesUploader.uploaderId) &&
                Objects.equals(this.name, subtitleAttributesUploader.name) &&
                Objects.equals(this.rank, subtitleAttributesUploader.rank);
    }

    @Nonnull
    public String getName() {
        return name;
    }

    @Nonnull public String getRank() {
        return rank;
    }

    @Nullable public BigDecimal getUploaderId() {
        return uploaderId;
    }

    @Override
    public int hashCode() {
        // Hashes the same fields equals compares, so equal instances land in the same bucket of a
        // hash-based Set or Map.
        return Objects.hash(uploaderId, name, rank);
    }

    public SubtitleAttributesUploader name(String name) {
        this.name = name;
        return this;
    }

    public SubtitleAttributesUploader rank(String rank) {
        this.rank = rank;
        return this;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setRank(String rank) {
        this.rank = rank;
    }


    public void setUploaderId(BigDecimal uploaderId) {
        this.uploaderId = uploaderId;
    }

    @Override
    public String toString() {
        String sb = "class SubtitleAttributesUploader {\n" +
                "    uploaderId: " + toIndentedString(uploaderId) + "\n" +
                "    name: " + toIndentedString(name) + "\n" +
                "    rank: " + toIndentedString(rank) + "\n" +
                "}";
        return sb;
    }

    // Fluent counterpart of setUploaderId; returning this lets calls chain, as in new
    // SubtitleAttributesUploader().uploaderId(id).name(n).rank(r).
    public SubtitleAttributesUploader uploaderId(BigDecimal uploaderId) {
        this.uploaderId = uploaderId;
        return this;
    }


}
