/*
 * Wraps another SubtitleDownloader and reruns its calls that throw IOException. It pauses between
 * attempts and retries only while retries remain and a predicate given by the caller agrees. Each
 * wrapped method passes its call to execute as an Executor, with the retry count starting at zero.
 * getSubtitlesByHash and getType call the wrapped downloader directly, without retry. Exceptions
 * other than IOException are never caught and reach the caller at once.
 */
package nl.weldatec.subtitle.downloader.downloader;

import java.io.IOException;
import java.util.List;
import java.util.Map;

import nl.weldatec.subtitle.downloader.util.FirebaseUtility;
import nl.weldatec.subtitles.core.SubtitleDownloader;
import nl.weldatec.subtitles.core.domain.DownloadResult;
import nl.weldatec.subtitles.core.domain.LocalVideo;
import nl.weldatec.subtitles.core.domain.SubtitleDto;
import nl.weldatec.subtitles.core.domain.VideoDto;
import nl.weldatec.subtitles.core.domain.enums.Provider;
import nl.weldatec.subtitles.core.util.Function;

public class RetryableDownloader implements SubtitleDownloader {

    private final SubtitleDownloader downloader;
    private final long sleepSeconds;
    private final int maxRetries;
    private final Function<ShouldRetry, Boolean> shouldRetry;

    public RetryableDownloader(SubtitleDownloader downloader, int maxRetries, long sleepSeconds, Function<ShouldRetry, Boolean> shouldRetry) {
        this.downloader = downloader;
        this.sleepSeconds = sleepSeconds;
        this.maxRetries = maxRetries;
        this.shouldRetry = shouldRetry;
    }

    /**
     * Recursive. retries counts the retries already made, so with maxRetries 2 the call runs at
     * most three times, with retries 0, 1 and 2. After the third failure, 2 < 2 is false and that
     * last IOException is rethrown.
     */
    private  <T> T execute(Executor<T> executor, int retries) throws IOException{
        long time = System.currentTimeMillis();
        try{
            return executor.get();
        }catch(IOException e){
            FirebaseUtility.logMessage("Exception occurred, now checking if we are going to retry: " + e.getMessage(),"RetryableDownloader");
            // Because of the && short-circuit, the predicate is asked only while retries remain.
            // It receives the time in milliseconds that the failed attempt took, together with
            // that attempt's exception.
            if(retries < maxRetries && shouldRetry.apply(new ShouldRetry(System.currentTimeMillis() - time, e))){
                FirebaseUtility.logMessage("Retrying the downloader method","RetryableDownloader");
                try {
                    // sleepSeconds is in seconds and is converted to milliseconds here; for
                    // example, 3 gives a 3000 ms pause.
                    Thread.sleep(sleepSeconds * 1000);
                } catch (InterruptedException ex) {
                    // An interrupt during the pause ends the retries with an unchecked exception
                    // that wraps the InterruptedException.
                    throw new RuntimeException("Could not sleep while executing search", ex);
                }
                return execute(executor, retries + 1);
            }
            throw e;
        }
    }

    @Override
    public List<DownloadResult> downloadSubtitle(final SubtitleDto subtitleDto) throws IOException {
        return execute(new Executor<List<DownloadResult>>() {
            @Override
            public List<DownloadResult> get() throws IOException {
                return downloader.downloadSubtitle(subtitleDto);
            }
        },0);
    }

    @Override
    public List<SubtitleDto> getSubtitles(final VideoDto videoDto, final String languages) throws IOException {
        return execute(new Executor<List<SubtitleDto>>() {
            @Override
            public List<SubtitleDto> get() throws IOException {
                return downloader.getSubtitles(videoDto,languages);
            }
        },0);
    }

    @Override
    public List<SubtitleDto> getSubtitlesByHash(String hash, String languages) throws IOException {
        return downloader.getSubtitlesByHash(hash,languages);
    }

    @Override
    public Map<String, String> getSupportedLanguages() throws IOException {
        return execute(new Executor<Map<String, String>>() {
            @Override
            public Map<String, String>get() throws IOException {
                return downloader.getSupportedLanguages();
            }
        },0);
    }

    @Override
    public Map<String, String> getSupportedProviders() throws IOException {
        return execute(new Executor<Map<String, String>>() {
            @Override
            public Map<String, String>get() throws IOException {
                return downloader.getSupportedProviders();
            }
        },0);
    }

    @Override
    public Provider getType() {
        return downloader.getType();
    }

    @Override
    public List<VideoDto> getVideos(final LocalVideo localVideo, final String providers) throws IOException {
        return execute(new Executor<List<VideoDto>>() {
            @Override
            public List<VideoDto> get() throws IOException {
                return downloader.getVideos(localVideo, providers);
            }
        },0);
    }

    /**
     * Input to the retry predicate: the elapsed milliseconds of the single failed attempt, not the
     * total across all attempts, and the IOException that attempt threw.
     */
    public class ShouldRetry{
        private final long timespent;
        private final IOException exception;

        public ShouldRetry(long timespent, IOException exception) {
            this.timespent = timespent;
            this.exception = exception;
        }

        public IOException getException() {
            return exception;
        }

        public long getTimespent() {
            return timespent;
        }
    }
}
