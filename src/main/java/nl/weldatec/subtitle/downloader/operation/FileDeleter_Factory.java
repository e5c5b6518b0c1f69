/*
 * Builds FileDeleter objects for Dagger from four providers: the Context, the SharedPrefs_ store,
 * the main coroutine scope and the IO dispatcher. create only stores the providers. get reads a
 * value from each at call time, in constructor order, and newInstance passes them straight to the
 * injectable four-argument constructor. The Context-only constructor is never used here.
 */
package nl.weldatec.subtitle.downloader.operation;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Provider;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineScope;

import nl.weldatec.subtitle.downloader.pref.SharedPrefs_;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class FileDeleter_Factory implements Factory<FileDeleter> {
  private final Provider<Context> contextProvider;

  private final Provider<SharedPrefs_> sharedPrefsProvider;

  // Supplies the scope that FileDeleter's constructor expects under the mainScope name. This
  // factory does not check which scope it receives.
  private final Provider<CoroutineScope> mainScopeProvider;

  private final Provider<CoroutineDispatcher> ioDispatcherProvider;

  private FileDeleter_Factory(Provider<Context> contextProvider,
      Provider<SharedPrefs_> sharedPrefsProvider, Provider<CoroutineScope> mainScopeProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider) {
    this.contextProvider = contextProvider;
    this.sharedPrefsProvider = sharedPrefsProvider;
    this.mainScopeProvider = mainScopeProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
  }

  @Override
  public FileDeleter get() {
    return newInstance(contextProvider.get(), sharedPrefsProvider.get(), mainScopeProvider.get(), ioDispatcherProvider.get());
  }

  public static FileDeleter_Factory create(Provider<Context> contextProvider,
      Provider<SharedPrefs_> sharedPrefsProvider, Provider<CoroutineScope> mainScopeProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider) {
    return new FileDeleter_Factory(contextProvider, sharedPrefsProvider, mainScopeProvider, ioDispatcherProvider);
  }

  public static FileDeleter newInstance(Context context, SharedPrefs_ sharedPrefs,
      CoroutineScope mainScope, CoroutineDispatcher ioDispatcher) {
    return new FileDeleter(context, sharedPrefs, mainScope, ioDispatcher);
  }
}
