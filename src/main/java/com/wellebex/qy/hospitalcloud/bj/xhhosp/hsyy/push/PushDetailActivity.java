/*
 * Shows the detail of one pushed message by choosing a fragment from the push payload and adding
 * it to the message frame. The incoming JSON is parsed into a head object whose push_data entry
 * carries a taskType. Type 1 gets a web fragment given only the httpsUrl, wrapped as a "url"
 * field. Type 0 gets a text fragment given the raw "data" string of the incoming JSON. Any other
 * type, or a missing head or push_data, leaves the frame empty.
 */
package com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.push;

import android.os.Bundle;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.android.pc.ioc.inject.InjectLayer;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.R;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.base.HsBaseActivity;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.fragment.TextMessageDetailFragment;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.fragment.WebMessageDetailFragment;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.manager.CommonManager;
import com.medutilities.JsonUtils;

import org.json.JSONException;
import org.json.JSONObject;

@InjectLayer(parent = R.id.layout_main, value = R.layout.activity_push_detail)
public class PushDetailActivity extends HsBaseActivity
{
	/**
	 * Values of taskType that select the fragment; any other value adds no fragment.
	 */
	private static int MSG_TYPE_TEXT = 0;
	private static int MSG_TYPE_WEB = 1;

	@Override
	public void renderContentView(Bundle savedInstanceState, JSONObject jsonValue)
	{
		JSONObject jsonHead = CommonManager.parseToData(jsonValue);
		// Read from the unparsed input so the text fragment receives the original data string
		// unchanged.
		String jsonStr = JsonUtils.getStr(jsonValue, "data");
		if (jsonHead != null)
		{
			JSONObject msgObj = JsonUtils.getJson(jsonHead, "push_data");
			if (msgObj != null)
			{
				Fragment msgDetailFragment = null;
				Bundle args = new Bundle();

				int taskType = JsonUtils.getInt(msgObj, "taskType");
				if (taskType == MSG_TYPE_WEB)
				{
					String url = JsonUtils.getStr(msgObj, "httpsUrl");
					JSONObject webData = new JSONObject();
					try
					{
						webData.put("url", url);
						args.putString("data", webData.toString());
						msgDetailFragment = new WebMessageDetailFragment();
					}
					catch (JSONException e)
					{
						// On failure no fragment is created, so the add below is skipped.
						e.printStackTrace();
					}
				}
				else if (taskType == MSG_TYPE_TEXT)
				{
					args.putString("data", jsonStr);
					msgDetailFragment = new TextMessageDetailFragment();
				}

				FragmentManager fm = getSupportFragmentManager();
				// Checking the frame first stops a second fragment from being stacked if this runs
				// again while a fragment is already there, for example one restored by the
				// fragment manager.
				if (msgDetailFragment != null && fm.findFragmentById(R.id.frame_message) == null)
				{
					msgDetailFragment.setArguments(args);
					fm.beginTransaction().add(R.id.frame_message, msgDetailFragment).commit();
				}
			}
		}
	}
}
