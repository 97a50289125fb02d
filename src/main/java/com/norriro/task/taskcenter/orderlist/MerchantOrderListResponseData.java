/*
 * Plain Serializable holder that groups the order, job and tasks parts of an order response;
 * getters return the stored references, and any part left unset is null.
 */
package com.norriro.task.taskcenter.orderlist;

import java.io.Serializable;

public class MerchantOrderListResponseData implements Serializable{
	/**
	 * Fixes the serialization id so that it does not depend on a computed default; changing it
	 * makes earlier serialized copies unreadable.
	 */
	private static final long serialVersionUID = 1825928676960057883L;
	private MerchantOrderListResponseDataOrder order;
	private MerchantOrderListResponseDataJob job;
	private MerchantOrderListResponseDataTasks tasks;
	
	public MerchantOrderListResponseDataOrder getOrder() {
		return order;
	}
	public void setOrder(MerchantOrderListResponseDataOrder order) {
		this.order = order;
	}
	public MerchantOrderListResponseDataJob getJob() {
		return job;
	}
	public void setJob(MerchantOrderListResponseDataJob job) {
		this.job = job;
	}
	public MerchantOrderListResponseDataTasks getTasks() {
		return tasks;
	}
	public void setTasks(MerchantOrderListResponseDataTasks tasks) {
		this.tasks = tasks;
	}
	
}
