/*
 * Wraps the reply giving why a submission did not pass: the inherited status and msg, plus a
 * TaskRejectInfoResponseDataReject. toString prints all three.
 */
package com.norriro.task.merchantjob;

import com.norriro.task.helper.HttpCommonResponse;

/**
 * 未通过原因
 */
public class TaskRejectInfoResponse extends HttpCommonResponse {
    private static final long serialVersionUID = 1L;
    /**
     * Null until setData runs, so readers must allow for a reply without a reason.
     */
    private TaskRejectInfoResponseDataReject data;

    public TaskRejectInfoResponseDataReject getData() {
        return data;
    }

    public void setData(TaskRejectInfoResponseDataReject data) {
        this.data = data;
    }

    @Override
    public String toString() {
        return "TaskRejectInfoResponse{" +
                "status=" + getStatus() +
                ", msg=" + getMsg() +
                ", data=" + data +
                '}';
    }
}
