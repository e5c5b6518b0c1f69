/*
 * Shows a fixed list of question and answer pairs as collapsible entries. onCreate restores or
 * creates one expanded flag per entry, and onViewCreated inflates one row for each pair. Tapping a
 * row's header flips its flag, then shows or hides the answer and rotates the chevron. Answers are
 * parsed from HTML, and their links are replaced so that taps reach openFaqUri, which picks a
 * handler by URI prefix. The flag array is saved in onSaveInstanceState, so expansion survives
 * recreation.
 */
package nl.weldatec.subtitle.downloader.fragment

import android.content.ActivityNotFoundException
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.URLSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import androidx.core.text.HtmlCompat
import androidx.core.view.isVisible
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import nl.weldatec.subtitle.downloader.R
import nl.weldatec.subtitle.downloader.activities.SettingsActivity
import nl.weldatec.subtitle.downloader.databinding.FragmentFaqBinding
import nl.weldatec.subtitle.downloader.databinding.ItemFaqEntryBinding
import nl.weldatec.subtitle.downloader.util.MailSender
import nl.weldatec.subtitle.downloader.util.MarketUtility
import nl.weldatec.subtitle.downloader.util.PrefUtils

@AndroidEntryPoint
class FaqFragment : Hilt_FaqFragment() {
    /**
     * Holds resource ids only; the text is resolved with getString each time the rows are
     * rendered.
     */
    private data class FaqItem(
        @param:StringRes val questionResId: Int,
        @param:StringRes val answerResId: Int
    )

    /**
     * List order is both the display order and the index into expandedStates, so each saved flag
     * belongs to the entry at the same position.
     */
    private val faqItems = listOf(
        FaqItem(
            R.string.faq_question_no_subtitles_found,
            R.string.faq_answer_no_subtitles_found
        ),
        FaqItem(
            R.string.faq_question_subtitles_not_showing,
            R.string.faq_answer_subtitles_not_showing
        ),
        FaqItem(
            R.string.faq_question_subtitles_not_synced,
            R.string.faq_answer_subtitles_not_synced
        ),
        FaqItem(R.string.faq_question_download_limit, R.string.faq_answer_download_limit),
        FaqItem(
            R.string.faq_question_opensubtitles_username,
            R.string.faq_answer_opensubtitles_username
        ),
        FaqItem(R.string.faq_question_external_sd, R.string.faq_answer_external_sd),
        FaqItem(R.string.faq_question_own_language, R.string.faq_answer_own_language),
        FaqItem(R.string.faq_question_not_answered, R.string.faq_answer_not_answered),
    )

    private var _binding: FragmentFaqBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws on
     * the null _binding.
     */
    private val binding get() = _binding!!
    /**
     * One flag per faqItems index, set up in onCreate before any view exists.
     */
    private lateinit var expandedStates: BooleanArray

