/*
 * Fills three fields of a SubtitleResultsActivity (prefUtils, subtitlesQueueHandler,
 * interstitualAdService) from the providers passed to the constructor or to create. injectMembers
 * takes one value from each provider per call and hands it to the matching static setter. Those
 * setters can also be called directly with a value already in hand.
 */
package nl.weldatec.subtitle.downloader.activities;

import dagger.MembersInjector;

import javax.inject.Provider;

import nl.weldatec.subtitle.downloader.ads.InterstitualAdService;
import nl.weldatec.subtitle.downloader.operation.SubtitlesQueueHandler;
import nl.weldatec.subtitle.downloader.util.PrefUtils;

@SuppressWarnings({"unchecked", "rawtypes"})
public final class SubtitleResultsActivity_MembersInjector
    implements MembersInjector<SubtitleResultsActivity> {
  private final Provider<PrefUtils> prefUtilsProvider;

  private final Provider<SubtitlesQueueHandler> subtitlesQueueHandlerProvider;

  private final Provider<InterstitualAdService> interstitualAdServiceProvider;

  public SubtitleResultsActivity_MembersInjector(Provider<PrefUtils> prefUtilsProvider,
      Provider<SubtitlesQueueHandler> subtitlesQueueHandlerProvider,
      Provider<InterstitualAdService> interstitualAdServiceProvider) {
    this.prefUtilsProvider = prefUtilsProvider;
    this.subtitlesQueueHandlerProvider = subtitlesQueueHandlerProvider;
    this.interstitualAdServiceProvider = interstitualAdServiceProvider;
  }

  public static MembersInjector<SubtitleResultsActivity> create(
      Provider<PrefUtils> prefUtilsProvider,
      Provider<SubtitlesQueueHandler> subtitlesQueueHandlerProvider,
      Provider<InterstitualAdService> interstitualAdServiceProvider) {
    return new SubtitleResultsActivity_MembersInjector(prefUtilsProvider, subtitlesQueueHandlerProvider, interstitualAdServiceProvider);
  }

  @Override
  public void injectMembers(SubtitleResultsActivity instance) {
    // Fields are set in this fixed order, each from a fresh get() on its provider. If a provider
    // throws, the fields after it are left as they were.
    injectPrefUtils(instance, prefUtilsProvider.get());
    injectSubtitlesQueueHandler(instance, subtitlesQueueHandlerProvider.get());
    injectInterstitualAdService(instance, interstitualAdServiceProvider.get());
  }

  // Assigns the field directly, with no null check, so passing null clears it.
  public static void injectPrefUtils(SubtitleResultsActivity instance, PrefUtils prefUtils) {
    instance.prefUtils = prefUtils;
  }

  public static void injectSubtitlesQueueHandler(SubtitleResultsActivity instance,
      SubtitlesQueueHandler subtitlesQueueHandler) {
    instance.subtitlesQueueHandler = subtitlesQueueHandler;
  }

  public static void injectInterstitualAdService(SubtitleResultsActivity instance,
      InterstitualAdService interstitualAdService) {
    instance.interstitualAdService = interstitualAdService;
  }
}
