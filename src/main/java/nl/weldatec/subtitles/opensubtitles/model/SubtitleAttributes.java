/*
 * A mutable data holder for one subtitle's attributes as exchanged in JSON through Gson, where
 * each field's JSON key comes from the constant declared just above it. Two styles of writing are
 * offered: chainable methods named after the field, which assign and return this, and void
 * setters, which only assign. Getters return the stored references unchanged. The two collections
 * start empty and can be grown item by item. toString, equals and hashCode each cover every field,
 * in declaration order.
 */
package nl.weldatec.subtitles.opensubtitles.model;

import com.google.gson.annotations.SerializedName;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Objects;
import java.util.Set;

import javax.annotation.Nonnull;

/**
 * Instances carry no invariants between fields: every field can be null or hold any value until
 * set, and nothing here validates ranges or formats.
 */
public class SubtitleAttributes {
  /**
   * Each public constant repeats the JSON key in its annotation, so code elsewhere can name a key
   * without a literal; changing a constant changes the wire name Gson reads and writes.
   */
  public static final String SERIALIZED_NAME_SUBTITLE_ID = "subtitle_id";
  @SerializedName(SERIALIZED_NAME_SUBTITLE_ID)
  private String subtitleId;

  public static final String SERIALIZED_NAME_LANGUAGE = "language";
  @SerializedName(SERIALIZED_NAME_LANGUAGE)
  private String language;

  /**
   * Numeric attributes use BigDecimal, so Gson keeps the number as written in the JSON, including
   * its scale, with no rounding to double.
   */
  public static final String SERIALIZED_NAME_DOWNLOAD_COUNT = "download_count";
  @SerializedName(SERIALIZED_NAME_DOWNLOAD_COUNT)
  private BigDecimal downloadCount;

  public static final String SERIALIZED_NAME_NEW_DOWNLOAD_COUNT = "new_download_count";
  @SerializedName(SERIALIZED_NAME_NEW_DOWNLOAD_COUNT)
  private BigDecimal newDownloadCount;

  public static final String SERIALIZED_NAME_HEARING_IMPAIRED = "hearing_impaired";
  @SerializedName(SERIALIZED_NAME_HEARING_IMPAIRED)
  private Boolean hearingImpaired;

  public static final String SERIALIZED_NAME_HD = "hd";
  @SerializedName(SERIALIZED_NAME_HD)
  private Boolean hd;

  /**
   * Frame rate is stored as parsed; a value such as 23.976 keeps its exact digits.
   */
  public static final String SERIALIZED_NAME_FPS = "fps";
  @SerializedName(SERIALIZED_NAME_FPS)
  private BigDecimal fps;

  public static final String SERIALIZED_NAME_VOTES = "votes";
  @SerializedName(SERIALIZED_NAME_VOTES)
  private BigDecimal votes;

  public static final String SERIALIZED_NAME_POINTS = "points";
  @SerializedName(SERIALIZED_NAME_POINTS)
  private BigDecimal points;

  public static final String SERIALIZED_NAME_RATINGS = "ratings";
  @SerializedName(SERIALIZED_NAME_RATINGS)
  private BigDecimal ratings;

  public static final String SERIALIZED_NAME_FROM_TRUSTED = "from_trusted";
  @SerializedName(SERIALIZED_NAME_FROM_TRUSTED)
  private Boolean fromTrusted;

  public static final String SERIALIZED_NAME_FOREIGN_PARTS_ONLY = "foreign_parts_only";
  @SerializedName(SERIALIZED_NAME_FOREIGN_PARTS_ONLY)
  private Boolean foreignPartsOnly;

  public static final String SERIALIZED_NAME_AI_TRANSLATED = "ai_translated";
  @SerializedName(SERIALIZED_NAME_AI_TRANSLATED)
  private Boolean aiTranslated;

  public static final String SERIALIZED_NAME_MACHINE_TRANSLATED = "machine_translated";
  @SerializedName(SERIALIZED_NAME_MACHINE_TRANSLATED)
  private Boolean machineTranslated;

  /**
   * The upload date stays a plain string; no parsing or time zone handling happens in this class.
   */
  public static final String SERIALIZED_NAME_UPLOAD_DATE = "upload_date";
  @SerializedName(SERIALIZED_NAME_UPLOAD_DATE)
  private String uploadDate;

