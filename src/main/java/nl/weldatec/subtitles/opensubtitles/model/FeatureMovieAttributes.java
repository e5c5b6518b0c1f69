/*
 * Holds the attributes of one feature record as Gson maps them to and from JSON keys, such as
 * titles, IMDb and TMDB ids, season and episode numbers and subtitle counts. Each field can be
 * reached three ways: a getter, a void setter, and a fluent method named after the field that sets
 * it and returns the same instance, so calls can be chained. equals and hashCode compare the same
 * seventeen fields. toString prints those fields, indenting nested values through
 * toIndentedString. No method validates its input, so any field can hold null.
 */
package nl.weldatec.subtitles.opensubtitles.model;

import com.google.gson.annotations.SerializedName;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

public class FeatureMovieAttributes {
  public static final String SERIALIZED_NAME_EPISODE_NUMBER = "episode_number";
  public static final String SERIALIZED_NAME_FEATURE_ID = "feature_id";
  public static final String SERIALIZED_NAME_FEATURE_TYPE = "feature_type";
  public static final String SERIALIZED_NAME_IMDB_ID = "imdb_id";
  public static final String SERIALIZED_NAME_IMG_URL = "img_url";
  public static final String SERIALIZED_NAME_ORIGINAL_TITLE = "original_title";
  public static final String SERIALIZED_NAME_PARENT_IMDB_ID = "parent_imdb_id";
  public static final String SERIALIZED_NAME_PARENT_TITLE = "parent_title";
  public static final String SERIALIZED_NAME_SEASONS_COUNT = "seasons_count";
  public static final String SERIALIZED_NAME_SEASON_NUMBER = "season_number";
  public static final String SERIALIZED_NAME_SUBTITLES_COUNT = "subtitles_count";
  public static final String SERIALIZED_NAME_SUBTITLES_COUNTS = "subtitles_counts";
  public static final String SERIALIZED_NAME_TITLE = "title";
  public static final String SERIALIZED_NAME_TITLE_AKA = "title_aka";
  public static final String SERIALIZED_NAME_TMDB_ID = "tmdb_id";
  public static final String SERIALIZED_NAME_URL = "url";
  public static final String SERIALIZED_NAME_YEAR = "year";

  /**
   * Typed as Object, so Gson picks the Java type from whatever JSON value arrives here; callers
   * must check the runtime type before using it.
   */
  @SerializedName(SERIALIZED_NAME_EPISODE_NUMBER)
  private Object episodeNumber;

  @SerializedName(SERIALIZED_NAME_FEATURE_ID)
  private String featureId;

  @SerializedName(SERIALIZED_NAME_FEATURE_TYPE)
  private String featureType;

  @SerializedName(SERIALIZED_NAME_IMDB_ID)
  private BigDecimal imdbId;

  @SerializedName(SERIALIZED_NAME_IMG_URL)
  private String imgUrl;

  @SerializedName(SERIALIZED_NAME_ORIGINAL_TITLE)
  private String originalTitle;

  @SerializedName(SERIALIZED_NAME_PARENT_IMDB_ID)
  private Object parentImdbId;

  @SerializedName(SERIALIZED_NAME_PARENT_TITLE)
  private String parentTitle;

  @SerializedName(SERIALIZED_NAME_SEASON_NUMBER)
  private BigDecimal seasonNumber;

  @SerializedName(SERIALIZED_NAME_SEASONS_COUNT)
  private BigDecimal seasonsCount;

  @SerializedName(SERIALIZED_NAME_SUBTITLES_COUNT)
  private BigDecimal subtitlesCount;

  @SerializedName(SERIALIZED_NAME_SUBTITLES_COUNTS)
  private FeatureMovieAttributesSubtitlesCounts subtitlesCounts;

  @SerializedName(SERIALIZED_NAME_TITLE)
  private String title;

  /**
   * Starts as an empty list, so a new instance or a JSON document without this key still yields a
   * usable list. titleAka or setTitleAka can replace it with null or with a caller's list.
   */
  @SerializedName(SERIALIZED_NAME_TITLE_AKA)
  private List<Object> titleAka = new ArrayList<>();

  @SerializedName(SERIALIZED_NAME_TMDB_ID)
  private BigDecimal tmdbId;

  @SerializedName(SERIALIZED_NAME_URL)
  private String url;

  /**
   * Kept as a String rather than a number, so values compare and print exactly as received.
   */
  @SerializedName(SERIALIZED_NAME_YEAR)
  private String year;

  /**
   * Leaves every field except titleAka null; Gson can use this constructor before filling in the
   * fields present in the JSON.
   */
  public FeatureMovieAttributes() {
  }

  /**
   * Returns "null" for a null value. Otherwise every newline is followed by four spaces, so a
   * multi-line nested toString lines up under its field. For example, "a\nb" becomes "a\n    b".
   */
  private String toIndentedString(Object o) {
    if (o == null) {
      return "null";
    } else {
      return o.toString().replace("\n", "\n    ");
    }
  }

