/*
 * Debounces live-search text and reports settled queries to a Callback on the main thread.
 * onQueryChanged trims input and reports queries shorter than two characters at once. Longer ones
 * wait 300 ms and are dropped if another change, dismissOverlay or destroy comes first. saveState
 * and restoreState carry the typed query, the last reported query and the dismissed flag across
 * recreation; restoring neither schedules nor reports anything.
 */
package nl.weldatec.subtitle.downloader.activities;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.Nullable;

/**
 * Owns live-search query lifecycle, debouncing and overlay state.
 */
final class LiveSearchController {

  private static final String STATE_LATEST_TYPED_LIVE_QUERY = "latest_typed_live_query";
  private static final String STATE_DEBOUNCED_LIVE_QUERY = "debounced_live_query";
  private static final String STATE_LIVE_SEARCH_OVERLAY_DISMISSED = "live_search_overlay_dismissed";
  private static final int MIN_LIVE_SEARCH_QUERY_LENGTH = 2;
  private static final long LIVE_SEARCH_DEBOUNCE_MS = 300L;

  interface Callback {
    void onDebouncedQueryChanged(String query);
  }

  /**
   * Bound to the main looper, so delayed reports run on the main thread whichever thread posts
   * them.
   */
  private final Handler handler = new Handler(Looper.getMainLooper());
  private final Callback callback;

  private Runnable pendingDebounce;
  private boolean overlayDismissed = false;
  private String latestTypedQuery = "";
  private String debouncedQuery = "";

  LiveSearchController(Callback callback) {
    this.callback = callback;
  }

  void onQueryChanged(@Nullable String query) {
    String normalizedQuery = normalize(query);
    latestTypedQuery = normalizedQuery;
    // Any new typing clears an earlier dismissal so results can show again.
    overlayDismissed = false;
    cancelPendingDebounce();

    // Short queries, including empty ones, skip the delay so clearing the box reports at once; for
    // example, "a" is reported immediately, while "ab" is reported after 300 ms.
    if (normalizedQuery.length() < MIN_LIVE_SEARCH_QUERY_LENGTH) {
      debouncedQuery = normalizedQuery;
      callback.onDebouncedQueryChanged(normalizedQuery);
      return;
    }
    pendingDebounce = () -> {
      // Clears its own reference first, so a later cancel finds nothing stale to remove.
      pendingDebounce = null;
      debouncedQuery = normalizedQuery;
      callback.onDebouncedQueryChanged(normalizedQuery);
    };
    handler.postDelayed(pendingDebounce, LIVE_SEARCH_DEBOUNCE_MS);
  }

  void dismissOverlay() {
    // Dismissing also drops any pending report, so a query typed just before it is never
    // delivered.
    cancelPendingDebounce();
    overlayDismissed = true;
  }

  void saveState(Bundle outState) {
    outState.putString(STATE_LATEST_TYPED_LIVE_QUERY, latestTypedQuery);
    outState.putString(STATE_DEBOUNCED_LIVE_QUERY, debouncedQuery);
    outState.putBoolean(STATE_LIVE_SEARCH_OVERLAY_DISMISSED, overlayDismissed);
  }

  void restoreState(@Nullable Bundle savedInstanceState) {
    // A null bundle keeps the current field values unchanged.
    if (savedInstanceState == null) {
      return;
    }
    latestTypedQuery = savedInstanceState.getString(STATE_LATEST_TYPED_LIVE_QUERY, "");
    debouncedQuery = savedInstanceState.getString(STATE_DEBOUNCED_LIVE_QUERY, "");
    overlayDismissed = savedInstanceState.getBoolean(STATE_LIVE_SEARCH_OVERLAY_DISMISSED, false);
  }

  boolean shouldShowResults(@Nullable String query) {
    // For example, " ab " trims to two characters and shows results unless the overlay was
    // dismissed after the last change.
    return normalize(query).length() >= MIN_LIVE_SEARCH_QUERY_LENGTH && !overlayDismissed;
  }

  String getDebouncedQuery() {
    return debouncedQuery;
  }

  void destroy() {
    // Removes the pending runnable so the callback cannot fire after its owner is gone.
    cancelPendingDebounce();
  }

  private void cancelPendingDebounce() {
    if (pendingDebounce != null) {
      handler.removeCallbacks(pendingDebounce);
      pendingDebounce = null;
    }
  }

  private static String normalize(@Nullable String query) {
    return query == null ? "" : query.trim();
  }
}
