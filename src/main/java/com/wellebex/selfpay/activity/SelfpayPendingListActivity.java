/*
 * Lists a patient's unpaid self-pay items. initEvents reads patId and patientPhone from the
 * Intent, sets up the history menu and then requests the list, and the reply selects the empty,
 * content or retry state. Tapping an item either shows its error message or opens the pending-fee
 * detail with patient and item fields. A SelfPayEvent records a success flag, and the next
 * onResume uses it to reload the list once. The user-status and EventBus listeners are registered
 * in initEvents and removed in onDestroy.
 */
package com.wellebex.selfpay.activity;

import android.content.Intent;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import androidx.appcompat.widget.Toolbar;

import com.wellebex.abs.param.ParamMap;
import com.wellebex.base.activity.WellebexBaseActivity;
import com.wellebex.base.annotation.InjectView;
import com.wellebex.base.util.ToastHelper;
import com.wellebex.bridge.constants.SelfpayActionContants;
import com.wellebex.core.adapter.SimpleListAdapter;
import com.wellebex.core.adapter.ViewHolder;
import com.wellebex.core.adapter.ViewHolderFactory;
import com.wellebex.core.listener.DebouncedClickListener;
import com.wellebex.core.listener.DebouncedItemClickListener;
import com.wellebex.core.util.ListUtils;
import com.wellebex.core.util.StringUtils2;
import com.wellebex.net.listener.IHttpRequestListener;
import com.wellebex.selfpay.R;
import com.wellebex.selfpay.entity.event.SelfPayEvent;
import com.wellebex.selfpay.netbiz.response.SelfpayTopayListRes;
import com.wellebex.udb.listener.IUserStatusListener;
import com.wellebex.udb.manager.WellebexUserManager;

import de.greenrobot.event.EventBus;

import java.util.List;

import selfpay.adapter.SelfpayTopayAdapter;
import selfpay.net.SelfpayRequests;

/*
* 待缴费列表
* */
public class SelfpayPendingListActivity extends WellebexBaseActivity implements IUserStatusListener{
    /**
     * Defaults to -666 when the extra is missing, and that value is sent unchanged to the list and
     * history queries.
     */
    private Long patId;

    private String patientPhone;


    /**
     * Starts false. onEventMainThread sets it from each SelfPayEvent, and onResume sets it back to
     * false.
     */
    private boolean eventSuccess = false;
    @InjectView
    private Toolbar wellebexToolBar;
    @InjectView
    private ListView selfpayLvList;


    private void bindPendingList(List<SelfpayTopayListRes> data) {
        // A new adapter is built on every successful load, replacing the list's previous contents.
        SimpleListAdapter dataAdapter = new SimpleListAdapter<SelfpayTopayListRes>();
        dataAdapter.setHolderFactory(new ViewHolderFactory<SelfpayTopayListRes>() {
            @Override
            public ViewHolder<SelfpayTopayListRes> createHolder(int viewType) {
                return new SelfpayTopayAdapter();
            }
        });
        dataAdapter.replaceItems(data);
        selfpayLvList.setAdapter(dataAdapter);
        selfpayLvList.setOnItemClickListener(new DebouncedItemClickListener() {
            @Override
            public void onDebouncedItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The instanceof test also rejects null, so rows that are not list responses do
                // nothing.
                if(parent.getItemAtPosition(position) != null && parent.getItemAtPosition(position) instanceof SelfpayTopayListRes){
                    SelfpayTopayListRes item = (SelfpayTopayListRes) parent.getItemAtPosition(position);
                    // An item with an error message cannot be opened. Its message is shown
                    // instead.
                    if (!StringUtils2.isEmpty(item.getErrorMsg())) {
                        ToastHelper.showToast(SelfpayPendingListActivity.this, item.getErrorMsg());
                        return;
                    }
                    ParamMap paramMap = new ParamMap();
                    paramMap.putLong("patId", patId);
                    paramMap.put("patientPhone", patientPhone);
                    paramMap.put("accUnpaidFeeId", item.getAccUnpaidFeeId());
                    paramMap.put("docName", item.getDocName());
                    paramMap.put("deptName", item.getDeptName());
                    startActivityByActionWithParams(SelfpayActionContants.ACTION_SELPAY_PENDING_DETAIL_V1.val(), paramMap);
                }

            }
        });
    }

    /**
     * 加载传递参数
     */
    private void loadIntentExtras() {
        Intent intent = getIntent();
        if (intent != null) {
            patId = intent.getLongExtra("patId" , -666L);
            patientPhone = intent.getStringExtra("patientPhone");
        }
    }
    private void initToolbarMenu() {
        wellebexToolBar.inflateMenu(R.menu.wellebex_menu_histroy);
        wellebexToolBar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                if (item.getItemId() == R.id.toolbarHistroyBtn) {
                    ParamMap paramMap = new ParamMap();
                    paramMap.putLong("patId", patId);
                    startActivityByActionWithParams(SelfpayActionContants.ACTION_SELPAY_HISTROY_LIST_V1.val(), paramMap);
                }
                return false;
            }
        });
        // The first list request starts here, so this call must follow loadIntentExtras for patId
        // to be set.
        requestPendingList();
    }
    private void requestPendingList() {
        showLoadingState();
        SelfpayRequests.queryTopayList(this, patId, new IHttpRequestListener<SelfpayTopayListRes>() {
            @Override
            public void onSuccess(SelfpayTopayListRes data, List<SelfpayTopayListRes> list, String msg) {
                // showContent runs before a state is selected in both callbacks, which clears the
                // loading state.
                showContent();
                if (ListUtils.isEmpty(list)) {
                    selectStateView(emptyIndex);
                } else {
                    selectStateView(contentIndex);
                    bindPendingList(list);
                }
            }

            @Override
            public void onFail(String errCode, String errMsg) {
                showContent();
                // The fail view becomes a retry button that runs the whole request again.
                selectStateView(failIndex).setOnClickListener(new DebouncedClickListener() {
                    @Override
                    public void onDebouncedClick(View v) {
                        requestPendingList();
                    }
                });
            }
        });
    }
    @Override
    protected int getLayoutId() {
        return R.layout.wellebex_activity_selfpay_topay_list;
    }

    @Override
    protected void initEvents() {
        setupToolbarBack(wellebexToolBar);
        // Ties the empty and fail states to the list view, with the no-info message.
        showStateWithResourceMessage(R.id.selfpayLvList, R.string.wellebex_selfpay_detail_no_info, false);
        WellebexUserManager.getInstance().addStatusListener(this);
        // Needed for onEventMainThread to receive SelfPayEvent. It is paired with unregister in
        // onDestroy.
        EventBus.getDefault().register(this);
        loadIntentExtras();
        initToolbarMenu();
    }

    public void onEventMainThread(SelfPayEvent event) {
        // Each event overwrites the flag. For example, a success followed by a failure event
        // before resuming leaves it false, and no reload happens.
        eventSuccess = event.isSuccess();
    }

    @Override
    public void onResume() {
        if (eventSuccess) {
            // Cleared before reloading so that one success causes only one reload.
            eventSuccess = false;
            requestPendingList();
        }
        super.onResume();
    }

    @Override
    public void onLogin() {
        // Any login event closes this list.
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
}
