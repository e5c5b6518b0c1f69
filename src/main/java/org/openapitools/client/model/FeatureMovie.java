/*
 * Models an item with an id, a type and a nested FeatureMovieAttributes, which Gson reads and
 * writes under the keys "id", "type" and "attributes". Each field has a fluent setter that returns
 * this, a getter and a void setter. equals, hashCode and toString cover all three fields.
 */
package org.openapitools.client.model;

import com.google.gson.annotations.SerializedName;

import java.util.Objects;

import javax.annotation.Nonnull;

public class FeatureMovie {
  public static final String SERIALIZED_NAME_ID = "id";
  @SerializedName("id")
  private String id;

  public static final String SERIALIZED_NAME_TYPE = "type";
  @SerializedName("type")
  private String type;

  public static final String SERIALIZED_NAME_ATTRIBUTES = "attributes";
  @SerializedName("attributes")
  private FeatureMovieAttributes attributes;

  /**
   * Null prints as "null". Each line break in the value's text is followed by four spaces, so the
   * multi-line dump of attributes stays indented under its "attributes:" label.
   */
  private String toIndentedString(Object o) {
    if (o == null) {
      return "null";
    }
    return o.toString().replace("\n", "\n    ");
  }

  public FeatureMovie attributes(FeatureMovieAttributes attributes) {
    
    this.attributes = attributes;
    return this;
  }

  @Nonnull
  public FeatureMovieAttributes getAttributes() {
    return attributes;
  }

  public void setAttributes(FeatureMovieAttributes attributes) {
    this.attributes = attributes;
  }


  public FeatureMovie id(String id) {
    
    this.id = id;
    return this;
  }

  @Nonnull
  public String getId() {
    return id;
  }

  public void setId(String id) {
    this.id = id;
  }


  public FeatureMovie type(String type) {
    
    this.type = type;
    return this;
  }

  @Nonnull
  public String getType() {
    return type;
  }

  public void setType(String type) {
    this.type = type;
  }


  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    FeatureMovie featureMovie = (FeatureMovie) o;
    // The nested attributes are compared through their own equals, so two movies match only if
    // those objects match as well.
    return Objects.equals(this.id, featureMovie.id) &&
        Objects.equals(this.type, featureMovie.type) &&
        Objects.equals(this.attributes, featureMovie.attributes);
  }

  @Override
  public int hashCode() {
    return Objects.hash(id, type, attributes);
  }


  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("class FeatureMovie {\n");
    
    sb.append("    id: ").append(toIndentedString(id)).append("\n");
    sb.append("    type: ").append(toIndentedString(type)).append("\n");
    sb.append("    attributes: ").append(toIndentedString(attributes)).append("\n");
    sb.append("}");
    return sb.toString();
  }

}
