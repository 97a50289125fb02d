/*
 * Holds one job record as plain mutable fields, with a getter and setter for each. No setter
 * validates or transforms its value. Serializable lets the record be passed between components.
 * Under Java serialization, the nested employer object, the signs array elements and whatever the
 * two Object-typed fields hold must also be serializable at runtime, or writing the record fails.
 */
package com.norriro.task.friends;

import java.io.Serializable;

public class FriendsTaskApplyResponseDataJob implements Serializable {
    /**
     * A fixed serialVersionUID keeps serialized instances readable across compatible class
     * changes. Changing it makes previously serialized instances fail to deserialize with
     * InvalidClassException.
     */
    private static final long serialVersionUID = -168901391454727493L;
    private String job_type;
    private int customer_price;
    /**
     * Typed as Object, so it can hold any value; readers must check and cast the runtime type
     * themselves.
     */
    private Object submit_struct;
    private long end_at;
    /**
     * Also typed as Object, with the same casting burden on readers as submit_struct.
     */
    private Object comments;
    private int time_limit;
    private int applied;
    private boolean is_sticky;
    private String title;
    private long start_at;
    private int prepay;
    private int total;
    /**
     * Only price is a float; customer_price, prepay and total are ints, so fractional amounts
     * survive only in this field.
     */
    private float price;
    private FriendsTaskApplyResponseDataJobEmployer employer;
    private int id;
    private int browse_counter;
    /**
     * May be null if never set. getSigns returns this same array reference, so changes to its
     * elements are visible through this object.
     */
    private FriendsTaskApplyResponseDataJobSigns[] signs;

    public String getJob_type() {
        return job_type;
    }

    public void setJob_type(String job_type) {
        this.job_type = job_type;
    }

    public int getCustomer_price() {
        return customer_price;
    }

    public void setCustomer_price(int customer_price) {
        this.customer_price = customer_price;
    }

    public Object getSubmit_struct() {
        return submit_struct;
    }

    public void setSubmit_struct(Object submit_struct) {
        this.submit_struct = submit_struct;
    }

    public long getEnd_at() {
        return end_at;
    }

    public void setEnd_at(long end_at) {
        this.end_at = end_at;
    }

    public Object getComments() {
        return comments;
    }

    public void setComments(Object comments) {
        this.comments = comments;
    }

    public int getTime_limit() {
        return time_limit;
    }

    public void setTime_limit(int time_limit) {
        this.time_limit = time_limit;
    }

    public int getApplied() {
        return applied;
    }

    public void setApplied(int applied) {
        this.applied = applied;
    }

    /**
     * The boolean getter keeps the get prefix and the field's underscore name, rather than an
     * is-style accessor.
     */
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

    public int getPrepay() {
        return prepay;
    }

    public void setPrepay(int prepay) {
        this.prepay = prepay;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public FriendsTaskApplyResponseDataJobSigns[] getSigns() {
        return signs;
    }

    public void setSigns(FriendsTaskApplyResponseDataJobSigns[] signs) {
        this.signs = signs;
    }

    public float getPrice() {
        return price;
    }

    public void setPrice(float price) {
        this.price = price;
    }

    public FriendsTaskApplyResponseDataJobEmployer getEmployer() {
        return employer;
    }

    public void setEmployer(FriendsTaskApplyResponseDataJobEmployer employer) {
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
}
