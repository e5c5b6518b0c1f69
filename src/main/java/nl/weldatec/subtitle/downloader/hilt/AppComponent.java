/*
 * Every provider is a final field, so building one AppComponent wires the whole graph, though most
 * objects are created only on their first get(). There are two kinds of entry point:
 * injectMyApplication pulls the subtitle pipeline handlers into the application, and each activity
 * or fragment inject method hands the instance to a MembersInjector. A class with a trailing
 * underscore reuses the injector of the class without it. Activities and fragments reach the
 * component through from(context), so all of them share its singletons.
 */
package nl.weldatec.subtitle.downloader.hilt;

import android.content.Context;

import com.google.gson.Gson;

import dagger.MembersInjector;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.internal.DoubleCheck;
import dagger.internal.Provider;

import java.util.List;
import java.util.Map;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineScope;
import nl.weldatec.subtitle.downloader.activities.*;
import nl.weldatec.subtitle.downloader.adapter.VideoExplorerListAdapter;
import nl.weldatec.subtitle.downloader.adapter.VideoExplorerListAdapter_Factory;
import nl.weldatec.subtitle.downloader.ads.InterstitualAdService;
import nl.weldatec.subtitle.downloader.ads.InterstitualAdService_Factory;
import nl.weldatec.subtitle.downloader.ads.MediaDetailsSubtitleAdCoordinator;
import nl.weldatec.subtitle.downloader.ads.MediaDetailsSubtitleAdCoordinator_Factory;
import nl.weldatec.subtitle.downloader.downloader.*;
import nl.weldatec.subtitle.downloader.fragment.*;
import nl.weldatec.subtitle.downloader.listener.NetworkMonitor;
import nl.weldatec.subtitle.downloader.metadata.*;
import nl.weldatec.subtitle.downloader.operation.*;
import nl.weldatec.subtitle.downloader.pref.SharedPrefs_;
import nl.weldatec.subtitle.downloader.rest.OmdbApi;
import nl.weldatec.subtitle.downloader.rest.RestClient;
import nl.weldatec.subtitle.downloader.rest.TmdbApi;
import nl.weldatec.subtitle.downloader.service.*;
import nl.weldatec.subtitle.downloader.settings.SettingsHomeViewModel;
import nl.weldatec.subtitle.downloader.settings.SettingsHomeViewModel_Factory;
import nl.weldatec.subtitle.downloader.util.PrefUtils;
import nl.weldatec.subtitle.downloader.util.PrefUtils_Factory;
import nl.weldatec.subtitle.downloader.util.ThreadUtility;
import nl.weldatec.subtitle.downloader.util.ThreadUtility_Factory;
import nl.weldatec.subtitles.core.SubtitleDownloader;
import nl.weldatec.subtitles.core.util.UrlUtil;
import nl.weldatec.subtitles.indexsubtitle.IndexSubtitleDownloader;

/**
 * The app's object graph, written by hand in place of the Hilt-generated component: @Singleton
 * bindings are held once (DoubleCheck), the others are built on every request, all through the
 * checked-in factories and members injectors. MyApplication builds the one instance; activities
 * and fragments reach it with from(context).
 */
