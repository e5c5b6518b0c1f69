/*
 * A Dagger factory for ErrorDisplayer that holds providers for a Context and a CoroutineScope.
 * Each get() call reads both providers and builds a new ErrorDisplayer through newInstance. The
 * static create and newInstance methods let callers build the factory, or a single instance,
 * without the private constructor.
 */
package nl.weldatec.subtitle.downloader.util;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Provider;

import kotlinx.coroutines.CoroutineScope;

public final class ErrorDisplayer_Factory implements Factory<ErrorDisplayer> {
  private final Provider<Context> contextProvider;

  private final Provider<CoroutineScope> mainScopeProvider;

  private ErrorDisplayer_Factory(Provider<Context> contextProvider,
      Provider<CoroutineScope> mainScopeProvider) {
    this.contextProvider = contextProvider;
    this.mainScopeProvider = mainScopeProvider;
  }

  @Override
  public ErrorDisplayer get() {
    return newInstance(contextProvider.get(), mainScopeProvider.get());
  }

  public static ErrorDisplayer_Factory create(Provider<Context> contextProvider,
      Provider<CoroutineScope> mainScopeProvider) {
    return new ErrorDisplayer_Factory(contextProvider, mainScopeProvider);
  }

  public static ErrorDisplayer newInstance(Context context, CoroutineScope mainScope) {
    return new ErrorDisplayer(context, mainScope);
  }
}
