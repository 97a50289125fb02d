/*
 * Serializable reply holder that pairs a boolean status with one CompliantResponseModelData;
 * toString prints both fields.
 */
package com.norriro.task.merchantjob;

import java.io.Serializable;

/**
 * 申诉信息
 */
public class CompliantResponseModel implements Serializable {
    /**
     * A fixed value keeps serialized instances readable after compatible field changes.
     */
    private static final long serialVersionUID = 1L;
    private boolean status;
    private CompliantResponseModelData data;

    public boolean getStatus() {
        return status;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }

    public CompliantResponseModelData getData() {
        return data;
    }

    public void setData(CompliantResponseModelData data) {
        this.data = data;
    }

    @Override
    public String toString() {
        return "CompliantResponseModel{" +
                "status=" + status +
                ", data=" + data +
                '}';
    }
}
