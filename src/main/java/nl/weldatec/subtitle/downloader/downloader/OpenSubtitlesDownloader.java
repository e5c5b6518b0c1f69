/*
 * Searches for and downloads subtitles from OpenSubtitles through JOpenSubAdapter objects. It
 * turns the app's VideoDto and LocalVideo data into the library's EpisodeFile or MovieFile, and
 * turns the results back into SubtitleDto. Each search and download first goes through getAdapter,
 * which prefers the user's own account from preferences and otherwise takes one from a pool of
 * shared accounts built in the constructor. failureCount and last503Failure persist across calls:
 * login and search failures with a non-positive or 503 code raise them, and two such failures with
 * the latest inside three minutes make getAdapter refuse. The prefs and fileNameParser fields are
 * assigned after construction (the generated subclass does it in init_), so they must be set
 * before getAdapter or getVideos run.
 */
package nl.weldatec.subtitle.downloader.downloader;

import android.content.Context;
import android.os.Bundle;

import com.google.common.base.Optional;
import com.google.common.base.Predicate;
import com.google.common.collect.Iterables;
import com.google.common.collect.Lists;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import nl.weldatec.lib.JOpenSubAdapter;
import nl.weldatec.lib.model.EpisodeFile;
import nl.weldatec.lib.model.MovieFile;
import nl.weldatec.lib.model.Subtitle;
import nl.weldatec.lib.model.VideoFile;
import nl.weldatec.subtitles.core.domain.DownloadResult;
import nl.weldatec.subtitle.downloader.dto.LocalVideo;
import nl.weldatec.subtitle.downloader.dto.SubtitleDto;
import nl.weldatec.subtitle.downloader.dto.VideoDto;
import nl.weldatec.subtitle.downloader.exception.OpenSubtitlesNotInitializedException;
import nl.weldatec.subtitles.opensubtitles.exception.OpenSubtitlesUnreachableException;
import nl.weldatec.subtitle.downloader.fragment.ResultListener;
import nl.weldatec.subtitles.core.domain.SubtitleLanguage;
import nl.weldatec.subtitle.downloader.parser.FileNameParser;
import nl.weldatec.subtitle.downloader.pref.SharedPrefs_;
import nl.weldatec.subtitle.downloader.util.PrefUtils;

import org.apache.commons.lang.StringUtils;
import org.apache.commons.lang.math.NumberUtils;
import org.apache.xmlrpc.XmlRpcException;

public class OpenSubtitlesDownloader implements SubtitleDownloader {
    /**
     * Provider name stamped on every VideoDto this class creates.
     */
    public static final String PROVIDER = "OpenSubtitles";
    /**
     * Assigned after construction; hasAccountSettings reads it, so getAdapter throws
     * NullPointerException if it is still unset.
     */
    SharedPrefs_ prefs;
    FileNameParser fileNameParser;
    PrefUtils prefUtils;
    /**
     * Static and appended to in the constructor, so its contents are shared by all instances of
     * this class.
     */
    public static final List<Credentials> USERNAME_PASSWORDS = new ArrayList<>();
    private final Context context;

    /**
     * Immutable username and password pair used to build the pooled adapters in the constructor.
     */
    public static final class Credentials {
        private final String username;
        private final String password;
        public Credentials(String username, String password) {
            this.username = username;
            this.password = password;
        }

        public String getPassword() {
            return password;
        }

        public String getUsername() {
            return username;
        }
    }

    /**
     * Holds the single provider entry and is returned directly by getSupportedProviders, so
     * callers receive this same map.
     */
    private Map<String, String> provider = new HashMap<>();

    //Adapters with anonymous accounts
    private List<JOpenSubAdapter> anonymousjOpenSubAdapters = new ArrayList<>();

    //Adapter with the user's own account
    private JOpenSubAdapter accountAdapter;
    /**
     * Time in milliseconds of the most recent failure counted by check503Failure; together with
     * failureCount it drives isOpenSubtitlesDown.
     */
    private long last503Failure;
    /**
     * Reset to zero by any login check that returns without an exception, so only failures with no
     * completed check in between add up.
     */
    private int failureCount;

