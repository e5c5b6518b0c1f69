/*
 * Holds the uploader part of a subtitle record as three Gson-mapped fields (uploader_id, name,
 * rank). Each field can be set through a void setter or through a fluent method that returns this,
 * so calls can be chained. equals, hashCode and toString all read the same three fields, so they
 * agree on what makes two instances equal.
 */
package org.openapitools.client.model;

import com.google.gson.annotations.SerializedName;

import java.math.BigDecimal;
import java.util.Objects;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

public class SubtitleAttributesUploader {
    public static final String SERIALIZED_NAME_UPLOADER_ID = "uploader_id";
    @SerializedName("uploader_id")
    private BigDecimal uploaderId;
    public static final String SERIALIZED_NAME_NAME = "name";
    @SerializedName("name")
    private String name;
    public static final String SERIALIZED_NAME_RANK = "rank";
    @SerializedName("rank")
    private String rank;
    public SubtitleAttributesUploader name(String name) {
        this.name = name;
        return this;
    }
    public SubtitleAttributesUploader rank(String rank) {
        this.rank = rank;
        return this;
    }
    /**
     * getClass is compared instead of using instanceof, so a subclass instance never equals a
     * plain one. Objects.equals treats two nulls as equal, so two empty uploaders match.
     */
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        SubtitleAttributesUploader subtitleAttributesUploader = (SubtitleAttributesUploader) o;
        return Objects.equals(this.uploaderId, subtitleAttributesUploader.uploaderId) && Objects.equals(this.name, subtitleAttributesUploader.name) && Objects.equals(this.rank, subtitleAttributesUploader.rank);
    }
    @Nonnull
    public String getName() {
        return name;
    }
    @Nonnull
    public String getRank() {
        return rank;
    }
    @Nullable
    public BigDecimal getUploaderId() {
        return uploaderId;
    }
    public int hashCode() {
        return Objects.hash(uploaderId, name, rank);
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
    public String toString() {
        return "class SubtitleAttributesUploader {\n    uploaderId: " + this.toIndentedString(this.uploaderId) + "\n    name: " + this.toIndentedString(this.name) + "\n    rank: " + this.toIndentedString(this.rank) + "\n}";
    }
    public SubtitleAttributesUploader uploaderId(BigDecimal uploaderId) {
        this.uploaderId = uploaderId;
        return this;
    }
    /**
     * Prints null as the text "null" and indents every line after the first by four spaces, so a
     * multi-line nested value stays aligned under its label in the toString output.
     */
    private String toIndentedString(Object o) {
        return o == null ? "null" : o.toString().replace("\n", "\n    ");
    }
}
