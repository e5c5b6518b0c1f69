/*
 * Builds RetrieveFilesOperation objects for Dagger from a Context provider and a PrefUtils
 * provider. create only stores the providers. get reads a fresh value from each on every call and
 * passes both to newInstance.
 */
package nl.weldatec.subtitle.downloader.operation;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Provider;

import nl.weldatec.subtitle.downloader.util.PrefUtils;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class RetrieveFilesOperation_Factory implements Factory<RetrieveFilesOperation> {
  private final Provider<Context> contextProvider;

  private final Provider<PrefUtils> prefUtilsProvider;

  private RetrieveFilesOperation_Factory(Provider<Context> contextProvider,
      Provider<PrefUtils> prefUtilsProvider) {
    this.contextProvider = contextProvider;
    this.prefUtilsProvider = prefUtilsProvider;
  }

  @Override
  public RetrieveFilesOperation get() {
    return newInstance(contextProvider.get(), prefUtilsProvider.get());
  }

  public static RetrieveFilesOperation_Factory create(Provider<Context> contextProvider,
      Provider<PrefUtils> prefUtilsProvider) {
    return new RetrieveFilesOperation_Factory(contextProvider, prefUtilsProvider);
  }

  public static RetrieveFilesOperation newInstance(Context context, PrefUtils prefUtils) {
    // Calls the constructor directly, so code that already holds a Context and PrefUtils can build
    // one without providers.
    return new RetrieveFilesOperation(context, prefUtils);
  }
}
