/*
 * Serializable holder for one task entry of a merchant order list, with an id, a status code, a
 * creation value and the owning job order id, each read and written through plain getters and
 * setters. The submission value is typed Object, so whatever value is assigned to it is kept as
 * is.
 */
package com.norriro.task.taskcenter.orderlist;

import java.io.Serializable;

public class MerchantOrderListResponseDataTasksStatus implements Serializable {
    /**
     * Fixed version id checked when an instance is read back from serialized form, such as from a
     * Bundle argument.
     */
    private static final long serialVersionUID = 3230859509913826405L;
    private int id;
    private Object submited_at;
    private int status;
    private int created_at;
    private int job_order_id;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public Object getSubmited_at() {
        return submited_at;
    }

    public void setSubmited_at(Object submited_at) {
        this.submited_at = submited_at;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getCreated_at() {
        return created_at;
    }

    public void setCreated_at(int created_at) {
        this.created_at = created_at;
    }

    public int getJob_order_id() {
        return job_order_id;
    }

    public void setJob_order_id(int job_order_id) {
        this.job_order_id = job_order_id;
    }
}
