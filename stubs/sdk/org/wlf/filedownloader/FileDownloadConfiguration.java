// Stand-in for the wlf FileDownloader library: the downloader's settings.
package org.wlf.filedownloader;

import android.content.Context;

/**
 * Where files go, how many download at once, how often a failed one is retried, whether steps are
 * logged and the connect timeout in ms.
 */
public class FileDownloadConfiguration {

    private String fileDownloadDir;
    private int downloadTaskSize;
    private int retryDownloadTimes;
    private boolean debugMode;
    private int connectTimeout;

    private FileDownloadConfiguration(Builder builder) {
        fileDownloadDir = builder.fileDownloadDir;
        downloadTaskSize = builder.downloadTaskSize;
        retryDownloadTimes = builder.retryDownloadTimes;
        debugMode = builder.debugMode;
        connectTimeout = builder.connectTimeout;
    }

    String getFileDownloadDir() {
        return fileDownloadDir;
    }

    int getDownloadTaskSize() {
        return downloadTaskSize;
    }

    int getRetryDownloadTimes() {
        return retryDownloadTimes;
    }

    boolean isDebugMode() {
        return debugMode;
    }

    int getConnectTimeout() {
        return connectTimeout;
    }

    public static class Builder {

        private String fileDownloadDir;
        private int downloadTaskSize = 2;
        private int retryDownloadTimes;
        private boolean debugMode;
        private int connectTimeout = 15000;

        public Builder(Context context) {
            fileDownloadDir = context.getFilesDir().getAbsolutePath();
        }

        public Builder configFileDownloadDir(String fileDownloadDir) {
            this.fileDownloadDir = fileDownloadDir;
            return this;
        }

        public Builder configDownloadTaskSize(int downloadTaskSize) {
            this.downloadTaskSize = downloadTaskSize;
            return this;
        }

        public Builder configRetryDownloadTimes(int retryDownloadTimes) {
            this.retryDownloadTimes = retryDownloadTimes;
            return this;
        }

        public Builder configDebugMode(boolean debugMode) {
            this.debugMode = debugMode;
            return this;
        }

        public Builder configConnectTimeout(int connectTimeout) {
            this.connectTimeout = connectTimeout;
            return this;
        }

        public FileDownloadConfiguration build() {
            return new FileDownloadConfiguration(this);
        }
    }
}
