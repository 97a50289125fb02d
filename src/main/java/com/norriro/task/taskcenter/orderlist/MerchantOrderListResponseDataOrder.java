/*
 * Reuses MerchantTaskListModelDataData's id, title and four counts unchanged, adding only a
 * serialVersionUID.
 */
package com.norriro.task.taskcenter.orderlist;

import com.norriro.task.taskcenter.merchanttask.MerchantTaskListModelDataData;

/**
 * 领取单.
 */
public class MerchantOrderListResponseDataOrder extends MerchantTaskListModelDataData {
	private static final long serialVersionUID = 1L;
}
