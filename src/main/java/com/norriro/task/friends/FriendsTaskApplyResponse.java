/*
 * Wraps the server's answer to an application to join a task: status and msg come from
 * HttpCommonResponse, and data holds the new application.
 */
package com.norriro.task.friends;

import com.norriro.task.helper.HttpCommonResponse;

/**
 * 报名结果
 */
public class FriendsTaskApplyResponse extends HttpCommonResponse {
    private static final long serialVersionUID = 1L;
    /**
     * The application that was created, with its id, chat group and job.
     */
    private FriendsTaskApplyResponseData data;

    public FriendsTaskApplyResponseData getData() {
        return data;
    }

    public void setData(FriendsTaskApplyResponseData data) {
        this.data = data;
    }

    @Override
    public String toString() {
        return "FriendsTaskApplyResponse{" +
                "status=" + getStatus() +
                ", msg=" + getMsg() +
                ", data=" + data +
                '}';
    }
}
