/*
 * Wraps a jcifs SmbFile as a CustomFile so that entries on a network share can be listed, checked,
 * deleted, parcelled and given subtitle files. Each file operation goes through the wrapped
 * SmbFile. Each new SmbFile made here, for children, parents and subtitle targets, is built from
 * the shared SingletonContext combined with this object's authenticator, so one set of credentials
 * follows a whole browsing tree. The same authenticator lets the object cross Android parcels: the
 * URL, username and password are written out, then fed back to the string constructor.
 */
package nl.weldatec.subtitle.downloader.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.IOException;
import java.net.MalformedURLException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import jcifs.CIFSContext;
import jcifs.smb.NtlmPasswordAuthenticator;
import jcifs.smb.SmbException;
import jcifs.smb.SmbFile;
import jcifs.smb.SmbFileOutputStream;

import nl.weldatec.subtitle.downloader.service.SingletonContext;

import org.apache.commons.lang.StringUtils;

public class CustomSmbFile extends CustomFile<SmbFile> {
    private SmbFile file;
    private NtlmPasswordAuthenticator auth;
    /**
     * Shared base context; withCredentials derives a per-file context from it, so connection
     * settings stay common while credentials vary per object.
     */
    private CIFSContext base = SingletonContext.getInstance();
    /**
     * Reads the three strings in the order writeToParcel writes them: path, username, password. A
     * MalformedURLException cannot be thrown from here, so it is rethrown unchecked.
     */
    public static final Parcelable.Creator<CustomSmbFile> CREATOR = new Parcelable.Creator<CustomSmbFile>() {
        public CustomSmbFile createFromParcel(Parcel in) {
            try {
                return new CustomSmbFile(in.readString(), in.readString(), in.readString());
            } catch (MalformedURLException e) {
                throw new RuntimeException(e);
            }
        }

        public CustomSmbFile[] newArray(int size) {
            return new CustomSmbFile[size];
        }
    };

    public CustomSmbFile(String url, String username, String password) throws MalformedURLException {
        // Guest access is chosen only when both username and password are empty or null. For
        // example, username "" with password "x" still builds a named NTLM authenticator.
        this(url, (StringUtils.isEmpty(username) && StringUtils.isEmpty(password)) ? new NtlmPasswordAuthenticator(NtlmPasswordAuthenticator.AuthenticationType.GUEST) : new NtlmPasswordAuthenticator(username, password));
    }

    public CustomSmbFile(String url, NtlmPasswordAuthenticator auth) throws MalformedURLException {
        this.file = new SmbFile(url, base.withCredentials(auth));
        this.auth = auth;
    }

    public CustomSmbFile(SmbFile file, NtlmPasswordAuthenticator auth) {
        this.file = file;
        this.auth = auth;
    }

    /**
     * Children get this object's authenticator, so a listed entry can be listed, deleted or
     * written to without asking for credentials again.
     */
    private List<CustomFile<SmbFile>> convertSmbFileToCustomFile(SmbFile[] smbFiles) {
        List<CustomFile<SmbFile>> files = new ArrayList<>();
        for (SmbFile smbFile : smbFiles) {
            files.add(new CustomSmbFile(smbFile, auth));
        }
        return files;
    }

    @Override
    public boolean exists() {
        try {
            // A null file or a server error both count as not existing, so callers get a plain
            // false instead of an exception.
            return file != null && file.exists();
        } catch (SmbException e) {
            return false;
        }
    }

    @Override
    protected boolean exists(String path) {
        try {
            // Builds a throwaway wrapper with the same credentials; a malformed URL or any other
            // failure also yields false.
            return new CustomSmbFile(path, auth).exists();
        } catch (Exception e) {
            return false;
        }
    }

    @Override
    public DownloadLocation getDownloadLocation() {
        return DownloadLocation.SMB;
    }

    @Override
    public CustomFileType getType() {
        return CustomFileType.SMB;
    }

    @Override
    public SmbFile getFile() {
        return file;
    }

    @Override
    public List<CustomFile<SmbFile>> listFiles(List<String> allowedParsers, String[] allowedExtensions) throws IOException {
        // Returns every child entry the share reports, wrapped with the shared credentials.
        return convertSmbFileToCustomFile(file.listFiles());
    }

    @Override
    public List<CustomFile<SmbFile>> listFiles(String[] allowedExtensions) throws SmbException {
        return convertSmbFileToCustomFile(file.listFiles());
    }

    @Override
    public List<CustomFile<SmbFile>> listFiles() throws SmbException {
        return convertSmbFileToCustomFile(file.listFiles());
    }

    @Override
    public boolean delete() throws SmbException {
        // Returns true once delete returns; a failed delete throws SmbException instead of
        // returning false.
        file.delete();
        return true;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order here must match createFromParcel, which reads path, username, then password.
        dest.writeString(file.getPath());
        dest.writeString(getAuth().getUsername());
        dest.writeString(getAuth().getPassword());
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
        // Filled from the last-modified time, since that is the timestamp read from the SmbFile.
        result.setTimeInMillis(file.getLastModified());
        return result;
    }

    @Override
    public boolean isDirectory() {
        // A value already set on the instance takes priority over a round trip to the server;
        // errors are printed and treated as not a directory.
        if (this.isDirectory != null) {
            return this.isDirectory;
        }
        try {
            return file.isDirectory();
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    @Override
    public CustomSmbFile getParentFile() {
        try {
            // The parent URL is reopened with the same authenticator; a malformed parent URL
            // yields null.
            return new CustomSmbFile(file.getParent(), auth);
        } catch (MalformedURLException e) {
            return null;
        }
    }

    public NtlmPasswordAuthenticator getAuth() {
        return auth;
    }

    @Override
    public String createSubtitle(byte[] bytes, String lang, String idxFile) throws IOException {
        String path = getSubtitleFileName(idxFile, lang, 0);
        SmbFile subFile = new SmbFile(path, base.withCredentials(auth));
        // try-with-resources closes the stream even if the write fails, and the IOException still
        // reaches the caller; the full SMB path of the written file is returned.
        try (SmbFileOutputStream smbFileOutputStream = new SmbFileOutputStream(subFile)) {
            smbFileOutputStream.write(bytes);
        }
        return subFile.getPath();
    }

    @Override
    public boolean hasSubtitle() {
        String path = file.getPath();
        String subtitlePath = path.substring(0, path.lastIndexOf(".") + 1) + "srt";
        try {
            return new SmbFile(subtitlePath, base.withCredentials(auth)).exists();
        } catch (SmbException | MalformedURLException e) {
            return false;
        }
    }
}
