package com.norbenor.utils;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;

/**
 * Random-access reader over a local video file for the player's buffer callbacks. The bytes are returned
 * as stored; the players XOR-decode them themselves.
 */
public class BufferByteStream {
    private final String path;

    public BufferByteStream(String path) {
        this.path = path;
    }

    public long getLength() {
        // A file that does not exist also reports 0.
        return path == null ? 0 : new File(path).length();
    }

    /** Up to length bytes from offset, or null at or past the end or when the file can't be read. */
    public byte[] read(int length, long offset) {
        if (path == null || length <= 0 || offset < 0) {
            return null;
        }
        try (RandomAccessFile file = new RandomAccessFile(path, "r")) {
            if (offset >= file.length()) {
                return null;
            }
            // The read is clipped to what remains: offset 90 and length 32 in a 100-byte file give
            // 10 bytes. The file is opened and closed on every call.
            byte[] bytes = new byte[(int) Math.min(length, file.length() - offset)];
            file.seek(offset);
            file.readFully(bytes);
            return bytes;
        } catch (IOException e) {
            return null;
        }
    }
}
