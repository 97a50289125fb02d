// Stand-in for the Hyphenate chat SDK: the content of an image message.
package com.hyphenate.chat;

/**
 * An image message's content: the file on the sender's device and, once uploaded, the URL the
 * chat server serves it at. The stand-in server makes no thumbnails, so both thumbnail getters
 * give null.
 */
public class EMImageMessageBody extends EMMessageBody {

    private final String localUrl;
    private volatile String remoteUrl;

    EMImageMessageBody(String localUrl, String remoteUrl) {
        this.localUrl = localUrl;
        this.remoteUrl = remoteUrl;
    }

    public String getLocalUrl() {
        return localUrl;
    }

    public String getRemoteUrl() {
        return remoteUrl;
    }

    void setRemoteUrl(String remoteUrl) {
        this.remoteUrl = remoteUrl;
    }

    public String getThumbnailUrl() {
        return null;
    }

    public String thumbnailLocalPath() {
        return null;
    }

    @Override
    public String toString() {
        return "image:" + (remoteUrl != null ? remoteUrl : localUrl);
    }
}
