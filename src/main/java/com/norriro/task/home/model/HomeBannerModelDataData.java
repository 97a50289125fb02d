/*
 * Holds one banner's image URL as a serializable bean; its toString quotes the URL, so an unset
 * URL prints as null inside quotes.
 */
package com.norriro.task.home.model;

import java.io.Serializable;

/**
 * One banner: its image URL.
 */
public class HomeBannerModelDataData implements Serializable {
    private static final long serialVersionUID = 1L;
    private String url;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    @Override
    public String toString() {
        return "HomeBannerModelDataData{" +
                "url='" + url + '\'' +
                '}';
    }
}
