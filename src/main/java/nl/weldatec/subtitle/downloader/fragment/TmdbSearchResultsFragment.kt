/*
 * Shows metadata search results for a query as a progress indicator, an empty-state message or a
 * clickable list, with a native ad slot beside them. State comes in through `newInstance`
 * arguments, a saved-instance bundle read by `restoreState` in `onCreate`, or later calls to
 * `setSearchState`. All three paths end in `renderState`, which updates views only while a binding
 * exists. `onSaveInstanceState` writes the same keys that `restoreState` reads: results go in as
 * Gson JSON and source files as Parcelables. Tapping a row passes the item, query, files and
 * provider to `FileExplorerActivity`.
 */
package nl.weldatec.subtitle.downloader.fragment

import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import nl.weldatec.subtitle.downloader.R
import nl.weldatec.subtitle.downloader.activities.FileExplorerActivity
import nl.weldatec.subtitle.downloader.adapter.TmdbResultsAdapter
import nl.weldatec.subtitle.downloader.ads.NativeAdSlotController
import nl.weldatec.subtitle.downloader.databinding.FragmentTmdbSearchResultsBinding
import nl.weldatec.subtitle.downloader.metadata.MetadataItem
import nl.weldatec.subtitle.downloader.metadata.MetadataProviderType
import nl.weldatec.subtitle.downloader.model.CustomFile
import nl.weldatec.subtitle.downloader.operation.AnalyticsHandler
import nl.weldatec.subtitle.downloader.service.AdService

@AndroidEntryPoint
class TmdbSearchResultsFragment : Hilt_TmdbSearchResultsFragment() {
    /**
     * Non-null only between `onCreateView` and `onDestroyView`.
     */
    private var _binding: FragmentTmdbSearchResultsBinding? = null

    @Inject
    lateinit var adService: AdService

    @Inject
    lateinit var analyticsHandler: AnalyticsHandler

    /**
     * Throws outside the view's lifetime, so `renderState` reads `_binding` directly instead.
     */
    private val binding get() = _binding!!
    private val gson = Gson()
    private var nativeAdController: NativeAdSlotController? = null

    /**
     * Captured from the inflated layout so `renderState` can restore it when `emptyMessage` is
     * null.
     */
    private var defaultEmptyText: CharSequence = ""

    /**
     * Created once per fragment, so it outlives each view and is detached in `onDestroyView`.
     */
    private val adapter = TmdbResultsAdapter()

    private var currentQuery: String = ""
    private var currentSourceFiles: List<CustomFile<*>> = emptyList()
    private var currentResults: List<MetadataItem> = emptyList()
    private var currentProviderType: MetadataProviderType = MetadataProviderType.TMDB
    private var loading: Boolean = false
    private var emptyMessage: String? = null
    private var liveSearchOverlay: Boolean = true

    val sourceFiles: List<CustomFile<*>>
        get() = currentSourceFiles

