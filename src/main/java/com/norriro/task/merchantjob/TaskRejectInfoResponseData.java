/*
 * Serializable data part of a task rejection reply; it only wraps the reject object behind a
 * getter and setter.
 */
package com.norriro.task.merchantjob;

import java.io.Serializable;

public class TaskRejectInfoResponseData implements Serializable {
    private static final long serialVersionUID = 8484862157874443709L;

    private TaskRejectInfoResponseDataReject reject;

    public TaskRejectInfoResponseDataReject getReject() {
        return reject;
    }

    public void setReject(TaskRejectInfoResponseDataReject reject) {
        this.reject = reject;
    }
}
