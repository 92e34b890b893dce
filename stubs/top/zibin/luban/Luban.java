// Stand-in for Luban (top.zibin.luban), which no registry here serves: shrinks images. Files
// above the ignore size are decoded at a reduced scale (longer side at most 1280 px) and
// re-encoded as JPEG into the target directory, off the main thread; the listener hears the
// outcome on the main thread. Smaller files are passed on as they are.
package top.zibin.luban;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Unlike Luban, this stub halves the decode scale while the halved longer side stays at least 1280
 * px, so a 4000 px side decodes at 2000 px. It reads no EXIF orientation, so photos are not
 * rotated. It writes to the internal cache directory itself, where Luban uses a folder in the
 * external cache. Files not renamed are named by a timestamp plus the source name. onStart runs on
 * the caller's thread before each file is queued.
 */
public class Luban {
    private static final int MAX_SIDE = 1280;
    private static final int QUALITY = 60;
    private static final ExecutorService EXECUTOR = Executors.newSingleThreadExecutor();

    public static Builder with(Context context) {
        return new Builder(context);
    }

    public static class Builder {
        private final Context context;
        private final List<File> files = new ArrayList<>();
        private final Handler main = new Handler(Looper.getMainLooper());
        private int ignoreKb = 100;
        private int k;
        private String targetDir;
        private OnRenameListener renameListener;
        private OnCompressListener compressListener;

        Builder(Context context) {
            this.context = context;
        }

        /** Files of at most this many KB are not compressed. */
        public Builder ignoreBy(int size) {
            ignoreKb = size;
            return this;
        }

        /** A setting the callers pass by its obfuscated name (0 here); kept as given. */
        public Builder k(int value) {
            k = value;
            return this;
        }

        public Builder setTargetDir(String targetDir) {
            this.targetDir = targetDir;
            return this;
        }

        public Builder setRenameListener(OnRenameListener listener) {
            renameListener = listener;
            return this;
        }

        public Builder setCompressListener(OnCompressListener listener) {
            compressListener = listener;
            return this;
        }

        public Builder load(File file) {
            files.add(file);
            return this;
        }

        /** Compresses every file loaded since the last launch. */
        public void launch() {
            final List<File> batch = new ArrayList<>(files);
            files.clear();
            final OnCompressListener listener = compressListener;
            for (final File file : batch) {
                if (listener != null) {
                    listener.onStart();
                }
                EXECUTOR.execute(() -> {
                    try {
                        final File result = compress(file);
                        main.post(() -> {
                            if (listener != null) listener.onSuccess(result);
                        });
                    } catch (final Throwable e) {
                        main.post(() -> {
                            if (listener != null) listener.onError(e);
                        });
                    }
                });
            }
        }

        private File compress(File source) throws IOException {
            if (source == null || !source.isFile()) {
                throw new IOException("no such image: " + source);
            }
            if (source.length() <= ignoreKb * 1024L) {
                return source;
            }
            BitmapFactory.Options bounds = new BitmapFactory.Options();
            bounds.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(source.getAbsolutePath(), bounds);
            int longer = Math.max(bounds.outWidth, bounds.outHeight);
            if (longer <= 0) {
                throw new IOException("not an image: " + source);
            }
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inSampleSize = 1;
            while (longer / (options.inSampleSize * 2) >= MAX_SIDE) {
                options.inSampleSize *= 2;
            }
            Bitmap bitmap = BitmapFactory.decodeFile(source.getAbsolutePath(), options);
            if (bitmap == null) {
                throw new IOException("cannot decode " + source);
            }
            File dir = new File(TextUtils.isEmpty(targetDir) ? context.getCacheDir().getAbsolutePath() : targetDir);
            if (!dir.exists() && !dir.mkdirs() && !dir.isDirectory()) {
                throw new IOException("cannot create " + dir);
            }
            String name = renameListener == null ? null : renameListener.rename(source.getAbsolutePath());
            if (TextUtils.isEmpty(name)) {
                name = System.currentTimeMillis() + "_" + source.getName() + ".jpg";
            }
            File target = new File(dir, name);
            try (FileOutputStream out = new FileOutputStream(target)) {
                bitmap.compress(Bitmap.CompressFormat.JPEG, QUALITY, out);
            } finally {
                bitmap.recycle();
            }
            return target;
        }
    }
}
