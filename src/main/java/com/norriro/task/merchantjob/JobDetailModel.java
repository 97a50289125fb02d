/*
 * Holds a task-detail reply: the status and msg inherited from HttpCommonResponse, plus one data
 * object, which toString prints together with them on a single line.
 */
package com.norriro.task.merchantjob;

import com.norriro.task.helper.HttpCommonResponse;

/**
 * 商户任务详情
 */
public class JobDetailModel extends HttpCommonResponse {
    private static final long serialVersionUID = 1L;
    /**
     * The payload; it stays null until setData is called.
     */
    private JobDetailModelData data;

    public JobDetailModelData getData() {
        return data;
    }

    public void setData(JobDetailModelData data) {
        this.data = data;
    }

    @Override
    public String toString() {
        return "JobDetailModel{" +
                "status=" + getStatus() +
                ", msg=" + getMsg() +
                ", data=" + data +
                '}';
    }
}
