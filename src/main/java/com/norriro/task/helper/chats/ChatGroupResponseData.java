/*
 * Wraps the array Gson reads from the data key; the array is null when the key is absent, and
 * toString then prints data=null.
 */
package com.norriro.task.helper.chats;

import java.io.Serializable;
import java.util.Arrays;

/**
 * 聊天组列表的一页.
 */
public class ChatGroupResponseData implements Serializable {
    private static final long serialVersionUID = 1L;
    private ChatGroupResponseDataData[] data;

    public ChatGroupResponseDataData[] getData() {
        return data;
    }

    public void setData(ChatGroupResponseDataData[] data) {
        this.data = data;
    }

    @Override
    public String toString() {
        return "ChatGroupResponseData{" +
                "data=" + Arrays.toString(data) +
                '}';
    }
}
