/*
 * Gson reads and writes the JSON keys named by the SERIALIZED_NAME constants into seven nullable
 * fields that describe the feature a subtitle belongs to. Each field has three accessors: a fluent
 * method that returns this for chaining, a getter and a setter. equals, hashCode and toString all
 * cover the same seven fields, so two instances parsed from identical JSON compare equal and print
 * alike.
 */
package nl.weldatec.subtitles.opensubtitles.model;

import com.google.gson.annotations.SerializedName;

import java.math.BigDecimal;
import java.util.Objects;

import javax.annotation.Nullable;

/**
 * Gson model of the movie or episode a subtitle belongs to.
 */
public class SubtitleAttributesFeatureDetails {
  /**
   * The annotation reads its key from this constant, so renaming the Java field never changes the
   * wire key, while changing the constant's value does.
   */
  public static final String SERIALIZED_NAME_FEATURE_ID = "feature_id";
  @SerializedName(SERIALIZED_NAME_FEATURE_ID)
  private BigDecimal featureId;

  public static final String SERIALIZED_NAME_FEATURE_TYPE = "feature_type";
  @SerializedName(SERIALIZED_NAME_FEATURE_TYPE)
  private String featureType;

  public static final String SERIALIZED_NAME_YEAR = "year";
  @SerializedName(SERIALIZED_NAME_YEAR)
  private BigDecimal year;

  public static final String SERIALIZED_NAME_TITLE = "title";
  @SerializedName(SERIALIZED_NAME_TITLE)
  private String title;

  public static final String SERIALIZED_NAME_MOVIE_NAME = "movie_name";
  @SerializedName(SERIALIZED_NAME_MOVIE_NAME)
  private String movieName;

  public static final String SERIALIZED_NAME_IMDB_ID = "imdb_id";
  @SerializedName(SERIALIZED_NAME_IMDB_ID)
  private BigDecimal imdbId;

  public static final String SERIALIZED_NAME_TMDB_ID = "tmdb_id";
  @SerializedName(SERIALIZED_NAME_TMDB_ID)
  private BigDecimal tmdbId;

  /**
   * Assigns the field and returns this, so calls chain, as in new
   * SubtitleAttributesFeatureDetails().featureId(a).year(b).
   */
  public SubtitleAttributesFeatureDetails featureId(BigDecimal featureId) {
    this.featureId = featureId;
    return this;
  }

  /**
   * Null when the key was absent from the JSON or held JSON null.
   */
  @Nullable
  public BigDecimal getFeatureId() {
    return featureId;
  }

  public void setFeatureId(BigDecimal featureId) {
    this.featureId = featureId;
  }

  public SubtitleAttributesFeatureDetails featureType(String featureType) {
    this.featureType = featureType;
    return this;
  }

  @Nullable
  public String getFeatureType() {
    return featureType;
  }

  public void setFeatureType(String featureType) {
    this.featureType = featureType;
  }

  public SubtitleAttributesFeatureDetails year(BigDecimal year) {
    this.year = year;
    return this;
  }

  @Nullable
  public BigDecimal getYear() {
    return year;
  }

  public void setYear(BigDecimal year) {
    this.year = year;
  }

  public SubtitleAttributesFeatureDetails title(String title) {
    this.title = title;
    return this;
  }

  @Nullable
  public String getTitle() {
    return title;
  }

  public void setTitle(String title) {
    this.title = title;
  }

  public SubtitleAttributesFeatureDetails movieName(String movieName) {
    this.movieName = movieName;
    return this;
  }

  @Nullable
  public String getMovieName() {
    return movieName;
  }

  public void setMovieName(String movieName) {
    this.movieName = movieName;
  }

  public SubtitleAttributesFeatureDetails imdbId(BigDecimal imdbId) {
    this.imdbId = imdbId;
    return this;
  }

  @Nullable
  public BigDecimal getImdbId() {
    return imdbId;
  }

  public void setImdbId(BigDecimal imdbId) {
    this.imdbId = imdbId;
  }

  public SubtitleAttributesFeatureDetails tmdbId(BigDecimal tmdbId) {
    this.tmdbId = tmdbId;
    return this;
  }

  @Nullable
  public BigDecimal getTmdbId() {
    return tmdbId;
  }

  public void setTmdbId(BigDecimal tmdbId) {
    this.tmdbId = tmdbId;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    SubtitleAttributesFeatureDetails subtitleAttributesFeatureDetails = (SubtitleAttributesFeatureDetails) o;
    // Objects.equals counts two nulls as a match; because the BigDecimal fields compare with
    // scale, a year of 2020 against 2020.0 makes the objects unequal.
    return Objects.equals(this.featureId, subtitleAttributesFeatureDetails.featureId) &&
        Objects.equals(this.featureType, subtitleAttributesFeatureDetails.featureType) &&
        Objects.equals(this.year, subtitleAttributesFeatureDetails.year) &&
        Objects.equals(this.title, subtitleAttributesFeatureDetails.title) &&
        Objects.equals(this.movieName, subtitleAttributesFeatureDetails.movieName) &&
        Objects.equals(this.imdbId, subtitleAttributesFeatureDetails.imdbId) &&
        Objects.equals(this.tmdbId, subtitleAttributesFeatureDetails.tmdbId);
  }

  @Override
  public int hashCode() {
    // Hashes exactly the fields equals compares, so equal objects hash alike; a field added to one
    // method must be added to the other.
    return Objects.hash(featureId, featureType, year, title, movieName, imdbId, tmdbId);
  }

  @Override
  public String toString() {
    // Prints one field per line; a nested value's own lines pass through toIndentedString so they
    // stay under their label.
    return "class SubtitleAttributesFeatureDetails {\n" +
        "    featureId: " + toIndentedString(featureId) + "\n" +
        "    featureType: " + toIndentedString(featureType) + "\n" +
        "    year: " + toIndentedString(year) + "\n" +
        "    title: " + toIndentedString(title) + "\n" +
        "    movieName: " + toIndentedString(movieName) + "\n" +
        "    imdbId: " + toIndentedString(imdbId) + "\n" +
        "    tmdbId: " + toIndentedString(tmdbId) + "\n" +
        "}";
  }

  /**
   * Convert the given object to string with each line indented by 4 spaces
   * (except the first line).
   */
  private String toIndentedString(Object o) {
    // A null field prints as the text null instead of throwing.
    if (o == null) {
      return "null";
    }
    // For example, "a\nb" becomes "a\n    b", which lines the second line up with the field
    // labels.
    return o.toString().replace("\n", "\n    ");
  }
}
