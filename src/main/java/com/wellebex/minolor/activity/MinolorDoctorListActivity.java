/*
 * Lists the doctors of one specialty. It reads specialId from the intent, fetches the doctors and
 * switches the base class's state views between loading, content, empty and failure. A non-empty
 * list is shown through a new SimpleListAdapter with SpecialDocItemHolder rows, and tapping a row
 * opens the doctor detail action with the doctor's id, name and hospital id. On failure, tapping
 * the failure view repeats the request.
 */
package com.wellebex.minolor.activity;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import androidx.appcompat.widget.Toolbar;

import app.minolor.MinolorApi;

import app.minolor.adapter.SpecialDocItemHolder;

import com.wellebex.abs.param.ParamMap;
import com.wellebex.base.activity.WellebexBaseActivity;
import com.wellebex.base.annotation.InjectView;
import com.wellebex.bridge.constants.DoctorActionConstants;
import com.wellebex.core.adapter.SimpleListAdapter;
import com.wellebex.core.adapter.ViewHolder;
import com.wellebex.core.adapter.ViewHolderFactory;
import com.wellebex.core.listener.DebouncedClickListener;
import com.wellebex.core.listener.DebouncedItemClickListener;
import com.wellebex.core.util.ListUtils;
import com.wellebex.net.listener.IHttpRequestListener;
import com.wellebex.minolor.R;
import com.wellebex.minolor.biznet.response.MinolorDocRes;

import java.util.List;

/**
 * 专病专科医生列表
 */
public class MinolorDoctorListActivity extends WellebexBaseActivity {

    @InjectView()
    private Toolbar wellebexToolBar;
    @InjectView()
    private ListView minolorDoclistLV;
    private Long specialId;

    private boolean readSpecialId() {
        // The -1 default marks a missing extra; initEvents then makes no request.
        specialId = getIntent().getLongExtra("specialId", -1);
        return specialId != -1;
    }

    private void loadDoctorList() {
        // The loading state comes first; each callback calls showContent and then selects which
        // state view is visible.
        showLoadingState();

        MinolorApi.getSpecialDoc(this, specialId, new IHttpRequestListener<MinolorDocRes>() {

            @Override
            public void onSuccess(MinolorDocRes responseData, List<MinolorDocRes> dataList, String message) {
                showContent();
                // A null or empty list shows the empty view and no adapter is built.
                if (!ListUtils.isEmpty(dataList)) {
                    selectStateView(contentIndex);
                    showDoctorList(dataList);
                } else {
                    selectStateView(emptyIndex);
                }
            }

            @Override
            public void onFail(String code, String message) {
                showContent();
                // Each failure sets a new retry listener; a retry runs loadDoctorList again, which
                // shows the loading state again.
                selectStateView(failIndex).setOnClickListener(new DebouncedClickListener() {
                    @Override
                    public void onDebouncedClick(View v) {
                        loadDoctorList();
                    }
                });
            }
        });
    }
    @Override
    protected int getLayoutId() {
        return R.layout.wellebex_minolor_activity_doclist_layout;
    }

    @Override
    protected void initEvents() {
        setupToolbarBack(wellebexToolBar);
        // The state views are tied to the list view by its id before any load selects between
        // them.
        showStateById(R.id.minolorDoclistLV);

        if (readSpecialId()) {
            loadDoctorList();
        }
    }
    /**
     * A new adapter is built on each call, so a reload replaces the rows instead of adding to
     * them. The factory returns the same holder type for every view type.
     */
    public void showDoctorList(List<MinolorDocRes> dataList) {
        SimpleListAdapter<MinolorDocRes> simpleListAdapter = new SimpleListAdapter<>();
        simpleListAdapter.setHolderFactory(new ViewHolderFactory<MinolorDocRes>() {
            @Override
            public ViewHolder<MinolorDocRes> createHolder(int type) {
                return new SpecialDocItemHolder();
            }
        });
        simpleListAdapter.replaceItems(dataList);
        minolorDoclistLV.setAdapter(simpleListAdapter);

        minolorDoclistLV.setOnItemClickListener(new DebouncedItemClickListener() {

            @Override
            public void onDebouncedItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Only MinolorDocRes items open the doctor detail; anything else is ignored.
                if (parent.getItemAtPosition(position) == null ||
                        parent.getItemAtPosition(position) instanceof MinolorDocRes == false) return;
                MinolorDocRes minolorDocRes = (MinolorDocRes) (parent.getItemAtPosition(position));
                ParamMap paramMap = new ParamMap();
                // The doctor id is turned into a string by concatenating "", and it is passed
                // under "doc32Id"; name and hospital id are passed as returned.
                paramMap.put("doc32Id", minolorDocRes.getDocId() + "");
                paramMap.put("docName", minolorDocRes.getName());
                paramMap.put("hosId", minolorDocRes.getHosId());
                startActivityByActionWithParams(DoctorActionConstants.ACTION_DOC_NEWDETAIL.val(), paramMap);
            }
        });
    }
}
