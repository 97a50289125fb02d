/*
 * A serializable record with an id, title, subtitle, face_url, end_at and a nested
 * MerchantOrderListResponseDataJobSubmit_struct, each behind a plain getter and setter. Unlike the
 * other records here it has no toString, so printing it gives Object's default form.
 */
package com.norriro.task.taskcenter.orderlist;

import java.io.Serializable;

/**
 * 领取单的任务: end_at is in seconds.
 */
public class MerchantOrderListResponseDataJob implements Serializable {
	private static final long serialVersionUID = 1L;
	private int id;
	private String title;
	private String subtitle;
	private String face_url;
	/**
	 * Held as a long so large timestamps fit. Multiply by 1000 before passing it to APIs that take
	 * milliseconds, such as java.util.Date.
	 */
	private long end_at;
	private MerchantOrderListResponseDataJobSubmit_struct submit_struct;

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

	public String getSubtitle() {
		return subtitle;
	}

	public void setSubtitle(String subtitle) {
		this.subtitle = subtitle;
	}

	public String getFace_url() {
		return face_url;
	}

	public void setFace_url(String face_url) {
		this.face_url = face_url;
	}

	public long getEnd_at() {
		return end_at;
	}

	public void setEnd_at(long end_at) {
		this.end_at = end_at;
	}

	public MerchantOrderListResponseDataJobSubmit_struct getSubmit_struct() {
		return submit_struct;
	}

	public void setSubmit_struct(MerchantOrderListResponseDataJobSubmit_struct submit_struct) {
		this.submit_struct = submit_struct;
	}
}
