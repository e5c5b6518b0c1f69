/*
 * Assembles the List<MetadataProvider> from a TmdbMetadataProvider and an OmdbMetadataProvider
 * through DownloadersModule.INSTANCE.metadataProviders(). get() obtains both inputs first, and
 * then the module builds the list. The result has the list type that the registry factory takes as
 * its input.
 */
package nl.weldatec.subtitle.downloader.hilt;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import java.util.List;

import nl.weldatec.subtitle.downloader.metadata.MetadataProvider;
import nl.weldatec.subtitle.downloader.metadata.OmdbMetadataProvider;
import nl.weldatec.subtitle.downloader.metadata.TmdbMetadataProvider;

public final class DownloadersModule_MetadataProvidersFactory implements Factory<List<MetadataProvider>> {
  /**
   * Despite its name, this field is the Provider that yields a TmdbMetadataProvider, not the
   * metadata provider itself.
   */
  private final Provider<TmdbMetadataProvider> tmdbMetadataProvider;

  private final Provider<OmdbMetadataProvider> omdbMetadataProvider;

  private DownloadersModule_MetadataProvidersFactory(
      Provider<TmdbMetadataProvider> tmdbMetadataProvider,
      Provider<OmdbMetadataProvider> omdbMetadataProvider) {
    this.tmdbMetadataProvider = tmdbMetadataProvider;
    this.omdbMetadataProvider = omdbMetadataProvider;
  }

  @Override
  public List<MetadataProvider> get() {
    // The Tmdb value is fetched before the Omdb value. Swapping the arguments would not compile,
    // because the two parameter types differ.
    return metadataProviders(tmdbMetadataProvider.get(), omdbMetadataProvider.get());
  }

  public static DownloadersModule_MetadataProvidersFactory create(
      Provider<TmdbMetadataProvider> tmdbMetadataProvider,
      Provider<OmdbMetadataProvider> omdbMetadataProvider) {
    return new DownloadersModule_MetadataProvidersFactory(tmdbMetadataProvider, omdbMetadataProvider);
  }

  /**
   * A null list from the module throws NullPointerException; an empty list still passes the check.
   */
  public static List<MetadataProvider> metadataProviders(TmdbMetadataProvider tmdbMetadataProvider,
      OmdbMetadataProvider omdbMetadataProvider) {
    return Preconditions.checkNotNullFromProvides(DownloadersModule.INSTANCE.metadataProviders(tmdbMetadataProvider, omdbMetadataProvider));
  }
}
