/*
 * Wraps an Apache XML-RPC client aimed at the OpenSubtitles endpoint. login stores the returned
 * token, which download and every search send as their first parameter; until login they send a
 * null token. The three public searches only build a query map, and search adds the language list,
 * sends SearchSubtitles and turns each returned row into an OpenSubtitlesSubtitleDescriptor.
 * download and getDownloadSlots read the status or the limits out of the response map.
 */
package nl.weldatec.lib.api;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import nl.weldatec.lib.api.model.OpenSubtitlesSubtitleDescriptor;
import nl.weldatec.subtitles.opensubtitles.exception.OpenSubtitlesLimitReachedException;

import org.apache.commons.lang.StringUtils;
import org.apache.commons.lang.math.NumberUtils;
import org.apache.xmlrpc.XmlRpcException;
import org.apache.xmlrpc.client.XmlRpcClient;
import org.apache.xmlrpc.client.XmlRpcClientConfigImpl;

/**
 * Client of the OpenSubtitles.org XML-RPC API for one account: log-in, search, download and the
 * remaining download quota.
 */
public class JOpenSubtitlesApi {
    private static final String SERVER_URL = "https://api.opensubtitles.org/xml-rpc";
    /** Languages whose OpenSubtitles id (ISO 639-2/B) differs from Java's ISO 639-2/T code. */
    private static final Map<String, String> LANGUAGE_IDS = new HashMap<>();

    static {
        // Flat key/value list read two at a time below: the even entry is the lowercase code the
        // caller passes and the next is the id sent to the server, e.g. "nl" maps to "dut".
        String[] pairs = {"pb", "pob", "nl", "dut", "fr", "fre", "de", "ger", "zh", "chi", "cs", "cze", "el", "gre",
                "fa", "per", "ro", "rum", "sk", "slo", "sq", "alb", "hy", "arm", "eu", "baq", "my", "bur", "ka", "geo",
                "is", "ice", "mk", "mac", "ms", "may", "cy", "wel"};
        for (int i = 0; i < pairs.length; i += 2) {
            LANGUAGE_IDS.put(pairs[i], pairs[i + 1]);
        }
    }

    /**
     * One client serves all calls; the constructor's config fixes its server URL and HTTP user
     * agent.
     */
    private final XmlRpcClient client = new XmlRpcClient();
    private final String userAgent;
    private final String username;
    /**
     * Session token from login; null before login or after a failed one, which isLoggedOn reports.
     */
    private String token;

    public JOpenSubtitlesApi(String userAgent, String username) {
        this.userAgent = userAgent;
        this.username = username;
        XmlRpcClientConfigImpl config = new XmlRpcClientConfigImpl();
        try {
            // The constant URL always parses, so the catch only turns the checked exception into
            // an unchecked one.
            config.setServerURL(new URL(SERVER_URL));
        } catch (MalformedURLException e) {
            throw new IllegalStateException(e);
        }
        config.setUserAgent(userAgent);
        client.setConfig(config);
    }

    /**
     * The varargs become the XML-RPC parameter list in order, and the struct in the answer comes
     * back as a Map.
     */
    @SuppressWarnings("unchecked")
    private Map<String, Object> call(String method, Object... params) throws XmlRpcException {
        return (Map<String, Object>) client.execute(method, params);
    }

    private static boolean isOk(Map<String, Object> response) {
        // A status such as "200 OK" passes; a null response or a missing status, read as the text
        // "null", fails.
        return response != null && StringUtils.startsWith(String.valueOf(response.get("status")), "200");
    }

    /**
     * Blanks are skipped, the table wins, otherwise Java's three-letter code is used, and when
     * that lookup throws the code is sent as given. E.g. {"nl", " EN ", ""} gives "dut,eng", and
     * no usable code gives "all".
     */
    private static String languageIds(String... languages) {
        List<String> ids = new ArrayList<>();
        for (String language : languages) {
            String code = StringUtils.trimToEmpty(language).toLowerCase(Locale.ROOT);
            if (code.isEmpty()) {
                continue;
            }
            String id = LANGUAGE_IDS.get(code);
            if (id == null) {
                try {
                    id = new Locale(code).getISO3Language();
                } catch (Exception e) {
                    id = code;
                }
            }
            ids.add(id);
        }
        return ids.isEmpty() ? "all" : StringUtils.join(ids, ",");
    }

