/*
 * Runs the payment step of a registration. It reads amounts and patient details from the launching
 * intent, passes them in a Bundle to a fragment whose class name is stored in a string resource,
 * and waits. The back key, the confirm hint and a successful WeChat pay event each post a
 * RegisterTabEvent for regTabPosition, then finish with RESULT_OK carrying regId and the
 * other-platform flag. A login event finishes the same way but posts no tab event. Both the
 * user-status listener and the EventBus subscription are added in initEvents and removed in
 * onDestroy.
 */
package com.wellebex.register.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.wellebex.base.activity.WellebexBaseActivity;
import com.wellebex.base.annotation.InjectView;
import com.wellebex.base.contants.BackAwayContants;
import com.wellebex.base.util.PreferenceUtils;
import com.wellebex.core.app.AppManager;
import com.wellebex.pay.xiehe.netbiz.response.RegWeixinPayEvent;
import com.wellebex.register.R;
import com.wellebex.systemset.netbiz.response.register.RegisterTabEvent;
import com.wellebex.udb.listener.IUserStatusListener;
import com.wellebex.udb.manager.WellebexUserManager;

import de.greenrobot.event.EventBus;

/**
 * 缴费页面
 */
public class RegisterPayActivity extends WellebexBaseActivity implements IUserStatusListener, Toolbar.OnMenuItemClickListener {
    // ----------------------对应控件变量↓----------------------
    @InjectView
    private Toolbar wellebexToolBar;

    // ----------------------其他变量↓----------------------
    private FragmentManager fragmentManager;
    private String regType;
    private String regId;
    /**
     * These are static, so they outlive the activity. A missing extra defaults to the current
     * static value, which means the previous screen's countdown is kept.
     */
    private static int minute;
    private static int second;
    /**
     * These are boxed and read with a 0 default. If there is no intent they stay null, unboxing
     * them in addFragment throws, the catch logs it, and no fragment is added.
     */
    private Double cost;
    private Double feeAll;
    private Double medicalFee;
    private boolean otherPlatReglist = false;
    private String orderCode;
    private String patientAccId;
    private String patientName;
    private String patId;
    private String patientPhone, patientIDCard;
    private int regTabPosition = 0;

    @Override
    protected int getLayoutId() {
        return R.layout.wellebex_activity_register_paychoose;
    }

    @Override
    protected void initEvents() {
        // The extras must be read first because addFragment copies every field into the fragment's
        // arguments.
        readIntentExtras();
        setupToolbarBack(wellebexToolBar);
        wellebexToolBar.inflateMenu(R.menu.wellebex_menu_home);
        wellebexToolBar.setOnMenuItemClickListener(this);
        setBackAwayMode(BackAwayContants.Confirm);

        WellebexUserManager.getInstance().addStatusListener(this);
        // Registering succeeds because this class declares onEventMainThread; the matching
        // unregister is in onDestroy.
        EventBus.getDefault().register(this);
        addFragment(R.id.framelayout, R.string.wellebex_pay_paychoose_fragment);
    }

    private void readIntentExtras() {
        Intent intent = getIntent();
        if (intent != null) {
            otherPlatReglist = intent.getBooleanExtra("isOtherplatReglist", false);
            regType = intent.getStringExtra("regType");
            cost = intent.getDoubleExtra("cost", 0d);
            feeAll = intent.getDoubleExtra("feeAll", 0d);
            medicalFee = intent.getDoubleExtra("medicalFee", 0d);
            regId = intent.getStringExtra("regId");
            regTabPosition = intent.getIntExtra("regTabPosition", 0);
            // Only the other-platform flow carries an order code and patient details; otherwise
            // those fields go into the Bundle as null. In the other-platform flow, minute and
            // second are not read and keep their old static values.
            if (otherPlatReglist) {
                orderCode = intent.getStringExtra("orderCode");
                patientAccId = intent.getStringExtra("patientAccId");
                patientName = intent.getStringExtra("patientName");
                patId = intent.getStringExtra("patId");
                patientPhone = intent.getStringExtra("patientPhone");
                patientIDCard = intent.getStringExtra("patientIDCard");
            } else {
                minute = intent.getIntExtra("minute", minute);
                second = intent.getIntExtra("second", second);
            }
        }
    }

