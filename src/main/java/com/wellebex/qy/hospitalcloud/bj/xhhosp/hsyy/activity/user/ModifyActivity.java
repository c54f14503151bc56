/*
 * Edits one text field of a personal profile and returns the updated profile to the caller. The
 * launch data holds a JSON string under "data" with result_type, which picks the field (2
 * nickname, 5 address, 6 company), and result_data, the profile. The current value is shown only
 * if it is within its length limit. On the right button, the trimmed text is checked again,
 * written into the profile, and the whole profile is sent back with result_type as the result
 * code.
 */
package com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.activity.user;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.android.pc.ioc.inject.InjectAll;
import com.android.pc.ioc.inject.InjectLayer;
import com.android.pc.utilsplus.MessageUtils;
import com.wellebex.medclientengine.object.PersonalNewData;
import com.wellebex.medclientuikit.ui.widget.ClearEditText;
import com.wellebex.medclientuikit.utils.ToolUtils;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.R;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.base.HsBaseActivity;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.util.PreferUtils;
import com.medutilities.CommonUtils;
import com.medutilities.JsonUtils;

import org.json.JSONObject;

@InjectLayer(parent = R.id.layout_main, value = R.layout.activity_modify)
public class ModifyActivity extends HsBaseActivity {

	@InjectAll
	Views vs;

	/**
	 * Stays 0 if parsing fails before it is read, and 0 matches no case.
	 */
	private int resultType = 0;
	/**
	 * Stays null when the launch data cannot be parsed; clickRightButton then finishes without
	 * setting any result.
	 */
	private PersonalNewData plData = null;
	
	@Override
	public void renderContentView(Bundle savedInstanceState, JSONObject data) {
		
		//界面参数初始化
		try {
			// The value under "data" is itself JSON text, hence the second parse on the next line.
			String param = JsonUtils.getStr(data, "data");
			JSONObject json = new JSONObject(param);
			resultType = JsonUtils.getInt(json, "result_type");
			
			JSONObject pldata =  JsonUtils.getJson(json, "result_data");
			plData = new PersonalNewData(pldata);
			
			switch (resultType) {
			case 2:{
				// Limits are 32 characters for nickname and 50 for address and company. An
				// over-long stored value is reported and the edit box is left empty.
				if(plData.getNickname().length() > 32)
				{
					MessageUtils.showMessage(mThis, "您输入的昵称过长，请重新输入.");
				}
				else
				{
					vs.modify_content_edit.setText(plData.getNickname());
				}

			}
			break;
				
			case 5:{
				if(plData.getAddress().length() > 50)
				{
					MessageUtils.showMessage(mThis, "您输入的所在地址过长，请重新输入.");
				}
				else
				{
					vs.modify_content_edit.setText(plData.getAddress());
				}

			}
			break;
				
			case 6:{
				if(plData.getCompany().length() > 50)
				{
					MessageUtils.showMessage(mThis, "您输入的单位名称过长，请重新输入.");
				}
				else
				{
					vs.modify_content_edit.setText(plData.getCompany());
				}

			}
			break;
			default:
				break;
			}
		
			
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	@Override
	public void clickRightButton(View v) {
		// Rapid repeat taps are ignored so the result is not submitted twice.
		if (!ToolUtils.isFastDoubleClick()) {
			// Trimmed, so "  Ann " is saved as "Ann", and input of spaces alone counts as empty.
			String strContent = vs.modify_content_edit.getText().toString()
					.trim();
			if(CommonUtils.isEmptyString(strContent))
			{
				MessageUtils.showMessage(this, "内容不能为空！");
				vs.modify_content_edit.requestFocus();
			}	
			else
			{
				
				if (plData == null) {
					finish();
					return;
				}
				Intent intent = new Intent();
				switch (resultType) {
					case 2:{
						// Checked again because the user can type past the limit; returning keeps
						// the screen open with the text intact.
						if(strContent.length() > 32)
						{
							MessageUtils.showMessage(mThis, "您输入的昵称过长，请重新输入.");
							return;
						}
						else
						{
							plData.setNickname(strContent);
							
							// Only the nickname is also stored in local preferences.
							PreferUtils.setPrefString(mThis, "nickname", strContent);
						}
					}
					break;
					
					case 5:{
						if(strContent.length() > 50)
						{
							MessageUtils.showMessage(mThis, "您输入的所在地址过长，请重新输入.");
							return;
						}
						else
						{
							plData.setAddress(strContent);
						}
					}
					break;
					
					case 6:{
						if(strContent.length() > 50)
						{
							MessageUtils.showMessage(mThis, "您输入的单位名称过长，请重新输入.");
							return;
						}
						else
						{
							plData.setCompany(strContent);
						}
					}
					break;
					
					// Any other type sends the profile back unchanged.
					default:
						break;
				}
				intent.putExtra("result_data", plData.toJson().toString());
		
				// resultType doubles as the result code, so the caller can tell which field
				// changed.
				setResult(resultType, intent);
				finish();
			}	
		}
	}
	

	class Views {
		public ClearEditText modify_content_edit;

	}
}
