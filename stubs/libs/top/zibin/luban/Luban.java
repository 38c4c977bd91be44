/* Stand-in for the Luban image-compression library (top.zibin.luban), which no registry serves:
   a builder whose launch() compresses each image on a background thread (long side at most 1280 px,
   JPEG quality 60) and reports to the listener on the main looper. */
package top.zibin.luban;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

public class Luban {
    private static final int MAX_SIDE = 1280;
    private static final int QUALITY = 60;

    public static Builder with(Context context) {
        return new Builder(context);
    }

    public static class Builder {
        private final Context context;
        private final List<String> paths = new ArrayList<>();
        private int ignoreBy = 100;
        private String targetDir;
        private CompressionPredicate filter;
        private OnCompressListener listener;

        Builder(Context context) {
            this.context = context;
        }

        public Builder load(String path) {
            paths.add(path);
            return this;
        }

        public Builder load(List<String> list) {
            paths.addAll(list);
            return this;
        }

        public Builder ignoreBy(int kb) {
            ignoreBy = kb;
            return this;
        }

        public Builder setTargetDir(String dir) {
            targetDir = dir;
            return this;
        }

        public Builder filter(CompressionPredicate predicate) {
            filter = predicate;
            return this;
        }

        public Builder setCompressListener(OnCompressListener l) {
            listener = l;
            return this;
        }

        public void launch() {
            final Handler main = new Handler(Looper.getMainLooper());
            final List<String> todo = new ArrayList<>(paths);
            final OnCompressListener l = listener;
            if (l != null) main.post(l::onStart);
            new Thread(() -> {
                for (String path : todo) {
                    try {
                        File out = compress(path);
                        if (l != null) main.post(() -> l.onSuccess(out));
                    } catch (Throwable t) {
                        if (l != null) main.post(() -> l.onError(t));
                    }
                }
            }, "luban").start();
        }

        private File compress(String path) throws IOException {
            File src = new File(path);
            if ((filter != null && !filter.apply(path)) || src.length() <= ignoreBy * 1024L) {
                return src;
            }
            BitmapFactory.Options bounds = new BitmapFactory.Options();
            bounds.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(path, bounds);
            int longSide = Math.max(bounds.outWidth, bounds.outHeight);
            if (longSide <= 0) throw new IOException("not an image: " + path);
            BitmapFactory.Options opts = new BitmapFactory.Options();
            opts.inSampleSize = 1;
            while ((longSide + opts.inSampleSize - 1) / opts.inSampleSize > MAX_SIDE) opts.inSampleSize *= 2;
            // Output is always JPEG with no EXIF rotation, whereas Luban's engine rotates by the
            // orientation tag and can keep PNG alpha.
            Bitmap bitmap = BitmapFactory.decodeFile(path, opts);
            if (bitmap == null) throw new IOException("cannot decode " + path);
            // Luban's default target is a luban_disk_cache folder under the cache directory.
            File dir = targetDir != null ? new File(targetDir) : context.getCacheDir();
            if (!dir.exists() && !dir.mkdirs()) throw new IOException("cannot create " + dir);
            File out = File.createTempFile("luban_" + System.currentTimeMillis() + "_", ".jpg", dir);
            try (OutputStream os = new FileOutputStream(out)) {
                if (!bitmap.compress(Bitmap.CompressFormat.JPEG, QUALITY, os)) {
                    throw new IOException("cannot encode " + out);
                }
            } finally {
                bitmap.recycle();
            }
            return out;
        }
    }
}
