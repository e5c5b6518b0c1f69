/*
 * Lists the videos found across the device's storage instead of browsing one folder. refresh
 * collects the children of the external storage root and of any secondary storage. It hands them
 * to a MediaScanner that passes each match into the adapter, and finished then sorts the list and
 * stops the spinner. The searchInProgress flag blocks a second scan until the first reports
 * completion. The home, favorite and folder-selection behaviour of the base explorer is switched
 * off here.
 */
package nl.weldatec.subtitle.downloader.fragment;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Environment;

import androidx.fragment.app.FragmentActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.inject.Inject;

import dagger.hilt.android.AndroidEntryPoint;
import nl.weldatec.subtitle.downloader.model.CustomFile;
import nl.weldatec.subtitle.downloader.model.CustomLocalFile;
import nl.weldatec.subtitle.downloader.model.Event;
import nl.weldatec.subtitle.downloader.util.Constants;
import nl.weldatec.subtitle.downloader.util.DialogCreator;
import nl.weldatec.subtitle.downloader.util.FolderUtility;
import nl.weldatec.subtitle.downloader.util.MediaScanner;
import nl.weldatec.subtitle.downloader.util.ThreadUtility;

@AndroidEntryPoint(LocalFileExplorerFragment.class)
public class VideoExplorerFragment extends Hilt_VideoExplorerFragment {

    @Inject ThreadUtility threadUtility;

    /**
     * Set when a scan starts and cleared only in finished, on either of its branches.
     */
    private boolean searchInProgress = false;

    public static VideoExplorerFragment newInstance() {
        return new VideoExplorerFragment();
    }

    @Override
    protected String defaultDirectory(Context context) {
        // The context is ignored and the primary external storage path is always returned, so
        // baseDirectory can pass a possibly null activity.
        return Environment.getExternalStorageDirectory().getAbsolutePath();
    }

    /**
     * Both overrides are empty, so choosing a home or favorite folder on this tab stores nothing.
     */
    @Override
    protected void saveHomeFolder(CustomFile path) {
    }

    @Override
    protected void saveFavoriteFolder(CustomFile path) {
    }

    @Override
    public boolean isKnownDirectory(String current, Context context) {
        return false;
    }

    @Override
    protected String getOrigin() {
        return "VideoExplorer";
    }

    @Override
    protected void notifyActivity(Event event, Object... payload) {
        // Folder selections stay inside this fragment; every other event reaches the activity.
        if (event != Event.FOLDER_SELECTED) {
            super.notifyActivity(event, payload);
        }
    }

    @Override
    protected void refresh(CustomFile currentParentFile) {
        // The argument is ignored because the scan always covers all roots; while a scan is
        // running, further refresh calls return at once.
        if (!searchInProgress) {
            this.searchInProgress = true;
            showRefreshFabLoading();
            List<File> roots = getAllRootDirs();
            new MediaScanner(new ResultListener<File>() {
                @Override
                public void onResult(File file) {
                    addFileInternal(file);
                }
            }, new ResultListener<Long>() {
                @Override
                public void onResult(Long result) {
                    finished();
                }
            }).scan(roots);
        }
    }
    void addFileInternal(File file) {
        CustomLocalFile customLocalFile = new CustomLocalFile(file);
        adapter.add(customLocalFile);
    }
    protected void finished() {
        // With no activity, only the flag is reset so a later refresh can scan again. Otherwise
        // sorting and the flag reset run on the UI thread, and hiding the spinner is handed to
        // threadUtility.sleep.
        FragmentActivity activity = getActivity();
        if (activity == null) {
            searchInProgress = false;
        } else {
            activity.runOnUiThread(() -> {
                adapter.sort();
                searchInProgress = false;
                threadUtility.sleep(() -> {
                    hideRefreshFabLoading();
                    return null;
                });
            });
        }
    }

    @Override
    protected String baseDirectory() {
        return defaultDirectory(getActivity());
    }

    @Override
    public void notify(Event event, Object... payload) {
        if (event == Event.SELECTED_FRAGMENT && getActivity() != null) {
            getActivity().setTitle(Constants.getApplicationName(getActivity()));
            // The intro dialog appears again on each tab selection until the user presses OK,
            // because the shown flag is set only in that button's handler.
            if (!prefUtils.isVideoScreenPopupShown() && !getActivity().isFinishing()) {
                DialogCreator.buildSimpleDialog(getActivity(), "Video screen", "This is the video tab, you can easily view all the videos on your phone in this screen. \n" +
                        "Select a video to download subtitles.")
                        .setNeutralButton("OK", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                prefUtils.setVideoScreenPopupShown();
                                dialog.dismiss();
                            }
                        })
                        .show();
            }
        }
        super.notify(event, payload);
    }

    private List<File> getAllRootDirs() {
        List<File> roots = new ArrayList<>();
        // listFiles returns null for a missing or unreadable directory, so such locations are
        // skipped. The scan roots are the children of each location: DCIM and Movies under the
        // primary root with no secondary storage give two roots.
        File[] internal = new File(baseDirectory()).listFiles();
        if (internal != null) {
            roots.addAll(Arrays.asList(internal));
        }
        String secondaryStorage = FolderUtility.getSecondaryStorage(getActivity());
        if (secondaryStorage != null) {
            File[] listFiles = new File(secondaryStorage).listFiles();
            if (listFiles != null) {
                roots.addAll(Arrays.asList(listFiles));
            }
        }
        return roots;
    }

}
