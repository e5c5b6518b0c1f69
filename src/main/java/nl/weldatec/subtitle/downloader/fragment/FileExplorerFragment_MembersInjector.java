/*
 * Fills the dependency fields of a FileExplorerFragment from seven Dagger providers. create passes
 * the providers to the private constructor, which stores them and calls none. injectMembers then
 * asks each provider for one instance and hands it to the matching static setter, in a fixed
 * order: shared preferences, operation executor, file retrieval, pref utils, adapter, file
 * deleter, ad service. Each static setter writes straight to a package-visible field of the
 * fragment, so any one of them can also be called alone to set a single field.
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

public final class FileExplorerFragment_MembersInjector implements MembersInjector<FileExplorerFragment> {
  /**
   * Providers are held instead of instances, so every injectMembers call asks them again. Whether
   * two fragments end up sharing an object depends on each provider's binding.
   */
  private final Provider<SharedPrefs_> sharedPrefsProvider;

  private final Provider<OperationExecutor> operationExecutorProvider;

  private final Provider<RetrieveFilesOperation> retrieveFilesProvider;

  private final Provider<PrefUtils> prefUtilsProvider;

  private final Provider<VideoExplorerListAdapter> adapterProvider;

  private final Provider<FileDeleter> fileDeleterProvider;

  private final Provider<AdService> adServiceProvider;

  /**
   * Private, so create is the only way to build one.
   */
  private FileExplorerFragment_MembersInjector(Provider<SharedPrefs_> sharedPrefsProvider,
      Provider<OperationExecutor> operationExecutorProvider,
      Provider<RetrieveFilesOperation> retrieveFilesProvider,
      Provider<PrefUtils> prefUtilsProvider, Provider<VideoExplorerListAdapter> adapterProvider,
      Provider<FileDeleter> fileDeleterProvider, Provider<AdService> adServiceProvider) {
    this.sharedPrefsProvider = sharedPrefsProvider;
    this.operationExecutorProvider = operationExecutorProvider;
    this.retrieveFilesProvider = retrieveFilesProvider;
    this.prefUtilsProvider = prefUtilsProvider;
    this.adapterProvider = adapterProvider;
    this.fileDeleterProvider = fileDeleterProvider;
    this.adServiceProvider = adServiceProvider;
  }

  public static MembersInjector<FileExplorerFragment> create(
      Provider<SharedPrefs_> sharedPrefsProvider,
      Provider<OperationExecutor> operationExecutorProvider,
      Provider<RetrieveFilesOperation> retrieveFilesProvider,
      Provider<PrefUtils> prefUtilsProvider, Provider<VideoExplorerListAdapter> adapterProvider,
      Provider<FileDeleter> fileDeleterProvider, Provider<AdService> adServiceProvider) {
    return new FileExplorerFragment_MembersInjector(sharedPrefsProvider, operationExecutorProvider, retrieveFilesProvider, prefUtilsProvider, adapterProvider, fileDeleterProvider, adServiceProvider);
  }

  /**
   * Providers are resolved here, at injection time, not when the injector is built. If a provider
   * throws, the fields assigned before it stay set and the later ones keep their old values.
   */
  @Override
  public void injectMembers(FileExplorerFragment instance) {
    injectSharedPrefs(instance, sharedPrefsProvider.get());
    injectOperationExecutor(instance, operationExecutorProvider.get());
    injectRetrieveFiles(instance, retrieveFilesProvider.get());
    injectPrefUtils(instance, prefUtilsProvider.get());
    injectAdapter(instance, adapterProvider.get());
    injectFileDeleter(instance, fileDeleterProvider.get());
    injectAdService(instance, adServiceProvider.get());
  }

  /**
   * A bare field write with no null check, so a null from a provider is stored as it is. A second
   * injection overwrites the field.
   */
  public static void injectSharedPrefs(FileExplorerFragment instance, SharedPrefs_ sharedPrefs) {
    instance.sharedPrefs = sharedPrefs;
  }

  public static void injectOperationExecutor(FileExplorerFragment instance,
      OperationExecutor operationExecutor) {
    instance.operationExecutor = operationExecutor;
  }

  public static void injectRetrieveFiles(FileExplorerFragment instance,
      RetrieveFilesOperation retrieveFiles) {
    instance.retrieveFiles = retrieveFiles;
  }

  public static void injectPrefUtils(FileExplorerFragment instance, PrefUtils prefUtils) {
    instance.prefUtils = prefUtils;
  }

  public static void injectAdapter(FileExplorerFragment instance,
      VideoExplorerListAdapter adapter) {
    instance.adapter = adapter;
  }

  public static void injectFileDeleter(FileExplorerFragment instance, FileDeleter fileDeleter) {
    instance.fileDeleter = fileDeleter;
  }

  public static void injectAdService(FileExplorerFragment instance, AdService adService) {
    instance.adService = adService;
  }
}
