/*
 * Shows one movie or series from metadata, searches the enabled subtitle providers for it and
 * downloads the chosen result. Arguments carry the item as Gson JSON, the query, the provider type
 * and the source files; onViewCreated restores these, binds the header and calls
 * initializeFiltersAndSearch. For series, that method loads seasons and then episodes on
 * ioExecutor before searching. searchSubtitles runs the providers on a small pool and posts each
 * provider's results and status to the UI thread; a generation counter discards work from
 * superseded searches. Downloads go through a download service and an ad coordinator, then end in
 * a review prompt or a snackbar.
 */
package nl.weldatec.subtitle.downloader.fragment

import android.content.SharedPreferences
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.Toast
import androidx.appcompat.content.res.AppCompatResources
import androidx.recyclerview.widget.LinearLayoutManager
import coil.load
import com.google.android.material.chip.Chip
import com.google.android.material.snackbar.Snackbar
import com.google.android.material.tabs.TabLayout
import com.google.android.material.textfield.TextInputLayout
import com.google.android.play.core.review.ReviewManagerFactory
import com.google.gson.Gson
import dagger.hilt.android.AndroidEntryPoint
import java.io.File
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.Executors
import java.util.concurrent.atomic.AtomicInteger
import javax.inject.Inject
import nl.weldatec.subtitle.downloader.R
import nl.weldatec.subtitle.downloader.adapter.SubtitleDetailsAdapter
import nl.weldatec.subtitle.downloader.adapter.SubtitleDisplayItem
import nl.weldatec.subtitle.downloader.adapter.SubtitleDownloadState
import nl.weldatec.subtitle.downloader.ads.MediaDetailsSubtitleAdCoordinator
import nl.weldatec.subtitle.downloader.ads.NativeAdSlotController
import nl.weldatec.subtitle.downloader.databinding.FragmentMediaDetailsBinding
import nl.weldatec.subtitle.downloader.metadata.MetadataItem
import nl.weldatec.subtitle.downloader.metadata.MetadataMediaType
import nl.weldatec.subtitle.downloader.metadata.MetadataProviderType
import nl.weldatec.subtitle.downloader.model.CustomFile
import nl.weldatec.subtitle.downloader.model.CustomLocalFile
import nl.weldatec.subtitle.downloader.model.CustomMediaStoreFile
import nl.weldatec.subtitle.downloader.model.CustomSmbFile
import nl.weldatec.subtitle.downloader.model.DownloadLocation
import nl.weldatec.subtitle.downloader.model.DummySftpFile
import nl.weldatec.subtitle.downloader.operation.AnalyticsHandler
import nl.weldatec.subtitle.downloader.operation.SubtitleDownloadExceptionHandler
import nl.weldatec.subtitle.downloader.service.AdService
import nl.weldatec.subtitle.downloader.service.MediaDetailsSubtitleDownloadService
import nl.weldatec.subtitle.downloader.service.MetadataService
import nl.weldatec.subtitle.downloader.service.SubtitleService
import nl.weldatec.subtitle.downloader.util.DialogCreator
import nl.weldatec.subtitle.downloader.util.FolderUtility
import nl.weldatec.subtitle.downloader.util.PrefUtils
import nl.weldatec.subtitles.core.domain.LocalVideo
import nl.weldatec.subtitles.core.domain.SubtitleDto
import nl.weldatec.subtitles.core.domain.VideoDto
import nl.weldatec.subtitles.core.domain.enums.Provider
import nl.weldatec.subtitles.core.domain.enums.VideoType
import nl.weldatec.subtitles.core.parser.FileNameParser

@AndroidEntryPoint
class MediaDetailsFragment : Hilt_MediaDetailsFragment() {

    private var _binding: FragmentMediaDetailsBinding? = null
    private val binding get() = _binding!!

    @Inject
    lateinit var metadataService: MetadataService

    @Inject
    lateinit var prefUtils: PrefUtils

    @Inject
    lateinit var subtitleService: SubtitleService

    @Inject
    lateinit var analyticsHandler: AnalyticsHandler

    @Inject
    lateinit var adService: AdService

    @Inject
    lateinit var mediaDetailsSubtitleDownloadService: MediaDetailsSubtitleDownloadService

    @Inject
    lateinit var mediaDetailsSubtitleAdCoordinator: MediaDetailsSubtitleAdCoordinator

    @Inject
    lateinit var subtitleDownloadExceptionHandler: SubtitleDownloadExceptionHandler

