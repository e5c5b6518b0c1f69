/*
 * Kind of video a file name was parsed as: TV from EpisodeParser, MOVIE from MovieParser, UNKNOWN
 * when neither parser matches.
 */
package nl.weldatec.subtitles.core.domain.enums;

public enum VideoType {
    TV, UNKNOWN, MOVIE
}
