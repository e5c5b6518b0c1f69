/*
 * Walks folder trees on several threads at once and reports media files and the total elapsed
 * time. scan seeds one shared ConcurrentLinkedQueue with the roots at level 0, starts one
 * FileExplorer per slot of the threads array (at most ten), and starts a watcher thread. Each
 * worker drains the queue, reports files that pass Constants.fileFilter to resultListener, and
 * expands directories below level 3 while skipping ignored paths. When the queue looks empty, the
 * worker writes its count into its slot through done. The watcher polls the slots every 100 ms
 * until none holds -1, then passes the elapsed milliseconds to finishedListener; every callback
 * runs on a background thread.
 */
package nl.weldatec.subtitle.downloader.util;

import com.google.common.base.Function;
import com.google.common.base.Predicate;
import com.google.common.collect.Iterables;
import com.google.common.collect.Lists;

import java.io.File;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.ConcurrentLinkedQueue;

import nl.weldatec.subtitle.downloader.fragment.ResultListener;

import org.apache.commons.lang.StringUtils;

public class MediaScanner {

    /**
     * Fewer roots mean fewer workers, e.g. three roots start three threads.
     */
    private static final int MAX_NUMBER_OF_THREADS = 10;
    /**
     * Matched as substrings anywhere in the absolute path, so a matching folder is never queued
     * and its whole subtree is skipped.
     */
    private static final List<String> IGNORE_FILES = Lists.newArrayList("WhatsApp", "Telegram", ".thumbnails", "PXL_", "-backup.srt");
    private final ConcurrentLinkedQueue<EnrichedFile> exploreList = new ConcurrentLinkedQueue<>();
    private final ResultListener<Long> finishedListener;
    private ResultListener<File> resultListener;
    /**
     * One slot per worker: -1 while it runs, then the number of files it examined.
     */
    int[] threads;

    public MediaScanner(ResultListener<File> resultListener, ResultListener<Long> finishedListener) {
        this.finishedListener = finishedListener;
        this.resultListener = resultListener;
    }


    public void done(int id, int count) {
        threads[id] = count;
    }

    /**
     * With an empty list, no worker starts, the array is empty, and the watcher reports after a
     * single 100 ms sleep.
     */
    public void scan(List<File> lookInThese) {
        int max = Math.min(lookInThese.size(), MAX_NUMBER_OF_THREADS);
        this.threads = new int[max];
        //fill it with -1 (still running)
        Arrays.fill(this.threads, -1);
        // Taken before workers start, so the reported time includes seeding the queue.
        long start = System.currentTimeMillis();
        exploreList.addAll(Lists.newArrayList(Iterables.transform(lookInThese, new Function<File, EnrichedFile>() {
            @Override
            public EnrichedFile apply(File input) {
                return new EnrichedFile(input, 0);
            }
        })));
        for (int i = 0; i < threads.length; i++) {
            FileExplorer e = new FileExplorer(i, this, resultListener);
            new Thread(e).start();
        }
        new Thread(new Runnable() {

            @Override
            public void run() {
                boolean isAlive = true;
                while (isAlive) {
                    //check if alive
                    isAlive = false;
                    loop:
                    for (int i : threads) {
                        if (i == -1) {
                            isAlive = true;
                            break loop;
                        }
                    }
                    //sleep for a bit and try again
                    try {
                        // The sleep also runs on the final pass, so the reported time can exceed
                        // the last worker's finish by up to 100 ms.
                        Thread.sleep(100);
                        continue;
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
                long time = (System.currentTimeMillis() - start);
                finishedListener.onResult(time);
            }
        }).start();
    }

    class FileExplorer implements Runnable {

        private ResultListener<File> resultListener;

        /*
           Counter that keeps track of the number of files found.
         */
        public int counter = 0;

        private int id;

        public MediaScanner owner;

        public FileExplorer(int id, MediaScanner owner, final ResultListener<File> resultListener) {
            this.id = id;
            this.owner = owner;
            this.resultListener = resultListener;
        }

        /**
         * counter goes up for every non-directory reached, not only accepted ones, so done reports
         * files examined rather than matches.
         */
        private void callBack(File file){
            if(Constants.fileFilter.accept(file, file.getName())) {
                resultListener.onResult(file);
            }
            counter++;
        }

        @Override
        public void run() {
            // A worker stops once it sees the queue empty, and entries other workers add later are
            // left to the workers still running.
            while (!owner.exploreList.isEmpty()) {
                try {
                    // Another worker can take the last entry between the isEmpty check and this
                    // remove, so remove throws and the catch below absorbs it.
                    EnrichedFile file = owner.exploreList.remove();
                    if (file.file.exists()) {
                        if (!file.file.isDirectory()) {
                            callBack(file.file);
                        } else if (file.level < 3) {
                            File[] files = file.file.listFiles();
                            // listFiles returns null when a directory cannot be read.
                            if (files != null) {
                                owner.exploreList.addAll(Lists.newArrayList(Iterables.transform(Iterables.filter(Arrays.asList(files), new Predicate<File>() {
                                    @Override
                                    public boolean apply(final File input) {
                                        return !Iterables.any(IGNORE_FILES, new Predicate<String>() {
                                            @Override
                                            public boolean apply(String ignoreName) {
                                                return StringUtils.contains(input.getAbsolutePath(), ignoreName);
                                            }
                                        });
                                    }
                                }), new Function<File, EnrichedFile>() {
                                    @Override
                                    public EnrichedFile apply(File input) {
                                        return new EnrichedFile(input, file.level + 1);
                                    }
                                })));
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                try {
                    Thread.sleep(1);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
            //end of the line, notify our owner
            owner.done(this.id, counter);
        }
    }

    /**
     * Pairs a file with its depth below the root that queued it.
     */
    class EnrichedFile {
        private final File file;
        private final int level;

        public EnrichedFile(File file, int level) {
            this.file = file;
            this.level = level;
        }
    }

}