    /**
     * Registers the provider entry, appends the shared credentials to the static list and creates
     * one "GENERIC" adapter for each entry.
     */
    public OpenSubtitlesDownloader(Context context) {
        this.context = context;
        provider.put("OPEN_SUBTITLES", "OpenSubtitles");
        USERNAME_PASSWORDS.add(new Credentials("account01", "PASSWORD_01"));
        USERNAME_PASSWORDS.add(new Credentials("account02", "PASSWORD_02"));
        USERNAME_PASSWORDS.add(new Credentials("account03", "PASSWORD_03"));
        USERNAME_PASSWORDS.add(new Credentials("account04", "PASSWORD_04"));
        USERNAME_PASSWORDS.add(new Credentials("account05", "PASSWORD_05"));
        USERNAME_PASSWORDS.add(new Credentials("account06", "PASSWORD_06"));
        USERNAME_PASSWORDS.add(new Credentials("account07", "PASSWORD_07"));
        USERNAME_PASSWORDS.add(new Credentials("account08", "PASSWORD_08"));
        USERNAME_PASSWORDS.add(new Credentials("account09", "PASSWORD_09"));
        USERNAME_PASSWORDS.add(new Credentials("account10", "PASSWORD_10"));
        USERNAME_PASSWORDS.add(new Credentials("account11", "PASSWORD_11"));
        USERNAME_PASSWORDS.add(new Credentials("account12", "PASSWORD_12"));
        USERNAME_PASSWORDS.add(new Credentials("account13", "PASSWORD_13"));
        USERNAME_PASSWORDS.add(new Credentials("account14", "PASSWORD_14"));
        USERNAME_PASSWORDS.add(new Credentials("account15", "PASSWORD_15"));
        USERNAME_PASSWORDS.add(new Credentials("account16", "PASSWORD_16"));
        USERNAME_PASSWORDS.add(new Credentials("account17", "PASSWORD_17"));
        USERNAME_PASSWORDS.add(new Credentials("account18", "PASSWORD_18"));
        USERNAME_PASSWORDS.add(new Credentials("account19", "PASSWORD_19"));
        USERNAME_PASSWORDS.add(new Credentials("account20", "PASSWORD_20"));
        USERNAME_PASSWORDS.add(new Credentials("account21", "PASSWORD_21"));
        USERNAME_PASSWORDS.add(new Credentials("account22", "PASSWORD_22"));
        USERNAME_PASSWORDS.add(new Credentials("account23", "PASSWORD_23"));
        USERNAME_PASSWORDS.add(new Credentials("account24", "PASSWORD_24"));
        USERNAME_PASSWORDS.add(new Credentials("account25", "PASSWORD_25"));
        USERNAME_PASSWORDS.add(new Credentials("account26", "PASSWORD_26"));
        USERNAME_PASSWORDS.add(new Credentials("account27", "PASSWORD_27"));
        USERNAME_PASSWORDS.add(new Credentials("account28", "PASSWORD_28"));
        USERNAME_PASSWORDS.add(new Credentials("account29", "PASSWORD_29"));
        USERNAME_PASSWORDS.add(new Credentials("account29", "PASSWORD_29"));
        USERNAME_PASSWORDS.add(new Credentials("account30", "PASSWORD_30"));
        USERNAME_PASSWORDS.add(new Credentials("account31", "PASSWORD_31"));
        USERNAME_PASSWORDS.add(new Credentials("account32", "PASSWORD_32"));
        USERNAME_PASSWORDS.add(new Credentials("account33", "PASSWORD_33"));
        USERNAME_PASSWORDS.add(new Credentials("account34", "PASSWORD_34"));
        USERNAME_PASSWORDS.add(new Credentials("account35", "PASSWORD_35"));
        USERNAME_PASSWORDS.add(new Credentials("account36", "PASSWORD_36"));
        USERNAME_PASSWORDS.add(new Credentials("account37", "PASSWORD_37"));
        USERNAME_PASSWORDS.add(new Credentials("account38", "PASSWORD_38"));
        USERNAME_PASSWORDS.add(new Credentials("account39", "PASSWORD_39"));
        USERNAME_PASSWORDS.add(new Credentials("account40", "PASSWORD_40"));
        USERNAME_PASSWORDS.add(new Credentials("account41", "PASSWORD_41"));
        USERNAME_PASSWORDS.add(new Credentials("account42", "PASSWORD_42"));
        USERNAME_PASSWORDS.add(new Credentials("account43", "PASSWORD_43"));
        USERNAME_PASSWORDS.add(new Credentials("account44", "PASSWORD_44"));
        USERNAME_PASSWORDS.add(new Credentials("account45", "PASSWORD_45"));
        USERNAME_PASSWORDS.add(new Credentials("account46", "PASSWORD_46"));
        USERNAME_PASSWORDS.add(new Credentials("account47", "PASSWORD_47"));
        // Builds the pool from the whole static list as it stands after these additions.
        for (Credentials credentials : USERNAME_PASSWORDS) {
            anonymousjOpenSubAdapters.add(new JOpenSubAdapter(credentials.getUsername(), credentials.getPassword(), "GENERIC"));
        }
    }

