/*
 * Wraps the static FileDownloader API. It builds download configurations for a given directory,
 * hands one to FileDownloader.init, and starts downloads or renames by URL. Downloads report
 * through the status listener that is registered just before they start.
 */
package com.norriro.task.home.manager;

import android.content.Context;

import com.norriro.task.App;

import org.wlf.filedownloader.FileDownloadConfiguration;
import org.wlf.filedownloader.FileDownloader;
import org.wlf.filedownloader.listener.OnFileDownloadStatusListener;
import org.wlf.filedownloader.listener.OnRenameDownloadFileListener;

public class DownloadManager {

    /**
     * Each call builds a new configuration for dirPath. The photo and temp getters below differ
     * only in the directory they pass.
     */
    public static FileDownloadConfiguration getConfiguration(Context context, String dirPath) {
        FileDownloadConfiguration.Builder builder = new FileDownloadConfiguration.Builder(context);
        // 配置文件下载目录
        builder.configFileDownloadDir(dirPath);
        // 配置同时下载任务数量
        builder.configDownloadTaskSize(5);
        // 配置失败时尝试重试的次数，0为不尝试
        builder.configRetryDownloadTimes(0);
        // 调试模式
        builder.configDebugMode(true);
        // 配置连接网络超时时间，单位毫秒
        builder.configConnectTimeout(25000);
        return builder.build();
    }

    /**
     * 从照片目录读取和存储文件
     */
    public static FileDownloadConfiguration getPhotoDirConfiguration(Context context) {
        return getConfiguration(context, App.getPhotoPath());
    }
    /**
     * 从临时目录读取和存储文件
     */
    public static FileDownloadConfiguration getTmpDirConfiguration(Context context) {
        return getConfiguration(context, App.getTmpPath());
    }

    /**
     * 初始化操作
     */
    public static void init(FileDownloadConfiguration configuration) {
        // The configuration given here sets the directory, concurrency and timeout for downloads
        // started afterwards.
        FileDownloader.init(configuration);
    }

    /**
     * 下载文件
     *
     * @param url                      要下载文件的url地址
     * @param onFileDownloadStatusListener 下载监听接口
     */
    public static void downloadFile(String url, OnFileDownloadStatusListener onFileDownloadStatusListener) {
        // 注册业务状态回调
        FileDownloader.registerDownloadStatusListener(onFileDownloadStatusListener);
        // 启动下载
        FileDownloader.start(url);
    }



    /**
     * The listener is registered once for the whole batch, then each URL is started in array
     * order. An empty array registers the listener but starts nothing.
     */
    public static void downloadFiles(String[] urls, OnFileDownloadStatusListener onFileDownloadStatusListener) {
        // 注册业务状态回调
        FileDownloader.registerDownloadStatusListener(onFileDownloadStatusListener);
        // 启动下载
        for (String url : urls) {
            FileDownloader.start(url);
        }
    }

    /**
     * 下载完成后重命名
     *
     * @param url                       要下载文件的url地址
     * @param newFileName               重命名
     * @param onRenameDownloadFileListener 重命名监听接口
     */
    public static void renameFile(String url, String newFileName, OnRenameDownloadFileListener onRenameDownloadFileListener) {
        // The rename is keyed by the same URL that the download was started with.
        FileDownloader.rename(url, newFileName, true, onRenameDownloadFileListener);
    }



}
