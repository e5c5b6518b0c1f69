/*
 * Explorer page for secondary storage: it starts at the stored external base path, or at
 * FolderUtility's secondary storage directory when none is stored, and saves home and favorite
 * folders to external-only preferences. On a SELECTED_FRAGMENT event it may first open the SD card
 * selection dialog, then leaves the listing to the shared base class.
 */
package nl.weldatec.subtitle.downloader.fragment;

import android.content.Context;
import android.net.Uri;

import java.io.File;

import nl.weldatec.subtitle.downloader.model.CustomFile;
import nl.weldatec.subtitle.downloader.model.Event;
import nl.weldatec.subtitle.downloader.util.FileUtility;
import nl.weldatec.subtitle.downloader.util.FolderUtility;

public class ExternalFileExplorerFragment extends Hilt_ExternalFileExplorerFragment {
    /**
     * Arguments go through createArgs, so onCreate reads both flags back.
     */
    public static ExternalFileExplorerFragment newInstance(boolean readyOnlyMode, boolean setDownloadLocation) {
        ExternalFileExplorerFragment fragment = new ExternalFileExplorerFragment();
        fragment.setArguments(createArgs(readyOnlyMode, setDownloadLocation));
        return fragment;
    }

    private void checkSdCardPermissions(){
        if(getActivity() == null || getActivity().isFinishing()){
            return;
        }
        FolderUtility.showSelectExternalSdCardDialog(getActivity());
    }

    private boolean shouldAskPermissions(){
        // No dialog once the permission limit is reached; otherwise it asks when no SD card root
        // URI is stored or when that URI's resolved path no longer exists.
        if (prefUtils.reachedLimitSdCardPermission()) {
            return false;
        }
        if(!sharedPrefs.sdCardRootUri().exists()){
            return true;
        }
        File file = new File(FileUtility.getPath(Uri.parse(sharedPrefs.sdCardRootUri().get()), getContext()));
        return !file.exists();
    }

    @Override
    protected String baseDirectory() {
        return sharedPrefs.externalBasepath().getOr(defaultDirectory(getActivity()));
    }

    @Override
    protected String defaultDirectory(Context context) {
        return FolderUtility.getSecondaryStorage(context);
    }

    @Override
    protected String getOrigin() {
        return "ExternalFileExplorer";
    }

    @Override
    public void notify(Event event, Object... params) {
        // The dialog opens before super.notify, so the listing for the selection still starts.
        if(event == Event.SELECTED_FRAGMENT && shouldAskPermissions()){
            checkSdCardPermissions();
        }
        super.notify(event, params);
    }

    @Override
    protected void onItemClickedResult(CustomFile customFile, boolean isDirectory) {
        super.onItemClickedResult(customFile, isDirectory);
    }

    @Override
    protected void saveFavoriteFolder(CustomFile file) {
        prefUtils.addExternalFolder(file.getAbsolutePath());
        notifyActivity(Event.EXTERNAL_FOLDER_ADD);
    }
    @Override
    protected void saveHomeFolder(CustomFile file) {
        sharedPrefs.externalBasepath().put(file.getAbsolutePath());
    }
}
