/*
 * Wraps a single DataData array and prints it through Arrays.toString.
 */
package com.norriro.task.taskcenter.friendtask;

import com.norriro.task.helper.unitbean.DataData;

import java.io.Serializable;
import java.util.Arrays;

/**
 * The task units of the list.
 */
public class TaskCenterMyFriendsListResponseData implements Serializable {
    private static final long serialVersionUID = 1L;
    private DataData[] data;

    public DataData[] getData() {
        return data;
    }

    public void setData(DataData[] data) {
        this.data = data;
    }

    @Override
    public String toString() {
        // Prints each element's toString inside brackets, or null when the array was never set.
        return "TaskCenterMyFriendsListResponseData{" +
                "data=" + Arrays.toString(data) +
                '}';
    }
}
