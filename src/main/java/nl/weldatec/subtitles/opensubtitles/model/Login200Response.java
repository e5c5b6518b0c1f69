package nl.weldatec.subtitles.opensubtitles.model;

import com.google.gson.annotations.SerializedName;

import java.math.BigDecimal;
import java.util.Objects;

import javax.annotation.Nullable;

/**
 * Gson model of a login reply: the session token, the API host for this account and the status.
 */
public class Login200Response {
  public static final String SERIALIZED_NAME_TOKEN = "token";
  @SerializedName(SERIALIZED_NAME_TOKEN)
  private String token;

  public static final String SERIALIZED_NAME_BASE_URL = "base_url";
  @SerializedName(SERIALIZED_NAME_BASE_URL)
  private String baseUrl;

  public static final String SERIALIZED_NAME_STATUS = "status";
  @SerializedName(SERIALIZED_NAME_STATUS)
  private BigDecimal status;

  public Login200Response token(String token) {
    this.token = token;
    return this;
  }

  @Nullable
  public String getToken() {
    return token;
  }

  public void setToken(String token) {
    this.token = token;
  }

  public Login200Response baseUrl(String baseUrl) {
    this.baseUrl = baseUrl;
    return this;
  }

  @Nullable
  public String getBaseUrl() {
    return baseUrl;
  }

  public void setBaseUrl(String baseUrl) {
    this.baseUrl = baseUrl;
  }

  public Login200Response status(BigDecimal status) {
    this.status = status;
    return this;
  }

  @Nullable
  public BigDecimal getStatus() {
    return status;
  }

  public void setStatus(BigDecimal status) {
    this.status = status;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    Login200Response login200Response = (Login200Response) o;
    return Objects.equals(this.token, login200Response.token) &&
        Objects.equals(this.baseUrl, login200Response.baseUrl) &&
        Objects.equals(this.status, login200Response.status);
  }

  @Override
  public int hashCode() {
    return Objects.hash(token, baseUrl, status);
  }

  @Override
  public String toString() {
    return "class Login200Response {\n" +
        "    token: " + toIndentedString(token) + "\n" +
        "    baseUrl: " + toIndentedString(baseUrl) + "\n" +
        "    status: " + toIndentedString(status) + "\n" +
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
