/*
 * Lists the user's patients from the server and opens a detail screen for the one tapped. Each
 * onCreateView inflates the list and sends the request, so a re-created view fetches again. On
 * success the response is parsed into UserMode items and a new UserListAdapter is installed; a tap
 * reads that item's url and passes it to MyCheckPeople.
 */
package com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.fragment;

import android.content.Intent;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.android.pc.ioc.inject.InjectHttpErr;
import com.android.pc.ioc.inject.InjectHttpOk;
import com.android.pc.ioc.internet.ResponseEntity;
import com.android.pc.utilsplus.CloudUtils;
import com.android.pc.utilsplus.MessageUtils;
import com.wellebex.medclientengine.handler.JsonResultHandler;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.healthdoctor.MyCheckPeople;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.healthdoctor.UserMode;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.R;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.adapter.UserListAdapter;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.application.UrlConfig;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class JzUserListFragment extends Fragment implements AdapterView.OnItemClickListener{
	ListView userListView;
	UserListAdapter adapter;
	/**
	 * Replaced as a whole on each successful response, not appended to.
	 */
	List<UserMode> JzUserList=new ArrayList<UserMode>();
	public static JzUserListFragment getFragment() {
		return new JzUserListFragment();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Inflated with a null root, so the layout's root params are not resolved against the
		// container.
		View mView = inflater.inflate(R.layout.fragment_jz_or_often_user_list, null);
		userListView=(ListView)mView.findViewById(R.id.lv_often);
		userListView.setOnItemClickListener(this);
		requestMypatient();
		return mView;
	}

	@Override
	public void onItemClick(AdapterView<?> arg0, View arg1, int position,
			long arg3) {
		UserMode mode=adapter.getItem(position);
		Intent intent=new Intent();
		intent.setClass(getActivity(), MyCheckPeople.class);
		Bundle bundle=new Bundle();
		// The detail screen receives the item's url under the "url" key.
		bundle.putString("url",mode.getUrl());
		intent.putExtras(bundle);
		startActivity(intent);
		
	}
	private void requestMypatient(){
		try {
			JSONObject urlParam = new JSONObject();
			// Request code 3845 with an empty parameter object.
			String reqUrl = UrlConfig.getRequestUrl(getActivity(), 3845, urlParam);
			CloudUtils.sendPostRequest(reqUrl , true, getActivity(), new JsonResultHandler() {
				// Success callback; the getActivity check skips UI work once the fragment has left
				// its activity.
				@InjectHttpOk
				private void success(ResponseEntity r) {
					System.out.println(r);
					if(r.isSuccessResult() && getActivity() != null){
						JSONObject response=r.getResponse();
						JzUserList = UserMode.parseZWBUserListData(response);
						adapter=new UserListAdapter(getActivity(),JzUserList);
						userListView.setAdapter(adapter);
					}
				} 
				// Error callback; shows the request_fail string unless the fragment is already
				// detached.
				@InjectHttpErr
				private void fail(ResponseEntity r) { 
					if(getActivity() == null){
						return;
					}
					MessageUtils.showMessage(getActivity(), getResources().getString(R.string.request_fail));
				}
			});
		} catch (Exception e) {
			// Errors while building or sending the request are only printed.
			e.printStackTrace();
		}
	}

}
