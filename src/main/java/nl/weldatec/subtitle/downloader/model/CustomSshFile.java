/*
 * Presents an SFTP entry, held as an sshj RemoteResourceInfo, as a CustomFile. Server calls go
 * through the single client in Constants.sftpClient, which is shared with the rest of the program.
 * When a call shows the connection is dead, that client is cleared and SftpClientStateHolder is
 * marked DISCONNECTED. Entries come from a live stat of a path or from listing results. When one
 * is restored from a parcel without a connection, a fallback entry is built from the path alone,
 * and the directory flag carried in the parcel keeps isDirectory correct for it.
 */
package nl.weldatec.subtitle.downloader.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import net.schmizz.sshj.sftp.FileAttributes;
import net.schmizz.sshj.sftp.PathComponents;
import net.schmizz.sshj.sftp.RemoteResourceInfo;
import net.schmizz.sshj.transport.TransportException;

import nl.weldatec.subtitle.downloader.service.SftpClientState;
import nl.weldatec.subtitle.downloader.service.SftpClientStateHolder;
import nl.weldatec.subtitle.downloader.util.Constants;

import org.apache.commons.io.FilenameUtils;
import org.apache.commons.lang.StringUtils;

public class CustomSshFile extends CustomFile<RemoteResourceInfo> {

    final RemoteResourceInfo file;
    /**
     * Tries a live stat first and falls back to a path-only entry on IOException, so a parcel can
     * still be restored while disconnected. The parcelled directory flag, which may be null, is
     * applied in both cases.
     */
    public static final Parcelable.Creator<CustomSshFile> CREATOR = new Parcelable.Creator<CustomSshFile>() {
        public CustomSshFile createFromParcel(Parcel in) {
            String path = in.readString();
            Boolean isDirectory = (Boolean)in.readValue(Boolean.class.getClassLoader());
            try {
                CustomSshFile sshFile = new CustomSshFile(createFile(path));
                sshFile.setIsDirectory(isDirectory);
                return sshFile;
            } catch (IOException e) {
                CustomSshFile fallbackFile = new CustomSshFile(createFallbackFile(path));
                fallbackFile.setIsDirectory(isDirectory);
                return fallbackFile;
            }
        }

        public CustomSshFile[] newArray(int size) {
            return new CustomSshFile[size];
        }
    };

    public CustomSshFile(String path) throws IOException {
        file = createFile(path);
    }

    public CustomSshFile(RemoteResourceInfo file) {
        this.file = file;
    }

    private static RemoteResourceInfo createFallbackFile(String path) {
        // Blank input and "/" both map to the root, with empty attributes.
        if (StringUtils.isBlank(path) || "/".equals(path)) {
            return new RemoteResourceInfo(new PathComponents("/", "", "/"), FileAttributes.EMPTY);
        }

        // Traces: "/movies/a.mkv" gives parent "/movies" and name "a.mkv"; "/a.mkv" gives parent
        // "/" and name "a.mkv"; for "/movies/" the slash is the last character, so the whole path
        // becomes the name.
        int lastSlash = path.lastIndexOf('/');
        String parentPath = lastSlash > 0 ? path.substring(0, lastSlash) : "/";
        String name = lastSlash >= 0 && lastSlash < path.length() - 1
                ? path.substring(lastSlash + 1)
                : path;

        return new RemoteResourceInfo(new PathComponents(parentPath, name, "/"), FileAttributes.EMPTY);
    }

    private static RemoteResourceInfo createFile(String path) throws IOException {
        // A missing client is reported as DISCONNECTED before throwing, so callers see an
        // IOException instead of a NullPointerException.
        if (Constants.sftpClient == null) {
            SftpClientStateHolder.updateState(SftpClientState.DISCONNECTED);
            throw new IOException("SFTP client is not connected");
        }
        try {
            FileAttributes fileAttributes = Constants.sftpClient.stat(path);
            PathComponents pathComponents = Constants.sftpClient.getSFTPEngine().getPathHelper().getComponents(path);
            return new RemoteResourceInfo(pathComponents, fileAttributes);
        } catch (ArrayIndexOutOfBoundsException | TransportException e) {
            // sftp client is dead
            Constants.sftpClient = null;
            SftpClientStateHolder.updateState(SftpClientState.DISCONNECTED);
            throw e;
        }

    }

