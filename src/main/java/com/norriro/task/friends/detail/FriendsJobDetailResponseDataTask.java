/*
 * Serializable record of one task: integer id, status, created_at, job_friend_id and
 * reminder_time, a float price and a nested comment. Accessors read and write the fields directly
 * without checks. The comment type also implements Serializable, so the whole object can be
 * serialized.
 */
package com.norriro.task.friends.detail;

import java.io.Serializable;

public class FriendsJobDetailResponseDataTask implements Serializable {
    private static final long serialVersionUID = -4339159706027717597L;
    private int id;
    private int status;
    /**
     * Null until setComment is called.
     */
    private FriendsJobDetailResponseDataTaskComment comment;
    /**
     * An int, unlike the long start_at and end_at on the job type, so the largest value it can
     * hold is 2147483647.
     */
    private int created_at;
    private int job_friend_id;
    private float price;
    private int reminder_time;

    public int getReminder_time() {
        return reminder_time;
    }

    public void setReminder_time(int reminder_time) {
        this.reminder_time = reminder_time;
    }

    public float getPrice() {
        return price;
    }

    public void setPrice(float price) {
        this.price = price;
    }

    public int getJob_friend_id() {
        return job_friend_id;
    }

    public void setJob_friend_id(int job_friend_id) {
        this.job_friend_id = job_friend_id;
    }

    public int getCreated_at() {
        return created_at;
    }

    public void setCreated_at(int created_at) {
        this.created_at = created_at;
    }

    public FriendsJobDetailResponseDataTaskComment getComment() {
        return comment;
    }

    public void setComment(FriendsJobDetailResponseDataTaskComment comment) {
        this.comment = comment;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
