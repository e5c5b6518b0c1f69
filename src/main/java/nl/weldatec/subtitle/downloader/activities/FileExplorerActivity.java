/*
 * Hosts the app's main browsing screen: a ViewPager of file-explorer pages, a global metadata
 * search box whose results appear in a dedicated container, and an overlay container with its own
 * back stack for media details. Pages and the activity talk through Notifyable events:
 * notifyFragment always targets the page currently shown and records it as currentFragment, and
 * pages report back through notify. Searches run asynchronously, and a shared generation counter
 * drops any reply that is no longer the latest. Launched with request code 1200, the same screen
 * becomes a download-location picker: the navigation chrome is hidden, and the chosen folder and
 * location type are returned as the activity result.
 */
package nl.weldatec.subtitle.downloader.activities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.OnBackPressedCallback;
import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import dagger.hilt.android.AndroidEntryPoint;
import nl.weldatec.subtitle.downloader.R;
import nl.weldatec.subtitle.downloader.databinding.ActivityMain2Binding;
import nl.weldatec.subtitle.downloader.databinding.IncludeListViewpagerBinding;
import nl.weldatec.subtitle.downloader.fragment.ExternalFileExplorerFragment;
import nl.weldatec.subtitle.downloader.fragment.FileExplorerFragment;
import nl.weldatec.subtitle.downloader.fragment.HomeFragmentV2;
import nl.weldatec.subtitle.downloader.fragment.InternalFileExplorerFragment;
import nl.weldatec.subtitle.downloader.fragment.MediaDetailsFragment;
import nl.weldatec.subtitle.downloader.fragment.NetworkFileExplorerFragment;
import nl.weldatec.subtitle.downloader.fragment.Notifyable;
import nl.weldatec.subtitle.downloader.fragment.SearchSettingsBottomSheet;
import nl.weldatec.subtitle.downloader.fragment.SftpFileExplorerFragment;
import nl.weldatec.subtitle.downloader.fragment.TmdbSearchResultsFragment;
import nl.weldatec.subtitle.downloader.metadata.MetadataItem;
import nl.weldatec.subtitle.downloader.metadata.MetadataProviderType;
import nl.weldatec.subtitle.downloader.model.CustomFile;
import nl.weldatec.subtitle.downloader.model.DownloadLocation;
import nl.weldatec.subtitle.downloader.model.Event;
import nl.weldatec.subtitle.downloader.operation.SubtitlesFoundHandler;
import nl.weldatec.subtitle.downloader.service.MetadataService;
import nl.weldatec.subtitle.downloader.util.Constants;
import nl.weldatec.subtitle.downloader.util.FirebaseUtility;
import nl.weldatec.subtitle.downloader.util.FolderUtility;
import nl.weldatec.subtitle.downloader.util.LifecycleTaskRunner;
import nl.weldatec.subtitle.downloader.util.PrefUtils;
import nl.weldatec.subtitle.downloader.util.SearchQueryNormalizer;

import org.apache.commons.lang.StringUtils;

/**
 * Hilt injects metadataService before onCreate's body runs, so initializeMetadataProviders can use
 * it there. Back presses, page changes, bottom-navigation taps and search-box edits all go through
 * handlers wired in onCreate.
 */
@AndroidEntryPoint
public class FileExplorerActivity extends Hilt_FileExplorerActivity implements Notifyable {

    /**
     * Intent extra keys read in onCreate. newIntent writes all three, so callers normally use it
     * instead of building the Intent by hand.
     */
    public static final String EXTRA_READ_ONLY_MODE = "readOnlyMode";

    public static final String EXTRA_NETWORK_ONLY = "networkOnly";
    public static final String EXTRA_REQUEST_CODE = "requestCode";

    private static final String TAG = "FileExplorerActivity";

    /**
     * Maps a page's exact class to the location type returned by setDownloadLocation. The lookup
     * uses getClass(), so a subclass of a listed fragment finds no entry and yields null.
     */
    private static final Map<Class<?>, DownloadLocation> fragmentToLocation = new HashMap<>();

    @Inject
    MetadataService metadataService;

    static {
        // Filled once when the class loads. Only these four page classes can produce a non-null
        // downloadLocationType.
        fragmentToLocation.put(InternalFileExplorerFragment.class, DownloadLocation.LOCAL);
        fragmentToLocation.put(ExternalFileExplorerFragment.class, DownloadLocation.LOCAL_EXTERNAL);
        fragmentToLocation.put(SftpFileExplorerFragment.class, DownloadLocation.SFTP);
        fragmentToLocation.put(NetworkFileExplorerFragment.class, DownloadLocation.SMB);
    }

    /**
     * settingDownloadLocation is true only when the request code extra equals 1200.
     * locationForFragmentSet makes the search for the page holding the saved location happen once.
     * currentFolder is the last non-blank folder a page reported, and it stays null until the
     * first FOLDER_SELECTED arrives.
     */
    private boolean readOnlyMode = false;
    private boolean settingDownloadLocation;
    private boolean locationForFragmentSet;
    private String currentFolder;

    /** Page fragment that was last notified. */
    private Notifyable currentFragment;
    /**
     * Tab title to page, in insertion order. The map order is also the pager order, because
     * setupViewPager adds the entries in iteration order and goToLocation and the bottom
     * navigation rely on that index match.
     */
    protected Map<String, Fragment> fragments;

    View toolbar;
    View hamburgerBtn;
    protected IncludeListViewpagerBinding contentBinding;
    protected ActivityMain2Binding binding;
    Button setDownloadLocation;
    BottomNavigationView bottomNavigationView;
    FrameLayout fragmentOverlayContainer;
    FrameLayout tmdbSearchResultsContainer;
    private LiveSearchController liveSearchController;
    private AutoCompleteTextView globalSearchView;
    View clearSearchBtn;
    private boolean suppressGlobalSearchCallbacks;
    /**
     * Holds whether the overlay showed MediaDetailsFragment at the last back-stack change, so the
     * change that closes it can be detected.
     */
    private boolean mediaDetailsOverlayVisible;
    private boolean syncingBottomNav;