    /**
     * Asks the server, so a deleted file no longer counts as existing.
     */
    @Override
    public boolean exists() {
        return exists(getAbsolutePath());
    }

    @Override
    protected boolean exists(String path) {
        try {
            // statExistence returns null for a missing path; any exception, including from a
            // missing client, is reported as not existing.
            FileAttributes remoteResourceInfo = Constants.sftpClient.statExistence(path);
            return remoteResourceInfo != null;
        }catch (Exception e){
            return false;
        }
    }

    @Override
    public DownloadLocation getDownloadLocation() {
        return DownloadLocation.SFTP;
    }

    @Override
    public CustomFileType getType() {
        return CustomFileType.SFTP;
    }

    @Override
    public RemoteResourceInfo getFile() {
        return file;
    }

    @Override
    public List<CustomFile<RemoteResourceInfo>> listFiles(List<String> allowedParsers, String[] allowedExtensions) throws IOException {
        // Both filtered overloads delegate here and return the full listing.
        return listFiles();
    }

    @Override
    public List<CustomFile<RemoteResourceInfo>> listFiles(String[] allowedExtensions) throws IOException {
        return listFiles();
    }

    @Override
    public List<CustomFile<RemoteResourceInfo>> listFiles() throws IOException {
        List<CustomFile<RemoteResourceInfo>> files = new ArrayList<>();
        // Each listed entry keeps the attributes returned by ls, so wrapping them needs no further
        // stat calls.
        List<RemoteResourceInfo> resourceInfos = Constants.sftpClient.ls(file.getPath());
        for (RemoteResourceInfo resourceInfo : resourceInfos) {
            files.add(new CustomSshFile(resourceInfo));
        }
        return files;
    }

    @Override
    public boolean delete() throws IOException {
        // Returns true once rm returns; a failed removal surfaces as an IOException.
        Constants.sftpClient.rm(file.getPath());
        return true;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(file.getPath());
        // Written so that a fallback entry, whose attributes are empty, still reports the right
        // directory state after unparcelling.
        dest.writeValue(isDirectory());
    }

    @Override
    public String getAbsolutePath() {
        return file.getPath();
    }

    @Override
    public String getName() {
        return file.getName();
    }

    @Override
    public String getParent() {
        return file.getParent();
    }

    @Override
    public boolean isReadable() {
        return true;
    }

    @Override
    public Calendar getDateCreated() {
        Calendar result = Calendar.getInstance();
        // The SFTP mtime is in seconds, so it is multiplied by 1000; an mtime of 60 gives 60000
        // ms.
        result.setTimeInMillis(file.getAttributes().getMtime() * 1000L);
        return result;
    }

    @Override
    public boolean isDirectory() {
        // A flag set from a parcel wins over the stored attributes, which may be the empty
        // fallback ones.
        if (this.isDirectory != null) {
            return this.isDirectory;
        }
        return file.isDirectory();
    }

    @Override
    public CustomFile<RemoteResourceInfo> getParentFile() {
        try {
            // Needs a live stat of the parent path; any failure, including a disconnected client,
            // yields null.
            return new CustomSshFile(createFile(file.getParent()));
        } catch (Exception e) {
            return null;
        }
    }

    @Override
    public String createSubtitle(byte[] bytes, String lang, String idxFile) throws IOException {
        // FilenameUtils.getName keeps only the last path segment as the in-memory file's name,
        // while the upload goes to the full remote path, which is also returned.
        String subtitleFileName = getSubtitleFileName(idxFile, lang, 0);
        String name = FilenameUtils.getName(subtitleFileName);
        ByteArrayLocalFile byteArrayLocalFile = new ByteArrayLocalFile.Builder().fileData(bytes).name(name).build();
        Constants.sftpClient.put(byteArrayLocalFile, subtitleFileName);
        return subtitleFileName;
    }

    @Override
    public boolean hasSubtitle() {
        // Always reports false, without asking the server.
        return false;
    }
}
