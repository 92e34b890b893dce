/*
 * Copies a stream into a file and deletes file trees depth-first.
 */
package com.jalnorex.common.utils;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Stream copies into files and recursive deletion.
 */
public class FileUtils2 {

    /**
     * Copies in to out and closes both; returns the file written, or null when the copy failed.
     */
    public static File copyStream(InputStream in, OutputStream out, File file) {
        byte[] buf = new byte[8192];
        try {
            int n;
            while ((n = in.read(buf)) != -1) {
                out.write(buf, 0, n);
            }
            out.flush();
            return file;
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        } finally {
            // Each close has its own try, so a failing input close still lets the output close.
            try {
                in.close();
            } catch (IOException ignored) {
            }
            try {
                out.close();
            } catch (IOException ignored) {
            }
        }
    }

    public static File copyToFile(InputStream in, OutputStream out, File file) {
        return copyStream(in, out, file);
    }

    /**
     * Children are deleted before their directory, since File.delete removes only empty ones. The
     * result is that of the top delete, so any child left behind makes it false. A null or missing
     * file gives false.
     */
    public static boolean deleteRecursively(File file) {
        if (file == null || !file.exists()) {
            return false;
        }
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteRecursively(child);
            }
        }
        return file.delete();
    }
}
