/*
 * Single-argument function type whose apply may throw a checked IOException.
 */
package nl.weldatec.subtitle.downloader.listener;

import java.io.IOException;

public interface Function<I, R> {
    R apply(I input) throws IOException;
}
