/*
 * Models one page of a subtitle search result as Gson maps it from JSON: the page number, the
 * total count, the page count and the subtitles on that page. data starts as an empty
 * LinkedHashSet, which keeps subtitles in insertion order and drops any that equal one already
 * held. Fields are filled by Gson, by setters or by fluent methods that return this. equals,
 * hashCode and toString all cover the four fields.
 */
package nl.weldatec.subtitles.opensubtitles.model;

import com.google.gson.annotations.SerializedName;

import java.math.BigDecimal;
import java.util.LinkedHashSet;
import java.util.Objects;
import java.util.Set;

import javax.annotation.Nonnull;

@SuppressWarnings({"java:S1068", "java:S1065", "java:S1133"})
public class SubtitleResponse {

    public static final String SERIALIZED_NAME_PAGE = "page";
    @SerializedName(SERIALIZED_NAME_PAGE)
    private BigDecimal page;

    public static final String SERIALIZED_NAME_DATA = "data";
    @SerializedName(SERIALIZED_NAME_DATA)
    private Set<Subtitle> data = new LinkedHashSet<>();

    public static final String SERIALIZED_NAME_TOTAL_COUNT = "total_count";
    @SerializedName(SERIALIZED_NAME_TOTAL_COUNT)
    private BigDecimal totalCount;

    public static final String SERIALIZED_NAME_TOTAL_PAGES = "total_pages";
    @SerializedName(SERIALIZED_NAME_TOTAL_PAGES)
    private BigDecimal totalPages;

    private String toIndentedString(Object o) {
        if (o == null) {
            return "null";
        }
        return o.toString().replace("\n", "\n    ");
    }

    public SubtitleResponse addDataItem(Subtitle dataItem) {
        // data can become null through data(null) or setData(null), so the set is recreated before
        // adding; a Subtitle equal to one already held is not added a second time.
        if (this.data == null) {
            this.data = new LinkedHashSet<>();
        }
        this.data.add(dataItem);
        return this;
    }

    // Stores the given set itself, not a copy, so later changes made through either reference are
    // seen by both.
    public SubtitleResponse data(Set<Subtitle> data) {
        this.data = data;
        return this;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        SubtitleResponse latest200Response = (SubtitleResponse) o;
        return Objects.equals(this.totalPages, latest200Response.totalPages) &&
                Objects.equals(this.totalCount, latest200Response.totalCount) &&
                Objects.equals(this.page, latest200Response.page) &&
                Objects.equals(this.data, latest200Response.data);
    }

    @Nonnull
    public Set<Subtitle> getData() {
        return data;
    }

    @Nonnull public BigDecimal getPage() {
        return page;
    }

    @Nonnull
    public BigDecimal getTotalCount() {
        return totalCount;
    }

    @Nonnull
    public BigDecimal getTotalPages() {
        return totalPages;
    }

    @Override
    public int hashCode() {
        // Includes data, so adding a subtitle changes the hash; an instance kept in a hash-based
        // collection should not be changed while it is stored there.
        return Objects.hash(totalPages, totalCount, page, data);
    }

    public SubtitleResponse page(BigDecimal page) {
        this.page = page;
        return this;
    }

    public void setData(Set<Subtitle> data) {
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
        String sb = "class Latest200Response {\n" +
                "    totalPages: " + toIndentedString(totalPages) + "\n" +
                "    totalCount: " + toIndentedString(totalCount) + "\n" +
                "    page: " + toIndentedString(page) + "\n" +
                "    data: " + toIndentedString(data) + "\n" +
                "}";
        return sb;
    }

    // Fluent setter that returns this, so page, totalCount and totalPages can be chained, as in
    // new SubtitleResponse().page(p).totalPages(t).
    public SubtitleResponse totalCount(BigDecimal totalCount) {
        this.totalCount = totalCount;
        return this;
    }

    public SubtitleResponse totalPages(BigDecimal totalPages) {
        this.totalPages = totalPages;
        return this;
    }
}
