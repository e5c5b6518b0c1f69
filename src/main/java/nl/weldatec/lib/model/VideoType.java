package nl.weldatec.lib.model;

/**
 * Simple ENUM to describe the type
 */
public enum VideoType {
    /**
     * UNKNOWN is the type HashFile uses for videos known only by hash.
     */
    EPISODE,
    UNKNOWN,
    MOVIE;
}
