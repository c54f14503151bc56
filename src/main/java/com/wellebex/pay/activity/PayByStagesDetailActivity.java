/*
 * Lets the user pick an instalment plan for a payment and returns it to the caller. initEvents
 * reads the hospital, resource type, channel, fee and business type from the intent. If any of
 * them is missing it shows the empty state, otherwise it requests the plan list. A successful
 * non-empty reply fills the list and preselects the plan passed in. Item clicks update
 * selectedStage, which the submit button sends back as the activity result.
 */
package com.wellebex.pay.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.wellebex.base.activity.WellebexBaseActivity;
import com.wellebex.base.annotation.InjectView;
import com.wellebex.base.view.RoundCornerButton;
import com.wellebex.core.listener.DebouncedClickListener;
import com.wellebex.core.listener.DebouncedItemClickListener;
import com.wellebex.core.util.ListUtils;
import com.wellebex.net.listener.IHttpRequestListener;
import com.wellebex.pay.adapter.PayPeriodizationAdapter;
import com.wellebex.pay.enums.PayResourceType;
import com.wellebex.pay.request.PayOrderRequests;
import com.wellebex.pay.response.PayPeriodizationListRes;
import com.wellebex.pay.v4.R;
import com.wellebex.udb.listener.IUserStatusListener;
import com.wellebex.udb.manager.WellebexUserManager;

import java.util.List;

/**
 * @ClassName: PayByStagesDetailActivity
 * @Description: 分期缴费详情页面
 */

public class PayByStagesDetailActivity extends WellebexBaseActivity implements IUserStatusListener {

    @InjectView
    private Toolbar wellebexToolBar;

    @InjectView
    private ListView flowerStageLv;

    @InjectView
    private TextView totalFeeTv;

    @InjectView
    private RoundCornerButton payBtnSubmit;



    /**
     * 院区id
     */
    private long hospitalId;

    /**
     * 资源类型
     */
    private PayResourceType resourceType;
    /**
     * 支付渠道
     */
    private int payChannelCode;

    /**
     * 金额
     */
    private double totalFee;
    /**
     * 支付业务类型
     */
    private int payBizType;

    /**
     * 分期信息
     */
    private PayPeriodizationListRes selectedStage;

    /**
     * Runs only after a non-empty reply. Each call replaces the adapter and attaches the item and
     * submit listeners again.
     */
    private void showStages(final List<PayPeriodizationListRes> stages) {
        // Prints the raw double, so a fee of 100.0 shows as ￥100.0.
        totalFeeTv.setText("￥" + totalFee);
        stageAdapter = new PayPeriodizationAdapter(stages);
        flowerStageLv.setAdapter(stageAdapter);

        // Preselects the first row whose stage matches the stage of the incoming plan. For
        // example, an incoming stage equal to the stage in row 2 highlights row 2. Without an
        // incoming stage, this code highlights no row.
        if (selectedStage != null && selectedStage.getStage() != null) {
            for (int i = 0; i < stages.size(); i++) {
                if (stages.get(i).getStage() != null && stages.get(i).getStage() == selectedStage.getStage()) {
                    stageAdapter.setSelectedPosition(i);
                    break;
                }

            }

        }
        flowerStageLv.setOnItemClickListener(itemClickListener);

        payBtnSubmit.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                // Nothing happens until a plan is chosen or one was passed in. The plan is
                // returned under the same extra key it was read from.
                if (selectedStage != null) {
                    Intent intent = new Intent();
                    intent.putExtra("payPeriodizationListRes", selectedStage);
                    setResult(Activity.RESULT_OK, intent);
                    finish();
                }
            }
        });

    }

    private PayPeriodizationAdapter stageAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.wellebex_activity_pay_bystages_detail;
    }

    @Override
    protected void initEvents() {
        setupToolbarBack(wellebexToolBar);
        WellebexUserManager.getInstance().addStatusListener(this);
        showDefaultState();
        // Missing arguments show the empty state, and no request is made.
        if (!parseIntentArgs()) {
            selectStateView(emptyIndex);
        } else {

            loadStages();
        }

    }

    /**
     * 点击item
     */
    private DebouncedItemClickListener itemClickListener = new DebouncedItemClickListener() {
        @Override
        public void onDebouncedItemClick(AdapterView<?> parent, View view, int position, long id) {
            // Only PayPeriodizationListRes items change the selection. Both the field read by
            // submit and the adapter highlight are updated.
            if (parent.getItemAtPosition(position) != null && parent.getItemAtPosition(position) instanceof PayPeriodizationListRes) {
                PayPeriodizationListRes stage = (PayPeriodizationListRes) parent.getItemAtPosition(position);
                selectedStage = stage;
                stageAdapter.setSelectedPosition(position);

            }
        }
    };

    @Override
    public void onLogin() {
        finish();
    }

    @Override
    public void onLogout() {
    }

    /**
     * Each numeric extra defaults to -1, which also serves as the missing marker. For example,
     * without hosId, hospitalId becomes -1 and the method returns false. A fee of exactly -1 is
     * likewise treated as missing. The incoming plan is optional and does not affect the result.
     */
    public boolean parseIntentArgs() {
        Intent intent = getIntent();
        if (intent != null) {
            hospitalId = intent.getLongExtra("hosId", -1);
            resourceType = (PayResourceType) intent.getSerializableExtra("resourceType");
            payChannelCode = intent.getIntExtra("payChannelCode", -1);
            totalFee = intent.getDoubleExtra("totalFee", -1);
            payBizType = intent.getIntExtra("payBizType", -1);
            selectedStage =intent.getParcelableExtra("payPeriodizationListRes");
        }
        return -1 != hospitalId && resourceType != null && -1 != payChannelCode && -1 != totalFee && -1 != payBizType;

    }

    @Override
    protected void onDestroy() {
        // Undoes the listener registration made in initEvents.
        WellebexUserManager.getInstance().removeStatusListener(this);
        super.onDestroy();
    }

    public void loadStages() {
        showLoadingState();
        // The fee is sent as text through String.valueOf, so 100.5 is sent as "100.5".
        PayOrderRequests.getPeriodizationList(this, resourceType.getValue(), hospitalId, payChannelCode, String.valueOf(totalFee), payBizType, new IHttpRequestListener<PayPeriodizationListRes>() {
            @Override
            public void onSuccess(PayPeriodizationListRes model, List<PayPeriodizationListRes> list, String message) {
                showContent();
                // An empty or missing list shows the empty state instead of the list.
                if (ListUtils.isEmpty(list)) {
                    selectStateView(emptyIndex);
                } else {
                    selectStateView(contentIndex);
                    showStages(list);

                }
            }

            @Override
            public void onFail(String code, String message) {
                showContent();

                // The failure view gets a retry click that runs this method again, which shows the
                // loading state anew.
                selectStateView(failIndex).setOnClickListener(new DebouncedClickListener() {
                    @Override
                    public void onDebouncedClick(View v) {
                        loadStages();
                    }
                });

            }
        });

    }
}
