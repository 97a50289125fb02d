/*
 * Holds the array of list entries, each a MerchantTaskListModelDataData, behind a plain getter and
 * setter. toString prints every entry through Arrays.toString, which gives "null" when no array
 * has been set.
 */
package com.norriro.task.taskcenter.merchanttask;

import java.io.Serializable;
import java.util.Arrays;

/**
 * The orders of the list.
 */
public class MerchantTaskListModelData implements Serializable {
	private static final long serialVersionUID = 1L;
	private MerchantTaskListModelDataData[] data;

	public MerchantTaskListModelDataData[] getData() {
		return data;
	}

	public void setData(MerchantTaskListModelDataData[] data) {
		this.data = data;
	}

	@Override
	public String toString() {
		return "MerchantTaskListModelData{" +
				"data=" + Arrays.toString(data) +
				'}';
	}
}
