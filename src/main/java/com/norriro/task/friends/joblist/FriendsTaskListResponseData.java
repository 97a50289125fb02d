/*
 * Holds the data part of the friends task list response; its only content is the jobs object the
 * fragment reads through getData().getJobs().getData().
 */
package com.norriro.task.friends.joblist;

import java.io.Serializable;

public class FriendsTaskListResponseData implements Serializable {
    private static final long serialVersionUID = -7164196788833025343L;
    private FriendsTaskListResponseDataJobs jobs;

    public FriendsTaskListResponseData() {
    }

    public FriendsTaskListResponseDataJobs getJobs() {
        return jobs;
    }

    public void setJobs(FriendsTaskListResponseDataJobs jobs) {
        this.jobs = jobs;
    }
}
