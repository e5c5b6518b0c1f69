/*
 * Fills the one PrefUtils field of a SearchSettingsBottomSheet. create keeps the Dagger provider,
 * and each injectMembers call takes one instance from it. That instance is written through the
 * static setter, which can also be used on its own.
 */
package nl.weldatec.subtitle.downloader.fragment;

import dagger.MembersInjector;
import dagger.internal.Provider;

import nl.weldatec.subtitle.downloader.util.PrefUtils;

public final class SearchSettingsBottomSheet_MembersInjector implements MembersInjector<SearchSettingsBottomSheet> {
  private final Provider<PrefUtils> prefUtilsProvider;

  private SearchSettingsBottomSheet_MembersInjector(Provider<PrefUtils> prefUtilsProvider) {
    this.prefUtilsProvider = prefUtilsProvider;
  }

  public static MembersInjector<SearchSettingsBottomSheet> create(
      Provider<PrefUtils> prefUtilsProvider) {
    return new SearchSettingsBottomSheet_MembersInjector(prefUtilsProvider);
  }

  @Override
  public void injectMembers(SearchSettingsBottomSheet instance) {
    injectPrefUtils(instance, prefUtilsProvider.get());
  }

  /**
   * A direct field write, so a null is stored as it is.
   */
  public static void injectPrefUtils(SearchSettingsBottomSheet instance, PrefUtils prefUtils) {
    instance.prefUtils = prefUtils;
  }
}
