/*
 * Wraps a boolean status and one PublishJobListData payload, each with a getter and setter.
 * toString nests the payload's own toString and prints null when data was never set.
 */
package com.norriro.task.helper.jobs;

import java.io.Serializable;

/**
 * 已发布任务列表
 */
public class PublishJobList implements Serializable {

    private static final long serialVersionUID = -8716359668299625658L;

    private boolean status;
    private PublishJobListData data;

    public boolean getStatus() {
        return status;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }

    public PublishJobListData getData() {
        return data;
    }

    public void setData(PublishJobListData data) {
        this.data = data;
    }

    @Override
    public String toString() {
        return "PublishJobList{" +
                "status=" + status +
                ", data=" + data +
                '}';
    }
}
