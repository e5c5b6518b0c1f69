/*
 * Handles zip archives in memory and on disk. unzip splits downloaded archive bytes into one
 * DownloadResult per entry, decoding entry names as CP866 when the instance was created with that
 * flag. zipDirectory and its recursive zip helper pack only files whose path contains
 * "shared_prefs" into an archive, and the static unzipDir restores only such entries into a target
 * directory.
 */
package nl.weldatec.subtitles.core.util;

import java.io.BufferedOutputStream;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import java.util.zip.ZipInputStream;
import java.util.zip.ZipOutputStream;

import nl.weldatec.subtitles.core.domain.DownloadResult;

import org.apache.commons.io.FilenameUtils;
import org.apache.commons.io.IOUtils;

public class ZipUtility {

    private static ZipUtility instance;
    /**
     * When true, unzip decodes entry names as CP866; otherwise ZipInputStream's default charset is
     * used.
     */
    private final boolean supportsCP866;

    public ZipUtility(boolean supportsCP866) {
        this.supportsCP866 = supportsCP866;
    }

    private ZipInputStream createZipInput(byte[] bytes) {
        if (supportsCP866) {
            return new ZipInputStream(new ByteArrayInputStream(bytes), Charset.forName("CP866"));
        } else {
            return new ZipInputStream(new ByteArrayInputStream(bytes));
        }
    }

    /**
     * The flag from the first call fixes the charset for the shared instance; later flags are
     * ignored.
     */
    public static ZipUtility getInstance(boolean supportsCP866) {
        if (instance == null) {
            instance = new ZipUtility(supportsCP866);
        }
        return instance;
    }

    /**
     * Writes each qualifying entry to the same relative path under toDir, creating parent
     * directories as needed. An exception in one entry is ignored and the loop moves on to the
     * next entry.
     */
    public static void unzipDir(File zipFile, File toDir) throws IOException {
        ZipFile zip = new ZipFile(zipFile);

        Enumeration<? extends ZipEntry> entries = zip.entries();

        while (entries.hasMoreElements()) {
            ZipEntry entry = entries.nextElement();
            File file = new File(toDir, entry.getName());
            // An entry is skipped unless its path contains "shared_prefs" and its canonical path
            // lies inside toDir, so a name such as "../x" that resolves outside the directory is
            // never written.
            if (!file.getAbsolutePath().contains("shared_prefs")
                    || !file.getCanonicalPath().startsWith(toDir.getCanonicalPath() + File.separator)) {
                continue;
            }
            if (entry.isDirectory() && !file.exists()) {
                file.mkdirs();
            } else {
                // Copies the entry in 8 KB chunks, and any existing file at that path is
                // overwritten.
                try {
                    if (!file.getParentFile().exists())
                        file.getParentFile().mkdirs();

                    InputStream in = zip.getInputStream(entry);
                    BufferedOutputStream out = new BufferedOutputStream(new FileOutputStream(file));

                    byte[] buffer = new byte[8192];
                    int len;
                    while ((len = in.read(buffer)) != -1) {
                        out.write(buffer, 0, len);
                    }

                    in.close();
                    out.close();
                } catch (Exception ignored) {
                }
            }
        }
    }

    /**
     * Walks folderToZip recursively and adds only readable files. Directories get no entry of
     * their own and appear only through the paths of the files inside them.
     */
    private void zip(File folderToZip, File rootFolder, ZipOutputStream zipOutputStream) throws IOException {
        FileInputStream fileInputStream;
        File[] files = folderToZip.listFiles();
        byte[] buffer = new byte[8192];
        int length;
        if (files != null) {
            for (File file : files) {
                if (file.isDirectory()) {
                    zip(file, rootFolder, zipOutputStream);
                } else if (file.canRead() && file.getAbsolutePath().contains("shared_prefs")) {
                    fileInputStream = new FileInputStream(file);
                    // entry name is the path relative to the root folder
                    zipOutputStream.putNextEntry(new ZipEntry(file.getPath().substring(rootFolder.getPath().length() + 1)));
                    while ((length = fileInputStream.read(buffer)) != -1) {
                        zipOutputStream.write(buffer, 0, length);
                    }
                    fileInputStream.close();
                }
            }
        }
    }


    /**
     * Reads each entry fully into memory and keeps entries in archive order, so an entry
     * "Show.S01E01.srt" gives a result named "Show.S01E01". An empty archive returns an empty
     * list.
     */
    public List<DownloadResult> unzip(byte[] byteArray) throws IOException {
        byte[] buffer;
        List<DownloadResult> downloadResults = new ArrayList<>();
        try (ZipInputStream zipInputStream = createZipInput(byteArray)) {
            while (true) {
                final ZipEntry entry = zipInputStream.getNextEntry();
                if (entry == null) {
                    break;
                }
                // Reads only up to the end of the current entry, because ZipInputStream reports
                // end of stream at each entry boundary.
                buffer = IOUtils.toByteArray(zipInputStream);
                downloadResults.add(new DownloadResult(buffer, FilenameUtils.removeExtension(entry.getName())));
            }
        }
        return downloadResults;
    }

    /**
     * Uses the directory as both start and root, so entry names are relative to fileDir; the
     * stream is closed after writing, which finishes the archive.
     */
    public void zipDirectory(File fileDir, File zipFile) throws IOException {
        ZipOutputStream zipOutputStream = new ZipOutputStream(new FileOutputStream(zipFile));
        zip(fileDir, fileDir, zipOutputStream);
        zipOutputStream.close();
    }
}
