/*
 * Carries an application's id, creation time, comment and customer as Gson maps them from JSON
 * keys of the same names.
 */
package com.norriro.task.helper.jobs;

import com.norriro.task.helper.unitbean.User;

import java.io.Serializable;

/**
 * 评价推荐: one evaluated application and its comment.
 */
public class PublishJobListDataDataComments implements Serializable {
    private static final long serialVersionUID = 1L;
    /**
     * This is an int, so Gson rejects the whole answer if the JSON number here is above
     * 2147483647.
     */
    private int created_at;
    /**
     * Stays null when the JSON for this entry has no comment key.
     */
    private PublishJobListDataDataCommentsComment comment;
    private int id;
    private User customer;

    public int getCreated_at() {
        return created_at;
    }

    public void setCreated_at(int created_at) {
        this.created_at = created_at;
    }

    public PublishJobListDataDataCommentsComment getComment() {
        return comment;
    }

    public void setComment(PublishJobListDataDataCommentsComment comment) {
        this.comment = comment;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public User getCustomer() {
        return customer;
    }

    public void setCustomer(User customer) {
        this.customer = customer;
    }
}
