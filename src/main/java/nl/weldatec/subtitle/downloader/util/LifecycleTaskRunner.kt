package nl.weldatec.subtitle.downloader.util

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import java.util.concurrent.Callable
import java.util.concurrent.CancellationException
import java.util.concurrent.ExecutionException
import java.util.concurrent.Future
import java.util.concurrent.TimeUnit
import java.util.concurrent.TimeoutException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import nl.weldatec.subtitle.downloader.fragment.ResultListener

object LifecycleTaskRunner {

    /**
     * Future-like implementation for Coroutines
     */
    class CoroutineFuture<T> : Future<T> {
        private var result: T? = null
        private var exception: Exception? = null
        private var isCancelled = false
        private var isDone = false
        private var job: Job? = null

        // Lock for waiting
        private val lock = Object()

        override fun cancel(mayInterruptIfRunning: Boolean): Boolean {
            synchronized(lock) {
                // Only the first cancel wins; it returns false once the future is completed or
                // already cancelled.
                if (isDone || isCancelled) return false
                isCancelled = true
                if (mayInterruptIfRunning) {
                    // Without interruption the block keeps running, but set() and setException()
                    // then ignore its outcome.
                    job?.cancel()
                }
                // Wakes every blocked get() caller so it throws CancellationException.
                lock.notifyAll()
            }
            return true
        }

        @Suppress("UNCHECKED_CAST")
        override fun get(): T {
            synchronized(lock) {
                // Loop, not a single wait, so a spurious wakeup does not return before completion.
                while (!isDone && !isCancelled) {
                    lock.wait()
                }
                // Cancellation is checked first, so a cancelled future never reports a stored
                // exception.
                if (isCancelled) throw CancellationException()
                if (exception != null) throw ExecutionException(exception)
                return result as T
            }
        }

        @Suppress("UNCHECKED_CAST")
        override fun get(timeout: Long, unit: TimeUnit): T {
            synchronized(lock) {
                // For get(2, SECONDS), endTime is the current time plus 2000 ms.
                val endTime = System.currentTimeMillis() + unit.toMillis(timeout)
                while (!isDone && !isCancelled) {
                    val remaining = endTime - System.currentTimeMillis()
                    // Also covers a zero or negative timeout, which would otherwise reach wait(0)
                    // and wait without limit.
                    if (remaining <= 0) throw TimeoutException()
                    lock.wait(remaining)
                }
                if (isCancelled) throw CancellationException()
                if (exception != null) throw ExecutionException(exception)
                return result as T
            }
        }

        override fun isCancelled(): Boolean = isCancelled

        override fun isDone(): Boolean = isDone

        // Setters that complete the future
        fun set(value: T) {
            synchronized(lock) {
                // The first completion wins; any later set or setException is dropped.
                if (isDone || isCancelled) return
                result = value
                isDone = true
                lock.notifyAll()
            }
        }

        fun setException(e: Exception) {
            synchronized(lock) {
                if (isDone || isCancelled) return
                exception = e
                isDone = true
                lock.notifyAll()
            }
        }

        fun setJob(j: Job) {
            this.job = j
        }
    }

    /**
     * Launches a coroutine that runs the ioBlock on Dispatchers.IO
     * and then executes onResult on the Main thread.
     * Safely cancels/ignores results if the Fragment/Lifecycle is destroyed.
     */
    @JvmStatic
    @JvmOverloads
    fun <T> launch(
        owner: LifecycleOwner,
        ioBlock: Callable<T>,
        onResult: ResultListener<T>,
        onError: ResultListener<Exception>? = null
    ) {
        // lifecycleScope cancels this coroutine when the owner is destroyed and runs it on the
        // main thread outside withContext.
        owner.lifecycleScope.launch {
            try {
                // Execute on IO thread
                val result = withContext(Dispatchers.IO) {
                    ioBlock.call()
                }

                // Back on Main thread
                // Double check lifecycle to prevent updating detached UI
                if (owner.lifecycle.currentState != Lifecycle.State.DESTROYED) {
                    // A null result goes to onError; with no onError it is silently dropped.
                    if (result != null) {
                        onResult.onResult(result)
                    } else {
                        // A null result is reported as an error
                        onError?.onResult(IllegalStateException("Result is null"))
                    }
                }
            } catch (e: CancellationException) {
                // On the JVM the coroutine CancellationException is this same class, so
                // cancellation is rethrown instead of reaching onError.
                throw e // Rethrow cancellation to respect coroutine lifecycle
            } catch (e: Exception) {
                if (owner.lifecycle.currentState != Lifecycle.State.DESTROYED) {
                    onError?.onResult(e)
                }
            }
        }
    }

    /**
     * Launches a coroutine that returns a CoroutineFuture.
     * The result is stored in a thread-safe manner and the future is marked done.
     * Does NOT execute callbacks on the UI thread automatically (mimicking Future behavior).
     */
    @JvmStatic
    fun <T> launchAsync(owner: LifecycleOwner, ioBlock: Callable<T>): CoroutineFuture<T> {
        val future = CoroutineFuture<T>()

        val job = owner.lifecycleScope.launch {
            try {
                // Run the blocking task on IO
                val result = withContext(Dispatchers.IO) {
                    ioBlock.call()
                }

                // Only set result if the lifecycle is still alive and future wasn't cancelled
                if (owner.lifecycle.currentState != Lifecycle.State.DESTROYED) {
                    if (result != null) {
                        future.set(result)
                    } else {
                        future.setException(IllegalStateException("Result is null"))
                    }
                }
            } catch (e: CancellationException) {
                // Standard coroutine cancellation
                throw e
            } catch (e: Exception) {
                if (owner.lifecycle.currentState != Lifecycle.State.DESTROYED) {
                    future.setException(e)
                }
            }
        }

        // Link the coroutine Job to the Future so cancel() can stop the coroutine
        future.setJob(job)
        // Completes the future as cancelled when the coroutine ends without setting it
        job.invokeOnCompletion { future.cancel(false) }

        return future
    }

    /**
     * posts a runnable to the Main thread, safely checking lifecycle.
     */
    @JvmStatic
    fun post(owner: LifecycleOwner, action: Runnable) {
        // Launched on the main dispatcher, so it may run before this call returns when already on
        // the main thread.
        owner.lifecycleScope.launch {
            if (owner.lifecycle.currentState != Lifecycle.State.DESTROYED) {
                action.run()
            }
        }
    }
}
