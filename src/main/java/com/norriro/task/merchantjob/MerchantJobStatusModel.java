/*
 * A boolean status flag in front of an array of status records. Unlike the HttpCommonResponse
 * subclasses here, it declares its own status field and carries no msg.
 */
package com.norriro.task.merchantjob;

import java.io.Serializable;
import java.util.Arrays;

/**
 * 任务状态记录
 */
public class MerchantJobStatusModel implements Serializable {
    private static final long serialVersionUID = 1L;
    private boolean status;
    private MerchantJobStatusModelData[] data;

    public boolean getStatus() {
        return status;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }

    public MerchantJobStatusModelData[] getData() {
        return data;
    }

    public void setData(MerchantJobStatusModelData[] data) {
        this.data = data;
    }

    @Override
    public String toString() {
        // Arrays.toString prints each record through its own toString, and prints "null" when data
        // was never set.
        return "MerchantJobStatusModel{" +
                "status=" + status +
                ", data=" + Arrays.toString(data) +
                '}';
    }
}
