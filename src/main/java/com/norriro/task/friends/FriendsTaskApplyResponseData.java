/*
 * Holds one new application as the server returns it. The field names keep the server's snake_case
 * keys, such as group_id.
 */
package com.norriro.task.friends;

import java.io.Serializable;

/**
 * 新的报名: its id, its chat group and the job.
 */
public class FriendsTaskApplyResponseData implements Serializable {
    private static final long serialVersionUID = 1L;
    private int id;
    /**
     * The chat group for this application, kept as a string while id is an int.
     */
    private String group_id;
    private FriendsTaskApplyResponseDataJob job;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getGroup_id() {
        return group_id;
    }

    public void setGroup_id(String group_id) {
        this.group_id = group_id;
    }

    public FriendsTaskApplyResponseDataJob getJob() {
        return job;
    }

    public void setJob(FriendsTaskApplyResponseDataJob job) {
        this.job = job;
    }

    @Override
    public String toString() {
        // Prints the job by its own toString, so nested beans appear inline.
        return "FriendsTaskApplyResponseData{" +
                "id=" + id +
                ", group_id='" + group_id + '\'' +
                ", job=" + job +
                '}';
    }
}
