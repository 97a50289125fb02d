/*
 * Serializable holder of three strings, task, employer and reply, plus an is_read flag, each
 * exposed through a plain getter and setter with no checks. Unset strings are null and is_read
 * starts false; its fields match FriendsJobDetailResponseDataTaskComment one for one.
 */
package com.norriro.task.friends.detail;

import java.io.Serializable;

public class FriendsJobDetailResponseDataJobCommentsComment implements Serializable {
    private static final long serialVersionUID = -8547706256691236364L;
    private String task;
    private String employer;
    private String reply;
    private boolean is_read;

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

    public boolean getIs_read() {
        return is_read;
    }

    public void setIs_read(boolean is_read) {
        this.is_read = is_read;
    }
}
