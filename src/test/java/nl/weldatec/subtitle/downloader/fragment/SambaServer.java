package nl.weldatec.subtitle.downloader.fragment;

import java.io.File;
import java.io.IOException;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/**
 * Debian's samba (smbd, installed by .ci/run) on 127.0.0.1 and a free high port, with its own smb.conf and state in
 * a folder of the test: one writable guest share "videos". jcifs-ng reaches it as smb://127.0.0.1:PORT/videos/.
 * It runs in a session of its own, because smbd signals its whole process group when it stops.
 */
final class SambaServer implements AutoCloseable {
    final File share;
    final int port;
    private final Process smbd;

    SambaServer(File dir) throws IOException, InterruptedException {
        share = new File(dir, "share");
        share.mkdirs();
        try (ServerSocket free = new ServerSocket(0)) {
            port = free.getLocalPort();
        }
        String state = dir.getAbsolutePath();
        File conf = new File(dir, "smb.conf");
        Files.write(conf.toPath(), String.join("\n",
                "[global]", "server role = standalone server", "smb ports = " + port,
                "interfaces = 127.0.0.1", "bind interfaces only = yes", "disable netbios = yes",
                "map to guest = Bad User", "load printers = no", "printcap name = /dev/null",
                "private dir = " + state, "lock directory = " + state, "state directory = " + state,
                "cache directory = " + state, "pid directory = " + state, "ncalrpc dir = " + state + "/ncalrpc",
                "log file = " + state + "/log",
                "[videos]", "path = " + share.getAbsolutePath(), "guest ok = yes", "read only = no", "force user = root",
                "").getBytes(StandardCharsets.UTF_8));
        smbd = new ProcessBuilder("setsid", "smbd", "--foreground", "--no-process-group", "-s", conf.getAbsolutePath())
                .redirectErrorStream(true).redirectOutput(new File(dir, "smbd.out")).start();
        long end = System.currentTimeMillis() + 15_000;
        while (true) {
            try (Socket ignored = new Socket("127.0.0.1", port)) {
                return;
            } catch (IOException notYet) {
                if (!smbd.isAlive() || System.currentTimeMillis() > end) {
                    close();
                    throw new IOException("smbd did not start: " + new String(Files.readAllBytes(new File(dir, "smbd.out").toPath())));
                }
                Thread.sleep(50);
            }
        }
    }

    String base() {
        return "smb://127.0.0.1:" + port + "/videos/";
    }

    @Override
    public void close() {
        smbd.descendants().forEach(ProcessHandle::destroy);
        smbd.destroy();
    }
}
