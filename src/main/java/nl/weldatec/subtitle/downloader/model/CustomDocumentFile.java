/*
 * Represents one Storage Access Framework DocumentFile as a CustomFile leaf used as a subtitle
 * target. createSubtitle asks the base-class helper for a name unused on disk and keeps only its
 * file-name part. It then creates that file inside rootFile and writes the bytes through the app's
 * ContentResolver. Listing, subtitle and date queries return fixed empty answers, while exists and
 * delete act on rootFile itself. The three fields go into a Parcel in one order and CREATOR reads
 * them back in that order.
 */
package nl.weldatec.subtitle.downloader.model;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.documentfile.provider.DocumentFile;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;

import nl.weldatec.subtitle.downloader.activities.MyApplication;
import nl.weldatec.subtitle.downloader.util.FileUtility;
import nl.weldatec.subtitle.downloader.util.FirebaseUtility;
import nl.weldatec.subtitle.downloader.util.PrefUtils;

import org.apache.commons.io.FilenameUtils;

public class CustomDocumentFile extends CustomFile<DocumentFile> {

    /**
     * Supplied by the caller rather than derived from rootFile; getSubtitleFileName uses its
     * directory part as the prefix when it checks candidate names for collisions.
     */
    private final String absolutePath;
    private final String fileName;
    private final DocumentFile rootFile;

    public CustomDocumentFile(DocumentFile rootFile, String fileName, String absolutePath){
        this.rootFile = rootFile;
        this.fileName = fileName;
        this.absolutePath = absolutePath;
    }

    @Override
    public String createSubtitle(byte[] subtitle, String language, String torrentFileName) throws IOException {
        // getSubtitleFileName returns a full path such as /dir/name.nl.srt, and getName reduces it
        // to name.nl.srt because createFile expects a display name inside rootFile.
        final String subFileName = FilenameUtils.getName(getSubtitleFileName(torrentFileName, language, 0));
        DocumentFile subFile = rootFile.createFile("image", subFileName);
        if (subFile != null) {
            // try-with-resources closes the stream right after the write, before the path is built
            // and returned.
            try (OutputStream stream = MyApplication.Companion.getAppContext().getContentResolver().openOutputStream(subFile.getUri())) {
                stream.write(subtitle);
            }
            // The result joins the path FileUtility resolves for the new URI with the created
            // file's name.
            return FileUtility.getPath(subFile.getUri(), MyApplication.Companion.getAppContext()) + "/" + subFile.getName();
        }
        // todo deal with this exception better
        FirebaseUtility.logMessage("Could not create srt file using document file, subFileName: " + subFileName + ", rootFile: " + rootFile.getUri() + ", can write: " + rootFile.canWrite(), "CustomDocumentFile");
        PrefUtils instance = PrefUtils.getInstance();
        FirebaseUtility.logMessage("Download location: " + instance.getDownloadLocation(), "CustomDocumentFile");
        FirebaseUtility.logMessage("Download type: " + instance.getDownloadLocationType(), "CustomDocumentFile");
        // Reached only when createFile returned null: after the context is logged, this exception
        // is recorded and thrown, so callers get an exception instead of a path.
        IllegalStateException exception = new IllegalStateException("Could not create subtitle file, please try another download location in the Home screen.");
        FirebaseUtility.logError(exception, "Srt file created through doc file is null", "CustomDocumentFile");
        throw exception;
    }

    @Override
    public boolean delete() throws IOException {
        return rootFile.delete();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean exists() {
        return rootFile.exists();
    }

    @Override
    protected boolean exists(String s) {
        try {
            return new File(s).exists();
        }catch (Exception e){
            return false;
        }
    }

    @Override
    public String getAbsolutePath() {
        return absolutePath;
    }

    @Override
    public Calendar getDateCreated() {
        // No creation date is known for a document file, so callers must handle null.
        return null;
    }

    @Override
    public DownloadLocation getDownloadLocation() {
        return DownloadLocation.LOCAL_DOCUMENT;
    }

    @Override
    public DocumentFile getFile() {
        return rootFile;
    }

    @Override
    public String getName() {
        return this.fileName;
    }

    @Override
    public String getParent() {
        // Returns the parent's display name rather than a path, and null at the root of a tree.
        if (rootFile.getParentFile() != null) {
            return rootFile.getParentFile().getName();
        }
        return null;
    }

    @Override
    public CustomFile<DocumentFile> getParentFile() {
        DocumentFile parentFile = rootFile.getParentFile();
        if(parentFile != null){
            // The parent's absolute path is resolved from its URI with FileUtility, so the new
            // wrapper carries a path just as a caller-built one does.
            return new CustomDocumentFile(parentFile, parentFile.getName(), FileUtility.getPath(parentFile.getUri(),MyApplication.Companion.getAppContext()));
        }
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
        // Reported as a plain file, so compareTo places it after every directory.
        return false;
    }

    @Override
    public boolean isReadable() {
        return true;
    }

    @Override
    public List<CustomFile<DocumentFile>> listFiles() throws IOException {
        return Collections.emptyList();
    }

    @Override
    public List<CustomFile<DocumentFile>> listFiles(List<String> list, String[] exts) throws IOException {
        return Collections.emptyList();
    }

    @Override
    public List<CustomFile<DocumentFile>> listFiles(String[] exts) throws IOException {
        return Collections.emptyList();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order here (URI string, file name, absolute path) must match the read order in
        // CREATOR.
        dest.writeString(this.rootFile.getUri().toString());
        dest.writeString(this.fileName);
        dest.writeString(this.absolutePath);
    }

    public static final Parcelable.Creator<CustomDocumentFile> CREATOR = new Parcelable.Creator<CustomDocumentFile>() {
        public CustomDocumentFile createFromParcel(Parcel source) {
            // Java evaluates arguments left to right, so the three readString calls get the URI,
            // name and path in write order; the DocumentFile is rebuilt from the URI as a tree
            // URI.
            return new CustomDocumentFile(DocumentFile.fromTreeUri(MyApplication.Companion.getAppContext(), Uri.parse(source.readString())), source.readString(), source.readString());
        }

        public CustomDocumentFile[] newArray(int size) {
            return new CustomDocumentFile[size];
        }
    };



}
