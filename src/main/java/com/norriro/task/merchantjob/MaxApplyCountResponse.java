/*
 * Wraps the reply to a maximum-count query: the inherited status and msg, plus a
 * MaxApplyCountResponseData holding max. toString prints all three, with data rendered through its
 * own toString.
 */
package com.norriro.task.merchantjob;

import com.norriro.task.helper.HttpCommonResponse;

/**
 * 可领取的最大份数
 */
public class MaxApplyCountResponse extends HttpCommonResponse {
    private static final long serialVersionUID = 1L;
    private MaxApplyCountResponseData data;

    public MaxApplyCountResponseData getData() {
        return data;
    }

    public void setData(MaxApplyCountResponseData data) {
        this.data = data;
    }

    @Override
    public String toString() {
        return "MaxApplyCountResponse{" +
                "status=" + getStatus() +
                ", msg=" + getMsg() +
                ", data=" + data +
                '}';
    }
}
