/*
 * Shows a list of patients fetched from the server and opens a detail screen for the tapped one.
 * onCreateView starts the list request and binds the ListView; the success callback parses the
 * response into oftenUserList and installs a new UserListAdapter. A tap sends that patient's id in
 * a detail request, and on success starts MyPatientDetail with the response JSON under the key
 * patDetail. Every callback checks getActivity, so a response that arrives once the fragment has
 * no activity shows and starts nothing.
 */
package com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.fragment;

import android.content.Intent;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import android.util.Log;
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
import com.wellebex.medclientengine.constants.RequestConstants;
import com.wellebex.medclientengine.handler.JsonResultHandler;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.healthdoctor.MyPatientDetail;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.healthdoctor.UserMode;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.R;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.adapter.UserListAdapter;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.application.UrlConfig;

import java.util.List;

import org.json.JSONObject;

public class OftenUserListFragment extends Fragment implements AdapterView.OnItemClickListener {

	ListView userListView;
	/**
	 * Set only when the list request succeeds; onItemClick reads the tapped item from it.
	 */
	UserListAdapter adapter;
	List<UserMode> oftenUserList;

	public static OftenUserListFragment getFragment() {
		return new OftenUserListFragment();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View mView = inflater.inflate(R.layout.fragment_jz_or_often_user_list, null);
		// userListView is assigned below, and the list request's success callback is what gives it
		// an adapter.
		requestMypatient();
		userListView = (ListView) mView.findViewById(R.id.lv_often);
		userListView.setOnItemClickListener(this);
		return mView;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// position indexes the adapter's list, and the detail request sends only the tapped
		// patient's id.
		UserMode mode = adapter.getItem(position);
		requestMypatientDetail(mode);
	}

	/**
	 * 获取就诊人
	 */
	private void requestMypatient() {
		try {
			JSONObject urlParam = new JSONObject();
			final String reqUrl = UrlConfig.getRequestUrl(getActivity(), RequestConstants.REQUEST_HEALTHDOCTOR_PATIENTLIST_p, urlParam);
			Log.d("dizhi", reqUrl);
			CloudUtils.sendPostRequest(reqUrl, true, getActivity(), new JsonResultHandler() {

				@InjectHttpOk
				private void success(ResponseEntity entity) {
					System.out.println(entity);
					// A failure result or a missing activity leaves the list as it was.
					if (entity.isSuccessResult() && getActivity() != null) {
						JSONObject json = entity.getResponse();
						oftenUserList = UserMode.parseHSUserListData(json);
						adapter = new UserListAdapter(getActivity(), oftenUserList);
						userListView.setAdapter(adapter);
					}
				}

				@InjectHttpErr
				private void fail(ResponseEntity entity) {
					if (getActivity() == null) {
						return;
					}
					// A transport failure shows the app's request_fail string.
					MessageUtils.showMessage(getActivity(), getResources().getString(R.string.request_fail));
				}
			});
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 获取就诊人详情
	 */
	private void requestMypatientDetail(UserMode mode) {

		try {
			JSONObject urlParam = new JSONObject();
			// The patient's id goes into the URL parameters under the key id.
			urlParam.put("id", mode.getPatId());
			final String reqUrl = UrlConfig.getRequestUrl(getActivity(), RequestConstants.REQUEST_HEALTHDOCTOR_PATIENTDETAILSHOW, urlParam);
			CloudUtils.sendPostRequest(reqUrl, true, getActivity(), new JsonResultHandler() {

				@InjectHttpOk
				private void success(ResponseEntity entity) {
					System.out.println(entity);
					JSONObject json = entity.getResponse();
					// Returns without feedback when the result fails, the body is null or the
					// activity is gone; otherwise the full response JSON is passed as the string
					// extra patDetail.
					if (!entity.isSuccessResult() || json == null || getActivity() == null) {
						return;
					}
					Intent intent = new Intent();
					intent.setClass(getActivity(), MyPatientDetail.class);
					Bundle bundle = new Bundle();
					bundle.putString("patDetail", json.toString());
					intent.putExtras(bundle);
					startActivity(intent);
				}

				@InjectHttpErr
				private void fail(ResponseEntity entity) {
					if (getActivity() == null) {
						return;
					}
					MessageUtils.showMessage(getActivity(), getResources().getString(R.string.request_fail));
				}
			});
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
