/*
 * Hosts the report main fragment for one patient and request, passing it the values this activity
 * received as intent extras. It listens for user-status changes from WellebexUserManager from
 * initEvents until onDestroy. It closes itself on login or on a 1101 result. It forwards
 * permission results to PermissionUtils along with whatever listener was set through
 * setPermissionCallback.
 */
package com.wellebex.clireport.activity;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.wellebex.base.activity.WellebexBaseActivity;
import com.wellebex.base.annotation.InjectView;
import com.wellebex.bridge.utils.PermissionUtils;
import com.wellebex.clireport.R;
import com.wellebex.core.app.AppManager;
import com.wellebex.core.util.StringUtils2;
import com.wellebex.udb.listener.IUserStatusListener;
import com.wellebex.udb.manager.WellebexUserManager;

/**
 * describe:预约报告主页面
 */
public class ClireportMainActivity extends WellebexBaseActivity implements IUserStatusListener, ActivityCompat.OnRequestPermissionsResultCallback {
    private FragmentManager fragmentManager;  // 定义一个Fragment管理器对象
    @InjectView
    private Toolbar wellebexToolBar;

    private String reportType;
    private String regId;
    private String regType;
    private Long patId;
    private String patientAccId;
    private String patientName;
    private String patientPhone;
    private String patientIDCard;

    //权限回调
    private PermissionUtils.PermissionResultListener permissionCallback;

    @Override
    protected int getLayoutId() {
        return R.layout.wellebex_activity_clireportmain_v1;
    }


    @Override
    protected void initEvents() {
        // The matching removeStatusListener call is in onDestroy, before super.onDestroy.
        WellebexUserManager.getInstance().addStatusListener(this);
        setupToolbarBack(wellebexToolBar);
        // Without a reportType the screen shows only its toolbar; no fragment is added.
        if (parseIntentExtras()) {
            addFragment(R.id.clireportMainContainer, R.string.wellebex_clireport_main_fragment);
        }
    }

    private boolean parseIntentExtras() {
        Intent intent = getIntent();
        if (null != intent) {
            reportType = intent.getStringExtra("reportType");
            regId = intent.getStringExtra("regId");
            regType = intent.getStringExtra("regType");
            // A missing patId becomes -666, so patId is never null once an intent has been read.
            patId = intent.getLongExtra("patId", -666);
            patientAccId = intent.getStringExtra("patientAccId");
            patientName = intent.getStringExtra("patientName");
            patientPhone = intent.getStringExtra("patientPhone");
            patientIDCard = intent.getStringExtra("patientIDCard");
        }
        // A null intent leaves every field null and returns false, which also keeps addFragment
        // from ever unboxing a null patId.
        return !StringUtils2.isEmpty(reportType);
    }

    /**
     * 添加fragment
     */
    private void addFragment(int contentId, int layoutId) {
        try {
            String className = getResources().getString(layoutId);
            if (fragmentManager == null) {
                fragmentManager = getSupportFragmentManager();//初始化fragment管理器
            }
            FragmentTransaction transaction = fragmentManager.beginTransaction();// 开启一个事务
            Class fragmentClass = Class.forName(className);
            Fragment fragment = fragmentManager.findFragmentById(contentId);
            if (!fragmentClass.isInstance(fragment)) {
                fragment = (Fragment) fragmentClass.newInstance();
            }
            // A fresh Bundle is built on each call, carrying the extras under the same key names
            // they arrived with; putLong unboxes patId, which parseIntentExtras has made non-null.
            Bundle bundle = new Bundle();
            bundle.putString("reportType", reportType);
            bundle.putString("regId", regId);
            bundle.putString("regType", regType);
            bundle.putLong("patId", patId);
            bundle.putString("patientAccId", patientAccId);
            bundle.putString("patientName", patientName);
            bundle.putString("patientPhone", patientPhone);
            bundle.putString("patientIDCard", patientIDCard);
            fragment.setArguments(bundle);
            // An already-added fragment is shown instead of being added again, so the container
            // never holds a duplicate.
            if (fragment.isAdded()) {//判断当前的Fragment是否已经add到Activity里面，如果已经，使用show方法显示
                transaction.show(fragment);
            } else {
                transaction.add(contentId, fragment);//如果没有add使用add方法
            }
            transaction.commitAllowingStateLoss();//提交事务
        } catch (Exception e) {
            AppManager.getInstance().getLogger().logException(e);
        }
    }

    // 登录
    @Override
    public void onLogin() {
        // Any login reported while this screen is registered finishes it.
        finish();
    }

    // 登出
    @Override
    public void onLogout() {

    }

    //设置权限回调
    public void setPermissionCallback(PermissionUtils.PermissionResultListener callback) {
        this.permissionCallback = callback;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result for request code 1101 finishes this screen too, whatever its resultCode.
        if (requestCode == 1101) {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        WellebexUserManager.getInstance().removeStatusListener(this);
        super.onDestroy();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // permissionCallback is still null if setPermissionCallback was never called, and it is
        // passed on as it is.
        PermissionUtils.onRequestPermissionsResult(this, requestCode, permissions, grantResults, permissionCallback);
    }
}
