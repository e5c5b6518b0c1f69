/*
 * Hosts the main screen. On creation it reads the launch extras, checks DNS reachability, records
 * a user ID and decides whether to show a changelog first or ask for storage permission. It also
 * wires the navigation drawer and a search broadcast receiver, sets up the SMB client, and copies
 * remote config values into Constants and preferences. onPostCreate then classifies the saved
 * download location and checks that it can be written, falling back to a media-store folder when
 * it cannot. Each onResume may open the changelog first; otherwise it rebuilds the drawer submenus
 * and then either restarts the activity or refreshes the current fragment, with the resume and
 * changelog flags below carrying state between the lifecycle callbacks and the network callback.
 */
package nl.weldatec.subtitle.downloader.activities;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.view.Menu;
import android.view.MenuItem;
import android.view.SubMenu;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.documentfile.provider.DocumentFile;
import androidx.fragment.app.Fragment;

import com.google.android.gms.security.ProviderInstaller;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.material.navigation.NavigationView;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigValue;
import com.google.gson.Gson;

import java.io.File;
import java.net.InetAddress;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.Set;

import javax.inject.Inject;

import jcifs.DialectVersion;

import nl.weldatec.subtitle.downloader.R;
import nl.weldatec.subtitle.downloader.exception.InternetNotAvailableException;
import nl.weldatec.subtitle.downloader.fragment.HomeFragmentV2;
import nl.weldatec.subtitle.downloader.fragment.ResultListener;
import nl.weldatec.subtitle.downloader.fragment.VideoExplorerFragment;
import nl.weldatec.subtitle.downloader.license.LicenseCheckerUtil;
import nl.weldatec.subtitle.downloader.listener.NetworkMonitor;
import nl.weldatec.subtitle.downloader.model.DownloadLocation;
import nl.weldatec.subtitle.downloader.model.Event;
import nl.weldatec.subtitle.downloader.pref.SharedPrefs_;
import nl.weldatec.subtitle.downloader.service.NetworkStateHolder;
import nl.weldatec.subtitle.downloader.service.SingletonContext;
import nl.weldatec.subtitle.downloader.util.ChangelogUtils;
import nl.weldatec.subtitle.downloader.util.Constants;
import nl.weldatec.subtitle.downloader.util.DialogCreator;
import nl.weldatec.subtitle.downloader.util.FirebaseUtility;
import nl.weldatec.subtitle.downloader.util.FolderUtility;
import nl.weldatec.subtitle.downloader.util.LifecycleTaskRunner;
import nl.weldatec.subtitle.downloader.util.PrefUtils;

import org.apache.commons.lang.StringUtils;

public class MainActivity extends Hilt_MainActivity {
    /**
     * Request code passed to requestPermissions in checkPermissions and matched again in
     * onRequestPermissionsResult.
     */
    private static final int MY_PERMISSIONS_STORAGE = 100;
    /**
     * Each drawer submenu item is added with one of these group IDs, and the navigation listener
     * routes a click by that ID alone.
     */
    private static final int GROUP_ID_PROFILES = 1;
    private static final int GROUP_ID_INTERNAL_FOLDERS = 2;
    private static final int GROUP_ID_EXTERNAL_FOLDERS = 3;
    private static final int GROUP_ID_NETWORK_FOLDERS = 4;
    /**
     * Groups whose items open a folder; the profile group is left out so that it takes the reboot
     * path instead.
     */
    private static final List<Integer> FAVORITE_FOLDERS = Arrays.asList(
            GROUP_ID_INTERNAL_FOLDERS,
            GROUP_ID_EXTERNAL_FOLDERS,
            GROUP_ID_NETWORK_FOLDERS);
    /**
     * Intent extra keys read in onCreate; a missing extra reads as false.
     */
    public static final String EXTRA_RETRY_API_SERVER = "retryApiServer";
    public static final String EXTRA_VALID_TRIAL = "validTrial";

