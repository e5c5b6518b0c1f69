/*
 * Wraps a bare hash string as a video of unknown type; describe and getHash both return that hash.
 */
package nl.weldatec.lib.model;

public class HashFile extends VideoFile {
    private String hash;

    public HashFile(String hash) {
        super(VideoType.UNKNOWN);
        this.hash = hash;
    }

    public String describe() {
        return hash;
    }

    public String getHash() {
        return hash;
    }
}
