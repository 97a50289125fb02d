/*
 * Holds the friend-task list answer. Unlike the other responses it does not extend
 * HttpCommonResponse and carries no msg, only status and data.
 */
package com.norriro.task.friends.joblist;

import java.io.Serializable;

/**
 * 圈友委托列表
 */
public class FriendsTaskListResponse implements Serializable {
    private static final long serialVersionUID = 1L;
    /**
     * Read through getStatus(), not isStatus() as in CustomerInfo.
     */
    private boolean status;
    private FriendsTaskListResponseData data;

    public boolean getStatus() {
        return status;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }

    public FriendsTaskListResponseData getData() {
        return data;
    }

    public void setData(FriendsTaskListResponseData data) {
        this.data = data;
    }
}