    /**
     * Background callbacks compare their captured item against this one and drop their results if
     * it has been replaced in the meantime.
     */
    private var currentItem: MetadataItem? = null
    private val subtitleAdapter = SubtitleDetailsAdapter()
    private var subtitlesNativeAdController: NativeAdSlotController? = null
    /**
     * True while episode chips are rebuilt; chip click listeners return early while it is set.
     */
    private var bindingEpisodeChips = false
    /**
     * Falls back to TMDB when the argument is missing or does not name an enum constant.
     */
    private var currentProviderType: MetadataProviderType = MetadataProviderType.TMDB
    private var currentQuery: String = ""
    /**
     * The head of this list is the selected file, because selectSourceFile moves a chosen file to
     * the front; bindSourceFiles and resolveTargetFile rely on this.
     */
    private var currentSourceFiles: List<CustomFile<*>> = emptyList()
    private var selectedSourceFile: CustomFile<*>? = null
    /**
     * Season numbers from metadata in descending order; empty means no season tabs are shown.
     */
    private var availableSeasons: List<Int> = emptyList()
    /**
     * Season and episode parsed from the query; the selected values below hold the user's current
     * choice and start out equal to these.
     */
    private var explicitSeason: Int? = null
    private var explicitEpisode: Int? = null
    private var selectedSeason: Int? = null
    private var selectedEpisode: Int? = null
    /**
     * The linked map keeps provider order stable for the status chips.
     */
    private val providerStatuses = linkedMapOf<String, ProviderStatusUi>()
    /**
     * Providers toggled on in this screen; when empty, the next search seeds it again from
     * preferences.
     */
    private val enabledProviders = linkedSetOf<String>()
    private val ioExecutor = Executors.newCachedThreadPool()
    /**
     * Holds the ids of subtitles downloaded while this fragment instance lives; it is not
     * persisted, so a new instance starts empty.
     */
    private val downloadedSubtitleKeysSession = mutableSetOf<String>()
    private var downloadSnackbar: Snackbar? = null
    /**
     * Incremented by each search; worker tasks compare their captured value against it to skip
     * stale work. It is volatile so that pool threads see the latest value.
     */
    @Volatile private var searchGeneration = 0
    /**
     * Reacts only to the three listed keys; the two provider keys also clear enabledProviders so
     * that the re-run search seeds it from preferences.
     */
    private val prefListener = SharedPreferences.OnSharedPreferenceChangeListener { _, key ->
        if (key in listOf("disabledProviders", "preferredLanguages", "enabledUserProviders")) {
            currentItem?.let { item ->
                if (key == "disabledProviders" || key == "enabledUserProviders") {
                    enabledProviders.clear()
                }
                refreshCurrentSearch(item)
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentMediaDetailsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroy() {
        // The executor belongs to the fragment instance rather than its view, so it is shut down
        // here; shutdownNow also interrupts running metadata loads.
        ioExecutor.shutdownNow()
        super.onDestroy()
    }

    override fun onDestroyView() {
        // Detaching the adapter unregisters the RecyclerView from it, because subtitleAdapter
        // outlives the view.
        _binding?.subtitleResultsRecycler?.adapter = null
        subtitlesNativeAdController?.release()
        downloadSnackbar?.dismiss()
        downloadSnackbar = null
        _binding = null
        super.onDestroyView()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // These literals equal ARG_QUERY, ARG_PROVIDER_TYPE and ARG_SOURCE_FILES, so onViewCreated
        // reads saved state and arguments with the same keys.
        outState.putString("original_query", currentQuery)
        outState.putString("provider_type", currentProviderType.name)
        // Every file must also be Parcelable; the cast throws for any that is not.
        outState.putParcelableArrayList("source_files", ArrayList(currentSourceFiles.map { it as Parcelable }))
    }

    override fun onStart() {
        super.onStart()
        // Registered only while started, so preference changes made while stopped do not trigger a
        // refresh.
        prefUtils.defaultSharedPreferences.registerOnSharedPreferenceChangeListener(prefListener)
    }

    override fun onStop() {
        prefUtils.defaultSharedPreferences.unregisterOnSharedPreferenceChangeListener(prefListener)
        super.onStop()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        subtitlesNativeAdController = NativeAdSlotController(
            this,
            binding.detailsSubtitlesNativeAdContainer,
            binding.detailsSubtitlesNativeAdDivider
        ).apply {
            configure(
                "media_details_native_id_unit_id",
                R.string.hero_native_ad_unit_id
            )
        }
        binding.detailsBackBtn.setOnClickListener {
            parentFragmentManager.popBackStack()
        }
        binding.subtitleResultsRecycler.layoutManager = LinearLayoutManager(requireContext())
        binding.subtitleResultsRecycler.adapter = subtitleAdapter
        subtitleAdapter.setOnClickListener { downloadSubtitle(it) }

        binding.detailsChangeLanguagesBtn.setOnClickListener {
            val item = currentItem ?: return@setOnClickListener
            DialogCreator.showLanguagePickerDialog(requireContext()) {
                refreshCurrentSearch(item)
            }
        }
        
        val args = arguments
        if (args != null) {
            // Without item JSON nothing is bound and no search starts.
            val json = args.getString(ARG_ITEM) ?: return
            // Saved state takes priority over the original arguments for the query and the
            // provider type.
            currentQuery = savedInstanceState?.getString(ARG_QUERY)
                ?: args.getString(ARG_QUERY)
                ?: ""
            currentProviderType = (savedInstanceState?.getString(ARG_PROVIDER_TYPE)
                ?: args.getString(ARG_PROVIDER_TYPE))
                ?.let { runCatching { MetadataProviderType.valueOf(it) }.getOrNull() }
                ?: MetadataProviderType.TMDB
            // The whole file list comes from saved state when it exists, otherwise from the
            // arguments; entries that are not CustomFile are dropped.
            currentSourceFiles = (savedInstanceState ?: args)
                .getParcelableArrayList<Parcelable>(ARG_SOURCE_FILES)
                ?.mapNotNull { it as? CustomFile<*> }
                ?: emptyList()
            selectedSourceFile = currentSourceFiles.firstOrNull()
            // When a file exists, its name replaces the query, so season and episode are parsed
            // from the file name rather than from the original search text.
            currentQuery = selectedSourceFile?.name ?: currentQuery
            // The stored providerType is replaced by the resolved one; a null result from Gson
            // leaves the screen unbound.
            val item = Gson().fromJson(json, MetadataItem::class.java)
                ?.copy(providerType = currentProviderType)
            currentItem = item
            item?.let { metadataItem ->
                bindItem(metadataItem)
                parseExplicitFilters(currentQuery)
                bindSourceFiles(metadataItem)
                // The controller was created at the top of this method, before this point.
                adService.observeAdState(viewLifecycleOwner, subtitlesNativeAdController!!)
                initializeFiltersAndSearch(metadataItem)
            }
        }
    }

    /**
     * Non-numeric parsed values become null through toIntOrNull; the selected season and episode
     * are reset to the parsed ones, which discards any earlier user choice.
     */
    private fun parseExplicitFilters(originalQuery: String) {
        val parsedOriginal = FileNameParser.getInstance().parseVideo(originalQuery)
        explicitSeason = parsedOriginal.seasonNumber?.toIntOrNull()
        explicitEpisode = parsedOriginal.episodeNumber?.toIntOrNull()
        selectedSeason = explicitSeason
        selectedEpisode = explicitEpisode
    }

    private fun sameSourceFile(first: CustomFile<*>?, second: CustomFile<*>?): Boolean {
        // Compares by absolutePath, so two nulls count as the same file.
        return first?.absolutePath == second?.absolutePath
    }

    /**
     * Shows the file dropdown only when files exist and fills it with file names. Only lists with
     * more than one file get the dropdown icon and a click listener, so a single file cannot be
     * changed.
     */
    private fun bindSourceFiles(item: MetadataItem) {
        val files = currentSourceFiles
        val hasFiles = files.isNotEmpty()
        binding.detailsFileSelectorLabel.visibility = if (hasFiles) View.VISIBLE else View.GONE
        binding.detailsFileSelectorContainer.visibility = if (hasFiles) View.VISIBLE else View.GONE
        if (!hasFiles) {
            binding.detailsFileSelectorDropdown.setAdapter(null)
            binding.detailsFileSelectorDropdown.setText("", false)
            binding.detailsFileSelectorDropdown.onItemClickListener = null
            binding.detailsFileSelectorContainer.endIconMode = TextInputLayout.END_ICON_NONE
            return
        }

        val labels = files.map { it.name }
        binding.detailsFileSelectorDropdown.setAdapter(
            ArrayAdapter(requireContext(), android.R.layout.simple_list_item_1, labels)
        )
        // Since the selected file is kept at the head of the list, this resolves to index 0.
        val selectedIndex = files.indexOfFirst { sameSourceFile(it, currentSourceFiles.firstOrNull()) }.takeIf { it >= 0 } ?: 0
        binding.detailsFileSelectorDropdown.setText(labels[selectedIndex], false)
        if (files.size > 1) {
            binding.detailsFileSelectorContainer.endIconMode = TextInputLayout.END_ICON_DROPDOWN_MENU
            binding.detailsFileSelectorDropdown.setOnItemClickListener { _, _, position, _ ->
                selectSourceFile(files[position], currentItem ?: item)
            }
        } else {
            binding.detailsFileSelectorContainer.endIconMode = TextInputLayout.END_ICON_NONE
            binding.detailsFileSelectorDropdown.onItemClickListener = null
        }
    }

    /**
     * Picking the file already at the head does nothing. Otherwise the file moves to the front,
     * its name becomes the query and the filters are parsed again. Movies search at once. Series
     * with known seasons rebuild their tabs, and the initial tab then starts the search. Series
     * without seasons search with the parsed season and episode.
     */
    private fun selectSourceFile(file: CustomFile<*>, item: MetadataItem) {
        if (sameSourceFile(file, currentSourceFiles.firstOrNull())) return
        currentSourceFiles = listOf(file) + currentSourceFiles.filterNot { sameSourceFile(it, file) }
        selectedSourceFile = file
        currentQuery = file.name
        parseExplicitFilters(currentQuery)
        if (item.isMovie) {
            searchSubtitles(item, currentQuery)
        } else if (availableSeasons.isNotEmpty()) {
            bindSeasonTabs(item, availableSeasons)
        } else {
            searchSubtitles(item, currentQuery, explicitSeason?.toString(), explicitEpisode?.toString())
        }
    }

    private fun shouldUseSelectedFileName(): Boolean {
        // Only a regular file, not a directory, makes the download service use the selected file's
        // name; with no selection this is false.
        return selectedSourceFile?.isDirectory == false
    }

    /**
     * Movies search straight away. Series first load their details on ioExecutor, then either
     * search without season filters or build season tabs.
     */
    private fun initializeFiltersAndSearch(item: MetadataItem) {
        val hasFiles = currentSourceFiles.isNotEmpty()
        if (item.isMovie) {
            updateFiltersVisibility(showFileSelector = hasFiles, showSeasonFilters = false)
            searchSubtitles(item, currentQuery)
            return
        }

        updateFiltersVisibility(showFileSelector = hasFiles, showSeasonFilters = true)
        ioExecutor.execute {
            val details = metadataService.getItemDetails(item, MetadataMediaType.TV, currentProviderType)
            val resolvedItem = details?.item?.copy(providerType = currentProviderType) ?: item
            // For example, seasons 0, 1, 2 and 2 with episode counts 5, 10, 8 and 8 give [2, 1]:
            // season 0 and empty seasons are dropped, duplicates removed and the order reversed.
            val apiSeasons = details?.seasons
                ?.filter { it.seasonNumber > 0 && it.episodeCount > 0 }
                ?.map { it.seasonNumber }
                ?.distinct()
                ?.sortedDescending()
                .orEmpty()
            val seasons = if (apiSeasons.isNotEmpty()) {
                apiSeasons
            } else {
                // Without seasons from the API, only the season parsed from the query is used, and
                // with none of either no tabs are built.
                explicitSeason?.let { listOf(it) }.orEmpty()
            }
            activity?.runOnUiThread {
                // Drops the result if the view is gone, the fragment is detached or the item was
                // replaced while loading.
                if (_binding == null || !isAdded || item != currentItem) return@runOnUiThread
                // The fetched details replace the argument item and the header is bound again with
                // them.
                currentItem = resolvedItem
                bindItem(resolvedItem)
                bindSourceFiles(resolvedItem)
                availableSeasons = seasons
                if (seasons.isEmpty()) {
                    updateFiltersVisibility(showFileSelector = currentSourceFiles.isNotEmpty(), showSeasonFilters = false)
                    searchSubtitles(resolvedItem, currentQuery)
                    return@runOnUiThread
                }
                updateFiltersVisibility(showFileSelector = currentSourceFiles.isNotEmpty(), showSeasonFilters = true)
                bindSeasonTabs(resolvedItem, availableSeasons)
            }
        }
    }

    private fun bindItem(item: MetadataItem) {
        binding.detailsTitle.text = item.title
        binding.detailsYear.text = item.year
        binding.detailsType.text = if (item.isMovie) "Movie" else "TV Series"
        binding.detailsActors.text = item.overview.orEmpty()
        binding.detailsActors.visibility = if (item.overview.isNullOrBlank()) View.GONE else View.VISIBLE

        // The hero image prefers the backdrop and the poster prefers the poster, each falling back
        // to the other; when both are blank nothing is loaded.
        val heroUrl = item.backdropUrl ?: item.posterUrl
        val posterUrl = item.posterUrl ?: item.backdropUrl
        if (!heroUrl.isNullOrBlank()) {
            binding.detailsHeroImage.load(heroUrl) { crossfade(true) }
        }
        if (!posterUrl.isNullOrBlank()) {
            binding.detailsPosterImage.load(posterUrl) { crossfade(true) }
        }
    }

    private fun updateFiltersVisibility(showFileSelector: Boolean, showSeasonFilters: Boolean) {
        // The whole container hides only when both groups are hidden. The episode row is hidden
        // along with the seasons but is shown only by bindEpisodeFilters.
        binding.detailsFiltersContainer.visibility = if (showFileSelector || showSeasonFilters) View.VISIBLE else View.GONE
        binding.detailsFileSelectorLabel.visibility = if (showFileSelector) View.VISIBLE else View.GONE
        binding.detailsFileSelectorContainer.visibility = if (showFileSelector) View.VISIBLE else View.GONE
        binding.detailsSeasonLabel.visibility = if (showSeasonFilters) View.VISIBLE else View.GONE
        binding.detailsSeasonTabs.visibility = if (showSeasonFilters) View.VISIBLE else View.GONE
        if (!showSeasonFilters) {
            binding.detailsEpisodeLabel.visibility = View.GONE
            binding.detailsEpisodeFiltersScroll.visibility = View.GONE
        }
    }

    /**
     * Old listeners are cleared before tabs change, so removing tabs does not call a listener that
     * holds the previous item. Each tab stores its season number as its tag, for example "S3" with
     * tag 3.
     */
    private fun bindSeasonTabs(item: MetadataItem, seasons: List<Int>) {
        binding.detailsSeasonTabs.removeAllTabs()
        binding.detailsSeasonTabs.clearOnTabSelectedListeners()
        seasons.forEach { season ->
            binding.detailsSeasonTabs.addTab(
                binding.detailsSeasonTabs.newTab().setText("S$season").setTag(season)
            )
        }
        // Each selection loads that season's episodes and then searches; reselecting a tab only
        // scrolls it into view.
        binding.detailsSeasonTabs.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                val season = tab.tag as? Int ?: return
                selectedSeason = season
                scrollSeasonTabIntoView(tab.position)
                // The parsed episode is kept only for the season it was parsed with; any other
                // season starts with all episodes.
                loadEpisodesAndSearch(item, season, explicitEpisode.takeIf { explicitSeason == season })
            }

            override fun onTabUnselected(tab: TabLayout.Tab) = Unit

            override fun onTabReselected(tab: TabLayout.Tab) {
                scrollSeasonTabIntoView(tab.position)
            }
        })

        // Example: seasons [3, 2, 1] with a parsed season 2 give index 1; a parsed season that is
        // missing, or none, gives index 0.
        val initialSeason = explicitSeason?.takeIf { it in seasons } ?: seasons.firstOrNull()
        val initialIndex = seasons.indexOf(initialSeason).takeIf { it >= 0 } ?: 0
        binding.detailsSeasonTabs.getTabAt(initialIndex)?.let { tab ->
            if (binding.detailsSeasonTabs.selectedTabPosition == initialIndex) {
                val season = tab.tag as? Int ?: return
                selectedSeason = season
                scrollSeasonTabIntoView(initialIndex)
                loadEpisodesAndSearch(item, season, explicitEpisode.takeIf { explicitSeason == season })
            } else {
                tab.select()
            }
        }
    }

