package nl.weldatec.subtitles.opensubtitles.model;

import com.google.gson.annotations.SerializedName;

import java.util.Objects;

import javax.annotation.Nullable;

/**
 * Gson model of one search hit: the subtitle id, its type and its attributes.
 */
public class Subtitle {
  public static final String SERIALIZED_NAME_ID = "id";
  @SerializedName(SERIALIZED_NAME_ID)
  private String id;

  public static final String SERIALIZED_NAME_TYPE = "type";
  @SerializedName(SERIALIZED_NAME_TYPE)
  private String type;

  public static final String SERIALIZED_NAME_ATTRIBUTES = "attributes";
  @SerializedName(SERIALIZED_NAME_ATTRIBUTES)
  private SubtitleAttributes attributes;

  public Subtitle id(String id) {
    this.id = id;
    return this;
  }

  @Nullable
  public String getId() {
    return id;
  }

  public void setId(String id) {
    this.id = id;
  }

  public Subtitle type(String type) {
    this.type = type;
    return this;
  }

  @Nullable
  public String getType() {
    return type;
  }

  public void setType(String type) {
    this.type = type;
  }

  public Subtitle attributes(SubtitleAttributes attributes) {
    this.attributes = attributes;
    return this;
  }

  @Nullable
  public SubtitleAttributes getAttributes() {
    return attributes;
  }

  public void setAttributes(SubtitleAttributes attributes) {
    this.attributes = attributes;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    Subtitle subtitle = (Subtitle) o;
    return Objects.equals(this.id, subtitle.id) &&
        Objects.equals(this.type, subtitle.type) &&
        Objects.equals(this.attributes, subtitle.attributes);
  }

  @Override
  public int hashCode() {
    return Objects.hash(id, type, attributes);
  }

  @Override
  public String toString() {
    return "class Subtitle {\n" +
        "    id: " + toIndentedString(id) + "\n" +
        "    type: " + toIndentedString(type) + "\n" +
        "    attributes: " + toIndentedString(attributes) + "\n" +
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
