/*
 * Acts as the application-wide Hilt holder. In onCreate the lazily built AppComponent injects the
 * ten EventBus handlers into this object, which then registers them all on the default EventBus;
 * onTerminate unregisters them. appContext is filled before the component is first touched, and
 * generatedComponent hands out that same component instance.
 */
package nl.weldatec.subtitle.downloader.activities

import android.app.Application
import android.content.Context
import dagger.hilt.internal.GeneratedComponentManager
import dagger.hilt.internal.GeneratedComponentManagerHolder
import javax.inject.Inject
import javax.net.ssl.HostnameVerifier
import javax.net.ssl.HttpsURLConnection
import nl.weldatec.subtitle.downloader.hilt.AppComponent
import nl.weldatec.subtitle.downloader.operation.DownloadSubtitleExceptionHandler
import nl.weldatec.subtitle.downloader.operation.DownloadSubtitleHandler
import nl.weldatec.subtitle.downloader.operation.MultipleVideosFoundHandler
import nl.weldatec.subtitle.downloader.operation.NoSubtitlesFoundHandler
import nl.weldatec.subtitle.downloader.operation.ProgressDialogHandler
import nl.weldatec.subtitle.downloader.operation.SearchSubtitlesHandler
import nl.weldatec.subtitle.downloader.operation.SearchVideosHandler
import nl.weldatec.subtitle.downloader.operation.SubtitleDownloadedHandler
import nl.weldatec.subtitle.downloader.operation.SubtitlesFoundHandler
import nl.weldatec.subtitle.downloader.operation.SubtitlesQueueHandler
import org.greenrobot.eventbus.EventBus

/**
 * Root of the object graph: builds the one AppComponent, which activities and fragments reach
 * through getApplicationContext(), and registers the EventBus handlers of the subtitle pipeline.
 */
class MyApplication : Application(), GeneratedComponentManagerHolder {
    /**
     * Filled by injectMyApplication in onCreate; as lateinit fields, any read before that throws
     * UninitializedPropertyAccessException.
     */
    @Inject lateinit var searchVideosHandler: SearchVideosHandler
    @Inject lateinit var multipleVideosFoundHandler: MultipleVideosFoundHandler
    @Inject lateinit var searchSubtitlesHandler: SearchSubtitlesHandler
    @Inject lateinit var subtitlesFoundHandler: SubtitlesFoundHandler
    @Inject lateinit var noSubtitlesFoundHandler: NoSubtitlesFoundHandler
    @Inject lateinit var downloadSubtitleHandler: DownloadSubtitleHandler
    @Inject lateinit var subtitleDownloadedHandler: SubtitleDownloadedHandler
    @Inject lateinit var downloadSubtitleExceptionHandler: DownloadSubtitleExceptionHandler
    @Inject lateinit var progressDialogHandler: ProgressDialogHandler
    @Inject lateinit var subtitlesQueueHandler: SubtitlesQueueHandler

    /** Built on first use; appContext is set before that. */
    val component: AppComponent by lazy { AppComponent() }

    override fun onCreate() {
        // Set before super.onCreate, so it is non-null from the start of the app's own setup.
        appContext = this
        super.onCreate()
        // The first access to component runs the lazy initializer, so AppComponent is built here.
        component.injectMyApplication(this)
        // Registration must follow injection because handlers() reads the lateinit fields;
        // EventBus throws if a handler has no @Subscribe method or is registered twice.
        handlers().forEach { EventBus.getDefault().register(it) }
    }

    /** The process ends (a host such as Robolectric calls this): the handlers leave the process-wide EventBus. */
    override fun onTerminate() {
        handlers().forEach { EventBus.getDefault().unregister(it) }
        super.onTerminate()
    }

    private fun handlers() = listOf(
        searchVideosHandler, multipleVideosFoundHandler, searchSubtitlesHandler, subtitlesFoundHandler,
        noSubtitlesFoundHandler, downloadSubtitleHandler, subtitleDownloadedHandler,
        downloadSubtitleExceptionHandler, progressDialogHandler, subtitlesQueueHandler
    )

    override fun generatedComponent(): Any = component

    override fun componentManager(): GeneratedComponentManager<*> = this

    companion object {
        /**
         * Null until onCreate runs.
         */
        var appContext: Context? = null

        /** Host check for the jsoup connections of util.UrlUtil: the platform's standard verifier. */
        @JvmField
        val hostnameVerifier: HostnameVerifier = HttpsURLConnection.getDefaultHostnameVerifier()
    }
}
