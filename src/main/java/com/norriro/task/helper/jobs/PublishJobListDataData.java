/*
 * Serializable bean for one published job, combining CustomerTag tags, arrays of sign and comment
 * entries, an employer object and scalar values such as prices, counters and text. Setters store
 * values unchecked, and getters return the same references, arrays included, so any sharing of
 * state goes through the caller. toString renders the full tree, using Arrays.toString for each
 * array and the nested types' own toString for objects. Fields never set keep Java defaults: 0,
 * false or null.
 */
package com.norriro.task.helper.jobs;

import com.norriro.task.friends.detail.CustomerTag;

import java.io.Serializable;
import java.util.Arrays;

//任务详细信息
public class PublishJobListDataData implements Serializable {

    /**
     * Fixed serialization id; changing it makes previously serialized instances fail to
     * deserialize with InvalidClassException.
     */
    private static final long serialVersionUID = -920226994267730595L;

    /**
     * 任务报名人数
     */
    private int total;
    /**
     * 任务标签
     */
    private CustomerTag[] tags;
    /**
     * 报名情况
     */
    private PublishJobListDataDataSigns[] signs;
    /**
     * 发布者信息
     */
    private PublishJobListDataDataEmployer employer;
    /**
     * start_at and end_at are long, so unlike the int fields they can hold values above
     * 2147483647.
     */
    private long start_at;
    /**
     * 初次定价
     */
    private int customer_price;
    /**
     * 所属城市
     */
    private String[] location;
    private String illustrations;
    private String steps;
    private int id;
    /**
     * 审核要求
     */
    private String[] submit_struct;
    /**
     * 任务名称
     */
    private String title;
    /**
     * 可领悬赏
     */
    private float price;
    /**
     * 任务浏览次数
     */
    private int browse_counter;
    private long end_at;
    private String job_type;
    private String description;
    /**
     * 任务提交情况
     */
    private int applied;
    private String subtitle;
    private String[] attachments;
    private boolean is_sticky;
    /**
     * 预设时间
     */
    private int time_limit;
    private int prepay;
    /**
     * 评价推荐
     */
    private PublishJobListDataDataComments[] comments;

    /**
     * Static, so it is not an instance bean property; it returns the fixed id used by
     * serialization.
     */
    public static long getSerialVersionUID() {
        return serialVersionUID;
    }

    public PublishJobListDataDataSigns[] getSigns() {
        return signs;
    }

    public void setSigns(PublishJobListDataDataSigns[] signs) {
        this.signs = signs;
    }

    public PublishJobListDataDataEmployer getEmployer() {
        return employer;
    }

    public void setEmployer(PublishJobListDataDataEmployer employer) {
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

    /**
     * Returns the same field as getIs_sticky. Under JavaBeans naming, a method called is_sticky
     * reads as a boolean getter for a property named _sticky, so introspection lists it separately
     * from is_sticky.
     */
    public boolean is_sticky() {
        return is_sticky;
    }

    //预设时间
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

    //评价推荐
    public PublishJobListDataDataComments[] getComments() {
        return comments;
    }

    public void setComments(PublishJobListDataDataComments[] comments) {
        this.comments = comments;
    }

    //任务报名人数
    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    /**
     * Returns the stored array itself, not a copy.
     */
    public CustomerTag[] getTags() {
        return tags;
    }

    public void setTags(CustomerTag[] tags) {
        this.tags = tags;
    }

    //所属城市
    public String[] getLocation() {
        return location;
    }

    public void setLocation(String[] location) {
        this.location = location;
    }

    public String getIllustrations() {
        return illustrations;
    }

    public void setIllustrations(String illustrations) {
        this.illustrations = illustrations;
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

    //审核要求
    public String[] getSubmit_struct() {
        return submit_struct;
    }

    public void setSubmit_struct(String[] submit_struct) {
        this.submit_struct = submit_struct;
    }

    //任务名称
    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    //可领悬赏
    public float getPrice() {
        return price;
    }

    public void setPrice(float price) {
        this.price = price;
    }

    //任务浏览次数
    public int getBrowse_counter() {
        return browse_counter;
    }

    public void setBrowse_counter(int browse_counter) {
        this.browse_counter = browse_counter;
    }

    public long getEnd_at() {
        return end_at;
    }

    public void setEnd_at(long end_at) {
        this.end_at = end_at;
    }

    public String getJob_type() {
        return job_type;
    }

    public void setJob_type(String job_type) {
        this.job_type = job_type;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    //任务提交情况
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

    @Override
    public String toString() {
        // location and end_at are printed inside single quotes although neither is a String field.
        // Every array, including a null one, goes through Arrays.toString, which prints null for a
        // null array.
        return "PublishJobListDataData{" +
                "total=" + total +
                ", tags=" + Arrays.toString(tags) +
                ", signs=" + Arrays.toString(signs) +
                ", employer=" + employer +
                ", start_at=" + start_at +
                ", customer_price=" + customer_price +
                ", location='" + Arrays.toString(location) + '\'' +
                ", illustrations='" + illustrations + '\'' +
                ", steps='" + steps + '\'' +
                ", id=" + id +
                ", submit_struct=" + Arrays.toString(submit_struct) +
                ", title='" + title + '\'' +
                ", price=" + price +
                ", browse_counter=" + browse_counter +
                ", end_at='" + end_at + '\'' +
                ", job_type='" + job_type + '\'' +
                ", description='" + description + '\'' +
                ", applied=" + applied +
                ", subtitle='" + subtitle + '\'' +
                ", attachments=" + Arrays.toString(attachments) +
                ", is_sticky=" + is_sticky +
                ", time_limit=" + time_limit +
                ", prepay=" + prepay +
                ", comments=" + Arrays.toString(comments) +
                '}';
    }
}
