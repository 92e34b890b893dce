// Stand-in for the WangSu (WCS) upload SDK's file uploader (obfuscated names kept as the code calls
// them; the cloud storage service is not available here). An upload copies the file into a local
// folder (files/wcs-upload/ of the app) under the task's remote name, reports progress, and answers
// with the address the file would have under the upload url. Work runs on one background thread;
// the listener is called on the main thread.
package h.a.a.a.d;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

public class b {

    public static final int ERROR_NO_FILE = 400;
    public static final int ERROR_NO_TOKEN = 401;
    public static final int ERROR_NO_URL = 402;
    public static final int ERROR_IO = 500;
    public static final int ERROR_CANCELLED = -2;
    static final String FOLDER = "wcs-upload";

    private static final ExecutorService EXECUTOR = Executors.newSingleThreadExecutor();
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static final List<Task> TASKS = new ArrayList<>();
    private static String uploadUrl;
    private static h.a.a.a.a config = new h.a.a.a.a();
    private static c taskInfo;

    private static final class Task {
        final String key;
        final String fileName;
        volatile boolean cancelled;
        Future<?> future;

        Task(String key, String fileName) {
            this.key = key;
            this.fileName = fileName;
        }
    }

    /** Sets the upload url the answered addresses start with. */
    public static void f(String url) {
        uploadUrl = url;
    }

    /** Sets the client settings. */
    public static void d(h.a.a.a.a cfg) {
        if (cfg != null) {
            config = cfg;
        }
    }

    /** Sets the names for the next upload. */
    public static void e(c info) {
        taskInfo = info;
    }

    /**
     * Uploads file with token under the name set by e(..) (the file's own name when none). The
     * answer holds key, hash-free size and url = upload url + "/" + key.
     */
    public static void g(Context context, String token, final File file, JSONObject params, final h.a.a.a.g.a listener) {
        final String key = taskInfo != null && !TextUtils.isEmpty(taskInfo.a) ? taskInfo.a
                : (file != null ? file.getName() : null);
        final String fileName = taskInfo != null && !TextUtils.isEmpty(taskInfo.b) ? taskInfo.b
                : (file != null ? file.getName() : null);
        if (file == null || !file.isFile()) {
            fail(listener, ERROR_NO_FILE, "file not found: " + file);
            return;
        }
        if (TextUtils.isEmpty(token)) {
            fail(listener, ERROR_NO_TOKEN, "empty upload token");
            return;
        }
        if (TextUtils.isEmpty(uploadUrl)) {
            fail(listener, ERROR_NO_URL, "upload url not set");
            return;
        }
        final String base = uploadUrl.endsWith("/") ? uploadUrl.substring(0, uploadUrl.length() - 1) : uploadUrl;
        final File folder = new File(context.getApplicationContext().getFilesDir(), FOLDER);
        final Task task = new Task(key, fileName);
        synchronized (TASKS) {
            TASKS.add(task);
        }
        task.future = EXECUTOR.submit(new Runnable() {
            @Override
            public void run() {
                final h.a.a.a.f.c request = new h.a.a.a.f.c(key, file);
                File target = new File(folder, key);
                final long total = file.length();
                long done = 0;
                try {
                    if (!folder.isDirectory() && !folder.mkdirs()) {
                        throw new IOException("cannot create " + folder);
                    }
                    try (InputStream in = new FileInputStream(file); OutputStream out = new FileOutputStream(target)) {
                        byte[] buf = new byte[64 * 1024];
                        int n;
                        while ((n = in.read(buf)) > 0) {
                            if (task.cancelled) {
                                break;
                            }
                            out.write(buf, 0, n);
                            done += n;
                            final long now = done;
                            MAIN.post(new Runnable() {
                                @Override
                                public void run() {
                                    listener.onProgress(request, now, total);
                                }
                            });
                        }
                    }
                    if (task.cancelled) {
                        target.delete();
                        fail(listener, ERROR_CANCELLED, "cancelled");
                        return;
                    }
                    final JSONObject response = new JSONObject();
                    response.put("key", key);
                    response.put("fileName", fileName);
                    response.put("fsize", done);
                    response.put("url", base + "/" + key);
                    MAIN.post(new Runnable() {
                        @Override
                        public void run() {
                            listener.h(200, response);
                        }
                    });
                } catch (IOException | JSONException e) {
                    target.delete();
                    fail(listener, ERROR_IO, String.valueOf(e.getMessage()));
                } finally {
                    synchronized (TASKS) {
                        TASKS.remove(task);
                    }
                }
            }
        });
    }

    /** Cancels every running upload. */
    public static void a(Context context) {
        synchronized (TASKS) {
            for (Task task : TASKS) {
                task.cancelled = true;
            }
        }
    }

    /** Cancels the uploads whose remote name or file name equals tag. */
    public static void b(Context context, String tag) {
        synchronized (TASKS) {
            for (Task task : TASKS) {
                if (tag != null && (tag.equals(task.key) || tag.equals(task.fileName))) {
                    task.cancelled = true;
                }
            }
        }
    }

    private static void fail(final h.a.a.a.g.a listener, final int code, final String message) {
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                listener.c(new h.a.a.a.e.a(code, message));
            }
        });
    }
}
