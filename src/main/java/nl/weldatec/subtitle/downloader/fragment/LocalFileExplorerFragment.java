/*
 * Adds local-file behaviour to the file explorer: paths become CustomLocalFile objects and the
 * download location is LOCAL. Back navigation walks up parent folders until it reaches the default
 * directory. Both search entry points first turn files into targets with
 * FileUtility.createCustomFile. If any conversion yields null, the user is asked to set a download
 * location and no search starts.
 */
package nl.weldatec.subtitle.downloader.fragment;

import android.widget.Toast;

import com.google.common.base.Optional;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import nl.weldatec.subtitle.downloader.activities.FileExplorerActivity;
import nl.weldatec.subtitle.downloader.model.CustomFile;
import nl.weldatec.subtitle.downloader.model.CustomLocalFile;
import nl.weldatec.subtitle.downloader.model.DownloadLocation;
import nl.weldatec.subtitle.downloader.model.Event;
import nl.weldatec.subtitle.downloader.util.FileUtility;

import org.apache.commons.lang.StringUtils;

public abstract class LocalFileExplorerFragment extends FileExplorerFragment {

    @Override
    protected CustomFile createFile(String pathname) {
        return new CustomLocalFile(new File(pathname));
    }

    /**
     * Always shows the toast. The document picker opens only when the host is a
     * FileExplorerActivity; other hosts get the toast alone.
     */
    private void setDownloadLocation() {
        Toast.makeText(getActivity(), "Please set the download location", Toast.LENGTH_LONG).show();
        if (getActivity() instanceof FileExplorerActivity) {
            ((FileExplorerActivity) getActivity()).launchDownloadLocationDocumentPicker();
        }
    }

    @Override
    protected DownloadLocation getCurrentDownloadLocation() {
        return DownloadLocation.LOCAL;
    }

    @Override
    protected void goBack(boolean showPrompt) {
        // With no current folder there is nothing to go up from, so the activity closes.
        if (currentDir == null) {
            if (getActivity() != null) {
                getActivity().finish();
            }
            return;
        }
        String curDirAbsolutePath = currentDir.getAbsolutePath();
        String baseDir = defaultDirectory(getActivity());
        // Closes when either path is blank. When showPrompt is set, it also closes if the current
        // path equals the default or is shorter than it. Example: with default /storage/emulated/0
        // and current /storage, a prompted back closes; without showPrompt it keeps climbing to
        // the parent.
        if (StringUtils.isBlank(curDirAbsolutePath) || StringUtils.isBlank(baseDir) || (showPrompt && (curDirAbsolutePath.equals(baseDir) || curDirAbsolutePath.length() < baseDir.length()))) {
            if (getActivity() != null) {
                getActivity().finish();
            }
        } else {
            CustomFile newDir = this.currentDir.getParentFile();
            // A missing or non-existent parent leaves the view where it is.
            if (newDir != null && newDir.exists()) {
                goToDirectory(newDir);
            }
        }
    }

    @Override
    public void notify(Event event, Object... params) {
        if (event == Event.FOLDER_SELECTED) {
            // The selected folder arrives as a path string in the first parameter.
            refresh(new CustomLocalFile((String) params[0]));
        } else {
            super.notify(event, params);
        }
    }

    /**
     * The bulk search converts every file to a writable target too. Converting a file twice gives
     * the same target, so the single-file path below may pass through here as well.
     */
    @Override
    protected void openSearch(List<CustomFile> customFiles, String query) {
        List<CustomFile> targets = new ArrayList<>();
        for (CustomFile file : customFiles) {
            CustomFile target = FileUtility.createCustomFile(file, getActivity());
            // One failed conversion aborts the whole batch, so a search never runs on a partial
            // list.
            if (target == null) {
                setDownloadLocation();
                return;
            }
            targets.add(target);
        }
        super.openSearch(targets, query);
    }

    @Override
    protected void openSearch(CustomFile currentDir, Optional<String> baseDir) {
        CustomFile customFile = FileUtility.createCustomFile(currentDir, this.getActivity());
        if (customFile == null) {
            setDownloadLocation();
        } else {
            super.openSearch(customFile, baseDir);
        }
    }
}
