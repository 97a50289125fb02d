/*
 * Holds one page of the friend-task list as an array of jobs.
 */
package com.norriro.task.friends.joblist;

import java.io.Serializable;

/**
 * 圈友委托列表的一页.
 */
public class FriendsTaskListResponseDataJobs implements Serializable {
    private static final long serialVersionUID = 1L;
    /**
     * An array rather than a list; it can be empty, and it stays null if the answer had no such
     * field.
     */
    private FriendsTaskListResponseDataJobsData[] data;

    public FriendsTaskListResponseDataJobsData[] getData() {
        return data;
    }

    public void setData(FriendsTaskListResponseDataJobsData[] data) {
        this.data = data;
    }
}
