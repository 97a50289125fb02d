/*
 * Every public call ends in load or show. load looks up a memory cache by a key made of the source
 * and requested size, and records that key as the view's pending request. It then decodes on a
 * shared pool of three threads and posts the result to the main thread, where the result is set
 * only if the view still waits for that key. The caches and the pending map are static, so all
 * instances share them.
 */
package com.norriro.task.home.manager;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.graphics.drawable.RoundedBitmapDrawable;
import android.support.v4.graphics.drawable.RoundedBitmapDrawableFactory;
import android.support.v4.util.LruCache;
import android.widget.ImageView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Loads images from the network, local files and resources into ImageViews: decoding runs off the
 * main thread, the result is set on it. Network images are kept in a memory cache and a disk cache.
 */
public class ImageManager {

    private static final ExecutorService EXECUTOR = Executors.newFixedThreadPool(3);
    /**
     * The limit is 16 MiB because sizeOf returns each bitmap's byte count; a 100 by 100 bitmap
     * with 4-byte pixels counts 400 × 100 = 40,000. Keys include the requested size, so one URL
     * loaded at two sizes takes two entries.
     */
    private static final LruCache<String, Bitmap> MEMORY = new LruCache<String, Bitmap>(16 * 1024 * 1024) {
        @Override
        protected int sizeOf(String key, Bitmap value) {
            return value.getRowBytes() * value.getHeight();
        }
    };
    /** The source each view waits for, so that a recycled view shows only its last request. */
    private static final Map<ImageView, String> PENDING = new WeakHashMap<>();

    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());

    public ImageManager(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public void loadUrlImage(String url, ImageView view) {
        load(url, view, 0, 0, false, true);
    }

    public void loadUrlImage(String url, ImageView view, int width, int height) {
        load(url, view, width, height, false, true);
    }

    public void loadLocalImage(String path, ImageView view) {
        load(path, view, 0, 0, false, false);
    }

    public void loadLocalImage(String path, ImageView view, int width, int height) {
        load(path, view, width, height, false, false);
    }

    public void loadResImage(int resId, ImageView view) {
        // Clearing the pending key first stops an earlier network load for this view from
        // replacing the resource when that load finishes.
        forget(view);
        view.setImageResource(resId);
    }

    public void loadCircleImage(String url, ImageView view) {
        load(url, view, 0, 0, true, true);
    }

    public void loadCircleResImage(int resId, ImageView view) {
        forget(view);
        show(view, BitmapFactory.decodeResource(context.getResources(), resId), true);
    }

    /**
     * For pictures that change under the same URL: always fetched anew; the placeholder shows
     * until the picture arrives.
     */
    public void loadCircleImageWithoutCache(String url, ImageView view, int placeholderRes) {
        loadCircleResImage(placeholderRes, view);
        // Registers the new pending key after the placeholder cleared the old one. With cache
        // false, the URL is downloaded even when the disk file exists, and the memory cache is
        // neither read nor filled.
        load(url, view, 0, 0, true, false);
    }

    private void forget(ImageView view) {
        synchronized (PENDING) {
            PENDING.remove(view);
        }
    }

    private void load(final String source, final ImageView view, final int width, final int height,
                      final boolean circle, final boolean cache) {
        // An empty source only cancels the pending request; the view keeps whatever it shows now.
        if (source == null || source.length() == 0) {
            forget(view);
            return;
        }
        final String key = source + "@" + width + "x" + height;
        Bitmap cached = cache ? MEMORY.get(key) : null;
        if (cached != null) {
            // Clearing the pending key stops a slower, earlier job for this view from replacing
            // the cached image.
            forget(view);
            show(view, cached, circle);
            return;
        }
        synchronized (PENDING) {
            // The last request wins: a later load for the same view overwrites this key, and this
            // job's result is then dropped.
            PENDING.put(view, key);
        }
        EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                final Bitmap bitmap = decode(source, width, height, cache);
                if (bitmap != null && cache) {
                    MEMORY.put(key, bitmap);
                }
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        synchronized (PENDING) {
                            // The result is stale when the view was given another source, size or
                            // resource meanwhile. If the same key was queued twice, the first job
                            // to finish shows its result and removes the key, and the second finds
                            // no match.
                            if (!key.equals(PENDING.get(view))) {
                                return;
                            }
                            PENDING.remove(view);
                        }
                        // On a failed decode the pending key is still removed, and the view keeps
                        // its previous image.
                        if (bitmap != null) {
                            show(view, bitmap, circle);
                        }
                    }
                });
            }
        });
    }

    private void show(ImageView view, Bitmap bitmap, boolean circle) {
        if (bitmap == null) {
            return;
        }
        if (circle) {
            RoundedBitmapDrawable drawable = RoundedBitmapDrawableFactory.create(context.getResources(), bitmap);
            drawable.setCircular(true);
            view.setImageDrawable(drawable);
        } else {
            view.setImageBitmap(bitmap);
        }
    }

    private Bitmap decode(String source, int width, int height, boolean cache) {
        try {
            File file;
            if (source.startsWith("http://") || source.startsWith("https://")) {
                // Network images are stored under the cache directory, named by the hex of the
                // URL's hashCode. An existing file counts as a disk hit unless cache is false.
                file = new File(context.getCacheDir(), "images" + File.separator + Integer.toHexString(source.hashCode()));
                if (!cache || !file.exists()) {
                    download(source, file);
                }
            } else {
                file = new File(source.startsWith("file://") ? source.substring(7) : source);
            }
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(file.getPath(), options);
            int sample = 1;
            // Doubles the sample while halving once more still meets both targets. For 1600×1200
            // down to 400×300 the sample goes 1, 2, 4 and stops, since 1600/8 = 200 is below 400,
            // so the image decodes at 400×300.
            while (width > 0 && height > 0 && options.outWidth / (sample * 2) >= width
                    && options.outHeight / (sample * 2) >= height) {
                sample *= 2;
            }
            // Fresh options, so inJustDecodeBounds is false and this second pass returns pixels.
            options = new BitmapFactory.Options();
            options.inSampleSize = sample;
            return BitmapFactory.decodeFile(file.getPath(), options);
        } catch (Exception e) {
            return null;
        }
    }

    private static void download(String url, File file) throws Exception {
        file.getParentFile().mkdirs();
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        // Bytes go to a .part file that is renamed only after the copy completes, so a failed
        // download leaves no partial file under the name that decode checks.
        File tmp = new File(file.getPath() + ".part");
        InputStream in = connection.getInputStream();
        OutputStream out = new FileOutputStream(tmp);
        try {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
        } finally {
            out.close();
            in.close();
            connection.disconnect();
        }
        tmp.renameTo(file);
    }
}
