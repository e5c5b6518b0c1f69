/*
 * Holds one parsed release-name result as thirteen JSON-mapped properties: twelve strings plus a
 * numeric year, each bound to its JSON key by Gson's @SerializedName annotation. Each property can
 * be filled either by a fluent method, which assigns the field and returns this so calls can be
 * chained, or by a void setter; both forms write the same field. equals, hashCode and toString all
 * read the same thirteen fields, so a property that is added or removed must be changed in all
 * three to keep equal objects hashing alike.
 */
package nl.weldatec.subtitles.opensubtitles.model;

import com.google.gson.annotations.SerializedName;

import java.math.BigDecimal;
import java.util.Objects;

public class Guessit200Response {
  public static final String SERIALIZED_NAME_AUDIO_CHANNELS = "audio_channels";
  public static final String SERIALIZED_NAME_AUDIO_CODEC = "audio_codec";
  public static final String SERIALIZED_NAME_LANGUAGE = "language";
  public static final String SERIALIZED_NAME_OTHER = "other";
  public static final String SERIALIZED_NAME_RELEASE_GROUP = "release_group";
  public static final String SERIALIZED_NAME_SCREEN_SIZE = "screen_size";
  public static final String SERIALIZED_NAME_SOURCE = "source";
  public static final String SERIALIZED_NAME_STREAMING_SERVICE = "streaming_service";
  public static final String SERIALIZED_NAME_SUBTITLE_LANGUAGE = "subtitle_language";
  public static final String SERIALIZED_NAME_TITLE = "title";
  public static final String SERIALIZED_NAME_TYPE = "type";
  public static final String SERIALIZED_NAME_VIDEO_CODEC = "video_codec";
  public static final String SERIALIZED_NAME_YEAR = "year";
  @SerializedName("audio_channels")
  private String audioChannels;

  @SerializedName("audio_codec")
  private String audioCodec;

  @SerializedName("language")
  private String language;

  @SerializedName("other")
  private String other;

  @SerializedName("release_group")
  private String releaseGroup;

  @SerializedName("screen_size")
  private String screenSize;

  @SerializedName("source")
  private String source;

  @SerializedName("streaming_service")
  private String streamingService;

  @SerializedName("subtitle_language")
  private String subtitleLanguage;

  @SerializedName("title")
  private String title;

  @SerializedName("type")
  private String type;

  @SerializedName("video_codec")
  private String videoCodec;

  /**
   * The year is a BigDecimal, so the BigDecimal.equals check in equals is scale-sensitive. A year
   * parsed as 2020 and one parsed as 2020.0 make two otherwise identical responses unequal.
   */
  @SerializedName("year")
  private BigDecimal year;

  /**
   * Fluent form of setAudioChannels: it assigns the field and returns this, so a caller can build
   * an object in one chain such as new Guessit200Response().title("x").year(y).
   */
  public Guessit200Response audioChannels(String audioChannels) {
    this.audioChannels = audioChannels;
    return this;
  }

  public Guessit200Response audioCodec(String audioCodec) {
    this.audioCodec = audioCodec;
    return this;
  }

  @Override
  public boolean equals(java.lang.Object o) {
    // Comparing an object with itself returns true at once, without visiting any fields.
    if (this == o) {
      return true;
    }
    // Using getClass() rather than instanceof means a subclass instance is never equal to a plain
    // Guessit200Response, which keeps equals symmetric.
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    Guessit200Response guessit200Response = (Guessit200Response) o;
    // Objects.equals treats two null fields as equal and a null against a non-null as unequal, so
    // responses missing the same properties still compare equal.
    return Objects.equals(this.title, guessit200Response.title) &&
        Objects.equals(this.year, guessit200Response.year) &&
        Objects.equals(this.language, guessit200Response.language) &&
        Objects.equals(this.subtitleLanguage, guessit200Response.subtitleLanguage) &&
        Objects.equals(this.screenSize, guessit200Response.screenSize) &&
        Objects.equals(this.streamingService, guessit200Response.streamingService) &&
        Objects.equals(this.source, guessit200Response.source) &&
        Objects.equals(this.other, guessit200Response.other) &&
        Objects.equals(this.audioCodec, guessit200Response.audioCodec) &&
        Objects.equals(this.audioChannels, guessit200Response.audioChannels) &&
        Objects.equals(this.videoCodec, guessit200Response.videoCodec) &&
        Objects.equals(this.releaseGroup, guessit200Response.releaseGroup) &&
        Objects.equals(this.type, guessit200Response.type);
  }

  /**
   * Each getter returns the stored field as is. String and BigDecimal are immutable, so callers
   * cannot change this object through a returned value.
   */
  @javax.annotation.Nonnull

  public String getAudioChannels() {
    return audioChannels;
  }

  @javax.annotation.Nonnull

  public String getAudioCodec() {
    return audioCodec;
  }

  @javax.annotation.Nonnull

  public String getLanguage() {
    return language;
  }

  @javax.annotation.Nonnull

  public String getOther() {
    return other;
  }

  @javax.annotation.Nonnull

  public String getReleaseGroup() {
    return releaseGroup;
  }

