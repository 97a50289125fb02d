/*
 * Holds a reason string and an array of attachment strings, with plain accessors and a readable
 * toString.
 */
package com.norriro.task.merchantjob;

import java.io.Serializable;
import java.util.Arrays;

/**
 * 未通过原因: the reason (HTML) and its pictures.
 */
public class TaskRejectInfoResponseDataReject implements Serializable {
    private static final long serialVersionUID = 1L;
    private String reason;
    /**
     * Stored and returned as the same array, with no copy made in either direction.
     */
    private String[] attachments;

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public String[] getAttachments() {
        return attachments;
    }

    public void setAttachments(String[] attachments) {
        this.attachments = attachments;
    }

    @Override
    public String toString() {
        // For example, reason x with two attachments prints
        // TaskRejectInfoResponseDataReject{reason='x', attachments=[a, b]}. A null array prints as
        // null.
        return "TaskRejectInfoResponseDataReject{" +
                "reason='" + reason + '\'' +
                ", attachments=" + Arrays.toString(attachments) +
                '}';
    }
}
