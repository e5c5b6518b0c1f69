/*
 * Lists four ways a subtitle can be matched to a video.
 */
package nl.weldatec.lib.model;

public enum SubtitleMatchType {
    EXACT,
    KEYWORD,
    TEAM,
    EVERYTHING;

}
