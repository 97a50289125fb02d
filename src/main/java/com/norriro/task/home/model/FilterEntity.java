/*
 * Holds one filter entry as a serializable key and value pair. FilterView shows the key as the
 * list row and tab label and passes the whole entry to its listeners; FilterView itself never
 * reads the value.
 */
package com.norriro.task.home.model;

import java.io.Serializable;

/**
 * One filter entry: key is the label shown, value the 1-based index as text.
 */
public class FilterEntity implements Serializable {

    private static final long serialVersionUID = -3371521405541327725L;
    private String key;
    private String value;

    public FilterEntity(String key, String value) {
        this.key = key;
        this.value = value;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    @Override
    public String toString() {
        return "FilterEntity{" + "key='" + key + '\'' + ", value='" + value + '\'' + '}';
    }
}
