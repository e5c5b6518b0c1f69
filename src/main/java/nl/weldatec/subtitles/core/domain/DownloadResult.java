package nl.weldatec.subtitles.core.domain;

import java.io.Serializable;

/**
 * One downloaded subtitle file: its bytes and, for archive entries, the entry name without
 * extension (null for a single download).
 */
public class DownloadResult implements Serializable {
    private final byte[] bytes;
    private final String fileName;

    public DownloadResult(byte[] bytes) {
        this(bytes, null);
    }

    public DownloadResult(byte[] bytes, String fileName) {
        this.bytes = bytes;
        this.fileName = fileName;
    }

    public byte[] getBytes() {
        return bytes;
    }

    public String getFileName() {
        return fileName;
    }
}
