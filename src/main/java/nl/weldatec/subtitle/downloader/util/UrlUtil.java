/*
 * HTTP helpers for fetching pages and files. downloadSub reads a whole response body into a byte
 * array through URLConnection. getConnection builds a Jsoup Connection that getDocument runs as a
 * GET and postDocument as a POST, each returning the parsed Document. Both paths send the shared
 * userAgent and use the one SSLSocketFactory cached by socketFactory.
 */
package nl.weldatec.subtitle.downloader.util;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLDecoder;
import java.security.SecureRandom;
import java.util.Map;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;

import nl.weldatec.subtitle.downloader.activities.MyApplication;
import nl.weldatec.subtitle.downloader.downloader.Executor;

import org.apache.commons.io.IOUtils;
import org.apache.commons.io.output.ByteArrayOutputStream;
import org.jsoup.Connection;
import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;

public class UrlUtil {
    /**
     * Created on the first successful socketFactory call and reused afterwards; it stays null
     * after a failure, so the next call tries again.
     */
    private static SSLSocketFactory sslSocketFactory;
    /**
     * Public and mutable; downloadSub and getConnection both read it on every request.
     */
    public static String userAgent = "Mozilla/5.0 (Macintosh; Intel Mac OS X 10_15_7) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/101.0.4951.64 Safari/537.36";

    /**
     * Sends the given Referer header, waits up to 8 seconds to connect and 15 seconds per read,
     * and returns the full body in memory.
     */
    public static byte[] downloadSub(String path, String referer) throws IOException {
        URL url = new URL(path);
        URLConnection urlConnection = url.openConnection();
        if (urlConnection instanceof HttpsURLConnection) {
            // The shared factory applies only to HTTPS connections; when it could not be built,
            // the connection keeps its default.
            SSLSocketFactory sslFactory = socketFactory();
            if (sslFactory != null) {
                ((HttpsURLConnection) urlConnection).setSSLSocketFactory(sslFactory);
            }
        }
        urlConnection.addRequestProperty("User-Agent", UrlUtil.userAgent);
        urlConnection.addRequestProperty("Referer", referer);
        urlConnection.setConnectTimeout(8000);
        urlConnection.setReadTimeout(15000);
        urlConnection.connect();

        BufferedInputStream stream = null;
        try {
            stream = new BufferedInputStream(urlConnection.getInputStream());
            ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
            IOUtils.copy(stream, outputStream);
            return outputStream.toByteArray();
        } finally {
            // Runs even when the copy throws; if getInputStream failed, stream is still null and
            // commons-io's closeQuietly does nothing.
            IOUtils.closeQuietly(stream);
        }
    }

    public static Connection getConnection(String encodedUrl, boolean doubleEncoded, Map<String, String> data, int timeout) throws IOException {
        String actualUrl;
        // Decodes twice, so '%2520' becomes '%20' and then a space; URLDecoder also turns '+' into
        // a space.
        if (doubleEncoded) {
            actualUrl = URLDecoder.decode(URLDecoder.decode(encodedUrl, "UTF-8"), "UTF-8");
        } else {
            actualUrl = encodedUrl;
        }
        Connection connect = Jsoup.connect(actualUrl).
                timeout(timeout).
                        data(data).
                userAgent(userAgent);
        SSLSocketFactory sslSocketFactory = socketFactory();
        if (sslSocketFactory != null) {
            connect = connect.sslSocketFactory(sslSocketFactory);
        }
        // Returned without being executed, so the caller decides between get and post; Jsoup sends
        // data as query parameters on GET and as a form body on POST.
        return connect;
    }

    public static Document getDocument(String actualUrl, boolean doubleEncoded, Map<String, String> data, int timeout) throws IOException {
        return withErrorHandling(actualUrl, new Executor<Document>() {
            @Override
            public Document get() throws IOException {
                return getConnection(actualUrl, doubleEncoded, data, timeout).get();
            }
        });
    }

    public static Document postDocument(String actualUrl, boolean doubleEncoded, Map<String, String> data, int timeout) throws IOException {
        return withErrorHandling(actualUrl, new Executor<Document>() {
            @Override
            public Document get() throws IOException {
                return getConnection(actualUrl, doubleEncoded, data, timeout).post();
            }
        });
    }

    /**
     * On the first call it builds a context with the default key and trust managers and caches its
     * factory. On failure it logs the error and returns null, so callers fall back to the
     * connection's own factory.
     */
    public static SSLSocketFactory socketFactory() {
        if (sslSocketFactory != null) { //if already initialized
            return sslSocketFactory;
        }
        try {
            SSLContext sslContext = SSLContext.getInstance("SSL");
            sslContext.init(null, null, new SecureRandom());
            sslSocketFactory = sslContext.getSocketFactory();
            return sslSocketFactory;
        } catch (Exception e) {
            FirebaseUtility.logError(new RuntimeException("Failed to create a SSL socket factory", e), "");
            return null;
        }
    }

    private static Document withErrorHandling(String url, Executor<Document> executor) throws IOException {
        // Runs the request directly and passes any IOException on to the caller.
        return executor.get();
    }
}
