/*
 * Holds a banner response, a status flag and the HomeBannerModelData body, with plain getters and
 * setters and a toString that nests the body's own toString.
 */
package com.norriro.task.home.model;

import java.io.Serializable;

/**
 * 首页广告
 */
public class HomeBannerModel implements Serializable {
    private static final long serialVersionUID = 1L;
    private boolean status;
    /**
     * Stays null until set; toString then prints null.
     */
    private HomeBannerModelData data;

    public boolean getStatus() {
        return status;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }

    public HomeBannerModelData getData() {
        return data;
    }

    public void setData(HomeBannerModelData data) {
        this.data = data;
    }

    @Override
    public String toString() {
        return "HomeBannerModel{" +
                "status=" + status +
                ", data=" + data +
                '}';
    }
}
