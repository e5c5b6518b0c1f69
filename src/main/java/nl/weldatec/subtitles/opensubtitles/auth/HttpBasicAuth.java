package nl.weldatec.subtitles.opensubtitles.auth;

import java.io.IOException;

import okhttp3.Credentials;
import okhttp3.Interceptor;
import okhttp3.Request;

/**
 * OkHttp interceptor that adds Basic authorization once credentials are set. An Authorization
 * header already on the request wins.
 */
public class HttpBasicAuth implements Interceptor {
    private String username;
    private String password;

    public String getPassword() {
        return password;
    }

    public String getUsername() {
        return username;
    }

    @Override
    public okhttp3.Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        if (request.header("Authorization") == null && username != null) {
            request = request.newBuilder()
                    .addHeader("Authorization", Credentials.basic(username, password == null ? "" : password))
                    .build();
        }
        return chain.proceed(request);
    }

    public void setCredentials(String username, String password) {
        this.username = username;
        this.password = password;
    }
}
