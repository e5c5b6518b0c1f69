/*
 * Value object that holds one episode's number, compared by value.
 */
package nl.weldatec.subtitle.downloader.metadata

data class MetadataEpisodeSummary(val episodeNumber: Int)
