/*
 * Serializable holder for a merchant order payload: a status flag and three nested groups. Order
 * carries the submission counters, Job the listing's details, and Tasks a list of Excuting
 * entries. Every member is a plain field with a getter and setter, with no validation or derived
 * values. The nested classes are inner, non-static classes, so each instance belongs to an
 * enclosing instance. Field names keep the lowercase underscore spelling their accessors also use,
 * such as is_sticky and under_review.
 */
package com.norriro.task.taskcenter.orderlist;

import com.norriro.task.friends.detail.CustomerTag;

import java.io.Serializable;
import java.util.List;

public class MerchantOrderListModel implements Serializable{

	/**
	 * Defaults to false until set.
	 */
	private boolean status;
	private Order order;
	private Job job;
	private Tasks tasks;
	public void setStatus(boolean status) {
		this.status = status;
	}
	public boolean getStatus() {
		return this.status;
	}
	public void setOrder(Order order) {
		this.order = order;
	}
	public Order getOrder() {
		return this.order;
	}
	public void setJob(Job job) {
		this.job = job;
	}
	public Job getJob() {
		return this.job;
	}
	public void setTasks(Tasks tasks) {
		this.tasks = tasks;
	}
	public Tasks getTasks() {
		return this.tasks;
	}

	public class Tasks {

		/**
		 * Null until set; getExcuting returns the stored list itself, so changes made to it change
		 * this object.
		 */
		private List<Excuting> excuting;
		public void setExcuting(List<Excuting> excuting) {
			this.excuting = excuting;
		}
		public List<Excuting> getExcuting() {
			return this.excuting;
		}

	}

	public class Job {

		private int id;
		private boolean is_sticky;
		/**
		 * Price is kept as a float, so amounts with many decimal places can lose precision.
		 */
		private float price;
		/**
		 * Arrays are stored and returned as the same reference, not copied.
		 */
		private String[] location;
		private String title;
		private String subtitle;
		private String description;
		private String steps;
		private String attachments;
		private String illustrations;
		private String job_type;
		private CustomerTag[] tags;
		/**
		 * end_at is kept as text and is not parsed here.
		 */
		private String end_at;
		/**
		 * total and applied are separate counts; nothing here checks that applied stays within
		 * total.
		 */
		private int total;
		private int applied;
		public void setId(int id) {
			this.id = id;
		}
		public int getId() {
			return this.id;
		}
		public void setIs_sticky(boolean is_sticky) {
			this.is_sticky = is_sticky;
		}
		public boolean getIs_sticky() {
			return this.is_sticky;
		}
		public void setPrice(float price) {
			this.price = price;
		}
		public float getPrice() {
			return this.price;
		}
		public void setLocation(String[] location) {
			this.location = location;
		}
		public String[] getLocation() {
			return this.location;
		}
		public void setTitle(String title) {
			this.title = title;
		}
		public String getTitle() {
			return this.title;
		}
		public void setSubtitle(String subtitle) {
			this.subtitle = subtitle;
		}
		public String getSubtitle() {
			return this.subtitle;
		}
		public void setDescription(String description) {
			this.description = description;
		}
		public String getDescription() {
			return this.description;
		}
		public void setSteps(String steps) {
			this.steps = steps;
		}
		public String getSteps() {
			return this.steps;
		}
		public void setAttachments(String attachments) {
			this.attachments = attachments;
		}
		public String getAttachments() {
			return this.attachments;
		}
		public void setIllustrations(String illustrations) {
			this.illustrations = illustrations;
		}
		public String getIllustrations() {
			return this.illustrations;
		}
		public void setJob_type(String job_type) {
			this.job_type = job_type;
		}
		public String getJob_type() {
			return this.job_type;
		}
		public void setTags(CustomerTag[] tags) {
			this.tags = tags;
		}
		public CustomerTag[] getTags() {
			return this.tags;
		}
		public void setEnd_at(String end_at) {
			this.end_at = end_at;
		}
		public String getEnd_at() {
			return this.end_at;
		}
		public void setTotal(int total) {
			this.total = total;
		}
		public int getTotal() {
			return this.total;
		}
		public void setApplied(int applied) {
			this.applied = applied;
		}
		public int getApplied() {
			return this.applied;
		}

	}


	/**
	 * Unlike the outer model's boolean status, status here is free text.
	 */
	public class Excuting {

		private int id;
		private int job_order_id;
		private String status;
		/**
		 * created_at is a raw int, with no unit or conversion applied in this class.
		 */
		private int created_at;
		public void setId(int id) {
			this.id = id;
		}
		public int getId() {
			return this.id;
		}
		public void setJob_order_id(int job_order_id) {
			this.job_order_id = job_order_id;
		}
		public int getJob_order_id() {
			return this.job_order_id;
		}
		public void setStatus(String status) {
			this.status = status;
		}
		public String getStatus() {
			return this.status;
		}
		public void setCreated_at(int created_at) {
			this.created_at = created_at;
		}
		public int getCreated_at() {
			return this.created_at;
		}

	}

	public class Order {

		private int id;
		private int customer_id;
		private int job_id;
		private boolean active;
		/**
		 * As in the task-list rows, no pending count is stored, so it has to be derived as total
		 * minus under_review, passed and rejected; for example, 8 - 2 - 3 - 1 = 2.
		 */
		private int total;
		private int under_review;
		private int passed;
		private int rejected;
		private int created_at;
		public void setId(int id) {
			this.id = id;
		}
		public int getId() {
			return this.id;
		}
		public void setCustomer_id(int customer_id) {
			this.customer_id = customer_id;
		}
		public int getCustomer_id() {
			return this.customer_id;
		}
		public void setJob_id(int job_id) {
			this.job_id = job_id;
		}
		public int getJob_id() {
			return this.job_id;
		}
		public void setActive(boolean active) {
			this.active = active;
		}
		public boolean getActive() {
			return this.active;
		}
		public void setTotal(int total) {
			this.total = total;
		}
		public int getTotal() {
			return this.total;
		}
		public void setUnder_review(int under_review) {
			this.under_review = under_review;
		}
		public int getUnder_review() {
			return this.under_review;
		}
		public void setPassed(int passed) {
			this.passed = passed;
		}
		public int getPassed() {
			return this.passed;
		}
		public void setRejected(int rejected) {
			this.rejected = rejected;
		}
		public int getRejected() {
			return this.rejected;
		}
		public void setCreated_at(int created_at) {
			this.created_at = created_at;
		}
		public int getCreated_at() {
			return this.created_at;
		}

	}

}
