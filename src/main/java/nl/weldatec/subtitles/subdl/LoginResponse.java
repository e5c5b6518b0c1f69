/*
 * Gson fills status and token from reply keys of the same names. A missing key leaves status false
 * and token null, so check isStatus before using the token.
 */
package nl.weldatec.subtitles.subdl;

/**
 * Login reply: a status flag and, on success, the session token.
 */
public class LoginResponse {
    private boolean status;
    private String token;

    public String getToken() {
        return token;
    }

    public boolean isStatus() {
        return status;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
