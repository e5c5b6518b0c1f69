/*
 * Stands for a subtitle destination written through Android's MediaStore and known only by a file
 * name and an absolute path. createSubtitle gets an unused name from the base-class helper, strips
 * it to the file name and passes it to FileUtility.writeUsingMediaStore together with
 * absolutePath. Every other query returns a fixed answer: no children, no parent, not a directory,
 * not existing, and delete reports false. The two strings are parceled in the order CREATOR reads
 * them.
 */
package nl.weldatec.subtitle.downloader.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.File;
import java.io.IOException;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;

import nl.weldatec.subtitle.downloader.activities.MyApplication;
import nl.weldatec.subtitle.downloader.util.FileUtility;

import org.apache.commons.io.FilenameUtils;

public class CustomMediaStoreFile extends CustomFile<String> {

    private final String absolutePath;
    private final String fileName;

    public CustomMediaStoreFile(String fileName, String absolutePath) {
        this.fileName = fileName;
        this.absolutePath = absolutePath;
    }

    @Override
    public String createSubtitle(byte[] subtitle, String language, String torrentFileName) throws IOException {
        // The base-class helper checks collisions with java.io.File under the directory part of
        // absolutePath, e.g. /dir/name.nl.srt, before getName reduces it to name.nl.srt.
        final String subFileName = FilenameUtils.getName(getSubtitleFileName(torrentFileName, language, 0));
        return FileUtility.writeUsingMediaStore(MyApplication.Companion.getAppContext(), subFileName, subtitle, absolutePath, 0);
    }

    @Override
    public boolean delete() throws IOException {
        return false;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean exists() {
        // Stays false even after createSubtitle, because no state is kept about the written entry.
        return false;
    }

    @Override
    protected boolean exists(String s) {
        try {
            return new File(s).exists();
        } catch (Exception e) {
            return false;
        }
    }

    @Override
    public String getAbsolutePath() {
        return absolutePath;
    }

    @Override
    public Calendar getDateCreated() {
        // No creation date is known, so callers must handle null.
        return null;
    }

    @Override
    public DownloadLocation getDownloadLocation() {
        return DownloadLocation.LOCAL_DOCUMENT;
    }

    @Override
    public String getFile() {
        // The type parameter is String, so the wrapped "file" is the file name itself.
        return fileName;
    }

    @Override
    public String getName() {
        return fileName;
    }

    @Override
    public String getParent() {
        return null;
    }

    @Override
    public CustomFile<String> getParentFile() {
        return null;
    }

    @Override
    public CustomFileType getType() {
        return CustomFileType.LOCAL;
    }

    @Override
    public boolean hasSubtitle() {
        return false;
    }

    @Override
    public boolean isDirectory() {
        return false;
    }

    @Override
    public boolean isReadable() {
        return true;
    }

    @Override
    public List<CustomFile<String>> listFiles() throws IOException {
        return Collections.emptyList();
    }

    @Override
    public List<CustomFile<String>> listFiles(List<String> list, String[] exts) throws IOException {
        return Collections.emptyList();
    }

    @Override
    public List<CustomFile<String>> listFiles(String[] exts) throws IOException {
        return Collections.emptyList();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.fileName);
        dest.writeString(this.absolutePath);
    }

    public static final Parcelable.Creator<CustomMediaStoreFile> CREATOR = new Parcelable.Creator<CustomMediaStoreFile>() {
        public CustomMediaStoreFile createFromParcel(Parcel source) {
            // Arguments are evaluated left to right, so the first read yields the file name and
            // the second the absolute path, matching writeToParcel.
            return new CustomMediaStoreFile(source.readString(), source.readString());
        }

        public CustomMediaStoreFile[] newArray(int size) {
            return new CustomMediaStoreFile[size];
        }
    };



}
