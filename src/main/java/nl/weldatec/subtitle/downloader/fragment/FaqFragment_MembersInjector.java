/*
 * Dagger members injector for FaqFragment: create stores a PrefUtils provider, and each
 * injectMembers call takes one value from it and assigns it to the fragment's prefUtils field
 * through the static injectPrefUtils.
 */
package nl.weldatec.subtitle.downloader.fragment;

import dagger.MembersInjector;
import dagger.internal.Provider;

import nl.weldatec.subtitle.downloader.util.PrefUtils;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class FaqFragment_MembersInjector implements MembersInjector<FaqFragment> {
  private final Provider<PrefUtils> prefUtilsProvider;

  // Private, so instances come only from create.
  private FaqFragment_MembersInjector(Provider<PrefUtils> prefUtilsProvider) {
    this.prefUtilsProvider = prefUtilsProvider;
  }

  @Override
  public void injectMembers(FaqFragment instance) {
    injectPrefUtils(instance, prefUtilsProvider.get());
  }

  public static MembersInjector<FaqFragment> create(Provider<PrefUtils> prefUtilsProvider) {
    return new FaqFragment_MembersInjector(prefUtilsProvider);
  }

  public static void injectPrefUtils(FaqFragment instance, PrefUtils prefUtils) {
    instance.prefUtils = prefUtils;
  }
}