  /**
   * Appends to the current list and returns this for chaining. If titleAka or setTitleAka stored a
   * caller's list, that same list object is modified.
   */
  public FeatureMovieAttributes addTitleAkaItem(Object titleAkaItem) {
    // Restores a list after titleAka or setTitleAka set it to null, so adding never fails on a
    // null list.
    if (this.titleAka == null) {
      this.titleAka = new ArrayList<>();
    }

    this.titleAka.add(titleAkaItem);
    return this;
  }

  /**
   * Fluent form of setEpisodeNumber: it does the same assignment but returns this.
   */
  public FeatureMovieAttributes episodeNumber(Object episodeNumber) {
    this.episodeNumber = episodeNumber;
    return this;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    } else if (o != null && this.getClass() == o.getClass()) {
      FeatureMovieAttributes featureMovieAttributes = (FeatureMovieAttributes)o;
      // Every field is compared with Objects.equals, so two nulls match. The BigDecimal fields are
      // equal only when scale also matches, so 1 and 1.0 differ.
      return Objects.equals(this.title, featureMovieAttributes.title) && Objects.equals(this.originalTitle, featureMovieAttributes.originalTitle) && Objects.equals(this.year, featureMovieAttributes.year) && Objects.equals(this.subtitlesCounts, featureMovieAttributes.subtitlesCounts) && Objects.equals(this.subtitlesCount, featureMovieAttributes.subtitlesCount) && Objects.equals(this.seasonsCount, featureMovieAttributes.seasonsCount) && Objects.equals(this.parentTitle, featureMovieAttributes.parentTitle) && Objects.equals(this.seasonNumber, featureMovieAttributes.seasonNumber) && Objects.equals(this.episodeNumber, featureMovieAttributes.episodeNumber) && Objects.equals(this.imdbId, featureMovieAttributes.imdbId) && Objects.equals(this.tmdbId, featureMovieAttributes.tmdbId) && Objects.equals(this.parentImdbId, featureMovieAttributes.parentImdbId) && Objects.equals(this.featureId, featureMovieAttributes.featureId) && Objects.equals(this.titleAka, featureMovieAttributes.titleAka) && Objects.equals(this.featureType, featureMovieAttributes.featureType) && Objects.equals(this.url, featureMovieAttributes.url) && Objects.equals(this.imgUrl, featureMovieAttributes.imgUrl);
    } else {
      return false;
    }
  }

  public FeatureMovieAttributes featureId(String featureId) {
    this.featureId = featureId;
    return this;
  }

  public FeatureMovieAttributes featureType(String featureType) {
    this.featureType = featureType;
    return this;
  }

  @Nullable
  public Object getEpisodeNumber() {
    return this.episodeNumber;
  }

  @Nonnull
  public String getFeatureId() {
    return this.featureId;
  }

  @Nonnull
  public String getFeatureType() {
    return this.featureType;
  }

  @Nonnull
  public BigDecimal getImdbId() {
    return this.imdbId;
  }

  @Nonnull
  public String getImgUrl() {
    return this.imgUrl;
  }

  @Nonnull
  public String getOriginalTitle() {
    return this.originalTitle;
  }

  /**
   * Like episodeNumber, this is whatever JSON type was received, or null.
   */
  @Nullable
  public Object getParentImdbId() {
    return this.parentImdbId;
  }

  @Nonnull
  public String getParentTitle() {
    return this.parentTitle;
  }

  @Nonnull
  public BigDecimal getSeasonNumber() {
    return this.seasonNumber;
  }

  @Nonnull
  public BigDecimal getSeasonsCount() {
    return this.seasonsCount;
  }

  @Nonnull
  public BigDecimal getSubtitlesCount() {
    return this.subtitlesCount;
  }

  @Nonnull
  public FeatureMovieAttributesSubtitlesCounts getSubtitlesCounts() {
    return this.subtitlesCounts;
  }

  @Nonnull
  public String getTitle() {
    return this.title;
  }

  /**
   * Returns the live list rather than a copy, so changes made through it show up in equals,
   * hashCode and toString.
   */
  @Nonnull
  public List<Object> getTitleAka() {
    return this.titleAka;
  }

  @Nonnull
  public BigDecimal getTmdbId() {
    return this.tmdbId;
  }

  @Nonnull
  public String getUrl() {
    return this.url;
  }

  @Nonnull
  public String getYear() {
    return this.year;
  }

  /**
   * Hashes the same seventeen fields that equals compares, so equal instances get equal hashes.
   * Changing a field after putting the instance in a hash-based collection changes its hash.
   */
  @Override
  public int hashCode() {
    return Objects.hash(this.title, this.originalTitle, this.year, this.subtitlesCounts, this.subtitlesCount, this.seasonsCount, this.parentTitle, this.seasonNumber, this.episodeNumber, this.imdbId, this.tmdbId, this.parentImdbId, this.featureId, this.titleAka, this.featureType, this.url, this.imgUrl);
  }

  public FeatureMovieAttributes imdbId(BigDecimal imdbId) {
    this.imdbId = imdbId;
    return this;
  }

  public FeatureMovieAttributes imgUrl(String imgUrl) {
    this.imgUrl = imgUrl;
    return this;
  }

  public FeatureMovieAttributes originalTitle(String originalTitle) {
    this.originalTitle = originalTitle;
    return this;
  }

  public FeatureMovieAttributes parentImdbId(Object parentImdbId) {
    this.parentImdbId = parentImdbId;
    return this;
  }

  public FeatureMovieAttributes parentTitle(String parentTitle) {
    this.parentTitle = parentTitle;
    return this;
  }

  public FeatureMovieAttributes seasonNumber(BigDecimal seasonNumber) {
    this.seasonNumber = seasonNumber;
    return this;
  }

  public FeatureMovieAttributes seasonsCount(BigDecimal seasonsCount) {
    this.seasonsCount = seasonsCount;
    return this;
  }

  /**
   * The void setters below only assign the value; unlike the fluent methods they cannot be
   * chained.
   */
  public void setEpisodeNumber(Object episodeNumber) {
    this.episodeNumber = episodeNumber;
  }

  public void setFeatureId(String featureId) {
    this.featureId = featureId;
  }

  public void setFeatureType(String featureType) {
    this.featureType = featureType;
  }

  public void setImdbId(BigDecimal imdbId) {
    this.imdbId = imdbId;
  }

  public void setImgUrl(String imgUrl) {
    this.imgUrl = imgUrl;
  }

  public void setOriginalTitle(String originalTitle) {
    this.originalTitle = originalTitle;
  }

  public void setParentImdbId(Object parentImdbId) {
    this.parentImdbId = parentImdbId;
  }

  public void setParentTitle(String parentTitle) {
    this.parentTitle = parentTitle;
  }

  public void setSeasonNumber(BigDecimal seasonNumber) {
    this.seasonNumber = seasonNumber;
  }

  public void setSeasonsCount(BigDecimal seasonsCount) {
    this.seasonsCount = seasonsCount;
  }

  public void setSubtitlesCount(BigDecimal subtitlesCount) {
    this.subtitlesCount = subtitlesCount;
  }

  public void setSubtitlesCounts(FeatureMovieAttributesSubtitlesCounts subtitlesCounts) {
    this.subtitlesCounts = subtitlesCounts;
  }

  public void setTitle(String title) {
    this.title = title;
  }

  /**
   * Stores the given reference as is. A later addTitleAkaItem writes into that same list, and null
   * is accepted.
   */
  public void setTitleAka(List<Object> titleAka) {
    this.titleAka = titleAka;
  }

  public void setTmdbId(BigDecimal tmdbId) {
    this.tmdbId = tmdbId;
  }

  public void setUrl(String url) {
    this.url = url;
  }

  public void setYear(String year) {
    this.year = year;
  }

  public FeatureMovieAttributes subtitlesCount(BigDecimal subtitlesCount) {
    this.subtitlesCount = subtitlesCount;
    return this;
  }

  public FeatureMovieAttributes subtitlesCounts(FeatureMovieAttributesSubtitlesCounts subtitlesCounts) {
    this.subtitlesCounts = subtitlesCounts;
    return this;
  }

  public FeatureMovieAttributes title(String title) {
    this.title = title;
    return this;
  }

  /**
   * Same assignment as setTitleAka, but returns this so it can be chained.
   */
  public FeatureMovieAttributes titleAka(List<Object> titleAka) {
    this.titleAka = titleAka;
    return this;
  }

  public FeatureMovieAttributes tmdbId(BigDecimal tmdbId) {
    this.tmdbId = tmdbId;
    return this;
  }

  /**
   * Prints one field per line in the same order used by equals, with toIndentedString handling
   * null and multi-line values such as subtitlesCounts.
   */
  @Override
  public String toString() {
    return "class FeatureMovieAttributes {\n    title: " + this.toIndentedString(this.title) + "\n    originalTitle: " + this.toIndentedString(this.originalTitle) + "\n    year: " + this.toIndentedString(this.year) + "\n    subtitlesCounts: " + this.toIndentedString(this.subtitlesCounts) + "\n    subtitlesCount: " + this.toIndentedString(this.subtitlesCount) + "\n    seasonsCount: " + this.toIndentedString(this.seasonsCount) + "\n    parentTitle: " + this.toIndentedString(this.parentTitle) + "\n    seasonNumber: " + this.toIndentedString(this.seasonNumber) + "\n    episodeNumber: " + this.toIndentedString(this.episodeNumber) + "\n    imdbId: " + this.toIndentedString(this.imdbId) + "\n    tmdbId: " + this.toIndentedString(this.tmdbId) + "\n    parentImdbId: " + this.toIndentedString(this.parentImdbId) + "\n    featureId: " + this.toIndentedString(this.featureId) + "\n    titleAka: " + this.toIndentedString(this.titleAka) + "\n    featureType: " + this.toIndentedString(this.featureType) + "\n    url: " + this.toIndentedString(this.url) + "\n    imgUrl: " + this.toIndentedString(this.imgUrl) + "\n}";
  }

  public FeatureMovieAttributes url(String url) {
    this.url = url;
    return this;
  }

  /**
   * Last fluent method. As with the others, it mutates this instance rather than building a new
   * one.
   */
  public FeatureMovieAttributes year(String year) {
    this.year = year;
    return this;
  }
}
