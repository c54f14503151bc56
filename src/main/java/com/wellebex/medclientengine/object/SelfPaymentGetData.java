/*
 * Serializable record of one outpatient or emergency fee awaiting payment: the visit id,
 * department, doctor, date, payment type, one fee-detail object, the total due, a flag for whether
 * the self-service terminal can take the payment, the patient-type code and an unpaid-fee id.
 * Every field is reached through native getters and setters. The static initializer passes a fixed
 * int array to fixHelper.fixfunc when the class loads, which is before any of those accessors can
 * run.
 */
package com.wellebex.medclientengine.object;

import com.ali.fixHelper;

import java.io.Serializable;

public class SelfPaymentGetData implements Serializable {

	// 门急诊费用代扣  ACC查询费用

	private String costId;// 自助机的就诊id 152388|1526130927598
	private String deptName;// 科室名称  妇产科（产科）
	private String docName;// 医生姓名
	private String creatDate;// 日期
	private String insuTypeDesc;// 付款方式 自费 
	/**
	 * This holds a single SelfPaymentGetDataItem, not a collection, so a fee with several lines
	 * cannot be kept in this field.
	 */
	private SelfPaymentGetDataItem items;// 费用明细
	/**
	 * This is a binary double, so an amount such as 45.8 is stored only approximately, and adding
	 * several totals can leave small rounding errors.
	 */
	private double totalCost;// 待支付总金额 45.8
	/**
	 * This is held as a String, not a boolean, so callers must compare its text to decide whether
	 * the terminal can take the payment.
	 */
	private String payableOnTerminal;// 判断是否支持自助机缴费
	/**
	 * The codes are Strings, so "1" and "-99" must be compared with equals, not as numbers.
	 */
	private String insuTypeDR;// 患者类型  1是自费患者，-99是医保患者
	private String accUnpaidFeeId;

	static {
		fixHelper.fixfunc(new int[]{2601, 2602, 2603, 2604, 2605, 2606, 2607, 2608, 2609, 2610, 2611, 2612, 2613, 2614,
				2615, 2616, 2617, 2618, 2619, 2620, 2621});
	}
	
	public native String getCostId();
	public native void setCostId(String costId);
	public native String getDeptName();
	public native void setDeptName(String deptName);
	public native String getDocName();
	public native void setDocName(String docName);
	public native String getCreatDate();
	public native void setCreatDate(String creatDate);
	public native String getInsuTypeDesc();
	public native void setInsuTypeDesc(String insuTypeDesc);
	public native SelfPaymentGetDataItem getItems();
	public native void setItems(SelfPaymentGetDataItem items);
	public native double getTotalCost();
	public native void setTotalCost(double totalCost);
	public native String getPayableOnTerminal();
	public native void setPayableOnTerminal(String payableOnTerminal);
	public native String getInsuTypeDR();
	public native void setInsuTypeDR(String insuTypeDR);
	public native String getAccUnpaidFeeId();
	public native void setAccUnpaidFeeId(String accUnpaidFeeId);
	/**
	 * This class must be Serializable because the outer class keeps an instance in a field;
	 * otherwise serializing the outer record would throw NotSerializableException.
	 */
	public static class SelfPaymentGetDataItem implements Serializable{
		 public String itemName;
		 public String itemNum;
		 public double itemPrice;
		 public String itemSpec;
		 public double itemUintPrice;
		 public String sortItem;

		 static {
			 // As in the outer class, this runs once at class load, before any native accessor of
			 // the item is called.
			 fixHelper.fixfunc(new int[]{8613, 8614, 8615, 8616, 8617, 8618, 8619, 8620, 8621, 8622, 8623, 8624, 8625});
		 }

		 public native String getSortItem();
		 public native void setSortItem(String sortItem);
		 public native String getItemNum();
		 public native void setItemNum(String itemNum);
		 public native String getItemName();
		 public native void setItemName(String itemName);
		 public native String getItemSpec();
		 public native void setItemSpec(String itemSpec);
		 public native double getItemUintPrice();
		 public native void setItemUintPrice(double itemUintPrice);
		 public native double getItemPrice();
		 public native void setItemPrice(double itemPrice);
	}
}
