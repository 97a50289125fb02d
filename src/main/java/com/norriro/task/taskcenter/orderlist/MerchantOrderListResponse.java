/*
 * HttpCommonResponse supplies the status and message, and this class adds one
 * MerchantOrderListResponseData payload. toString prints the status, message and payload together.
 */
package com.norriro.task.taskcenter.orderlist;

import com.norriro.task.helper.HttpCommonResponse;

/**
 * 领取单详情
 */
public class MerchantOrderListResponse extends HttpCommonResponse {
	private static final long serialVersionUID = 1L;
	private MerchantOrderListResponseData data;

	public MerchantOrderListResponseData getData() {
		return data;
	}

	public void setData(MerchantOrderListResponseData data) {
		this.data = data;
	}

	@Override
	public String toString() {
		return "MerchantOrderListResponse{" +
				"status=" + getStatus() +
				", msg=" + getMsg() +
				", data=" + data +
				'}';
	}
}
