/*
 * A placeholder SFTP entry whose getters all return fixed values instead of reading the
 * constructor's path components or attributes.
 */
package nl.weldatec.subtitle.downloader.model;

import net.schmizz.sshj.sftp.FileAttributes;
import net.schmizz.sshj.sftp.FileMode;
import net.schmizz.sshj.sftp.PathComponents;
import net.schmizz.sshj.sftp.RemoteResourceInfo;

public class DummyRemoteResourceInfo extends RemoteResourceInfo {

    private final String name;

    public DummyRemoteResourceInfo(PathComponents pathComponents, FileAttributes attributes, String name) {
        super(pathComponents, attributes);
        this.name = name;
    }

    @Override
    public FileAttributes getAttributes() {
        // Built fresh on each call as a zero-size regular file, whatever attributes were passed
        // in.
        return new FileAttributes.Builder().withSize(0L).withType(FileMode.Type.REGULAR).build();
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public String getParent() {
        return "";
    }

    @Override
    public String getPath() {
        // The path is the given name with ".loading" appended, so "a.srt" reports "a.srt.loading".
        return name +".loading";
    }

    @Override
    public boolean isDirectory() {
        return false;
    }

    @Override
    public boolean isRegularFile() {
        return true;
    }
}
