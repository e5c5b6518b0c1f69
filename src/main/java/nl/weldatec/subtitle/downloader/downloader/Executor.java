/*
 * A single action that returns a T or throws IOException, so RetryableDownloader can run it again.
 */
package nl.weldatec.subtitle.downloader.downloader;

import java.io.IOException;

public interface Executor<T> {
    T get() throws IOException;
}