    /**
     * Posted so that tab widths are measured. The tab strip is the TabLayout's first child, and
     * the scroll is clamped to the strip. Example: view width 400, tab left 500 and tab width 100
     * give 500 - 150 = 350, clamped to between 0 and strip width minus 400.
     */
    private fun scrollSeasonTabIntoView(tabPosition: Int) {
        val localBinding = _binding ?: return
        localBinding.detailsSeasonTabs.post {
            val currentBinding = _binding ?: return@post
            val strip = currentBinding.detailsSeasonTabs.getChildAt(0) as? ViewGroup ?: return@post
            val tabView = strip.getChildAt(tabPosition) ?: return@post
            val targetCenter = tabView.left - ((currentBinding.detailsSeasonTabs.width - tabView.width) / 2)
            val maxScroll = (strip.width - currentBinding.detailsSeasonTabs.width).coerceAtLeast(0)
            currentBinding.detailsSeasonTabs.smoothScrollTo(targetCenter.coerceAtLeast(0).coerceAtMost(maxScroll), 0)
        }
    }

    private fun loadEpisodesAndSearch(item: MetadataItem, seasonNumber: Int, initialEpisode: Int?) {
        ioExecutor.execute {
            // A null season result or a null episode list leads to an empty episode list.
            val episodes = metadataService.getSeasonDetails(item, seasonNumber, currentProviderType)
                ?.episodes
                ?.map { it.episodeNumber }
                ?: emptyList()
            activity?.runOnUiThread {
                if (_binding == null || !isAdded || item != currentItem) return@runOnUiThread
                // Drops the result if the user switched to another season while it loaded.
                if (selectedSeason != seasonNumber) return@runOnUiThread
                bindEpisodeFilters(item, seasonNumber, episodes, initialEpisode)
                searchSubtitles(
                    metadataItem = item,
                    originalQuery = currentQuery,
                    seasonOverride = seasonNumber.toString(),
                    episodeOverride = initialEpisode?.toString()
                )
            }
        }
    }

