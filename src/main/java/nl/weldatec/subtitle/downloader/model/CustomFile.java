/*
 * Shared file model for local, document and media-store backends: listing, existence, parents,
 * deletion and subtitle writing behind one API. Subclasses supply exists(String), which
 * getSubtitleFileName uses to pick an unused .srt path beside getAbsolutePath(). compareTo orders
 * directories before files and then by name ignoring case, and the class is Serializable and
 * Parcelable so instances can be passed between components.
 */
package nl.weldatec.subtitle.downloader.model;

import android.os.Parcelable;

import com.google.common.base.Strings;

import java.io.IOException;
import java.io.Serializable;
import java.util.Calendar;
import java.util.List;

import org.apache.commons.io.FilenameUtils;
import org.apache.commons.lang.StringUtils;

public abstract class CustomFile<T> implements Comparable<CustomFile>, Serializable, Parcelable {
    /**
     * Regex class whose characters (colon, greater-than, apostrophe) are replaced by spaces in
     * subtitle names.
     */
    private static final String RESERVED_CHARS="[:>']";

    /**
     * Boxed so that null can mean the directory state is not known yet, which isDirectoryIsSet
     * reports.
     */
    protected Boolean isDirectory;

    public boolean isDirectoryIsSet() {
        return isDirectory != null;
    }

    public void setIsDirectory(boolean isDirectory) {
        this.isDirectory = isDirectory;
    }

    /**
     * Tests a candidate subtitle path; true makes getSubtitleFileName move on to the next name.
     */
    protected abstract boolean exists(String filePath);

    public abstract boolean isReadable();

    public abstract String getName();

    public abstract List<CustomFile<T>> listFiles() throws IOException;

    public abstract List<CustomFile<T>> listFiles(List<String> subtitleExtensions, String[] tvExtensions) throws IOException;

    public abstract String getParent();

    public abstract String createSubtitle(byte[] file, String languageCode, String subtitleFileName) throws IOException;

    public abstract boolean isDirectory();

    public abstract boolean exists();

    public abstract String getAbsolutePath();

    public abstract List<CustomFile<T>> listFiles(String[] exts) throws IOException;

    public abstract boolean delete() throws IOException;

    public abstract CustomFileType getType();

    public abstract CustomFile<T> getParentFile();

    public abstract Calendar getDateCreated();

    public abstract DownloadLocation getDownloadLocation();

    public abstract boolean hasSubtitle();

    public abstract T getFile();

    public int compareTo(CustomFile other){
        if(other == null){
            return -1;
        }
        // Example: directory "b" against file "A" gives -1, so directories come first whatever
        // their names; files "Movie" and "apple" are compared as "movie" and "apple", so apple
        // comes first.
        if(this.isDirectory()) {
            if (other.isDirectory()) {
                return this.getName().toLowerCase().compareTo(other.getName().toLowerCase());
            } else {
                return -1;
            }
        }else {
            if (other.isDirectory()) {
                return 1;
            } else {
                return this.getName().toLowerCase().compareTo(other.getName().toLowerCase());
            }
        }
    }

    /**
     * @param torrentFilePath name of the torrent file, for example torrentName
     * @param languageCode language code, for example nl
     * @param iteration number of extra dots added to make the name unique
     * @return full path of the subtitle file, for example /home/user/torrentName.nl.srt
     */
    protected String getSubtitleFileName(String torrentFilePath, String languageCode, int iteration) {
        // replace reserved characters by a space
        String newFileName = torrentFilePath.replaceAll(RESERVED_CHARS, " ");
        // The directory is FilenameUtils.getFullPath of getAbsolutePath, e.g. /home/user/ for
        // /home/user/movie.mkv, and the cleaned name is cut to its first 130 characters.
        StringBuilder path = new StringBuilder(FilenameUtils.getFullPath(getAbsolutePath()) + StringUtils.left(newFileName, 130));
        // A blank language code adds no language part, giving name.srt.
        if(StringUtils.isNotBlank(languageCode)) {
            path.append(".");
            path.append(languageCode);
        }
        // Each iteration adds one dot before the extension: if /dir/name.nl.srt exists, iteration
        // 1 tries /dir/name.nl..srt, then /dir/name.nl...srt, until exists reports false.
        path.append(Strings.repeat(".", iteration));
        path.append(".srt");
        if(exists(path.toString())){
            return getSubtitleFileName(torrentFilePath, languageCode, iteration + 1);
        }
        return path.toString();
    }
}
