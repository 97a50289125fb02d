/*
 * Wraps one page of task list items as a serializable array holder, with a plain getter and setter
 * and no toString.
 */
package com.norriro.task.home.model;

import java.io.Serializable;

/**
 * 首页任务列表的一页.
 */
public class HomeTaskListModelDataJobs implements Serializable {
    private static final long serialVersionUID = 1L;
    private HomeTaskListModelDataJobsData[] data;

    public HomeTaskListModelDataJobsData[] getData() {
        return data;
    }

    public void setData(HomeTaskListModelDataJobsData[] data) {
        this.data = data;
    }
}
