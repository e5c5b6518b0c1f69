/*
 * Shows a ChooseVideoDialog on the main thread for each MultipleVideosFoundEvent posted on the
 * EventBus and hands the dialog the whole event. The no-argument constructor fills the
 * EventHandler dependencies from aaPrefUtils, aaAdService and ContextModule.
 */
package nl.weldatec.subtitle.downloader.operation

import javax.inject.Inject
import javax.inject.Named
import javax.inject.Singleton

import kotlinx.coroutines.CoroutineScope

import nl.weldatec.subtitle.downloader.dialog.ChooseVideoDialog
import nl.weldatec.subtitle.downloader.event.MultipleVideosFoundEvent
import nl.weldatec.subtitle.downloader.hilt.ContextModule
import nl.weldatec.subtitle.downloader.service.AdService
import nl.weldatec.subtitle.downloader.util.PrefUtils

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

@Singleton
open class MultipleVideosFoundHandler @Inject constructor(
    prefUtils: PrefUtils,
    adService: AdService,
    @Named("mainScope") mainScope: CoroutineScope) : EventHandler(prefUtils, adService, mainScope) {
    /** For the AndroidAnnotations subclass, which sets its fields itself. */
    constructor() : this(aaPrefUtils(), aaAdService(), ContextModule.mainScope())

    /**
     * ThreadMode.MAIN is needed because the handler builds and shows a dialog.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun handleEvent(event: MultipleVideosFoundEvent) {
        ChooseVideoDialog(event).show()
    }
}
