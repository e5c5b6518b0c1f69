/*
 * Mutable bean holding one subtitle search result as plain fields, each with a getter and a
 * setter. It does no validation or conversion, and every setter simply overwrites its field. Int
 * and long fields start at 0 and String fields at null until they are set. Several values, such as
 * MovieImdbRating, SubRating, SubHearingImpaired and MovieTimeMS, are kept as Strings, so any
 * parsing is left to callers. JOpenSubAdapter.convertSubs, for example, parses SubHearingImpaired
 * with Boolean.parseBoolean and turns IDSubtitle into a String.
 */
package nl.weldatec.lib.api.model;

public class OpenSubtitlesSubtitleDescriptor {
    /**
     * The ID fields are ints, so a value that was never set reads as 0 rather than null.
     */
    private int IDMovie;
    private int IDMovieImdb;
    private int IDSubMovieFile;
    private int IDSubtitle;
    private int IDSubtitleFile;
    /**
     * Passed by convertSubs as the language argument of each Subtitle.
     */
    private String ISO639;
    private String LanguageName;
    private String MatchedBy;
    /**
     * MovieByteSize and SubSize are longs, unlike the int IDs, so values above the int range fit.
     */
    private long MovieByteSize;
    private String MovieHash;
    private String MovieImdbRating;
    private String MovieName;
    private String MovieNameEng;
    /**
     * convertSubs copies this into each Subtitle unchanged, including null.
     */
    private String MovieReleaseName;
    private String MovieTimeMS;
    private int MovieYear;
    private String SubActualCD;
    private String SubAddDate;
    private String SubAuthorComment;
    private String SubBad;
    private String SubComments;
    /**
     * convertSubs passes this link to the Subtitle, while download fetches content by ID instead.
     */
    private String SubDownloadLink;
    private int SubDownloadsCnt;
    private String SubFileName;
    private String SubFormat;
    private String SubHash;
    /**
     * Kept as text. In convertSubs only a case-insensitive "true" becomes true; null and any other
     * text become false.
     */
    private String SubHearingImpaired;
    private String SubLanguageID;
    private String SubRating;
    private long SubSize;
    private int SubSumCD;
    private String SubtitlesLink;
    private int UserID;
    /**
     * Copied unchanged into each Subtitle by convertSubs.
     */
    private String UserNickName;
    private String UserRank;
    private String ZipDownloadLink;

    /**
     * Getters return the stored values directly; the String fields are immutable, so callers
     * cannot change the bean through what they receive.
     */
    public int getIDMovie() {
        return this.IDMovie;
    }

    public int getIDMovieImdb() {
        return this.IDMovieImdb;
    }

    public int getIDSubMovieFile() {
        return this.IDSubMovieFile;
    }

    /**
     * convertSubs turns this into text with String.valueOf, so 98765 becomes "98765" and an unset
     * field becomes "0".
     */
    public int getIDSubtitle() {
        return this.IDSubtitle;
    }

    public int getIDSubtitleFile() {
        return this.IDSubtitleFile;
    }

    public String getISO639() {
        return this.ISO639;
    }

    public String getLanguageName() {
        return this.LanguageName;
    }

    public String getMatchedBy() {
        return this.MatchedBy;
    }

    public long getMovieByteSize() {
        return this.MovieByteSize;
    }

    public String getMovieHash() {
        return this.MovieHash;
    }

    public String getMovieImdbRating() {
        return this.MovieImdbRating;
    }

    public String getMovieName() {
        return this.MovieName;
    }

    public String getMovieNameEng() {
        return this.MovieNameEng;
    }

    public String getMovieReleaseName() {
        return this.MovieReleaseName;
    }

    public String getMovieTimeMS() {
        return this.MovieTimeMS;
    }

    public int getMovieYear() {
        return this.MovieYear;
    }

    public String getSubActualCD() {
        return this.SubActualCD;
    }

    public String getSubAddDate() {
        return this.SubAddDate;
    }

    public String getSubAuthorComment() {
        return this.SubAuthorComment;
    }

    public String getSubBad() {
        return this.SubBad;
    }

    public String getSubComments() {
        return this.SubComments;
    }

    public String getSubDownloadLink() {
        return this.SubDownloadLink;
    }

    public int getSubDownloadsCnt() {
        return this.SubDownloadsCnt;
    }

    public String getSubFileName() {
        return this.SubFileName;
    }

