/*
 * Holds an order's tasks grouped by status, with Gson mapping each numeric JSON key to its named
 * array. Plain getters return one group as stored, while getPassed and getRejected build a fresh
 * array that merges several groups and never return null.
 */
package com.norriro.task.taskcenter.orderlist;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class MerchantOrderListResponseDataTasks implements Serializable {

	private static final long serialVersionUID = 3758110252692247364L;
	/**
	 * A key missing from the JSON leaves its array null, and only the two merging getters guard
	 * against that.
	 */
	@SerializedName("1") private MerchantOrderListResponseDataTasksStatus[] unCommited;
	@SerializedName("2") private MerchantOrderListResponseDataTasksStatus[] underReview;
	@SerializedName("16") private MerchantOrderListResponseDataTasksStatus[] passed;
	@SerializedName("17") private MerchantOrderListResponseDataTasksStatus[] complainPassed;
	@SerializedName("32") private MerchantOrderListResponseDataTasksStatus[] rejected;
	@SerializedName("33") private MerchantOrderListResponseDataTasksStatus[] timeout;
	@SerializedName("34") private MerchantOrderListResponseDataTasksStatus[] canceled;
	@SerializedName("35") private MerchantOrderListResponseDataTasksStatus[] complainChecking;
	@SerializedName("36") private MerchantOrderListResponseDataTasksStatus[] complainFailed;

	public MerchantOrderListResponseDataTasksStatus[] getUnCommited() {
		return unCommited;
	}

	public void setUnCommited(MerchantOrderListResponseDataTasksStatus[] unCommited) {
		this.unCommited = unCommited;
	}

	public MerchantOrderListResponseDataTasksStatus[] getUnderReview() {
		return underReview;
	}

	public void setUnderReview(MerchantOrderListResponseDataTasksStatus[] underReview) {
		this.underReview = underReview;
	}

	/**
	 * complainPassed entries come first, then passed. For example, one complainPassed entry and
	 * two passed entries give an array of three with the complainPassed entry at index 0. Null
	 * groups add nothing, so two absent groups give an empty array.
	 */
	public MerchantOrderListResponseDataTasksStatus[] getPassed() {
		List<MerchantOrderListResponseDataTasksStatus> orderList = new ArrayList<>();

		if (complainPassed != null) {
			orderList.addAll(Arrays.asList(complainPassed));
		}
		if (passed != null) {
			orderList.addAll(Arrays.asList(passed));
		}
		// Each call returns a new array, so editing it does not change the stored groups.
		return orderList.toArray(new MerchantOrderListResponseDataTasksStatus[orderList.size()]);
	}

	/**
	 * Sets only the passed group; getPassed still adds complainPassed, so it may not return
	 * exactly what was set here.
	 */
	public void setPassed(MerchantOrderListResponseDataTasksStatus[] passed) {
		this.passed = passed;
	}

	/**
	 * Joins five groups in a fixed order: rejected, complainChecking, complainFailed, timeout,
	 * then canceled. Null groups are skipped, and the result is an empty array if all five are
	 * null.
	 */
	public MerchantOrderListResponseDataTasksStatus[] getRejected() {
		List<MerchantOrderListResponseDataTasksStatus> orderList = new ArrayList<>();

		if (rejected != null) {
			orderList.addAll(Arrays.asList(rejected));
		}
		if (complainChecking != null) {
			orderList.addAll(Arrays.asList(complainChecking));
		}
		if (complainFailed != null) {
			orderList.addAll(Arrays.asList(complainFailed));
		}
		if (timeout != null) {
			orderList.addAll(Arrays.asList(timeout));
		}
		if (canceled != null) {
			orderList.addAll(Arrays.asList(canceled));
		}
		return orderList.toArray(new MerchantOrderListResponseDataTasksStatus[orderList.size()]);
	}

	/**
	 * Like setPassed, this replaces only one of the merged groups.
	 */
	public void setRejected(MerchantOrderListResponseDataTasksStatus[] rejected) {
		this.rejected = rejected;
	}

	public MerchantOrderListResponseDataTasksStatus[] getComplainPassed() {
		return complainPassed;
	}

	public void setComplainPassed(MerchantOrderListResponseDataTasksStatus[] complainPassed) {
		this.complainPassed = complainPassed;
	}


	public MerchantOrderListResponseDataTasksStatus[] getTimeout() {
		return timeout;
	}

	public void setTimeout(MerchantOrderListResponseDataTasksStatus[] timeout) {
		this.timeout = timeout;
	}

	public MerchantOrderListResponseDataTasksStatus[] getCanceled() {
		return canceled;
	}

	public void setCanceled(MerchantOrderListResponseDataTasksStatus[] canceled) {
		this.canceled = canceled;
	}

	public MerchantOrderListResponseDataTasksStatus[] getComplainChecking() {
		return complainChecking;
	}

	public void setComplainChecking(MerchantOrderListResponseDataTasksStatus[] complainChecking) {
		this.complainChecking = complainChecking;
	}

	public MerchantOrderListResponseDataTasksStatus[] getComplainFailed() {
		return complainFailed;
	}

	public void setComplainFailed(MerchantOrderListResponseDataTasksStatus[] complainFailed) {
		this.complainFailed = complainFailed;
	}
}
