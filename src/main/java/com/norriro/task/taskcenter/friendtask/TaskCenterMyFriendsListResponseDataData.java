/*
 * Serializable record of one entry in the friend task list response. It holds ids, status, price,
 * times, the employer and job objects, and two loosely typed fields, and its getters and setters
 * only read and write the matching field. toString prints every field and shows the nested
 * employer and job through their own toString.
 */
package com.norriro.task.taskcenter.friendtask;

import java.io.Serializable;

public class TaskCenterMyFriendsListResponseDataData implements Serializable {

    /**
     * Fixed so that Java serialization accepts streams written by other builds of this class as
     * long as the fields stay compatible.
     */
    private static final long serialVersionUID = 3182989558535446665L;
    /**
     * The time fields are plain ints; nothing here converts or checks them.
     */
    private int reminder_time;
    private int updated_at;
    private int job_id;
    /**
     * A float, so an amount prints as, for example, 12.5 or 12.0.
     */
    private float price;
    private int created_at;
    private TaskCenterMyFriendsListResponseDataDataEmployer employer;
    /**
     * Typed as Object, so it holds whatever value is assigned, including null, and no shape is
     * checked here.
     */
    private Object comment;
    private int id;
    private Object explanation;
    private TaskCenterMyFriendsListResponseDataDataJob job;
    private int status;
    /**
     * Kept as a String, unlike the numeric ids.
     */
    private String group_id;

    public int getReminder_time() {
        return reminder_time;
    }

    public void setReminder_time(int reminder_time) {
        this.reminder_time = reminder_time;
    }

    public int getUpdated_at() {
        return updated_at;
    }

    public void setUpdated_at(int updated_at) {
        this.updated_at = updated_at;
    }

    public int getJob_id() {
        return job_id;
    }

    public void setJob_id(int job_id) {
        this.job_id = job_id;
    }

    public float getPrice() {
        return price;
    }

    public void setPrice(float price) {
        this.price = price;
    }

    public int getCreated_at() {
        return created_at;
    }

    public void setCreated_at(int created_at) {
        this.created_at = created_at;
    }

    public TaskCenterMyFriendsListResponseDataDataEmployer getEmployer() {
        return employer;
    }

    public void setEmployer(TaskCenterMyFriendsListResponseDataDataEmployer employer) {
        this.employer = employer;
    }

    public Object getComment() {
        return comment;
    }

    public void setComment(Object comment) {
        this.comment = comment;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public Object getExplanation() {
        return explanation;
    }

    public void setExplanation(Object explanation) {
        this.explanation = explanation;
    }

    public TaskCenterMyFriendsListResponseDataDataJob getJob() {
        return job;
    }

    public void setJob(TaskCenterMyFriendsListResponseDataDataJob job) {
        this.job = job;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getGroup_id() {
        return group_id;
    }

    public void setGroup_id(String group_id) {
        this.group_id = group_id;
    }

    @Override
    public String toString() {
        return "TaskCenterMyFriendsListResponseDataData{" +
                "reminder_time=" + reminder_time +
                ", updated_at=" + updated_at +
                ", job_id=" + job_id +
                ", price=" + price +
                ", created_at=" + created_at +
                ", employer=" + employer +
                ", comment=" + comment +
                ", id=" + id +
                ", explanation=" + explanation +
                ", job=" + job +
                ", status=" + status +
                ", group_id='" + group_id + '\'' +
                '}';
    }
}
