/*
 * Serializable wrapper that holds the jobs part of a home task list response through one getter
 * and setter.
 */
package com.norriro.task.home.model;

import java.io.Serializable;

public class HomeTaskListModelData implements Serializable {

    private static final long serialVersionUID = 2670658080237339586L;
    private HomeTaskListModelDataJobs jobs;

    public HomeTaskListModelDataJobs getJobs() {
        return jobs;
    }

    public void setJobs(HomeTaskListModelDataJobs jobs) {
        this.jobs = jobs;
    }

}
