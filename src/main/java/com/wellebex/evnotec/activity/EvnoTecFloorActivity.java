/*
 * Shows a searchable list of clinics for one hospital district, taken from the "hosDistId" intent
 * extra. When that extra is present, one search runs with the box's current text, and each later
 * search or enter key in the box repeats it. A non-empty result replaces the list adapter and an
 * empty result shows the empty state. A failure shows the fail view, and tapping it retries. The
 * loading, content, empty and fail switching comes from the base activity, which showStateById
 * sets up before any request is made.
 */
package com.wellebex.evnotec.activity;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import androidx.appcompat.widget.Toolbar;

import com.wellebex.base.activity.WellebexBaseActivity;
import com.wellebex.base.annotation.InjectView;
import com.wellebex.core.listener.DebouncedClickListener;
import com.wellebex.core.util.ListUtils;
import com.wellebex.evnotec.R;
import com.wellebex.evnotec.adapter.FloorListAdapter;
import com.wellebex.net.listener.IHttpRequestListener;
import com.wellebex.systemset.netbiz.request.HospitalRequest;
import com.wellebex.systemset.netbiz.response.HospitalClinicListRes;

import java.util.List;

/**
 * @Desc: 楼层导航
 */
public class EvnoTecFloorActivity extends WellebexBaseActivity {

    @InjectView
    private EditText searchEdt;          // 搜索科室
    @InjectView
    private ListView naviFloorListView;  // 楼层列表
    @InjectView
    private Toolbar wellebexToolBar;

    // 院区id
    private int distId;
    /**
     * Replaced with a new adapter on each non-empty result; an empty or failed search leaves the
     * last one in place.
     */
    private FloorListAdapter floorAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.wellebex_activity_hos_navi_floor;
    }

    @Override
    protected void initEvents() {
        setupToolbarBack(wellebexToolBar);
        // Registers the list as the content of the base activity's state switcher, so it must run
        // before loadClinics calls showLoadingState or selectStateView.
        showStateById(R.id.naviFloorListView);

        // When the extra is missing, getIntExtra returns -1, so no search and no key listener are
        // ever set up.
        if (readDistIdFromIntent()) {
            bindSearchListener();
        }
    }

    private boolean readDistIdFromIntent() {
        final Intent intent = getIntent();
        if (intent != null) {
            distId = intent.getIntExtra("hosDistId", -1);
            // -1 doubles as the "missing" marker, so a real district id of -1 would be treated as
            // absent.
            return distId != -1;
        }
        return false;
    }

    private void bindSearchListener() {
        // The first load runs before the listener exists and sends whatever text the box holds at
        // that moment.
        loadClinics();
        searchEdt.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // 输入法搜索事件
                if (event.getAction() == KeyEvent.ACTION_DOWN
                        && (keyCode == KeyEvent.KEYCODE_SEARCH || keyCode == KeyEvent.KEYCODE_ENTER)) {
                    loadClinics();
                }
                // Returning false leaves the key event unconsumed, so the EditText still handles
                // the key itself.
                return false;
            }
        });
    }


    private void loadClinics() {
        showLoadingState();
        // Each request sends the trimmed box text and the fixed "0" argument; the district id is
        // widened to long for the call.
        HospitalRequest.searchClinics(
                this,
                (long) distId,
                searchEdt.getText().toString().trim(),
                "0",
                new IHttpRequestListener<HospitalClinicListRes>() {
                    @Override
                    public void onSuccess(HospitalClinicListRes res, List<HospitalClinicListRes> arrys, String msg) {
                        showContent();
                        if (ListUtils.isEmpty(arrys)) {
                            selectStateView(emptyIndex);
                        } else {
                            selectStateView(contentIndex);
                            // A fresh adapter is built from the returned list on every non-empty
                            // result rather than updating the old one.
                            floorAdapter = new FloorListAdapter(EvnoTecFloorActivity.this, arrys);
                            naviFloorListView.setAdapter(floorAdapter);
                        }
                    }

                    @Override
                    public void onFail(String errorCode, String msg) {
                        showContent();
                        View view = selectStateView(failIndex);
                        // The listener is set again on each failure, and a tap reruns the search
                        // with whatever text the box holds then.
                        view.setOnClickListener(new DebouncedClickListener() {
                            @Override
                            public void onDebouncedClick(View v) {
                                loadClinics();
                            }
                        });
                    }
                }
        );
    }
}
