/*
 * Holds one page of a paged subtitle result: the page number, the total page and item counts, and
 * a set of Subtitle items, each mapped from a JSON key by Gson. Fields are filled through setters
 * or chained fluent methods, and addDataItem grows the set one item at a time. equals and hashCode
 * cover all four fields, so two responses match only when their page, totals and item sets all
 * match.
 */
package org.openapitools.client.model;

import com.google.gson.annotations.SerializedName;

import java.math.BigDecimal;
import java.util.LinkedHashSet;
import java.util.Objects;
import java.util.Set;

import javax.annotation.Nonnull;

public class SubtitleResponse {
    public static final String SERIALIZED_NAME_TOTAL_PAGES = "total_pages";
    @SerializedName("total_pages")
    private BigDecimal totalPages;
    public static final String SERIALIZED_NAME_TOTAL_COUNT = "total_count";
    @SerializedName("total_count")
    private BigDecimal totalCount;
    public static final String SERIALIZED_NAME_PAGE = "page";
    @SerializedName("page")
    private BigDecimal page;
    public static final String SERIALIZED_NAME_DATA = "data";
    @SerializedName("data")
    private Set<Subtitle> data = new LinkedHashSet<>();
    /**
     * Recreates the set when data(null) or setData(null) has cleared it, so adding after that does
     * not fail on a null set.
     */
    public SubtitleResponse addDataItem(Subtitle subtitle) {
        if (this.data == null) {
            this.data = new LinkedHashSet<>();
        }

        this.data.add(subtitle);
        return this;
    }
    /**
     * Stores the caller's set itself, not a copy. Later changes to that set show through getData
     * and change equals and hashCode, and addDataItem then adds into the caller's set.
     */
    public SubtitleResponse data(Set<Subtitle> data) {
        this.data = data;
        return this;
    }
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        SubtitleResponse subtitleResponse = (SubtitleResponse) o;
        return Objects.equals(this.totalPages, subtitleResponse.totalPages) && Objects.equals(this.totalCount, subtitleResponse.totalCount) && Objects.equals(this.page, subtitleResponse.page) && Objects.equals(this.data, subtitleResponse.data);
    }
    @Nonnull
    public Set<Subtitle> getData() {
        return data;
    }
    @Nonnull
    public BigDecimal getPage() {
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
    /**
     * The hash includes the set's contents, so adding an item changes the value. A response used
     * as a map key or set element must not be changed while it is stored there.
     */
    public int hashCode() {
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
    public String toString() {
        return "class Latest200Response {\n    totalPages: " + this.toIndentedString(this.totalPages) + "\n    totalCount: " + this.toIndentedString(this.totalCount) + "\n    page: " + this.toIndentedString(this.page) + "\n    data: " + this.toIndentedString(this.data) + "\n}";
    }
    public SubtitleResponse totalCount(BigDecimal totalCount) {
        this.totalCount = totalCount;
        return this;
    }
    public SubtitleResponse totalPages(BigDecimal totalPages) {
        this.totalPages = totalPages;
        return this;
    }
    private String toIndentedString(Object o) {
        return o == null ? "null" : o.toString().replace("\n", "\n    ");
    }
}
