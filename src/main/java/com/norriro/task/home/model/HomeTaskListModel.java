/*
 * Holds a task list response, a status flag and its HomeTaskListModelData body, with plain getters
 * and setters and a toString that nests the body's own toString.
 */
package com.norriro.task.home.model;

import java.io.Serializable;

/**
 * 首页任务列表
 */
public class HomeTaskListModel implements Serializable {
    private static final long serialVersionUID = 1L;
    private boolean status;
    /**
     * Stays null until set; toString then prints null rather than throwing.
     */
    private HomeTaskListModelData data;

    public boolean getStatus() {
        return status;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }

    public HomeTaskListModelData getData() {
        return data;
    }

    public void setData(HomeTaskListModelData data) {
        this.data = data;
    }

    @Override
    public String toString() {
        return "HomeTaskListModel{" +
                "status=" + status +
                ", data=" + data +
                '}';
    }
}