    /**
     * Creates the "USER" adapter only when both preferences are non-blank; otherwise
     * accountAdapter stays null and getAdapter retries this on its next call.
     */
    private void initializeAccountAdapter() {
        //Add a new JOpenSubAdapter with a user account.
        if (hasAccountSettings()) {
            accountAdapter = new JOpenSubAdapter(prefs.openSubtitlesUserName().get(), prefs.openSubtitlesPassword().get(), "USER");
        }
    }

    /**
     * isNotBlank treats null, empty and whitespace-only values as missing, so a password of spaces
     * counts as no account.
     */
    private boolean hasAccountSettings() {
        //use it only when there are credentials set.
        return StringUtils.isNotBlank(prefs.openSubtitlesUserName().get()) && StringUtils.isNotBlank(prefs.openSubtitlesPassword().get());
    }

    /**
     * Counts a failure only for a code that is zero, negative or exactly 503; other codes leave
     * both counters unchanged. Each counted failure also refreshes the timestamp used by the
     * three-minute window.
     */
    private void check503Failure(XmlRpcException e) {
        if (e.code <= 0
                || e.code == 503) {

            FirebaseCrashlytics.getInstance().log("Marking OpenSubtitles down because we got code: " + e.code);
            failureCount++;
            last503Failure = System.currentTimeMillis();
        }
    }


    /**
     * Clears failureCount whenever the check completes without an exception, even if the login
     * itself was refused. An XmlRpcException is passed to check503Failure, logged with the account
     * name and code, and reported as false.
     */
    private boolean checkLogin(JOpenSubAdapter adapter) {
        try {
            boolean loginOk = adapter.isLoginOk();
            failureCount = 0;
            return loginOk;
        } catch (XmlRpcException e) {
            check503Failure(e);
            FirebaseCrashlytics.getInstance().log(
                    "Could not login to opensubtitles using " + adapter.getUsername()
                            + ", exception: " + e.getMessage() + ", code: " + e.code
            );
            return false;
        }
    }

    /**
     * Picks the adapter for one request. It throws OpenSubtitlesUnreachableException while the
     * service counts as down. It returns the user's account if that account is valid, logs in and
     * is under its download limit; otherwise it falls back to a pooled account. Each attempt with
     * the user's account logs a success or failure event to Firebase Analytics.
     */
    JOpenSubAdapter getAdapter() {
        if (isOpenSubtitlesDown()) {
            throw new OpenSubtitlesUnreachableException("Could not reach OpenSubtitles!");
        }

        // Created on first use, after prefs has been assigned; once created it is reused even if
        // the stored credentials later change.
        if (accountAdapter == null) {
            initializeAccountAdapter();
        }
        if (accountAdapter != null && accountAdapter.hasValidAccount()) {
            // The && short-circuits, so the download limit is checked only after a successful
            // login.
            if (checkLogin(accountAdapter)
                    && !accountAdapter.downloadLimitReached()) {
                FirebaseAnalytics.getInstance(context).logEvent("OpenSubtitlesLoginSuccess", new Bundle());
                return accountAdapter;
            } else {
                FirebaseAnalytics.getInstance(context).logEvent("OpenSubtitlesLoginFailed", new Bundle());
            }
        }
        return getGenericSubAdapter();
    }

