/*
 * Reuses every field of JobDetailModelDataJobSubmit_structField unchanged and adds only its own
 * serialVersionUID.
 */
package com.norriro.task.taskcenter.orderlist;

import com.norriro.task.merchantjob.JobDetailModelDataJobSubmit_structField;

/**
 * 审核要求的一项.
 */
public class MerchantOrderListResponseDataJobSubmit_structField extends JobDetailModelDataJobSubmit_structField {
	private static final long serialVersionUID = 1L;
}
