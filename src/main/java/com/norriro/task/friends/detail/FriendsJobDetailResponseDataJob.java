/*
 * Serializable value object describing one job: ids, counters, prices and two long-valued bounds,
 * plus arrays of tags, signs, comments and strings, and a nested employer. Every accessor reads or
 * writes its field directly with no validation or conversion, and toString renders the whole
 * object as one string. Unset numeric fields stay 0, booleans stay false and references stay null.
 */
package com.norriro.task.friends.detail;

import java.io.Serializable;
import java.util.Arrays;

public class FriendsJobDetailResponseDataJob implements Serializable {
    /**
     * Java serialization compares this value with the one recorded in a stream, so changing it
     * makes previously written instances fail to read back with InvalidClassException.
     */
    private static final long serialVersionUID = -8590881409268803938L;
    private int total;
    /**
     * Arrays are stored by reference: the setter keeps the caller's array and the getter hands out
     * that same array, so changing an element through either side also changes this object.
     */
    private CustomerTag[] tags;
    private FriendsJobDetailResponseDataJobSigns[] signs;
    private String[] location;
    private String[] illustrations;
    private FriendsJobDetailResponseDataJobEmployer employer;
    /**
     * start_at and end_at are longs, so they can hold values above 2147483647, which int fields
     * such as id cannot.
     */
    private long start_at;
    private String steps;
    /**
     * Holds whole numbers only, unlike price below, which is a float.
     */
    private int customer_price;
    private int id;
    /**
     * submit_struct, location, illustrations and attachments are plain String arrays whose
     * contents are not parsed or checked here.
     */
    private String[] submit_struct;
    private String title;
    /**
     * A float keeps about seven significant digits, so 0.1 is stored as the nearest binary value
     * and 123456789 comes back as 123456792.
     */
    private float price;
    private String job_type;
    private long end_at;
    private int browse_counter;
    private String description;
    private int applied;
    private String subtitle;
    private String[] attachments;
    /**
     * Read by both is_sticky() and getIs_sticky(); setIs_sticky is its only writer.
     */
    private boolean is_sticky;
    private FriendsJobDetailResponseDataJobComments[] comments;
    private int time_limit;
    private int prepay;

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

    /**
     * Returns the same field as getIs_sticky, and neither accessor has a side effect.
     */
    public boolean is_sticky() {
        return is_sticky;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public CustomerTag[] getTags() {
        return tags;
    }

    public void setTags(CustomerTag[] tags) {
        this.tags = tags;
    }

    public FriendsJobDetailResponseDataJobSigns[] getSigns() {
        return signs;
    }

    public void setSigns(FriendsJobDetailResponseDataJobSigns[] signs) {
        this.signs = signs;
    }

    public String[] getLocation() {
        return location;
    }

    public void setLocation(String[] location) {
        this.location = location;
    }

    public String[] getIllustrations() {
        return illustrations;
    }

    public void setIllustrations(String[] illustrations) {
        this.illustrations = illustrations;
    }

    public FriendsJobDetailResponseDataJobEmployer getEmployer() {
        return employer;
    }

    public void setEmployer(FriendsJobDetailResponseDataJobEmployer employer) {
        this.employer = employer;
    }

    public long getStart_at() {
        return start_at;
    }

    public void setStart_at(long start_at) {
        this.start_at = start_at;
    }

    public String getSteps() {
        return steps;
    }

    public void setSteps(String steps) {
        this.steps = steps;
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

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public int getApplied() {
        return applied;
    }

    public void setApplied(int applied) {
        this.applied = applied;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public String[] getAttachments() {
        return attachments;
    }

    public void setAttachments(String[] attachments) {
        this.attachments = attachments;
    }

    public boolean getIs_sticky() {
        return is_sticky;
    }

    public void setIs_sticky(boolean is_sticky) {
        this.is_sticky = is_sticky;
    }

    public FriendsJobDetailResponseDataJobComments[] getComments() {
        return comments;
    }

    public void setComments(FriendsJobDetailResponseDataJobComments[] comments) {
        this.comments = comments;
    }

    @Override
    public String toString() {
        // Arrays go through Arrays.toString so that their elements are listed, because
        // concatenating an array directly prints only its type and hash code. Arrays.toString
        // prints null for a null array, and nested objects such as employer appear through their
        // own toString.
        return "FriendsJobDetailResponseDataJob{" +
                "total=" + total +
                ", tags=" + Arrays.toString(tags) +
                ", signs=" + Arrays.toString(signs) +
                ", location='" + Arrays.toString(location) + '\'' +
                ", illustrations=" + Arrays.toString(illustrations) +
                ", employer=" + employer +
                ", start_at=" + start_at +
                ", steps='" + steps + '\'' +
                ", customer_price=" + customer_price +
                ", id=" + id +
                ", submit_struct=" + Arrays.toString(submit_struct) +
                ", title='" + title + '\'' +
                ", price=" + price +
                ", job_type='" + job_type + '\'' +
                ", end_at=" + end_at +
                ", browse_counter=" + browse_counter +
                ", description='" + description + '\'' +
                ", time_limit=" + time_limit +
                ", prepay=" + prepay +
                ", applied=" + applied +
                ", subtitle='" + subtitle + '\'' +
                ", attachments=" + Arrays.toString(attachments) +
                ", is_sticky=" + is_sticky +
                ", comments=" + Arrays.toString(comments) +
                '}';
    }
}
