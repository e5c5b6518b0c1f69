package nl.weldatec.subtitles.opensubtitles.auth;

import java.io.IOException;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;

/**
 * OkHttp interceptor that adds an API key as a header or, with location "query", as a query
 * parameter. Without a key the request goes out unchanged.
 */
public class ApiKeyAuth implements Interceptor {
    private final String location;
    private final String paramName;
    private String apiKey;

    public ApiKeyAuth(String location, String paramName) {
        this.location = location;
        this.paramName = paramName;
    }

    public String getApiKey() {
        return apiKey;
    }

    public String getLocation() {
        return location;
    }

    public String getParamName() {
        return paramName;
    }

    @Override
    public okhttp3.Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        if (apiKey != null) {
            if ("query".equals(location)) {
                HttpUrl url = request.url().newBuilder().setQueryParameter(paramName, apiKey).build();
                request = request.newBuilder().url(url).build();
            } else if ("header".equals(location) && request.header(paramName) == null) {
                request = request.newBuilder().addHeader(paramName, apiKey).build();
            }
        }
        return chain.proceed(request);
    }

    public void setApiKey(String apiKey) {
        this.apiKey = apiKey;
    }
}
