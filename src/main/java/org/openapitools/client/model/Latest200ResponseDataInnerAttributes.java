/*
 * Holds the attributes of one entry as a mutable bean whose 24 private fields are tied to JSON
 * keys by Gson's @SerializedName, so Gson reads and writes each field under the key held in the
 * matching SERIALIZED_NAME_ constant. Each field can be changed in two ways: a chaining method
 * named after the field, which assigns it and returns this, or a void setX method that only
 * assigns it. getX returns the field as stored. equals, hashCode and toString all cover the same
 * 24 fields in the same order, so two objects that compare equal also hash alike. Nothing is
 * validated on assignment.
 */
package org.openapitools.client.model;

import com.google.gson.annotations.SerializedName;

import java.math.BigDecimal;
import java.util.LinkedHashSet;
import java.util.Objects;
import java.util.Set;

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
  /**
   * The field order here matches the order in equals, hashCode and toString. A new field has to be
   * added to all three, or objects that differ only in that field will compare equal and print the
   * same.
   */
  @SerializedName(SERIALIZED_NAME_SUBTITLE_ID)
  private String subtitleId;

  @SerializedName(SERIALIZED_NAME_LANGUAGE)
  private String language;

  /**
   * Counts, rates and ids are BigDecimal, so JSON numbers such as 12 or 3.5 keep their exact
   * decimal form instead of being rounded as double.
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
   * Typed as Object, so any JSON value can be stored here, and its getter is marked Nullable. Code
   * that reads it must check the runtime type before casting.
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

  /**
   * Like format, this is an untyped Object with a Nullable getter, unlike the Boolean flags around
   * it.
   */
  @SerializedName(SERIALIZED_NAME_MACHINE_TRANSLATED)
  private Object machineTranslated;

  @SerializedName(SERIALIZED_NAME_UPLOAD_DATE)
  private String uploadDate;

  @SerializedName(SERIALIZED_NAME_RELEASE)
  private String release;

  @SerializedName(SERIALIZED_NAME_COMMENTS)
  private String comments;

  @SerializedName(SERIALIZED_NAME_LEGACY_SUBTITLE_ID)
  private BigDecimal legacySubtitleId;

  /**
   * The nested object types are held by reference. equals and hashCode delegate to their own
   * equals and hashCode methods.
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
   * Starts as an empty LinkedHashSet, so a new object has zero files rather than null. Iteration
   * follows insertion order. An item equal to one already present is not added a second time.
   */
  @SerializedName(SERIALIZED_NAME_FILES)
  private Set<Latest200ResponseDataInnerAttributesFilesInner> files = new LinkedHashSet<>();

  /**
   * Indents nested values so that a multi-line toString from a child sits under its parent label.
   * For example, "class X {\n    a: 1\n}" becomes "class X {\n        a: 1\n    }". A null value
   * prints as the text "null" rather than throwing.
   */
  private String toIndentedString(Object o) {
    if (o == null) {
      return "null";
    }
    // Only line breaks are replaced. A single-line value such as a BigDecimal or Boolean is
    // returned unchanged.
    return o.toString().replace("\n", "\n    ");
  }

  /**
   * Appends one file and returns this, so calls can be chained. The set is recreated first if
   * files or setFiles stored null. A null item is added as is, and an item equal to an existing
   * one leaves the set unchanged.
   */
  public Latest200ResponseDataInnerAttributes addFilesItem(
      Latest200ResponseDataInnerAttributesFilesInner filesItem) {
    if (this.files == null) {
      this.files = new LinkedHashSet<>();
    }
    // Adds to the set currently held. If that set came from files(...) or setFiles(...), the
    // caller's own set object gets the new item.
    this.files.add(filesItem);
    return this;
  }

  /**
   * Each chaining method like this one assigns the field directly, null included, and returns the
   * same instance. A chain such as new X().language(a).hd(b) therefore fills one object rather
   * than building copies.
   */
  public Latest200ResponseDataInnerAttributes aiTranslated(Boolean aiTranslated) {
    this.aiTranslated = aiTranslated;
    return this;
  }

  public Latest200ResponseDataInnerAttributes comments(String comments) {
    this.comments = comments;
    return this;
  }

  public Latest200ResponseDataInnerAttributes downloadCount(BigDecimal downloadCount) {
    this.downloadCount = downloadCount;
    return this;
  }

  /**
   * Two objects are equal only when every one of the 24 fields is equal, with two nulls counted as
   * equal.
   */
  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    // Comparing getClass() rather than using instanceof means an instance of a subclass never
    // equals an instance of this class, even with identical field values.
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    Latest200ResponseDataInnerAttributes latest200ResponseDataInnerAttributes =
        (Latest200ResponseDataInnerAttributes) o;
    // BigDecimal.equals also compares scale. A downloadCount of 1.0 on one side and 1.00 on the
    // other makes the objects unequal, although the numbers have the same value.
    return Objects.equals(this.subtitleId, latest200ResponseDataInnerAttributes.subtitleId)
        && Objects.equals(this.language, latest200ResponseDataInnerAttributes.language)
        && Objects.equals(this.downloadCount, latest200ResponseDataInnerAttributes.downloadCount)
        && Objects.equals(
            this.newDownloadCount, latest200ResponseDataInnerAttributes.newDownloadCount)
        && Objects.equals(
            this.hearingImpaired, latest200ResponseDataInnerAttributes.hearingImpaired)
        && Objects.equals(this.hd, latest200ResponseDataInnerAttributes.hd)
        && Objects.equals(this.format, latest200ResponseDataInnerAttributes.format)
        && Objects.equals(this.fps, latest200ResponseDataInnerAttributes.fps)
        && Objects.equals(this.votes, latest200ResponseDataInnerAttributes.votes)
        && Objects.equals(this.points, latest200ResponseDataInnerAttributes.points)
        && Objects.equals(this.ratings, latest200ResponseDataInnerAttributes.ratings)
        && Objects.equals(this.fromTrusted, latest200ResponseDataInnerAttributes.fromTrusted)
        && Objects.equals(
            this.foreignPartsOnly, latest200ResponseDataInnerAttributes.foreignPartsOnly)
        && Objects.equals(this.aiTranslated, latest200ResponseDataInnerAttributes.aiTranslated)
        && Objects.equals(
            this.machineTranslated, latest200ResponseDataInnerAttributes.machineTranslated)
        && Objects.equals(this.uploadDate, latest200ResponseDataInnerAttributes.uploadDate)
        && Objects.equals(this.release, latest200ResponseDataInnerAttributes.release)
        && Objects.equals(this.comments, latest200ResponseDataInnerAttributes.comments)
        && Objects.equals(
            this.legacySubtitleId, latest200ResponseDataInnerAttributes.legacySubtitleId)
        && Objects.equals(this.uploader, latest200ResponseDataInnerAttributes.uploader)
        && Objects.equals(this.featureDetails, latest200ResponseDataInnerAttributes.featureDetails)
        && Objects.equals(this.url, latest200ResponseDataInnerAttributes.url)
        && Objects.equals(this.relatedLinks, latest200ResponseDataInnerAttributes.relatedLinks)
        && Objects.equals(this.files, latest200ResponseDataInnerAttributes.files);
  }

  public Latest200ResponseDataInnerAttributes featureDetails(
      Latest200ResponseDataInnerAttributesFeatureDetails featureDetails) {
    this.featureDetails = featureDetails;
    return this;
  }

  /**
   * Stores the given set itself, not a copy. Later changes the caller makes to that set show up
   * here, and passing null leaves files null until addFilesItem recreates it.
   */
  public Latest200ResponseDataInnerAttributes files(
      Set<Latest200ResponseDataInnerAttributesFilesInner> files) {
    this.files = files;
    return this;
  }

  public Latest200ResponseDataInnerAttributes foreignPartsOnly(Boolean foreignPartsOnly) {
    this.foreignPartsOnly = foreignPartsOnly;
    return this;
  }

  public Latest200ResponseDataInnerAttributes format(Object format) {
    this.format = format;
    return this;
  }

  public Latest200ResponseDataInnerAttributes fps(BigDecimal fps) {
    this.fps = fps;
    return this;
  }

  public Latest200ResponseDataInnerAttributes fromTrusted(Boolean fromTrusted) {
    this.fromTrusted = fromTrusted;
    return this;
  }

  /**
   * The Nonnull annotation is not enforced anywhere in this class. If the field was never set, or
   * was set to null, this getter still returns null.
   */
  @javax.annotation.Nonnull
  public Boolean getAiTranslated() {
    return aiTranslated;
  }

  @javax.annotation.Nonnull
  public String getComments() {
    return comments;
  }

  @javax.annotation.Nonnull
  public BigDecimal getDownloadCount() {
    return downloadCount;
  }

  @javax.annotation.Nonnull
  public Latest200ResponseDataInnerAttributesFeatureDetails getFeatureDetails() {
    return featureDetails;
  }

  /**
   * Returns the live set. Adding or removing through the returned set changes this object's files
   * and its equals and hashCode results.
   */
  @javax.annotation.Nonnull
  public Set<Latest200ResponseDataInnerAttributesFilesInner> getFiles() {
    return files;
  }

  @javax.annotation.Nonnull
  public Boolean getForeignPartsOnly() {
    return foreignPartsOnly;
  }

  /**
   * One of only two getters marked Nullable, matching the untyped format and machineTranslated
   * fields.
   */
  @javax.annotation.Nullable
  public Object getFormat() {
    return format;
  }

  @javax.annotation.Nonnull
  public BigDecimal getFps() {
    return fps;
  }

  @javax.annotation.Nonnull
  public Boolean getFromTrusted() {
    return fromTrusted;
  }

  @javax.annotation.Nonnull
  public Boolean getHd() {
    return hd;
  }

  @javax.annotation.Nonnull
  public Boolean getHearingImpaired() {
    return hearingImpaired;
  }

  @javax.annotation.Nonnull
  public String getLanguage() {
    return language;
  }

  @javax.annotation.Nonnull
  public BigDecimal getLegacySubtitleId() {
    return legacySubtitleId;
  }

  @javax.annotation.Nullable
  public Object getMachineTranslated() {
    return machineTranslated;
  }

  @javax.annotation.Nonnull
  public BigDecimal getNewDownloadCount() {
    return newDownloadCount;
  }

  @javax.annotation.Nonnull
  public BigDecimal getPoints() {
    return points;
  }

  @javax.annotation.Nonnull
  public BigDecimal getRatings() {
    return ratings;
  }

  @javax.annotation.Nonnull
  public Latest200ResponseDataInnerAttributesRelatedLinks getRelatedLinks() {
    return relatedLinks;
  }

  @javax.annotation.Nonnull
  public String getRelease() {
    return release;
  }

  @javax.annotation.Nonnull
  public String getSubtitleId() {
    return subtitleId;
  }

  @javax.annotation.Nonnull
  public String getUploadDate() {
    return uploadDate;
  }

  @javax.annotation.Nonnull
  public Latest200ResponseDataInnerAttributesUploader getUploader() {
    return uploader;
  }

  @javax.annotation.Nonnull
  public String getUrl() {
    return url;
  }

  @javax.annotation.Nonnull
  public BigDecimal getVotes() {
    return votes;
  }

  @Override
  public int hashCode() {
    // Objects.hash is given the same fields that equals compares, keeping the two consistent.
    // Because the hash is built from mutable fields, changing a field after the object is placed
    // in a HashSet or used as a HashMap key leaves it stored under its old hash.
    return Objects.hash(
        subtitleId,
        language,
        downloadCount,
        newDownloadCount,
        hearingImpaired,
        hd,
        format,
        fps,
        votes,
        points,
        ratings,
        fromTrusted,
        foreignPartsOnly,
        aiTranslated,
        machineTranslated,
        uploadDate,
        release,
        comments,
        legacySubtitleId,
        uploader,
        featureDetails,
        url,
        relatedLinks,
        files);
  }

  public Latest200ResponseDataInnerAttributes hd(Boolean hd) {
    this.hd = hd;
    return this;
  }

  public Latest200ResponseDataInnerAttributes hearingImpaired(Boolean hearingImpaired) {
    this.hearingImpaired = hearingImpaired;
    return this;
  }

  public Latest200ResponseDataInnerAttributes language(String language) {
    this.language = language;
    return this;
  }

  public Latest200ResponseDataInnerAttributes legacySubtitleId(BigDecimal legacySubtitleId) {
    this.legacySubtitleId = legacySubtitleId;
    return this;
  }

  public Latest200ResponseDataInnerAttributes machineTranslated(Object machineTranslated) {
    this.machineTranslated = machineTranslated;
    return this;
  }

  public Latest200ResponseDataInnerAttributes newDownloadCount(BigDecimal newDownloadCount) {
    this.newDownloadCount = newDownloadCount;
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

  public Latest200ResponseDataInnerAttributes relatedLinks(
      Latest200ResponseDataInnerAttributesRelatedLinks relatedLinks) {
    this.relatedLinks = relatedLinks;
    return this;
  }

  public Latest200ResponseDataInnerAttributes release(String release) {
    this.release = release;
    return this;
  }

  /**
   * Every setX method does the same assignment as the matching chaining method but returns
   * nothing. Either form can be used, and both accept null.
   */
  public void setAiTranslated(Boolean aiTranslated) {
    this.aiTranslated = aiTranslated;
  }

  public void setComments(String comments) {
    this.comments = comments;
  }

  public void setDownloadCount(BigDecimal downloadCount) {
    this.downloadCount = downloadCount;
  }

  public void setFeatureDetails(Latest200ResponseDataInnerAttributesFeatureDetails featureDetails) {
    this.featureDetails = featureDetails;
  }

  /**
   * Like files(...), this keeps a reference to the caller's set rather than copying it.
   */
  public void setFiles(Set<Latest200ResponseDataInnerAttributesFilesInner> files) {
    this.files = files;
  }

  public void setForeignPartsOnly(Boolean foreignPartsOnly) {
    this.foreignPartsOnly = foreignPartsOnly;
  }

  public void setFormat(Object format) {
    this.format = format;
  }

  public void setFps(BigDecimal fps) {
    this.fps = fps;
  }

  public void setFromTrusted(Boolean fromTrusted) {
    this.fromTrusted = fromTrusted;
  }

  public void setHd(Boolean hd) {
    this.hd = hd;
  }

  public void setHearingImpaired(Boolean hearingImpaired) {
    this.hearingImpaired = hearingImpaired;
  }

  public void setLanguage(String language) {
    this.language = language;
  }

  public void setLegacySubtitleId(BigDecimal legacySubtitleId) {
    this.legacySubtitleId = legacySubtitleId;
  }

  public void setMachineTranslated(Object machineTranslated) {
    this.machineTranslated = machineTranslated;
  }

  public void setNewDownloadCount(BigDecimal newDownloadCount) {
    this.newDownloadCount = newDownloadCount;
  }

  public void setPoints(BigDecimal points) {
    this.points = points;
  }

  public void setRatings(BigDecimal ratings) {
    this.ratings = ratings;
  }

  public void setRelatedLinks(Latest200ResponseDataInnerAttributesRelatedLinks relatedLinks) {
    this.relatedLinks = relatedLinks;
  }

  public void setRelease(String release) {
    this.release = release;
  }

  /**
   * Setting subtitleId changes equals and hashCode just as any other field does. No single field
   * acts as an identity key.
   */
  public void setSubtitleId(String subtitleId) {
    this.subtitleId = subtitleId;
  }

  public void setUploadDate(String uploadDate) {
    this.uploadDate = uploadDate;
  }

  public void setUploader(Latest200ResponseDataInnerAttributesUploader uploader) {
    this.uploader = uploader;
  }

  public void setUrl(String url) {
    this.url = url;
  }

  public void setVotes(BigDecimal votes) {
    this.votes = votes;
  }

  public Latest200ResponseDataInnerAttributes subtitleId(String subtitleId) {
    this.subtitleId = subtitleId;
    return this;
  }

  @Override
  public String toString() {
    // Builds one line per field as "    name: value". Each value goes through toIndentedString, so
    // nested objects and the files set print indented under their label and unset fields print as
    // null.
    return "class Latest200ResponseDataInnerAttributes {\n"
        + "    subtitleId: "
        + toIndentedString(subtitleId)
        + "\n"
        + "    language: "
        + toIndentedString(language)
        + "\n"
        + "    downloadCount: "
        + toIndentedString(downloadCount)
        + "\n"
        + "    newDownloadCount: "
        + toIndentedString(newDownloadCount)
        + "\n"
        + "    hearingImpaired: "
        + toIndentedString(hearingImpaired)
        + "\n"
        + "    hd: "
        + toIndentedString(hd)
        + "\n"
        + "    format: "
        + toIndentedString(format)
        + "\n"
        + "    fps: "
        + toIndentedString(fps)
        + "\n"
        + "    votes: "
        + toIndentedString(votes)
        + "\n"
        + "    points: "
        + toIndentedString(points)
        + "\n"
        + "    ratings: "
        + toIndentedString(ratings)
        + "\n"
        + "    fromTrusted: "
        + toIndentedString(fromTrusted)
        + "\n"
        + "    foreignPartsOnly: "
        + toIndentedString(foreignPartsOnly)
        + "\n"
        + "    aiTranslated: "
        + toIndentedString(aiTranslated)
        + "\n"
        + "    machineTranslated: "
        + toIndentedString(machineTranslated)
        + "\n"
        + "    uploadDate: "
        + toIndentedString(uploadDate)
        + "\n"
        + "    release: "
        + toIndentedString(release)
        + "\n"
        + "    comments: "
        + toIndentedString(comments)
        + "\n"
        + "    legacySubtitleId: "
        + toIndentedString(legacySubtitleId)
        + "\n"
        + "    uploader: "
        + toIndentedString(uploader)
        + "\n"
        + "    featureDetails: "
        + toIndentedString(featureDetails)
        + "\n"
        + "    url: "
        + toIndentedString(url)
        + "\n"
        + "    relatedLinks: "
        + toIndentedString(relatedLinks)
        + "\n"
        + "    files: "
        + toIndentedString(files)
        + "\n"
        + "}";
  }

  /**
   * uploadDate is kept as a String exactly as received or assigned. No date parsing or format
   * check happens here.
   */
  public Latest200ResponseDataInnerAttributes uploadDate(String uploadDate) {
    this.uploadDate = uploadDate;
    return this;
  }

  public Latest200ResponseDataInnerAttributes uploader(
      Latest200ResponseDataInnerAttributesUploader uploader) {
    this.uploader = uploader;
    return this;
  }

  public Latest200ResponseDataInnerAttributes url(String url) {
    this.url = url;
    return this;
  }

  /**
   * This is the last of the chaining setters. Like the others, it overwrites votes unconditionally
   * and returns this.
   */
  public Latest200ResponseDataInnerAttributes votes(BigDecimal votes) {
    this.votes = votes;
    return this;
  }
}
