/*
 * Dagger factory that builds VideoExplorerListAdapter from five providers. create() is the only
 * way to obtain the factory, since the constructor is private. get() asks each provider for a
 * value in declaration order and passes the values to newInstance, which calls the adapter
 * constructor directly, so every get() call produces a new adapter. newInstance can also be called
 * with ready-made values and no providers at all.
 */
package nl.weldatec.subtitle.downloader.adapter;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Provider;

import kotlinx.coroutines.CoroutineScope;

import nl.weldatec.subtitle.downloader.operation.Debouncer;
import nl.weldatec.subtitle.downloader.util.PrefUtils;

public final class VideoExplorerListAdapter_Factory implements Factory<VideoExplorerListAdapter> {
  private final Provider<Context> contextProvider;

  private final Provider<PrefUtils> prefUtilsProvider;

  private final Provider<Debouncer> debouncerProvider;

  /**
   * The two scope providers have the same type and differ only by which parameter slot they fill,
   * so swapping the arguments in create() would still compile but would give the adapter the wrong
   * scopes.
   */
  private final Provider<CoroutineScope> ioScopeProvider;

  private final Provider<CoroutineScope> mainScopeProvider;

  private VideoExplorerListAdapter_Factory(Provider<Context> contextProvider,
      Provider<PrefUtils> prefUtilsProvider, Provider<Debouncer> debouncerProvider,
      Provider<CoroutineScope> ioScopeProvider, Provider<CoroutineScope> mainScopeProvider) {
    this.contextProvider = contextProvider;
    this.prefUtilsProvider = prefUtilsProvider;
    this.debouncerProvider = debouncerProvider;
    this.ioScopeProvider = ioScopeProvider;
    this.mainScopeProvider = mainScopeProvider;
  }

  @Override
  public VideoExplorerListAdapter get() {
    return newInstance(contextProvider.get(), prefUtilsProvider.get(), debouncerProvider.get(), ioScopeProvider.get(), mainScopeProvider.get());
  }

  public static VideoExplorerListAdapter_Factory create(Provider<Context> contextProvider,
      Provider<PrefUtils> prefUtilsProvider, Provider<Debouncer> debouncerProvider,
      Provider<CoroutineScope> ioScopeProvider, Provider<CoroutineScope> mainScopeProvider) {
    return new VideoExplorerListAdapter_Factory(contextProvider, prefUtilsProvider, debouncerProvider, ioScopeProvider, mainScopeProvider);
  }

  /**
   * Argument order must match the adapter constructor exactly: context, prefUtils, debouncer,
   * ioScope, then mainScope.
   */
  public static VideoExplorerListAdapter newInstance(Context context, PrefUtils prefUtils,
      Debouncer debouncer, CoroutineScope ioScope, CoroutineScope mainScope) {
    return new VideoExplorerListAdapter(context, prefUtils, debouncer, ioScope, mainScope);
  }
}
