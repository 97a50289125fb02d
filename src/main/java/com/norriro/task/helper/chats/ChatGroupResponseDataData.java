/*
 * Serializable bean with one field per value and a getter and setter for each. It nests a
 * ChatGroupResponseDataDataJob through job and prints the whole tree in toString. Setters store
 * what they are given without checks. A field that is never set keeps its Java default: 0 for the
 * ints and price, null for the references.
 */
package com.norriro.task.helper.chats;

import java.io.Serializable;
import java.util.Arrays;

public class ChatGroupResponseDataData implements Serializable {

    /**
     * Fixed serialization id; changing it makes previously serialized instances fail to
     * deserialize with InvalidClassException.
     */
    private static final long serialVersionUID = -3038242082268321535L;

    private int id;
    private int reminder_time;
    private float price;
    private int updated_at;
    private int status;
    /**
     * Elements are untyped Object, and the getter returns this same array reference, so writes
     * into it alter this instance.
     */
    private Object[] explanation;
    private String group_id;
    private int created_at;
    /**
     * The job carries its own id while job_id is stored separately, and nothing here keeps the two
     * equal.
     */
    private ChatGroupResponseDataDataJob job;
    private Object comment;
    private int job_id;

    public int getId() {
        return id;
    }
    public void setId(int id) {
        this.id = id;
    }

    /**
     * Under JavaBeans naming, getReminder_time and setReminder_time expose a property named
     * reminder_time, so renaming either method renames that property.
     */
    public int getReminder_time() {
        return reminder_time;
    }
    public void setReminder_time(int reminder_time) {
        this.reminder_time = reminder_time;
    }

    public float getPrice() {
        return price;
    }
    public void setPrice(float price) {
        this.price = price;
    }

    public int getUpdated_at() {
        return updated_at;
    }
    public void setUpdated_at(int updated_at) {
        this.updated_at = updated_at;
    }

    public int getStatus() {
        return status;
    }
    public void setStatus(int status) {
        this.status = status;
    }

    public Object[] getExplanation() {
        return explanation;
    }
    public void setExplanation(Object[] explanation) {
        this.explanation = explanation;
    }

    public String getGroup_id() {
        return group_id;
    }
    public void setGroup_id(String group_id) {
        this.group_id = group_id;
    }

    public int getCreated_at() {
        return created_at;
    }
    public void setCreated_at(int created_at) {
        this.created_at = created_at;
    }

    public ChatGroupResponseDataDataJob getJob() {
        return job;
    }
    public void setJob(ChatGroupResponseDataDataJob job) {
        this.job = job;
    }

    public Object getComment() {
        return comment;
    }
    public void setComment(Object comment) {
        this.comment = comment;
    }

    public int getJob_id() {
        return job_id;
    }
    public void setJob_id(int job_id) {
        this.job_id = job_id;
    }

    @Override
    public String toString() {
        // Arrays.toString prints null for a null explanation rather than throwing, and job is
        // rendered through its own toString.
        return "ChatGroupResponseDataData{" +
                "id=" + id +
                ", reminder_time=" + reminder_time +
                ", price=" + price +
                ", updated_at=" + updated_at +
                ", status=" + status +
                ", explanation=" + Arrays.toString(explanation) +
                ", group_id='" + group_id + '\'' +
                ", created_at=" + created_at +
                ", job=" + job +
                ", comment=" + comment +
                ", job_id=" + job_id +
                '}';
    }
}