    /**
     * Each metadata search captures ++searchGeneration, and every cancel also increments it. A
     * reply is applied only if its captured value still equals the field. For example, search
     * "dune" gets 3, the user keeps typing, and "dune 2" gets 4, so the late reply for 3 is
     * ignored.
     */
    private volatile int searchGeneration = 0;
    private List<MetadataProviderType> availableMetadataProviders = new ArrayList<>();
    private MetadataProviderType currentMetadataProviderType = MetadataProviderType.TMDB;
    /**
     * Both launchers are registered during field initialization, which is before the activity
     * starts, as the Activity Result API requires. Their callbacks run when the system
     * document-tree picker returns.
     */
    private final ActivityResultLauncher<Intent> externalSdCardLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            this::handleExternalSdCardResult
    );
    private final ActivityResultLauncher<Intent> downloadLocationDocumentLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            this::handleDownloadLocationDocumentResult
    );


    /**
     * Incrementing the generation invalidates every search still in flight without cancelling the
     * task itself. Their result and error handlers simply return.
     */
    private void cancelPendingTmdbSearch() {
        searchGeneration++;
    }

    /**
     * Removes the results, then clears the text. When the search view exists, the text watcher
     * passes the empty query on to the live-search controller.
     */
    private void clearSearchResultsAndQuery() {
        dismissSearchResults();
        applyGlobalSearchQuery("");
    }



    private void dismissLiveSearchOverlay() {
        if (liveSearchController != null) {
            liveSearchController.dismissOverlay();
        }
    }

    /**
     * The generation is bumped first, so a reply already on its way cannot re-add the results just
     * removed. The controller's overlay state is reset only when the removed fragment was the
     * live-search kind.
     */
    private void dismissSearchResults() {
        cancelPendingTmdbSearch();
        TmdbSearchResultsFragment searchResults = findSearchResultsFragment();
        if (searchResults != null && searchResults.isLiveSearchOverlay()) {
            dismissLiveSearchOverlay();
        }
        if (searchResults != null) {
            removeSearchResultsFragment(searchResults);
        }
    }

    /**
     * Returns null when the container is empty or holds any other fragment type.
     */
    private TmdbSearchResultsFragment findSearchResultsFragment() {
        Fragment byId = getSupportFragmentManager().findFragmentById(R.id.tmdbSearchResultsContainer);
        return byId instanceof TmdbSearchResultsFragment ? (TmdbSearchResultsFragment) byId : null;
    }

    /**
     * Priority order: pop an overlay from the back stack, then close visible search results, then
     * finish in picker mode, and otherwise pass BACK to the current page to handle.
     */
    private void handleBackPressed() {
        FirebaseUtility.logMessage("User pressed back button", TAG);
        if (getSupportFragmentManager().getBackStackEntryCount() > 0) {
            Fragment overlay = getSupportFragmentManager().findFragmentById(R.id.fragmentOverlayContainer);
            if (overlay instanceof TmdbSearchResultsFragment
                    && ((TmdbSearchResultsFragment) overlay).isLiveSearchOverlay()) {
                cancelPendingTmdbSearch();
                dismissLiveSearchOverlay();
            }
            // The count is read before popBackStack because the pop is asynchronous. A count of 1
            // means this pop empties the stack, so the container is hidden right away.
            boolean closingLastOverlay = getSupportFragmentManager().getBackStackEntryCount() == 1;
            getSupportFragmentManager().popBackStack();
            if (closingLastOverlay && fragmentOverlayContainer != null) {
                fragmentOverlayContainer.setVisibility(View.GONE);
            }
            return;
        }
        if (isSearchResultsVisible()) {
            dismissSearchResults();
            return;
        }
        if (settingDownloadLocation) {
            finish();
            return;
        }
        notifyFragment(Event.BACK);
    }

    /**
     * The list index matches the pager position because both come from the same LinkedHashMap
     * order. For example, with Internal, External and Network, a location known to External
     * selects page 1. The first page that recognises the location wins, and nothing happens if no
     * page does.
     */
    protected void goToLocation(String location) {
        // goto right folder
        List<Fragment> fragmentList = new ArrayList<>(fragments.values());
        for (int i = 0; i < fragmentList.size(); i++) {
            Fragment fragment = fragmentList.get(i);
            if (isKnownDirectory(fragment, location)) {
                // set current tab
                contentBinding.viewpager.setCurrentItem(i, true);
                notifyFragment(Event.FOLDER_SELECTED, location);
                return;
            }
        }

    }

    /**
     * Ignores cancellation and results without a URI. Only an OK result that carries a tree URI is
     * persisted.
     */
    private void handleDownloadLocationDocumentResult(ActivityResult result) {
        Intent data = result.getData();
        if (result.getResultCode() == Activity.RESULT_OK && data != null && data.getData() != null) {
            handleDownloadLocationDocumentSelected(data.getData());
        }
    }

    /**
     * FolderUtility persists access to the tree and returns the text to display. That text goes to
     * the current page as DOWNLOAD_LOCATION_SET.
     */
    public void handleDownloadLocationDocumentSelected(@Nullable Uri treeUri) {
        if (treeUri == null) {
            return;
        }
        String displayValue = FolderUtility.persistDownloadLocationUri(this, treeUri);
        notifyFragment(Event.DOWNLOAD_LOCATION_SET, displayValue);
    }

    /**
     * After saving the chosen tree URI, the current page is told to REFRESH so it can list the
     * newly reachable card.
     */
    private void handleExternalSdCardResult(ActivityResult result) {
        Intent data = result.getData();
        if (result.getResultCode() == Activity.RESULT_OK && data != null && data.getData() != null) {
            FolderUtility.saveExternalSdCardUri(data.getData(), this);
            notifyFragment(Event.REFRESH);
        }
    }

    /**
     * In picker mode the result holds at most one page. It is Internal, or, in network-only mode,
     * a Network page of the configured type, and with no network configured the map is empty.
     * Otherwise the order is Internal, External when a card exists, then Network.
     */
    protected Map<String, Fragment> initFragments(boolean readonly, boolean networkOnly, boolean showDownloadLocation) {
        Map<String, Fragment> result = new LinkedHashMap<>();
        // Picker pages are always built with the download-location flag true.
        if(showDownloadLocation){
            if (!networkOnly) {
                result.put("Internal", InternalFileExplorerFragment.newInstance(readonly, true));
            } else {
                PrefUtils preferences = PrefUtils.getInstance_(this);
                if (preferences.hasNetworkConfigured()) {
                    // create correct type
                    if ("SFTP".equals(preferences.getNetworkType())) {
                        result.put("Network", SftpFileExplorerFragment.newInstance(readonly, true));
                    } else {
                        result.put("Network", NetworkFileExplorerFragment.newInstance(readonly, true));
                    }
                }
            }
            return result;
        }

        if (!networkOnly) {
            result.put("Internal", InternalFileExplorerFragment.newInstance(readonly, showDownloadLocation));
            if (FolderUtility.hasExternalSdCard(this)) {
                result.put("External", ExternalFileExplorerFragment.newInstance(readonly, showDownloadLocation));
            }
        }
        // networkOnly alone is enough to add a Network page here, even with no network configured.
        // The type is then whatever getNetworkType returns, and any value other than "SFTP" builds
        // the SMB-style page.
        PrefUtils preferences = PrefUtils.getInstance_(this);
        if (networkOnly || preferences.hasNetworkConfigured()) {
            // create correct type
            if ("SFTP".equals(preferences.getNetworkType())) {
                result.put("Network", SftpFileExplorerFragment.newInstance(readonly, showDownloadLocation));
            } else {
                result.put("Network", NetworkFileExplorerFragment.newInstance(readonly, showDownloadLocation));
            }
        }
        return result;
    }

    /**
     * Non-explorer objects, including null, are never a known directory.
     */
    protected boolean isKnownDirectory(Object object, String location) {
        return object instanceof FileExplorerFragment && ((FileExplorerFragment)object).isKnownDirectory(location, this);
    }

    /**
     * Any failure to start the picker is reported with a toast and a logged error instead of
     * crashing the activity.
     */
    public void launchDownloadLocationDocumentPicker() {
        try {
            downloadLocationDocumentLauncher.launch(FolderUtility.createOpenDocumentTreeIntent());
        } catch (Exception e) {
            Toast.makeText(this, "Could not show choose download location dialog, please contact developer", Toast.LENGTH_SHORT).show();
            FirebaseUtility.logError(e, "Could not show choose download location", TAG);
        }
    }

    public void launchExternalSdCardPicker() {
        try {
            externalSdCardLauncher.launch(FolderUtility.createOpenDocumentTreeIntent());
        } catch (Exception e) {
            Toast.makeText(this, "Could not show choose external sd card dialog, please contact developer", Toast.LENGTH_SHORT).show();
            FirebaseUtility.logError(e, "Could not show choose external sd card dialog, please contact developer", TAG);
        }
    }

    /**
     * Pages call this to report events. REFRESH and FILES_DELETED are sent straight back to the
     * page currently shown, and events without a case are ignored.
     */
    @Override
    public void notify(Event event, Object... params) {
        // Fragment actions
        switch (event) {
            case FRAGMENT_INITED:
                // Reference comparison: only the page now showing gets SELECTED_FRAGMENT_INITED,
                // so pages the adapter creates offscreen stay quiet.
                if (findCurrentFragment() == params[0]) {
                    notifyFragment(Event.SELECTED_FRAGMENT_INITED);
                }
                // In picker mode the saved location is opened on startup. The media-store marker
                // is turned into the external storage root path, which the pages can recognise as
                // a directory.
                String currentLocation = PrefUtils.getInstance_(this).getDownloadLocation();
                // If the page last notified knows the path, it is opened there. Otherwise
                // goToLocation runs once, and the flag stops later FRAGMENT_INITED events from
                // jumping pages again.
                if (settingDownloadLocation && StringUtils.isNotBlank(currentLocation)) {
                    if (StringUtils.equals(currentLocation, FolderUtility.getMediaStoreLocation())) {
                        currentLocation = Environment.getExternalStorageDirectory().getAbsolutePath();
                    }
                    // check if it is in current view
                    if (isKnownDirectory(currentFragment, currentLocation)) {
                        locationForFragmentSet = true;
                        notifyFragment(Event.FOLDER_SELECTED, currentLocation);
                    } else if (!locationForFragmentSet) {
                        // try to find correct fragment
                        locationForFragmentSet = true;
                        goToLocation(currentLocation);
                    }
                }
                break;
            case FOLDER_SELECTED:
                // params[0] is cast to String, and a blank value leaves the title, the button and
                // currentFolder unchanged.
                if (StringUtils.isNotBlank((String) params[0])) {
                    currentFolder = (String) params[0];
                    setTitle(currentFolder);

                    if (setDownloadLocation != null) {
                        setDownloadLocation.setText("Set " + FolderUtility.humanReadablePath(this, currentFolder) + " as download folder");
                    }
                }
                break;
            case REFRESH:
                // let fragment handle it
                notifyFragment(event, params);
                break;
            case FILES_DELETED:
                notifyFragment(event, params);
                break;
        }

    }

    /**
     * currentFragment is updated as a side effect. When the shown page is not yet created, or is
     * not Notifyable, the event is dropped and currentFragment keeps its previous value.
     */
    protected void notifyFragment(Event event, Object... params) {
        final Fragment fragment = findCurrentFragment();
        if (fragment instanceof Notifyable) {
            currentFragment = (Notifyable) fragment;
            ((Notifyable) fragment).notify(event, params);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A results screen closed (its result code is the path's hash): open the next pending one.
        if (requestCode == SubtitlesFoundHandler.REQUEST_CODE) {
            ((MyApplication) getApplication()).getSubtitlesFoundHandler().removePendingTask(resultCode);
        }
    }

    /**
     * Setup order matters. The pages and pager come before any view lookup, the view fields must
     * be set before configureDownloadLocationPickerUi uses them, and the live-search state is
     * restored before the first sync at the end.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        readOnlyMode = getIntent().getBooleanExtra(EXTRA_READ_ONLY_MODE, false);
        boolean networkOnly = getIntent().getBooleanExtra(EXTRA_NETWORK_ONLY, false);
        // Only this exact value turns on picker mode. Any other request code, or none at all,
        // gives the normal browser.
        settingDownloadLocation = getIntent().getIntExtra(EXTRA_REQUEST_CODE, 0) == 1200;

        binding = ActivityMain2Binding.inflate(getLayoutInflater());
        fragments = initFragments(readOnlyMode, networkOnly, settingDownloadLocation);
        setContentView(binding.getRoot());
        contentBinding = binding.listViewpagerContent;
        setupViewPager(contentBinding.viewpager, fragments);
        this.toolbar = contentBinding.toolbar;
        this.setDownloadLocation = binding.setDownloadLocation;
        this.bottomNavigationView = contentBinding.bottomNavigation;
        this.hamburgerBtn = contentBinding.hamburgerBtn;
        this.fragmentOverlayContainer = contentBinding.fragmentOverlayContainer;
        this.tmdbSearchResultsContainer = contentBinding.tmdbSearchResultsContainer;
        this.clearSearchBtn = contentBinding.clearSearchBtn;
        // The controller is given syncSearchResultsOverlay as its callback, and restoreState runs
        // before any text listener is attached.
        liveSearchController = new LiveSearchController(this::syncSearchResultsOverlay);
        liveSearchController.restoreState(savedInstanceState);

        initializeMetadataProviders();

        // An enabled dispatcher callback replaces the default back behaviour, so every back press
        // goes through handleBackPressed.
        getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                handleBackPressed();
            }
        });

        // Runs after every push or pop of the overlay back stack. This keeps the container's
        // visibility and the page refresh after media details in step.
        getSupportFragmentManager().addOnBackStackChangedListener(this::handleOverlayBackStackChanged);

        if (settingDownloadLocation) {
            configureDownloadLocationPickerUi();
        }

        setDownloadLocation.setOnClickListener(v -> setDownloadLocation());
        contentBinding.viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float offset, int pixels) {
            }

            // Search UI is cleared first. notifyFragment then makes the new page currentFragment,
            // so CLEAR_ACTION_MODE reaches the newly selected page, not the one being left.
            @Override
            public void onPageSelected(int position) {
                clearSearchUiForNavigation();
                notifyFragment(Event.SELECTED_FRAGMENT);
                if (currentFragment != null) {
                    currentFragment.notify(Event.CLEAR_ACTION_MODE);
                }
                if (currentFragment instanceof HomeFragmentV2) {
                    setTitle(Constants.getApplicationName(FileExplorerActivity.this));
                }
                updateGlobalHeaderActions();
            }
            @Override
            public void onPageScrollStateChanged(int state) {
            }

        });
        if (bottomNavigationView != null) {
            setupBottomNavigation();

            // Update Network menu visibility based on network configuration
            MenuItem networkItem = bottomNavigationView.getMenu().findItem(R.id.nav_network);
            if (networkItem != null) {
                // The Network tab is visible only when a network is configured.
                networkItem.setVisible(PrefUtils.getInstance_(this).hasNetworkConfigured());
            }
        }



        if (hamburgerBtn != null) {
            hamburgerBtn.setOnClickListener(v -> {
                binding.drawerLayout.openDrawer(GravityCompat.START);
            });
        }

        globalSearchView = contentBinding.globalSearch;
        clearSearchBtn = contentBinding.clearSearchBtn;
        // No adapter and a threshold of Integer.MAX_VALUE keep the AutoCompleteTextView from ever
        // showing its own dropdown, while it still works as a plain text field.
        globalSearchView.setAdapter(null);
        globalSearchView.setThreshold(Integer.MAX_VALUE);
        globalSearchView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Set only while setGlobalSearchQuerySilently changes the text. It stops
                // programmatic changes from starting a new live search.
                if (suppressGlobalSearchCallbacks) {
                    return;
                }
                if (liveSearchController != null) {
                    liveSearchController.onQueryChanged(s != null ? s.toString() : "");
                }
                updateGlobalHeaderActions();
            }
        });
        // Consumes the IME search action and the Enter key-up so no newline or default action
        // occurs. No search starts here, because searches come from the text watcher through the
        // controller.
        globalSearchView.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                return true;
            }
            return event != null
                    && event.getKeyCode() == KeyEvent.KEYCODE_ENTER
                    && event.getAction() == KeyEvent.ACTION_UP;
        });

        // Rebuilds the results after recreation from whatever query the controller restored, or
        // from "" when none was saved.
        syncSearchResultsOverlay(liveSearchController != null ? liveSearchController.getDebouncedQuery() : "");
        updateGlobalHeaderActions();
    }

    /**
     * Titles and fragments go into parallel adapter lists in map order, so position i shows the
     * i-th map entry.
     */
    protected void setupViewPager(ViewPager viewPager, Map<String, Fragment> namedFragments) {
        Adapter adapter = new Adapter(getSupportFragmentManager());
        for (Map.Entry<String, Fragment> entry : namedFragments.entrySet()) {
            adapter.addFragment(entry.getValue(), entry.getKey());
        }
        viewPager.setAdapter(adapter);
    }

    // No options menu
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return false;
    }

    @Override
    protected void onDestroy() {
        if (liveSearchController != null) {
            liveSearchController.destroy();
        }
        // Invalidates any search still running, so its callback cannot touch a destroyed
        // activity's fragments.
        cancelPendingTmdbSearch();
        super.onDestroy();
    }

    /**
     * Controller state is written before super so it is part of the saved bundle.
     */
    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        if (liveSearchController != null) {
            liveSearchController.saveState(outState);
        }
        super.onSaveInstanceState(outState);
    }

    /**
     * Public entry for an explicit search. Raw-typed files are copied into a wildcard-typed list,
     * and null becomes an empty list. Explicit searches may auto-open a single hit.
     */
    public void searchMetadata(String keyword, List<CustomFile> selectedFiles) {
        List<CustomFile<?>> castedSelectedFiles = new ArrayList<>();
        if (selectedFiles != null) {
            for (CustomFile customFile : selectedFiles) {
                castedSelectedFiles.add(customFile);
            }
        }
        searchMetadata(keyword, castedSelectedFiles, false, true);
    }

    /**
     * Shows a "searching" state at once, then starts the query. For example, "  Dune " is trimmed
     * to "Dune" for display, while the service receives SearchQueryNormalizer's version of it. A
     * blank keyword starts nothing, and on the autocomplete path it also removes any live-search
     * results.
     */
    private void searchMetadata(String keyword, List<CustomFile<?>> selectedFiles, boolean autocomplete, boolean allowAutoOpenSingleResult) {
        final String normalizedVisibleKeyword = keyword != null ? keyword.trim() : "";
        if (StringUtils.isBlank(normalizedVisibleKeyword)) {
            if (autocomplete) {
                hideSearchResultsOverlayInternal();
            }
            return;
        }

        // For an explicit search, the text is written into the box without callbacks, so the box
        // shows the query without starting a second, live search. The two calls differ only in the
        // autocomplete flag passed last.
        if (!autocomplete) {
            setGlobalSearchQuerySilently(normalizedVisibleKeyword);
            showMetadataSearchResults(
                    normalizedVisibleKeyword,
                    selectedFiles,
                    new ArrayList<>(),
                    currentMetadataProviderType,
                    true,
                    null,
                    false
            );
        } else {
            showMetadataSearchResults(
                    normalizedVisibleKeyword,
                    selectedFiles,
                    new ArrayList<>(),
                    currentMetadataProviderType,
                    true,
                    null,
                    true
            );
        }

        String normalizedKeyword = SearchQueryNormalizer.normalizeForTmdb(normalizedVisibleKeyword);
        // The pre-incremented value both marks this search as the newest and is captured for the
        // reply check.
        int currentSearchGeneration = ++searchGeneration;
        executeMetadataSearch(
                currentSearchGeneration,
                normalizedVisibleKeyword,
                normalizedKeyword,
                selectedFiles,
                currentMetadataProviderType,
                autocomplete,
                allowAutoOpenSingleResult
        );
    }

    /**
     * The service call goes through LifecycleTaskRunner with success and error callbacks. Both
     * callbacks carry the generation and provider captured now, so a provider switch during the
     * search does not change how the reply is shown.
     */
    void executeMetadataSearch(
            int currentSearchGeneration,
            String keyword,
            String normalizedKeyword,
            List<CustomFile<?>> selectedFiles,
            MetadataProviderType providerType,
            boolean autocomplete,
            boolean allowAutoOpenSingleResult
    ) {
        LifecycleTaskRunner.launch(
                this,
                () -> metadataService.search(normalizedKeyword, providerType),
                results -> handleMetadataSearchResults(
                        currentSearchGeneration,
                        keyword,
                        selectedFiles,
                        providerType,
                        results,
                        autocomplete,
                        allowAutoOpenSingleResult
                ),
                ex -> {
                    FirebaseUtility.logError(ex, "Failed to execute metadata provider search", TAG);
                    handleMetadataSearchError(
                            currentSearchGeneration,
                            keyword,
                            selectedFiles,
                            providerType,
                            autocomplete
                    );
                }
        );
    }

    /**
     * A stale reply, or one arriving while the activity finishes, is dropped. A null result list
     * is treated as empty.
     */
    void handleMetadataSearchResults(
            int currentSearchGeneration,
            String keyword,
            List<CustomFile<?>> selectedFiles,
            MetadataProviderType providerType,
            List<MetadataItem> results,
            boolean autocomplete,
            boolean allowAutoOpenSingleResult
    ) {
        if (isFinishing() || currentSearchGeneration != searchGeneration) {
            return;
        }

        List<MetadataItem> safeResults = results != null ? results : new ArrayList<>();
        // Auto-open applies only to explicit searches that allow it. For example, an explicit
        // search with one hit closes the results and opens that item's details. Zero hits show "No
        // results found", and several hits, or any autocomplete reply, show the list.
        if (!autocomplete && allowAutoOpenSingleResult && safeResults.size() == 1) {
            dismissSearchResults();
            showMediaDetails(safeResults.get(0), keyword, selectedFiles, providerType);
            return;
        }

        showMetadataSearchResults(
                keyword,
                selectedFiles,
                safeResults,
                providerType,
                false,
                safeResults.isEmpty() ? "No results found" : null,
                autocomplete
        );
    }

    /**
     * The failure is shown in the results view as "Failed to search " followed by the provider's
     * enum constant name, with an empty list.
     */
    void handleMetadataSearchError(
            int currentSearchGeneration,
            String keyword,
            List<CustomFile<?>> selectedFiles,
            MetadataProviderType providerType,
            boolean autocomplete
    ) {
        if (isFinishing() || currentSearchGeneration != searchGeneration) {
            return;
        }

        String errorMessage = "Failed to search " + providerType.name();
        showMetadataSearchResults(
                keyword,
                selectedFiles,
                new ArrayList<>(),
                providerType,
                false,
                errorMessage,
                autocomplete
        );
    }

    /**
     * Reuses the results fragment already in its container by pushing a new state into it. A
     * fragment is created only when none exists.
     */
    private void showMetadataSearchResults(
            String keyword,
            List<CustomFile<?>> selectedFiles,
            List<MetadataItem> results,
            MetadataProviderType providerType,
            boolean isSearching,
            String errorMessage,
            boolean isAutocomplete
    ) {
        // Committing a transaction after state is saved throws IllegalStateException, so the
        // update is skipped in that case.
        if (isFinishing() || getSupportFragmentManager().isStateSaved()) {
            return;
        }
        // While an overlay such as media details is shown, results are not updated or shown
        // beneath it.
        if (getSupportFragmentManager().findFragmentById(R.id.fragmentOverlayContainer) != null) {
            return;
        }

        TmdbSearchResultsFragment existing = findSearchResultsFragment();
        if (existing != null) {
            existing.setSearchState(
                    keyword,
                    selectedFiles,
                    results,
                    providerType,
                    isSearching,
                    errorMessage,
                    isAutocomplete
            );
        } else {
            TmdbSearchResultsFragment searchFragment = TmdbSearchResultsFragment.Companion.newInstance(
                    keyword,
                    selectedFiles,
                    results,
                    providerType,
                    isSearching,
                    errorMessage,
                    isAutocomplete
            );
            getSupportFragmentManager()
                    .beginTransaction()
                    .replace(R.id.tmdbSearchResultsContainer, searchFragment, "TmdbSearchResultsFragment")
                    .commit();
        }
        // The container is made visible even when the fragment commit is still pending.
        if (tmdbSearchResultsContainer != null) {
            tmdbSearchResultsContainer.setVisibility(View.VISIBLE);
        }
        updateGlobalHeaderActions();
    }

    /**
     * The service's current answer is used at once, so the first searches have a provider. The
     * asynchronous resolution then overwrites it and writes the result back to the service. A
     * failure only logs and keeps the initial value.
     */
    private void initializeMetadataProviders() {
        availableMetadataProviders = new ArrayList<>(metadataService.getAvailableProviderTypes());
        currentMetadataProviderType = metadataService.getActiveProviderType();
        Log.i(TAG, "Initializing metadata providers. available=" + availableMetadataProviders + " current=" + currentMetadataProviderType);

        LifecycleTaskRunner.launch(
                this,
                metadataService::initializeActiveProviderType,
                resolvedProviderType -> {
                    currentMetadataProviderType = resolvedProviderType;
                    metadataService.setActiveProviderType(resolvedProviderType);
                    Log.i(TAG, "Resolved active metadata provider on startup: " + resolvedProviderType);
                },
                ex -> FirebaseUtility.logError(ex, "Failed to resolve active metadata provider", TAG)
        );
    }

    /**
     * All three must hold: the container exists, it is visible, and it holds a results fragment.
     */
    private boolean isSearchResultsVisible() {
        return tmdbSearchResultsContainer != null
                && tmdbSearchResultsContainer.getVisibility() == View.VISIBLE
                && findSearchResultsFragment() != null;
    }

    /**
     * The removal commit is asynchronous, but the container is hidden immediately so the screen
     * updates without waiting.
     */
    private void removeSearchResultsFragment(@NonNull TmdbSearchResultsFragment fragment) {
        getSupportFragmentManager()
                .beginTransaction()
                .remove(fragment)
                .commit();
        if (tmdbSearchResultsContainer != null) {
            tmdbSearchResultsContainer.setVisibility(View.GONE);
        }
        updateGlobalHeaderActions();
    }


    /**
     * When the view exists, setText fires the text watcher, which passes the query on to the
     * controller. Only without a view is the controller called directly. Null counts as "".
     */
    public void applyGlobalSearchQuery(@Nullable String query) {
        String value = query != null ? query : "";
        if (globalSearchView != null) {
            globalSearchView.setText(value);
            globalSearchView.setSelection(globalSearchView.getText().length());
            return;
        }
        if (liveSearchController != null) {
            liveSearchController.onQueryChanged(value);
        }
    }

    /**
     * TextWatcher callbacks run synchronously inside setText, so the flag covers exactly this
     * change. The header is refreshed here because the watcher skipped it.
     */
    private void setGlobalSearchQuerySilently(@Nullable String query) {
        if (globalSearchView == null) {
            return;
        }
        String value = query != null ? query : "";
        suppressGlobalSearchCallbacks = true;
        globalSearchView.setText(value);
        globalSearchView.setSelection(globalSearchView.getText().length());
        suppressGlobalSearchCallbacks = false;
        updateGlobalHeaderActions();
    }

    /**
     * The controller's callback. When it decides not to show results, pending searches are
     * invalidated and only live-search results are removed. Otherwise an autocomplete search runs,
     * unless a non-search overlay is on top. Files from the current results are kept as the source
     * files.
     */
    private void syncSearchResultsOverlay(String debouncedQuery) {
        String normalized = debouncedQuery != null ? debouncedQuery.trim() : "";
        boolean shouldShowOverlay = liveSearchController != null && liveSearchController.shouldShowResults(normalized);
        Fragment overlay = getSupportFragmentManager().findFragmentById(R.id.fragmentOverlayContainer);
        TmdbSearchResultsFragment searchResults = findSearchResultsFragment();
        if (!shouldShowOverlay) {
            cancelPendingTmdbSearch();
            hideSearchResultsOverlayInternal();
            return;
        }
        // The search is skipped when an overlay other than search results is showing.
        if (overlay == null || overlay instanceof TmdbSearchResultsFragment) {
            List<CustomFile<?>> selectedFiles = searchResults != null ? searchResults.getSourceFiles() : null;
            searchMetadata(normalized, selectedFiles, true, false);
        }
    }

    /**
     * Results from an explicit search are left in place. Only the live-search kind is removed
     * here.
     */
    private void hideSearchResultsOverlayInternal() {
        TmdbSearchResultsFragment fragment = findSearchResultsFragment();
        if (fragment != null && fragment.isLiveSearchOverlay()) {
            removeSearchResultsFragment(fragment);
        }
    }

    /**
     * Called after every search-state change. The clear button shows only while the box has text,
     * and it is handled only when the settings icon is in the layout.
     */
    private void updateGlobalHeaderActions() {
        View settingsIcon = findViewById(R.id.globalSettingsIcon);

        if (settingsIcon != null) {
            settingsIcon.setVisibility(View.VISIBLE);
            if (settingsIcon instanceof ImageView) {
                ((ImageView) settingsIcon).setImageResource(R.drawable.ic_settings);
            }
            settingsIcon.setContentDescription(getString(R.string.action_settings));
            settingsIcon.setOnClickListener(v -> showSearchSettingsSheet());

            if (clearSearchBtn != null) {
                boolean hasText = globalSearchView != null
                        && globalSearchView.getText() != null
                        && globalSearchView.getText().length() > 0;
                clearSearchBtn.setVisibility(hasText ? View.VISIBLE : View.GONE);
                clearSearchBtn.setOnClickListener(v -> clearSearchResultsAndQuery());
            }
        }
    }

    /**
     * The tag check stops repeated taps from stacking several copies of the sheet.
     */
    private void showSearchSettingsSheet() {
        if (getSupportFragmentManager().findFragmentByTag("SearchSettingsBottomSheet") != null) {
            return;
        }
        SearchSettingsBottomSheet.Companion
                .newInstance()
                .show(getSupportFragmentManager(), "SearchSettingsBottomSheet");
    }

    /**
     * Hides the toolbar, the search header, the bottom bar and the drawer, and locks the drawer
     * closed, leaving only the pages and the set-location button.
     */
    private void configureDownloadLocationPickerUi() {
        setDownloadLocation.setVisibility(View.VISIBLE);
        toolbar.setVisibility(View.GONE);
        contentBinding.globalSearchHeader.setVisibility(View.GONE);
        if (bottomNavigationView != null) {
            bottomNavigationView.setVisibility(View.GONE);
        }
        binding.navView.setVisibility(View.GONE);
        binding.drawerLayout.closeDrawers();
        binding.drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
    }

    /**
     * Exact match ignoring case, so "INTERNAL" finds "Internal". Returns -1 when nothing matches.
     */
    private int indexOfKey(List<String> keys, String target) {
        for (int i = 0; i < keys.size(); i++) {
            if (keys.get(i).equalsIgnoreCase(target)) return i;
        }
        return -1;
    }

    /**
     * Substring match after upper-casing both sides. For example, "NETWORK" finds a key such as
     * "Network". Returns the first hit, or -1.
     */
    private int indexOfKeyContaining(List<String> keys, String fragment) {
        for (int i = 0; i < keys.size(); i++) {
            if (keys.get(i).toUpperCase().contains(fragment.toUpperCase())) return i;
        }
        return -1;
    }

    /**
     * Maps a page key to a tab by substring, checked in order. For example, with keys Internal,
     * External and Network, position 1 gives "EXTERNAL", which matches none of the named cases and
     * selects the Files tab.
     */
    private void syncBottomNav(List<String> keys, int position) {
        if (bottomNavigationView == null) return;
        // A position beyond the key snapshot leaves the tab selection unchanged.
        if (position >= keys.size()) return;
        String key = keys.get(position).toUpperCase();
        int navId;
        if (key.contains("HOME")) {
            navId = R.id.nav_home;
        } else if (key.contains("VIDEO")) {
            navId = R.id.nav_videos;
        } else if (key.contains("NETWORK") || key.contains("SFTP") || key.contains("SMB")) {
            navId = R.id.nav_network;
        } else {
            navId = R.id.nav_files;
        }
        // Marking the tab is no tab choice: else paging to External from another tab would jump to Internal.
        syncingBottomNav = true;
        bottomNavigationView.setSelectedItemId(navId);
        syncingBottomNav = false;
    }

    /**
     * The keys are a snapshot of the page titles in pager order. A second page listener keeps the
     * tab in step with swipes, and the tab listener maps taps back to page indexes.
     */
    protected void setupBottomNavigation() {
        List<String> keys = new ArrayList<>(fragments.keySet());

        contentBinding.viewpager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                syncBottomNav(keys, position);
            }
        });

        // Returning true when the flag is set lets syncBottomNav mark a tab without moving the
        // pager.
        bottomNavigationView.setOnItemSelectedListener(item -> {
            if (syncingBottomNav) {
                return true;
            }
            clearSearchUiForNavigation();
            int targetIndex = -1;
            int id = item.getItemId();
            // Each tab looks up its page by title. For example, Files prefers "Internal", then
            // "External", then any title containing "INTERNAL".
            if (id == R.id.nav_home) {
                targetIndex = indexOfKey(keys, "HOME");
            } else if (id == R.id.nav_videos) {
                targetIndex = indexOfKey(keys, "VIDEOS");
            } else if (id == R.id.nav_files) {
                targetIndex = indexOfKey(keys, "INTERNAL");
                if (targetIndex < 0) targetIndex = indexOfKey(keys, "EXTERNAL");
                if (targetIndex < 0) targetIndex = indexOfKeyContaining(keys, "INTERNAL");
            } else if (id == R.id.nav_network) {
                targetIndex = indexOfKeyContaining(keys, "NETWORK");
            }

            // If no page matches, false is returned and the tab selection stays unchanged.
            if (targetIndex >= 0 && targetIndex < fragments.size()) {
                contentBinding.viewpager.setCurrentItem(targetIndex, true);
                return true;
            }
            return false;
        });

        // Reselecting Home refreshes the current page, while other reselections do nothing.
        bottomNavigationView.setOnItemReselectedListener(item -> {
            if (item.getItemId() == R.id.nav_home) {
                notifyFragment(Event.REFRESH);
            }
        });

        // Initial sync
        syncBottomNav(keys, contentBinding.viewpager.getCurrentItem());
    }

    /**
     * FragmentPagerAdapter tags each page "android:switcher:<pager id>:<item id>", and the item id
     * defaults to the position. The result is null before that page has been instantiated.
     */
    protected Fragment findCurrentFragment() {
        return getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.viewpager + ":" + contentBinding.viewpager.getCurrentItem());
    }

    /**
     * The container is shown before the commit so the incoming fragment is visible. Each push is a
     * back-stack entry under its tag, and handleBackPressed pops it.
     */
    private void pushOverlayFragment(@NonNull Fragment fragment, @NonNull String tag) {
        if (fragmentOverlayContainer != null) {
            fragmentOverlayContainer.setVisibility(View.VISIBLE);
        }
        getSupportFragmentManager()
                .beginTransaction()
                .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
                .replace(R.id.fragmentOverlayContainer, fragment, tag)
                .addToBackStack(tag)
                .commit();
    }

    /**
     * Refreshes the current file page when media details stop being the top overlay, for example
     * after a back press from the details screen.
     */
    private void handleOverlayBackStackChanged() {
        Fragment overlay = getSupportFragmentManager().findFragmentById(R.id.fragmentOverlayContainer);
        boolean mediaDetailsVisible = overlay instanceof MediaDetailsFragment;
        // Fires only on the change from shown to hidden, not on every back-stack event.
        if (mediaDetailsOverlayVisible && !mediaDetailsVisible) {
            Fragment fragment = findCurrentFragment();
            if (fragment instanceof FileExplorerFragment) {
                ((FileExplorerFragment) fragment).notify(Event.REFRESH);
            }
        }
        mediaDetailsOverlayVisible = mediaDetailsVisible;
        // The container is hidden only once no entries and no overlay fragment remain.
        if (fragmentOverlayContainer != null
                && getSupportFragmentManager().getBackStackEntryCount() == 0
                && overlay == null) {
            fragmentOverlayContainer.setVisibility(View.GONE);
        }
    }

    /**
     * Used before any page or tab switch. The text is cleared silently, so the controller is told
     * about the empty query directly, since the watcher does not forward it.
     */
    private void clearSearchUiForNavigation() {
        if (isSearchResultsVisible()) {
            dismissSearchResults();
        }
        if (globalSearchView != null && globalSearchView.getText() != null && globalSearchView.getText().length() > 0) {
            setGlobalSearchQuerySilently("");
            if (liveSearchController != null) {
                liveSearchController.onQueryChanged("");
            }
        }
    }

    /**
     * Focus is cleared first so the field stops taking input.
     */
    private void hideKeyboardForMediaDetails() {
        if (globalSearchView != null) {
            globalSearchView.clearFocus();
        }
        // Any attached view works as a window-token source. The fallbacks are the focused view,
        // then the search box, then the main content, and it returns quietly if none has a token
        // yet.
        View focused = getCurrentFocus();
        if (focused == null) {
            focused = globalSearchView;
        }
        if (focused == null) {
            focused = findViewById(R.id.main_content);
        }
        if (focused == null || focused.getWindowToken() == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(focused.getWindowToken(), 0);
        }
    }

    /**
     * Opens details with no files attached.
     */
    public void showMediaDetails(@NonNull MetadataItem item, @Nullable String keyword, @Nullable MetadataProviderType providerType) {
        showMediaDetails(item, keyword, Collections.emptyList(), providerType);
    }

    /**
     * The details screen is pushed as a back-stack overlay, so a back press returns to the
     * previous screen.
     */
    public void showMediaDetails(@NonNull MetadataItem item, @Nullable String keyword, @Nullable List<CustomFile<?>> fileToRename, @Nullable MetadataProviderType providerType) {
        hideKeyboardForMediaDetails();
        pushOverlayFragment(
                MediaDetailsFragment.Companion.newInstance(item, keyword, fileToRename, providerType),
                "MediaDetailsFragment"
        );
    }

    /**
     * These getters return views from contentBinding and are valid only after onCreate has
     * assigned it.
     */
    public TextView getBulkActionsTitleView() {
        return contentBinding.bulkActionsTitle;
    }

    public View getBulkActionDeleteView() {
        return contentBinding.bulkActionDelete;
    }

    public View getBulkActionCustomSearchView() {
        return contentBinding.bulkActionCustomSearch;
    }

    public View getBulkActionHomeView() {
        return contentBinding.bulkActionHome;
    }

    public View getBulkActionFavoriteView() {
        return contentBinding.bulkActionFavorite;
    }

    public View getBulkActionsCloseView() {
        return contentBinding.bulkActionsClose;
    }

    public View getBulkActionsBarView() {
        return contentBinding.bulkActionsBar;
    }
    public View getMainContentView() {
        return contentBinding.mainContent;
    }

    /**
     * Pass 1200 as requestCode to open the picker mode, and any other value to get normal
     * browsing.
     */
    public static Intent newIntent(Context context, boolean readOnly, boolean networkOnly, int requestCode) {
        return new Intent(context, FileExplorerActivity.class)
                .putExtra(EXTRA_READ_ONLY_MODE, readOnly)
                .putExtra(EXTRA_NETWORK_ONLY, networkOnly)
                .putExtra(EXTRA_REQUEST_CODE, requestCode);
    }

    /**
     * Returns the last reported folder and the current page's location type as an OK result, then
     * closes. Either extra may be null if no folder was reported or the page class is not in
     * fragmentToLocation.
     */
    void setDownloadLocation() {
        FirebaseUtility.logMessage("User pressed set download location", TAG);
        Intent intent = new Intent();
        intent.putExtra("downloadLocation", currentFolder);
        intent.putExtra("downloadLocationType", currentFragment != null ? fragmentToLocation.get(currentFragment.getClass()) : null);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }


    /**
     * Serves the prebuilt page instances in the order they were added. The two lists stay
     * index-aligned because addFragment appends to both together.
     */
    class Adapter extends FragmentPagerAdapter {
        private final List<Fragment> mFragments = new ArrayList<>();
        private final List<String> mFragmentTitles = new ArrayList<>();

        /**
         * With this behaviour only the page on screen reaches RESUMED, and offscreen pages stay
         * STARTED.
         */
        public Adapter(FragmentManager manager) {
            super(manager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        }

        public void addFragment(Fragment fragment, String title) {
            mFragments.add(fragment);
            mFragmentTitles.add(title);
        }

        @Override
        public int getCount() {
            return mFragments.size();
        }

        @Override
        public Fragment getItem(int position) {
            return mFragments.get(position);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mFragmentTitles.get(position);
        }
    }
}
