/*
 * Serializable comment body holding a read flag and three text parts for the task, the employer
 * and the reply, each read or written through a plain accessor.
 */
package com.norriro.task.taskcenter.friendtask;

import java.io.Serializable;

public class TaskCenterMyFriendsListResponseDataDataJobCommentsComment implements Serializable {

    private static final long serialVersionUID = -444522062136041815L;
    /**
     * Defaults to false until set, so an unset comment counts as unread.
     */
    private boolean is_read;
    private String task;
    private String employer;
    private String reply;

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
