/*
 * Holds one job row of the friends task list response as a serializable bean with getter and
 * setter pairs. The list fragment reads id for the detail screen and fills a row from title,
 * price, applied, total, browse_counter, start_at, end_at and employer.
 */
package com.norriro.task.friends.joblist;

import java.io.Serializable;

public class FriendsTaskListResponseDataJobsData implements Serializable {
    private static final long serialVersionUID = -6368111029748104668L;
    /**
     * Passed as the "job_id" extra when a row is clicked.
     */
    private int id;
    /**
     * Shown as applied over total in a row, for example "3/10"; applied is also shown on its own
     * with the sign-up label.
     */
    private int total;
    private int applied;
    private int browse_counter;
    private Object[] signs;
    private String title;
    /**
     * Joined straight into the row text, so whole amounts show a trailing ".0".
     */
    private float price;
    private Object[] submit_struct;
    private Object[] comments;
    private String job_type;
    /**
     * May be null; the adapter then clears the publisher image, gender icon and nickname.
     */
    private FriendsTaskListResponseDataJobsDataEmployer employer;
    private boolean is_sticky;
    /**
     * Passed to DateUtil, which turns it into a day offset for the "days ago" label.
     */
    private long start_at;
    /**
     * Formatted by DateUtil with the pattern "yyyy-MM-dd" for the end-time column.
     */
    private long end_at;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public Object[] getSubmit_struct() {
        return submit_struct;
    }

    public void setSubmit_struct(Object[] submit_struct) {
        this.submit_struct = submit_struct;
    }

    public Object[] getSigns() {
        return signs;
    }

    public void setSigns(Object[] signs) {
        this.signs = signs;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public float getPrice() {
        return price;
    }

    public void setPrice(float price) {
        this.price = price;
    }

    public String getJob_type() {
        return job_type;
    }

    public void setJob_type(String job_type) {
        this.job_type = job_type;
    }

    public long getEnd_at() {
        return end_at;
    }

    public void setEnd_at(long end_at) {
        this.end_at = end_at;
    }

    public int getBrowse_counter() {
        return browse_counter;
    }

    public void setBrowse_counter(int browse_counter) {
        this.browse_counter = browse_counter;
    }

    public int getApplied() {
        return applied;
    }

    public void setApplied(int applied) {
        this.applied = applied;
    }

    public FriendsTaskListResponseDataJobsDataEmployer getEmployer() {
        return employer;
    }

    public void setEmployer(FriendsTaskListResponseDataJobsDataEmployer employer) {
        this.employer = employer;
    }

    public long getStart_at() {
        return start_at;
    }

    public void setStart_at(long start_at) {
        this.start_at = start_at;
    }

    public boolean getIs_sticky() {
        return is_sticky;
    }

    public void setIs_sticky(boolean is_sticky) {
        this.is_sticky = is_sticky;
    }

    public Object[] getComments() {
        return comments;
    }

    public void setComments(Object[] comments) {
        this.comments = comments;
    }
}
