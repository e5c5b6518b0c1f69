/*
 * Enumerates two provider values, TMDB and OMDB, in declaration order.
 */
package nl.weldatec.subtitle.downloader.metadata

enum class MetadataProviderType {
    TMDB,
    OMDB,
}
