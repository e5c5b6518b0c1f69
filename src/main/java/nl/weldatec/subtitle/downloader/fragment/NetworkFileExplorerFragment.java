/*
 * Browses an SMB network share. Paths become CustomSmbFile objects built with the stored username
 * and password, and the start folder comes from the network base path or the formatted hostname.
 * The parent lookup and the base folder opening run through LifecycleTaskRunner, tied to the view
 * lifecycle. Their callbacks either navigate or show a snackbar. The refreshing flag marks a
 * back-navigation lookup in flight, and favourite and home folders are saved through PrefUtils.
 */
package nl.weldatec.subtitle.downloader.fragment;

import android.content.Context;

import com.google.android.material.snackbar.Snackbar;

import java.net.MalformedURLException;

import nl.weldatec.subtitle.downloader.model.CustomFile;
import nl.weldatec.subtitle.downloader.model.CustomSmbFile;
import nl.weldatec.subtitle.downloader.model.DownloadLocation;
import nl.weldatec.subtitle.downloader.model.Event;
import nl.weldatec.subtitle.downloader.util.LifecycleTaskRunner;
import nl.weldatec.subtitle.downloader.util.PrefUtils;

import org.apache.commons.lang.StringUtils;

public class NetworkFileExplorerFragment extends Hilt_NetworkFileExplorerFragment {

    /**
     * Set when goBack starts a parent lookup and cleared in both its result and error callbacks.
     * If goBack runs again while it is set, the activity is finished.
     */
    private boolean refreshing;

    public static NetworkFileExplorerFragment newInstance(boolean reloadMedia, boolean allowRefreshIfOnSameFolder) {
        NetworkFileExplorerFragment fragment = new NetworkFileExplorerFragment();
        fragment.setArguments(createArgs(reloadMedia, allowRefreshIfOnSameFolder));
        return fragment;
    }

    @Override
    protected String baseDirectory() {
        // With no hostname the base is an empty string. Otherwise a saved network base path takes
        // priority over the bare formatted hostname.
        if (StringUtils.isEmpty(prefUtils.getHostname())) {
            return "";
        } else if (StringUtils.isNotEmpty(prefUtils.getNetworkBasepath())) {
            return prefUtils.getNetworkBasepath();
        }
        return prefUtils.getFormattedHostname();
    }

    @Override
    protected CustomFile createFile(String pathname) {
        try {
            return new CustomSmbFile(pathname, prefUtils.getUsername(), prefUtils.getPassword());
        } catch (MalformedURLException e) {
            return null;
        }
    }

    @Override
    protected String defaultDirectory(Context context) {
        // Reads the hostname through the PrefUtils singleton instead of the injected field.
        return PrefUtils.getInstance().getFormattedHostname();
    }

    @Override
    protected DownloadLocation getCurrentDownloadLocation() {
        return DownloadLocation.SMB;
    }

    @Override
    protected String getOrigin() {
        return "SmbFileExplorer";
    }

    @Override
    protected void goBack(boolean showPrompt) {
        if (refreshing && getActivity() != null) {
            getActivity().finish();
        }
        this.refreshing = true;
        // The task returns null when there is no current folder, when reading the parent fails or
        // gives null, or when the parent lies outside the base directory or does not exist.
        LifecycleTaskRunner.launch(this.getViewLifecycleOwner(), () -> {
            if (currentDir == null) {
                return null;
            }
            CustomFile newDir;
            try {
                newDir = this.currentDir.getParentFile();
                if (newDir == null) {
                    return null;
                }
            } catch (Exception e) {
                return null;
            }
            if (!StringUtils.contains(newDir.getAbsolutePath(), baseDirectory()) || !newDir.exists()) {
                return null;
            }
            return newDir;
        }, newDir -> {
            refreshing = false;
            if (newDir != null) {
                goToDirectory(newDir);
            } else if (showPrompt && getActivity() != null) {
                getActivity().finish();
            }
        }, e -> {
            refreshing = false;
            if (showPrompt && getActivity() != null) {
                getActivity().finish();
            }
        });
    }


    @Override
    protected void initCurrentDirectory(final ResultListener<CustomFile> callback) {
        String baseDir = baseDir();
        // A blank base stops here with a hint; no task runs and the callback is never called.
        if (StringUtils.isBlank(baseDir)) {
            showSnackbar("Please supply a network base path in the settings", Snackbar.LENGTH_LONG);
        } else {
            // createFile runs inside the runner, and a null result means a malformed path.
            // currentDir is set before the callback, so the listener sees the new folder already
            // in place.
            LifecycleTaskRunner.launch(this.getViewLifecycleOwner(), () -> createFile(baseDir), customFile -> {
                if (customFile == null) {
                    showSnackbar("Invalid path: " + baseDir, Snackbar.LENGTH_SHORT);
                    return;
                }
                this.currentDir = customFile;
                callback.onResult(customFile);
            }, t -> {
                // A MalformedURLException gets the short invalid-path message. Any other failure
                // gets the longer network hint.
                if (t instanceof MalformedURLException) {
                    showSnackbar("Invalid path: " + baseDir, Snackbar.LENGTH_SHORT);
                } else {
                    showSnackbar("Unknown error occurred, please check if your network path is correct: " + baseDir, Snackbar.LENGTH_LONG);
                }
            });
        }
    }

    @Override
    public void notify(Event event, Object... params) {
        if (event == Event.FOLDER_SELECTED) {
            try {
                // Built from username and password like createFile, so empty ones mean guest.
                refresh(new CustomSmbFile((String) params[0], prefUtils.getUsername(), prefUtils.getPassword()));
            } catch (MalformedURLException e) {
                showSnackbar("Could not switch to directory: " + e.getMessage(), Snackbar.LENGTH_LONG);
            }
        } else {
            super.notify(event, params);
        }
    }

    // Called by the AndroidAnnotations subclasses, which run the first two in the background and
    // onResult on the UI thread.
    public void checkIsDirectory(CustomFile file, ResultListener<Boolean> listener) {
        onResult(listener, file.isDirectory());
    }

    /** Opens the parent folder while it stays under the base directory; reports whether it did. */
    public void goToParentDir(CustomFile file, ResultListener<Boolean> listener) {
        // Uses the same rule as goBack: the parent must exist and its path must contain the base
        // directory.
        CustomFile parent = file.getParentFile();
        boolean found = parent != null && StringUtils.contains(parent.getAbsolutePath(), baseDirectory()) && parent.exists();
        if (found) {
            goToDirectory(parent);
        }
        onResult(listener, found);
    }

    public void onResult(ResultListener<Boolean> listener, boolean result) {
        listener.onResult(result);
    }

    @Override
    protected void saveFavoriteFolder(CustomFile file) {
        prefUtils.addNetworkFolder(file.getAbsolutePath());
        this.notifyActivity(Event.NETWORK_FOLDER_ADD);
    }

    @Override
    protected void saveHomeFolder(CustomFile file) {
        prefUtils.setNetworkBasepath(file.getAbsolutePath());
    }
}
