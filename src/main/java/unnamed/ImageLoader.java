package unnamed;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;

import com.galrotec.vbook.widget.imageview.MThumbImageView;

import java.io.File;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Loads thumbnails off the main thread, from the listener's disk copy, the loader's disk cache or
 * the network, and shows them on the view still asking for that url. Paused while a list scrolls.
 */
public final class ImageLoader {
    /**
     * The stages posted to the main thread; DONE without a bitmap counts as an error.
     */
    private static final int LOADING = 0, RETRY = 1, DONE = 2;
    /**
     * At most three loads run at once, and later ones wait in the queue.
     */
    private final ExecutorService executor = Executors.newFixedThreadPool(3);
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final File cacheDir;
    private boolean paused;

    ImageLoader(File cacheDir) {
        this.cacheDir = cacheDir;
    }

    /**
     * Resuming wakes every worker blocked in waitWhilePaused.
     */
    public synchronized void setPaused(boolean paused) {
        this.paused = paused;
        if (!paused) {
            notifyAll();
        }
    }

    /**
     * The loop covers spurious wakeups and a pause set again before the worker runs.
     */
    private synchronized void waitWhilePaused() throws InterruptedException {
        while (paused) {
            wait();
        }
    }

    /**
     * onStart runs on the caller's thread, while loadFromDisk and process run on a worker. The
     * other hooks are posted to the main thread, and DONE is posted even after an exception.
     */
    public void loadImage(final MThumbImageView view, final String url, final boolean process, final Listener listener) {
        listener.onStart(url);
        executor.execute(new Runnable() {
            @Override
            public void run() {
                Bitmap bitmap = null;
                try {
                    waitWhilePaused();
                    post(view, url, listener, null, LOADING);
                    bitmap = listener.loadFromDisk(url);
                    // The cache file is named by the hashed url, so one url always maps to one
                    // file.
                    File file = new File(cacheDir, CacheKeys.hashKey(url));
                    if (bitmap == null && !file.isFile()) {
                        // A failed download is tried once more, and RETRY is reported first.
                        if (!download(url, file)) {
                            post(view, url, listener, null, RETRY);
                            download(url, file);
                        }
                    }
                    // A file cached by an earlier load is used when the listener has no copy.
                    if (bitmap == null && file.isFile()) {
                        bitmap = BitmapFactory.decodeFile(file.getPath());
                    }
                    if (bitmap != null && process) {
                        bitmap = listener.process(url, bitmap);
                    }
                } catch (Exception e) {
                    Logger.e("ImageLoader", e);
                }
                post(view, url, listener, bitmap, DONE);
            }
        });
    }

    private void post(final MThumbImageView view, final String url, final Listener listener, final Bitmap bitmap,
                      final int state) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (state == LOADING) {
                    listener.onLoading(url);
                } else if (state == RETRY) {
                    listener.onRetry(url);
                } else if (bitmap != null) {
                    // The view may have been recycled for another url by now, so a stale bitmap is
                    // dropped.
                    if (url.equals(view.imageUrl)) {
                        view.setImageBitmap(bitmap);
                    }
                } else {
                    listener.onError(url);
                }
            }
        });
    }

    private static boolean download(String url, File file) {
        HttpURLConnection conn = null;
        try {
            conn = NetworkUtils.openConnection(url);
            // Any status outside 2xx counts as a failure and writes no file.
            if (conn.getResponseCode() / 100 != 2) {
                return false;
            }
            byte[] data;
            try (InputStream in = conn.getInputStream()) {
                java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
                byte[] buf = new byte[8192];
                for (int n; (n = in.read(buf)) > 0; ) {
                    out.write(buf, 0, n);
                }
                data = out.toByteArray();
            }
            // The body is fully buffered first, so a transfer that breaks midway writes nothing.
            return CacheUtils.writeBytes(data, file.getPath());
        } catch (Exception e) {
            return false;
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
    }

    /**
     * The hooks of one load; a listener may read the picture from its own disk copy and shape it.
     */
    public abstract static class Listener {
        public void onLoading(String url) {
        }

        public void onStart(String url) {
        }

        public void onRetry(String url) {
        }

        public void onError(String url) {
        }

        public Bitmap loadFromDisk(String url) {
            return null;
        }

        public Bitmap process(String url, Bitmap bitmap) {
            return bitmap;
        }
    }
}
