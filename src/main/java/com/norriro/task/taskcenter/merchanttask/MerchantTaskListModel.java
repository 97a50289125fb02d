/*
 * The list reply for merchant tasks: the inherited status and msg plus a
 * MerchantTaskListModelData. toString prints them together as MerchantTaskListModel{status=…,
 * msg=…, data=…}.
 */
package com.norriro.task.taskcenter.merchanttask;

import com.norriro.task.helper.HttpCommonResponse;

/**
 * 我领取的商户任务
 */
public class MerchantTaskListModel extends HttpCommonResponse {
	private static final long serialVersionUID = 1L;
	private MerchantTaskListModelData data;

	public MerchantTaskListModelData getData() {
		return data;
	}

	public void setData(MerchantTaskListModelData data) {
		this.data = data;
	}

	@Override
	public String toString() {
		return "MerchantTaskListModel{" +
				"status=" + getStatus() +
				", msg=" + getMsg() +
				", data=" + data +
				'}';
	}
}
