/*
 * Builds OperationExecutor objects for Dagger from a coroutine scope provider and a dispatcher
 * provider. get reads both providers on every call and passes the values to newInstance, which
 * uses the injectable two-argument constructor. The protected no-argument constructor, which makes
 * its own MainScope, is never reached from here.
 */
package nl.weldatec.subtitle.downloader.operation;

import dagger.internal.Factory;
import dagger.internal.Provider;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineScope;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class OperationExecutor_Factory implements Factory<OperationExecutor> {
  private final Provider<CoroutineScope> mainScopeProvider;

  private final Provider<CoroutineDispatcher> ioDispatcherProvider;

  private OperationExecutor_Factory(Provider<CoroutineScope> mainScopeProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider) {
    this.mainScopeProvider = mainScopeProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
  }

  @Override
  public OperationExecutor get() {
    // Builds a new executor on each call; whether the scope is shared depends on the providers.
    return newInstance(mainScopeProvider.get(), ioDispatcherProvider.get());
  }

  public static OperationExecutor_Factory create(Provider<CoroutineScope> mainScopeProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider) {
    return new OperationExecutor_Factory(mainScopeProvider, ioDispatcherProvider);
  }

  public static OperationExecutor newInstance(CoroutineScope mainScope,
      CoroutineDispatcher ioDispatcher) {
    return new OperationExecutor(mainScope, ioDispatcher);
  }
}
