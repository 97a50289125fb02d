/*
 * Serializable holder for a comment: task, employer and reply strings plus an is_read flag, read
 * and written through plain accessors without validation. Strings stay null and is_read stays
 * false until set. It has the same fields as FriendsJobDetailResponseDataJobCommentsComment, but
 * the two classes are unrelated, so one cannot be cast to the other.
 */
package com.norriro.task.friends.detail;

import java.io.Serializable;

public class FriendsJobDetailResponseDataTaskComment implements Serializable {
    private static final long serialVersionUID = -4570611776601256077L;
    private String task;
    private String employer;
    private String reply;
    private boolean is_read;

    public boolean getIs_read() {
        return is_read;
    }

    public void setIs_read(boolean is_read) {
        this.is_read = is_read;
    }

    public String getTask() {
        return task;
    }

    public void setTask(String task) {
        this.task = task;
    }

    public String getEmployer() {
        return employer;
    }

    public void setEmployer(String employer) {
        this.employer = employer;
    }

    public String getReply() {
        return reply;
    }

    public void setReply(String reply) {
        this.reply = reply;
    }
}
