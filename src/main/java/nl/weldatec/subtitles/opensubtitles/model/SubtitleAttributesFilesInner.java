/*
 * Gson fills one subtitle file entry from the keys named by the SERIALIZED_NAME constants: a
 * numeric id, a disc number and a name. Every field has a fluent method that returns this for
 * chaining, plus a getter and a setter. equals, hashCode and toString all cover the same three
 * fields.
 */
package nl.weldatec.subtitles.opensubtitles.model;

import com.google.gson.annotations.SerializedName;

import java.util.Objects;

import javax.annotation.Nullable;

/**
 * Gson model of one file of a subtitle. The file id is what the download call takes.
 */
public class SubtitleAttributesFilesInner {
  public static final String SERIALIZED_NAME_FILE_ID = "file_id";
  @SerializedName(SERIALIZED_NAME_FILE_ID)
  private Integer fileId;

  public static final String SERIALIZED_NAME_CD_NUMBER = "cd_number";
  @SerializedName(SERIALIZED_NAME_CD_NUMBER)
  private Integer cdNumber;

  public static final String SERIALIZED_NAME_FILE_NAME = "file_name";
  @SerializedName(SERIALIZED_NAME_FILE_NAME)
  private String fileName;

  /**
   * Returns this so several fields can be set in one chained expression.
   */
  public SubtitleAttributesFilesInner fileId(Integer fileId) {
    this.fileId = fileId;
    return this;
  }

  @Nullable
  public Integer getFileId() {
    return fileId;
  }

  public void setFileId(Integer fileId) {
    this.fileId = fileId;
  }

  public SubtitleAttributesFilesInner cdNumber(Integer cdNumber) {
    this.cdNumber = cdNumber;
    return this;
  }

  @Nullable
  public Integer getCdNumber() {
    return cdNumber;
  }

  public void setCdNumber(Integer cdNumber) {
    this.cdNumber = cdNumber;
  }

  public SubtitleAttributesFilesInner fileName(String fileName) {
    this.fileName = fileName;
    return this;
  }

  @Nullable
  public String getFileName() {
    return fileName;
  }

  public void setFileName(String fileName) {
    this.fileName = fileName;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    SubtitleAttributesFilesInner subtitleAttributesFilesInner = (SubtitleAttributesFilesInner) o;
    // Equal only when all three fields match, with two nulls counting as a match.
    return Objects.equals(this.fileId, subtitleAttributesFilesInner.fileId) &&
        Objects.equals(this.cdNumber, subtitleAttributesFilesInner.cdNumber) &&
        Objects.equals(this.fileName, subtitleAttributesFilesInner.fileName);
  }

  @Override
  public int hashCode() {
    // Hashes the same three fields equals compares, so equal instances hash alike.
    return Objects.hash(fileId, cdNumber, fileName);
  }

  @Override
  public String toString() {
    return "class SubtitleAttributesFilesInner {\n" +
        "    fileId: " + toIndentedString(fileId) + "\n" +
        "    cdNumber: " + toIndentedString(cdNumber) + "\n" +
        "    fileName: " + toIndentedString(fileName) + "\n" +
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
    // Every line after the first gets four extra spaces, so a multi-line value stays nested under
    // its field label.
    return o.toString().replace("\n", "\n    ");
  }
}
