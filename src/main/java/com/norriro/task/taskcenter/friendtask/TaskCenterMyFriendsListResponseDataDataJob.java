/*
 * Serializable description of a task's job: its type, title, timing, counts and prices, an
 * employer, and arrays of submission fields, comments and sign records. The accessors read and
 * write the fields directly. toString renders the arrays by content, so logs show their elements.
 */
package com.norriro.task.taskcenter.friendtask;

import java.io.Serializable;
import java.util.Arrays;

public class TaskCenterMyFriendsListResponseDataDataJob implements Serializable{

    /**
     * Pins the serialized form's version so that streams from other builds of this class still
     * deserialize while the fields stay compatible.
     */
    private static final long serialVersionUID = -1405924265198583784L;
    private String job_type;
    /**
     * Held as a long, wider than the int fields in this class.
     */
    private long end_at;
    private int applied;
    private boolean is_sticky;
    private String title;
    private long start_at;
    /**
     * total and applied are separate counts; nothing here keeps applied within total.
     */
    private int total;
    private float price;
    private TaskCenterMyFriendsListResponseDataDataJobEmployer employer;
    private int id;
    private int browse_counter;
    /**
     * customer_price is an int while price is a float, so the two are not interchangeable without
     * conversion.
     */
    private int customer_price;
    private int time_limit;
    private int prepay;
    /**
     * The three array fields may be null; the getters return the stored array itself, so changing
     * its elements changes this object.
     */
    private String[] submit_struct;
    private TaskCenterMyFriendsListResponseDataDataJobComments[] comments;
    private TaskCenterMyFriendsListResponseDataDataJobSigns[] signs;

    public String getJob_type() {
        return job_type;
    }

    public void setJob_type(String job_type) {
        this.job_type = job_type;
    }

    public String[] getSubmit_struct() {
        return submit_struct;
    }

    public void setSubmit_struct(String[] submit_struct) {
        this.submit_struct = submit_struct;
    }

    public long getEnd_at() {
        return end_at;
    }

    public void setEnd_at(long end_at) {
        this.end_at = end_at;
    }

    public TaskCenterMyFriendsListResponseDataDataJobComments[] getComments() {
        return comments;
    }

    public void setComments(TaskCenterMyFriendsListResponseDataDataJobComments[] comments) {
        this.comments = comments;
    }

    public int getApplied() {
        return applied;
    }

    public void setApplied(int applied) {
        this.applied = applied;
    }

    public boolean getIs_sticky() {
        return is_sticky;
    }

    public void setIs_sticky(boolean is_sticky) {
        this.is_sticky = is_sticky;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public long getStart_at() {
        return start_at;
    }

    public void setStart_at(long start_at) {
        this.start_at = start_at;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public TaskCenterMyFriendsListResponseDataDataJobSigns[] getSigns() {
        return signs;
    }

    public void setSigns(TaskCenterMyFriendsListResponseDataDataJobSigns[] signs) {
        this.signs = signs;
    }

    public float getPrice() {
        return price;
    }

    public void setPrice(float price) {
        this.price = price;
    }

    public TaskCenterMyFriendsListResponseDataDataJobEmployer getEmployer() {
        return employer;
    }

    public void setEmployer(TaskCenterMyFriendsListResponseDataDataJobEmployer employer) {
        this.employer = employer;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getBrowse_counter() {
        return browse_counter;
    }

    public void setBrowse_counter(int browse_counter) {
        this.browse_counter = browse_counter;
    }

    public int getCustomer_price() {
        return customer_price;
    }

    public void setCustomer_price(int customer_price) {
        this.customer_price = customer_price;
    }

    public int getTime_limit() {
        return time_limit;
    }

    public void setTime_limit(int time_limit) {
        this.time_limit = time_limit;
    }

    public int getPrepay() {
        return prepay;
    }

    public void setPrepay(int prepay) {
        this.prepay = prepay;
    }

    @Override
    public String toString() {
        // For a submit_struct holding a and b, this prints submit_struct=[a, b].
        return "TaskCenterMyFriendsListResponseDataDataJob{" +
                "job_type='" + job_type + '\'' +
                ", submit_struct=" + Arrays.toString(submit_struct) +
                ", end_at=" + end_at +
                ", comments=" + Arrays.toString(comments) +
                ", applied=" + applied +
                ", is_sticky=" + is_sticky +
                ", title='" + title + '\'' +
                ", start_at=" + start_at +
                ", total=" + total +
                ", signs=" + Arrays.toString(signs) +
                ", price=" + price +
                ", employer=" + employer +
                ", id=" + id +
                ", browse_counter=" + browse_counter +
                ", customer_price=" + customer_price +
                ", time_limit=" + time_limit +
                ", prepay=" + prepay +
                '}';
    }
}
