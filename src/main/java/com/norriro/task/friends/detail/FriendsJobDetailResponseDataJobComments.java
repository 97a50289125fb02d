/*
 * Holds one evaluation entry of a job detail: the application's id and time, who was evaluated,
 * and the comment. It is a plain bean with getters and setters.
 */
package com.norriro.task.friends.detail;

import java.io.Serializable;

/**
 * 评价: one evaluated application and its comment.
 */
public class FriendsJobDetailResponseDataJobComments implements Serializable {
    private static final long serialVersionUID = 1L;
    private int id;
    /**
     * An integer timestamp as the server sends it.
     */
    private int created_at;
    private FriendsJobDetailResponseDataJobCommentsCustomer customer;
    /**
     * The comment itself, kept as a separate bean from the customer it is about.
     */
    private FriendsJobDetailResponseDataJobCommentsComment comment;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getCreated_at() {
        return created_at;
    }

    public void setCreated_at(int created_at) {
        this.created_at = created_at;
    }

    public FriendsJobDetailResponseDataJobCommentsCustomer getCustomer() {
        return customer;
    }

    public void setCustomer(FriendsJobDetailResponseDataJobCommentsCustomer customer) {
        this.customer = customer;
    }

    public FriendsJobDetailResponseDataJobCommentsComment getComment() {
        return comment;
    }

    public void setComment(FriendsJobDetailResponseDataJobCommentsComment comment) {
        this.comment = comment;
    }
}