    @Inject
    lateinit var prefUtils: PrefUtils

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A fresh array is all false, so every entry starts collapsed until the user opens it.
        expandedStates = savedInstanceState?.getBooleanArray(KEY_EXPANDED_STATES)
            ?: BooleanArray(faqItems.size)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentFaqBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        renderFaqItems()
    }

    override fun onResume() {
        super.onResume()
        (activity as? SettingsActivity)?.let {
            it.setToolbarTitle(it.getString(R.string.faq_toolbar_title))
            it.clearToolbarMenu()
        }
    }

    override fun onDestroyView() {
        // Cleared so the fragment does not keep the destroyed view hierarchy while it sits on the
        // back stack.
        _binding = null
        super.onDestroyView()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        outState.putBooleanArray(KEY_EXPANDED_STATES, expandedStates)
        super.onSaveInstanceState(outState)
    }

    private fun renderFaqItems() {
        // Removes earlier rows so a second render into the same container does not duplicate
        // entries.
        binding.faqEntriesContainer.removeAllViews()
        faqItems.forEachIndexed { index, faqItem ->
            val itemBinding =
                ItemFaqEntryBinding.inflate(layoutInflater, binding.faqEntriesContainer, false)
            itemBinding.faqQuestion.text = getString(faqItem.questionResId)
            itemBinding.faqAnswer.text = buildAnswerText(getString(faqItem.answerResId))
            // The ClickableSpans set in buildAnswerText only receive taps when the TextView has a
            // link movement method; the transparent highlight hides the pressed-link tint.
            itemBinding.faqAnswer.movementMethod = LinkMovementMethod.getInstance()
            itemBinding.faqAnswer.highlightColor = Color.TRANSPARENT
            // Restored state is applied without animation, so the chevron starts at its final
            // angle.
            applyExpandedState(itemBinding, expandedStates[index], animate = false)
            itemBinding.faqHeader.setOnClickListener {
                // Writes to the shared array rather than a local, so the toggle is included in
                // onSaveInstanceState.
                expandedStates[index] = !expandedStates[index]
                applyExpandedState(itemBinding, expandedStates[index], animate = true)
            }
            binding.faqEntriesContainer.addView(itemBinding.root)
        }
    }

    /**
     * Parses the answer HTML in compact mode and swaps every URLSpan for a ClickableSpan that
     * keeps the same range and flags but sends taps to openFaqUri and draws the link in the app's
     * blue with an underline.
     */
    private fun buildAnswerText(renderedHtml: String): CharSequence {
        val parsed = HtmlCompat.fromHtml(renderedHtml, HtmlCompat.FROM_HTML_MODE_COMPACT)
        val builder = SpannableStringBuilder(parsed)
        // All spans are collected before the loop, so removing and adding spans inside the loop
        // does not change what is iterated.
        val urlSpans = builder.getSpans(0, builder.length, URLSpan::class.java)
        // Replace plain URL spans so links are styled and routed through openFaqUri
        urlSpans.forEach { urlSpan ->
            val start = builder.getSpanStart(urlSpan)
            val end = builder.getSpanEnd(urlSpan)
            val flags = builder.getSpanFlags(urlSpan)
            builder.removeSpan(urlSpan)
            builder.setSpan(object : ClickableSpan() {
                override fun onClick(widget: View) {
                    openFaqUri(Uri.parse(urlSpan.url))
                }

                override fun updateDrawState(ds: TextPaint) {
                    super.updateDrawState(ds)
                    // The colour is resolved on every draw through requireContext, so drawing
                    // needs the fragment to be attached.
                    ds.color =
                        ContextCompat.getColor(requireContext(), R.color.details_language_chip_blue)
                    ds.isUnderlineText = true
                }
            }, start, end, flags)
        }
        return builder
    }

    private fun openFaqUri(uri: Uri) {
        val url = uri.toString()
        // Dispatches on the URL prefix; for mailto links only the developer contact helper is
        // called, with the stored user id, and the address in the link is not passed on.
        when {
            url.startsWith("mailto:") -> {
                MailSender.contactDev(requireContext(), prefUtils.userId)
            }

            url.startsWith("tel:") -> {
                val intent = Intent(Intent.ACTION_DIAL, uri)
                try {
                    startActivity(intent)
                } catch (e: ActivityNotFoundException) {
                    // no app on this device can handle the link
                }
            }

            url.startsWith("market://") -> {
                val packageName = url.removePrefix("market://")
                MarketUtility.openMarket(requireContext(), packageName)
            }

            else -> {
                try {
                    // Every other scheme, such as http, goes to ACTION_VIEW; if no app handles it,
                    // the exception is swallowed and nothing happens.
                    startActivity(Intent(Intent.ACTION_VIEW, uri))
                } catch (e: ActivityNotFoundException) {
                    // no app on this device can handle the link
                }
            }
        }
    }

    private fun applyExpandedState(
        itemBinding: ItemFaqEntryBinding,
        expanded: Boolean,
        animate: Boolean
    ) {
        itemBinding.faqAnswer.isVisible = expanded
        // Expanded rows point the chevron at 90 degrees and collapsed rows at 0; taps animate the
        // turn over 180 ms.
        val targetRotation = if (expanded) 90f else 0f
        if (animate) {
            itemBinding.faqChevron.animate().rotation(targetRotation).setDuration(180).start()
        } else {
            itemBinding.faqChevron.rotation = targetRotation
        }
    }

    companion object {
        private const val KEY_EXPANDED_STATES = "expandedStates"

        @JvmStatic
        fun newInstance(): FaqFragment {
            return FaqFragment()
        }
    }
}
