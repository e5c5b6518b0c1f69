/*
 * Builds a SharedPrefs_ from the Android Context supplied by its provider, via
 * DownloadersModule.INSTANCE.sharedPrefs(). The Context type matches what
 * ContextModule_ContextFactory supplies.
 */
package nl.weldatec.subtitle.downloader.hilt;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import nl.weldatec.subtitle.downloader.pref.SharedPrefs_;

public final class DownloadersModule_SharedPrefsFactory implements Factory<SharedPrefs_> {
  private final Provider<Context> contextProvider;

  private DownloadersModule_SharedPrefsFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public SharedPrefs_ get() {
    // The Context is fetched when get() runs, not when the factory is created.
    return sharedPrefs(contextProvider.get());
  }

  public static DownloadersModule_SharedPrefsFactory create(Provider<Context> contextProvider) {
    return new DownloadersModule_SharedPrefsFactory(contextProvider);
  }

  /**
   * Throws NullPointerException if the module returns null.
   */
  public static SharedPrefs_ sharedPrefs(Context ctx) {
    return Preconditions.checkNotNullFromProvides(DownloadersModule.INSTANCE.sharedPrefs(ctx));
  }
}
