/*
 * Serializable bean with three string fields and an is_read flag, each with a plain getter and
 * setter and no validation. It has no toString override, so printing it shows only the class name
 * and hash code from Object.
 */
package com.norriro.task.helper.jobs;

import java.io.Serializable;

//评论详情
public class PublishJobListDataDataCommentsComment implements Serializable {

    private static final long serialVersionUID = -8657394862312889500L;

    private String task;
    private String employer;
    private String reply;
    private boolean is_read;

    //任务内容
    public String getTask() {
        return task;
    }

    public void setTask(String task) {
        this.task = task;
    }

    //评论内容
    public String getEmployer() {
        return employer;
    }

    public void setEmployer(String employer) {
        this.employer = employer;
    }

    //回复内容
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
