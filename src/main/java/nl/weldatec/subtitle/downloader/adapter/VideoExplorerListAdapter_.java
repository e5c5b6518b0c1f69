/*
 * Builds a VideoExplorerListAdapter with its helpers filled in and moves some of its methods onto
 * other threads. Each getInstance_ call makes a new adapter, and init_ fills prefUtils, debouncer
 * and subtitlesQueueHandler before it calls afterInject. checkIsDirectory, isDirectory and sort
 * hand the superclass work to a background thread and return at once. notifyAdapterInternal,
 * onIsDirectory, postResult and setFiles queue their work on the main thread, where views may be
 * touched.
 */
package nl.weldatec.subtitle.downloader.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.ProgressBar;

import java.util.Comparator;
import java.util.List;

import nl.weldatec.subtitle.downloader.fragment.ResultListener;
import nl.weldatec.subtitle.downloader.model.CustomFile;
import nl.weldatec.subtitle.downloader.operation.Debouncer_;
import nl.weldatec.subtitle.downloader.operation.SubtitlesQueueHandler_;
import nl.weldatec.subtitle.downloader.util.PrefUtils_;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.UiThreadExecutor;

public final class VideoExplorerListAdapter_
        extends VideoExplorerListAdapter {

    private Context context_;
    /**
     * Set only by the two-argument factory; otherwise null, and passed as it is to PrefUtils_ and
     * Debouncer_.
     */
    private Object rootFragment_;

    private VideoExplorerListAdapter_(Context context_) {
        super(context_);
        this.context_ = context_;
        // Runs after super(context_), so the superclass constructor still sees prefUtils,
        // debouncer and subtitlesQueueHandler unset.
        init_();
    }

    private VideoExplorerListAdapter_(Context context_, Object rootFragment_) {
        super(context_);
        this.context_ = context_;
        this.rootFragment_ = rootFragment_;
        init_();
    }

    public static VideoExplorerListAdapter_ getInstance_(Context context_) {
        return new VideoExplorerListAdapter_(context_);
    }

    public static VideoExplorerListAdapter_ getInstance_(Context context_, Object rootFragment_) {
        return new VideoExplorerListAdapter_(context_, rootFragment_);
    }

    private void init_() {
        prefUtils = PrefUtils_.getInstance_(context_, rootFragment_);
        debouncer = Debouncer_.getInstance_(context_, rootFragment_);
        subtitlesQueueHandler = SubtitlesQueueHandler_.getInstance_(context_);
        // Called last so afterInject can rely on all three fields being assigned; it runs again on
        // each rebind.
        afterInject();
    }

    /**
     * Swaps in a new context and redoes init_, which fetches fresh helpers and reruns afterInject;
     * rootFragment_ keeps its value.
     */
    public void rebind(Context context_) {
        this.context_ = context_;
        init_();
    }

    @Override
    protected void checkIsDirectory(final CustomFile file, final ResultListener<Boolean> resultListener) {
        // Returns before the check runs, so the caller learns the answer only through
        // resultListener, never from this call.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
            public void execute() {
                try {
                    VideoExplorerListAdapter_.super.checkIsDirectory(file, resultListener);
                } catch (Throwable e) {
                    // A Throwable from the background work goes to the process-wide default
                    // handler, not to the caller, which has already returned.
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    @Override
    void isDirectory(final CustomFile file, final ImageView imageView, final ProgressBar progressBar) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
            public void execute() {
                try {
                    VideoExplorerListAdapter_.super.isDirectory(file, imageView, progressBar);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    @Override
    void notifyAdapterInternal() {
        // Queued with no delay; unlike the background wrappers there is no catch, so an exception
        // from the superclass method is thrown on the main thread.
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                VideoExplorerListAdapter_.super.notifyAdapterInternal();
            }
        }, 0L);
    }

    @Override
    void onIsDirectory(final CustomFile file, final boolean isDirectory, final ImageView imageView, final ProgressBar progressBar) {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                VideoExplorerListAdapter_.super.onIsDirectory(file, isDirectory, imageView, progressBar);
            }
        }, 0L);
    }

    @Override
    protected void postResult(final ResultListener<Boolean> resultListener, final Boolean result) {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                VideoExplorerListAdapter_.super.postResult(resultListener, result);
            }
        }, 0L);
    }

    @Override
    void setFiles(final List<CustomFile> files) {
        // The same list object is passed on later, with no copy made here, so the caller should
        // not change it before the queued task runs.
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                VideoExplorerListAdapter_.super.setFiles(files);
            }
        }, 0L);
    }

    @Override
    public void sort(final Comparator<CustomFile> comparator) {
        // The comparator is applied on a background thread after this returns, so it must not
        // touch views.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
            public void execute() {
                try {
                    VideoExplorerListAdapter_.super.sort(comparator);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

}
