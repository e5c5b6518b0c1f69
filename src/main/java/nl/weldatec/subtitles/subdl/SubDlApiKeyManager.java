/*
 * Hands out API keys at random while keeping keys that recently failed out of rotation. A caller
 * that gets an error with a key passes it to markAndWait, which puts it in a cache for 15 minutes,
 * and each call to getRandomValidApiKey filters out the keys held there.
 */
package nl.weldatec.subtitles.subdl;

import com.google.common.cache.Cache;
import com.google.common.cache.CacheBuilder;

import java.util.List;
import java.util.concurrent.ThreadLocalRandom;
import java.util.concurrent.TimeUnit;
import java.util.stream.Collectors;

public class SubDlApiKeyManager {
    /**
     * Holds up to about 100 marked keys; past that the cache evicts entries, so some marked keys
     * can return to rotation before 15 minutes pass.
     */
    private final Cache<String, String> erroredApiKeys = CacheBuilder.newBuilder()
            .maximumSize(100)
            .expireAfterWrite(15, TimeUnit.MINUTES) // Cache entries expire after 15 minutes
            .build();
    private final List<String> allApiKeys;

    public SubDlApiKeyManager(List<String> allApiKeys) {
        this.allApiKeys = allApiKeys;
    }

    public String getRandomValidApiKey() {
        List<String> validApiKeys = allApiKeys
                .stream()
                .filter(it -> !isErrored(it))
                .collect(Collectors.toList());
        // Returns null when the list is empty or every key is marked, so callers must handle
        // having no key.
        if (validApiKeys.isEmpty())
            return null;

        return validApiKeys.get(ThreadLocalRandom.current().nextInt(validApiKeys.size()));
    }

    public boolean isErrored(String apiKey) {
        return erroredApiKeys.getIfPresent(apiKey) != null;
    }

    public void markAndWait(String apiKey) {
        erroredApiKeys.put(apiKey, apiKey);
        try {
            // Pauses briefly after marking; an interrupt ends the pause early and is otherwise
            // ignored.
            Thread.sleep(100);
        } catch (InterruptedException e) {
        }
    }
}