  public static final String SERIALIZED_NAME_RELEASE = "release";
  @SerializedName(SERIALIZED_NAME_RELEASE)
  private String release;

  public static final String SERIALIZED_NAME_COMMENTS = "comments";
  @SerializedName(SERIALIZED_NAME_COMMENTS)
  private String comments;

  /**
   * Held as BigDecimal like the counts, so equality with another instance depends on scale as well
   * as value.
   */
  public static final String SERIALIZED_NAME_LEGACY_SUBTITLE_ID = "legacy_subtitle_id";
  @SerializedName(SERIALIZED_NAME_LEGACY_SUBTITLE_ID)
  private BigDecimal legacySubtitleId;

  public static final String SERIALIZED_NAME_UPLOADER = "uploader";
  @SerializedName(SERIALIZED_NAME_UPLOADER)
  private SubtitleAttributesUploader uploader;

  public static final String SERIALIZED_NAME_FEATURE_DETAILS = "feature_details";
  @SerializedName(SERIALIZED_NAME_FEATURE_DETAILS)
  private SubtitleAttributesFeatureDetails featureDetails;

  public static final String SERIALIZED_NAME_URL = "url";
  @SerializedName(SERIALIZED_NAME_URL)
  private String url;

  /**
   * Starts as an empty list so a JSON object without this key still yields an empty list. Elements
   * are untyped Object, so Gson fills them with whatever generic structure it builds for each JSON
   * value.
   */
  public static final String SERIALIZED_NAME_RELATED_LINKS = "related_links";
  @SerializedName(SERIALIZED_NAME_RELATED_LINKS)
  private List<Object> relatedLinks = new ArrayList<>();

  /**
   * A LinkedHashSet keeps file entries in insertion order and drops an entry equal to one already
   * present, as judged by the element's own equals and hashCode.
   */
  public static final String SERIALIZED_NAME_FILES = "files";
  @SerializedName(SERIALIZED_NAME_FILES)
  private Set<SubtitleAttributesFilesInner> files = new LinkedHashSet<>();

  /**
   * With a no-argument constructor present, Gson builds instances through it, so the field
   * initializers above run and the two collections start empty rather than null.
   */
  public SubtitleAttributes() {
  }

  /**
   * Convert the given object to string with each line indented by 4 spaces
   * (except the first line).
   */
  private String toIndentedString(Object o) {
    // Null fields print as the word null, so toString never fails on an unset field.
    if (o == null) {
      return "null";
    }
    // Shifts every line after the first by four spaces, so a nested object's multi-line text lines
    // up under its field label. For example, "class X {\n    a: 1\n}" becomes "class X {\n
    // a: 1\n    }" once placed after "    uploader: ".
    return o.toString().replace("\n", "\n    ");
  }

  /**
   * Adds one file entry and returns this for chaining. An entry equal to one already in the set is
   * silently ignored, and the set's size stays the same.
   */
  public SubtitleAttributes addFilesItem(SubtitleAttributesFilesInner filesItem) {
    // Recreates the set if it was replaced by null through files(null) or setFiles(null), so
    // adding never throws for a missing collection.
    if (this.files == null) {
      this.files = new LinkedHashSet<>();
    }
    // Mutates whatever set is currently held, which may be one a caller passed in through files or
    // setFiles, so that caller sees the new entry too.
    this.files.add(filesItem);
    return this;
  }

  /**
   * Appends to the list and returns this. Unlike files, duplicates and order are kept exactly as
   * added, and null items are accepted by the ArrayList.
   */
  public SubtitleAttributes addRelatedLinksItem(Object relatedLinksItem) {
    // Same null guard as addFilesItem, for a list cleared to null by relatedLinks(null) or
    // setRelatedLinks(null).
    if (this.relatedLinks == null) {
      this.relatedLinks = new ArrayList<>();
    }
    this.relatedLinks.add(relatedLinksItem);
    return this;
  }

  /**
   * Chainable form of the setter: it assigns, including null, and returns this so several fields
   * can be set in one expression.
   */
  public SubtitleAttributes aiTranslated(Boolean aiTranslated) {
    this.aiTranslated = aiTranslated;
    return this;
  }

