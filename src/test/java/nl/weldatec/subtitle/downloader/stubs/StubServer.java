/*
 * Runs a Python HTTP server as a child process and routes the app to it through system properties.
 * start launches the process, reads the port it prints and then sets the properties. close stops
 * the process and clears them again. await is the polling loop the UI tests use so that
 * main-looper work and server replies can land.
 */
package nl.weldatec.subtitle.downloader.stubs;

import android.os.Looper;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Starts stubs/server/server.py (the stand-in for TMDB, OMDb, OpenSubtitles.com, SubDl, IndexSubtitle, Addic7ed,
 * the IMDb suggest host and the app's REST API) on a free loopback port, and points the app's settings at it.
 */
public final class StubServer implements AutoCloseable {
    public final String base;
    private final Process process;

    private StubServer(Process process, int port) {
        this.process = process;
        this.base = "http://127.0.0.1:" + port;
    }

    public static StubServer start() throws Exception {
        File script = new File("stubs/server/server.py");
        // Port 0 lets the script choose any free port. Its stderr goes to the test's stderr, and
        // its stdout is read for the port line.
        Process p = new ProcessBuilder("python3", script.getAbsolutePath(), "0").redirectError(ProcessBuilder.Redirect.INHERIT).start();
        // Blocks until the first line, which must look like PORT 12345. If the process exits
        // first, readLine gives null and the next line throws a NullPointerException.
        String line = new BufferedReader(new InputStreamReader(p.getInputStream(), StandardCharsets.UTF_8)).readLine();
        StubServer server = new StubServer(p, Integer.parseInt(line.substring("PORT ".length()).trim()));
        server.pointAppHere();
        return server;
    }

    /** The settings (system properties) that point every outside base URL and test key at this server. */
    public void pointAppHere() {
        System.setProperty("api.tmdb.baseUrl", base + "/3/");
        System.setProperty("api.image.baseUrl", base + "/t/p/");
        System.setProperty("api.omdb.baseUrl", base + "/");
        System.setProperty("api.rest.baseUrl", base + "/");
        System.setProperty("api.server.baseUrl", base + "/rest");
        System.setProperty("api.opensubtitles.baseUrl", base + "/opensubtitles/api/v1/");
        System.setProperty("api.subdl.baseUrl", base + "/subdl/api/v1/");
        System.setProperty("api.subdl-dl.baseUrl", base + "/subdl-dl");
        System.setProperty("api.indexsubtitle.baseUrl", base + "/indexsubtitle");
        System.setProperty("api.addic7ed.baseUrl", base + "/addic7ed/");
        System.setProperty("api.tmdb.key", "test");
        System.setProperty("api.omdb.key", "test");
        System.setProperty("api.subdl.key", "test");
    }

    @Override
    public void close() {
        // destroy does not wait for the process to exit. The names cleared below must match the
        // keys pointAppHere sets, or properties would stay behind for later classes.
        process.destroy();
        for (String name : new String[]{"tmdb", "image", "omdb", "rest", "server", "opensubtitles", "subdl", "subdl-dl",
                "indexsubtitle", "addic7ed"}) {
            System.clearProperty("api." + name + ".baseUrl");
        }
        for (String name : new String[]{"tmdb", "omdb", "subdl"}) System.clearProperty("api." + name + ".key");
    }

    /** Runs the main looper until the condition holds (work on other threads posts back to it), 20 s at most. */
    public static void await(String what, BooleanSupplier condition) throws InterruptedException {
        // The deadline is measured by the wall clock, so the 20 s include the sleeps: at most
        // about 400 rounds of a 25 ms idle plus a 25 ms sleep.
        long end = System.currentTimeMillis() + 20_000;
        while (System.currentTimeMillis() < end) {
            // idleFor moves the looper's clock on 25 ms and runs what falls due. The real sleep
            // after it gives worker threads time to post their results.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(25));
            if (condition.getAsBoolean()) return;
            Thread.sleep(25);
        }
        // One last check after the deadline, so a condition that has just become true still
        // passes. Otherwise the failure message names what was awaited.
        assertTrue("timed out waiting for: " + what, condition.getAsBoolean());
    }
}
