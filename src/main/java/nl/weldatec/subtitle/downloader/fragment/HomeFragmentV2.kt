/*
 * Builds the home screen: a hero banner pager and two horizontal trending lists (movies and shows)
 * filled from metadataService, plus two native ad slots driven by adService. onViewCreated
 * attaches the adapters, fills them with placeholder items whose id is -1, sets up the ad
 * controllers and then starts a forced load. Only one load runs at a time, off the main thread,
 * and each section is replaced only when its own part of the result succeeded. Two flags record
 * whether any content has been applied and whether the last load had failures, and notify uses
 * them to decide whether to reload. A main-thread handler advances the banner between onResume and
 * onPause.
 */
package nl.weldatec.subtitle.downloader.fragment

import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import nl.weldatec.subtitle.downloader.R
import nl.weldatec.subtitle.downloader.activities.FileExplorerActivity
import nl.weldatec.subtitle.downloader.adapter.HeroBannerAdapter
import nl.weldatec.subtitle.downloader.adapter.TrendingPosterAdapter
import nl.weldatec.subtitle.downloader.ads.NativeAdSlotController
import nl.weldatec.subtitle.downloader.databinding.FragmentHomeV2Binding
import nl.weldatec.subtitle.downloader.metadata.MetadataHomeContentResult
import nl.weldatec.subtitle.downloader.metadata.MetadataItem
import nl.weldatec.subtitle.downloader.model.Event
import nl.weldatec.subtitle.downloader.service.AdService
import nl.weldatec.subtitle.downloader.service.MetadataService
import nl.weldatec.subtitle.downloader.util.PrefUtils

@AndroidEntryPoint
class HomeFragmentV2 : Hilt_HomeFragmentV2(), Notifyable {

    /**
     * Non-null only between onCreateView and onDestroyView, so callbacks that may run after the
     * view is gone read this field instead of binding.
     */
    private var _binding: FragmentHomeV2Binding? = null

    @Inject
    lateinit var metadataService: MetadataService

    @Inject
    lateinit var prefUtils: PrefUtils

    @Inject
    lateinit var adService: AdService

    /**
     * Created in onViewCreated because they need the binding's containers; onDestroyView checks
     * isInitialized before releasing them.
     */
    private lateinit var heroNativeAdController: NativeAdSlotController
    private lateinit var trendingNativeAdController: NativeAdSlotController

    /**
     * Throws if read outside the view's lifetime.
     */
    private val binding get() = _binding!!

    /**
     * These adapters belong to the fragment rather than the view, so their items outlive a view
     * recreation; onDestroyView detaches them from the views.
     */
    private val heroBannerAdapter = HeroBannerAdapter()
    private val moviesAdapter = TrendingPosterAdapter()
    private val showsAdapter = TrendingPosterAdapter()

