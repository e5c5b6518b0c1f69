/*
 * Immutable-key value object for a movie, holding a name, a year and an IMDb id; a year of -1
 * stands for none given. Equality and hashing use all three fields, and toString shows the year
 * only when it is not negative.
 */
package nl.weldatec.lib.api.model;

import java.util.Arrays;

public class OpenSubtitlesMovieDescriptor {
    private final int year;
    private final int imdbId;
    private String name;

    public OpenSubtitlesMovieDescriptor(String name, int imdbId) {
        // Uses -1 as the year, which makes toString print the name alone.
        this(name, -1, imdbId);
    }

    public OpenSubtitlesMovieDescriptor(String name, int year, int imdbId) {
        this.name = name;
        this.year = year;
        this.imdbId = imdbId;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj instanceof OpenSubtitlesMovieDescriptor) {
            OpenSubtitlesMovieDescriptor osmd = (OpenSubtitlesMovieDescriptor) obj;
            // Calls name.equals, so name must not be null when comparing.
            return this.imdbId == osmd.imdbId &&
                    this.year == osmd.year &&
                    this.name.equals(osmd.name);
        }
        return false;
    }

    public int getImdbId() {
        return this.imdbId;
    }

    public String getName() {
        return this.name;
    }

    public int getYear() {
        return this.year;
    }

    @Override
    public int hashCode() {
        // Hashes the same three fields that equals compares. Calling setName on an object held in
        // a hash-based collection changes its hash.
        return Arrays.hashCode(new Object[]{this.name, Integer.valueOf(this.year), Integer.valueOf(this.imdbId)});
    }

    public void setName(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        if (this.year < 0) {
            return this.name;
        }
        // For example, name "Heat" with year 1995 gives "Heat (1995)".
        return String.format("%s (%d)", new Object[]{this.name, Integer.valueOf(this.year)});
    }
}