    /**
     * Rebuilds the episode chips, adding an "All episodes" chip first, and checks the chip that
     * matches the initial episode. The chips are matched by their label text.
     */
    private fun bindEpisodeFilters(
        item: MetadataItem,
        seasonNumber: Int,
        episodes: List<Int>,
        initialEpisode: Int?
    ) {
        bindingEpisodeChips = true
        binding.detailsEpisodeFilters.removeAllViews()
        if (episodes.isEmpty()) {
            // Without an episode list, the initial episode stays selected with no chips shown.
            selectedEpisode = initialEpisode
            binding.detailsEpisodeLabel.visibility = View.GONE
            binding.detailsEpisodeFiltersScroll.visibility = View.GONE
            bindingEpisodeChips = false
            return
        }
        binding.detailsEpisodeLabel.visibility = View.VISIBLE
        binding.detailsEpisodeFiltersScroll.visibility = View.VISIBLE
        binding.detailsEpisodeFilters.addView(newEpisodeChip(item, seasonNumber, "All episodes", null))

        episodes.forEach { episode ->
            binding.detailsEpisodeFilters.addView(
                newEpisodeChip(item, seasonNumber, "E${episode.toString().padStart(2, '0')}", episode)
            )
        }

        // An initial episode that is not in the list becomes null, so the "All episodes" chip is
        // checked.
        selectedEpisode = initialEpisode?.takeIf { it in episodes }
        val selectedLabel = selectedEpisode?.let { "E${it.toString().padStart(2, '0')}" } ?: "All episodes"
        var selectedChip: Chip? = null
        for (index in 0 until binding.detailsEpisodeFilters.childCount) {
            val chip = binding.detailsEpisodeFilters.getChildAt(index) as? Chip ?: continue
            chip.isChecked = chip.text.toString() == selectedLabel
            if (chip.isChecked) {
                selectedChip = chip
            }
        }
        bindingEpisodeChips = false
        scrollEpisodeChipIntoView(selectedChip)
    }

    private fun scrollEpisodeChipIntoView(chip: Chip?) {
        val targetChip = chip ?: return
        val currentBinding = _binding ?: return
        // Posted so the chip's position and width are measured; the scroll is clamped only at 0.
        currentBinding.detailsEpisodeFiltersScroll.post {
            val localBinding = _binding ?: return@post
            val targetCenter = targetChip.left - ((localBinding.detailsEpisodeFiltersScroll.width - targetChip.width) / 2)
            localBinding.detailsEpisodeFiltersScroll.smoothScrollTo(targetCenter.coerceAtLeast(0), 0)
        }
    }

