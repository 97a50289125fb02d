/*
 * Wraps the answer to a friend-task detail request: status and msg from HttpCommonResponse, plus
 * the job detail in data.
 */
package com.norriro.task.friends.detail;

import com.norriro.task.helper.HttpCommonResponse;

/**
 * 圈友委托详情
 */
public class FriendsJobDetailResponse extends HttpCommonResponse {
    private static final long serialVersionUID = 1L;
    /**
     * The detail payload.
     */
    private FriendsJobDetailResponseData data;

    public FriendsJobDetailResponseData getData() {
        return data;
    }

    public void setData(FriendsJobDetailResponseData data) {
        this.data = data;
    }

    @Override
    public String toString() {
        return "FriendsJobDetailResponse{" +
                "status=" + getStatus() +
                ", msg=" + getMsg() +
                ", data=" + data +
                '}';
    }
}
