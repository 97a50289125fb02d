/*
 * One page of messages, each a MessageDetailData read by Gson from the data key; data stays null
 * if the key is missing.
 */
package com.norriro.task.helper.message;

import java.io.Serializable;
import java.util.Arrays;

/**
 * 系统消息列表的一页: the messages of the page.
 */
public class SystemMessageData implements Serializable {
	private static final long serialVersionUID = 1L;
	private MessageDetailData[] data;

	public MessageDetailData[] getData() {
		return data;
	}

	public void setData(MessageDetailData[] data) {
		this.data = data;
	}

	@Override
	public String toString() {
		return "SystemMessageData{" +
				"data=" + Arrays.toString(data) +
				'}';
	}
}
