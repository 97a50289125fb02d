// Stand-in for the wlf FileDownloader library: the rename callback.
package org.wlf.filedownloader.listener;

import org.wlf.filedownloader.DownloadFileInfo;

/**
 * Told how renaming a downloaded file went.
 */
public interface OnRenameDownloadFileListener {

    void onRenameDownloadFilePrepared(DownloadFileInfo downloadFileNeedRename);

    void onRenameDownloadFileSuccess(DownloadFileInfo downloadFileRenamed);

    void onRenameDownloadFileFailed(DownloadFileInfo downloadFileInfo, RenameDownloadFileFailReason failReason);

    /**
     * Why a rename failed.
     */
    class RenameDownloadFileFailReason extends Exception {

        public RenameDownloadFileFailReason(String detailMessage) {
            super(detailMessage);
        }
    }
}
