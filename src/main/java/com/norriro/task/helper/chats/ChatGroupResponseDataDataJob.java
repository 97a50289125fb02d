/*
 * Serializable bean for one job record, holding an array of sign entries, an employer object and a
 * mix of int counters, a float price and the long-valued start_at and end_at. Each field has a
 * plain getter and setter with no validation or copying. toString walks each array with
 * Arrays.toString and prints nested objects through their own toString. Unset numeric fields read
 * as 0, is_sticky as false and references as null.
 */
package com.norriro.task.helper.chats;

import java.io.Serializable;
import java.util.Arrays;

/**
 * 任务详情
 */
public class ChatGroupResponseDataDataJob implements Serializable {

    /**
     * Fixed serialization id; changing it makes existing serialized forms fail to load with
     * InvalidClassException.
     */
    private static final long serialVersionUID = 6259004903036499736L;

    /**
     * 任务数
     */
    private int total;
    /**
     * The getter returns this array itself, so callers that modify its elements change this job;
     * serializing the job also serializes every element.
     */
    private ChatGroupResponseDataDataJobSigns[] signs;
    private ChatGroupResponseDataDataJobEmployer employer;
    /**
     * start_at and end_at are long while the other numeric fields are int, so only these two can
     * hold values above 2147483647.
     */
    private long start_at;
    /**
     * An int, unlike price, which is a float; a value such as 12.5 can be kept only in price.
     */
    private int customer_price;
    private int id;
    /**
     * Getter and setter pass the same array reference in and out, not a copy.
     */
    private String[] submit_struct;
    private String title;
    /**
     * A float keeps roughly seven significant digits, so 1234567.89 is held as 1234567.875 and
     * printed as 1234567.9.
     */
    private float price;
    private int browse_counter;
    private String job_type;
    private long end_at;
    private int time_limit;
    private int prepay;
    private int applied;
    /**
     * Exposed as getIs_sticky and setIs_sticky, which JavaBeans naming maps to a property called
     * is_sticky.
     */
    private boolean is_sticky;
    /**
     * Untyped elements; toString relies on each element's own toString.
     */
    private Object[] comments;

    /**
     * 任务数
     */
    public int getTotal() {
        return total;
    }
    public void setTotal(int total) {
        this.total = total;
    }

    public ChatGroupResponseDataDataJobSigns[] getSigns() {
        return signs;
    }
    public void setSigns(ChatGroupResponseDataDataJobSigns[] signs) {
        this.signs = signs;
    }

    public ChatGroupResponseDataDataJobEmployer getEmployer() {
        return employer;
    }
    public void setEmployer(ChatGroupResponseDataDataJobEmployer employer) {
        this.employer = employer;
    }

    public long getStart_at() {
        return start_at;
    }
    public void setStart_at(long start_at) {
        this.start_at = start_at;
    }

    public int getCustomer_price() {
        return customer_price;
    }
    public void setCustomer_price(int customer_price) {
        this.customer_price = customer_price;
    }

    public int getId() {
        return id;
    }
    public void setId(int id) {
        this.id = id;
    }

    public String[] getSubmit_struct() {
        return submit_struct;
    }
    public void setSubmit_struct(String[] submit_struct) {
        this.submit_struct = submit_struct;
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

    public int getBrowse_counter() {
        return browse_counter;
    }
    public void setBrowse_counter(int browse_counter) {
        this.browse_counter = browse_counter;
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

    public Object[] getComments() {
        return comments;
    }
    public void setComments(Object[] comments) {
        this.comments = comments;
    }


    @Override
    public String toString() {
        // signs, submit_struct and comments may be null, and Arrays.toString then prints null
        // instead of throwing.
        return "ChatGroupResponseDataDataJob{" +
                "total=" + total +
                ", signs=" + Arrays.toString(signs) +
                ", employer=" + employer +
                ", start_at=" + start_at +
                ", customer_price=" + customer_price +
                ", id=" + id +
                ", submit_struct=" + Arrays.toString(submit_struct) +
                ", title='" + title + '\'' +
                ", price=" + price +
                ", browse_counter=" + browse_counter +
                ", job_type='" + job_type + '\'' +
                ", end_at=" + end_at +
                ", time_limit=" + time_limit +
                ", prepay=" + prepay +
                ", applied=" + applied +
                ", is_sticky=" + is_sticky +
                ", comments=" + Arrays.toString(comments) +
                '}';
    }
}
