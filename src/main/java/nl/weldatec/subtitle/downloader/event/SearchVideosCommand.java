/*
 * Holds the settings and running state of one video search: the file or custom name to look up,
 * target languages, similarity, filtering and playback options, and the providers tried so far.
 * Languages arrive as strings, are converted once to SubtitleLanguage values in the constructor,
 * and getLanguages joins them back with commas. addProvider switches the current provider, keeps
 * the one before it and records the new one in a set. allProvidersUsed then compares that set's
 * size with a given provider count. Error messages from the attempts collect in a mutable list.
 */
package nl.weldatec.subtitle.downloader.event;

import android.app.Activity;

import com.google.common.base.Function;
import com.google.common.collect.Iterables;
import com.google.common.collect.Lists;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import nl.weldatec.subtitle.downloader.model.CustomFile;
import nl.weldatec.subtitles.core.domain.SubtitleLanguage;
import nl.weldatec.subtitles.core.domain.enums.Provider;

import org.apache.commons.lang.StringUtils;

public class SearchVideosCommand extends Command {

    private final String customFileName;
    private final boolean autoFilter;
    private final boolean playAfterDownload;
    private final List<SubtitleLanguage> languages;
    private final CustomFile file;
    private final Activity context;
    private final double similarity;
    private final boolean useOriginalFileName;
    private final String origin;
    /**
     * Current provider; addProvider replaces it after first moving the old value into
     * previousProvider.
     */
    private String provider;
    /**
     * Stays null until the first addProvider call.
     */
    private String previousProvider;
    /**
     * Distinct providers tried, seeded with the constructor's provider; because this is a set, a
     * repeated name is not counted twice.
     */
    private final Set<String> providers;
    /**
     * Mutable and returned directly by getExceptions, so callers see and can change this same
     * list.
     */
    private final List<String> exceptions = new ArrayList<>();

    public SearchVideosCommand(Activity context, String customFileName, CustomFile file, String provider,
                               List<String> languages, double similarity, boolean autoFilter, String origin,
                               boolean playAfterDownload, boolean useOriginalFileName) {
        super(Status.SEARCHING_VIDEOS);
        this.context = context;
        this.customFileName = customFileName;
        this.file = file;
        this.provider = provider;
        this.languages = Lists.newArrayList(Iterables.transform(languages, new Function<String, SubtitleLanguage>() {
            @Override
            public SubtitleLanguage apply(String input) {
                return SubtitleLanguage.fromString(input);
            }
        }));
        this.similarity = similarity;
        this.autoFilter = autoFilter;
        // Seeds the set with the starting provider, so a command with no addProvider calls counts
        // one provider used.
        this.providers = new HashSet<>(Collections.singleton(provider));
        this.origin = origin;
        this.playAfterDownload = playAfterDownload;
        this.useOriginalFileName = useOriginalFileName;
    }

    private String getPrettyName(String rawProvider) {
        // Only the OPENSUBTITLESAPI name maps to a display name; any other value, including null,
        // comes back unchanged.
        return Provider.OPENSUBTITLESAPI.getName().equals(rawProvider) ? "OpenSubtitles.org" : rawProvider;
    }

    public void addException(String exception) {
        this.exceptions.add(exception);
    }

    public void addProvider(String provider) {
        this.previousProvider = this.provider;
        this.provider = provider;
        providers.add(provider);
    }

    /**
     * Compares counts only: with providers {a, b} and providersSize 2 it returns true, whatever
     * the two names are.
     */
    public boolean allProvidersUsed(int providersSize) {
        return providersSize == providers.size();
    }

    public Activity getActivity() {
        return context;
    }

    public String getCustomFileName() {
        return customFileName;
    }

    public List<String> getExceptions() {
        return exceptions;
    }

    public CustomFile getFile() {
        return file;
    }

    public String getLanguages() {
        // Joins the language codes with commas and no spaces, so two languages with codes A and B
        // give A,B.
        return StringUtils.join(Iterables.transform(languages, SubtitleLanguage::getLanguage).iterator(), ",");
    }

    public String getOrigin() {
        return origin;
    }

    public String getPreviousProvider() {
        return previousProvider;
    }

    public String getPreviousProviderPrettyName() {
        return getPrettyName(previousProvider);
    }

    public String getProvider() {
        return provider;
    }

    public String getProviderPrettyName() {
        return getPrettyName(provider);
    }

    public Set<String> getProviders() {
        // Read-only view of the live set, so later addProvider calls show through it.
        return Collections.unmodifiableSet(providers);
    }

    public double getSimilarity() {
        return similarity;
    }

    public boolean isAutoFilter() {
        return autoFilter;
    }

    public boolean isCustomSearch() {
        // True only when customFileName has a non-whitespace character; a null, empty or blank
        // name means this is not a custom search.
        return StringUtils.isNotBlank(customFileName);
    }

    public boolean isPlayAfterDownload() {
        return playAfterDownload;
    }

    public boolean useOriginalFileName() {
        return useOriginalFileName;
    }
}
