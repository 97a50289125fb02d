// Stand-in for the wlf FileDownloader library: what is known about one download.
package org.wlf.filedownloader;

/**
 * The url of a download and the directory and name of the file it is saved to.
 */
public class DownloadFileInfo {

    private String url;
    private String fileDir;
    private String fileName;
    boolean downloading;
    boolean completed;

    DownloadFileInfo(String url, String fileDir, String fileName) {
        this.url = url;
        this.fileDir = fileDir;
        this.fileName = fileName;
    }

    public String getUrl() {
        return url;
    }

    public String getFileDir() {
        return fileDir;
    }

    public String getFileName() {
        return fileName;
    }

    void setFileName(String fileName) {
        this.fileName = fileName;
    }

    @Override
    public String toString() {
        return "DownloadFileInfo{url='" + url + "', fileDir='" + fileDir + "', fileName='" + fileName + "'}";
    }
}
