/*
 * OkHttp interceptor that adds an Authorization header built from an optional scheme and a token
 * set later through setBearerToken. Requests that already carry the header, or are sent while no
 * token is set, pass through unchanged.
 */
package nl.weldatec.subtitles.opensubtitles.auth;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class HttpBearerAuth implements Interceptor {
    private final String scheme;
    private String bearerToken;

    public HttpBearerAuth(String scheme) {
        this.scheme = scheme;
    }

    /**
     * Only the case of "bearer" is normalized, so "BEARER" becomes "Bearer"; any other scheme is
     * kept verbatim.
     */
    private static String upperCaseBearer(String scheme) {
        return ("bearer".equalsIgnoreCase(scheme)) ? "Bearer" : scheme;
    }

    public String getBearerToken() {
        return bearerToken;
    }

    @Override
    public okhttp3.Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        if (request.header("Authorization") == null && bearerToken != null) {
            // With scheme "bearer" and token "abc" the header is "Bearer abc"; with a null scheme
            // it is just the token.
            request = request.newBuilder().addHeader("Authorization", (scheme != null ? upperCaseBearer(scheme) + " " : "") + bearerToken).build();
        }
        return chain.proceed(request);
    }

    public void setBearerToken(String bearerToken) {
        this.bearerToken = bearerToken;
    }
}
