/*
 * Dagger factory that builds a new ThreadUtility on each get from an IO coroutine scope and a main
 * dispatcher taken from its providers; newInstance takes both values directly.
 */
package nl.weldatec.subtitle.downloader.util;

import dagger.internal.Factory;
import dagger.internal.Provider;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineScope;

public final class ThreadUtility_Factory implements Factory<ThreadUtility> {
  private final Provider<CoroutineScope> ioScopeProvider;

  private final Provider<CoroutineDispatcher> mainDispatcherProvider;

  private ThreadUtility_Factory(Provider<CoroutineScope> ioScopeProvider,
      Provider<CoroutineDispatcher> mainDispatcherProvider) {
    this.ioScopeProvider = ioScopeProvider;
    this.mainDispatcherProvider = mainDispatcherProvider;
  }

  @Override
  public ThreadUtility get() {
    // Both providers are queried on every call, scope first, so nothing is shared between
    // instances here.
    return newInstance(ioScopeProvider.get(), mainDispatcherProvider.get());
  }

  public static ThreadUtility_Factory create(Provider<CoroutineScope> ioScopeProvider,
      Provider<CoroutineDispatcher> mainDispatcherProvider) {
    return new ThreadUtility_Factory(ioScopeProvider, mainDispatcherProvider);
  }

  public static ThreadUtility newInstance(CoroutineScope ioScope,
      CoroutineDispatcher mainDispatcher) {
    return new ThreadUtility(ioScope, mainDispatcher);
  }
}
