/*
 * Gson fills the single data field from the data key. Because the field is declared as Object,
 * Gson builds plain maps, lists, strings, numbers (as Double) and booleans from the JSON, so
 * callers must inspect or cast what getData returns.
 */
package nl.weldatec.subtitles.opensubtitles.model;

import com.google.gson.annotations.SerializedName;

import java.util.Objects;

import javax.annotation.Nullable;

/**
 * Gson model of the account info reply; the data object is kept untyped.
 */
public class Userinfo200Response {
  public static final String SERIALIZED_NAME_DATA = "data";
  @SerializedName(SERIALIZED_NAME_DATA)
  private Object data;

  public Userinfo200Response data(Object data) {
    this.data = data;
    return this;
  }

  @Nullable
  public Object getData() {
    return data;
  }

  public void setData(Object data) {
    this.data = data;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    Userinfo200Response userinfo200Response = (Userinfo200Response) o;
    // Delegates to the held value's own equals, so two replies parsed from the same JSON compare
    // equal through their maps.
    return Objects.equals(this.data, userinfo200Response.data);
  }

  @Override
  public int hashCode() {
    return Objects.hash(data);
  }

  @Override
  public String toString() {
    return "class Userinfo200Response {\n" +
        "    data: " + toIndentedString(data) + "\n" +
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
