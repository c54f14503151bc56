/*
 * Lists the specialties and specialty diseases of one section, given by sectId and sectName in the
 * intent. The reply is split into up to two titled groups in dataList, specialties first and
 * diseases second, each added only when its list is non-empty. The groups are fed to a
 * MinolorListItemAdapter shown in a PinnedHeaderListView with pinning turned off. Tapping a
 * MinolorRes row opens the detail action with its id and name. Loading, empty and failure states
 * are switched through the base class, and tapping the failure view retries.
 */
package com.wellebex.minolor.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import androidx.appcompat.widget.Toolbar;

import app.minolor.MinolorApi;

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
import com.wellebex.ui.pinnedheaderlistview.PinnedHeaderListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 专病专科列表
 */
public class MinolorListActivity extends WellebexBaseActivity {

    @InjectView()
    private Toolbar wellebexToolBar;
    @InjectView()
    private PinnedHeaderListView specialdislistLv;
    private Long sectId;
    private String sectName;
    private MinolorListItemAdapter adapter;
    /**
     * The same list instance is cleared and refilled on each load and handed to the adapter, so
     * repeated loads do not duplicate groups.
     */
    private List<MinolorAdapterDataListRes> dataList = new ArrayList<>();

    /**
     * Example: 3 specialties and an empty disease list give one group titled with the spec string
     * holding 3 rows; if both lists are empty, dataList stays empty.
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

        // The adapter is set again and notified on every bind, so the view shows the refilled
        // list.
        specialdislistLv.setAdapter(adapter);
        adapter.notifyDataSetChanged();

    }

    private boolean readIntentExtras() {
        Intent intent = getIntent();
        // A missing extra yields -1, which makes this method return false.
        sectId = intent.getLongExtra("sectId", -1);
        sectName = intent.getStringExtra("sectName");
        return sectId != -1;
    }

    private void loadMinolorList() {
        showLoadingState();

        MinolorApi.getSpecialListBySect(this, sectId, new IHttpRequestListener<MinolorListRes>() {

            @Override
            public void onSuccess(MinolorListRes responseData, List<MinolorListRes> dataList, String message) {
                showContent();
                // A non-null body still selects the content view even when both of its lists are
                // empty; only a null body shows the empty view.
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
        // Turning pinning off lets the section headers scroll away with their rows.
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
			
			// Header taps are ignored.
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

        // Without a section id, no title is set and no request is made; the list setup below still
        // runs.
        if (readIntentExtras()) {
            setTitleText(sectName);
            loadMinolorList();
        }
        // Removes the row dividers.
        specialdislistLv.setDivider(null);
        // bindMinolorList uses adapter, so it must be assigned before any success callback
        // runs.
        adapter = new MinolorListItemAdapter(this);
        setupItemClickListener();
    }
}