    @Inject
    NetworkMonitor networkMonitor;
    @Inject
    PrefUtils prefUtils;
    @Inject
    SharedPrefs_ sharedPrefs;
    boolean retryApiServer;
    boolean validTrial;
    private BroadcastReceiver broadcastReceiver;
    private final Gson gson = new Gson();
    /**
     * True between onResume and onPause; the network callback uses it to decide between refreshing
     * now and deferring the refresh.
     */
    private boolean activityResumed;
    /**
     * Stays false until one onResume has finished without rebooting or diverting to the changelog,
     * so the pauses before that do not schedule a refresh.
     */
    private boolean hasCompletedInitialResume;
    /**
     * Deferred refresh request, set by onPause or by a reconnect while paused, and consumed on the
     * next normal onResume.
     */
    private boolean refreshCurrentFragmentOnNextResume;
    /**
     * Non-blank only while a changelog is waiting to be shown; onResume clears it as soon as it
     * opens the changelog screen.
     */
    private String pendingChangelogPreviousVersion;
    /**
     * Set when the changelog opens, so that the permission request that onCreate skipped runs on
     * the resume after the user comes back.
     */
    private boolean pendingPermissionCheckAfterChangelog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Runs before super.onCreate, so the dark-mode decision is made before the base class sets
        // anything up.
        Constants.checkDarkMode();
        retryApiServer = getIntent().getBooleanExtra(EXTRA_RETRY_API_SERVER, false);
        validTrial = getIntent().getBooleanExtra(EXTRA_VALID_TRIAL, false);
        // The injected fields, prefUtils among them, are only used from here on.
        super.onCreate(savedInstanceState);
        // Only reconnects matter: while resumed the current fragment refreshes at once, otherwise
        // the refresh waits for the next onResume.
        NetworkStateHolder.observeNetworkChanges(this, connected -> {
            if (!connected) {
                return;
            }
            if (activityResumed) {
                notifyFragment(Event.REFRESH);
            } else {
                refreshCurrentFragmentOnNextResume = true;
            }
        });
        prefUtils.switchApiServer();
        // The lookup runs off the main thread, and its result comes back through
        // internalAvailableCallback, which shows a dialog on failure.
        isInternetAvailable(new ResultListener<InternetCheck>() {
            @Override
            public void onResult(InternetCheck result) {
                internalAvailableCallback(result);
            }
        });
        // A failure to install or update the security provider is only logged, and startup
        // continues.
        try {
            ProviderInstaller.installIfNeeded(getApplicationContext());
        } catch (Exception e) {
            FirebaseUtility.logMessage("Could not install providers", "MainActivity");
            FirebaseUtility.logError(e, "", "MainActivity");
        }
        try {
            LicenseCheckerUtil.checkLicense(this, false);
        } catch (Exception e) {
            FirebaseUtility.logError(e, "", "MainActivity");
        }
        // A user ID is created only once, when none is stored, and is then attached to every crash
        // report.
        if (StringUtils.isBlank(prefUtils.getUserId())) {
            prefUtils.setUserId();
        }
        FirebaseCrashlytics.getInstance().setUserId(prefUtils.getUserId());