  public SubtitleAttributes comments(String comments) {
    this.comments = comments;
    return this;
  }

  public SubtitleAttributes downloadCount(BigDecimal downloadCount) {
    this.downloadCount = downloadCount;
    return this;
  }

  public SubtitleAttributes featureDetails(SubtitleAttributesFeatureDetails featureDetails) {
    this.featureDetails = featureDetails;
    return this;
  }

  /**
   * Stores the caller's set itself, not a copy; later changes by either side affect this object,
   * including its equals and hashCode.
   */
  public SubtitleAttributes files(Set<SubtitleAttributesFilesInner> files) {
    this.files = files;
    return this;
  }

  public SubtitleAttributes foreignPartsOnly(Boolean foreignPartsOnly) {
    this.foreignPartsOnly = foreignPartsOnly;
    return this;
  }

  public SubtitleAttributes fps(BigDecimal fps) {
    this.fps = fps;
    return this;
  }

  public SubtitleAttributes fromTrusted(Boolean fromTrusted) {
    this.fromTrusted = fromTrusted;
    return this;
  }

  /**
   * Get aiTranslated
   *
   * @return aiTranslated
   **/
  @Nonnull
  public Boolean getAiTranslated() {
    return aiTranslated;
  }

  /**
   * Get comments
   *
   * @return comments
   **/
  @Nonnull
  public String getComments() {
    return comments;
  }

  /**
   * Get downloadCount
   *
   * @return downloadCount
   **/
  @Nonnull
  public BigDecimal getDownloadCount() {
    return downloadCount;
  }

  /**
   * Get featureDetails
   *
   * @return featureDetails
   **/
  @Nonnull
  public SubtitleAttributesFeatureDetails getFeatureDetails() {
    return featureDetails;
  }

  /**
   * Get files
   *
   * @return files
   **/
  @Nonnull
  public Set<SubtitleAttributesFilesInner> getFiles() {
    // Returns the live set held by this object. Adding or removing through it changes this
    // instance, and the later hash changes with it.
    return files;
  }

  /**
   * Get foreignPartsOnly
   *
   * @return foreignPartsOnly
   **/
  @Nonnull
  public Boolean getForeignPartsOnly() {
    return foreignPartsOnly;
  }

  /**
   * Get fps
   *
   * @return fps
   **/
  @Nonnull
  public BigDecimal getFps() {
    return fps;
  }

  /**
   * Get fromTrusted
   *
   * @return fromTrusted
   **/
  @Nonnull
  public Boolean getFromTrusted() {
    return fromTrusted;
  }

  /**
   * Get hd
   *
   * @return hd
   **/
  @Nonnull
  public Boolean getHd() {
    return hd;
  }

  /**
   * Get hearingImpaired
   *
   * @return hearingImpaired
   **/
  @Nonnull
  public Boolean getHearingImpaired() {
    return hearingImpaired;
  }

  /**
   * Get language
   *
   * @return language
   **/
  @Nonnull
  public String getLanguage() {
    return language;
  }

  /**
   * Get legacySubtitleId
   *
   * @return legacySubtitleId
   **/
  @Nonnull
  public BigDecimal getLegacySubtitleId() {
    return legacySubtitleId;
  }

  /**
   * Get machineTranslated
   *
   * @return machineTranslated
   **/
  @Nonnull
  public Boolean getMachineTranslated() {
    return machineTranslated;
  }

  /**
   * Get newDownloadCount
   *
   * @return newDownloadCount
   **/
  @Nonnull
  public BigDecimal getNewDownloadCount() {
    return newDownloadCount;
  }

  /**
   * Get points
   *
   * @return points
   **/
  @Nonnull
  public BigDecimal getPoints() {
    return points;
  }

  /**
   * Get ratings
   *
   * @return ratings
   **/
  @Nonnull
  public BigDecimal getRatings() {
    return ratings;
  }

  /**
   * Get relatedLinks
   *
   * @return relatedLinks
   **/
  @Nonnull
  public List<Object> getRelatedLinks() {
    // Returns the live list, with the same sharing as getFiles.
    return relatedLinks;
  }

