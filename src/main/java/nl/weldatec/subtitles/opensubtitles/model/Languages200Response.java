/*
 * Wraps a JSON response whose "data" key holds a set of Languages200ResponseDataInner items, kept
 * in a LinkedHashSet. Iteration follows insertion order, and items equal by their equals are
 * stored once. Items arrive either in bulk through data or setData, which keep the caller's set
 * object itself, or one at a time through addDataItem.
 */
package nl.weldatec.subtitles.opensubtitles.model;

import com.google.gson.annotations.SerializedName;

import java.util.LinkedHashSet;
import java.util.Objects;
import java.util.Set;

public class Languages200Response {
  public static final String SERIALIZED_NAME_DATA = "data";
  @SerializedName("data")
  private Set<Languages200ResponseDataInner> data = new LinkedHashSet<>();

  public Languages200Response addDataItem(Languages200ResponseDataInner dataItem) {
    // The set starts non-null, but data(null) or setData(null) can clear it, so it is recreated
    // here before the item is added.
    if (this.data == null) {
      this.data = new LinkedHashSet<>();
    }
    this.data.add(dataItem);
    return this;
  }

  public Languages200Response data(Set<Languages200ResponseDataInner> data) {
    this.data = data;
    return this;
  }

  @Override
  public boolean equals(java.lang.Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    Languages200Response languages200Response = (Languages200Response) o;
    return Objects.equals(this.data, languages200Response.data);
  }

  @javax.annotation.Nonnull

  public Set<Languages200ResponseDataInner> getData() {
    return data;
  }

  @Override
  public int hashCode() {
    return Objects.hash(data);
  }

  public void setData(Set<Languages200ResponseDataInner> data) {
    this.data = data;
  }

  @Override
  public String toString() {
    String sb = "class Languages200Response {\n" +
        "    data: " + toIndentedString(data) + "\n" +
        "}";
    return sb;
  }

  /**
   * Convert the given object to string with each line indented by 4 spaces (except the first line).
   */
  private String toIndentedString(java.lang.Object o) {
    if (o == null) {
      return "null";
    }
    return o.toString().replace("\n", "\n    ");
  }
}