    /**
     * With failureCount 2 and the last failure 100 seconds ago this returns true; at 200 seconds
     * it returns false. Because the count stays at 2 until a completed login check, the next
     * counted failure marks the service down again at once.
     */
    private boolean isOpenSubtitlesDown() {
        // considered down after two failures, the last one within the past three minutes
        return failureCount >= 2 && last503Failure > System.currentTimeMillis() - (60_000 * 3);
    }

    /**
     * Reuses the first pooled adapter that already holds a token. Otherwise it shuffles all valid
     * pooled accounts and tries logging in with at most five of them, returning the first that
     * logs in and is under its download limit. If none qualifies it throws
     * OpenSubtitlesNotInitializedException.
     */
    private JOpenSubAdapter getGenericSubAdapter() {
        //check if there is a ready to go accout.
        Optional<JOpenSubAdapter> any = Iterables.tryFind(anonymousjOpenSubAdapters, new Predicate<JOpenSubAdapter>() {
            @Override
            public boolean apply(JOpenSubAdapter openSub) {
                return openSub.hasToken() && openSub.hasValidAccount();
            }
        });
        // A token-holding adapter is returned without checking its download limit or re-checking
        // the login.
        if (any.isPresent()) {
            return any.get();
        } else {
            //no logged in user yet, login with the generic user list.
            List<JOpenSubAdapter> users = Lists.newArrayList(Iterables.filter(anonymousjOpenSubAdapters, new Predicate<JOpenSubAdapter>() {
                @Override
                public boolean apply(JOpenSubAdapter openSub) {
                    return openSub.hasValidAccount();
                }
            }));
            // Shuffling spreads login attempts across the pool instead of always starting with the
            // same accounts.
            Collections.shuffle(users);
            // Caps one call at five login checks; any further valid accounts are not tried during
            // this call.
            users = users.size() > 5 ? users.subList(0, 5) : users;
            for (JOpenSubAdapter user : users) {
                // Checked on every pass because failed logins inside this loop can push
                // failureCount to two, which stops the loop with OpenSubtitlesUnreachableException
                // instead of trying more accounts.
                if (isOpenSubtitlesDown()) {
                    throw new OpenSubtitlesUnreachableException("Could not reach OpenSubtitles while checking for login!");
                }
                if (checkLogin(user) && !user.downloadLimitReached()) {
                    return user;
                }
            }
        }
        throw new OpenSubtitlesNotInitializedException("Could not find a valid account in the adapters");
    }

    /**
     * Maps each library Subtitle to a SubtitleDto linked to the same videoDto, trimming the team
     * name and translating the language code; an empty input gives an empty list.
     */
    private List<SubtitleDto> convertSubtitles(VideoDto videoDto, List<Subtitle> subtitleList) {
        List<SubtitleDto> subtitles = new ArrayList<>();
        for (Subtitle subtitle : subtitleList) {
            subtitles.add(new SubtitleDto(
                    subtitle.getSubtitleId(),
                    videoDto,
                    StringUtils.trim(subtitle.getTeam()),
                    subtitle.getDownloadlink(),
                    mapLanguage(subtitle.getLanguagecode())
            ));
        }
        return subtitles;
    }

    private SubtitleLanguage mapLanguage(String languagecode) {
        // map the langcodes used by jOpenSubtitles to our iso code names
        if (StringUtils.equals(languagecode, "pb")) {
            return SubtitleLanguage.PORTUGUESE_BRAZILIAN;
        } else if (StringUtils.equals(languagecode, "zh")) {
            return SubtitleLanguage.CHINESE_SIMPLIFIED;
        } else {
            // Any code other than the two special cases goes to fromString unchanged.
            return SubtitleLanguage.fromString(languagecode);
        }
    }

    /**
     * Downloads through whichever adapter getAdapter selects and wraps the content in a
     * one-element list; an XmlRpcException is rethrown as IOException with the original as its
     * cause.
     */
    @Override
    public List<DownloadResult> downloadSubtitle(SubtitleDto subtitleDto) throws IOException {
        try {
            return Collections.singletonList(new DownloadResult(
                    getAdapter().download(subtitleDto.getUrl())
            ));
        } catch (XmlRpcException e) {
            throw new IOException("Could not download subtitle from OpenSubtitles: " + e.getMessage(), e);
        }
    }

