/*
 * Names three kinds of search: by episode, by movie or by release.
 */
package nl.weldatec.lib.model;

public enum VideoSearchType {
    EPISODE,
    MOVIE,
    RELEASE;

}
