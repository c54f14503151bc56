/*
 * Maps numeric fee type codes 1 to 7 onto string resources through the PendingFeeType enum.
 * getFeeTypeName resolves a code to its text using the application held by AppManager.
 */
package com.wellebex.selfpay.config;

import com.wellebex.core.app.AppManager;
import com.wellebex.selfpay.R;

public class SelfpayFeeTypeConfig{
	
	/**
	 * Each constant pairs a distinct code with a string resource id. Because codes are unique, the
	 * search in getFeeTypeName can match at most one constant.
	 */
	public static enum PendingFeeType{
		OnlineZhenLiao(1,R.string.wellebex_selfpay_feetype_online_zhenliao_hint),
		OfflineChuFang(2,R.string.wellebex_selfpay_feetype_offline_chufang_hint),
		MenZhen(3,R.string.wellebex_selfpay_feetype_menzhen_hint),
		JiZhen(4,R.string.wellebex_selfpay_feetype_jizhen_hint),
		ZhuYuan(5,R.string.wellebex_selfpay_feetype_zhuyuan_hint),
		ShouShu(6,R.string.wellebex_selfpay_feetype_shoushu_hint),
		Other(7,R.string.wellebex_selfpay_feetype_other_hint);
		private int code;
		private int resid;
		PendingFeeType(int code,int resid){
			this.code = code;
			this.resid = resid;
		}
		
		public int getCode() {
			return code;
		}
		public int getResid() {
			return resid;
		}
		
	}

	/**
	 * 获得缴费类型名称
	 * @param feeType 缴费类型code
	 */
	public static String getFeeTypeName(int feeType) {
		
		// nameId stays 0 when no constant matches, for example code 9. getString(0) then throws,
		// and the catch leaves the result as an empty string.
		int nameId = 0;
		
		PendingFeeType[] types = PendingFeeType.values();
		for (PendingFeeType pendingFeeType : types) {
			if(pendingFeeType.getCode() == feeType){
				nameId = pendingFeeType.getResid();
				break;
			}
		}
		
		String name = "";
		try {
			name = AppManager.getInstance().getApplication().getString(nameId);
		} catch (Exception e) {}
		
		return (name == null ? "" : name);
	}
	
}