        // When a changelog is pending, the permission prompt is held back until onResume, after
        // the changelog screen has been shown.
        boolean changelogPending = handleInstalledBuildVersion();
        if (!changelogPending) {
            checkPermissions();
        }
        FirebaseUtility.logMessage("Booting main activity", "MainActivity");
        NavigationView navigationView = binding.navView;
        // The menu is inflated before the listener is set; buildNavigationView later fills in the
        // submenus.
        navigationView.inflateMenu(R.menu.navigation_menu);
        navigationView.setNavigationItemSelectedListener(new NavigationView.OnNavigationItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected(@NonNull MenuItem item) {
                // Choosing a profile stores it and restarts the activity, so every screen reloads
                // with the new profile.
                if (item.getGroupId() == GROUP_ID_PROFILES && prefUtils != null) {
                    prefUtils.setCurrentProfile(item.getTitle().toString());
                    rebootActivity();
                } else if (MainActivity.FAVORITE_FOLDERS.contains(item.getGroupId())) {
                    // A network folder with complete SFTP settings goes to the last pager page,
                    // which receives FOLDER_SELECTED; every other folder goes through
                    // goToLocation. For example, an internal folder takes goToLocation even when
                    // the SFTP settings are complete.
                    if (!prefUtils.areSftpSettingsComplete() || item.getGroupId() != GROUP_ID_NETWORK_FOLDERS) {
                        goToLocation(item.getTitle().toString());
                    } else {
                        contentBinding.viewpager.setCurrentItem(fragments.size() - 1, true);
                        notifyFragment(Event.FOLDER_SELECTED, item.getTitle().toString());
                    }
                }
                // The drawer closes and the click counts as handled for any item, including those
                // that match no group.
                binding.drawerLayout.closeDrawers();
                return true;
            }
        });

        // Receives the query from "executedSearch" broadcasts and applies it through
        // applyGlobalSearchQuery.
        broadcastReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                applyGlobalSearchQuery(intent.getStringExtra("searchQuery"));
            }
        };

        // RECEIVER_NOT_EXPORTED limits delivery to broadcasts from this app; onDestroy unregisters
        // the receiver.
        ContextCompat.registerReceiver(this, broadcastReceiver, new IntentFilter("executedSearch"), ContextCompat.RECEIVER_NOT_EXPORTED);
        // The SMB dialect limit comes from the stored preference; see initSmbClient.
        initSmbClient(prefUtils.getSmbVersion());
        // Remote config failures are logged and do not stop the activity from starting.
        try {
            initiateFirebaseRemoteConfig();
        } catch (Exception e) {
            FirebaseUtility.logError(e, "Could not initialize firebase remote config", "MainActivity");
        }
    }

    @NonNull
    @Override
    protected Map<String, Fragment> initFragments(boolean isOnboarding, boolean isSftpActive, boolean isDLNAActive) {
        // A LinkedHashMap keeps page order: HOME, then VIDEOS, then the base pages with
        // upper-cased keys. A base key that upper-cases to an existing key, such as "home",
        // replaces that fragment but keeps its first position, so the page count does not grow.
        LinkedHashMap<String, Fragment> newFragments = new LinkedHashMap<>();
        newFragments.put("HOME", HomeFragmentV2.newInstance());
        newFragments.put("VIDEOS", VideoExplorerFragment.newInstance());
        Map<String, Fragment> baseFragments = super.initFragments(isOnboarding, isSftpActive, isDLNAActive);
        for (Map.Entry<String, Fragment> entry : baseFragments.entrySet()) {
            newFragments.put(StringUtils.upperCase(entry.getKey()), entry.getValue());
        }
        return newFragments;
    }

    private void initiateFirebaseRemoteConfig() {
        FirebaseRemoteConfig mFirebaseRemoteConfig = FirebaseRemoteConfig.getInstance();
        // Cached values are reused for up to an hour (3600 seconds) before fetchAndActivate goes
        // back to the server.
        FirebaseRemoteConfigSettings configSettings = new FirebaseRemoteConfigSettings.Builder()
                .setMinimumFetchIntervalInSeconds(3600)
                .build();
        mFirebaseRemoteConfig.setConfigSettingsAsync(configSettings);
        // Once the XML defaults are in place, fetchConfigs applies them, so the constants are set
        // even if the fetch below fails.
        mFirebaseRemoteConfig.setDefaultsAsync(R.xml.remote_config_defaults).addOnSuccessListener(new OnSuccessListener<Void>() {
            @Override
            public void onSuccess(Void unused) {
                fetchConfigs(mFirebaseRemoteConfig);
            }
        });
        // On a successful fetch the values are applied again, this time the fetched ones; on
        // failure only the cause is logged.
        mFirebaseRemoteConfig.fetchAndActivate().addOnCompleteListener(this, task -> {
            if (task.isSuccessful()) {
                fetchConfigs(mFirebaseRemoteConfig);
            } else {
                FirebaseUtility.logError(new IllegalStateException("Could not fetch firebase remote config", task.getException()), "Could not fetch firebase remote config", "MainActivity");
            }
        });
    }

    /**
     * May run twice per launch, once after the defaults load and once after the fetch. Any
     * exception ends the method at that point, so for example malformed disabled_providers JSON
     * also skips all the limit updates after it.
     */
    private void fetchConfigs(FirebaseRemoteConfig firebaseRemoteConfig) {
        try {
            FirebaseRemoteConfigValue disabledProvidersConfig = firebaseRemoteConfig.getValue("disabled_providers");
            FirebaseUtility.logMessage("Getting disabled providers from: " + disabledProvidersConfig.getSource(), "MainActivity");
            String disabledProviders = disabledProvidersConfig.asString();
            prefUtils.setDisabledProviders(gson.fromJson(disabledProviders, Set.class));
            long vipDownloads = firebaseRemoteConfig.getLong("vip_downloads");
            // A value of 0 or less leaves the current constant in place; the same guard is used
            // for the three limits below.
            if(vipDownloads > 0){
                Constants.extraVIPDownloads = vipDownloads;
            }
            long subDlDownloads = firebaseRemoteConfig.getLong("sub_dl_downloads");
            if(subDlDownloads > 0){
                Constants.subDlLimits = subDlDownloads;
            }
            long subDlSearchLimits = firebaseRemoteConfig.getLong("sub_dl_search_limits");
            if(subDlSearchLimits > 0){
                Constants.subDlSearchLimits = subDlSearchLimits;
            }
            long subDlSleepBetweenPages = firebaseRemoteConfig.getLong("sub_dl_sleep_ms");
            if(subDlSleepBetweenPages > 0){
                Constants.subDlSleepBetweenPagesMs = subDlSleepBetweenPages;
            }
            String subDlKeys = firebaseRemoteConfig.getString("sub_dl_new_keys");
            // Unlike the limits above, this assignment has no guard, so whatever Gson parses
            // replaces the keys.
            Constants.SUB_DL_KEYS = gson.fromJson(subDlKeys, List.class);
        } catch (Exception e) {
            FirebaseUtility.logError(e, "Could not fetch disabled providers", "MainActivity");
        }
    }

    /**
     * Returns true when a changelog should be shown and stores the previous build in
     * pendingChangelogPreviousVersion for onResume.
     */
    private boolean handleInstalledBuildVersion() {
        String installedBuild = sharedPrefs.lastInstalledBuildName().getOr(null);
        if(installedBuild == null && sharedPrefs.lastBootedVersion().exists()){
            //users updating without a stored build name: assume a fixed (old) version,
            //so the changelog will appear.
            installedBuild = "v16.0.0";
        }
        // Examples: a stored "v17.2" or no stored build at all gives no changelog; an upgrade from
        // "v16.0.0" shows one if ChangelogUtils finds newer entries up to "v17.2".
        boolean showChangelog = StringUtils.isNotBlank(installedBuild)
                && !StringUtils.equals(installedBuild, "v17.2")
                && ChangelogUtils.hasNewerVersions(getResources(), installedBuild, "v17.2");

        // The current build is stored before returning, so the changelog appears on one launch
        // only, even if the user leaves before seeing it.
        sharedPrefs.lastInstalledBuildName().put("v17.2");
        sharedPrefs.lastBootedVersion().put(276);
        if (showChangelog) {
            pendingChangelogPreviousVersion = installedBuild;
            return true;
        }
        return false;
    }


    void internalAvailableCallback(InternetCheck result) {
        // A successful check does nothing; a failed one logs the resolved address and the
        // exception text, then offers a dialog with a single Close button.
        if (!result.success) {
            FirebaseUtility.logError(new InternetNotAvailableException("Result of internet check, ipaddress: "+result.addressResult+", exception: "+result.exception), "", "MainActivity");
            AlertDialog.Builder dialog = DialogCreator.buildSimpleDialog(MainActivity.this, "No internet connection available", "The application cannot connect to the internet. Subtitle Downloader cannot function without internet. Please enable your Wi-Fi or data connection and try again.")
                    .setPositiveButton("Close", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int id) {
                            dialog.cancel();
                        }
                    });
            // Skips the dialog when the activity is already finishing, for example after
            // rebootActivity.
            if (!isFinishing()) {
                dialog.show();
            }
        }
    }

    /**
     * Resolves google.com on a background task; success needs both no exception and a non-empty
     * address string. The callback receives the result through LifecycleTaskRunner.
     */
    public void isInternetAvailable(ResultListener<InternetCheck> callback) {
        LifecycleTaskRunner.launch(this, () -> {
            try {
                String addr = InetAddress.getByName("google.com").toString();
                return new InternetCheck(addr, !"".equals(addr), "");
            } catch (Exception e) {
                FirebaseUtility.logMessage("Exception while checking internet: " + e.getMessage(), "MainActivity");
                return new InternetCheck("", false, e.getMessage());
            }
        }, callback);
    }

    public static Intent newIntent(Context context) {
        return new Intent(context, MainActivity.class);
    }

    /**
     * Finishes first and then starts a fresh instance, so onCreate runs again with the current
     * profile and preferences.
     */
    private void rebootActivity() {
        finish();
        startActivity(newIntent(this));
    }

    /**
     * Runs from onPostCreate, after onCreate. It first gives an UNKNOWN location type a value,
     * then checks writability only when storage access is granted.
     */
    private void checkDefaultPreferences() {
        if ("SFTP".equals(prefUtils.getNetworkType())) {
            prefUtils.initSftpClient();
        }
        String selectedDownloadLocation = prefUtils.getDownloadLocation();
        DownloadLocation downloadLocationType = prefUtils.getDownloadLocationType();
        if(downloadLocationType == DownloadLocation.UNKNOWN){
            FirebaseUtility.logMessage("Setting initial network type!", "MainActivity");
            if(selectedDownloadLocation.startsWith("smb://")){
                prefUtils.setDownloadLocationType(DownloadLocation.SMB);
            }else if(selectedDownloadLocation.startsWith(Environment.getExternalStorageDirectory().getAbsolutePath())){
                prefUtils.setDownloadLocationType((DownloadLocation.LOCAL));
            }else if(StringUtils.startsWith(selectedDownloadLocation, FolderUtility.getSecondaryStorage(this))){
                prefUtils.setDownloadLocationType(DownloadLocation.LOCAL_EXTERNAL);
            }else{
                prefUtils.setDownloadLocationType(DownloadLocation.SFTP);
            }
        }
        // The writability check runs only with storage access granted: WRITE_EXTERNAL_STORAGE
        // below API 33 (as checkPermissions asks), or READ_MEDIA_VIDEO.
        if (
                (Build.VERSION.SDK_INT < 33 && ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED)
                || ContextCompat.checkSelfPermission(this, Manifest.permission.READ_MEDIA_VIDEO) == PackageManager.PERMISSION_GRANTED
        ) {
            checkDownloadLocationWriteable(selectedDownloadLocation);
        }
    }

    /**
     * Falls back to the media-store folder when a LOCAL path cannot be written, when a
     * LOCAL_DOCUMENT tree is missing or read-only, or when either check throws. The other location
     * types are not checked here.
     */
    private void checkDownloadLocationWriteable(String selectedDownloadLocation) {
        DownloadLocation downloadLocationType = prefUtils.getDownloadLocationType();
        try {
            if (downloadLocationType == DownloadLocation.LOCAL && !new File(selectedDownloadLocation).canWrite()) {
                setDownloadLocationAsMediaStore(selectedDownloadLocation);
            }else if(downloadLocationType == DownloadLocation.LOCAL_DOCUMENT){
                DocumentFile documentFileForFolder = DocumentFile.fromTreeUri(this, Uri.parse(selectedDownloadLocation));
                if (documentFileForFolder == null || !documentFileForFolder.exists() || !documentFileForFolder.canWrite()) {
                    //in case the document does not exist anymore (or is not writeable)... fall back to media store
                    setDownloadLocationAsMediaStore(selectedDownloadLocation);
                }
            }
        } catch (Exception e) {
            setDownloadLocationAsMediaStore(selectedDownloadLocation);
        }
        // The media-store folder is created when it is missing. mkdir makes a single level, so it
        // fails if the parent does not exist.
        if (prefUtils.getDownloadLocationType() == DownloadLocation.LOCAL_MEDIA_STORE && !new File(FolderUtility.getMediaStoreLocation()).exists()) {
            boolean created = false;
            try {
                created = new File(FolderUtility.getMediaStoreLocation()).mkdir();
            } catch (Exception e) {
                FirebaseUtility.logError(e, "Could not create the media store dir", "MainActivity");
            }
            // If no folder could be made, the type is reset to LOCAL and the location is cleared,
            // and the failure is logged.
            if (!created) {
                FirebaseUtility.logError(new IllegalStateException("No download location could be determined, falling back to empty"), "No download location could be determined", "MainActivity");
                prefUtils.setDownloadLocationType(DownloadLocation.LOCAL);
                prefUtils.setDownloadLocation("");
            }
        }
    }

    /**
     * Stores the type and the path together, so the two never disagree, and logs the location that
     * was abandoned.
     */
    private void setDownloadLocationAsMediaStore(String selectedDownloadLocation) {
        prefUtils.setDownloadLocationType(DownloadLocation.LOCAL_MEDIA_STORE);
        prefUtils.setDownloadLocation(FolderUtility.getMediaStoreLocation());
        String errorMessage = "Cannot write to local location, reverting to media store: " + selectedDownloadLocation;
        FirebaseUtility.logError(new IllegalStateException(errorMessage), errorMessage, "MainActivity");
    }


    /**
     * Below API 33, both legacy storage permissions are requested if either is missing; from API
     * 33 on, only READ_MEDIA_VIDEO is requested. If a request is made, the answer arrives in
     * onRequestPermissionsResult.
     */
    private void checkPermissions() {
        //ask permissions
        if (Build.VERSION.SDK_INT < 33) {
            if ((ContextCompat.checkSelfPermission(MainActivity.this,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED)
                    || (ContextCompat.checkSelfPermission(MainActivity.this,
                    Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED)) {

                ActivityCompat.requestPermissions(this,
                        new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE},
                        MY_PERMISSIONS_STORAGE);
            }
        } else {
            if (ContextCompat.checkSelfPermission(MainActivity.this, Manifest.permission.READ_MEDIA_VIDEO) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this,
                        new String[]{Manifest.permission.READ_MEDIA_VIDEO},
                        MY_PERMISSIONS_STORAGE);
            }
        }
    }


    /**
     * Runs on every onResume, so folders or profiles added elsewhere appear in the drawer.
     */
    private void buildNavigationView() {
        setFoldersInNavigationView(R.id.menubutton_profiles, GROUP_ID_PROFILES, prefUtils.getProfiles());
        setFoldersInNavigationView(R.id.menubutton_internal_folders, GROUP_ID_INTERNAL_FOLDERS, prefUtils.getInternalFolders());
        // The external-folder submenu is filled only when an external SD card is detected;
        // otherwise it keeps whatever it already holds.
        if (FolderUtility.hasExternalSdCard(this)) {
            setFoldersInNavigationView(R.id.menubutton_external_folders, GROUP_ID_EXTERNAL_FOLDERS, prefUtils.getExternalFolders());
        }
        setFoldersInNavigationView(R.id.menubutton_network_folders, GROUP_ID_NETWORK_FOLDERS, prefUtils.getNetworkFolders());
        setSelectedMenuItemProfile(prefUtils.getCurrentProfile());
    }

    /**
     * Replaces the submenu's items with one item per value, in the set's iteration order. An empty
     * set leaves the submenu empty.
     */
    private void setFoldersInNavigationView(int resource, int groupId, Set<String> values) {
        Menu menu = binding.navView.getMenu();
        MenuItem menuItem = menu.findItem(resource);
        SubMenu subMenu = menuItem.getSubMenu();
        subMenu.clear();
        if (!values.isEmpty()) {
            List<String> valueList = new ArrayList<>(values);
            for (int i = 0; i < valueList.size(); i++) {
                // The item ID is the index in the list and the title is the raw value; the
                // listener reads back only the group and the title.
                subMenu.add(groupId, i, 0, valueList.get(i));
            }
        }
    }

    /**
     * Every profile item becomes checkable, and only items whose title equals currentProfile are
     * checked; a null profile leaves none checked.
     */
    private void setSelectedMenuItemProfile(String currentProfile) {
        Menu menu = binding.navView.getMenu();
        MenuItem menuItem = menu.findItem(R.id.menubutton_profiles);
        SubMenu subMenu = menuItem.getSubMenu();
        for (int i = 0; i < subMenu.size(); i++) {
            MenuItem item = subMenu.getItem(i);
            item.setCheckable(true);
            item.setChecked(StringUtils.equals(currentProfile, item.getTitle().toString()));
        }
    }

    void showToast(String message, boolean isShort) {
        Toast.makeText(this, message, isShort ? Toast.LENGTH_SHORT : Toast.LENGTH_LONG).show();
    }

    // Members the AndroidAnnotations subclass MainActivity_ (older menu-and-tabs UI) binds or overrides.
    View fabButton;
    View tabBar;

    void sortByDate() {
        prefUtils.setFileSorting(PrefUtils.FILE_SORTING_DATE);
        notifyFragment(Event.REFRESH);
    }

    void sortByName() {
        prefUtils.setFileSorting(PrefUtils.FILE_SORTING_NAME);
        notifyFragment(Event.REFRESH);
    }

    void openSettings() {
        startActivity(SettingsActivity.newIntent(this, false));
    }

    void clickFabButton() {
        notifyFragment(Event.REFRESH);
    }

    /**
     * The flag is inverted for showToast: longToast true gives isShort false, which shows
     * Toast.LENGTH_LONG.
     */
    void showToastOnUiThread(String message, boolean longToast) {
        showToast(message, !longToast);
    }

    /** Ads load per page through NativeAdSlotController, so there is nothing to load here. */
    public void loadAds(boolean skip) {
    }

    /**
     * Configures the SMB client on a background task. A stored value of exactly "V1" caps the
     * dialect at SMB1, and any other value, null included, caps it at SMB210. Init errors are
     * logged and nothing is passed to the caller.
     */
    void initSmbClient(String maxVersion) {
        LifecycleTaskRunner.launch(this, () -> {
            Properties properties = new Properties();
            DialectVersion version = StringUtils.equals(maxVersion, "V1") ? DialectVersion.SMB1 : DialectVersion.SMB210;
            properties.setProperty("jcifs.smb.client.maxVersion", version.toString());
            try {
                SingletonContext.init(properties);
            } catch (Exception e) {
                FirebaseUtility.logError(e, "", "MainActivity");
            }
            return true;
        }, result -> {
        });
    }

    @Override
    public void notify(Event event, Object... args) {
        // The base class handles the event first; here the events that add a folder rebuild only
        // the matching drawer submenu.
        super.notify(event, args);
        switch (event) {
            case NETWORK_FOLDER_ADD:
                setFoldersInNavigationView(R.id.menubutton_network_folders, GROUP_ID_NETWORK_FOLDERS, prefUtils.getNetworkFolders());
                break;
            case INTERNAL_FOLDER_ADD:
                setFoldersInNavigationView(R.id.menubutton_internal_folders, GROUP_ID_INTERNAL_FOLDERS, prefUtils.getInternalFolders());
                break;
            case EXTERNAL_FOLDER_ADD:
                setFoldersInNavigationView(R.id.menubutton_external_folders, GROUP_ID_EXTERNAL_FOLDERS, prefUtils.getExternalFolders());
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The null check covers the case where onCreate did not reach the point of registering the
        // receiver.
        if (broadcastReceiver != null) {
            unregisterReceiver(broadcastReceiver);
        }
        LicenseCheckerUtil.destroyService();
    }

    @Override
    protected void onPause() {
        super.onPause();
        activityResumed = false;
        // After the first complete resume, every pause schedules a refresh, so coming back to the
        // activity always reloads the current fragment.
        if (hasCompletedInitialResume) {
            refreshCurrentFragmentOnNextResume = true;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        activityResumed = true;

        // While a changelog is pending, this resume only opens the changelog screen and returns.
        // The drawer rebuild and the refresh run on the next resume, when the user comes back.
        if (StringUtils.isNotBlank(pendingChangelogPreviousVersion)) {
            pendingChangelogPreviousVersion = null;
            pendingPermissionCheckAfterChangelog = true;
            startActivity(SettingsActivity.newIntentForChangelog(MainActivity.this));
            return;
        }
        // Runs the permission request that onCreate held back while the changelog was pending.
        if (pendingPermissionCheckAfterChangelog) {
            pendingPermissionCheckAfterChangelog = false;
            checkPermissions();
        }
        buildNavigationView();
        //reboot to refresh layout when the fragments changed
        if (initFragments(false, false, false).size() != fragments.size() || Constants.reloadRequired) {
            Constants.reloadRequired = false;
            rebootActivity();
        } else {
            // A deferred refresh is applied only on the path without a reboot, since a rebooted
            // activity loads fresh anyway.
            if (refreshCurrentFragmentOnNextResume) {
                refreshCurrentFragmentOnNextResume = false;
                notifyFragment(Event.REFRESH);
            }
            hasCompletedInitialResume = true;
        }


    }

    @Override
    protected void onPostCreate(@Nullable Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // Classifying and checking the download location waits until onCreate has finished.
        checkDefaultPreferences();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case MY_PERMISSIONS_STORAGE: {
                // If request is cancelled, the result arrays are empty.
                if (grantResults.length > 0
                        && grantResults[0] != PackageManager.PERMISSION_DENIED) {
                    // Only the first result is checked, which is WRITE_EXTERNAL_STORAGE below API
                    // 33 and READ_MEDIA_VIDEO from API 33 on. On a grant the location is checked
                    // again and the fragment reloads.
                    checkDownloadLocationWriteable(prefUtils.getDownloadLocation());
                    notifyFragment(Event.REFRESH);
                } else {
                    showToast("Permission denied to write to sd card, cannot read folders, this app will not work correctly." + " Please uninstall/restart the app and select: Allow.", false);
                }
            }
        }
    }


    /**
     * Result of isInternetAvailable; the outer class reads its private fields directly.
     */
    static class InternetCheck {
        private final String addressResult;
        private final boolean success;
        private final String exception;

        public InternetCheck(String addressResult, boolean success, String exception) {
            this.addressResult = addressResult;
            this.success = success;
            this.exception = exception;
        }
    }
}
