/*
 * One field of a task's submission form: two strings, type and label, with plain accessors. No
 * value is checked, so any type string is kept exactly as given.
 */
package com.norriro.task.merchantjob;

import java.io.Serializable;

/**
 * 审核要求的一项: type "text" or "file", and its label.
 */
public class JobDetailModelDataJobSubmit_structField implements Serializable {
    private static final long serialVersionUID = 1L;
    private String type;
    private String label;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }
}
