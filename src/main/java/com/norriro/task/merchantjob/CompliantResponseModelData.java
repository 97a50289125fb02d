/*
 * Plain Serializable holder of a title, a content text, an array of attachment strings and an
 * active flag, with getters, setters and a toString.
 */
package com.norriro.task.merchantjob;

import java.io.Serializable;
import java.util.Arrays;

/**
 * 申诉: title, content, attachments; active while under review.
 */
public class CompliantResponseModelData implements Serializable {
    private static final long serialVersionUID = 1L;
    private String title;
    private String content;
    /**
     * The getter and the setter pass the array itself and not a copy, so changes a caller makes to
     * it show in this object.
     */
    private String[] attachments;
    private boolean active;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String[] getAttachments() {
        return attachments;
    }

    public void setAttachments(String[] attachments) {
        this.attachments = attachments;
    }

    public boolean getActive() {
        return active;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    @Override
    public String toString() {
        // Arrays.toString prints the attachment items, or "null" when there is no array, where
        // plain concatenation would print only the array's identity.
        return "CompliantResponseModelData{" +
                "title='" + title + '\'' +
                ", content='" + content + '\'' +
                ", attachments=" + Arrays.toString(attachments) +
                ", active=" + active +
                '}';
    }
}
