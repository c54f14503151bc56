/*
 * Lists the departments returned for a symptom id and opens the department registration screen for
 * the one tapped. initEvents reads the id from the launching intent and requests departments only
 * when the id is non-zero. deptListListener then shows the list, an empty state, or a failure
 * state whose click repeats the same request. sympId survives recreation through
 * onSaveInstanceState and onCreateExtra.
 */
package com.wellebex.iguide.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import androidx.appcompat.widget.Toolbar;

import com.wellebex.abs.param.ParamMap;
import com.wellebex.base.activity.WellebexBaseActivity;
import com.wellebex.base.annotation.InjectView;
import com.wellebex.bridge.configuration.enums.DynamicConfigEnum;
import com.wellebex.bridge.constants.RegisterActionConstants;
import com.wellebex.bridge.view.CustomNoticeView;
import com.wellebex.core.adapter.SimpleListAdapter;
import com.wellebex.core.adapter.ViewHolder;
import com.wellebex.core.adapter.ViewHolderFactory;
import com.wellebex.core.listener.DebouncedClickListener;
import com.wellebex.core.listener.DebouncedItemClickListener;
import com.wellebex.core.util.ListUtils;
import com.wellebex.core.util.StringUtils2;
import com.wellebex.iguide.R;
import com.wellebex.iguide.netbiz.request.IguideRequestManager;
import com.wellebex.iguide.netbiz.response.IguideDeptRes;
import com.wellebex.net.listener.IHttpRequestListener;

import app.iguide.holder.DeptViewHolder;

import java.util.List;

import app.config3.SysConfigCache;

public class CheckResultActivity extends WellebexBaseActivity{
	
	@InjectView
	private Toolbar wellebexToolBar;
	@InjectView
	private ListView checkResultListView;
	
	/**
	 * Zero means no symptom was passed; SelfCheckActivity.startCheckResult supplies this value
	 * under the "sympId" key.
	 */
	private long sympId;
	
	/**
	 * 科室请求回调
	 */
	private IHttpRequestListener<IguideDeptRes> deptListListener = new IHttpRequestListener<IguideDeptRes>() {

		@Override
		public void onSuccess(IguideDeptRes result, List<IguideDeptRes> iterorResults, String rawData) {
			// Only the iterorResults list is displayed; the single result object is not read.
			if (!ListUtils.isEmpty(iterorResults)) {
				showSubjectList(iterorResults);
			} else {
				showContent();
				selectStateView(emptyIndex);
			}
		}

		@Override
		public void onFail(String code, String msg) {
			showContent();
			// The failure view retries with the current sympId, debounced so rapid taps do not
			// send a burst of requests.
			selectStateView(failIndex).setOnClickListener(new DebouncedClickListener() {
				@Override
				public void onDebouncedClick(View v) {
					requestSubjects();
				}
			});
		}

    };
	
	/**
	 * 展示数据
	 * @param iterorResults
	 */
	private void showSubjectList(List<IguideDeptRes> iterorResults) {
		showContent();
		selectStateView(contentIndex);
		SimpleListAdapter<IguideDeptRes> adapter = new SimpleListAdapter<IguideDeptRes>();
		adapter.setHolderFactory(new ViewHolderFactory<IguideDeptRes>() {
			@Override
			public ViewHolder<IguideDeptRes> createHolder(int viewType) {
				return new DeptViewHolder();
			}
		});
		adapter.addItems(iterorResults);
		// A non-empty configured hint is appended below the last department as a list footer. It
		// is added before setAdapter, which older ListView versions require.
		String hintString = SysConfigCache.getConfigValue(DynamicConfigEnum.IGUIDE_SUBJECT_LIST_HINT);
        if (!StringUtils2.isEmpty(hintString)) {
            CustomNoticeView noticeView = new CustomNoticeView(this);
            noticeView.setPadding(30, 40, 30, 20);
            noticeView.setContent(hintString);
            checkResultListView.addFooterView(noticeView);
        }
		checkResultListView.setAdapter(adapter);
        checkResultListView.setOnItemClickListener(new DebouncedItemClickListener() {
            @Override
            public void onDebouncedItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The footer row has no data item, so it yields null here and taps on the notice
                // do nothing.
                Object item = parent.getItemAtPosition(position);
                if (item != null && item instanceof IguideDeptRes) {
                    IguideDeptRes iguideDeptRes = (IguideDeptRes) item;
                    ParamMap paramMap = new ParamMap();
                    // deptId is sent as a string, or null when missing; hosDistId is sent as a
                    // long, and regType is always 0.
                    paramMap.put("deptId", iguideDeptRes.getDeptId() == null ? null : String.valueOf(iguideDeptRes.getDeptId()));
                    paramMap.put("deptName",iguideDeptRes.getDeptName());
                    paramMap.putLong("hosDistId", iguideDeptRes.getHosDistId());
                    paramMap.put("regType", 0);
                    startActivityByActionWithParams(RegisterActionConstants.ACTION_SUBJECT_GRIDVIEW.val(), paramMap);
                }
            }
        });
	}
	
	/**
	 * 获取科室
	 */
	private void requestSubjects() {
		IguideRequestManager.requestDepts(this, sympId, deptListListener);
	}
	
	/**
	 * 判断一进界面通过extra传入的值
	 * @return
	 */
	private boolean hasSympIdExtra() {
		Intent intent = getIntent();
		if (intent != null) {
			// Replaces any value restored in onCreateExtra with the intent's value; a missing
			// extra gives 0, and then no request is made.
			sympId = intent.getLongExtra("sympId", 0);
			if (sympId == 0) {
				return false;
			} else {
				return true;
			}
		} else {
			return false;
		}
	}
	
	@Override
	protected void onCreateExtra(Bundle savedInstanceState) {
		sympId = savedInstanceState.getLong("sympId");
	}
	
	@Override
	protected int getLayoutId() {
		return R.layout.wellebex_activity_checkresult_v1;
	}

	@Override
	protected void initEvents() {
		setupToolbarBack(wellebexToolBar);
		showStateWithText(R.id.checkResultListView, null);
		if (hasSympIdExtra()) {
			requestSubjects();
		}
	}
	@Override
	protected void onSaveInstanceState(Bundle outState) {
		// Stored under the same key that onCreateExtra reads back.
		outState.putLong("sympId", sympId);
		super.onSaveInstanceState(outState);
	}
}