    private fun newEpisodeChip(
        item: MetadataItem,
        seasonNumber: Int,
        label: String,
        episodeNumber: Int?
    ): Chip {
        return Chip(requireContext()).apply {
            text = label
            isCheckable = true
            isClickable = true
            isCheckedIconVisible = false
            chipBackgroundColor = AppCompatResources.getColorStateList(requireContext(), R.color.details_episode_chip_background)
            setTextColor(AppCompatResources.getColorStateList(requireContext(), R.color.details_episode_chip_text))
            chipStrokeWidth = 0f
            setOnClickListener {
                if (bindingEpisodeChips) return@setOnClickListener
                // A null episode number stands for all episodes of the season.
                selectedEpisode = episodeNumber
                searchSubtitles(
                    metadataItem = item,
                    originalQuery = currentQuery,
                    seasonOverride = seasonNumber.toString(),
                    episodeOverride = episodeNumber?.toString()
                )
            }
        }
    }

    /**
     * Checks that languages and providers are set, starts a new generation and runs one task per
     * active provider. Each task fetches videos and then subtitles for the first video, removes
     * duplicate subtitles and posts its results and status. It then reports to
     * finishProviderSearch, which shows the final state once every task has reported.
     */
    private fun searchSubtitles(
        metadataItem: MetadataItem,
        originalQuery: String,
        seasonOverride: String? = null,
        episodeOverride: String? = null
    ) {
        val providers = prefUtils.getEnabledUserProviders().toList()
        // Language keys are joined with commas; for example, keys en and nl give "en,nl".
        val languages = prefUtils.preferredLanguages.joinToString(",") { it.key }
        if (languages.isBlank()) {
            showSubtitleError("Please select at least one language in settings")
            return
        }
        if (providers.isEmpty()) {
            showSubtitleError("No subtitle providers are enabled")
            return
        }
        // After syncing, only providers that are enabled in preferences and toggled on in this
        // screen are searched.
        syncEnabledProviders(providers)
        val activeProviders = providers.filter { it in enabledProviders }
        if (activeProviders.isEmpty()) {
            // Statuses are still drawn, so the user can turn a provider back on from its chip.
            initializeProviderStatuses(providers)
            showSubtitleError("Please leave at least one provider enabled")
            return
        }

        // A new generation makes every in-flight task from earlier searches stale.
        searchGeneration++
        val generation = searchGeneration
        val localVideo = buildLocalVideo(metadataItem, originalQuery, seasonOverride, episodeOverride)
        // Counts down once per provider task in finishProviderSearch.
        val remainingProviders = AtomicInteger(activeProviders.size)
        val totalResults = AtomicInteger(0)
        // At most three providers run at once; for example, five active providers share three
        // threads and two wait in the queue.
        val executor = Executors.newFixedThreadPool(activeProviders.size.coerceAtMost(3))
        val searchStartTime = System.currentTimeMillis()
        val providerExceptions = ConcurrentHashMap<String, String>()

        binding.subtitleEmptyContainer.visibility = View.GONE
        binding.subtitleResultsRecycler.visibility = View.GONE
        subtitleAdapter.clearItems()
        initializeProviderStatuses(providers)

        activeProviders.forEach { providerName ->
            executor.execute {
                // A stale task still counts down, so that the shared counter can reach zero.
                if (generation != searchGeneration) {
                    finishProviderSearch(
                        generation = generation,
                        remainingProviders = remainingProviders,
                        totalResults = totalResults,
                        searchStartTime = searchStartTime,
                        providerExceptions = providerExceptions,
                        localVideo = localVideo,
                        languages = languages
                    )
                    return@execute
                }
                // An unknown provider name is counted down without any results or status update.
                val provider = Provider.entries.firstOrNull { it.getName() == providerName }
                if (provider == null) {
                    finishProviderSearch(
                        generation = generation,
                        remainingProviders = remainingProviders,
                        totalResults = totalResults,
                        searchStartTime = searchStartTime,
                        providerExceptions = providerExceptions,
                        localVideo = localVideo,
                        languages = languages
                    )
                    return@execute
                }
                val providerItems = mutableListOf<SubtitleDisplayItem>()
                var providerState: ProviderSearchState
                val providerStartTime = System.currentTimeMillis()
                try {
                    // A getVideos failure is recorded, and a single VideoDto built from the local
                    // video stands in for it so that the subtitle lookup still runs.
                    val videos = runCatching {
                        subtitleService.getVideos(localVideo, provider)
                    }.getOrElse { throwable ->
                        providerExceptions[providerName] = throwable.message ?: "Unknown error"
                        listOf(
                            VideoDto(
                                localVideo,
                                localVideo.searchQuery,
                                "",
                                provider
                            )
                        )
                    }
                    // Only the first video found is queried for subtitles.
                    videos?.firstOrNull()?.let { video ->
                        if (generation != searchGeneration) return@execute
                        val subtitles = runCatching {
                            subtitleService.getSubtitles(video, languages)
                        }.getOrElse { throwable ->
                            providerExceptions[providerName] = throwable.message ?: "Unknown error"
                            emptyList()
                        }
                        // Ids come from subtitleItemId, so a subtitle downloaded earlier in this
                        // session starts in the DOWNLOADED state.
                        distinctSubtitlesPerProvider(subtitles).forEach { subtitle ->
                            providerItems += SubtitleDisplayItem(
                                subtitleItemId(subtitle),
                                subtitle,
                                initialDownloadState(subtitle)
                            )
                        }
                        if (subtitles.isNotEmpty()) {
                            analyticsHandler.trackSubtitlesFound(
                                subtitles,
                                provider,
                                video.name,
                                languages,
                                System.currentTimeMillis() - providerStartTime
                            )
                        }
                    }
                    // Set to DONE even when a lookup failed and was recorded; FAILED covers only
                    // throwables that escape the inner runCatching calls.
                    providerState = ProviderSearchState.DONE
                } catch (throwable: Throwable) {
                    providerExceptions[providerName] = throwable.message ?: "Unknown error"
                    providerState = ProviderSearchState.FAILED
                }
                // Added on the worker thread before posting, so the final tally in
                // finishProviderSearch includes this provider.
                totalResults.addAndGet(providerItems.size)
                
                // Results are appended in the order in which providers finish.
                activity?.runOnUiThread {
                    if (_binding == null || !isAdded || generation != searchGeneration) return@runOnUiThread
                    updateProviderStatus(providerName, providerState, count = providerItems.size)
                    if (providerItems.isNotEmpty()) {
                        binding.subtitleResultsRecycler.visibility = View.VISIBLE
                        binding.subtitleEmptyContainer.visibility = View.GONE
                        subtitleAdapter.appendItems(providerItems)
                    }
                }

                finishProviderSearch(
                    generation = generation,
                    remainingProviders = remainingProviders,
                    totalResults = totalResults,
                    searchStartTime = searchStartTime,
                    providerExceptions = providerExceptions,
                    localVideo = localVideo,
                    languages = languages
                )
            }
        }
        // shutdown lets queued tasks run and then lets the threads end; each search creates and
        // owns its own pool.
        executor.shutdown()
    }