    public Map<String, Object> download(String idFile) throws XmlRpcException {
        // The file id is wrapped in an array because the method takes a list of ids; this sends
        // one per call.
        Map<String, Object> response = call("DownloadSubtitles", token, new Object[]{idFile});
        String status = response == null ? "" : String.valueOf(response.get("status"));
        // 407 is checked before isOk so the quota case gets its own exception instead of the
        // generic one below.
        if (status.startsWith("407")) {
            throw new OpenSubtitlesLimitReachedException("OpenSubtitles download limit reached for " + username, true);
        }
        if (!isOk(response)) {
            // The numeric part of the status becomes the fault code: "401 Unauthorized" gives 401,
            // while a null response or a missing status gives 0.
            throw new XmlRpcException(NumberUtils.toInt(StringUtils.substringBefore(status, " ")), "DownloadSubtitles failed: " + status);
        }
        return response;
    }

    /**
     * Downloads left today for this client; 0 when the server cannot tell.
     */
    public int getDownloadSlots() {
        try {
            Map<String, Object> info = call("ServerInfo");
            Object limits = info == null ? null : info.get("download_limits");
            if (limits instanceof Map) {
                // A missing quota key is read as the text "null", which NumberUtils.toInt turns
                // into 0, as it does any non-number.
                return NumberUtils.toInt(String.valueOf(((Map<?, ?>) limits).get("client_download_quota")));
            }
        } catch (XmlRpcException e) {
            return 0;
        }
        return 0;
    }

    public String getToken() {
        return token;
    }

    public boolean isLoggedOn() {
        return token != null;
    }

    public boolean login(String user, String pass) throws XmlRpcException {
        // The user agent goes both into the HTTP header and here as the last LogIn parameter.
        Map<String, Object> response = call("LogIn", user, pass, "en", userAgent);
        // Any non-200 answer also clears a token left from an earlier login, so isLoggedOn turns
        // false.
        token = isOk(response) ? (String) response.get("token") : null;
        return token != null;
    }

    public List<OpenSubtitlesSubtitleDescriptor> searchSubtitles(String title, String... languages) throws XmlRpcException {
        Map<String, Object> query = new HashMap<>();
        query.put("query", title);
        return search(query, languages);
    }

    public List<OpenSubtitlesSubtitleDescriptor> searchSubtitles(String show, int season, List<Integer> episodes, String... languages) throws XmlRpcException {
        List<OpenSubtitlesSubtitleDescriptor> result = new ArrayList<>();
        // One SearchSubtitles request per episode, with results appended in episode order and
        // duplicates kept; an empty episode list sends nothing and returns an empty list.
        for (Integer episode : episodes) {
            Map<String, Object> query = new HashMap<>();
            query.put("query", show);
            query.put("season", String.valueOf(season));
            query.put("episode", String.valueOf(episode));
            result.addAll(search(query, languages));
        }
        return result;
    }

    public List<OpenSubtitlesSubtitleDescriptor> searchSubtitlesByHash(String hash, String... languages) throws XmlRpcException {
        Map<String, Object> query = new HashMap<>();
        query.put("moviehash", hash);
        return search(query, languages);
    }

    private List<OpenSubtitlesSubtitleDescriptor> search(Map<String, Object> query, String... languages) throws XmlRpcException {
        // Writes into the caller's map, which each public search builds fresh.
        query.put("sublanguageid", languageIds(languages));
        Map<String, Object> response = call("SearchSubtitles", token, new Object[]{query});
        List<OpenSubtitlesSubtitleDescriptor> result = new ArrayList<>();
        Object data = response == null ? null : response.get("data");
        // Anything other than an array, a null response included, yields an empty list; every
        // element is cast to a struct.
        if (data instanceof Object[]) {
            for (Object row : (Object[]) data) {
                Map<?, ?> m = (Map<?, ?>) row;
                OpenSubtitlesSubtitleDescriptor d = new OpenSubtitlesSubtitleDescriptor();
                // text gives null for a missing key and NumberUtils.toInt(null) gives 0, so absent
                // ids become 0.
                d.setIDSubtitle(NumberUtils.toInt(text(m, "IDSubtitle")));
                d.setIDSubtitleFile(NumberUtils.toInt(text(m, "IDSubtitleFile")));
                d.setSubFileName(text(m, "SubFileName"));
                d.setSubDownloadLink(text(m, "SubDownloadLink"));
                d.setISO639(text(m, "ISO639"));
                d.setSubLanguageID(text(m, "SubLanguageID"));
                d.setLanguageName(text(m, "LanguageName"));
                d.setMovieName(text(m, "MovieName"));
                d.setMovieReleaseName(text(m, "MovieReleaseName"));
                d.setUserNickName(text(m, "UserNickName"));
                // Only the exact value "1" counts as hearing impaired; "0", a missing key or
                // anything else gives "false".
                d.setSubHearingImpaired("1".equals(text(m, "SubHearingImpaired")) ? "true" : "false");
                result.add(d);
            }
        }
        return result;
    }

    private static String text(Map<?, ?> map, String key) {
        Object value = map.get(key);
        return value == null ? null : value.toString();
    }
}
