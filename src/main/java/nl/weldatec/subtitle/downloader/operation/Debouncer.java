/*
 * Each call schedules the task on one shared scheduler thread and maps the key to its future,
 * cancelling the future it replaces. Within the delay, only the last task per key runs. Tasks for
 * all keys run one at a time on that thread.
 */
package nl.weldatec.subtitle.downloader.operation;

import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

/**
 * Runs a task after a delay on a background thread; a new task under the same key cancels the one
 * still waiting.
 */
public class Debouncer {
    private final ScheduledExecutorService scheduler = Executors.newSingleThreadScheduledExecutor();
    private final ConcurrentHashMap<Object, Future<?>> delayedMap = new ConcurrentHashMap<>();

    @Inject
    public Debouncer() {
    }

    public void debounce(final Object key, final Runnable runnable, long delay, TimeUnit unit) {
        final Future<?>[] self = new Future<?>[1];
        // The lock makes a finished task wait until self[0] is assigned, so even with a zero delay
        // the cleanup sees its own future.
        synchronized (self) {
            self[0] = scheduler.schedule(() -> {
                try {
                    runnable.run();
                } finally {
                    synchronized (self) {
                        // The two-argument remove clears the entry only while it still holds this
                        // future, so a newer task for the key stays registered.
                        delayedMap.remove(key, self[0]);
                    }
                }
            }, delay, unit);
        }
        Future<?> prev = delayedMap.put(key, self[0]);
        if (prev != null) {
            // cancel(false) stops a task that is still waiting but lets one already running
            // finish.
            prev.cancel(false);
        }
    }
}
