/*
 * Holds one SubDl search reply as Gson fills it: the matched titles in results, the subtitles
 * list, and the current and total page numbers.
 */
package nl.weldatec.subtitles.subdl;

import java.util.List;

public class SubDlResponse {
    /**
     * The Integer fields stay null when the reply omits them. innerGetSubtitles then falls back to
     * its own page counter and a single total page.
     */
    private Integer currentPage;
    private List<Result> results;
    private List<Subtitle> subtitles;
    private Integer totalPages;

    public Integer getCurrentPage() {
        return currentPage;
    }

    public List<Result> getResults() {
        return results;
    }

    public List<Subtitle> getSubtitles() {
        return subtitles;
    }

    public Integer getTotalPages() {
        return totalPages;
    }

    public void setCurrentPage(Integer currentPage) {
        this.currentPage = currentPage;
    }

    public void setResults(List<Result> results) {
        this.results = results;
    }

    public void setSubtitles(List<Subtitle> subtitles) {
        this.subtitles = subtitles;
    }

    public void setTotalPages(Integer totalPages) {
        this.totalPages = totalPages;
    }
}
