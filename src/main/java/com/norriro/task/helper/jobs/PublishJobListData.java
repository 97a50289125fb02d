/*
 * Gson reads the page's jobs from the data key into this array; with no such key the array stays
 * null, and Arrays.toString prints it as null.
 */
package com.norriro.task.helper.jobs;

import java.io.Serializable;
import java.util.Arrays;

/**
 * 已发布任务列表的一页: the jobs of the page.
 */
public class PublishJobListData implements Serializable {
    private static final long serialVersionUID = 1L;
    private PublishJobListDataData[] data;

    public PublishJobListDataData[] getData() {
        return data;
    }

    public void setData(PublishJobListDataData[] data) {
        this.data = data;
    }

    @Override
    public String toString() {
        return "PublishJobListData{" +
                "data=" + Arrays.toString(data) +
                '}';
    }
}
