/*
 * Builds SubtitleDownloadExceptionHandler objects for Dagger from three providers: PrefUtils,
 * AdService and a coroutine scope. create only stores them. get reads one value from each on every
 * call and hands them to newInstance in constructor order, so each get builds a new handler
 * object.
 */
package nl.weldatec.subtitle.downloader.operation;

import dagger.internal.Factory;
import dagger.internal.Provider;

import kotlinx.coroutines.CoroutineScope;

import nl.weldatec.subtitle.downloader.service.AdService;
import nl.weldatec.subtitle.downloader.util.PrefUtils;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class SubtitleDownloadExceptionHandler_Factory implements Factory<SubtitleDownloadExceptionHandler> {
  private final Provider<PrefUtils> prefUtilsProvider;

  private final Provider<AdService> adServiceProvider;

  // Supplies the scope passed as the handler's third constructor argument. Which scope instance
  // that is gets decided by whoever calls create.
  private final Provider<CoroutineScope> mainScopeProvider;

  private SubtitleDownloadExceptionHandler_Factory(Provider<PrefUtils> prefUtilsProvider,
      Provider<AdService> adServiceProvider, Provider<CoroutineScope> mainScopeProvider) {
    this.prefUtilsProvider = prefUtilsProvider;
    this.adServiceProvider = adServiceProvider;
    this.mainScopeProvider = mainScopeProvider;
  }

  @Override
  public SubtitleDownloadExceptionHandler get() {
    return newInstance(prefUtilsProvider.get(), adServiceProvider.get(), mainScopeProvider.get());
  }

  public static SubtitleDownloadExceptionHandler_Factory create(
      Provider<PrefUtils> prefUtilsProvider, Provider<AdService> adServiceProvider,
      Provider<CoroutineScope> mainScopeProvider) {
    return new SubtitleDownloadExceptionHandler_Factory(prefUtilsProvider, adServiceProvider, mainScopeProvider);
  }

  public static SubtitleDownloadExceptionHandler newInstance(PrefUtils prefUtils,
      AdService adService, CoroutineScope mainScope) {
    return new SubtitleDownloadExceptionHandler(prefUtils, adService, mainScope);
  }
}
