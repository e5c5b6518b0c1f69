/*
 * Wraps one page of a paginated JSON listing: page, totalCount and totalPages describe the
 * position in the result set, and data holds that page's Latest200ResponseDataInner items in an
 * insertion-ordered LinkedHashSet. Gson fills the fields through their @SerializedName keys, or a
 * caller fills them by hand through fluent methods or setters, which assign the same fields.
 * equals, hashCode and toString read all four fields, so a new field must be added to each of
 * them.
 */
package nl.weldatec.subtitles.opensubtitles.model;

import com.google.gson.annotations.SerializedName;

import java.math.BigDecimal;
import java.util.LinkedHashSet;
import java.util.Objects;
import java.util.Set;

public class Latest200Response {
  public static final String SERIALIZED_NAME_DATA = "data";
  public static final String SERIALIZED_NAME_PAGE = "page";
  public static final String SERIALIZED_NAME_TOTAL_COUNT = "total_count";
  public static final String SERIALIZED_NAME_TOTAL_PAGES = "total_pages";
  @SerializedName("page")
  private BigDecimal page;

  @SerializedName("total_count")
  private BigDecimal totalCount;

  @SerializedName("total_pages")
  private BigDecimal totalPages;

  @SerializedName("data")
  private Set<Latest200ResponseDataInner> data = new LinkedHashSet<>();

  public Latest200Response addDataItem(Latest200ResponseDataInner dataItem) {
    // Recreates the set when data(null) or setData(null) has cleared it, so adding after a null
    // assignment starts a fresh empty set instead of failing.
    if (this.data == null) {
      this.data = new LinkedHashSet<>();
    }
    this.data.add(dataItem);
    return this;
  }

  public Latest200Response data(Set<Latest200ResponseDataInner> data) {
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
    Latest200Response latest200Response = (Latest200Response) o;
    // Set.equals ignores iteration order, so two pages holding the same items in a different order
    // are equal. BigDecimal.equals is scale-sensitive, so page 1 and page 1.0 are not equal.
    return Objects.equals(this.totalPages, latest200Response.totalPages) &&
        Objects.equals(this.totalCount, latest200Response.totalCount) &&
        Objects.equals(this.page, latest200Response.page) &&
        Objects.equals(this.data, latest200Response.data);
  }

  @javax.annotation.Nonnull

  public Set<Latest200ResponseDataInner> getData() {
    return data;
  }

  @javax.annotation.Nonnull

  public BigDecimal getPage() {
    return page;
  }

  @javax.annotation.Nonnull

  public BigDecimal getTotalCount() {
    return totalCount;
  }

  @javax.annotation.Nonnull

  public BigDecimal getTotalPages() {
    return totalPages;
  }

  @Override
  public int hashCode() {
    return Objects.hash(totalPages, totalCount, page, data);
  }

  public Latest200Response page(BigDecimal page) {
    this.page = page;
    return this;
  }

  public void setData(Set<Latest200ResponseDataInner> data) {
    this.data = data;
  }

  public void setPage(BigDecimal page) {
    this.page = page;
  }

  public void setTotalCount(BigDecimal totalCount) {
    this.totalCount = totalCount;
  }

  public void setTotalPages(BigDecimal totalPages) {
    this.totalPages = totalPages;
  }

  @Override
  public String toString() {
    // Fields print in the order totalPages, totalCount, page, data. toIndentedString shifts each
    // later line of the data set's text four spaces to the right, so nested items stay under
    // "data:".
    return "class Latest200Response {\n" +
        "    totalPages: " + toIndentedString(totalPages) + "\n" +
        "    totalCount: " + toIndentedString(totalCount) + "\n" +
        "    page: " + toIndentedString(page) + "\n" +
        "    data: " + toIndentedString(data) + "\n" +
        "}";
  }

  public Latest200Response totalCount(BigDecimal totalCount) {
    this.totalCount = totalCount;
    return this;
  }

  public Latest200Response totalPages(BigDecimal totalPages) {
    this.totalPages = totalPages;
    return this;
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
