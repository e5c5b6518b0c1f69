/*
 * Shared behaviour for file-browsing pages: subclasses decide the root and default directories,
 * how paths become CustomFile objects, the download location, back navigation and where home and
 * favorite folders are stored, while this class sets up the list with multi-selection, click
 * handling, an optional native ad slot and a refresh button with a spinner. Listings run as a
 * RetrieveFilesOperation on the OperationExecutor; its listener stores the listed directory in
 * currentDir and reports FOLDER_SELECTED to the host. The host steers the page through notify
 * events, and the page answers through notifyActivity. onViewCreated uses the injected fields, so
 * injection must happen before it.
 */
package nl.weldatec.subtitle.downloader.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.selection.SelectionTracker;
import androidx.recyclerview.selection.StorageStrategy;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.snackbar.Snackbar;
import com.google.common.base.Optional;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.util.Collections;
import java.util.List;

import javax.inject.Inject;

import nl.weldatec.subtitle.downloader.R;
import nl.weldatec.subtitle.downloader.activities.FileExplorerActivity;
import nl.weldatec.subtitle.downloader.adapter.VideoExplorerListAdapter;
import nl.weldatec.subtitle.downloader.adapter.selection.MyItemKeyProvider;
import nl.weldatec.subtitle.downloader.adapter.selection.MyItemLookup;
import nl.weldatec.subtitle.downloader.ads.NativeAdSlotController;
import nl.weldatec.subtitle.downloader.databinding.FragmentFileExplorerBinding;
import nl.weldatec.subtitle.downloader.listener.FileClickedHandler;
import nl.weldatec.subtitle.downloader.model.CustomFile;
import nl.weldatec.subtitle.downloader.model.DownloadLocation;
import nl.weldatec.subtitle.downloader.model.Event;
import nl.weldatec.subtitle.downloader.operation.FileDeleter;
import nl.weldatec.subtitle.downloader.operation.Operation;
import nl.weldatec.subtitle.downloader.operation.OperationExecutor;
import nl.weldatec.subtitle.downloader.operation.RetrieveFilesOperation;
import nl.weldatec.subtitle.downloader.pref.SharedPrefs_;
import nl.weldatec.subtitle.downloader.service.AdService;
import nl.weldatec.subtitle.downloader.util.DialogCreator;
import nl.weldatec.subtitle.downloader.util.DialogOptions;
import nl.weldatec.subtitle.downloader.util.FirebaseUtility;
import nl.weldatec.subtitle.downloader.util.PrefUtils;

import org.apache.commons.lang.StringUtils;

/**
 * Base fragment for browsing files.
 */
public abstract class FileExplorerFragment extends Fragment implements Notifyable {
    /**
     * Bundle keys written by createArgs and read in onCreate; changing only one side makes both
     * flags read as false.
     */
    public static final String ARG_READ_ONLY_MODE = "readyOnlyMode";
    public static final String ARG_SET_DOWNLOAD_LOCATION = "setDownloadLocation";

    @Inject
    PrefUtils prefUtils;
    @Inject
    SharedPrefs_ sharedPrefs;
    @Inject
    RetrieveFilesOperation retrieveFiles;
    @Inject
    AdService adService;
    @Inject
    OperationExecutor operationExecutor;
    @Inject
    VideoExplorerListAdapter adapter;
    @Inject
    FileDeleter fileDeleter;

