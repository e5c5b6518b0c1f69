/*
 * Wraps one OpenSubtitles account around a JOpenSubtitlesApi client. Searches are turned into
 * Subtitle objects. A download logs in on demand, takes the first entry of the XML-RPC response,
 * Base64-decodes it and gunzips it into raw bytes. Whether the account is usable is tracked
 * through lastFailure: download sets it when the limit exception arrives, downloadLimitReached
 * sets it when fewer than three download slots remain, and hasValidAccount reads it to bar the
 * account for an hour afterwards. Errors are logged to Crashlytics with context and then rethrown,
 * so callers still see them.
 */
package nl.weldatec.lib;

import com.google.android.gms.common.util.Base64Utils;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.zip.GZIPInputStream;

import nl.weldatec.lib.api.JOpenSubtitlesApi;
import nl.weldatec.lib.api.model.OpenSubtitlesSubtitleDescriptor;
import nl.weldatec.lib.model.EpisodeFile;
import nl.weldatec.lib.model.HashFile;
import nl.weldatec.lib.model.MovieFile;
import nl.weldatec.lib.model.Subtitle;
import nl.weldatec.lib.model.SubtitleMatchType;
import nl.weldatec.lib.model.VideoFile;
import nl.weldatec.subtitles.opensubtitles.exception.OpenSubtitlesLimitReachedException;
import nl.weldatec.subtitle.downloader.util.FirebaseUtility;

import org.apache.commons.io.IOUtils;
import org.apache.commons.lang.StringUtils;
import org.apache.xmlrpc.XmlRpcException;

public class JOpenSubAdapter {
    /**
     * Chunk size for reading the gunzip stream in decompress. It limits only how many bytes one
     * read can return, not the size of the decompressed result.
     */
    private final static int BUFFER_SIZE = 10240;
    /**
     * Only the first entry is used, as the client's user agent in the constructor.
     */
    private List<String> userAgents = Arrays.asList("JBierSubDownloader");
    private final String type;
    private final String username;
    private final String password;
    private final JOpenSubtitlesApi joapi;
    /**
     * Millisecond timestamp of the last limit failure. Null means none has been recorded, which
     * hasValidAccount treats as usable.
     */
    private Long lastFailure;

    public JOpenSubAdapter(String username, String password, String type){
        this.type = type;
        this.username = username;
        this.password = password;
        // The adapter makes no login call here; isLoginOk logs in with the stored username and
        // password the first time a session is needed.
        this.joapi = new JOpenSubtitlesApi(userAgents.get(0), username);
    }

    /**
     * Maps each descriptor to one Subtitle, keeping the order, so an empty input gives an empty
     * list. Every result is tagged OPENSUBTITLES with match type EVERYTHING and an empty string as
     * the sixth argument. The numeric ID becomes text, so 1234 becomes "1234". The
     * hearing-impaired flag goes through Boolean.parseBoolean, so only a case-insensitive "true"
     * yields true and null yields false.
     */
    private List<Subtitle> convertSubs(List<OpenSubtitlesSubtitleDescriptor> subs){
        List<Subtitle> newSubs = new ArrayList<>();
        for (OpenSubtitlesSubtitleDescriptor descriptor : subs) {
            newSubs.add(new Subtitle(Subtitle.SubtitleSource.OPENSUBTITLES,descriptor.getSubFileName(), descriptor.getSubDownloadLink(),String.valueOf(descriptor.getIDSubtitle()),descriptor.getISO639(),"", SubtitleMatchType.EVERYTHING,descriptor.getMovieReleaseName(),descriptor.getUserNickName(), Boolean.parseBoolean(descriptor.getSubHearingImpaired())));
        }
        return newSubs;
    }

    /**
     * Reads the gzip stream in chunks of size bytes and appends each chunk to a growing buffer
     * until the stream ends. Any failure, including input that is not gzip, is wrapped in a
     * RuntimeException. Both streams are closed in finally, and a failure while closing gzi is
     * only logged, so it cannot replace the returned data or the original exception.
     */
    private byte[] decompress(byte[] buffer,int size){
        GZIPInputStream gzi = null;
        ByteArrayOutputStream out = null;
        try {
            gzi = new GZIPInputStream(new ByteArrayInputStream(buffer));
            byte[] data = null;
            out = new ByteArrayOutputStream();
            byte[] dataBuffer = new byte[size];
            int bytesRead;
            // The loop stops at end of stream, where read returns -1.
            while ((bytesRead = gzi.read(dataBuffer)) > 0) {
                out.write(dataBuffer, 0, bytesRead);
            }
            data = out.toByteArray();
            return data;

        } catch (Exception exception) {
            throw new RuntimeException("Could not decompress subtitle from OpenSubs",exception);
        } finally {
            if (gzi != null) {
                try {
                    gzi.close();
                } catch (Exception e) {
                    FirebaseUtility.logError(e, "");
                }
            }
            IOUtils.closeQuietly(out);
        }
    }

