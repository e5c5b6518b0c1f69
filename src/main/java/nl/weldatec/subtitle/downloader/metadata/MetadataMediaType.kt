/*
 * Names the two media kinds an item can have.
 */
package nl.weldatec.subtitle.downloader.metadata

enum class MetadataMediaType {
    MOVIE,
    TV
}
