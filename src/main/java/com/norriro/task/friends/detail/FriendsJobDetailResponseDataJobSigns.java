/*
 * Holds one application listed in a job detail: its id, status code, creation time, chat group and
 * applicant. Screens branch on the status code, so a new server code needs handling wherever
 * status is read.
 */
package com.norriro.task.friends.detail;

import java.io.Serializable;

/**
 * 报名情况: one application; status 1 pending, 3 accepted, 34 cancelled, 35/36 under complaint.
 */
public class FriendsJobDetailResponseDataJobSigns implements Serializable {
    private static final long serialVersionUID = 1L;
    private int id;
    /**
     * Compared against the codes in the class comment; any other value is not covered there.
     */
    private int status;
    private int created_at;
    /**
     * The chat group tied to this application, a string like the one in
     * FriendsTaskApplyResponseData.
     */
    private String group_id;
    /**
     * The applicant's profile.
     */
    private FriendsJobDetailResponseDataJobSignsCustomer customer;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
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

    public String getGroup_id() {
        return group_id;
    }

    public void setGroup_id(String group_id) {
        this.group_id = group_id;
    }

    public FriendsJobDetailResponseDataJobSignsCustomer getCustomer() {
        return customer;
    }

    public void setCustomer(FriendsJobDetailResponseDataJobSignsCustomer customer) {
        this.customer = customer;
    }
}