    private fun finishProviderSearch(
        generation: Int,
        remainingProviders: AtomicInteger,
        totalResults: AtomicInteger,
        searchStartTime: Long,
        providerExceptions: Map<String, String>,
        localVideo: LocalVideo,
        languages: String
    ) {
        // Only the call that brings the counter to zero continues; with three providers, the first
        // two calls return here.
        if (remainingProviders.decrementAndGet() != 0) return

        activity?.runOnUiThread {
            if (_binding == null || !isAdded || generation != searchGeneration) return@runOnUiThread
            val totalTime = System.currentTimeMillis() - searchStartTime
            // With no results, the empty message is shown and the miss is reported with the
            // toggled-on providers and the collected error messages.
            if (totalResults.get() == 0) {
                binding.subtitleResultsRecycler.visibility = View.GONE
                binding.subtitleEmptyContainer.visibility = View.VISIBLE
                binding.subtitleResultsEmpty.text = "No subtitles found"
                binding.detailsChangeLanguagesBtn.visibility = View.GONE
                analyticsHandler.trackNoSubtitlesFound(
                    enabledProviders.mapNotNull { name ->
                        Provider.entries.firstOrNull { it.getName() == name }
                    },
                    localVideo.searchQuery,
                    languages,
                    providerExceptions.values.toList(),
                    totalTime
                )
            } else {
                binding.subtitleResultsRecycler.visibility = View.VISIBLE
                binding.subtitleEmptyContainer.visibility = View.GONE
            }
            renderProviderStatuses()
        }
    }

    /**
     * Lists every provider enabled in preferences, shown as SEARCHING when toggled on and DISABLED
     * when toggled off.
     */
    private fun initializeProviderStatuses(providers: List<String>) {
        providerStatuses.clear()
        providers.forEach { providerName ->
            providerStatuses[providerName] = ProviderStatusUi(
                name = providerName,
                state = if (providerName in enabledProviders) ProviderSearchState.SEARCHING else ProviderSearchState.DISABLED
            )
        }
        renderProviderStatuses()
    }

    private fun updateProviderStatus(providerName: String, state: ProviderSearchState, count: Int) {
        providerStatuses[providerName] = ProviderStatusUi(providerName, state, count)
        renderProviderStatuses()
    }

    private fun refreshCurrentSearch(item: MetadataItem) {
        // Re-runs the search with the current season and episode choice instead of the values
        // parsed from the query.
        searchSubtitles(item, currentQuery, selectedSeason?.toString(), selectedEpisode?.toString())
    }

    /**
     * Returns the providers that are also enabled in preferences; an empty intersection falls back
     * to every given provider.
     */
    private fun preferredEnabledProviders(providers: List<String>): Set<String> {
        val preferred = prefUtils.getEnabledUserProviders().filter { it in providers }.toSet()
        return preferred.ifEmpty { providers.toSet() }
    }

    /**
     * The first search seeds the set. Later searches drop providers no longer enabled in
     * preferences and seed again if none are left. Example: {A, C} with providers [A, B] becomes
     * {A}.
     */
    private fun syncEnabledProviders(providers: List<String>) {
        if (enabledProviders.isEmpty()) {
            enabledProviders.addAll(preferredEnabledProviders(providers))
            return
        }
        enabledProviders.retainAll(providers.toSet())
        if (enabledProviders.isEmpty()) {
            enabledProviders.addAll(preferredEnabledProviders(providers))
        }
    }

    private fun toggleProvider(providerName: String) {
        val item = currentItem ?: return
        // The last enabled provider cannot be turned off; any other toggle re-runs the search at
        // once.
        if (providerName in enabledProviders && enabledProviders.size == 1) {
            Toast.makeText(requireContext(), "Keep at least one provider enabled", Toast.LENGTH_SHORT).show()
            return
        }
        if (providerName in enabledProviders) {
            enabledProviders.remove(providerName)
        } else {
            enabledProviders.add(providerName)
        }
        refreshCurrentSearch(item)
    }

    /**
     * Rebuilds every chip on each call. The summary counts only providers that are not disabled;
     * for example, A done with 4 results, B searching and C off give "1/2 providers finished • 4
     * subtitles".
     */
    private fun renderProviderStatuses() {
        if (providerStatuses.isEmpty()) {
            _binding?.subtitlesProviderSummary?.visibility = View.GONE
            _binding?.subtitlesProviderStatusScroll?.visibility = View.GONE
            return
        }
        val localBinding = _binding ?: return
        localBinding.subtitlesProviderSummary.visibility = View.VISIBLE
        localBinding.subtitlesProviderStatusScroll.visibility = View.VISIBLE
        localBinding.subtitlesProviderStatusGroup.removeAllViews()
        
        val enabledStatuses = providerStatuses.values.filter { it.state != ProviderSearchState.DISABLED }
        val completedEnabledProviders = enabledStatuses.count { it.state != ProviderSearchState.SEARCHING }
        val totalResults = enabledStatuses.sumOf { it.count }

        localBinding.subtitlesProviderSummary.text =
            "$completedEnabledProviders/${enabledStatuses.size} providers finished • $totalResults subtitles"

        providerStatuses.values.forEach { status ->
            val chip = Chip(requireContext()).apply {
                text = when (status.state) {
                    ProviderSearchState.SEARCHING -> "${status.name} · searching…"
                    ProviderSearchState.DONE -> "${status.name} · ${status.count}"
                    ProviderSearchState.FAILED -> "${status.name} · failed"
                    ProviderSearchState.DISABLED -> "${status.name} · off"
                }
                isClickable = true
                isCheckable = true
                // The checked state mirrors enabled versus disabled; a click goes through
                // toggleProvider, which re-runs the search and redraws the chips.
                isChecked = status.state != ProviderSearchState.DISABLED
                isCloseIconVisible = false
                isCheckedIconVisible = false
                chipStrokeWidth = 0f
                setOnClickListener { toggleProvider(status.name) }
                when (status.state) {
                    ProviderSearchState.SEARCHING -> {
                        chipBackgroundColor = resources.getColorStateList(R.color.details_chip_blue, null)
                        setTextColor(resources.getColor(android.R.color.white, null))
                    }
                    ProviderSearchState.DONE -> {
                        chipBackgroundColor = resources.getColorStateList(R.color.details_chip_blue_selected, null)
                        setTextColor(resources.getColor(android.R.color.white, null))
                    }
                    ProviderSearchState.FAILED -> {
                        chipBackgroundColor = resources.getColorStateList(R.color.details_chip_blue_disabled, null)
                        setTextColor(resources.getColor(android.R.color.holo_red_light, null))
                    }
                    ProviderSearchState.DISABLED -> {
                        chipBackgroundColor = resources.getColorStateList(R.color.details_chip_blue_disabled, null)
                        setTextColor(resources.getColor(R.color.details_chip_text_muted, null))
                    }
                }
            }
            localBinding.subtitlesProviderStatusGroup.addView(chip)
        }
    }