    private val autoScrollHandler = Handler(Looper.getMainLooper())
    /**
     * Moves the banner forward one page and wraps around: with 4 items on page 3, (3 + 1) % 4 = 0
     * goes back to the first page. With one item or fewer it only reposts itself, but if the
     * binding is gone it returns without reposting, which ends the loop.
     */
    private val autoScrollRunnable = object : Runnable {
        override fun run() {
            val count = heroBannerAdapter.getItemCount()
            if (count > 1) {
                val b = _binding ?: return
                b.heroBannerPager.let { pager ->
                    pager.setCurrentItem((pager.currentItem + 1) % count, true)
                }
            }
            autoScrollHandler.postDelayed(this, AUTO_SCROLL_DELAY)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = FragmentHomeV2Binding.inflate(inflater, container, false)
        _binding = view
        return view.getRoot()
    }

    /**
     * The ad controllers must exist before configureAds and observeAdState use them, and the
     * adapters are attached before the placeholders are set so the placeholders render at once.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        heroNativeAdController = NativeAdSlotController(this, binding.heroNativeAdContainer)
        trendingNativeAdController = NativeAdSlotController(this, binding.homeTrendingNativeAdContainer)
        setupHeroBanner()
        setupTrendingLists()
        showPlaceholders()
        configureAds()
        observeAdState()
        requestContentRefresh(force = true)
    }

    /**
     * Non-null while a load is running; requestContentRefresh uses it to reject overlapping loads.
     */
    private var homeRefreshJob: Job? = null
    /**
     * Set once any section has been applied from a successful result; nothing here resets it.
     */
    private var hasAppliedSuccessfulHomeContent = false
    /**
     * True when the most recent result was not fully successful.
     */
    private var latestHomeLoadHadFailures = false
    private val hasActiveView: Boolean
        get() = isAdded && _binding != null && view != null

    /**
     * force skips only the "already loaded cleanly" check. A missing view or a load already in
     * flight still rejects the call, so after a clean load a non-forced call returns, while after
     * a partial failure it reloads.
     */
    private fun requestContentRefresh(force: Boolean) {
        if (!hasActiveView || homeRefreshJob?.isActive == true) return
        if (!force && hasAppliedSuccessfulHomeContent && !latestHomeLoadHadFailures) return

        binding.moviesProgress.visibility = View.VISIBLE
        binding.showsProgress.visibility = View.VISIBLE
        homeRefreshJob = viewLifecycleOwner.lifecycleScope.launch {
            try {
                // The service call runs on the IO dispatcher, and the coroutine resumes on the
                // main thread for rendering.
                val result = withContext(Dispatchers.IO) {
                    metadataService.getHomeContent(maxHeroItems = MAX_HERO_ITEMS)
                }
                // The view may have been destroyed while the IO call ran.
                if (hasActiveView) {
                    renderHomeContent(result)
                }
            } finally {
                homeRefreshJob = null
                if (_binding != null) {
                    binding.moviesProgress.visibility = View.GONE
                    binding.showsProgress.visibility = View.GONE
                }
            }
        }
    }

    private fun renderHomeContent(result: MetadataHomeContentResult) {
        if (!hasActiveView) return
        latestHomeLoadHadFailures = !result.isFullySuccessful

        // A failed section keeps whatever it showed before, either placeholders or older items.
        // The dots are reset to index 0, but the pager position is not changed here.
        if (result.heroItems.isSuccessful) {
            heroBannerAdapter.setItems(result.heroItems.items)
            updateBannerIndicator(0)
            hasAppliedSuccessfulHomeContent = true
        }
        if (result.trendingMovies.isSuccessful) {
            moviesAdapter.setItems(result.trendingMovies.items)
            hasAppliedSuccessfulHomeContent = true
        }
        if (result.trendingShows.isSuccessful) {
            showsAdapter.setItems(result.trendingShows.items)
            hasAppliedSuccessfulHomeContent = true
        }
    }

    private var bannerPageChangeCallback: ViewPager2.OnPageChangeCallback? = null

    private fun setupHeroBanner() {
        binding.heroBannerPager.adapter = heroBannerAdapter
        // Kept in a field so onDestroyView can unregister the same instance.
        bannerPageChangeCallback = object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                updateBannerIndicator(position)
            }
        }
        binding.heroBannerPager.registerOnPageChangeCallback(checkNotNull(bannerPageChangeCallback))
        heroBannerAdapter.setOnItemClickListener { item ->
            if (item.id != -1) {
                openDetails(item)
            }
        }
    }

    private fun setupTrendingLists() {
        moviesAdapter.setOnItemClickListener { item ->
            if (item.id != -1) {
                openDetails(item)
            }
        }
        binding.trendingMoviesRecycler.layoutManager = LinearLayoutManager(requireContext(), RecyclerView.HORIZONTAL, false)
        binding.trendingMoviesRecycler.adapter = moviesAdapter
        showsAdapter.setOnItemClickListener { item ->
            if (item.id != -1) {
                openDetails(item)
            }
        }
        binding.trendingShowsRecycler.layoutManager = LinearLayoutManager(requireContext(), RecyclerView.HORIZONTAL, false)
        binding.trendingShowsRecycler.adapter = showsAdapter
    }

    private fun showPlaceholders() {
        // A single placeholder banner keeps the dot indicator empty, because it draws nothing for
        // one item; each list gets five placeholder posters.
        heroBannerAdapter.setItems(listOf(MetadataItem(id = -1)))
        moviesAdapter.setItems(List(5) { MetadataItem(id = -1) })
        showsAdapter.setItems(List(5) { MetadataItem(id = -1) })
    }

    private fun configureAds() {
        heroNativeAdController.configure("hero_native_ad_unit_id", R.string.hero_native_ad_unit_id)
        trendingNativeAdController.configure("home_trending_native_ad_unit_id", R.string.hero_native_ad_unit_id)
    }

    private fun observeAdState() {
        // The subscription is tied to the view lifecycle, so it stops when the view is destroyed.
        adService.observeAdState(viewLifecycleOwner) { showAds ->
            // Both ad slot controllers must already be set up here
            heroNativeAdController.onShowAdsStateChanged(showAds)
            trendingNativeAdController.onShowAdsStateChanged(showAds)
        }
    }

    /**
     * Does nothing when the host activity is not a FileExplorerActivity.
     */
    private fun openDetails(item: MetadataItem) {
        (activity as? FileExplorerActivity)?.showMediaDetails(item, item.title, item.providerType)
    }

    /**
     * Truncates the result: 7 dp at density 2.75 is 19.25, giving 19 px.
     */
    private fun Int.dpToPx(ctx: Context): Int {
        val density = ctx.resources.displayMetrics.density
        return (this * density).toInt()
    }

    /**
     * Rebuilds every dot on each call. With 8 items and index 5 selected, dot 5 is 10 dp at full
     * opacity and the other dots are 7 dp at 40 percent opacity; if the index is not below
     * maxDots, no dot is highlighted.
     */
    private fun updateBannerIndicator(selectedIndex: Int) {
        val b = _binding ?: return
        val count = heroBannerAdapter.getItemCount()
        b.bannerIndicatorContainer.removeAllViews()
        if (count <= 1) return
        val ctx = context ?: return
        // Show at most MAX_HERO_ITEMS dots
        val maxDots = minOf(count, MAX_HERO_ITEMS)
        for (i in 0 until maxDots) {
            val dot = ImageView(ctx)
            val isSelected = i == selectedIndex
            val size = (if (isSelected) 10 else 7).dpToPx(ctx)
            val lp = LinearLayout.LayoutParams(size, size)
            lp.setMargins(3.dpToPx(ctx), 0, 3.dpToPx(ctx), 0)
            dot.layoutParams = lp
            dot.setBackgroundResource(R.drawable.banner_dot)
            dot.alpha = if (isSelected) 1.0f else 0.4f
            b.bannerIndicatorContainer.addView(dot)
        }
    }

    /**
     * BACK closes the activity, and the fragment-selection events reload only when no content was
     * applied yet or the last load had failures. REFRESH always requests a reload, still subject
     * to the in-flight check, and other events are ignored.
     */
    override fun notify(event: Event, vararg args: Any?) {
        when (event) {
            Event.BACK -> activity?.finish()
            Event.SELECTED_FRAGMENT, Event.SELECTED_FRAGMENT_INITED -> {
                requestContentRefresh(force = !hasAppliedSuccessfulHomeContent || latestHomeLoadHadFailures)
            }
            Event.REFRESH -> {
                requestContentRefresh(force = true)
            }
            else -> {}
        }
    }

    /**
     * Auto-scroll runs only while the fragment is resumed.
     */
    override fun onPause() {
        super.onPause()
        stopAutoScroll()
    }

    override fun onResume() {
        super.onResume()
        startAutoScroll()
    }

    private fun startAutoScroll() {
        // Removing the pending callback first keeps repeated resumes from starting a second scroll
        // loop.
        autoScrollHandler.removeCallbacks(autoScrollRunnable)
        autoScrollHandler.postDelayed(autoScrollRunnable, AUTO_SCROLL_DELAY)
    }

    private fun stopAutoScroll() {
        autoScrollHandler.removeCallbacks(autoScrollRunnable)
    }

    /**
     * Everything that touches the views is torn down before _binding is cleared: the scroll loop,
     * the pending load, the page callback, the adapters and the ad controllers.
     */
    override fun onDestroyView() {
        stopAutoScroll()
        homeRefreshJob?.cancel()
        homeRefreshJob = null
        bannerPageChangeCallback?.let { cb ->
            _binding?.heroBannerPager?.unregisterOnPageChangeCallback(cb)
        }
        bannerPageChangeCallback = null
        _binding?.heroBannerPager?.adapter = null
        _binding?.trendingMoviesRecycler?.adapter = null
        _binding?.trendingShowsRecycler?.adapter = null
        if (::heroNativeAdController.isInitialized) {
            heroNativeAdController.release()
        }
        if (::trendingNativeAdController.isInitialized) {
            trendingNativeAdController.release()
        }
        _binding = null
        super.onDestroyView()
    }

    companion object {
        /**
         * 5000 ms between banner pages; MAX_HERO_ITEMS limits the hero items requested from the
         * service and the number of dots drawn.
         */
        private const val AUTO_SCROLL_DELAY = 5000L
        private const val MAX_HERO_ITEMS = 8

        @JvmStatic
        fun newInstance() = HomeFragmentV2()
    }
}