    /**
     * Directory of the last finished listing; null until then, which makes retrieveFiles and
     * REFRESH start from baseDir.
     */
    protected CustomFile currentDir;
    /**
     * When true, clicking a file opens no search and the refresh button is hidden; directories
     * still open.
     */
    protected boolean readyOnlyMode;
    /**
     * Download-location mode: adds bottom padding, drops the native ad and the refresh button, and
     * lets baseDir start at the saved download location.
     */
    protected boolean setDownloadLocation;
    /**
     * Built in onViewCreated, so the selection observer and CLEAR_ACTION_MODE check it for null.
     */
    private FileClickedHandler fileClickedHandler;
    private NativeAdSlotController nativeAdController;
    /**
     * Set between onCreateView and onDestroyView; the refresh-button helpers return early when it
     * is null.
     */
    protected FragmentFileExplorerBinding binding;
    /**
     * Whether a listing is running, kept even while the button is hidden so the spinner can return
     * when the button is shown again.
     */
    private boolean refreshFabLoading;
    /**
     * Set through the click handler callback; while true the refresh button is hidden.
     */
    private boolean selectionModeUiActive;
    /**
     * Bound by the AndroidAnnotations subclasses (X_), which then call init(); the pages set
     * themselves up in onViewCreated through binding, so init() has nothing left to do.
     */
    protected RecyclerView recyclerView;

