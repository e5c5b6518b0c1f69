/*
 * Runs a blocking Callable on an IO dispatcher from a coroutine launched in the caller's scope,
 * then passes the result to a Consumer back in that scope's context. Failures go to an optional
 * error Consumer, and post runs a Runnable in the same scope without switching threads.
 */
package nl.weldatec.subtitle.downloader.util

import java.util.concurrent.Callable
import java.util.concurrent.CancellationException
import java.util.function.Consumer

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

object ScopedTaskRunner {

    @JvmStatic
    fun <T> launch(
        mainScope: CoroutineScope,
        ioDispatcher: CoroutineDispatcher,
        ioBlock: Callable<T>,
        onResult: Consumer<T>
    ) {
        // Passing null means any exception from ioBlock or onResult is swallowed without notice.
        launch(mainScope, ioDispatcher, ioBlock, onResult, null)
    }

    @JvmStatic
    fun <T> launch(
        mainScope: CoroutineScope,
        ioDispatcher: CoroutineDispatcher,
        ioBlock: Callable<T>,
        onResult: Consumer<T>,
        onError: Consumer<Exception>?
    ) {
        mainScope.launch {
            try {
                val result = withContext(ioDispatcher) {
                    ioBlock.call()
                }
                onResult.accept(result)
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                // This also catches exceptions thrown by onResult.
                onError?.accept(e)
            }
        }
    }

    @JvmStatic
    fun post(mainScope: CoroutineScope, action: Runnable) {
        mainScope.launch {
            action.run()
        }
    }
}
