/*
 * Browses device storage. The start folder is the saved internal base path, or the external
 * storage root when none is stored. Favourite and home folders are saved to preferences.
 */
package nl.weldatec.subtitle.downloader.fragment;

import android.content.Context;
import android.os.Environment;

import nl.weldatec.subtitle.downloader.model.CustomFile;
import nl.weldatec.subtitle.downloader.model.Event;

public class InternalFileExplorerFragment extends Hilt_InternalFileExplorerFragment {

    public static InternalFileExplorerFragment newInstance(boolean reloadMedia, boolean allowRefreshIfOnSameFolder) {
        InternalFileExplorerFragment fragment = new InternalFileExplorerFragment();
        fragment.setArguments(createArgs(reloadMedia, allowRefreshIfOnSameFolder));
        return fragment;
    }

    @Override
    protected String baseDirectory() {
        // getOr falls back to defaultDirectory when no internal base path is stored. Java
        // evaluates that default argument on every call, even when a stored path is used.
        return sharedPrefs.internalBasepath().getOr(defaultDirectory(getActivity()));
    }

    @Override
    protected String defaultDirectory(Context context) {
        return Environment.getExternalStorageDirectory().getAbsolutePath();
    }

    @Override
    protected String getOrigin() {
        return "InternalFileExplorer";
    }

    @Override
    protected void saveFavoriteFolder(CustomFile file) {
        prefUtils.addInternalFolder(file.getAbsolutePath());
        // After saving, the activity is told with INTERNAL_FOLDER_ADD. saveHomeFolder sends no
        // such event.
        this.notifyActivity(Event.INTERNAL_FOLDER_ADD);
    }

    @Override
    protected void saveHomeFolder(CustomFile file) {
        this.sharedPrefs.internalBasepath().put(file.getAbsolutePath());
    }
}
