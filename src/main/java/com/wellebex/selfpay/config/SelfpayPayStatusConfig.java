/*
 * Maps payment status codes -1 to 3 to a label resource and an optional color resource.
 * applyStatus finds the matching enum entry and returns its label. When given a TextView, it also
 * writes that label and color into it. Failed resource lookups are absorbed: the label falls back
 * to empty text and the color to the black fallback.
 */
package com.wellebex.selfpay.config;

import android.widget.TextView;

import com.wellebex.core.app.AppManager;
import com.wellebex.selfpay.R;

public class SelfpayPayStatusConfig {
	
	/**
	 * colorId 0 means the entry has no color of its own. applyStatus then falls back to
	 * wellebex_app_color_54_black.
	 */
	public static enum PayStatus{
		
		Unknow(-1,R.string.wellebex_selfpay_pay_status_unknow_hint,0),
		
		NotPay(0,R.string.wellebex_selfpay_pay_status_no_pay_hint,0),
		
		Paying(1,R.string.wellebex_selfpay_pay_status_paying_hint,R.color.wellebex_app_color_primary),
		
		PaySuccess(2,R.string.wellebex_selfpay_pay_status_pay_success_hint,0),
		
		PayFail(3,R.string.wellebex_selfpay_pay_status_pay_fail_hint,R.color.wellebex_app_color_emphasize),

		;

		private int code;
		
		private int colorId;

		private int resId;
		
		PayStatus(int code,int resId,int colorId){
			this.code = code;
			this.resId = resId;
			this.colorId = colorId;
		}

		public int getCode() {
			return code;
		}
		
		public int getColorId() {
			return colorId;
		}

		public int getResId() {
			return resId;
		}
		
	}

	/**
	 * 支付状态，联网取值写死
	 */
	public static String applyStatus(Integer code,TextView view) {
		
		String stateCodeName = "";
		int stateColor = 0;	//默认是黑色字体
		int stateCodeResIds = 0;
		
		// A null code clears the view's text and returns an empty string without changing the text
		// color.
		if(code == null){
			if(view != null)
				view.setText("");
			return "";
		}
		
		PayStatus[] list = PayStatus.values();
		for (int i = 0; i < list.length; i++) {
			// code is unboxed and compared by value. For example, 3 matches PayFail and picks up
			// its label and the emphasize color.
			if (list[i].getCode() == code) {
				stateCodeResIds = list[i].getResId();
				stateColor = list[i].getColorId();
				break;
			}
		}
		
		// A code with no entry, such as 7, leaves the resource id at 0. getStatusText then returns
		// null, and the return statement below turns that into an empty string.
		String statusName = getStatusText(stateCodeResIds);
		
		if(view != null){
			
			view.setText(statusName);
			
			int color = 0;
			try {
				// A color id of 0, whether from an unmatched code or an entry without its own
				// color, makes getColor throw, which sends control to the fallback.
				color = AppManager.getInstance().getApplication().getResources().getColor(stateColor);
			} catch (Exception e) {
				color = AppManager.getInstance().getApplication().getResources().getColor(R.color.wellebex_app_color_54_black);
			}
			
			view.setTextColor(color);
		}
		
		return statusName == null ? stateCodeName : statusName;
	}

	/**
	 * Returns null instead of throwing when the id cannot be resolved; applyStatus depends on this
	 * for its empty-string fallback.
	 */
	private static String getStatusText(int stateCodeResIds) {
		String statusName = null;
		try{
			statusName = AppManager.getInstance().getApplication().getString(stateCodeResIds);
		}catch(Exception e){
			
		}
		return statusName;
	}
}
