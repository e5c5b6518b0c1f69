package nl.weldatec.subtitles.opensubtitles.auth;

import java.io.IOException;

import okhttp3.Interceptor;

/**
 * Sets the application User-Agent that the OpenSubtitles REST API requires ("AppName vX.Y").
 * The app may replace the value at start-up.
 */
public class UserAgentInterceptor implements Interceptor {
    public static String userAgent = "SubtitleDownloader v1.0";

    @Override
    public okhttp3.Response intercept(Chain chain) throws IOException {
        return chain.proceed(chain.request().newBuilder().header("User-Agent", userAgent).build());
    }
}
