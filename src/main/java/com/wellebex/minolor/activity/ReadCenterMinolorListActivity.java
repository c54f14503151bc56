/*
 * Shows the full specialty and disease list, with no section filter, for a logged-in user.
 * initEvents registers the activity as a user status listener and on the default EventBus. It
 * loads when the user is logged in and opens login otherwise, and onDestroy undoes both
 * registrations. Each SubscribeChangedEvent, such as the detail screen posts after a subscribe
 * change, reloads the list. Rows are grouped and tapped as in the section list: specialties, then
 * diseases, and a MinolorRes row opens the detail action.
 */
package com.wellebex.minolor.activity;

import android.view.View;
import android.widget.AdapterView;

import androidx.appcompat.widget.Toolbar;

import app.minolor.MinolorApi;

import event.SubscribeChangedEvent;

import com.wellebex.abs.param.ParamMap;
import com.wellebex.base.activity.WellebexBaseActivity;
import com.wellebex.base.annotation.InjectView;
import com.wellebex.bridge.constants.MinolorActionConstants;
import com.wellebex.core.listener.DebouncedClickListener;
import com.wellebex.core.util.ListUtils;
import com.wellebex.net.listener.IHttpRequestListener;
import com.wellebex.minolor.R;
import com.wellebex.minolor.adapter.MinolorListItemAdapter;
import com.wellebex.minolor.biznet.response.MinolorAdapterDataListRes;
import com.wellebex.minolor.biznet.response.MinolorListRes;
import com.wellebex.minolor.biznet.response.MinolorRes;
import com.wellebex.udb.listener.IUserStatusListener;
import com.wellebex.udb.manager.WellebexUserManager;
import com.wellebex.ui.pinnedheaderlistview.PinnedHeaderListView;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class ReadCenterMinolorListActivity extends WellebexBaseActivity implements IUserStatusListener {

    @InjectView()
    private Toolbar wellebexToolBar;

    @InjectView()
    private PinnedHeaderListView specialdislistLv;
    private MinolorListItemAdapter adapter;
    /**
     * Reused across reloads; bindMinolorList clears it first, so reloads after events do not stack
     * groups.
     */
    private List<MinolorAdapterDataListRes> dataList = new ArrayList<>();

    /**
     * Example: 2 specialties and 4 diseases give two groups, specialties first with 2 rows, then
     * diseases with 4.
     */
    private void bindMinolorList(MinolorListRes minolorListRes) {
        dataList.clear();
        if (!ListUtils.isEmpty(minolorListRes.getSpecList())) {
            MinolorAdapterDataListRes minolorAdapterDataListRes = new MinolorAdapterDataListRes();
            minolorAdapterDataListRes.setMinolorTitleName(getResources().getString(R.string.wellebex_minolor_spec));
            minolorAdapterDataListRes.setMinolorAdapterRes(minolorListRes.getSpecList());
            dataList.add(minolorAdapterDataListRes);
        }

        if (!ListUtils.isEmpty(minolorListRes.getDiseaseLists())) {
            MinolorAdapterDataListRes minolorAdapterDataListRes = new MinolorAdapterDataListRes();
            minolorAdapterDataListRes.setMinolorTitleName(getResources().getString(R.string.wellebex_minolor_specdisease));
            minolorAdapterDataListRes.setMinolorAdapterRes(minolorListRes.getDiseaseLists());
            dataList.add(minolorAdapterDataListRes);
        }
        adapter.setDataList(dataList);

        specialdislistLv.setAdapter(adapter);
        adapter.notifyDataSetChanged();

    }

    private void loadMinolorList() {
        showLoadingState();

        // This request takes no id, unlike the section-based list, so it is always made when
        // logged in.
        MinolorApi.getSpecialList(this, new IHttpRequestListener<MinolorListRes>() {
            @Override
            public void onSuccess(MinolorListRes responseData, List<MinolorListRes> response, String message) {
                showContent();
                // Only a null body shows the empty view; a body with two empty lists shows an
                // empty content view.
                if (null != responseData) {
                    selectStateView(contentIndex);
                    bindMinolorList(responseData);
                } else {
                    selectStateView(emptyIndex);
                }
            }

            @Override
            public void onFail(String code, String message) {
                showContent();
                selectStateView(failIndex).setOnClickListener(new DebouncedClickListener() {
                    @Override
                    public void onDebouncedClick(View v) {
                        loadMinolorList();
                    }
                });
            }
        });
    }

    private void setupItemClickListener() {
        specialdislistLv.setPinHeaders(false);
        specialdislistLv.setOnItemClickListener(new PinnedHeaderListView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int section,
					int position, long id) {
				// Only MinolorRes rows open the detail screen; a null or any other item is
				// ignored.
				if (adapter.getItem(section,position) == null ||
						(adapter.getItem(section,position)) instanceof MinolorRes == false) return;
                MinolorRes minolorRes = (MinolorRes) (adapter.getItem(section,position));
                ParamMap paramMap = new ParamMap();
                paramMap.put("specialId", minolorRes.getSpecialId());
                paramMap.put("specialName", minolorRes.getSpecialName());
                startActivityByActionWithParams(MinolorActionConstants.ACTION_MINOLOR_DETAIL.val(), paramMap);
				
			}
			
			@Override
			public void onSectionClick(AdapterView<?> parent, View view, int section,
					long id) {
				
			}
		});
    }

    @Override
    protected int getLayoutId() {
        return R.layout.wellebex_minolor_activity_speciallist_layout;
    }

    @Override
    protected void initEvents() {
        setupToolbarBack(wellebexToolBar);
        showStateById(R.id.specialdislistLv);

        WellebexUserManager.getInstance().addStatusListener(this);
        // The bus delivers SubscribeChangedEvent to onEventMainThread only while registered; the
        // matching unregister in onDestroy stops the bus from keeping the finished activity.
        EventBus.getDefault().register(this);

        // When logged out, no request is made; login is opened, and a successful login then
        // finishes this screen through onLogin.
        if (WellebexUserManager.isLoggedIn()){
            loadMinolorList();
        }else {
            startLoginActivity();
        }

        // bindMinolorList uses adapter, so it must be assigned before any success callback
        // runs.
        adapter = new MinolorListItemAdapter(this);
        setupItemClickListener();
    }

    @Override
    public void onLogin() {
        // The screen is closed after login instead of loading the list.
        finish();
    }

    @Override
    public void onLogout() {

    }
    @Override
    protected void onDestroy() {
        WellebexUserManager.getInstance().removeStatusListener(this);
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * Runs on the main thread for each posted event; it shows the loading state and refetches the
     * whole list.
     */
    public void onEventMainThread(SubscribeChangedEvent event) {
        loadMinolorList();
    }
}