    /**
     * Builds the search input for providers: the type comes from isMovie, the title, year and ids
     * from the metadata item, and the display query from buildSearchQuery.
     */
    private fun buildLocalVideo(
        metadataItem: MetadataItem,
        originalQuery: String,
        seasonOverride: String?,
        episodeOverride: String?
    ): LocalVideo {
        val parsedOriginal = FileNameParser.getInstance().parseVideo(originalQuery)
        val searchQuery = buildSearchQuery(metadataItem, originalQuery, seasonOverride, episodeOverride)
        // Overrides win over values parsed from the query, and blank parsed values become null.
        // Once a season is chosen, the episode comes only from its override (null: all episodes).
        return LocalVideo(
            if (metadataItem.isMovie) VideoType.MOVIE else VideoType.TV,
            metadataItem.title,
            "",
            seasonOverride ?: parsedOriginal.seasonNumber.takeIf { !it.isNullOrBlank() },
            episodeOverride ?: parsedOriginal.episodeNumber.takeIf { seasonOverride == null && !it.isNullOrBlank() },
            metadataItem.year,
            searchQuery,
            metadataItem.id,
            metadataItem.imdbId
        )
    }

    /**
     * Resolves season and episode with the same rules as buildLocalVideo. Examples: movie "Heat"
     * from 1995 gives "Heat (1995)"; a series with season 3 and episode 7 gives "Show S03E07";
     * season only gives "Show S03"; an episode without a season adds nothing.
     */
    private fun buildSearchQuery(
        metadataItem: MetadataItem,
        originalQuery: String,
        seasonOverride: String?,
        episodeOverride: String?
    ): String {
        val parsedOriginal = FileNameParser.getInstance().parseVideo(originalQuery)
        val season = seasonOverride ?: parsedOriginal.seasonNumber.takeIf { !it.isNullOrBlank() }
        val episode = episodeOverride ?: parsedOriginal.episodeNumber.takeIf { seasonOverride == null && !it.isNullOrBlank() }
        return buildString {
            append(metadataItem.title)
            if (metadataItem.isMovie) {
                if (!metadataItem.year.isNullOrBlank()) append(" (${metadataItem.year})")
            } else if (season != null && episode != null) {
                append(" S${season.padStart(2, '0')}E${episode.padStart(2, '0')}")
            } else if (season != null) {
                append(" S${season.padStart(2, '0')}")
            }
        }
    }

    /**
     * Builds a path named after the title inside the download location, typed by the location
     * kind. A blank location or an SMB file that cannot be constructed yields null. For example,
     * "/storage/Subs" with "Heat" gives a local file at /storage/Subs/Heat.
     */
    private fun buildFallbackTargetFile(title: String): CustomFile<*>? {
        val downloadLocation = prefUtils.downloadLocation
        if (downloadLocation.isBlank()) return null
        return when (prefUtils.downloadLocationType) {
            DownloadLocation.LOCAL,
            DownloadLocation.LOCAL_EXTERNAL -> CustomLocalFile(File(downloadLocation, title))
            DownloadLocation.LOCAL_MEDIA_STORE,
            DownloadLocation.LOCAL_DOCUMENT -> CustomMediaStoreFile(title, "$downloadLocation/$title")
            DownloadLocation.SFTP -> DummySftpFile("$downloadLocation/$title")
            DownloadLocation.SMB -> runCatching { CustomSmbFile("$downloadLocation/$title", prefUtils.authentication) }.getOrNull()
            else -> CustomLocalFile(File(downloadLocation, title))
        }
    }

    private fun resolveTargetFile(): CustomFile<*>? {
        // The selected source file comes first; otherwise a file under the download location is
        // named after the title, or "subtitle" when there is no item.
        return currentSourceFiles.firstOrNull()
            ?: buildFallbackTargetFile(currentItem?.title ?: "subtitle")
    }

    /**
     * Checks in order: already downloaded this session shows a snackbar, another download running
     * shows a toast, no target file shows a toast. The item then shows DOWNLOADING until the
     * service calls back. Success hands off to the ad coordinator, which finally marks the item
     * DOWNLOADED. Failure resets it to IDLE and passes the error to the exception handler.
     */
    private fun downloadSubtitle(item: SubtitleDisplayItem) {
        if (item.id in downloadedSubtitleKeys()) {
            showSnackbar("Already downloaded: ${item.subtitle.version}", false)
            return
        }
        if (subtitleAdapter.hasRunningDownloads()) {
            Toast.makeText(requireContext(), R.string.subtitle_wait_for_current_download, Toast.LENGTH_SHORT).show()
            return
        }
        val targetFile = resolveTargetFile()
        if (targetFile == null) {
            Toast.makeText(context, "Please set a download location first", Toast.LENGTH_LONG).show()
            return
        }

        subtitleAdapter.updateDownloadState(item.id, SubtitleDownloadState.DOWNLOADING)
        mediaDetailsSubtitleDownloadService.downloadSubtitle(
            item,
            targetFile,
            shouldUseSelectedFileName()
        ) { result ->
            if (!isAdded) return@downloadSubtitle
            result.onSuccess { downloadResult ->
                val humanPath = FolderUtility.humanReadablePath(requireActivity(), downloadResult.savedLocation)
                    .ifBlank { downloadResult.savedLocation }
                activity?.let { hostActivity ->
                    mediaDetailsSubtitleAdCoordinator.handleCompletedDownload(hostActivity, humanPath, downloadResult.elapsedTimeMs) { feedback ->
                        if (!isAdded) return@handleCompletedDownload
                        // The item is marked downloaded only in the coordinator's callback, so it
                        // stays DOWNLOADING until then.
                        rememberDownloadedKey(item.id)
                        subtitleAdapter.updateDownloadState(item.id, SubtitleDownloadState.DOWNLOADED)
                        showReviewFlowOrSnackbar(feedback.message, feedback.showRemoveAdsButton)
                    }
                }
            }
            result.onFailure { throwable ->
                subtitleAdapter.updateDownloadState(item.id, SubtitleDownloadState.IDLE)
                subtitleDownloadExceptionHandler.handle(
                    activity,
                    throwable,
                    item.subtitle.url,
                    item.subtitle.toString()
                )
            }
        }
    }