    val isLiveSearchOverlay: Boolean
        get() = liveSearchOverlay

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Saved state wins over arguments. Both use the same keys, so either one restores the full
        // state.
        restoreState(savedInstanceState ?: arguments)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentTmdbSearchResultsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        nativeAdController?.release()
        // Detaching the fragment-owned adapter keeps it from holding the destroyed RecyclerView
        // after the binding is dropped.
        _binding?.searchResultsRecycler?.adapter = null
        _binding = null
        super.onDestroyView()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putBoolean(ARG_LIVE_SEARCH_OVERLAY, liveSearchOverlay)
        outState.putString(ARG_QUERY, currentQuery)
        // Every source file must implement Parcelable, or this cast throws.
        outState.putParcelableArrayList(ARG_SOURCE_FILES, ArrayList(currentSourceFiles.map { it as Parcelable }))
        // Results are stored as a JSON string, and `restoreState` parses them back with a
        // TypeToken.
        outState.putString(ARG_RESULTS, gson.toJson(currentResults))
        outState.putString(ARG_PROVIDER_TYPE, currentProviderType.name)
        outState.putBoolean(ARG_LOADING, loading)
        outState.putString(ARG_EMPTY_MESSAGE, emptyMessage)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Read before `renderState` can overwrite the text with a custom message.
        defaultEmptyText = binding.searchResultsEmpty.text
        binding.searchResultsRecycler.layoutManager = LinearLayoutManager(requireContext())
        binding.searchResultsRecycler.addItemDecoration(
            DividerItemDecoration(requireContext(), DividerItemDecoration.VERTICAL)
        )
        binding.searchResultsRecycler.adapter = adapter
        adapter.setOnClickListener(::handleItemSelected)
        nativeAdController = NativeAdSlotController(
            this,
            binding.searchResultsNativeAdContainer,
            binding.searchResultsNativeAdDivider
        ).apply {
            configure("search_results_native_ad_unit_id", R.string.search_results_native_ad_unit_id)
        }
        // Must follow the controller's creation, because `observeAdState` requires it to be
        // non-null. It binds to `viewLifecycleOwner`, so it is set up again for each new view.
        observeAdState()
        // Draws whatever state was restored or set before the view existed.
        renderState()
    }

    fun setSearchState(
        query: String,
        sourceFiles: List<CustomFile<*>>?,
        results: List<MetadataItem>,
        providerType: MetadataProviderType,
        isLoading: Boolean,
        message: String?,
        isLiveSearchOverlay: Boolean
    ) {
        // Captured before `loading` is overwritten, so a true-to-false transition can be detected
        // below.
        val wasLoading = loading
        currentQuery = query
        // A null list becomes empty. Both lists are copied so later changes by the caller do not
        // reach this fragment.
        currentSourceFiles = sourceFiles.orEmpty().toList()
        currentResults = ArrayList(results)
        currentProviderType = providerType
        loading = isLoading
        emptyMessage = message
        liveSearchOverlay = isLiveSearchOverlay

        // Report the outcome only once a running search has finished
        if (wasLoading && !isLoading && query.isNotBlank()) {
            if (results.isNotEmpty()) {
                analyticsHandler.trackVideosFound(
                    query,
                    providerType.name,
                    results.size,
                    sourceFiles?.firstOrNull()?.name
                )
            } else {
                analyticsHandler.trackNoVideosFound(
                    query,
                    providerType.name,
                    sourceFiles?.firstOrNull()?.name
                )
            }
        }

        // Without a view, the state is only stored, and `onViewCreated` renders it later.
        if (view != null) {
            renderState()
        }
    }

    private fun handleItemSelected(item: MetadataItem) {
        (activity as? FileExplorerActivity)?.showMediaDetails(
            item,
            currentQuery,
            currentSourceFiles,
            currentProviderType
        )
    }

    private fun observeAdState() {
        adService.observeAdState(viewLifecycleOwner, requireNotNull(nativeAdController))
    }

    private fun renderState() {
        val currentBinding = _binding ?: return
        // Also skips rendering while the fragment is detached, even if a binding is still set.
        if (!isAdded || view == null) {
            return
        }

        currentBinding.searchResultsProgress.isVisible = loading

        // While loading, both the list and the empty text are hidden and the adapter is cleared,
        // so stale rows never show under the spinner.
        if (loading) {
            currentBinding.searchResultsEmpty.isVisible = false
            currentBinding.searchResultsRecycler.isVisible = false
            adapter.setItems(emptyList())
            return
        }

        if (currentResults.isEmpty()) {
            // Example: when the search returns nothing and `emptyMessage` is null, the text
            // inflated from the layout is shown again.
            currentBinding.searchResultsEmpty.text = emptyMessage ?: defaultEmptyText
            currentBinding.searchResultsEmpty.isVisible = true
            currentBinding.searchResultsRecycler.isVisible = false
            adapter.setItems(emptyList())
            return
        }

        currentBinding.searchResultsEmpty.isVisible = false
        currentBinding.searchResultsRecycler.isVisible = true
        adapter.setItems(currentResults)
    }

    private fun restoreState(bundle: Bundle?) {
        currentQuery = bundle?.getString(ARG_QUERY).orEmpty()
        // Comparing with `true` maps a null bundle to false.
        loading = bundle?.getBoolean(ARG_LOADING, false) == true
        emptyMessage = bundle?.getString(ARG_EMPTY_MESSAGE)
        // Defaults to true for both a missing key and a null bundle, matching the `newInstance`
        // default.
        liveSearchOverlay = bundle?.getBoolean(ARG_LIVE_SEARCH_OVERLAY, true) ?: true
        currentProviderType = bundle
            ?.getString(ARG_PROVIDER_TYPE)
            ?.let { runCatching { MetadataProviderType.valueOf(it) }.getOrNull() }
            ?: MetadataProviderType.TMDB
        currentSourceFiles = bundle
            ?.getParcelableArrayList<Parcelable>(ARG_SOURCE_FILES)
            ?.filterIsInstance<CustomFile<*>>()
            ?: emptyList()
        currentResults = bundle
            ?.getString(ARG_RESULTS)
            ?.takeIf { it.isNotBlank() }
            ?.let { json ->
                gson.fromJson<List<MetadataItem>>(json, object : TypeToken<List<MetadataItem>>() {}.type)
            }
            .orEmpty()
    }

    companion object {
        const val TAG = "TmdbSearchResultsFragment"
        private const val ARG_QUERY = "query"
        private const val ARG_SOURCE_FILES = "source_files"
        private const val ARG_RESULTS = "results"
        private const val ARG_PROVIDER_TYPE = "provider_type"
        private const val ARG_LOADING = "loading"
        private const val ARG_EMPTY_MESSAGE = "empty_message"
        /**
         * The stored key string differs from the constant's name. Saving and both reading paths
         * use this constant, so they stay in step.
         */
        private const val ARG_LIVE_SEARCH_OVERLAY = "use_shared_state"

        /**
         * Every parameter has a default, so a bare `newInstance()` gives a non-loading, empty TMDB
         * view in overlay mode.
         */
        fun newInstance(
                 query: String = "",
                 sourceFiles: List<CustomFile<*>>? = null,
                 results: List<MetadataItem> = emptyList(),
                 providerType: MetadataProviderType = MetadataProviderType.TMDB,
                 isLoading: Boolean = false,
                 emptyMessage: String? = null,
                 isLiveSearchOverlay: Boolean = true
             ): TmdbSearchResultsFragment {
            return TmdbSearchResultsFragment().apply {
                arguments = Bundle().apply {
                    putBoolean(ARG_LIVE_SEARCH_OVERLAY, isLiveSearchOverlay)
                    putString(ARG_QUERY, query)
                    // A null file list is stored as an empty list, never as null.
                    putParcelableArrayList(ARG_SOURCE_FILES, ArrayList(sourceFiles?.map { it as Parcelable }.orEmpty()))
                    // Uses a fresh Gson because the companion has no access to the instance's
                    // `gson` field.
                    putString(ARG_RESULTS, Gson().toJson(results))
                    putString(ARG_PROVIDER_TYPE, providerType.name)
                    putBoolean(ARG_LOADING, isLoading)
                    putString(ARG_EMPTY_MESSAGE, emptyMessage)
                }
            }
        }
    }
}
