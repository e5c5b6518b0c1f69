/*
 * Computes a hash from the file size plus the sums of little-endian 64-bit words in the first and
 * last 64 KiB, printed as 16 hex digits. Local files are read through memory-mapped regions, while
 * SMB files go through the stream version, which reads the head, skips the middle and reads the
 * tail into one buffer. computeHash(CustomFile) chooses between the two and returns an empty
 * string for any other type.
 */
package nl.weldatec.subtitle.downloader.util;

import java.io.DataInputStream;
import java.io.EOFException;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.LongBuffer;
import java.nio.channels.FileChannel;

import jcifs.smb.SmbFile;

import nl.weldatec.subtitle.downloader.model.CustomFile;
import nl.weldatec.subtitle.downloader.model.CustomLocalFile;
import nl.weldatec.subtitle.downloader.model.CustomSmbFile;

public class OpenSubtitlesHasher {

    private static final int HASH_CHUNK_SIZE = 64 * 1024;

    public static String computeHash(File file) throws IOException {
        long size = file.length();
        // A file under 64 KiB maps the whole file for both chunks, e.g. a 1,000-byte file maps
        // bytes 0 to 999 twice.
        long chunkSizeForFile = Math.min(HASH_CHUNK_SIZE, size);
        FileChannel fileChannel = new FileInputStream(file).getChannel();
        try {
            long head = computeHashForChunk(fileChannel.map(FileChannel.MapMode.READ_ONLY, 0, chunkSizeForFile));
            // The tail starts 64 KiB before the end, clamped to 0.
            long tail = computeHashForChunk(fileChannel.map(FileChannel.MapMode.READ_ONLY, Math.max(size - HASH_CHUNK_SIZE, 0), chunkSizeForFile));

            // The sum wraps on overflow, and %016x prints the two's-complement bits zero-padded to
            // 16 digits.
            return String.format("%016x", size + head + tail);
        } finally {
            fileChannel.close();
        }
    }

    public static String computeHash(InputStream inputStream, long size) throws IOException {
        int chunkSizeForFile = (int) Math.min(HASH_CHUNK_SIZE, size);
        // The buffer holds head plus tail: 128 KiB for files of that size or more, otherwise the
        // whole file.
        int bufferSize = (int) Math.min(HASH_CHUNK_SIZE * 2, size);
        byte[] readBuffer = new byte[bufferSize];
        DataInputStream dataInputStream = new DataInputStream(inputStream);

        dataInputStream.readFully(readBuffer, 0, chunkSizeForFile);
        // The skip loop stops where the tail begins, and when skip makes no progress a single byte
        // is read, which tells real EOF apart from a stalled stream.
        long toSkip = size - chunkSizeForFile;
        long position = chunkSizeForFile;
        while (position < toSkip) {
            long skipped = dataInputStream.skip(toSkip - position);
            if (skipped <= 0) {
                if (dataInputStream.read() < 0) {
                    throw new EOFException();
                }
                skipped = 1;
            }
            position += skipped;
            if (position < 0) {
                break;
            }
        }

        // for small files the head and tail chunks overlap, so only the remaining bytes are read
        int tailOffset = bufferSize - chunkSizeForFile;
        // For a 100 KiB file the buffer is 100 KiB and tailOffset is 36 KiB, so no skip happens,
        // 36 KiB more fill bytes 64 to 100 KiB, and the tail window covers 36 to 100 KiB.
        dataInputStream.readFully(readBuffer, chunkSizeForFile, tailOffset);

        ByteBuffer byteBuffer = ByteBuffer.wrap(readBuffer, 0, chunkSizeForFile);
        long head = computeHashForChunk(byteBuffer);

        byteBuffer = ByteBuffer.wrap(readBuffer, tailOffset, chunkSizeForFile);
        long tail = computeHashForChunk(byteBuffer);

        return String.format("%016x", size + head + tail);
    }

    public static String computeHash(CustomFile file) throws IOException {
        if (file instanceof CustomLocalFile) {
            return computeHash(((CustomLocalFile) file).getFile());
        } else if (file instanceof CustomSmbFile) {
            SmbFile smbFile = ((CustomSmbFile) file).getFile();
            InputStream smbInputStream = smbFile.getInputStream();
            try {
                return computeHash(smbInputStream, smbFile.length());
            } finally {
                smbInputStream.close();
            }
        }
        // Types other than local and SMB files yield an empty string instead of a hash.
        return "";
    }

    private static long computeHashForChunk(ByteBuffer buffer) {

        // Trailing bytes short of a full 8 are ignored, e.g. a 1,003-byte chunk sums 125 words.
        LongBuffer longBuffer = buffer.order(ByteOrder.LITTLE_ENDIAN).asLongBuffer();
        long hash = 0;
        while (longBuffer.hasRemaining()) {
            hash += longBuffer.get();
        }
        return hash;
    }
}
