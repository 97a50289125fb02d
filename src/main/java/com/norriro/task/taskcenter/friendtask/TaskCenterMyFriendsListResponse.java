/*
 * The reply for a list of task units: a boolean status and a data object that holds a DataData
 * array. It does not extend HttpCommonResponse, so it carries no msg. toString prints both fields,
 * with data rendered through its own toString.
 */
package com.norriro.task.taskcenter.friendtask;

import java.io.Serializable;

/**
 * 我领取的圈友委托
 */
public class TaskCenterMyFriendsListResponse implements Serializable {
    private static final long serialVersionUID = 1L;
    /**
     * False when the reply did not set it.
     */
    private boolean status;
    private TaskCenterMyFriendsListResponseData data;

    public boolean getStatus() {
        return status;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }

    public TaskCenterMyFriendsListResponseData getData() {
        return data;
    }

    public void setData(TaskCenterMyFriendsListResponseData data) {
        this.data = data;
    }

    @Override
    public String toString() {
        return "TaskCenterMyFriendsListResponse{" +
                "status=" + status +
                ", data=" + data +
                '}';
    }
}
