/*
 * Archive helpers. unzip splits an in-memory archive into DownloadResult entries named after their
 * files without extensions. unzipDir and zipDirectory restore and create archives of a folder on
 * disk, and both handle only paths containing shared_prefs. zipDirectory relies on the recursive
 * zip, which writes entry names relative to the top folder so that unzipDir recreates the same
 * layout under its output folder.
 */
package nl.weldatec.subtitle.downloader.util;

import android.os.Build;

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

    /**
     * Reads entry names as CP866 on platforms that allow choosing the charset (API level 24 and up).
     */
    private static ZipInputStream createZipInput(byte[] data) {
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return new ZipInputStream(new ByteArrayInputStream(data), Charset.forName("CP866"));
        }
        return new ZipInputStream(new ByteArrayInputStream(data));
    }

    /**
     * An empty or non-zip array yields no entries and so an empty list.
     */
    public static List<DownloadResult> unzip(byte[] zip) throws IOException {
        List<DownloadResult> results = new ArrayList<>();
        try(ZipInputStream zipInput = createZipInput(zip)){
            ZipEntry entry = null;
            while ((entry = zipInput.getNextEntry()) != null) {
                // Reading zipInput stops at the end of the current entry, so each result holds one
                // entry's bytes; 'Movie.Title.srt' is stored under 'Movie.Title', and directory
                // entries also produce a result.
                results.add(new DownloadResult(IOUtils.toByteArray(zipInput), FilenameUtils.removeExtension(entry.getName())));
            }
        }
        return results;
    }

    /**
     * Extract a zip file to a directory. Only extracts files that are within shared_prefs
     */
    public static void unzipDir(File zipFile, File outputFolder) throws IOException {
        ZipFile zip = new ZipFile(zipFile);
        Enumeration<? extends ZipEntry> zipFileEntries = zip.entries();

        // Process each entry
        while (zipFileEntries.hasMoreElements()) {
            // grab a zip file entry
            ZipEntry entry = zipFileEntries.nextElement();
            File destFile = new File(outputFolder, entry.getName());
            // The canonical check keeps only entries that resolve inside outputFolder, such as
            // those using '..'; appending the separator stops '/data/out' from accepting
            // '/data/outside/x'.
            if (!destFile.getCanonicalPath().startsWith(outputFolder.getCanonicalPath() + File.separator)
                    || !destFile.getAbsolutePath().contains("shared_prefs")) {
                continue;
            }
            // Create directory entries that don't exist yet
            if (entry.isDirectory() && !destFile.exists()) {
                destFile.mkdirs();
            } else {
                try {
                    // Make sure parent folder exists
                    final File parentFile = destFile.getParentFile();
                    if (!parentFile.exists()) {
                        destFile.getParentFile().mkdirs();
                    }
                    InputStream bis = zip.getInputStream(entry);
                    int currentByte;
                    // buffer for writing file
                    byte data[] = new byte[8192];

                    // An existing file at this path is overwritten.
                    FileOutputStream fos = new FileOutputStream(destFile);
                    BufferedOutputStream dest = new BufferedOutputStream(fos, 8192);
                    while ((currentByte = bis.read(data)) != -1) {
                        dest.write(data, 0, currentByte);
                    }
                    bis.close();
                    dest.close();
                } catch (Exception e) {
                    // Ignore any error with unzipping
                }
            }
        }
    }

    /**
     * Recurses with the same base, so every entry name is relative to the top folder. listFiles
     * returns null for a non-directory or on an I/O error, and that branch is then skipped.
     */
    private static void zip(File directory, File base,
                            ZipOutputStream zos) throws IOException {
        File[] files = directory.listFiles();
        byte[] buffer = new byte[8192];
        int read = 0;
        if (files == null) {
            return;
        }
        for (File file : files) {
            if (file.isDirectory()) {
                zip(file, base, zos);
            } else {
                // Unreadable files are skipped rather than failing the whole archive.
                if (!file.canRead() || !file.getAbsolutePath().contains("shared_prefs")) {
                    continue;
                }
                FileInputStream in = new FileInputStream(file);
                // The +1 drops the separator: with base '/data/app',
                // '/data/app/shared_prefs/a.xml' becomes 'shared_prefs/a.xml'.
                ZipEntry entry = new ZipEntry(file.getPath().substring(base.getPath().length() + 1));
                zos.putNextEntry(entry);
                while (-1 != (read = in.read(buffer))) {
                    zos.write(buffer, 0, read);
                }
                in.close();
            }
        }
    }

    /**
     * Creates or overwrites dest; close writes the zip's central directory, so the archive is
     * complete only after it returns.
     */
    public static void zipDirectory(File folder, File dest) throws IOException {
        ZipOutputStream zos = new ZipOutputStream(new FileOutputStream(dest));
        zip(folder, folder, zos);
        zos.close();
    }

}
