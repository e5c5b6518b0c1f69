/*
 * Supplies fixed seed entries in three read-only lists, each giving a title, a year as text and a
 * media type. The object is built on first access, and nothing here changes the lists afterward.
 * Several titles appear in more than one list, so combining lists yields duplicates.
 */
package nl.weldatec.subtitle.downloader.metadata

object OmdbHomeCatalog {
    /**
     * Eight entries in written order: the three movies that open movieSeeds, then the five shows
     * that open showSeeds. Its first three entries are MOVIE and its last five are TV.
     */
    val heroSeeds = listOf(
        OmdbHomeSeed(title = "Dune: Part Two", year = "2024", mediaType = MetadataMediaType.MOVIE),
        OmdbHomeSeed(title = "Inside Out 2", year = "2024", mediaType = MetadataMediaType.MOVIE),
        OmdbHomeSeed(title = "Deadpool & Wolverine", year = "2024", mediaType = MetadataMediaType.MOVIE),
        OmdbHomeSeed(title = "House of the Dragon", year = "2022", mediaType = MetadataMediaType.TV),
        OmdbHomeSeed(title = "Shogun", year = "2024", mediaType = MetadataMediaType.TV),
        OmdbHomeSeed(title = "The Last of Us", year = "2023", mediaType = MetadataMediaType.TV),
        OmdbHomeSeed(title = "Severance", year = "2022", mediaType = MetadataMediaType.TV),
        OmdbHomeSeed(title = "The Penguin", year = "2024", mediaType = MetadataMediaType.TV),
    )

    /**
     * Six entries, all tagged MOVIE; the last three do not appear in heroSeeds.
     */
    val movieSeeds = listOf(
        OmdbHomeSeed(title = "Dune: Part Two", year = "2024", mediaType = MetadataMediaType.MOVIE),
        OmdbHomeSeed(title = "Inside Out 2", year = "2024", mediaType = MetadataMediaType.MOVIE),
        OmdbHomeSeed(title = "Deadpool & Wolverine", year = "2024", mediaType = MetadataMediaType.MOVIE),
        OmdbHomeSeed(title = "Oppenheimer", year = "2023", mediaType = MetadataMediaType.MOVIE),
        OmdbHomeSeed(title = "Wicked", year = "2024", mediaType = MetadataMediaType.MOVIE),
        OmdbHomeSeed(title = "The Batman", year = "2022", mediaType = MetadataMediaType.MOVIE),
    )

    /**
     * Seven entries, all tagged TV; the last two do not appear in heroSeeds.
     */
    val showSeeds = listOf(
        OmdbHomeSeed(title = "House of the Dragon", year = "2022", mediaType = MetadataMediaType.TV),
        OmdbHomeSeed(title = "Shogun", year = "2024", mediaType = MetadataMediaType.TV),
        OmdbHomeSeed(title = "The Last of Us", year = "2023", mediaType = MetadataMediaType.TV),
        OmdbHomeSeed(title = "Severance", year = "2022", mediaType = MetadataMediaType.TV),
        OmdbHomeSeed(title = "The Penguin", year = "2024", mediaType = MetadataMediaType.TV),
        OmdbHomeSeed(title = "Fallout", year = "2024", mediaType = MetadataMediaType.TV),
        OmdbHomeSeed(title = "The Bear", year = "2022", mediaType = MetadataMediaType.TV),
    )
}