    @Override
    public List<SubtitleDto> getSubtitles(VideoDto videoDto, String languages, double fileSize) throws IOException {
        // Chosen before anything else, so a down service or a missing account throws before any
        // conversion or search happens.
        JOpenSubAdapter adapter = getAdapter();
        if("GENERIC".equals(adapter.getType())){
            FirebaseCrashlytics.getInstance().log("OpenSubtitles - Using generic users");
        }
        FirebaseCrashlytics.getInstance().log("OpenSubtitles - Searching for " + videoDto.getName() +
                ", in language: " + languages);
        // jOpenSubtitles searches with its own video files, so we first have to convert our VideoDto object
        LocalVideo localVideo = videoDto.getLocalVideo();
        VideoFile videoFile;
        // A numeric season makes the video an episode; otherwise it is searched as a movie. Season
        // "2" with episode "5" gives EpisodeFile(name, 2, [5]), while season "2" with episode "x"
        // gives an empty episode list.
        if (NumberUtils.isNumber(localVideo.getSeasonNumber())) {
            List<Integer> episodeNumbers = new ArrayList<>();
            if (NumberUtils.isNumber(localVideo.getEpisodeNumber())) {
                episodeNumbers.add(Integer.parseInt(localVideo.getEpisodeNumber()));
            }
            videoFile = new EpisodeFile(
                    localVideo.getName(),
                    Integer.parseInt(localVideo.getSeasonNumber()),
                    episodeNumbers
            );
        } else {
            // toInt returns 0 when the year is null or not an integer, so a movie without a year
            // is searched with year 0.
            int year = NumberUtils.toInt(localVideo.getYear());
            videoFile = new MovieFile(
                    localVideo.getName(),
                    year,
                    null,null,null,null);
        }
        // now do the actual search
        List<Subtitle> subs;
        try {
            // The comma-separated language string is split into separate codes, so "en,nl" becomes
            // ["en", "nl"].
            subs = adapter.searchSubtitles(videoFile, languages.split(","));
        } catch (XmlRpcException e) {
            // Search failures feed the same failure counters as login failures before being
            // rethrown as IOException.
            check503Failure(e);
            throw new IOException(e);
        }
        return convertSubtitles(videoDto, subs);
    }

    /**
     * Searches by file hash alone. The VideoDto has no LocalVideo and carries the hash where
     * getVideos puts the file path.
     */
    @Override
    public List<SubtitleDto> getSubtitlesByHash(String hashedMovie, String language) throws IOException {
        try {
            VideoDto videoDto = new VideoDto(null, hashedMovie, "", PROVIDER);
            List<Subtitle> subs = getAdapter().searchSubtitlesByHash(hashedMovie, language.split(","));
            return convertSubtitles(videoDto, subs);
        } catch (XmlRpcException e) {
            throw new IOException(e);
        }
    }

    /**
     * Builds a fresh map from each SubtitleLanguage's language value to its constant name; if two
     * constants share a language value, the later one in declaration order wins.
     */
    @Override
    public Map<String, String> getSupportedLanguages() {
        Map<String, String> result = new HashMap<>();
        for (SubtitleLanguage lang : SubtitleLanguage.values()) {
            result.put(lang.getLanguage(), lang.name());
        }
        return result;
    }

    @Override
    public Map<String, String> getSupportedProviders() {
        return provider;
    }

    /**
     * Makes no network call: it parses the path locally and returns it as a single VideoDto, and
     * it needs fileNameParser to be set.
     */
    @Override
    public List<VideoDto> getVideos(String path, String providername) {
        //parse the path to get all relevant data
        LocalVideo video = fileNameParser.parseVideo(path);
        return Collections.singletonList(new VideoDto(video, path, "", PROVIDER));
    }

    /**
     * Calls the listener directly on the current thread; the generated subclass overrides this to
     * post the call to the UI thread.
     */
    void resultOnMainThread(final ResultListener<String> listener, String result) {
        listener.onResult(result);
    }
}