    private fun downloadedSubtitleKeys(): MutableSet<String> = downloadedSubtitleKeysSession

    private fun initialDownloadState(subtitle: SubtitleDto): SubtitleDownloadState {
        return if (subtitleItemId(subtitle) in downloadedSubtitleKeys()) {
            SubtitleDownloadState.DOWNLOADED
        } else {
            SubtitleDownloadState.IDLE
        }
    }

    /**
     * Example: provider X, language "en" and version " Rel.1 " give "X|en|Rel.1". Missing parts
     * become empty strings, so two entries from one provider and language with no version share an
     * id.
     */
    private fun subtitleItemId(subtitle: SubtitleDto): String {
        return listOf(
            subtitle.video?.provider?.name.orEmpty(),
            subtitle.language?.language.orEmpty(),
            subtitle.version?.trim().orEmpty()
        ).joinToString("|")
    }

    private fun rememberDownloadedKey(key: String) {
        downloadedSubtitleKeys().add(key)
    }

    private fun showReviewFlowOrSnackbar(message: String, showRemoveAdsButton: Boolean) {
        val hostActivity = activity ?: return
        // Shows the snackbar unless the review threshold is met; when the review flow launches, no
        // snackbar is shown, and failed requests or launches fall back to it.
        if (!shouldRequestReview(prefUtils.subtitlesDownloaded, prefUtils.askedForReview())) {
            showSnackbar(message, showRemoveAdsButton)
            return
        }

        val reviewManager = ReviewManagerFactory.create(hostActivity)
        reviewManager.requestReviewFlow().addOnCompleteListener { request ->
            if (!isAdded) return@addOnCompleteListener
            if (!request.isSuccessful) {
                showSnackbar(message, showRemoveAdsButton)
                return@addOnCompleteListener
            }

            // Marked as asked before launching, so a failed launch does not bring the prompt back
            // on later downloads.
            prefUtils.setAskedForReview()
            reviewManager.launchReviewFlow(hostActivity, request.result).addOnFailureListener {
                if (isAdded) {
                    showSnackbar(message, showRemoveAdsButton)
                }
            }
        }
    }

    private fun showSnackbar(message: String, showRemoveAddButton: Boolean = false) {
        val hostActivity = activity ?: return
        // Prefers the activity's main content view so the snackbar is anchored there, and falls
        // back to this fragment's root.
        val rootView = hostActivity.findViewById<View>(R.id.main_content) ?: _binding?.root ?: return
        downloadSnackbar?.dismiss()
        val snackbar = Snackbar.make(rootView, message, Snackbar.LENGTH_LONG).apply {
            setTextMaxLines(3)
            if (showRemoveAddButton) {
                // With the remove-ads action the snackbar lasts 4000 ms and its action opens the
                // purchase flow.
                setDuration(4000)
                setAction("Remove ads") {
                    mediaDetailsSubtitleAdCoordinator.showRemoveAdsPurchase(hostActivity)
                }
            }
            show()
        }
        downloadSnackbar = snackbar
    }

    private fun showSubtitleError(msg: String) {
        val localBinding = _binding ?: return
        localBinding.subtitleResultsRecycler.visibility = View.GONE
        localBinding.subtitleEmptyContainer.visibility = View.VISIBLE
        localBinding.subtitleResultsEmpty.text = msg
        // The change-languages button appears only for messages that mention "language", such as
        // the missing-language message; the provider messages hide it.
        if (msg.contains("language", ignoreCase = true)) {
            localBinding.detailsChangeLanguagesBtn.visibility = View.VISIBLE
        } else {
            localBinding.detailsChangeLanguagesBtn.visibility = View.GONE
        }
        renderProviderStatuses()
    }

    companion object {
        const val TAG = "MediaDetailsFragment"
        /**
         * Keys shared by the arguments and the saved state; the values must match the literals in
         * onSaveInstanceState.
         */
        private const val ARG_ITEM = "tmdb_item_json"
        private const val ARG_QUERY = "original_query"
        private const val ARG_PROVIDER_TYPE = "provider_type"
        private const val ARG_SOURCE_FILES = "source_files"

        /**
         * The item is serialized with Gson. The provider type defaults to the item's own, and a
         * null file list is stored as an empty list.
         */
        fun newInstance(
            item: MetadataItem,
            originalQuery: String,
            sourceFiles: List<CustomFile<*>>? = null,
            providerType: MetadataProviderType = item.providerType
        ): MediaDetailsFragment {
            return MediaDetailsFragment().apply {
                arguments = Bundle().apply {
                    putString(ARG_ITEM, Gson().toJson(item))
                    putString(ARG_QUERY, originalQuery)
                    putString(ARG_PROVIDER_TYPE, providerType.name)
                    putParcelableArrayList(ARG_SOURCE_FILES, ArrayList(sourceFiles.orEmpty().map { it as Parcelable }))
                }
            }
        }
    }

    private enum class ProviderSearchState {
        SEARCHING,
        DONE,
        FAILED,
        DISABLED
    }

    /**
     * count matters only for DONE statuses and for the summary total.
     */
    private data class ProviderStatusUi(
        val name: String,
        val state: ProviderSearchState,
        val count: Int = 0
    )
}

// Keeps only the first subtitle per provider, language and trimmed version; entries without a provider or version are always kept
fun distinctSubtitlesPerProvider(subtitles: List<SubtitleDto>): List<SubtitleDto> {
    val seen = LinkedHashSet<String>()
    return subtitles.filter { subtitle ->
        val provider = subtitle.video?.provider?.name ?: return@filter true
        val version = subtitle.version?.trim()?.takeIf { it.isNotEmpty() } ?: return@filter true
        // add returns false for a key already seen, so later duplicates are filtered out; for
        // example, two X|en|Rel.1 entries keep only the first.
        seen.add("$provider|${subtitle.language?.language.orEmpty()}|$version")
    }
}

fun shouldRequestReview(subtitlesDownloaded: Int, hasAskedForReview: Boolean): Boolean {
    // True from the 21st download on, and only while no review has been requested; 20 downloads
    // give false.
    return subtitlesDownloaded > 20 && !hasAskedForReview
}
