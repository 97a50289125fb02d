// Stand-in for the wlf FileDownloader library: downloads urls into the configured directory.
package org.wlf.filedownloader;

import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import org.wlf.filedownloader.listener.OnFileDownloadStatusListener;
import org.wlf.filedownloader.listener.OnFileDownloadStatusListener.FileDownloadStatusFailReason;
import org.wlf.filedownloader.listener.OnRenameDownloadFileListener;
import org.wlf.filedownloader.listener.OnRenameDownloadFileListener.RenameDownloadFileFailReason;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Downloads each started url on a pool of background threads into the configured directory,
 * under the last segment of the url's path, and tells the registered listeners each step on the
 * main thread. A downloaded file can then be renamed by its url.
 */
public class FileDownloader {

    private static final String TAG = "FileDownloader";

    private static FileDownloadConfiguration configuration;
    private static ExecutorService executor;
    private static final List<OnFileDownloadStatusListener> listeners = new CopyOnWriteArrayList<>();
    /**
     * Download records live only in this in-memory map and are lost when the process ends, whereas
     * the library keeps them in a database so earlier downloads are still known after a restart.
     */
    private static final Map<String, DownloadFileInfo> infos = new ConcurrentHashMap<>();
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static void init(FileDownloadConfiguration configuration) {
        FileDownloader.configuration = configuration;
        executor = Executors.newFixedThreadPool(configuration.getDownloadTaskSize());
    }

    public static void registerDownloadStatusListener(OnFileDownloadStatusListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    /**
     * Starts downloading the url, unless it is already downloading.
     */
    public static void start(final String url) {
        // This stub offers no way to pause a download, so onFileDownloadStatusPaused is never
        // called here, unlike the library, where pausing a download is reported through that
        // callback.
        checkInit();
        DownloadFileInfo old = infos.get(url);
        if (old != null && old.downloading) {
            return;
        }
        String name = Uri.parse(url).getLastPathSegment();
        final DownloadFileInfo info = new DownloadFileInfo(url, configuration.getFileDownloadDir(),
                name == null || name.isEmpty() ? "download" : name);
        info.downloading = true;
        infos.put(url, info);
        notifyStatus(info, "waiting", new StatusCall() {
            @Override
            public void call(OnFileDownloadStatusListener listener) {
                listener.onFileDownloadStatusWaiting(info);
            }
        });
        executor.execute(new Runnable() {
            @Override
            public void run() {
                download(info);
            }
        });
    }

    /**
     * Renames the file downloaded from the url; without includedSuffix the old suffix is kept.
     */
    public static void rename(String url, String newFileName, boolean includedSuffix, OnRenameDownloadFileListener listener) {
        checkInit();
        DownloadFileInfo info = infos.get(url);
        if (info == null || !info.completed) {
            listener.onRenameDownloadFileFailed(info, new RenameDownloadFileFailReason("no completed download of " + url));
            return;
        }
        listener.onRenameDownloadFilePrepared(info);
        if (!includedSuffix) {
            int dot = info.getFileName().lastIndexOf('.');
            newFileName += dot < 0 ? "" : info.getFileName().substring(dot);
        }
        File newFile = new File(info.getFileDir(), newFileName);
        if (new File(info.getFileDir(), info.getFileName()).renameTo(newFile)) {
            info.setFileName(newFileName);
            listener.onRenameDownloadFileSuccess(info);
        } else {
            listener.onRenameDownloadFileFailed(info, new RenameDownloadFileFailReason("cannot rename to " + newFile));
        }
    }

    private static void checkInit() {
        if (configuration == null) {
            throw new IllegalStateException("FileDownloader.init has not been called");
        }
    }

    private static void download(final DownloadFileInfo info) {
        notifyStatus(info, "preparing", new StatusCall() {
            @Override
            public void call(OnFileDownloadStatusListener listener) {
                listener.onFileDownloadStatusPreparing(info);
            }
        });
        for (int attempt = 0; ; attempt++) {
            try {
                transfer(info);
                info.downloading = false;
                info.completed = true;
                notifyStatus(info, "completed", new StatusCall() {
                    @Override
                    public void call(OnFileDownloadStatusListener listener) {
                        listener.onFileDownloadStatusCompleted(info);
                    }
                });
                return;
            } catch (IOException e) {
                if (attempt >= configuration.getRetryDownloadTimes()) {
                    info.downloading = false;
                    final FileDownloadStatusFailReason reason = new FileDownloadStatusFailReason(e.getMessage(), e);
                    notifyStatus(info, "failed " + e, new StatusCall() {
                        @Override
                        public void call(OnFileDownloadStatusListener listener) {
                            listener.onFileDownloadStatusFailed(info.getUrl(), info, reason);
                        }
                    });
                    return;
                }
            }
        }
    }

    private static void transfer(final DownloadFileInfo info) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(info.getUrl()).openConnection();
        connection.setConnectTimeout(configuration.getConnectTimeout());
        try {
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                throw new IOException("HTTP " + connection.getResponseCode());
            }
            final long total = connection.getContentLength();
            notifyStatus(info, "prepared", new StatusCall() {
                @Override
                public void call(OnFileDownloadStatusListener listener) {
                    listener.onFileDownloadStatusPrepared(info);
                }
            });
            File dir = new File(info.getFileDir());
            dir.mkdirs();
            InputStream in = connection.getInputStream();
            // Each attempt, a retry included, opens a new connection and writes the file again
            // from its first byte, whereas the library resumes a broken download from the bytes
            // already saved.
            OutputStream out = new FileOutputStream(new File(dir, info.getFileName()));
            try {
                byte[] buffer = new byte[8192];
                long done = 0;
                long lastDone = 0;
                long lastTime = System.currentTimeMillis();
                int n;
                while ((n = in.read(buffer)) != -1) {
                    out.write(buffer, 0, n);
                    done += n;
                    long now = System.currentTimeMillis();
                    if (now - lastTime >= 1000) {
                        final float speed = (done - lastDone) / 1024f / ((now - lastTime) / 1000f);
                        final long remaining = total <= 0 || speed <= 0 ? -1 : (long) ((total - done) / 1024f / speed);
                        lastDone = done;
                        lastTime = now;
                        notifyStatus(info, "downloading", new StatusCall() {
                            @Override
                            public void call(OnFileDownloadStatusListener listener) {
                                listener.onFileDownloadStatusDownloading(info, speed, remaining);
                            }
                        });
                    }
                }
            } finally {
                out.close();
                in.close();
            }
        } finally {
            connection.disconnect();
        }
    }

    private static void notifyStatus(DownloadFileInfo info, String status, final StatusCall call) {
        if (configuration.isDebugMode()) {
            Log.d(TAG, status + ": " + info);
        }
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                for (OnFileDownloadStatusListener listener : listeners) {
                    call.call(listener);
                }
            }
        });
    }

    private interface StatusCall {
        void call(OnFileDownloadStatusListener listener);
    }
}
