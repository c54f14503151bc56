/*
 * Short-lived routing screen. It asks the server whether a case-history archive exists, opens the
 * archive entry for "1" or the main develop action for "-1", and then closes. It finishes on
 * success, on failure, on request cancellation and on login, so it never stays on screen.
 */
package com.wellebex.archive.activity;

import android.content.Context;

import com.wellebex.archive.R;
import com.wellebex.base.activity.WellebexBaseActivity;
import com.wellebex.bridge.constants.ArchiveActionContants;
import com.wellebex.bridge.constants.MainActionConstants;
import com.wellebex.net.listener.IHttpRequestListener;
import com.wellebex.systemset.netbiz.request.PatientRequest;
import com.wellebex.udb.listener.IUserStatusListener;
import com.wellebex.udb.manager.WellebexUserManager;

import java.util.List;

/**
 * 档案判断
 */

public class ArchiveJudgeActivity extends WellebexBaseActivity implements IUserStatusListener {
    @Override
    protected int getLayoutId() {
        return R.layout.wellebex_activity_archive_judge;
    }

    @Override
    protected void initEvents() {
        //监听用户登陆状态
        WellebexUserManager.getInstance().addStatusListener(this);
        showProgress(this);
        //请求是否存在病例档案
        PatientRequest.fetchCaseHistory(this, new IHttpRequestListener<Object>() {
            @Override
            public void onSuccess(Object data, List<Object> list, String content) {
                dismissProgress();
                // The response object is compared with strings, so only a String equal to "1" or
                // "-1" leads to a new screen. Any other value just closes this one.
                if ("1".equals(data)) {//跳转档案入口
                    startActivityByAction(ArchiveActionContants.ACTION_ARCHIVE_ENTRY.val());
                } else if ("-1".equals(data)) {
                    startActivityByAction(MainActionConstants.ACTION_MAIN_DEVELOP.val());
                }
                // finish runs after any navigation, so this screen is never left in the back
                // stack.
                finish();
            }

            @Override
            public void onFail(String errorCode, String errorMsg) {
                dismissProgress();
                finish();
            }
        });
    }

    @Override
    public void onLogin() {
        finish();
    }

    @Override
    public void onLogout() {

    }

    @Override
    protected void cancelRequest(Context ctx) {
        super.cancelRequest(ctx);
        finish();
    }

    @Override
    protected void onDestroy() {
        // This removes the listener added in initEvents.
        WellebexUserManager.getInstance().removeStatusListener(this);
        super.onDestroy();
    }
}