    protected void init() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // A missing arguments bundle leaves both flags false, so the page acts as a plain browser.
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        readyOnlyMode = args != null && args.getBoolean(ARG_READ_ONLY_MODE, false);
        setDownloadLocation = args != null && args.getBoolean(ARG_SET_DOWNLOAD_LOCATION, false);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment framework adds the returned view to the
        // container itself.
        binding = FragmentFileExplorerBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        // The adapter field outlives the view, so it is detached from the old list here; the flags
        // are reset so a new view starts with no spinner and no selection mode.
        if(binding != null) {
            binding.listview.setAdapter(null);
        }
        if(nativeAdController != null){
            nativeAdController.release();
            nativeAdController = null;
        }
        refreshFabLoading = false;
        selectionModeUiActive = false;
        binding = null;
        super.onDestroyView();
    }

    protected static Bundle createArgs(boolean readyOnlyMode, boolean setDownloadLocation) {
        Bundle bundle = new Bundle();
        bundle.putBoolean(ARG_READ_ONLY_MODE, readyOnlyMode);
        bundle.putBoolean(ARG_SET_DOWNLOAD_LOCATION, setDownloadLocation);
        return bundle;
    }

    @Override
    public void onViewCreated(View rootView, Bundle savedInstanceState) {
        super.onViewCreated(rootView, savedInstanceState);
        binding.listview.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Turning off clipToPadding lets rows scroll into the extra bottom padding instead of
        // being cut off at it.
        if (setDownloadLocation) {
            binding.listview.setClipToPadding(false);
            binding.listview.setPadding(
                    binding.listview.getPaddingLeft(),
                    binding.listview.getPaddingTop(),
                    binding.listview.getPaddingRight(),
                    getResources().getDimensionPixelSize(R.dimen.download_location_picker_content_padding_bottom)
            );
            binding.fileExplorerNativeAdContainer.setVisibility(View.GONE);
            binding.fileExplorerNativeAdDivider.setVisibility(View.GONE);
        }
        registerForContextMenu(binding.listview);
        binding.listview.setAdapter(adapter);
        adapter.setRecyclerView(binding.listview);
        // Selection keys are the CustomFile objects themselves, saved as Parcelables; the tracker
        // goes to the adapter and is observed below.
        SelectionTracker tracker = new SelectionTracker.Builder<>(
                "my-selection-id",
                binding.listview,
                new MyItemKeyProvider(1, adapter.getData()),
                new MyItemLookup(binding.listview),
                StorageStrategy.createParcelableStorage(CustomFile.class)
        ).build();
        adapter.setSelectionTracker(tracker);
        // The refresh button goes through this page's own notify, the same REFRESH path the host
        // can trigger.
        binding.fab.setOnClickListener(view -> notify(Event.REFRESH));

        // The host must be a FileExplorerActivity or the cast throws. Single clicks go to
        // onItemClickedResult; a multi-file search uses the first file's name as query, so with
        // two selected files the second name is unused, and an empty list does nothing.
        fileClickedHandler = new FileClickedHandler((FileExplorerActivity) requireActivity(), customFile -> onItemClickedResult(customFile, customFile.isDirectory()), subtitleList -> {
            if (!subtitleList.isEmpty()) {
                openSearch(subtitleList, subtitleList.get(0).getName());
            }
        }, this::handleFolderActionMenuItemClicked, adapter, fileDeleter, this::setSelectionModeUiActive);
        tracker.addObserver(new SelectionTracker.SelectionObserver<CustomFile>() {
            @Override
            public void onSelectionChanged() {
                if (fileClickedHandler != null) {
                    fileClickedHandler.onSelectionChanged(tracker);
                }
            }
        });
        adapter.setOnClickListener(fileClickedHandler);
        // Only pages outside download-location mode get a native ad, configured with an ad unit
        // key and a string resource and tied to the view's lifecycle owner.
        if (!setDownloadLocation) {
            nativeAdController = new NativeAdSlotController(
                    this,
                    binding.fileExplorerNativeAdContainer,
                    binding.fileExplorerNativeAdDivider,
                    R.layout.item_home_hero_native_ad
            );
            nativeAdController.configure(
                    "file_explorer_native_ad_unit_id",
                    R.string.file_explorer_native_ad_unit_id
            );
            adService.observeAdState(getViewLifecycleOwner(), nativeAdController);
        }
        updateRefreshFabVisibility();
        // onStart shows the spinner; on success currentDir becomes the requested directory from
        // the Dto, so after a failed listing REFRESH reloads the previous directory.
        retrieveFiles.setListener(new Operation.Listener<RetrieveFilesOperation.Dto, RetrieveFilesOperation.FilesWrapper>() {
            @Override
            public void onFinished(RetrieveFilesOperation.Dto data, RetrieveFilesOperation.FilesWrapper result) {
                currentDir = data.getFile();
                hideRefreshFabLoading();
                notifyActivity(Event.FOLDER_SELECTED, currentDir.getAbsolutePath());
            }

            @Override
            public boolean onError(Exception exception) {
                hideRefreshFabLoading();
                return false;
            }

            @Override
            public void onStart() {
                showRefreshFabLoading();
            }
        });
        // Announces this fragment to the host, passing itself as the parameter. This comes after
        // the listener is set, so the first listing already shows the spinner.
        notifyActivity(Event.FRAGMENT_INITED, this);
    }

    /**
     * Called by the click handler when selection mode starts or ends; the button is re-evaluated
     * at once.
     */
    private void setSelectionModeUiActive(boolean selectionModeUiActive) {
        this.selectionModeUiActive = selectionModeUiActive;
        updateRefreshFabVisibility();
    }

    /**
     * The button shows only when the page is neither read-only, nor in download-location mode, nor
     * in selection mode.
     */
    private boolean shouldShowRefreshFab() {
        return !readyOnlyMode && !setDownloadLocation && !selectionModeUiActive;
    }

    /**
     * The flag is set before the visibility check, so the spinner is remembered while hidden.
     * Example: a listing starts during selection mode, the button stays hidden, and when selection
     * ends updateRefreshFabVisibility shows the spinner.
     */
    protected void showRefreshFabLoading() {
        refreshFabLoading = true;
        updateRefreshFabVisibility();
        if (binding == null || !shouldShowRefreshFab()) {
            return;
        }
        try {
            binding.fabProgressCircle.show();
        } catch (Exception ignored) {
        }
    }

    protected void hideRefreshFabLoading() {
        // The flag is cleared first so the final updateRefreshFabVisibility call does not show the
        // spinner again.
        refreshFabLoading = false;
        if (binding != null) {
            try {
                binding.fabProgressCircle.hide();
            } catch (Exception ignored) {
            }
        }
        updateRefreshFabVisibility();
    }

    private void updateRefreshFabVisibility() {
        if (binding == null) {
            return;
        }
        // Visibility follows shouldShowRefreshFab on every call, and the spinner is shown again
        // while a listing is still running.
        binding.fabProgressCircle.setVisibility(shouldShowRefreshFab() ? View.VISIBLE : View.GONE);
        if (shouldShowRefreshFab() && refreshFabLoading) {
            try {
                binding.fabProgressCircle.show();
            } catch (Exception ignored) {
            }
        }
    }

    /**
     * Directories always open, even in read-only mode; files start a search by their own name only
     * when not read-only and the activity is still alive.
     */
    protected void onItemClickedResult(CustomFile customFile, boolean isDirectory){
        if(isDirectory){
            goToDirectory(customFile);
        }else if(!readyOnlyMode && getActivity() != null && !getActivity().isFinishing()){
            openSearch(customFile, Optional.absent());
        }
    }

    /**
     * Starts a listing; currentDir changes only once that listing finishes.
     */
    public void goToDirectory(CustomFile customFile) {
        refresh(customFile);
    }

    /**
     * Home folder changes ask for confirmation first, favorites are saved at once, and other ids
     * only refresh the list. The list refresh runs immediately, before the dialog is answered.
     */
    protected void handleFolderActionMenuItemClicked(int item, CustomFile file) {
        if (item == R.id.set_basedir) {
            DialogCreator.buildConfirmDialog(getActivity(), new DialogOptions("Set " + file.getName() + " as home directory", "Are you sure?", null, "Yes", "No"), (dialogInterface, i) -> {
                saveHomeFolder(file);
                showSnackbar("Set " + file.getName() + " as home directory", Snackbar.LENGTH_SHORT);
            }).show();
        }else if(item == R.id.add_folder) {
            saveFavoriteFolder(file);
            showSnackbar("Added " + file.getName() + " to favorite folders", Snackbar.LENGTH_SHORT);
        }
        adapter.notifyDataSetChanged();
    }

    protected abstract void saveFavoriteFolder(CustomFile file);
    protected abstract void saveHomeFolder(CustomFile file);

    /**
     * The Dto pairs the directory with the subclass's download location and the adapter. A null
     * file is not listed; it is logged through FirebaseUtility with both base path values instead
     * of throwing.
     */
    protected void refresh(CustomFile file) {
        if(file != null){
            operationExecutor.executeOperation(retrieveFiles, new RetrieveFilesOperation.Dto(file, getCurrentDownloadLocation(), adapter));
        }else {
            Exception ex = new NullPointerException("Could not refresh because the file is null");
            String message = "File is null when trying to refresh: base dir: " + baseDir() + ", base directory: " + baseDirectory();
            FirebaseUtility.logError(ex, message, "FileExplorerFragment");
        }
    }

    @Override
    public void notify(Event event, Object... params) {
        switch (event) {
            // Selecting the page lists the base directory the first time and later only re-sorts
            // and re-announces the current folder.
            case SELECTED_FRAGMENT:
            case SELECTED_FRAGMENT_INITED:
                retrieveFiles();
                break;
            // Reloads the current directory, or takes the first-time path when none has been
            // listed yet.
            case REFRESH:
                if(currentDir != null){
                    refresh(currentDir);
                }else {
                    retrieveFiles();
                }
                break;
            case BACK:
                goBack(true);
                break;
            case SEARCH:
                // params[0] must be a String; a missing or other value throws here.
                String searchQuery = (String) params[0];
                search(searchQuery);
                break;
            case NOTIFY_DATA_CHANGED:
                notifyDataChanged();
                break;
            case FILES_DELETED:
                // params[0] must be the list of deleted files; the adapter drops them without a
                // new listing.
                List<CustomFile<?>> deletedFiles = (List<CustomFile<?>>) params[0];
                adapter.deleteAll(deletedFiles);
                break;
            case CLEAR_ACTION_MODE:
                if(fileClickedHandler != null) {
                    fileClickedHandler.stopSelectionMode(adapter.getSelectionTracker());
                }
                break;
            default: //ignore
        }
    }

    /**
     * With no live activity the preference check is skipped. In download-location mode the saved
     * download location wins when it lies under this page's default directory, e.g. default
     * /storage/A and location /storage/A/Subs opens at Subs; otherwise the subclass's
     * baseDirectory is used.
     */
    protected String baseDir() {
        FragmentActivity activity = getActivity();
        if (activity == null || activity.isFinishing()) {
            return baseDirectory();
        }
        if(setDownloadLocation && isKnownDirectory(prefUtils.getDownloadLocation(), activity)){
            return prefUtils.getDownloadLocation();
        }
        return baseDirectory();
    }

    /**
     * A blank default directory never matches; otherwise it is a plain string prefix test, and
     * newDirectory must not be null.
     */
    public boolean isKnownDirectory(String newDirectory, Context context){
        String defaultDirectory = defaultDirectory(context);
        return StringUtils.isNotBlank(defaultDirectory) && newDirectory.startsWith(defaultDirectory);
    }

    protected void applyConfiguredSort() {
        adapter.applyConfiguredSort();
    }

    protected abstract String baseDirectory();
    protected abstract DownloadLocation getCurrentDownloadLocation();
    protected abstract String defaultDirectory(Context context);
    protected abstract String getOrigin();

    /**
     * The first call resolves baseDir and lists it; later calls only re-apply the sort and
     * re-announce currentDir without reading the directory again.
     */
    protected void retrieveFiles() {
        if(currentDir == null){
            initCurrentDirectory(result -> refresh(result));
        }else{
            applyConfiguredSort();
            notifyActivity(Event.FOLDER_SELECTED, currentDir.getAbsolutePath());
        }
    }

    /**
     * When baseDir is blank the listener is never called, so nothing is listed and currentDir
     * stays null.
     */
    protected void initCurrentDirectory(ResultListener<CustomFile> resultListener) {
        String createDir = baseDir();
        if (StringUtils.isNotBlank(createDir)) {
            resultListener.onResult(createFile(createDir));
        }
    }

    protected abstract void goBack(boolean shouldShowSnackbar);

    protected void showSnackbar(String message, int duration) {
        // Only a FileExplorerActivity host shows the snackbar; with any other host the message is
        // dropped.
        if (getActivity() instanceof FileExplorerActivity) {
            View view = ((FileExplorerActivity) getActivity()).getMainContentView();
            Snackbar sb = Snackbar.make(view, message, duration);
            sb.show();
        }
    }

    protected void notifyActivity(Event event, Object... args) {
        // Events are dropped when the host does not implement Notifyable, including when the
        // fragment has no activity.
        if (getActivity() instanceof Notifyable) {
            ((Notifyable) getActivity()).notify(event, args);
        }
    }

    protected void notifyDataChanged() {
        adapter.notifyDataSetChanged();
    }

    protected void openSearch(List<CustomFile> customFiles, String query) {
        // Both search paths end here; with another host nothing happens.
        if (!(getActivity() instanceof FileExplorerActivity)) {
            return;
        }
        ((FileExplorerActivity) getActivity()).searchMetadata(query, customFiles);
    }

    protected void openSearch(CustomFile customFile, Optional<String> searchQuery) {
        // Without an explicit query, the file name is the search text.
        String query = searchQuery.isPresent() ? searchQuery.get() : customFile.getName();
        openSearch(Collections.singletonList(customFile), query);
    }

    protected abstract CustomFile createFile(String path);

    /**
     * An empty or null query is ignored. The file is built from the current or base directory plus
     * the query, e.g. /sdcard/Movies and Alien give /sdcard/Movies/Alien, and the query itself is
     * the search text. Crashlytics logs a breadcrumb first, and any exception from opening the
     * search is recorded instead of thrown.
     */
    private void search(String query) {
        if(StringUtils.isEmpty(query)){
            return;
        }
        String dirPath = currentDir != null ? currentDir.getAbsolutePath() : baseDir();
        CustomFile customFile = createFile(dirPath + "/" + query);
        if(customFile != null){
            FirebaseCrashlytics firebaseCrashlytics = FirebaseCrashlytics.getInstance();
            try {
                firebaseCrashlytics.log("Booting TMDB search overlay");
                openSearch(customFile, Optional.of(query));
            } catch (Exception ex) {
                firebaseCrashlytics.log("Failed to show TMDB search overlay");
                firebaseCrashlytics.recordException(ex);
            }
        }
    }
}