    public String getSubFormat() {
        return this.SubFormat;
    }

    public String getSubHash() {
        return this.SubHash;
    }

    /**
     * Returns the raw text with no boolean conversion.
     */
    public String getSubHearingImpaired() {
        return this.SubHearingImpaired;
    }

    public String getSubLanguageID() {
        return this.SubLanguageID;
    }

    public String getSubRating() {
        return this.SubRating;
    }

    public long getSubSize() {
        return this.SubSize;
    }

    public int getSubSumCD() {
        return this.SubSumCD;
    }

    public String getSubtitlesLink() {
        return this.SubtitlesLink;
    }

    public int getUserID() {
        return this.UserID;
    }

    public String getUserNickName() {
        return this.UserNickName;
    }

    public String getUserRank() {
        return this.UserRank;
    }

    public String getZipDownloadLink() {
        return this.ZipDownloadLink;
    }

    /**
     * Setters perform no checks; zero or negative IDs are stored as given.
     */
    public void setIDMovie(int value) {
        this.IDMovie = value;
    }

    public void setIDMovieImdb(int value) {
        this.IDMovieImdb = value;
    }

    public void setIDSubMovieFile(int value) {
        this.IDSubMovieFile = value;
    }

    /**
     * Whatever is stored here becomes the subtitle ID string in convertSubs.
     */
    public void setIDSubtitle(int value) {
        this.IDSubtitle = value;
    }

    public void setIDSubtitleFile(int value) {
        this.IDSubtitleFile = value;
    }

    public void setISO639(String value) {
        this.ISO639 = value;
    }

    public void setLanguageName(String value) {
        this.LanguageName = value;
    }

    public void setMatchedBy(String value) {
        this.MatchedBy = value;
    }

    public void setMovieByteSize(long value) {
        this.MovieByteSize = value;
    }

    public void setMovieHash(String value) {
        this.MovieHash = value;
    }

    public void setMovieImdbRating(String value) {
        this.MovieImdbRating = value;
    }

    public void setMovieName(String value) {
        this.MovieName = value;
    }

    public void setMovieNameEng(String value) {
        this.MovieNameEng = value;
    }

    public void setMovieReleaseName(String value) {
        this.MovieReleaseName = value;
    }

    public void setMovieTimeMS(String value) {
        this.MovieTimeMS = value;
    }

    public void setMovieYear(int value) {
        this.MovieYear = value;
    }

    public void setSubActualCD(String value) {
        this.SubActualCD = value;
    }

    public void setSubAddDate(String value) {
        this.SubAddDate = value;
    }

    public void setSubAuthorComment(String value) {
        this.SubAuthorComment = value;
    }

    public void setSubBad(String value) {
        this.SubBad = value;
    }

    public void setSubComments(String value) {
        this.SubComments = value;
    }

    public void setSubDownloadLink(String value) {
        this.SubDownloadLink = value;
    }

    public void setSubDownloadsCnt(int value) {
        this.SubDownloadsCnt = value;
    }

    public void setSubFileName(String value) {
        this.SubFileName = value;
    }

    public void setSubFormat(String value) {
        this.SubFormat = value;
    }

    public void setSubHash(String value) {
        this.SubHash = value;
    }

    /**
     * Null is accepted and later reads as false in convertSubs.
     */
    public void setSubHearingImpaired(String value) {
        this.SubHearingImpaired = value;
    }

    public void setSubLanguageID(String value) {
        this.SubLanguageID = value;
    }

    public void setSubRating(String value) {
        this.SubRating = value;
    }

    /**
     * Takes a long, matching MovieByteSize, so sizes beyond the int range are kept.
     */
    public void setSubSize(long value) {
        this.SubSize = value;
    }

    public void setSubSumCD(int value) {
        this.SubSumCD = value;
    }

    public void setSubtitlesLink(String value) {
        this.SubtitlesLink = value;
    }

    public void setUserID(int value) {
        this.UserID = value;
    }

    /**
     * Null is accepted and passed through to Subtitle as is.
     */
    public void setUserNickName(String value) {
        this.UserNickName = value;
    }

    public void setUserRank(String value) {
        this.UserRank = value;
    }

    /**
     * Like every setter here it returns nothing, so calls cannot be chained.
     */
    public void setZipDownloadLink(String value) {
        this.ZipDownloadLink = value;
    }
}