  /**
   * Get release
   *
   * @return release
   **/
  @Nonnull
  public String getRelease() {
    return release;
  }

  /**
   * Get subtitleId
   *
   * @return subtitleId
   **/
  @Nonnull
  public String getSubtitleId() {
    return subtitleId;
  }

  /**
   * Get uploadDate
   *
   * @return uploadDate
   **/
  @Nonnull
  public String getUploadDate() {
    return uploadDate;
  }

  /**
   * Get uploader
   *
   * @return uploader
   **/
  @Nonnull
  public SubtitleAttributesUploader getUploader() {
    return uploader;
  }

  /**
   * Get url
   *
   * @return url
   **/
  @Nonnull
  public String getUrl() {
    return url;
  }

  /**
   * Get votes
   *
   * @return votes
   **/
  @Nonnull
  public BigDecimal getVotes() {
    return votes;
  }

  public SubtitleAttributes hd(Boolean hd) {
    this.hd = hd;
    return this;
  }

  public SubtitleAttributes hearingImpaired(Boolean hearingImpaired) {
    this.hearingImpaired = hearingImpaired;
    return this;
  }

  public SubtitleAttributes language(String language) {
    this.language = language;
    return this;
  }

  public SubtitleAttributes legacySubtitleId(BigDecimal legacySubtitleId) {
    this.legacySubtitleId = legacySubtitleId;
    return this;
  }

  public SubtitleAttributes machineTranslated(Boolean machineTranslated) {
    this.machineTranslated = machineTranslated;
    return this;
  }

  public SubtitleAttributes newDownloadCount(BigDecimal newDownloadCount) {
    this.newDownloadCount = newDownloadCount;
    return this;
  }

  public SubtitleAttributes points(BigDecimal points) {
    this.points = points;
    return this;
  }

  public SubtitleAttributes ratings(BigDecimal ratings) {
    this.ratings = ratings;
    return this;
  }

  /**
   * Keeps the given list reference as is; passing null makes getRelatedLinks return null until
   * addRelatedLinksItem recreates a list.
   */
  public SubtitleAttributes relatedLinks(List<Object> relatedLinks) {
    this.relatedLinks = relatedLinks;
    return this;
  }

  public SubtitleAttributes release(String release) {
    this.release = release;
    return this;
  }

  /**
   * The void setters assign the same fields as the chainable methods, for callers or tools that
   * expect JavaBean-style setters.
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

  public void setFeatureDetails(SubtitleAttributesFeatureDetails featureDetails) {
    this.featureDetails = featureDetails;
  }

  /**
   * Like files(...), this shares the caller's set and may set it to null.
   */
  public void setFiles(Set<SubtitleAttributesFilesInner> files) {
    this.files = files;
  }

