/*
 * Decides where the report entry leads by pinging the report service behind a progress dialog. A
 * result of "1" opens the report main screen and "-1" opens the development page. Any other
 * result, or a failure, opens nothing, and every outcome closes this screen.
 */
package com.wellebex.report.activity;

import android.content.Context;

import com.wellebex.base.activity.WellebexBaseActivity;
import com.wellebex.bridge.constants.MainActionConstants;
import com.wellebex.bridge.constants.ReportActionConstants;
import com.wellebex.net.listener.IHttpRequestListener;
import com.wellebex.report.R;
import com.wellebex.udb.listener.IUserStatusListener;
import com.wellebex.udb.manager.WellebexUserManager;

import app.report.net.ReportRequests;

import java.util.List;

public class ReportJudgeActivity extends WellebexBaseActivity implements IUserStatusListener {

    @Override
    protected void cancelRequest(Context context) {
        // When the base class cancels the pending request, this screen closes as well.
        super.cancelRequest(context);
        finish();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.wellebex_activity_report_judge;
    }

    @Override
    protected void initEvents() {
        WellebexUserManager.getInstance().addStatusListener(this);
        showProgress(this);
        ReportRequests.pingService(this, new IHttpRequestListener<Object>() {
            @Override
            public void onFail(String code, String msg) {
                dismissProgress();
                finish();
            }

            @Override
            public void onSuccess(Object result, List<Object> list, String msg) {
                dismissProgress();
                // The result is compared with strings, so a non-String result such as the number 1
                // matches neither branch and only finishes.
                if ("1".equals(result)) {
                    startActivityByAction(ReportActionConstants.ACTION_REPORT_MAIN.val());
                } else if ("-1".equals(result)) {
                    startActivityByAction(MainActionConstants.ACTION_MAIN_DEVELOP.val());
                }
                finish();
            }
        });
    }

    @Override
    public void onLogin() {
        // A login event closes this screen.
        finish();
    }

    @Override
    protected void onDestroy() {
        WellebexUserManager.getInstance().removeStatusListener(this);
        super.onDestroy();
    }

    @Override
    public void onLogout() {

    }
}
