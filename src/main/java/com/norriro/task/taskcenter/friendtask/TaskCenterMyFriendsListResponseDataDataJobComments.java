/*
 * Serializable pairing of one comment's id, creation time, comment body and customer. It has plain
 * accessors and no toString override, so printing it gives only the class name and hash code.
 */
package com.norriro.task.taskcenter.friendtask;

import java.io.Serializable;

public class TaskCenterMyFriendsListResponseDataDataJobComments implements Serializable {

    private static final long serialVersionUID = 1009358054594961921L;
    /**
     * A plain int; no conversion happens here.
     */
    private int created_at;
    private TaskCenterMyFriendsListResponseDataDataJobCommentsComment comment;
    private int id;
    private TaskCenterMyFriendsListResponseDataDataJobCommentsCustomer customer;

    public int getCreated_at() {
        return created_at;
    }

    public void setCreated_at(int created_at) {
        this.created_at = created_at;
    }

    public TaskCenterMyFriendsListResponseDataDataJobCommentsComment getComment() {
        return comment;
    }

    public void setComment(TaskCenterMyFriendsListResponseDataDataJobCommentsComment comment) {
        this.comment = comment;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public TaskCenterMyFriendsListResponseDataDataJobCommentsCustomer getCustomer() {
        return customer;
    }

    public void setCustomer(TaskCenterMyFriendsListResponseDataDataJobCommentsCustomer customer) {
        this.customer = customer;
    }

}
