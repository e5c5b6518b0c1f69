package nl.weldatec.subtitles.opensubtitles.model;

import com.google.gson.annotations.SerializedName;

import java.math.BigDecimal;
import java.util.Objects;

import javax.annotation.Nullable;

/**
 * Gson model of a download reply: the temporary link plus the remaining quota.
 */
public class Download200Response {
  public static final String SERIALIZED_NAME_LINK = "link";
  @SerializedName(SERIALIZED_NAME_LINK)
  private String link;

  public static final String SERIALIZED_NAME_FILE_NAME = "file_name";
  @SerializedName(SERIALIZED_NAME_FILE_NAME)
  private String fileName;

  public static final String SERIALIZED_NAME_REMAINING = "remaining";
  @SerializedName(SERIALIZED_NAME_REMAINING)
  private BigDecimal remaining;

  public static final String SERIALIZED_NAME_MESSAGE = "message";
  @SerializedName(SERIALIZED_NAME_MESSAGE)
  private String message;

  public Download200Response link(String link) {
    this.link = link;
    return this;
  }

  @Nullable
  public String getLink() {
    return link;
  }

  public void setLink(String link) {
    this.link = link;
  }

  public Download200Response fileName(String fileName) {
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

  public Download200Response remaining(BigDecimal remaining) {
    this.remaining = remaining;
    return this;
  }

  @Nullable
  public BigDecimal getRemaining() {
    return remaining;
  }

  public void setRemaining(BigDecimal remaining) {
    this.remaining = remaining;
  }

  public Download200Response message(String message) {
    this.message = message;
    return this;
  }

  @Nullable
  public String getMessage() {
    return message;
  }

  public void setMessage(String message) {
    this.message = message;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    Download200Response download200Response = (Download200Response) o;
    return Objects.equals(this.link, download200Response.link) &&
        Objects.equals(this.fileName, download200Response.fileName) &&
        Objects.equals(this.remaining, download200Response.remaining) &&
        Objects.equals(this.message, download200Response.message);
  }

  @Override
  public int hashCode() {
    return Objects.hash(link, fileName, remaining, message);
  }

  @Override
  public String toString() {
    return "class Download200Response {\n" +
        "    link: " + toIndentedString(link) + "\n" +
        "    fileName: " + toIndentedString(fileName) + "\n" +
        "    remaining: " + toIndentedString(remaining) + "\n" +
        "    message: " + toIndentedString(message) + "\n" +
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
