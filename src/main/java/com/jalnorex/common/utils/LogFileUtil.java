/*
 * Logs messages to logcat and can also append them to a file away from the calling thread. The
 * static flags and logFilePath are read at call time, so they must be set before logging. All file
 * writes go through one single-thread executor, so lines reach the file in the order they were
 * logged.
 */
package com.jalnorex.common.utils;

import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintWriter;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public class LogFileUtil {
    public static boolean debugEnabled;
    public static boolean writeToFile;
    public static String logFilePath;
    private static volatile LogFileUtil instance = null;
    public static SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    /**
     * One worker thread, so appends never interleave and a slow write does not block the caller.
     */
    private final Executor executor = Executors.newSingleThreadExecutor();

    private LogFileUtil() {
    }

    public static LogFileUtil getInstance() {
        if (instance == null) {
            synchronized (LogFileUtil.class) {
                if (instance == null) {
                    instance = new LogFileUtil();
                }
            }
        }

        return instance;
    }

    private void post(Runnable r) {
        this.executor.execute(r);
    }

    private void writeLine(String msg) {
        PrintWriter pw = null;
        FileOutputStream fos = null;

        try {
            // Opened in append mode for each line and closed in finally, so each line is flushed
            // before the next task starts.
            fos = new FileOutputStream(new File(logFilePath), true);
            pw = new PrintWriter(fos);
            // The timestamp is taken on the worker thread when the line is written, so it can lag
            // behind the log call.
            pw.write(dateFormat.format(new Date()) + "  :  " + msg + "\n");
            pw.flush();
        } catch (Exception ex) {
            ex.printStackTrace();
        } finally {
            if (pw != null) {
                pw.close();
            }
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException ex) {
                    ex.printStackTrace();
                }
            }

        }

    }

    public void log(final String msg) {
        logTagged("LogFileUtil****-->", msg);
    }

    public void logTagged(final String tag, final String msg) {
        // debugEnabled gates both outputs; a null tag or message is dropped without notice.
        if (debugEnabled && tag != null && msg != null) {
            Log.e(tag, msg);
            if (writeToFile) {
                post(new Runnable() {
                    @Override
                    public void run() {
                        LogFileUtil.this.writeLine(msg);
                    }
                });
            }
        }

    }
}
