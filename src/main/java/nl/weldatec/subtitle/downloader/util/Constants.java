package nl.weldatec.subtitle.downloader.util;

import android.content.Context;

import androidx.appcompat.app.AppCompatDelegate;

import net.schmizz.sshj.SSHClient;
import net.schmizz.sshj.common.KeyType;
import net.schmizz.sshj.sftp.SFTPClient;
import net.schmizz.sshj.transport.verification.OpenSSHKnownHosts;

import nl.weldatec.subtitle.downloader.activities.MyApplication;

import java.io.File;
import java.io.FileFilter;
import java.io.FilenameFilter;
import java.io.IOException;
import java.security.PublicKey;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

/**
 * App-wide state and limits. The limits are defaults that MainActivity overwrites from Remote
 * Config.
 */
public class Constants {
    /** Set when a setting changed that needs the main screen to rebuild its fragments. */
    public static volatile boolean reloadRequired = false;

    /** Extra daily OpenSubtitles downloads granted on top of the regular allowance. */
    public static long extraVIPDownloads = 0;
    public static long subDlLimits = 100;
    public static long subDlSearchLimits = 100;
    public static long subDlSleepBetweenPagesMs = 500;
    /** SubDL API keys, delivered through Remote Config only. */
    public static List<String> SUB_DL_KEYS = new ArrayList<>();

    /** The connected SFTP client, or null when there is none. */
    public static volatile SFTPClient sftpClient;
    private static SSHClient sshClient;
    /** The host, user and password that sshClient was connected with. */
    private static List<String> sshSettings;

    private static final List<String> VIDEO_EXTENSIONS = Arrays.asList(
            "mkv", "mp4", "avi", "mpeg", "mpg", "xvid", "wmv", "flv", "mov", "3gp", "m4v", "webm", "ts");

    /** Accepts files whose name has a video extension. */
    public static final FilenameFilter fileFilter = (dir, name) -> isVideo(name);

    public static final FileFilter videoFilter = file -> file.isFile() && isVideo(file.getName());

    private static boolean isVideo(String name) {
        int dot = name == null ? -1 : name.lastIndexOf('.');
        return dot >= 0 && VIDEO_EXTENSIONS.contains(name.substring(dot + 1).toLowerCase(Locale.ROOT));
    }

    /** Applies the stored dark-theme choice (default: the system night mode). */
    public static void checkDarkMode() {
        AppCompatDelegate.setDefaultNightMode(PrefUtils.getInstance().useDarkMode()
                ? AppCompatDelegate.MODE_NIGHT_YES : AppCompatDelegate.MODE_NIGHT_NO);
    }

    public static String getApplicationName(Context context) {
        return context.getApplicationInfo().loadLabel(context.getPackageManager()).toString();
    }

    /**
     * Connects to host ("host" or "host:port") with a password and stores the SFTP client. A client
     * still connected with the same settings is kept, with the listings that use it. Any other
     * previous client is closed once the new one is connected (or failed), so listings keep using
     * it meanwhile. The first host key that a host shows is kept in known_hosts in the app's files;
     * a host that shows another key later is refused.
     */
    public static synchronized void initSftpClient(String host, String username, String password) throws IOException {
        List<String> settings = Arrays.asList(host, username, password);
        if (sftpClient != null && sshClient.isConnected() && settings.equals(sshSettings)) {
            return;
        }
        SSHClient ssh = new SSHClient();
        ssh.addHostKeyVerifier(new OpenSSHKnownHosts(new File(MyApplication.Companion.getAppContext().getFilesDir(), "known_hosts")) {
            @Override
            protected boolean hostKeyUnverifiableAction(String hostname, PublicKey key) {
                try {
                    write(new HostEntry(null, hostname, KeyType.fromKey(key), key));
                    return true;
                } catch (IOException e) {
                    return false;
                }
            }
        });
        try {
            int colon = host.lastIndexOf(':');
            if (colon > 0 && host.indexOf(':') == colon) {
                ssh.connect(host.substring(0, colon), Integer.parseInt(host.substring(colon + 1)));
            } else {
                ssh.connect(host);
            }
            ssh.authPassword(username, password);
            SFTPClient sftp = ssh.newSFTPClient();
            closeSftpClient();
            sftpClient = sftp;
            sshClient = ssh;
            sshSettings = settings;
        } catch (IOException | RuntimeException e) {
            closeSftpClient();
            ssh.close();
            throw e instanceof IOException ? (IOException) e : new IOException(e.getMessage(), e);
        }
    }

    private static void closeSftpClient() {
        SSHClient old = sshClient;
        sshClient = null;
        sftpClient = null;
        if (old != null) {
            try {
                old.close();
            } catch (IOException | RuntimeException ignored) {
                // the old connection is dropped anyway
            }
        }
    }
}
