/*
 * Serializable container that pairs a job's order part with its job part so both travel as one
 * object; it only stores and returns the two references.
 */
package com.norriro.task.merchantjob;

import java.io.Serializable;

public class JobDetailModelData implements Serializable {

    private static final long serialVersionUID = -379616418577038981L;
    private JobDetailModelDataOrder order;
    private JobDetailModelDataJob job;

    public JobDetailModelDataOrder getOrder() {
        return order;
    }

    public void setOrder(JobDetailModelDataOrder order) {
        this.order = order;
    }

    public JobDetailModelDataJob getJob() {
        return job;
    }

    public void setJob(JobDetailModelDataJob job) {
        this.job = job;
    }
}
