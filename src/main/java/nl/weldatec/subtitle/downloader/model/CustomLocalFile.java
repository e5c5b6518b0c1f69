/*
 * Wraps a java.io.File as a CustomFile and passes most queries straight to it. Each listFiles
 * overload goes through convertFileToCustomFile, which wraps every child entry. createSubtitle
 * picks an unused name with the base-class helper. When this file lies under secondary storage it
 * writes through a DocumentFile and the ContentResolver, and otherwise through
 * FileUtility.writeByteArrayToFile. hasSubtitle scans the parent folder for .srt files named after
 * this file, and only the absolute path goes into a Parcel.
 */
package nl.weldatec.subtitle.downloader.model;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.documentfile.provider.DocumentFile;

import com.google.common.io.PatternFilenameFilter;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.regex.Pattern;

import nl.weldatec.subtitle.downloader.activities.MyApplication;
import nl.weldatec.subtitle.downloader.util.FileUtility;
import nl.weldatec.subtitle.downloader.util.FirebaseUtility;
import nl.weldatec.subtitle.downloader.util.FolderUtility;

import org.apache.commons.io.FilenameUtils;
import org.apache.commons.lang.StringUtils;

public class CustomLocalFile extends CustomFile<File> {

    private File file;

    public CustomLocalFile(File file) {
        this.file = file;
    }

    public CustomLocalFile(String absolutePath) {
        this.file = new File(absolutePath);
    }

    public List<CustomFile<File>> convertFileToCustomFile(File[] fileArr) {
        // File.listFiles returns null when the path is not a directory or cannot be read, and that
        // case yields an empty list.
        if (fileArr != null) {
            List<CustomFile<File>> localFiles = new ArrayList<>();
            for (File f : fileArr) {
                localFiles.add(new CustomLocalFile(f));
            }
            return localFiles;
        }
        return new ArrayList<>();
    }

    @Override
    public List<CustomFile<File>> listFiles(List<String> list, String[] strings) {
        return convertFileToCustomFile(file.listFiles());
    }

    @Override
    public List<CustomFile<File>> listFiles() {
        return convertFileToCustomFile(file.listFiles());
    }

    @Override
    public String createSubtitle(byte[] file, String languageCode, String subtitleFileName) throws IOException {
        // Inside this method the name file means the subtitle bytes, so the wrapped File is
        // reached as this.file.
        String subtitleFilePath = getSubtitleFileName(subtitleFileName, languageCode,0);
        // The document branch is taken only when the secondary-storage path is non-blank and
        // appears in this file's absolute path; a blank value sends the write to the else branch.
        if(StringUtils.isNotBlank(FolderUtility.getSecondaryStorage(MyApplication.Companion.getAppContext())) && this.file.getAbsolutePath().contains(FolderUtility.getSecondaryStorage(MyApplication.Companion.getAppContext()))){
            DocumentFile documentFile = FileUtility.getDocumentFile(new File(subtitleFilePath), MyApplication.Companion.getAppContext());
            // A null DocumentFile is logged and handled by a plain file write instead.
            if(documentFile == null){
                // should not happen
                FirebaseUtility.logMessage("Document file could not be determined: " + subtitleFilePath, "CustomLocalFile");
                return FileUtility.writeByteArrayToFile(new File(subtitleFilePath), file, MyApplication.Companion.getAppContext());
            }else {
                try (OutputStream stream = MyApplication.Companion.getAppContext().getContentResolver().openOutputStream(documentFile.getUri())) {
                    stream.write(file);
                }
                // Returns the path chosen by getSubtitleFileName, not one read back from the
                // DocumentFile.
                return subtitleFilePath;
            }
        }else {
            FirebaseUtility.logMessage("Trying to write file using byte array with kitkat", "CustomLocalFile");
            return FileUtility.writeByteArrayToFile(new File(subtitleFilePath), file, MyApplication.Companion.getAppContext());
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean isDirectory() {
        return file.isDirectory();
    }

    @Override
    public boolean isDirectoryIsSet() {
        // The directory state is read from the File each time, so it counts as known in every
        // case.
        return true;
    }

    @Override
    public boolean exists() {
        // The null check covers a wrapper built from a root's missing parent.
        return file != null && file.exists();
    }

    @Override
    public String getAbsolutePath() {
        return file.getAbsolutePath();
    }

    @Override
    public List<CustomFile<File>> listFiles(String[] exts) {
        return convertFileToCustomFile(file.listFiles());
    }

    @Override
    public boolean delete() {
        return file.delete();
    }

    @Override
    public CustomFileType getType() {
        return CustomFileType.LOCAL;
    }

    @Override
    public CustomFile<File> getParentFile() {
        // For a root path File.getParentFile returns null, so the wrapper holds null and its
        // exists() returns false.
        return new CustomLocalFile(file.getParentFile());
    }

    @Override
    public Calendar getDateCreated() {
        Calendar cal = Calendar.getInstance();
        // Uses the last-modified time; File.lastModified gives 0 for a missing file, which yields
        // the epoch.
        cal.setTimeInMillis(this.file.lastModified());
        return cal;
    }

    @Override
    public DownloadLocation getDownloadLocation() {
        return DownloadLocation.LOCAL;
    }

    @Override
    public boolean hasSubtitle() {
        if(file.getParentFile() == null){
            return false;
        }
        try {
            // find subtitle
            File[] files = file.getParentFile().listFiles(new PatternFilenameFilter(Pattern.quote(FilenameUtils.getBaseName(file.getName())) + "([\\.\\w]+)?\\.srt"));
            return files != null && files.length > 0;
        } catch (Exception e) {
            // Any failure while listing is logged and counts as no subtitle.
            FirebaseUtility.logError(e, "", "CustomLocalFile");
        }
        return false;
    }

    @Override
    public File getFile() {
        return this.file;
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
    public boolean isReadable() {
        return file.canRead();
    }

    @Override
    public String getName() {
        return file.getName();
    }

    @Override
    public String getParent() {
        return this.file.getParent();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Only the absolute path is parceled, and CREATOR rebuilds the File from that single
        // string.
        dest.writeString(this.file.getAbsolutePath());
    }

    public static final Parcelable.Creator<CustomLocalFile> CREATOR = new Parcelable.Creator<CustomLocalFile>() {
        public CustomLocalFile createFromParcel(Parcel source) {
            return new CustomLocalFile(source.readString());
        }

        public CustomLocalFile[] newArray(int size) {
            return new CustomLocalFile[size];
        }
    };


}
