/*
 * Groups an order, a job and a task into one serializable object, each reached through its own
 * getter and setter with no checks, so any of the three stays null until set. All three component
 * types implement Serializable, so the whole object can go through Java serialization.
 */
package com.norriro.task.friends.detail;

import java.io.Serializable;

public class FriendsJobDetailResponseData implements Serializable {
    private static final long serialVersionUID = -2715826748279587825L;
    private FriendsJobDetailResponseDataOrder order;
    private FriendsJobDetailResponseDataJob job;
    private FriendsJobDetailResponseDataTask task;

    public FriendsJobDetailResponseDataOrder getOrder() {
        return order;
    }

    public void setOrder(FriendsJobDetailResponseDataOrder order) {
        this.order = order;
    }

    public FriendsJobDetailResponseDataJob getJob() {
        return job;
    }

    public void setJob(FriendsJobDetailResponseDataJob job) {
        this.job = job;
    }

    public FriendsJobDetailResponseDataTask getTask() {
        return task;
    }

    public void setTask(FriendsJobDetailResponseDataTask task) {
        this.task = task;
    }

    @Override
    public String toString() {
        // Null components come out as the text null, because string concatenation converts a null
        // reference that way.
        return "FriendsJobDetailResponseData{" +
                "order=" + order +
                ", job=" + job +
                ", task=" + task +
                '}';
    }
}
