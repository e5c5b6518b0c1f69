package nl.weldatec.subtitle.downloader;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "nl.weldatec.subtitle.downloader";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "pro";
  public static final int VERSION_CODE = 276;
  public static final String VERSION_NAME = "v17.2";
  public static final String TMDB_API_KEY = "YOUR_TMDB_API_KEY";
  public static final boolean trial = false;
  public static final String OMDB_API_KEY = "YOUR_OMDB_API_KEY";
}
