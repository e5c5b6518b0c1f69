package nl.weldatec.subtitles.opensubtitles.model;

import com.google.gson.annotations.SerializedName;

import java.util.Objects;

import javax.annotation.Nullable;

/**
 * Gson model of one supported language: its code and name.
 */
public class Languages200ResponseDataInner {
  public static final String SERIALIZED_NAME_LANGUAGE_CODE = "language_code";
  @SerializedName(SERIALIZED_NAME_LANGUAGE_CODE)
  private String languageCode;

  public static final String SERIALIZED_NAME_LANGUAGE_NAME = "language_name";
  @SerializedName(SERIALIZED_NAME_LANGUAGE_NAME)
  private String languageName;

  public Languages200ResponseDataInner languageCode(String languageCode) {
    this.languageCode = languageCode;
    return this;
  }

  @Nullable
  public String getLanguageCode() {
    return languageCode;
  }

  public void setLanguageCode(String languageCode) {
    this.languageCode = languageCode;
  }

  public Languages200ResponseDataInner languageName(String languageName) {
    this.languageName = languageName;
    return this;
  }

  @Nullable
  public String getLanguageName() {
    return languageName;
  }

  public void setLanguageName(String languageName) {
    this.languageName = languageName;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    Languages200ResponseDataInner languages200ResponseDataInner = (Languages200ResponseDataInner) o;
    return Objects.equals(this.languageCode, languages200ResponseDataInner.languageCode) &&
        Objects.equals(this.languageName, languages200ResponseDataInner.languageName);
  }

  @Override
  public int hashCode() {
    return Objects.hash(languageCode, languageName);
  }

  @Override
  public String toString() {
    return "class Languages200ResponseDataInner {\n" +
        "    languageCode: " + toIndentedString(languageCode) + "\n" +
        "    languageName: " + toIndentedString(languageName) + "\n" +
        "}";
  }

  /**
   * Convert the given object to string with each line indented by 4 spaces
   * (except the first line).
   */
  private String toIndentedString(Object o) {
    if (o == null) {
      return "null";
    }
    return o.toString().replace("\n", "\n    ");
  }
}
