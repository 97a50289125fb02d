/*
 * Wraps the array of banners. toString prints it with Arrays.toString, which shows null for an
 * unset array and each banner's own toString otherwise.
 */
package com.norriro.task.home.model;

import java.io.Serializable;
import java.util.Arrays;

/**
 * The banner list.
 */
public class HomeBannerModelData implements Serializable {
    private static final long serialVersionUID = 1L;
    private HomeBannerModelDataData[] data;

    public HomeBannerModelDataData[] getData() {
        return data;
    }

    public void setData(HomeBannerModelDataData[] data) {
        this.data = data;
    }

    @Override
    public String toString() {
        return "HomeBannerModelData{" +
                "data=" + Arrays.toString(data) +
                '}';
    }
}
