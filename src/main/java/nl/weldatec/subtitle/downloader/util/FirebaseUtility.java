/*
 * Sends log output to Logcat and Crashlytics while leaving out expected network and parsing
 * failures. logError writes to Logcat, adds the message as a Crashlytics breadcrumb through
 * logMessage, and records the throwable only when exclude returns false. Both logError and
 * logMessage catch any Exception of their own, so a logging failure does not reach callers. The
 * overloads without a tag use "FirebaseUtility".
 */
package nl.weldatec.subtitle.downloader.util;

import android.util.Log;

import com.google.common.base.Predicate;
import com.google.common.collect.Iterables;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.io.IOException;
import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.Arrays;
import java.util.List;

import javax.net.ssl.SSLException;

import nl.weldatec.subtitle.downloader.exception.ProviderUnreachableException;
import nl.weldatec.subtitles.opensubtitles.exception.OpenSubtitlesUnreachableException;

import org.apache.commons.lang.StringUtils;

public class FirebaseUtility {
    /**
     * Fetched once when the class loads and shared by every call.
     */
    private static final FirebaseCrashlytics crashlytics = FirebaseCrashlytics.getInstance();

    public static void logError(Throwable t, String message, String tag){
        try {
            Log.e(tag, message, t);
            // A blank message adds no breadcrumb, but the Logcat error and the exception record
            // still happen.
            logMessage(message, tag);
            if(!exclude(t)){
                crashlytics.recordException(t);
            }
        } catch (Exception l) {
            // ignore
        }
    }

    public static void logError(Throwable t, String message){
        logError(t, message, "FirebaseUtility");
    }

    private static final List<String> EXCLUDED_EXCEPTIONS = Arrays.asList(
            "Expected methodResponse element, got",
            "Unable to resolve host",
            "timeout",
            "connect timed out",
            "Connection reset",
            "Software caused connection abort",
            "failed to connect to",
            "No content to map due to end-of-input",
            "Backend fetch failed",
            "HTTP error fetching URL",
            "Unexpected character ('<' (code 60)): expected a valid value (number, String, array, object, 'true', 'false' or 'null')");

    /**
     * A null throwable or message counts as excluded, as do the listed unreachable and network
     * exception types; an IOException is excluded only for these two messages, the second compared
     * exactly.
     */
    private static boolean exclude(final Throwable t) {
        if (t == null || t.getMessage() == null || t instanceof ProviderUnreachableException ||
                t instanceof OpenSubtitlesUnreachableException || t instanceof SocketTimeoutException ||
                t instanceof UnknownHostException || t instanceof ConnectException || t instanceof SSLException) {
            return true;
        }
        if (t instanceof IOException && (t.getMessage().contains("unexpected end of stream") || t.getMessage().equals("No such device"))) {
            return true;
        }

        // A case-insensitive substring test, so "Read timeout on socket" is excluded by the
        // "timeout" entry.
        return Iterables.tryFind(EXCLUDED_EXCEPTIONS, new Predicate<String>() {
            @Override
            public boolean apply(final String needle) {
                return StringUtils.containsIgnoreCase(t.getMessage(), needle);
            }
        }).isPresent();
    }

    public static void logMessage(String message){
        logMessage(message, "FirebaseUtility");
    }

    public static void logMessage(String message, String tag){
        try {
            if (StringUtils.isNotBlank(message)) {
                Log.i(tag, message);
                // The "tag" key is overwritten on every call, so it holds the tag of the most
                // recent message.
                crashlytics.setCustomKey("tag", tag);
                crashlytics.log(message);
            }
        }catch (Exception e){
            // ignore
        }
    }

}