  public void setForeignPartsOnly(Boolean foreignPartsOnly) {
    this.foreignPartsOnly = foreignPartsOnly;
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

  public void setMachineTranslated(Boolean machineTranslated) {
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

  public void setRelatedLinks(List<Object> relatedLinks) {
    this.relatedLinks = relatedLinks;
  }

  public void setRelease(String release) {
    this.release = release;
  }

  public void setSubtitleId(String subtitleId) {
    this.subtitleId = subtitleId;
  }

  public void setUploadDate(String uploadDate) {
    this.uploadDate = uploadDate;
  }

  public void setUploader(SubtitleAttributesUploader uploader) {
    this.uploader = uploader;
  }

  public void setUrl(String url) {
    this.url = url;
  }

  public void setVotes(BigDecimal votes) {
    this.votes = votes;
  }

  public SubtitleAttributes subtitleId(String subtitleId) {
    this.subtitleId = subtitleId;
    return this;
  }

  @Override
  public String toString() {
    // Builds a multi-line text with one labelled line per field, in declaration order rather than
    // the alphabetical order of the methods; nested values pass through toIndentedString so their
    // own lines are indented one level deeper.
    StringBuilder sb = new StringBuilder();
    sb.append("class SubtitleAttributes {\n");
    sb.append("    subtitleId: ").append(toIndentedString(subtitleId)).append("\n");
    sb.append("    language: ").append(toIndentedString(language)).append("\n");
    sb.append("    downloadCount: ").append(toIndentedString(downloadCount)).append("\n");
    sb.append("    newDownloadCount: ").append(toIndentedString(newDownloadCount)).append("\n");
    sb.append("    hearingImpaired: ").append(toIndentedString(hearingImpaired)).append("\n");
    sb.append("    hd: ").append(toIndentedString(hd)).append("\n");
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
    // The set prints through its own toString, in insertion order because it is a LinkedHashSet.
    sb.append("    files: ").append(toIndentedString(files)).append("\n");
    sb.append("}");
    return sb.toString();
  }

  public SubtitleAttributes uploadDate(String uploadDate) {
    this.uploadDate = uploadDate;
    return this;
  }

  public SubtitleAttributes uploader(SubtitleAttributesUploader uploader) {
    this.uploader = uploader;
    return this;
  }

  public SubtitleAttributes url(String url) {
    this.url = url;
    return this;
  }

  public SubtitleAttributes votes(BigDecimal votes) {
    this.votes = votes;
    return this;
  }

  /**
   * Two instances are equal only when every field matches through Objects.equals, so two nulls
   * count as equal and a null never equals a set value.
   */
  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    // Requires the exact same runtime class, so an instance of a subclass never equals a plain
    // SubtitleAttributes, even with identical fields.
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    SubtitleAttributes subtitleAttributes = (SubtitleAttributes) o;
    // BigDecimal equality includes scale, so a count of 1.0 and one of 1.00 make two objects
    // unequal. The list comparison depends on element order, while the set comparison ignores
    // order and needs only the same elements.
    return Objects.equals(this.subtitleId, subtitleAttributes.subtitleId) &&
        Objects.equals(this.language, subtitleAttributes.language) &&
        Objects.equals(this.downloadCount, subtitleAttributes.downloadCount) &&
        Objects.equals(this.newDownloadCount, subtitleAttributes.newDownloadCount) &&
        Objects.equals(this.hearingImpaired, subtitleAttributes.hearingImpaired) &&
        Objects.equals(this.hd, subtitleAttributes.hd) &&
        Objects.equals(this.fps, subtitleAttributes.fps) &&
        Objects.equals(this.votes, subtitleAttributes.votes) &&
        Objects.equals(this.points, subtitleAttributes.points) &&
        Objects.equals(this.ratings, subtitleAttributes.ratings) &&
        Objects.equals(this.fromTrusted, subtitleAttributes.fromTrusted) &&
        Objects.equals(this.foreignPartsOnly, subtitleAttributes.foreignPartsOnly) &&
        Objects.equals(this.aiTranslated, subtitleAttributes.aiTranslated) &&
        Objects.equals(this.machineTranslated, subtitleAttributes.machineTranslated) &&
        Objects.equals(this.uploadDate, subtitleAttributes.uploadDate) &&
        Objects.equals(this.release, subtitleAttributes.release) &&
        Objects.equals(this.comments, subtitleAttributes.comments) &&
        Objects.equals(this.legacySubtitleId, subtitleAttributes.legacySubtitleId) &&
        Objects.equals(this.uploader, subtitleAttributes.uploader) &&
        Objects.equals(this.featureDetails, subtitleAttributes.featureDetails) &&
        Objects.equals(this.url, subtitleAttributes.url) &&
        Objects.equals(this.relatedLinks, subtitleAttributes.relatedLinks) &&
        Objects.equals(this.files, subtitleAttributes.files);
  }

  /**
   * Hashes the same fields that equals compares, keeping equal objects on equal hashes. Because
   * every field is mutable, changing one after the instance is put in a hash-based collection
   * leaves it under a stale hash there.
   */
  @Override
  public int hashCode() {
    // Objects.hash wraps the fields in an array and combines their hashes in this order; a null
    // field contributes zero, and the collections contribute their own content-based hashes.
    return Objects.hash(subtitleId, language, downloadCount, newDownloadCount, hearingImpaired, hd, fps, votes, points, ratings, fromTrusted, foreignPartsOnly, aiTranslated, machineTranslated, uploadDate, release, comments, legacySubtitleId, uploader, featureDetails, url, relatedLinks, files);
  }
}