    /**
     * 加入fragment
     */
    private void addFragment(int container, int fragturl) {
        try {
            String url = getResources().getString(fragturl);
            if (fragmentManager == null) {
                fragmentManager = getSupportFragmentManager();
            }
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            // The resource holds a fully qualified class name. If the class is missing or has no
            // accessible no-arg constructor, the catch logs the error and no fragment is shown.
            Class fragmentClass = Class.forName(url);
            Fragment fragment = fragmentManager.findFragmentById(container);
            if (!fragmentClass.isInstance(fragment)) {
                fragment = (Fragment) fragmentClass.newInstance();
            }
            Bundle bundle = new Bundle();
            bundle.putBoolean("isOtherplatReglist", otherPlatReglist);
            //判断类型
            if (otherPlatReglist) {
                // bizType is 5 for other-platform payments and 1 otherwise.
                bundle.putInt("bizType", 5);
            } else {
                bundle.putInt("bizType", 1);
            }
            bundle.putString("regType", regType);
            bundle.putDouble("cost", cost);
            bundle.putDouble("feeAll", feeAll);
            bundle.putDouble("medicalFee", medicalFee);
            bundle.putString("regId", regId);
            bundle.putString("orderCode", orderCode);
            bundle.putString("patientAccId", patientAccId);
            bundle.putString("patientName", patientName);
            bundle.putString("patId", patId);
            bundle.putString("patientPhone", patientPhone);
            bundle.putString("patientIDCard", patientIDCard);
            bundle.putInt("minute", minute);
            bundle.putInt("second", second);
            fragment.setArguments(bundle);
            if (fragment.isAdded()) {
                transaction.show(fragment);
            } else {
                transaction.add(container, fragment);
            }
            transaction.commitAllowingStateLoss();
        } catch (Exception e) {
            AppManager.getInstance().getLogger().error(e);
        }
    }

    // ----------------------调用监听方法↓----------------------
    @Override
    protected void showOverrideHint() {
        // Returns the regId from the intent, unlike the WeChat path, which reads it from
        // preferences.
        RegisterTabEvent event = new RegisterTabEvent();
        event.setPosition(regTabPosition);
        EventBus.getDefault().post(event);
        Intent intent = new Intent();
        intent.putExtra("regId", regId);
        intent.putExtra("isOtherplatReglist", otherPlatReglist);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    @Override
    public void onLogin() {
        // Login finishes without posting a RegisterTabEvent, so the register tab is not moved to
        // regTabPosition.
        Intent intent = new Intent();
        intent.putExtra("regId", regId);
        intent.putExtra("isOtherplatReglist", otherPlatReglist);
        setResult(Activity.RESULT_OK, intent);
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

    /**
     * 微信返回界面
     *
     * @param result
     */
    public void onEventMainThread(RegWeixinPayEvent result) {
        // Only a non-null event reporting success closes the screen; a failed payment leaves the
        // user here.
        if (result != null && result.isPaysuccess()) {
            RegisterTabEvent event = new RegisterTabEvent();
            event.setPosition(regTabPosition);
            EventBus.getDefault().post(event);
            Intent intent = new Intent();
            // The regId comes from the preference store, not from this activity's field, so the
            // result reflects whatever the pay flow saved last.
            intent.putExtra("regId", PreferenceUtils.getString("regId"));
            intent.putExtra("isOtherplatReglist", otherPlatReglist);
            setResult(Activity.RESULT_OK, intent);
            finish();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only ACTION_DOWN of the back key is handled. It returns true so the default back
        // handling is skipped after finishing.
        if (keyCode == android.view.KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            RegisterTabEvent event2 = new RegisterTabEvent();
            event2.setPosition(regTabPosition);
            EventBus.getDefault().post(event2);
            Intent intent = new Intent();
            intent.putExtra("regId", regId);
            intent.putExtra("isOtherplatReglist", otherPlatReglist);
            setResult(Activity.RESULT_OK, intent);
            finish();
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.toolbarHomeBtn) {
            startHomeActivity();
        }
        // Returns false even after going home, so the click is reported as not consumed.
        return false;
    }
}
