/*
 * Immutable pair of login credentials: both fields are final, set once by the constructor and
 * never checked for null.
 */
package nl.weldatec.subtitles.subdl;

/**
 * Login body; Gson writes the field names, giving {"email":…,"password":…}.
 */
public class LoginRequest {
    private final String email;
    private final String password;

    public LoginRequest(String email, String password) {
        this.email = email;
        this.password = password;
    }

    public String getEmail() {
        return email;
    }

    public String getPassword() {
        return password;
    }
}
