/*
 * Browses files on an SFTP server through the shared network file explorer, building each entry as
 * a CustomSshFile. The global Constants.sftpClient links the parts. notify asks prefUtils to set
 * the client up when a refresh or tab selection finds it missing. The view watches
 * SftpClientStateHolder and reloads files once the client reports READY. A folder chosen elsewhere
 * is opened through setSelectedFolder only while the client exists.
 */
package nl.weldatec.subtitle.downloader.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.google.android.material.snackbar.Snackbar;

import dagger.hilt.android.AndroidEntryPoint;
import nl.weldatec.subtitle.downloader.model.CustomFile;
import nl.weldatec.subtitle.downloader.model.CustomSshFile;
import nl.weldatec.subtitle.downloader.model.DownloadLocation;
import nl.weldatec.subtitle.downloader.model.Event;
import nl.weldatec.subtitle.downloader.service.SftpClientState;
import nl.weldatec.subtitle.downloader.service.SftpClientStateHolder;
import nl.weldatec.subtitle.downloader.util.Constants;
import nl.weldatec.subtitle.downloader.util.FirebaseUtility;
import nl.weldatec.subtitle.downloader.util.LifecycleTaskRunner;
import nl.weldatec.subtitle.downloader.util.PrefUtils;

@AndroidEntryPoint(NetworkFileExplorerFragment.class)
public class SftpFileExplorerFragment extends Hilt_SftpFileExplorerFragment {

    public static SftpFileExplorerFragment newInstance(boolean showHomeEnabled, boolean showFavoriteEnabled) {
        SftpFileExplorerFragment fragment = new SftpFileExplorerFragment();
        fragment.setArguments(FileExplorerFragment.createArgs(showHomeEnabled, showFavoriteEnabled));
        return fragment;
    }

    @Override
    protected String getOrigin() {
        return "SftpFileExplorer";
    }

    @Override
    protected CustomFile createFile(String path) {
        // On any exception the user sees a long snackbar, the failure is logged to Firebase as
        // both a message and an error, and null is returned, so callers must handle a null file.
        try {
            return new CustomSshFile(path);
        } catch (Exception e) {
            showSnackbar("Error while trying to access your SFTP files, " + e.getMessage(), Snackbar.LENGTH_LONG);
            FirebaseUtility.logMessage("Error while trying to access your SFTP files", "SftpFileExplorerFragment");
            FirebaseUtility.logError(e, "", "SftpFileExplorerFragment");
            return null;
        }
    }

    @Override
    public boolean isKnownDirectory(String current, Context context) {
        return PrefUtils.getInstance().getDownloadLocationType() == DownloadLocation.SFTP;
    }

    @Override
    protected DownloadLocation getCurrentDownloadLocation() {
        return DownloadLocation.SFTP;
    }

    @Override
    public void notify(Event event, Object... payload) {
        // A folder pick is handled here and never passed to the base class; payload[0] must be
        // present and must be the path string, because setSelectedFolder casts it.
        if (event == Event.FOLDER_SELECTED) {
            setSelectedFolder(payload[0]);
            return;
        } else if ((event == Event.REFRESH || event == Event.SELECTED_FRAGMENT || event == Event.SELECTED_FRAGMENT_INITED)
                && Constants.sftpClient == null) {
            // Only these three events trigger client setup, and only when no client exists yet;
            // the event is still forwarded to super afterwards.
            prefUtils.initSftpClient();
        }
        super.notify(event, payload);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Observe SFTP client state changes
        SftpClientStateHolder.observeState(getViewLifecycleOwner(), state -> {
            if (state == SftpClientState.READY) {
                // When SFTP client is ready, retrieve files
                retrieveFiles();
            }
        });
    }

    // Names the AndroidAnnotations subclass SftpFileExplorerFragment_ uses for the FAB spinner.
    protected void showProgressDialog() {
        showRefreshFabLoading();
    }

    /**
     * Paired with showProgressDialog, both calls are routed to the refresh button's spinner.
     */
    protected void hideProgressDialog() {
        hideRefreshFabLoading();
    }

    void setSelectedFolder(Object path) {
        // The file is built inside the task and the result handler refreshes only on a non-null
        // file, so a missing client and a createFile failure both leave the listing as it was.
        LifecycleTaskRunner.launch(getViewLifecycleOwner(), () -> {
            if (Constants.sftpClient != null) {
                return createFile((String) path);
            } else {
                return null;
            }
        }, file -> {
            if (file != null) {
                refresh(file);
            }
        });
    }
}
