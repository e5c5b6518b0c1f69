/*
 * Builds AnalyticsHandler objects for Dagger from a Context provider and a PrefUtils provider.
 * create only stores the two providers. get reads one value from each on every call and passes
 * them to newInstance, which calls the constructor directly.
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
public final class AnalyticsHandler_Factory implements Factory<AnalyticsHandler> {
  private final Provider<Context> contextProvider;

  private final Provider<PrefUtils> prefUtilsProvider;

  private AnalyticsHandler_Factory(Provider<Context> contextProvider,
      Provider<PrefUtils> prefUtilsProvider) {
    this.contextProvider = contextProvider;
    this.prefUtilsProvider = prefUtilsProvider;
  }

  @Override
  public AnalyticsHandler get() {
    // Both providers are asked again on each call, so whether instances are shared depends on the
    // providers and not on this factory.
    return newInstance(contextProvider.get(), prefUtilsProvider.get());
  }

  public static AnalyticsHandler_Factory create(Provider<Context> contextProvider,
      Provider<PrefUtils> prefUtilsProvider) {
    return new AnalyticsHandler_Factory(contextProvider, prefUtilsProvider);
  }

  public static AnalyticsHandler newInstance(Context context, PrefUtils prefUtils) {
    return new AnalyticsHandler(context, prefUtils);
  }
}
