/*
 * Single-method function whose apply may throw IOException.
 */
package nl.weldatec.subtitles.core.util;

import java.io.IOException;

public interface Function<I, R> {
    R apply(I input) throws IOException;
}
