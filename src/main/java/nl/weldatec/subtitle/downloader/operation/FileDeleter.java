/*
 * Deletes CustomFile objects and reports the outcome to a ResultListener. deleteFile and
 * deleteFiles each hand a deletion block to ScopedTaskRunner.launch together with the shared main
 * scope and IO dispatcher. The block first calls the file's own delete. If the file still exists
 * and wraps a java.io.File, it retries through FileUtility using the SD card root URI from
 * preferences. Results and error toasts are both posted back through mainScope.
 */
package nl.weldatec.subtitle.downloader.operation;

import android.content.Context;
import android.widget.Toast;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Named;
import javax.inject.Singleton;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineScope;

import nl.weldatec.subtitle.downloader.fragment.ResultListener;
import nl.weldatec.subtitle.downloader.hilt.ContextModule;
import nl.weldatec.subtitle.downloader.model.CustomFile;
import nl.weldatec.subtitle.downloader.pref.SharedPrefs_;
import nl.weldatec.subtitle.downloader.util.FileUtility;
import nl.weldatec.subtitle.downloader.util.ScopedTaskRunner;

@Singleton
public class FileDeleter {
    private final CoroutineScope mainScope;
    private final CoroutineDispatcher ioDispatcher;
    private final Context context;
    SharedPrefs_ sharedPrefs;

    @Inject
    public FileDeleter(Context context, SharedPrefs_ sharedPrefs, @Named("mainScope") CoroutineScope mainScope,
                       @Named("ioDispatcher") CoroutineDispatcher ioDispatcher) {
        this.context = context;
        this.sharedPrefs = sharedPrefs;
        this.mainScope = mainScope;
        this.ioDispatcher = ioDispatcher;
    }

    /** For FileDeleter_, which sets sharedPrefs itself. */
    public FileDeleter(Context context) {
        // The scope and dispatcher come from ContextModule.INSTANCE rather than from the injector.
        this(context, new SharedPrefs_(context), ContextModule.INSTANCE.mainScope(), ContextModule.INSTANCE.ioDispatcher());
    }

    public void deleteFile(CustomFile file, ResultListener<Boolean> listener) {
        ScopedTaskRunner.launch(mainScope, ioDispatcher, () -> {
                    try {
                        file.delete();
                        // The fallback runs only when the first delete left the file in place and
                        // the wrapped object is a java.io.File, since FileUtility.delete takes a
                        // File.
                        if (file.exists() && file.getFile() instanceof File) {
                            FileUtility.delete(context, this.sharedPrefs.sdCardRootUri().get(), (File) file.getFile());
                        }
                    } catch (Exception e) {
                        showToast("Could not delete file: " + file.getName(), Toast.LENGTH_SHORT);
                        return false;
                    }
                    // Success is judged by whether the file is gone, not by anything delete
                    // reports, so a file that only the fallback removed still yields true.
                    return !file.exists();
                }, deleted -> notifyOnMainThread(deleted, listener)
        );

    }

    public void deleteFiles(List<CustomFile> filesToDelete, ResultListener<List<CustomFile>> listener) {
        ScopedTaskRunner.launch(mainScope,
                ioDispatcher,
                () -> {
                    List<CustomFile> deletedFiles = new ArrayList<>();
                    // Each file is tried on its own: an exception shows a toast for that file and
                    // the loop moves on. The result lists only files that no longer exist, and an
                    // empty input gives an empty list.
                    for (CustomFile file : filesToDelete) {
                        try {
                            file.delete();
                            if (file.exists() && file.getFile() instanceof File) {
                                FileUtility.delete(context, this.sharedPrefs.sdCardRootUri().get(), (File) file.getFile());
                            }
                            if (!file.exists()) {
                                deletedFiles.add(file);
                            }
                        } catch (Exception e) {
                            showToast("Could not delete file: " + file.getName(), Toast.LENGTH_SHORT);
                        }
                    }
                    return deletedFiles;
                },
                deleted -> notifyOnMainThread(deleted, listener));

    }

    protected <T> void notifyOnMainThread(T stuff, ResultListener<T> listener) {
        ScopedTaskRunner.post(mainScope, () -> listener.onResult(stuff));
    }

    protected void showToast(String text, int duration) {
        // This is called from inside the deletion blocks, so the toast is posted through mainScope
        // rather than shown directly.
        ScopedTaskRunner.post(mainScope, () -> {
            Toast.makeText(context, text, duration).show();
        });
    }
}
