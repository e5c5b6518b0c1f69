/*
 * Fetches web content for subtitle providers. downloadSub reads a whole file into memory through a
 * URLConnection, while getConnection, getDocument and postDocument build Jsoup requests. Both
 * paths send the shared userAgent and use the instance's SSLSocketFactory when one was supplied,
 * so a null factory leaves the default TLS setup in place.
 */
package nl.weldatec.subtitles.core.util;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLDecoder;
import java.security.SecureRandom;
import java.util.Map;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;

import org.apache.commons.io.IOUtils;
import org.apache.commons.io.output.ByteArrayOutputStream;
import org.jsoup.Connection;
import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;

public class UrlUtil {

    private static UrlUtil instance;

    /**
     * Public and static, so a change here affects every request from every instance.
     */
    public static String userAgent = "Mozilla/5.0 (Macintosh; Intel Mac OS X 10_15_7) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/101.0.4951.64 Safari/537.36";

    private final SSLSocketFactory sslSocketFactory;
    private final HostnameVerifier hostnameVerifier;

    public UrlUtil(SSLSocketFactory sslSocketFactory, HostnameVerifier hostnameVerifier) {
        this.sslSocketFactory = sslSocketFactory;
        this.hostnameVerifier = hostnameVerifier;
    }

    /**
     * Only the arguments of the first call are used; later calls return the existing instance and
     * ignore theirs.
     */
    public static UrlUtil getInstance(SSLSocketFactory socketFactory, HostnameVerifier hostnameVerifier) {
        if (instance == null) {
            instance = new UrlUtil(socketFactory, hostnameVerifier);
        }
        return instance;
    }

    /**
     * Builds a factory from an "SSL" context initialised with null key and trust managers, which
     * means the platform defaults. It returns null if creation fails, and both request paths then
     * skip setting a factory.
     */
    public static SSLSocketFactory socketFactory() {
        try {
            SSLContext sc = SSLContext.getInstance("SSL");
            sc.init(null, null, new SecureRandom());
            return sc.getSocketFactory();
        } catch (Exception ignored) {
        }
        return null;
    }

    public byte[] downloadSub(String downloadString, String siteUrl) throws IOException {
        URL url = new URL(downloadString);
        URLConnection urlConnection = url.openConnection();
        // The custom factory can only be set on HTTPS connections, so plain HTTP URLs go through
        // unchanged.
        if (urlConnection instanceof HttpsURLConnection && sslSocketFactory != null) {
            ((HttpsURLConnection) urlConnection).setSSLSocketFactory(sslSocketFactory);
        }
        urlConnection.addRequestProperty("User-Agent", userAgent);
        urlConnection.addRequestProperty("Referer", siteUrl);
        // Waits up to 8 seconds to connect and 15 seconds for each read, and throws
        // SocketTimeoutException when either is exceeded.
        urlConnection.setConnectTimeout(8000);
        urlConnection.setReadTimeout(15000);
        urlConnection.connect();
        BufferedInputStream bufferedInputStream = null;
        // Copies the entire response body into a byte array; the input stream is closed in finally
        // even when the copy fails.
        try {
            bufferedInputStream = new BufferedInputStream(urlConnection.getInputStream());
            ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
            IOUtils.copy(bufferedInputStream, byteArrayOutputStream);
            return byteArrayOutputStream.toByteArray();
        } finally {
            IOUtils.closeQuietly(bufferedInputStream);
        }
    }

    /**
     * The data map becomes the request parameters: a query string for get and a form body for
     * post.
     */
    public Connection getConnection(String url, boolean decodedUrl, Map<String, String> data, int timeoutMillis) throws IOException {
        String modifiedUrl = url;
        if (decodedUrl) {
            // Decodes twice, so a doubly encoded "%2520" becomes "%20" and then a space.
            modifiedUrl = URLDecoder.decode(URLDecoder.decode(url, "UTF-8"), "UTF-8");
        }
        Connection connect = Jsoup.connect(modifiedUrl)
                .timeout(timeoutMillis)
                .data(data)
                .userAgent(userAgent);
        // Without a factory, Jsoup's default SSL handling applies.
        if (sslSocketFactory != null) {
            return connect.sslSocketFactory(sslSocketFactory);
        }
        return connect;
    }

    public Document getDocument(String url, boolean decodedUrl, Map<String, String> data, int timeoutMillis) throws IOException {
        return getConnection(url, decodedUrl, data, timeoutMillis).get();
    }

    public Document postDocument(String url, boolean decodedUrl, Map<String, String> data, int timeoutMillis) throws IOException {
        return getConnection(url, decodedUrl, data, timeoutMillis).post();
    }
}
