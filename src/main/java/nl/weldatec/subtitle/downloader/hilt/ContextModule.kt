/*
 * Supplies the singleton graph with the application Context, the IO and Main dispatchers, and two
 * application-wide coroutine scopes, each picked by its @Named key.
 */
package nl.weldatec.subtitle.downloader.hilt

import android.content.Context
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import javax.inject.Named
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.SupervisorJob
import nl.weldatec.subtitle.downloader.activities.MyApplication

/**
 * The graph's only Context is the application context that MyApplication publishes before the
 * component is built.
 */
@Module
@InstallIn(SingletonComponent::class)
object ContextModule {
    /**
     * Not scoped, so the check runs on every injection and throws IllegalStateException whenever
     * appContext is still null.
     */
    @Provides
    fun context(): Context =
        checkNotNull(MyApplication.appContext) { "Application context not ready" }

    @Provides
    @Named("ioDispatcher")
    fun ioDispatcher(): CoroutineDispatcher = Dispatchers.IO

    @Provides
    @Named("mainDispatcher")
    fun mainDispatcher(): CoroutineDispatcher = Dispatchers.Main

    /**
     * SupervisorJob keeps one failing child coroutine from cancelling the other work in this
     * shared scope.
     */
    @Provides
    @Singleton
    @Named("ioScope")
    fun ioScope(): CoroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    @Provides
    @Singleton
    @Named("mainScope")
    fun mainScope(): CoroutineScope = MainScope()
}
