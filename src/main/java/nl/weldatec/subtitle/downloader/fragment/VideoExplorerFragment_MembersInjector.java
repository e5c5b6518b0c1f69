/*
 * Fills the eight injected fields of a VideoExplorerFragment. Seven of them are set through
 * FileExplorerFragment_MembersInjector's static setters. threadUtility is set through this class's
 * own injectThreadUtility. create keeps all eight providers, and injectMembers draws one value
 * from each per call.
 */
package nl.weldatec.subtitle.downloader.fragment;

import dagger.MembersInjector;
import dagger.internal.Provider;

import nl.weldatec.subtitle.downloader.adapter.VideoExplorerListAdapter;
import nl.weldatec.subtitle.downloader.operation.FileDeleter;
import nl.weldatec.subtitle.downloader.operation.OperationExecutor;
import nl.weldatec.subtitle.downloader.operation.RetrieveFilesOperation;
import nl.weldatec.subtitle.downloader.pref.SharedPrefs_;
import nl.weldatec.subtitle.downloader.service.AdService;
import nl.weldatec.subtitle.downloader.util.PrefUtils;
import nl.weldatec.subtitle.downloader.util.ThreadUtility;

public final class VideoExplorerFragment_MembersInjector implements MembersInjector<VideoExplorerFragment> {
  /**
   * The providers are held unresolved, and nothing is fetched until injectMembers runs.
   */
  private final Provider<SharedPrefs_> sharedPrefsProvider;

  private final Provider<OperationExecutor> operationExecutorProvider;

  private final Provider<RetrieveFilesOperation> retrieveFilesProvider;

  private final Provider<PrefUtils> prefUtilsProvider;

  private final Provider<VideoExplorerListAdapter> adapterProvider;

  private final Provider<FileDeleter> fileDeleterProvider;

  private final Provider<AdService> adServiceProvider;

  private final Provider<ThreadUtility> threadUtilityProvider;

  private VideoExplorerFragment_MembersInjector(Provider<SharedPrefs_> sharedPrefsProvider,
      Provider<OperationExecutor> operationExecutorProvider,
      Provider<RetrieveFilesOperation> retrieveFilesProvider,
      Provider<PrefUtils> prefUtilsProvider, Provider<VideoExplorerListAdapter> adapterProvider,
      Provider<FileDeleter> fileDeleterProvider, Provider<AdService> adServiceProvider,
      Provider<ThreadUtility> threadUtilityProvider) {
    this.sharedPrefsProvider = sharedPrefsProvider;
    this.operationExecutorProvider = operationExecutorProvider;
    this.retrieveFilesProvider = retrieveFilesProvider;
    this.prefUtilsProvider = prefUtilsProvider;
    this.adapterProvider = adapterProvider;
    this.fileDeleterProvider = fileDeleterProvider;
    this.adServiceProvider = adServiceProvider;
    this.threadUtilityProvider = threadUtilityProvider;
  }

  /**
   * Arguments map to fields in the order shown, and the private constructor leaves this factory as
   * the only entry point.
   */
  public static MembersInjector<VideoExplorerFragment> create(
      Provider<SharedPrefs_> sharedPrefsProvider,
      Provider<OperationExecutor> operationExecutorProvider,
      Provider<RetrieveFilesOperation> retrieveFilesProvider,
      Provider<PrefUtils> prefUtilsProvider, Provider<VideoExplorerListAdapter> adapterProvider,
      Provider<FileDeleter> fileDeleterProvider, Provider<AdService> adServiceProvider,
      Provider<ThreadUtility> threadUtilityProvider) {
    return new VideoExplorerFragment_MembersInjector(sharedPrefsProvider, operationExecutorProvider, retrieveFilesProvider, prefUtilsProvider, adapterProvider, fileDeleterProvider, adServiceProvider, threadUtilityProvider);
  }

  @Override
  public void injectMembers(VideoExplorerFragment instance) {
    // The file explorer's setters run first and threadUtility is set last. adapter receives
    // whatever VideoExplorerListAdapter the provider yields, which refresh and finished later fill
    // and sort.
    FileExplorerFragment_MembersInjector.injectSharedPrefs(instance, sharedPrefsProvider.get());
    FileExplorerFragment_MembersInjector.injectOperationExecutor(instance, operationExecutorProvider.get());
    FileExplorerFragment_MembersInjector.injectRetrieveFiles(instance, retrieveFilesProvider.get());
    FileExplorerFragment_MembersInjector.injectPrefUtils(instance, prefUtilsProvider.get());
    FileExplorerFragment_MembersInjector.injectAdapter(instance, adapterProvider.get());
    FileExplorerFragment_MembersInjector.injectFileDeleter(instance, fileDeleterProvider.get());
    FileExplorerFragment_MembersInjector.injectAdService(instance, adServiceProvider.get());
    injectThreadUtility(instance, threadUtilityProvider.get());
  }

  /**
   * Assigns threadUtility alone, which finished uses to schedule hiding the refresh spinner.
   */
  public static void injectThreadUtility(VideoExplorerFragment instance,
      ThreadUtility threadUtility) {
    instance.threadUtility = threadUtility;
  }
}
