/*
 * Holds a boolean status and one ChatGroupResponseData payload, each with a plain getter and
 * setter. Nothing here links the two, so a true status does not guarantee that data is non-null.
 * toString prints null for an unset payload.
 */
package com.norriro.task.helper.chats;

import java.io.Serializable;

/**
 * 获取聊天组的响应实体
 */
public class ChatGroupResponse implements Serializable {

    private static final long serialVersionUID = -8358300891169509399L;

    private boolean status;
    private ChatGroupResponseData data;

    public boolean getStatus() {
        return status;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }

    public ChatGroupResponseData getData() {
        return data;
    }

    public void setData(ChatGroupResponseData data) {
        this.data = data;
    }

    @Override
    public String toString() {
        return "ChatGroupResponse{" +
                "status=" + status +
                ", data=" + data +
                '}';
    }
}
