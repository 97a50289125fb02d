/*
 * Serializable bean for one merchant task, made only of getters and setters, with no checks or
 * derived values. Each setter stores what it is given, and arrays and the map are kept by
 * reference, so a caller that changes them afterwards changes the bean too. There is no toString
 * override, so printing the bean gives Object's default form.
 */
package com.norriro.task.merchantjob;

import java.io.Serializable;
import java.util.Map;

/**
 * 商户任务: end_at is in seconds; submit_struct maps each submission key to its field, in JSON order.
 */
public class JobDetailModelDataJob implements Serializable {
    private static final long serialVersionUID = 1L;
    private int id;
    private String title;
    private String subtitle;
    private String description;
    private String steps;
    private String face_url;
    /**
     * A float, so amounts are held as the nearest float value; for example, 0.1 is stored as about
     * 0.100000001.
     */
    private float price;
    private int total;
    private int applied;
    /**
     * It is a long, so multiplying by 1000 to get milliseconds for Date cannot overflow. For
     * example, 1000 s becomes new Date(1000000L).
     */
    private long end_at;
    /**
     * Null when never set. Both this array and attachments are returned as the same array that was
     * stored.
     */
    private String[] illustrations;
    private String[] attachments;
    /**
     * Each key maps to one field description, that is, a type and a label. The map is null until
     * it is set.
     */
    private Map<String, JobDetailModelDataJobSubmit_structField> submit_struct;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getSteps() {
        return steps;
    }

    public void setSteps(String steps) {
        this.steps = steps;
    }

    public String getFace_url() {
        return face_url;
    }

    public void setFace_url(String face_url) {
        this.face_url = face_url;
    }

    public float getPrice() {
        return price;
    }

    public void setPrice(float price) {
        this.price = price;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public int getApplied() {
        return applied;
    }

    public void setApplied(int applied) {
        this.applied = applied;
    }

    public long getEnd_at() {
        return end_at;
    }

    public void setEnd_at(long end_at) {
        this.end_at = end_at;
    }

    public String[] getIllustrations() {
        return illustrations;
    }

    public void setIllustrations(String[] illustrations) {
        this.illustrations = illustrations;
    }

    public String[] getAttachments() {
        return attachments;
    }

    public void setAttachments(String[] attachments) {
        this.attachments = attachments;
    }

    public Map<String, JobDetailModelDataJobSubmit_structField> getSubmit_struct() {
        return submit_struct;
    }

    /**
     * The map is stored as given, so later changes to the caller's map show through
     * getSubmit_struct.
     */
    public void setSubmit_struct(Map<String, JobDetailModelDataJobSubmit_structField> submit_struct) {
        this.submit_struct = submit_struct;
    }
}
