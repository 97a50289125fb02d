/*
 * Serializable holder of three values of the same type, field1, field2 and field3, each with its
 * own getter and setter and no other logic; unset fields read as null.
 */
package com.norriro.task.taskcenter.orderlist;

import java.io.Serializable;

public class MerchantOrderListResponseDataJobSubmit_struct implements Serializable{
	/**
	 * Changing this id makes earlier serialized instances fail to deserialize.
	 */
	private static final long serialVersionUID = -4326543041573828983L;
	private MerchantOrderListResponseDataJobSubmit_structField field1;
	private MerchantOrderListResponseDataJobSubmit_structField field2;
	private MerchantOrderListResponseDataJobSubmit_structField field3;
	
	/**
	 * The accessors are listed in reverse order, and field3 coming first gives it no special role.
	 */
	public MerchantOrderListResponseDataJobSubmit_structField getField3() {
		return field3;
	}
	public void setField3(MerchantOrderListResponseDataJobSubmit_structField field3) {
		this.field3 = field3;
	}
	public MerchantOrderListResponseDataJobSubmit_structField getField2() {
		return field2;
	}
	public void setField2(MerchantOrderListResponseDataJobSubmit_structField field2) {
		this.field2 = field2;
	}
	public MerchantOrderListResponseDataJobSubmit_structField getField1() {
		return field1;
	}
	public void setField1(MerchantOrderListResponseDataJobSubmit_structField field1) {
		this.field1 = field1;
	}
}