    /**
     * Passes on the boolean from the client unchanged; an XmlRpcException propagates to isLoginOk,
     * which logs it.
     */
    private boolean login(String username, String password) throws XmlRpcException {
        boolean loginOk = joapi.login(username, password);
        if (loginOk) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Returns the decompressed bytes of one subtitle file. If login fails or the response holds no
     * "data" entries, it throws a RuntimeException instead of returning null.
     */
    public byte[] download(String idFile) throws XmlRpcException {
        try {
            if (isLoginOk()) {
                Map<String, Object> data = joapi.download(idFile);

                // The response carries an array under "data"; only its first element is read, even
                // when several come back.
                Object[] response = (Object[]) data.get("data");
                if (response != null && response.length != 0) {
                    Object[] profile = response;
                    Map<?, ?> m = (Map<?, ?>) profile[0];
                    String base64 = m.get("data").toString();
                    // The file content arrives as Base64 text of gzip-compressed bytes, so it is
                    // decoded first and then decompressed.
                    byte[] buffer = Base64Utils.decode(base64);

                    return decompress(buffer, BUFFER_SIZE);
                } else {
                    throw new RuntimeException("No data retrieved from OS download endpoint for: " + idFile);
                }
            } else {
                throw new RuntimeException("Not logged in to OpenSubtitles");
            }
        } catch(OpenSubtitlesLimitReachedException e){
            FirebaseCrashlytics.getInstance().log("Download limit is reached for " + username + ", now setting the failure");
            this.lastFailure = System.currentTimeMillis();
            throw e;
        } catch(XmlRpcException e){
            FirebaseCrashlytics.getInstance().log("Error while trying to download file: " + idFile);
            FirebaseCrashlytics.getInstance().log(StringUtils.defaultString(e.getMessage()));
            throw e;
        }
    }

    public boolean downloadLimitReached() {
        // Fewer than three slots counts as reached. With 2 slots left this returns true and starts
        // the one-hour block; with 3 it returns false and leaves lastFailure unchanged.
        boolean limitedReached = joapi.getDownloadSlots() < 3;
        if(limitedReached){
            this.lastFailure = System.currentTimeMillis();
        }
        return limitedReached;
    }

    public String getType() {
        return this.type;
    }

    public String getUsername() {
        return this.username;
    }


    public boolean hasToken() {
        // Reports only whether the client holds a token; no login is attempted.
        return joapi.getToken() != null;
    }

    // The account is usable again one hour after its last failure
    public boolean hasValidAccount() {
        // 1000 * 60 * 60 is 3,600,000 ms. A failure at time T blocks the account until the clock
        // passes T + 3,600,000; at exactly that instant it still counts as blocked.
        return lastFailure == null || lastFailure < System.currentTimeMillis() - (1000 * 60 * 60);
    }

    /**
     * Skips login when the client reports a session. Otherwise it tries once with the stored
     * credentials and returns that result. Exceptions are logged and rethrown, but a plain false
     * result is not logged here.
     */
    public boolean isLoginOk() throws XmlRpcException {
        if (!joapi.isLoggedOn()) {
            try {
                return login(username, password);
            } catch(Exception e){
                FirebaseCrashlytics.getInstance().log("Could not login to OpenSubtitles for username: " + username);
                FirebaseUtility.logError(e,"");
                throw e;
            }
        } else {
            return true;
        }
    }

    /**
     * Chooses the query by the file's runtime type: hash first, then movie title, otherwise show,
     * season and episode numbers. No isLoginOk call is made here, so the search runs on whatever
     * session the client currently has.
     */
    public List<Subtitle> searchSubtitles(VideoFile file, String... languages) throws XmlRpcException {
        List<OpenSubtitlesSubtitleDescriptor> convertedSubs = new ArrayList<>();
        try {
            if (file instanceof HashFile) {
                convertedSubs.addAll(joapi.searchSubtitlesByHash(((HashFile) file).getHash(), languages));
            } else if (file instanceof MovieFile) {
                convertedSubs.addAll(joapi.searchSubtitles(((MovieFile) file).getTitle(), languages));
            } else {
                // Any VideoFile that is neither a HashFile nor a MovieFile is cast here. Another
                // subtype fails with ClassCastException, which the catch below logs and rethrows.
                EpisodeFile ef = (EpisodeFile) file;
                convertedSubs.addAll(joapi.searchSubtitles(ef.getShow(), ef.getSeason(), ef.getEpisodeNumbers(), languages));
            }
        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().log("Could not find subtitles for OpenSubtitles for " + file.describe() + ", for languages: " + StringUtils.join(languages, ","));
            FirebaseCrashlytics.getInstance().log(StringUtils.defaultString(e.getMessage()));
            throw e;
        }

        return convertSubs(convertedSubs);
    }

    /**
     * Logs in first. If login returns false it logs the case and returns an empty list, whereas
     * download throws in that situation.
     */
    public List<Subtitle> searchSubtitlesByHash(String hash, String... languages) throws XmlRpcException {
        try {
            if (isLoginOk()) {
                return convertSubs(joapi.searchSubtitlesByHash(hash, languages));
            } else {
                FirebaseCrashlytics.getInstance().log("Not logged into OpenSubtitles when searching for subs by hash");
                FirebaseUtility.logError(new RuntimeException("Not logged in to OS"), "");
                return Collections.emptyList();
            }
        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().log("Searching for " + hash + ", for languages: " + StringUtils.join(languages, ","));
            FirebaseCrashlytics.getInstance().log(StringUtils.defaultString(e.getMessage()));
            throw e;
        }
    }
}
