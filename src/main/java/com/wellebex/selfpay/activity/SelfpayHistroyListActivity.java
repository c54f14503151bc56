/*
 * Lists a patient's past self-pay records for a chosen time range and opens the detail screen for
 * a tapped record. The patient id comes from the intent. The radio group sets timeRangeType to a
 * value from 1 to 4, and every change reloads the list. Each successful load builds a fresh
 * adapter and item listener. Tapping a row passes the record's fields and the patient id to the
 * detail action, and a login event closes the screen.
 */
package com.wellebex.selfpay.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.appcompat.widget.Toolbar;

import com.wellebex.abs.param.ParamMap;
import com.wellebex.base.activity.WellebexBaseActivity;
import com.wellebex.base.annotation.InjectView;
import com.wellebex.bridge.constants.SelfpayActionContants;
import com.wellebex.core.adapter.SimpleListAdapter;
import com.wellebex.core.adapter.ViewHolder;
import com.wellebex.core.adapter.ViewHolderFactory;
import com.wellebex.core.listener.DebouncedClickListener;
import com.wellebex.core.listener.DebouncedItemClickListener;
import com.wellebex.core.util.ListUtils;
import com.wellebex.net.listener.IHttpRequestListener;
import com.wellebex.selfpay.R;
import com.wellebex.selfpay.netbiz.response.SelfpayPayHistroyListRes;
import com.wellebex.selfpay.viewholder.SelfPayHistroyListViewHolder;
import com.wellebex.udb.listener.IUserStatusListener;
import com.wellebex.udb.manager.WellebexUserManager;

import java.util.List;

import selfpay.net.SelfpayRequests;

/**
 * <功能描述> 个人缴费历史记录列表
 */
public class SelfpayHistroyListActivity extends WellebexBaseActivity implements IUserStatusListener {

    @InjectView
    private ListView selfpayLvList;

    @InjectView
    private Toolbar wellebexToolBar;

    @InjectView
    private RadioGroup timeRadioGroup;//缴费时间范围

    @InjectView
    private RadioButton timeRadioFirst;

    @InjectView
    private RadioButton timeRadioSecond;

    @InjectView
    private RadioButton timeRadioThird;

    @InjectView
    private RadioButton timeRadioForth;
    /**
     * Stays null when there is no intent; otherwise it holds the intent extra, or the default
     * given to getLongExtra when the extra is absent.
     */
    private Long patientId;
    /**
     * Starts at 1, the value the first radio button sets, and is sent with every list request.
     */
    private Integer timeRangeType = 1;

    /**
     * Each call sets a new adapter and a new item listener, replacing the ones from any earlier
     * load.
     */
    private void showHistoryList(List<SelfpayPayHistroyListRes> labList) {
        SimpleListAdapter<SelfpayPayHistroyListRes> adapter = new SimpleListAdapter<SelfpayPayHistroyListRes>();
        adapter.setHolderFactory(new ViewHolderFactory<SelfpayPayHistroyListRes>() {
            @Override
            public ViewHolder<SelfpayPayHistroyListRes> createHolder(int type) {
                return new SelfPayHistroyListViewHolder(SelfpayHistroyListActivity.this);
            }
        });
        adapter.replaceItems(labList);
        selfpayLvList.setAdapter(adapter);
        selfpayLvList.setOnItemClickListener(new DebouncedItemClickListener() {
            @Override
            public void onDebouncedItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The instanceof test also rules out null, so positions whose item is not a record
                // are ignored.
                if (parent.getItemAtPosition(position) != null && parent.getItemAtPosition(position) instanceof SelfpayPayHistroyListRes) {
                    SelfpayPayHistroyListRes res = (SelfpayPayHistroyListRes) parent.getItemAtPosition(position);
                    if (res != null) {
                        ParamMap paramMap = new ParamMap();
                        // The patient id is passed on together with the record's cost id, invoice
                        // number, pay status, take-drug method and card number.
                        paramMap.putLong("patId", patientId);
                        paramMap.put("costId", res.getCostId());
                        paramMap.put("tradeNo", res.getInvoiceNo());
                        paramMap.putInteger("payStatus", res.getPayStatus());
                        paramMap.put("takeDrugMethod", res.getTakeDrugMethod());
                        paramMap.put("patientIDCard", res.getCardNo());
                        startActivityByActionWithParams(SelfpayActionContants.ACTION_SELPAY_HISTROY_DETAIL_V1.val(), paramMap);
                    }
                }
            }
        });


    }

    //读取意图
    private void readIntentExtras() {
        Intent intent = getIntent();
        if (intent != null) {
            patientId = intent.getLongExtra("patId", -666);
        }
    }

    //绑定缴费时间范围
    private void bindTimeFilter() {
        timeRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId==timeRadioFirst.getId()){
                    timeRangeType=1;
                }else if (checkedId==timeRadioSecond.getId()){
                    timeRangeType=2;
                }else if (checkedId==timeRadioThird.getId()){
                    timeRangeType=3;
                }else if (checkedId==timeRadioForth.getId()){
                    timeRangeType=4;
                }
                loadHistory();
            }
        });
    }

    //加载数据
    private void loadHistory() {
        showLoadingState();
        // The current timeRangeType is read at call time, so the reload after a radio change uses
        // the new range.
        SelfpayRequests.queryPayHistoryList(this, patientId,timeRangeType, new IHttpRequestListener<SelfpayPayHistroyListRes>() {
            @Override
            public void onSuccess(SelfpayPayHistroyListRes result, List<SelfpayPayHistroyListRes> results, String message) {
                showContent();//加载后隐藏所有
                // Only the results list is used; when it is null or empty the empty view is shown
                // instead of the list.
                if (ListUtils.isEmpty(results)) {
                    //没有缴费历史记录
                    selectStateView(emptyIndex);
                } else {
                    selectStateView(contentIndex);
                    showHistoryList(results);
                }
            }

            @Override
            public void onFail(String code, String message) {
                showContent();
                // Tapping the failure view reruns loadHistory with the same patient and time
                // range.
                selectStateView(failIndex).setOnClickListener(
                        new DebouncedClickListener() {
                            @Override
                            public void onDebouncedClick(View v) {
                                loadHistory();
                            }
                        }
                );
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.wellebex_activity_selfpay_histroy_list;
    }

    @Override
    protected void initEvents() {
        setupToolbarBack(wellebexToolBar);
        //提示信息
        showStateWithResourceMessage(R.id.selfpayLvList, R.string.wellebex_selfpay_detail_no_info, false);
        // Registered here and removed in onDestroy.
        WellebexUserManager.getInstance().addStatusListener(this);
        //读取参数
        readIntentExtras();
        //绑定菜单
        bindTimeFilter();
        //加载数据
        loadHistory();
    }

    @Override
    public void onLogout() {

    }

    @Override
    public void onLogin() {
        // A login event closes this screen; logout is ignored.
        finish();
    }

    @Override
    protected void onDestroy() {
        WellebexUserManager.getInstance().removeStatusListener(this);
        super.onDestroy();
    }
}
