/*
 * Dagger factory that builds a new PrefUtils from the Context provider on each get; newInstance
 * builds one directly from a given Context.
 */
package nl.weldatec.subtitle.downloader.util;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class PrefUtils_Factory implements Factory<PrefUtils> {
  private final Provider<Context> contextProvider;

  private PrefUtils_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public PrefUtils get() {
    // Nothing is cached, so each call yields a separate instance.
    return newInstance(contextProvider.get());
  }

  public static PrefUtils_Factory create(Provider<Context> contextProvider) {
    return new PrefUtils_Factory(contextProvider);
  }

  public static PrefUtils newInstance(Context context) {
    return new PrefUtils(context);
  }
}
