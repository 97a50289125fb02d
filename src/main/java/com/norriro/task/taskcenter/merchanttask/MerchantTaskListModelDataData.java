/*
 * A plain serializable record with an id, a title and four counts, each with a getter and setter,
 * and a toString that prints all six. Nothing here checks that passed, under_review and rejected
 * add up to total. MerchantOrderListResponseDataOrder reuses it unchanged by extending it.
 */
package com.norriro.task.taskcenter.merchanttask;

import java.io.Serializable;

/**
 * 一个领取单: its id, the job title, and how many units it holds in each state.
 */
public class MerchantTaskListModelDataData implements Serializable {
	private static final long serialVersionUID = 1L;
	private int id;
	private String title;
	private int total;
	private int passed;
	/**
	 * The getter and setter keep the underscore as well, as getUnder_review and setUnder_review.
	 */
	private int under_review;
	private int rejected;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public int getTotal() {
		return total;
	}

	public void setTotal(int total) {
		this.total = total;
	}

	public int getPassed() {
		return passed;
	}

	public void setPassed(int passed) {
		this.passed = passed;
	}

	public int getUnder_review() {
		return under_review;
	}

	public void setUnder_review(int under_review) {
		this.under_review = under_review;
	}

	public int getRejected() {
		return rejected;
	}

	public void setRejected(int rejected) {
		this.rejected = rejected;
	}

	@Override
	public String toString() {
		return "MerchantTaskListModelDataData{" +
				"id=" + id +
				", title='" + title + '\'' +
				", total=" + total +
				", passed=" + passed +
				", under_review=" + under_review +
				", rejected=" + rejected +
				'}';
	}
}
