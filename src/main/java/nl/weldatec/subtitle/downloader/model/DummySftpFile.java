package nl.weldatec.subtitle.downloader.model;

/**
 * A CustomSshFile around a placeholder entry, built without contacting the server.
 */
public class DummySftpFile extends CustomSshFile {
    public DummySftpFile(String name) {
        super(new DummyRemoteResourceInfo(null,null,name));
    }
}
