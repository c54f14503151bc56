/*
 * Decides where the self-pay entry goes. It shows a progress dialog and asks the server about
 * unpaid fees. A result of "1" opens the notice screen, "-1" opens the develop screen, and
 * anything else opens nothing. The activity finishes after every outcome, failure included, and
 * also when its request is cancelled or a login occurs.
 */
package com.wellebex.selfpay.activity;

import android.content.Context;

import com.wellebex.base.activity.WellebexBaseActivity;
import com.wellebex.bridge.constants.MainActionConstants;
import com.wellebex.bridge.constants.SelfpayActionContants;
import com.wellebex.net.listener.IHttpRequestListener;
import com.wellebex.selfpay.R;
import com.wellebex.udb.listener.IUserStatusListener;
import com.wellebex.udb.manager.WellebexUserManager;

import java.util.List;

import selfpay.net.SelfpayRequests;

/**
 * <功能描述> 个人缴费判断
 */
public class SelfpayJudgeActivity extends WellebexBaseActivity implements IUserStatusListener {

    @Override
    protected void cancelRequest(Context context) {
        super.cancelRequest(context);
        finish();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.wellebex_activity_selfpay_judge;
    }

    @Override
    protected void initEvents() {
        WellebexUserManager.getInstance().addStatusListener(this);
        showProgress(this);
        SelfpayRequests.queryUnpaidFees(this, new IHttpRequestListener<Object>() {
            @Override
            public void onSuccess(Object result, List<Object> results, String message) {
                dismissProgress();
                // The result is compared by equals against string literals, so a non-string or
                // null result matches neither case and the activity only finishes.
                if ("1".equals(result)) {
                    //合作
                    startActivityByAction(SelfpayActionContants.ACTION_SELPAY_NOTICE_V1.val());
                } else if ("-1".equals(result)) {
                    //未开通
                    startActivityByAction(MainActionConstants.ACTION_MAIN_DEVELOP.val());
                }
                finish();
            }

            @Override
            public void onFail(String code, String message) {
                dismissProgress();
                finish();
            }
        });
    }

    @Override
    public void onLogout() {

    }

    @Override
    public void onLogin() {
        finish();
    }

    @Override
    protected void onDestroy() {
        WellebexUserManager.getInstance().removeStatusListener(this);
        super.onDestroy();
    }

}