public final class AppComponent implements MyApplication_GeneratedInjector,
    FileExplorerActivity_GeneratedInjector, MainActivity_GeneratedInjector, MainActivity__GeneratedInjector,
    SettingsActivity_GeneratedInjector, SettingsActivity__GeneratedInjector,
    SubtitleResultsActivity_GeneratedInjector, SubtitleResultsActivity__GeneratedInjector,
    ChangelogFragment_GeneratedInjector, FaqFragment_GeneratedInjector, HomeFragmentV2_GeneratedInjector,
    HomeFragment_GeneratedInjector, HomeFragment__GeneratedInjector,
    ExternalFileExplorerFragment_GeneratedInjector, ExternalFileExplorerFragment__GeneratedInjector,
    InternalFileExplorerFragment_GeneratedInjector, InternalFileExplorerFragment__GeneratedInjector,
    NetworkFileExplorerFragment_GeneratedInjector, NetworkFileExplorerFragment__GeneratedInjector,
    SftpFileExplorerFragment_GeneratedInjector, SftpFileExplorerFragment__GeneratedInjector,
    VideoExplorerFragment_GeneratedInjector, VideoExplorerFragment__GeneratedInjector,
    MediaDetailsFragment_GeneratedInjector, PrefsBackupFragment_GeneratedInjector,
    PrefsBackupFragment__GeneratedInjector, PrefsDownloadFragment_GeneratedInjector,
    PrefsDownloadFragment__GeneratedInjector, PrefsFragment_GeneratedInjector, PrefsFragment__GeneratedInjector,
    PrefsNetworkFragment_GeneratedInjector, PrefsNetworkFragment__GeneratedInjector,
    PrefsSystemFragment_GeneratedInjector, PrefsSystemFragment__GeneratedInjector,
    SearchSettingsBottomSheet_GeneratedInjector, SettingsCategoryFragment_GeneratedInjector,
    SettingsHomeFragment_GeneratedInjector, TmdbSearchResultsFragment_GeneratedInjector {

  /** The component of the application the given context belongs to. */
  public static AppComponent from(Context context) {
    // Goes through getApplicationContext(), so any activity or fragment context reaches the same
    // component; the application must implement GeneratedComponentManager and return an
    // AppComponent, or a cast throws ClassCastException.
    return (AppComponent) ((GeneratedComponentManager<?>) context.getApplicationContext()).generatedComponent();
  }

  // DoubleCheck caches the first object the wrapped provider builds and returns it on every later
  // get(), locking so that concurrent first calls still see one instance; this is the only scoping
  // in the component.
  private static <T> Provider<T> singleton(Provider<T> provider) {
    return DoubleCheck.provider(provider);
  }

  // ContextModule
  private final Provider<Context> context = ContextModule_ContextFactory.create();
  // Java assigns these fields in declaration order, so each provider must be declared after every
  // provider it is handed; the dispatchers are unscoped, so each get() asks the factory again.
  private final Provider<CoroutineDispatcher> ioDispatcher = ContextModule_IoDispatcherFactory.create();
  private final Provider<CoroutineDispatcher> mainDispatcher = ContextModule_MainDispatcherFactory.create();
  // One background CoroutineScope, shared by the VIP and OpenSubtitlesCom downloaders, the
  // media-details download service, the explorer list adapter and ThreadUtility.
  private final Provider<CoroutineScope> ioScope = singleton(ContextModule_IoScopeFactory.create());
  // One scope from ContextModule's main-scope factory, shared by SubtitleService, the pipeline
  // handlers, the media-details download service, OperationExecutor, FileDeleter and the explorer
  // list adapter.
  private final Provider<CoroutineScope> mainScope = singleton(ContextModule_MainScopeFactory.create());

  // Preferences, ads, analytics
  private final Provider<SharedPrefs_> sharedPrefs = DownloadersModule_SharedPrefsFactory.create(context);
  // One PrefUtils for the whole app; nearly every later provider and injector takes this provider,
  // so all of them see the same instance.
  private final Provider<PrefUtils> prefUtils = singleton(PrefUtils_Factory.create(context));
  // A singleton, so the handlers, the fragments and settingsHomeViewModel() all share one
  // AdService.
  private final Provider<AdService> adService = singleton(AdService_Factory.create(prefUtils, context));
  // Unscoped: the media-details coordinator, SubtitleDownloadedHandler and every injected
  // SubtitleResultsActivity each receive a separate InterstitualAdService, all built over the
  // single AdService.
  private final Provider<InterstitualAdService> interstitualAdService =
      InterstitualAdService_Factory.create(context, prefUtils, adService);
  // The coordinator is built once, so it keeps the one InterstitualAdService it got at that first
  // get().
  private final Provider<MediaDetailsSubtitleAdCoordinator> mediaDetailsSubtitleAdCoordinator =
      singleton(MediaDetailsSubtitleAdCoordinator_Factory.create(adService, interstitualAdService));
  // One AnalyticsHandler, shared by the media-details download service, MediaDetailsFragment and
  // TmdbSearchResultsFragment.
  private final Provider<AnalyticsHandler> analyticsHandler = singleton(AnalyticsHandler_Factory.create(context, prefUtils));

  // DownloadersModule: REST clients and subtitle downloaders
  private final Provider<Gson> gson = singleton(DownloadersModule_GsonFactory.create());
  // RestClient, TmdbApi and OmdbApi are each singletons, and all take the one Gson above.
  private final Provider<RestClient> restClient = singleton(DownloadersModule_RestClientFactory.create(gson));
  private final Provider<TmdbApi> tmdbApi = singleton(DownloadersModule_TmdbApiFactory.create(gson));
  private final Provider<OmdbApi> omdbApi = singleton(DownloadersModule_OmdbApiFactory.create(gson));
  // A method reference, not a factory: every get() calls urlUtil() on DownloadersModule.INSTANCE,
  // and nothing is cached here.
  private final Provider<UrlUtil> urlUtil = DownloadersModule.INSTANCE::urlUtil;
  // Unscoped, but its only consumer is the downloaders map, which is built once, so the app ends
  // up holding a single AddictedDownloader.
  private final Provider<AddictedDownloader> addictedDownloader = AddictedDownloader_Factory.create(urlUtil);
  // Like AddictedDownloader, this reaches the app only through the one-time downloaders map.
  private final Provider<OpenSubtitlesAPIDownloader> openSubtitlesAPIDownloader =
      OpenSubtitlesAPIDownloader_Factory.create(context, restClient, sharedPrefs);
  // This one too feeds only the downloaders map.
  private final Provider<RestClientDownloader> restClientDownloader =
      RestClientDownloader_Factory.create(context, restClient, sharedPrefs);
  // Not in the downloaders map; only HomeFragment injection uses it, so each injected HomeFragment
  // gets a new PodnapisiDownloader.
  private final Provider<PodnapisiDownloader> podnapisiDownloader =
      PodnapisiDownloader_Factory.create(context, restClient, sharedPrefs, gson);
  private final Provider<IndexSubtitleDownloader> indexSubtitleDownloader =
      singleton(DownloadersModule_IndexSubtitleDownloaderFactory.create());
  // Two separate singleton providers of the same type, built by different module methods, so the
  // app holds two distinct VIP downloaders on the shared ioScope.
  private final Provider<OpenSubtitlesVIPDownloader> openSubsVIPDownloader1 =
      singleton(DownloadersModule_OpenSubsVIPDownloader1Factory.create(ioScope));
  private final Provider<OpenSubtitlesVIPDownloader> openSubsVIPDownloader2 =
      singleton(DownloadersModule_OpenSubsVIPDownloader2Factory.create(ioScope));
  // One instance, handed to the downloaders map, directly to SubtitleService, and to the
  // PrefsDownload, Prefs and SettingsCategory fragments.
  private final Provider<OpenSubtitlesComDownloader> openSubtitlesComDownloader = singleton(
      DownloadersModule_OpenSubsComDownloaderFactory.create(prefUtils, context, ioScope, openSubsVIPDownloader1, openSubsVIPDownloader2));
  // The key type is written out in full because the bare name Provider in this file means
  // dagger.internal.Provider.
  private final Provider<Map<nl.weldatec.subtitles.core.domain.enums.Provider, SubtitleDownloader>> downloaders =
      singleton(DownloadersModule_DownloadersFactory.create(openSubtitlesAPIDownloader, addictedDownloader,
          openSubtitlesComDownloader, prefUtils, restClientDownloader, indexSubtitleDownloader));
  // A singleton taking both the downloaders map and the OpenSubtitlesCom downloader, shared by the
  // search and download handlers, the media-details download service and MediaDetailsFragment.
  private final Provider<SubtitleService> subtitleService =
      singleton(SubtitleService_Factory.create(context, downloaders, openSubtitlesComDownloader, prefUtils, mainScope));
  private final Provider<MediaDetailsSubtitleDownloadService> mediaDetailsSubtitleDownloadService = singleton(
      MediaDetailsSubtitleDownloadService_Factory.create(subtitleService, prefUtils, analyticsHandler, ioScope, mainScope));

  // Metadata
  private final Provider<TmdbMetadataProvider> tmdbMetadataProvider = singleton(TmdbMetadataProvider_Factory.create(tmdbApi));
  // Both metadata providers are singletons over their own singleton API clients.
  private final Provider<OmdbMetadataProvider> omdbMetadataProvider = singleton(OmdbMetadataProvider_Factory.create(omdbApi));
  // The list is built once, from the TMDb provider and then the OMDb provider, in the order given
  // to the factory.
  private final Provider<List<MetadataProvider>> metadataProviders =
      singleton(DownloadersModule_MetadataProvidersFactory.create(tmdbMetadataProvider, omdbMetadataProvider));
  private final Provider<MetadataProviderRegistry> metadataProviderRegistry =
      singleton(DownloadersModule_MetadataProviderRegistryFactory.create(metadataProviders));
  // One MetadataService over the registry, shared by FileExplorerActivity, MainActivity,
  // HomeFragmentV2, MediaDetailsFragment and SettingsCategoryFragment.
  private final Provider<MetadataService> metadataService = singleton(MetadataService_Factory.create(metadataProviderRegistry));

  // File pages
  private final Provider<Debouncer> debouncer = Debouncer_Factory.create();
  // Unscoped, so each file-explorer fragment injection builds its own adapter, each with a fresh
  // Debouncer, since Debouncer is unscoped too.
  private final Provider<VideoExplorerListAdapter> videoExplorerListAdapter =
      VideoExplorerListAdapter_Factory.create(context, prefUtils, debouncer, ioScope, mainScope);
  // OperationExecutor and RetrieveFilesOperation are new for each injected explorer fragment.
  private final Provider<OperationExecutor> operationExecutor = OperationExecutor_Factory.create(mainScope, ioDispatcher);
  private final Provider<RetrieveFilesOperation> retrieveFilesOperation = RetrieveFilesOperation_Factory.create(context, prefUtils);
  // One FileDeleter, shared by every explorer fragment.
  private final Provider<FileDeleter> fileDeleter = singleton(FileDeleter_Factory.create(context, sharedPrefs, mainScope, ioDispatcher));
  // One ThreadUtility; only VideoExplorerFragment's injector takes it.
  private final Provider<ThreadUtility> threadUtility = singleton(ThreadUtility_Factory.create(ioScope, mainDispatcher));
  /** Starts watching the network as soon as it is first provided. */
  private final Provider<NetworkMonitor> networkMonitor = singleton(() -> {
    // The lambda reads context.get() only at the first request, not when AppComponent is built.
    NetworkMonitor monitor = new NetworkMonitor(context.get());
    // Runs once, since singleton caches the monitor; MainActivity's injector is its only consumer,
    // so monitoring starts at the first MainActivity or MainActivity_ injection.
    monitor.setUp();
    return monitor;
  });

  // EventBus handlers of the subtitle pipeline
  private final Provider<SubtitlesQueueHandler> subtitlesQueueHandler = singleton(SubtitlesQueueHandler_Factory.create());
  // Each pipeline handler is a singleton; injectMyApplication requests all of them except
  // SubtitleDownloadExceptionHandler.
  private final Provider<SearchVideosHandler> searchVideosHandler =
      singleton(SearchVideosHandler_Factory.create(prefUtils, adService, mainScope, subtitleService));
  private final Provider<MultipleVideosFoundHandler> multipleVideosFoundHandler =
      singleton(MultipleVideosFoundHandler_Factory.create(prefUtils, adService, mainScope));
  private final Provider<SearchSubtitlesHandler> searchSubtitlesHandler =
      singleton(SearchSubtitlesHandler_Factory.create(prefUtils, adService, mainScope, subtitleService));
  private final Provider<SubtitlesFoundHandler> subtitlesFoundHandler =
      singleton(SubtitlesFoundHandler_Factory.create(prefUtils, adService, mainScope));
  private final Provider<NoSubtitlesFoundHandler> noSubtitlesFoundHandler =
      singleton(NoSubtitlesFoundHandler_Factory.create(prefUtils, adService, mainScope));
  private final Provider<DownloadSubtitleHandler> downloadSubtitleHandler =
      singleton(DownloadSubtitleHandler_Factory.create(subtitleService, prefUtils, adService, mainScope));
  // Gets its own InterstitualAdService, separate from the one the media-details coordinator holds.
  private final Provider<SubtitleDownloadedHandler> subtitleDownloadedHandler =
      singleton(SubtitleDownloadedHandler_Factory.create(prefUtils, adService, mainScope, interstitualAdService));
  private final Provider<DownloadSubtitleExceptionHandler> downloadSubtitleExceptionHandler =
      singleton(DownloadSubtitleExceptionHandler_Factory.create(prefUtils, adService, mainScope));
  // Not handed to the application; MediaDetailsFragment's injector is its only consumer, so it is
  // first built at the first MediaDetailsFragment injection.
  private final Provider<SubtitleDownloadExceptionHandler> subtitleDownloadExceptionHandler =
      singleton(SubtitleDownloadExceptionHandler_Factory.create(prefUtils, adService, mainScope));
  private final Provider<ProgressDialogHandler> progressDialogHandler =
      singleton(ProgressDialogHandler_Factory.create(prefUtils, adService, mainScope));

  // Members injectors
  private final MembersInjector<FileExplorerActivity> fileExplorerActivityInjector =
      FileExplorerActivity_MembersInjector.create(metadataService);
  // Shared by MainActivity and MainActivity_; its networkMonitor get() is what starts network
  // monitoring.
  private final MembersInjector<MainActivity> mainActivityInjector =
      MainActivity_MembersInjector.create(metadataService, prefUtils, sharedPrefs, networkMonitor);
  private final MembersInjector<SettingsActivity> settingsActivityInjector = SettingsActivity_MembersInjector.create(prefUtils);
  // The queue handler here is the same singleton that injectMyApplication gives the application,
  // while each activity gets a fresh InterstitualAdService.
  private final MembersInjector<SubtitleResultsActivity> subtitleResultsActivityInjector =
      SubtitleResultsActivity_MembersInjector.create(prefUtils, subtitlesQueueHandler, interstitualAdService);
  private final MembersInjector<ChangelogFragment> changelogFragmentInjector =
      ChangelogFragment_MembersInjector.create(adService, prefUtils);
  private final MembersInjector<FaqFragment> faqFragmentInjector = FaqFragment_MembersInjector.create(prefUtils);
  private final MembersInjector<HomeFragmentV2> homeFragmentV2Injector =
      HomeFragmentV2_MembersInjector.create(adService, prefUtils, metadataService);
  // HomeFragment and HomeFragment_ share this injector and get a new PodnapisiDownloader and
  // Debouncer per injection.
  private final MembersInjector<HomeFragment> homeFragmentInjector =
      HomeFragment_MembersInjector.create(prefUtils, podnapisiDownloader, debouncer);
  // Shared by the External, Internal, Network and Sftp explorer fragments and their underscore
  // variants; it sets only the fields FileExplorerFragment and its supertypes declare, so a
  // subclass that needs more takes its own injector, as VideoExplorerFragment does.
  private final MembersInjector<FileExplorerFragment> fileExplorerFragmentInjector = FileExplorerFragment_MembersInjector.create(
      sharedPrefs, operationExecutor, retrieveFilesOperation, prefUtils, videoExplorerListAdapter, fileDeleter, adService);
  // The same seven providers as the shared explorer injector, plus ThreadUtility.
  private final MembersInjector<VideoExplorerFragment> videoExplorerFragmentInjector = VideoExplorerFragment_MembersInjector.create(
      sharedPrefs, operationExecutor, retrieveFilesOperation, prefUtils, videoExplorerListAdapter, fileDeleter, adService, threadUtility);
  // Gets the singleton SubtitleService both directly and through
  // MediaDetailsSubtitleDownloadService.
  private final MembersInjector<MediaDetailsFragment> mediaDetailsFragmentInjector = MediaDetailsFragment_MembersInjector.create(
      adService, prefUtils, mediaDetailsSubtitleDownloadService, mediaDetailsSubtitleAdCoordinator,
      subtitleDownloadExceptionHandler, subtitleService, metadataService, analyticsHandler);
  private final MembersInjector<PrefsDownloadFragment> prefsDownloadFragmentInjector =
      PrefsDownloadFragment_MembersInjector.create(prefUtils, openSubtitlesComDownloader);
  // The three providers match PrefsFragment's injected fields: prefUtils, the OpenSubtitlesCom
  // downloader and adService.
  private final MembersInjector<PrefsFragment> prefsFragmentInjector =
      PrefsFragment_MembersInjector.create(prefUtils, openSubtitlesComDownloader, adService);
  // The network and system preference screens need only PrefUtils.
  private final MembersInjector<PrefsNetworkFragment> prefsNetworkFragmentInjector = PrefsNetworkFragment_MembersInjector.create(prefUtils);
  private final MembersInjector<PrefsSystemFragment> prefsSystemFragmentInjector = PrefsSystemFragment_MembersInjector.create(prefUtils);
  private final MembersInjector<SearchSettingsBottomSheet> searchSettingsBottomSheetInjector =
      SearchSettingsBottomSheet_MembersInjector.create(prefUtils);
  // Gives the settings-category screen the same OpenSubtitlesCom downloader and MetadataService
  // that the rest of the app uses.
  private final MembersInjector<SettingsCategoryFragment> settingsCategoryFragmentInjector =
      SettingsCategoryFragment_MembersInjector.create(prefUtils, openSubtitlesComDownloader, metadataService);
  // SettingsHomeFragment and its ViewModel both get the one AdService.
  private final MembersInjector<SettingsHomeFragment> settingsHomeFragmentInjector =
      SettingsHomeFragment_MembersInjector.create(prefUtils, adService);
  private final MembersInjector<TmdbSearchResultsFragment> tmdbSearchResultsFragmentInjector =
      TmdbSearchResultsFragment_MembersInjector.create(adService, analyticsHandler);

  /** The ViewModel of the settings home screen, built with its dependencies. */
  public SettingsHomeViewModel settingsHomeViewModel() {
    // Builds a new ViewModel on every call, each over the one AdService;
    // Hilt_SettingsHomeFragment's factory calls this from create().
    return SettingsHomeViewModel_Factory.newInstance(adService.get());
  }

  // Each get() builds its handler singleton on first use, so after this call the listed handlers
  // exist and later injections receive these same objects.
  @Override public void injectMyApplication(MyApplication app) {
    app.setSearchVideosHandler(searchVideosHandler.get());
    app.setMultipleVideosFoundHandler(multipleVideosFoundHandler.get());
    app.setSearchSubtitlesHandler(searchSubtitlesHandler.get());
    app.setSubtitlesFoundHandler(subtitlesFoundHandler.get());
    app.setNoSubtitlesFoundHandler(noSubtitlesFoundHandler.get());
    app.setDownloadSubtitleHandler(downloadSubtitleHandler.get());
    app.setSubtitleDownloadedHandler(subtitleDownloadedHandler.get());
    app.setDownloadSubtitleExceptionHandler(downloadSubtitleExceptionHandler.get());
    app.setProgressDialogHandler(progressDialogHandler.get());
    // The same SubtitlesQueueHandler instance that SubtitleResultsActivity injection hands out.
    app.setSubtitlesQueueHandler(subtitlesQueueHandler.get());
  }

  // Activities
  @Override public void injectFileExplorerActivity(FileExplorerActivity a) { fileExplorerActivityInjector.injectMembers(a); }
  @Override public void injectMainActivity(MainActivity a) { mainActivityInjector.injectMembers(a); }
  // A MainActivity_ goes through MainActivity's injector, so only the fields that injector knows
  // are set.
  @Override public void injectMainActivity_(MainActivity_ a) { mainActivityInjector.injectMembers(a); }
  @Override public void injectSettingsActivity(SettingsActivity a) { settingsActivityInjector.injectMembers(a); }
  @Override public void injectSettingsActivity_(SettingsActivity_ a) { settingsActivityInjector.injectMembers(a); }
  @Override public void injectSubtitleResultsActivity(SubtitleResultsActivity a) { subtitleResultsActivityInjector.injectMembers(a); }
  @Override public void injectSubtitleResultsActivity_(SubtitleResultsActivity_ a) { subtitleResultsActivityInjector.injectMembers(a); }

  // Fragments
  @Override public void injectChangelogFragment(ChangelogFragment f) { changelogFragmentInjector.injectMembers(f); }
  @Override public void injectFaqFragment(FaqFragment f) { faqFragmentInjector.injectMembers(f); }
  @Override public void injectHomeFragmentV2(HomeFragmentV2 f) { homeFragmentV2Injector.injectMembers(f); }
  @Override public void injectHomeFragment(HomeFragment f) { homeFragmentInjector.injectMembers(f); }
  @Override public void injectHomeFragment_(HomeFragment_ f) { homeFragmentInjector.injectMembers(f); }
  // The four explorer types and their underscore variants all run the shared FileExplorerFragment
  // injector.
  @Override public void injectExternalFileExplorerFragment(ExternalFileExplorerFragment f) { fileExplorerFragmentInjector.injectMembers(f); }
  @Override public void injectExternalFileExplorerFragment_(ExternalFileExplorerFragment_ f) { fileExplorerFragmentInjector.injectMembers(f); }
  @Override public void injectInternalFileExplorerFragment(InternalFileExplorerFragment f) { fileExplorerFragmentInjector.injectMembers(f); }
  @Override public void injectInternalFileExplorerFragment_(InternalFileExplorerFragment_ f) { fileExplorerFragmentInjector.injectMembers(f); }
  @Override public void injectNetworkFileExplorerFragment(NetworkFileExplorerFragment f) { fileExplorerFragmentInjector.injectMembers(f); }
  @Override public void injectNetworkFileExplorerFragment_(NetworkFileExplorerFragment_ f) { fileExplorerFragmentInjector.injectMembers(f); }
  @Override public void injectSftpFileExplorerFragment(SftpFileExplorerFragment f) { fileExplorerFragmentInjector.injectMembers(f); }
  @Override public void injectSftpFileExplorerFragment_(SftpFileExplorerFragment_ f) { fileExplorerFragmentInjector.injectMembers(f); }
  // Video explorers take their own injector for the extra ThreadUtility field.
  @Override public void injectVideoExplorerFragment(VideoExplorerFragment f) { videoExplorerFragmentInjector.injectMembers(f); }
  @Override public void injectVideoExplorerFragment_(VideoExplorerFragment_ f) { videoExplorerFragmentInjector.injectMembers(f); }
  @Override public void injectMediaDetailsFragment(MediaDetailsFragment f) { mediaDetailsFragmentInjector.injectMembers(f); }
  /** PrefsBackupFragment has no injected fields. */
  @Override public void injectPrefsBackupFragment(PrefsBackupFragment f) { }
  @Override public void injectPrefsBackupFragment_(PrefsBackupFragment_ f) { }
  @Override public void injectPrefsDownloadFragment(PrefsDownloadFragment f) { prefsDownloadFragmentInjector.injectMembers(f); }
  @Override public void injectPrefsDownloadFragment_(PrefsDownloadFragment_ f) { prefsDownloadFragmentInjector.injectMembers(f); }
  @Override public void injectPrefsFragment(PrefsFragment f) { prefsFragmentInjector.injectMembers(f); }
  @Override public void injectPrefsFragment_(PrefsFragment_ f) { prefsFragmentInjector.injectMembers(f); }
  @Override public void injectPrefsNetworkFragment(PrefsNetworkFragment f) { prefsNetworkFragmentInjector.injectMembers(f); }
  @Override public void injectPrefsNetworkFragment_(PrefsNetworkFragment_ f) { prefsNetworkFragmentInjector.injectMembers(f); }
  @Override public void injectPrefsSystemFragment(PrefsSystemFragment f) { prefsSystemFragmentInjector.injectMembers(f); }
  @Override public void injectPrefsSystemFragment_(PrefsSystemFragment_ f) { prefsSystemFragmentInjector.injectMembers(f); }
  @Override public void injectSearchSettingsBottomSheet(SearchSettingsBottomSheet f) { searchSettingsBottomSheetInjector.injectMembers(f); }
  @Override public void injectSettingsCategoryFragment(SettingsCategoryFragment f) { settingsCategoryFragmentInjector.injectMembers(f); }
  @Override public void injectSettingsHomeFragment(SettingsHomeFragment f) { settingsHomeFragmentInjector.injectMembers(f); }
  // The same AnalyticsHandler singleton that the media-details code uses.
  @Override public void injectTmdbSearchResultsFragment(TmdbSearchResultsFragment f) { tmdbSearchResultsFragmentInjector.injectMembers(f); }
}