  @javax.annotation.Nonnull

  public String getScreenSize() {
    return screenSize;
  }

  @javax.annotation.Nonnull

  public String getSource() {
    return source;
  }

  @javax.annotation.Nonnull

  public String getStreamingService() {
    return streamingService;
  }

  @javax.annotation.Nonnull

  public String getSubtitleLanguage() {
    return subtitleLanguage;
  }

  @javax.annotation.Nonnull

  public String getTitle() {
    return title;
  }

  @javax.annotation.Nonnull

  public String getType() {
    return type;
  }

  @javax.annotation.Nonnull

  public String getVideoCodec() {
    return videoCodec;
  }

  @javax.annotation.Nonnull

  public BigDecimal getYear() {
    return year;
  }

  @Override
  public int hashCode() {
    // Hashes the same thirteen fields that equals compares, so two equal responses give the same
    // hash. Objects.hash accepts null elements, so unset properties do not cause a failure here.
    return Objects.hash(title, year, language, subtitleLanguage, screenSize, streamingService, source, other, audioCodec, audioChannels, videoCodec, releaseGroup, type);
  }

  public Guessit200Response language(String language) {
    this.language = language;
    return this;
  }

  public Guessit200Response other(String other) {
    this.other = other;
    return this;
  }

  public Guessit200Response releaseGroup(String releaseGroup) {
    this.releaseGroup = releaseGroup;
    return this;
  }

  public Guessit200Response screenSize(String screenSize) {
    this.screenSize = screenSize;
    return this;
  }

  public void setAudioChannels(String audioChannels) {
    this.audioChannels = audioChannels;
  }

  public void setAudioCodec(String audioCodec) {
    this.audioCodec = audioCodec;
  }

  public void setLanguage(String language) {
    this.language = language;
  }

  public void setOther(String other) {
    this.other = other;
  }

  public void setReleaseGroup(String releaseGroup) {
    this.releaseGroup = releaseGroup;
  }

  public void setScreenSize(String screenSize) {
    this.screenSize = screenSize;
  }

  public void setSource(String source) {
    this.source = source;
  }

  public void setStreamingService(String streamingService) {
    this.streamingService = streamingService;
  }

  public void setSubtitleLanguage(String subtitleLanguage) {
    this.subtitleLanguage = subtitleLanguage;
  }

  public void setTitle(String title) {
    this.title = title;
  }

  public void setType(String type) {
    this.type = type;
  }

  public void setVideoCodec(String videoCodec) {
    this.videoCodec = videoCodec;
  }

  public void setYear(BigDecimal year) {
    this.year = year;
  }

  public Guessit200Response source(String source) {
    this.source = source;
    return this;
  }

  public Guessit200Response streamingService(String streamingService) {
    this.streamingService = streamingService;
    return this;
  }

  public Guessit200Response subtitleLanguage(String subtitleLanguage) {
    this.subtitleLanguage = subtitleLanguage;
    return this;
  }

  public Guessit200Response title(String title) {
    this.title = title;
    return this;
  }

  @Override
  public String toString() {
    // Builds a multi-line dump with one indented "name: value" line per field, and a null field
    // prints as the word null. For example, with only title "Movie" set, the first field lines are
    // "    title: Movie" and then "    year: null".
    String sb = "class Guessit200Response {\n" +
        "    title: " + toIndentedString(title) + "\n" +
        "    year: " + toIndentedString(year) + "\n" +
        "    language: " + toIndentedString(language) + "\n" +
        "    subtitleLanguage: " + toIndentedString(subtitleLanguage) + "\n" +
        "    screenSize: " + toIndentedString(screenSize) + "\n" +
        "    streamingService: " + toIndentedString(streamingService) + "\n" +
        "    source: " + toIndentedString(source) + "\n" +
        "    other: " + toIndentedString(other) + "\n" +
        "    audioCodec: " + toIndentedString(audioCodec) + "\n" +
        "    audioChannels: " + toIndentedString(audioChannels) + "\n" +
        "    videoCodec: " + toIndentedString(videoCodec) + "\n" +
        "    releaseGroup: " + toIndentedString(releaseGroup) + "\n" +
        "    type: " + toIndentedString(type) + "\n" +
        "}";
    return sb;
  }

  public Guessit200Response type(String type) {
    this.type = type;
    return this;
  }

  public Guessit200Response videoCodec(String videoCodec) {
    this.videoCodec = videoCodec;
    return this;
  }

  public Guessit200Response year(BigDecimal year) {
    this.year = year;
    return this;
  }

  /**
   * Convert the given object to string with each line indented by 4 spaces (except the first line).
   */
  private String toIndentedString(java.lang.Object o) {
    // The null check comes first because calling toString on null would throw a
    // NullPointerException. Returning the literal "null" matches what string concatenation prints
    // for a null value.
    if (o == null) {
      return "null";
    }
    // Four spaces are inserted after every newline in the value's own text, so nested multi-line
    // values stay indented under their field: "a\nb" becomes "a\n    b". The first line is left
    // unindented because the caller has already placed it after "name: ".
    return o.toString().replace("\n", "\n    ");
  }
}
