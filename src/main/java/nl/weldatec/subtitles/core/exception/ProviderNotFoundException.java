/*
 * Unchecked exception thrown by Provider.fromString that keeps the unmatched name; it sets no
 * message, so read the name through getProvider.
 */
package nl.weldatec.subtitles.core.exception;

public class ProviderNotFoundException extends RuntimeException {

    private final String provider;

    public ProviderNotFoundException(String provider) {
        this.provider = provider;
    }

    public String getProvider() {
        return provider;
    }
}
