package nl.weldatec.subtitle.downloader.model;

/**
 * Represents a CustomFile type
 */
public enum  CustomFileType {
    /**
     * CustomDocumentFile and CustomMediaStoreFile also report LOCAL.
     */
    SMB,
    SFTP,
    LOCAL
}
