/*
 * Pairs a boolean status flag with one SystemMessageData payload; the accessors only store and
 * return references, and toString prints the payload through its own toString.
 */
package com.norriro.task.helper.message;

import java.io.Serializable;

/**
 * 接收的消息数据
 *
 */
public class SystemMessage implements Serializable {
	
	private static final long serialVersionUID = -4873397069488210278L;
	private boolean status;
	private SystemMessageData data;
	public boolean getStatus() {
		return status;
	}
	public void setStatus(boolean status) {
		this.status = status;
	}
	public SystemMessageData getData() {
		return data;
	}
	public void setData(SystemMessageData data) {
		this.data = data;
	}
	@Override
	public String toString() {
		return "SystemMessage{" + "status=" + status + ", data=" + data + '}';
	}
	
}
