/*
 * Adds dependency wiring, argument reading, view lookup and thread switching to the file explorer
 * fragment. onCreate installs this fragment's own notifier, runs init_ to create the preferences
 * and operation executor and to read the two boolean arguments, calls the superclass, and then
 * restores the previous notifier. onViewCreated fires that notifier, which calls onViewChanged to
 * find the recycler view and run init(). Overrides that touch the UI post their superclass call to
 * the UI thread, while retrieveFiles runs its superclass call on a background executor.
 * FragmentBuilder_ puts the booleans into the arguments bundle under the same keys that
 * injectFragmentArguments_ later reads.
 */
package nl.weldatec.subtitle.downloader.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.HashMap;
import java.util.Map;

import nl.weldatec.subtitle.downloader.R;
import nl.weldatec.subtitle.downloader.model.CustomFile;
import nl.weldatec.subtitle.downloader.model.Event;
import nl.weldatec.subtitle.downloader.operation.OperationExecutor_;
import nl.weldatec.subtitle.downloader.pref.SharedPrefs_;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.bean.BeanHolder;
import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ExternalFileExplorerFragment_ extends Hilt_ExternalFileExplorerFragment_ implements BeanHolder, HasViews, OnViewChangedListener {

    /**
     * The builder writes and injectFragmentArguments_ reads these keys, so a new argument needs
     * matching keys on both sides.
     */
    public static final String READY_ONLY_MODE_ARG = "readyOnlyMode";
    public static final String SET_DOWNLOAD_LOCATION_ARG = "setDownloadLocation";
    private View contentView_;

    /**
     * Holds the listener registered in init_ and fires it from onViewCreated.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    /**
     * Beans are keyed by class, so putting a second bean of the same class replaces the first, and
     * getBean returns null for a class never put.
     */
    private final Map<Class<?>, Object> beans_ = new HashMap<>();

    public static FragmentBuilder_ builder() {
        return new FragmentBuilder_();
    }

    private void init_(Bundle savedInstanceState) {
        sharedPrefs = new SharedPrefs_(getActivity());
        // Registration goes to whichever notifier is current, which is onViewChangedNotifier_ only
        // because onCreate installs it before calling init_.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        injectFragmentArguments_();
        operationExecutor = OperationExecutor_.getInstance_(getActivity(), this);
    }

    private void injectFragmentArguments_() {
        Bundle args = getArguments();
        // With no bundle or a missing key the field keeps its default value.
        if (args != null) {
            if (args.containsKey(READY_ONLY_MODE_ARG)) {
                readyOnlyMode = args.getBoolean(READY_ONLY_MODE_ARG);
            }
            if (args.containsKey(SET_DOWNLOAD_LOCATION_ARG)) {
                setDownloadLocation = args.getBoolean(SET_DOWNLOAD_LOCATION_ARG);
            }
        }
    }

    @Override
    public <T> T getBean(Class<T> clazz) {
        return (T) beans_.get(clazz);
    }

    @Override
    public void goToDirectory(final CustomFile file) {
        // The superclass call is posted to the UI thread with no delay, so this method can be
        // called from any thread.
        UiThreadExecutor.runTask("", new Runnable() {

            @Override
            public void run() {
                ExternalFileExplorerFragment_.super.goToDirectory(file);
            }
        }, 0L);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        View view = contentView_;
        // Returns null before onCreateView has run and after onDestroyView.
        if (view == null) {
            return null;
        }
        return (T) view.findViewById(id);
    }

    @Override
    protected void notifyActivity(final Event event, final Object... additionalEvent) {
        UiThreadExecutor.runTask("", new Runnable() {

            @Override
            public void run() {
                ExternalFileExplorerFragment_.super.notifyActivity(event, additionalEvent);
            }
        }, 0L);
    }

    @Override
    protected void notifyDataChanged() {
        UiThreadExecutor.runTask("", new Runnable() {

            @Override
            public void run() {
                ExternalFileExplorerFragment_.super.notifyDataChanged();
            }
        }, 0L);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Order matters: the swap must come before init_ so that registration lands here, and
        // super.onCreate also runs while this notifier is current.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        // Falls back to the fragment_file_explorer layout when the superclass supplies no view;
        // attachToRoot is false because the fragment manager adds the view to the container
        // itself.
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.fragment_file_explorer, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing both references stops view lookups after destruction and stops the old view
        // from being held.
        contentView_ = null;
        recyclerView = null;
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // recyclerView is assigned before init() so that init can use it.
        recyclerView = hasViews.internalFindViewById(R.id.listview);
        init();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public <T> void putBean(Class<T> clazz, T bean) {
        beans_.put(clazz, bean);
    }

    @Override
    protected void refresh(final CustomFile file) {
        UiThreadExecutor.runTask("", new Runnable() {

            @Override
            public void run() {
                ExternalFileExplorerFragment_.super.refresh(file);
            }
        }, 0L);
    }

    @Override
    protected void retrieveFiles() {
        // The superclass call runs on a worker thread, so results must come back through the
        // UI-thread overrides.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {

            @Override
            public void execute() {
                try {
                    ExternalFileExplorerFragment_.super.retrieveFiles();
                } catch (Throwable e) {
                    // Forwards any failure to the default handler so it is not lost on the worker
                    // thread.
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    @Override
    protected void showSnackbar(final String message, final int length) {
        UiThreadExecutor.runTask("", new Runnable() {

            @Override
            public void run() {
                ExternalFileExplorerFragment_.super.showSnackbar(message, length);
            }
        }, 0L);
    }

    /**
     * Example: builder().readyOnlyMode(true).setDownloadLocation(false).build() yields a fragment
     * whose bundle holds both booleans.
     */
    public static class FragmentBuilder_ extends FragmentBuilder<FragmentBuilder_, ExternalFileExplorerFragment> {

        @Override
        public ExternalFileExplorerFragment build() {
            ExternalFileExplorerFragment_ fragment_ = new ExternalFileExplorerFragment_();
            // The arguments are set before the fragment is attached, so they are present when
            // onCreate reads them.
            fragment_.setArguments(args);
            return fragment_;
        }

        public FragmentBuilder_ readyOnlyMode(boolean readyOnlyMode) {
            args.putBoolean(READY_ONLY_MODE_ARG, readyOnlyMode);
            return this;
        }

        public FragmentBuilder_ setDownloadLocation(boolean setDownloadLocation) {
            args.putBoolean(SET_DOWNLOAD_LOCATION_ARG, setDownloadLocation);
            return this;
        }
    }
}
