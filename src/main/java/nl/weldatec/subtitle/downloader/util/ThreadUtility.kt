/*
 * Delays a callback by 200 ms on a coroutine in the injected IO scope, then runs it on the main
 * dispatcher. The class and its members are open, so subclasses can override the delay or the
 * dispatch step.
 */
package nl.weldatec.subtitle.downloader.util

import java.util.concurrent.TimeUnit

import javax.inject.Inject
import javax.inject.Named
import javax.inject.Singleton

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

@Singleton
open class ThreadUtility @Inject constructor(
    @param:Named("ioScope") val ioScope: CoroutineScope,
    @param:Named("mainDispatcher") val mainDispatcher: CoroutineDispatcher
) {
    open suspend fun afterSleep(resultListener: () -> Unit) {
        withContext(mainDispatcher) {
            resultListener()
        }
    }

    open fun sleep(resultListener: () -> Unit) {
        try {
            ioScope.launch {
                // This is a blocking sleep, so it holds an IO thread for the full 200 ms rather
                // than suspending.
                TimeUnit.MILLISECONDS.sleep(200)
                // afterSleep is only reached after the sleep returns, so the listener never runs
                // before the delay ends.
                afterSleep(resultListener)
            }
        } catch (e: InterruptedException) {
            FirebaseUtility.logError(e, "", "ThreadUtility")
        }
    }
}
