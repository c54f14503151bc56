/*
 * Hosts the smart-treatment page of booking: a banner fragment on top, a main fragment below, and
 * a toolbar whose title and Chinese/English tabs follow a saved language value. Both fragment
 * classes are named in string resources and created by reflection. The district flag from the
 * intent picks the banner name, the title text and the main fragment's argument. Switching the
 * language stores the new value, updates the title and rebuilds the main fragment. Permission
 * results are passed to PermissionUtils together with the listener stored through
 * onPermissionResult.
 */
package com.wellebex.register.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.wellebex.base.activity.WellebexBaseActivity;
import com.wellebex.base.annotation.InjectView;
import com.wellebex.base.util.PreferenceUtils;
import com.wellebex.bridge.utils.PermissionUtils;
import com.wellebex.core.app.AppManager;
import com.wellebex.core.listener.DebouncedClickListener;
import com.wellebex.core.util.PixValue;
import com.wellebex.register.R;
import com.wellebex.systemset.utils.LanguageUtils;
import com.wellebex.udb.listener.IUserStatusListener;
import com.wellebex.udb.manager.WellebexUserManager;

import app.callback2.PermissionResultCallback;

/**
 * 预约挂号 智能诊疗主Activity
 */
public class RegisterInternalMainActivity extends WellebexBaseActivity implements IUserStatusListener, ActivityCompat.OnRequestPermissionsResultCallback, PermissionResultCallback {

    /**
     * Saved language code: switchLanguage writes 18 for English and 17 for Chinese. Any other
     * stored value is treated as not English.
     */
    private int langSwitch;
    /**
     * 智能诊疗东西院区标识
     */
    private String intelDevelopFlag;

    @InjectView
    private ImageView regDetailBackImg;
    @InjectView
    private RelativeLayout titleLayout;
    @InjectView
    private TextView mainLanZhTv;
    @InjectView
    private TextView mainLanEnTv;
    @InjectView
    private TextView toolBarTitleView;

    // 权限请求结果回调
    private PermissionUtils.PermissionResultListener permissionCallback;

    @Override
    protected int getLayoutId() {
        return R.layout.wellebex_activity_register_inteltreat_main;
    }

    @Override
    protected void initEvents() {
        // All view setup happens inside readIntentExtras, so a null intent leaves the page without
        // a title, a back action or fragments.
        readIntentExtras();
    }

    /**
     * 从intent获取参数
     */
    private void readIntentExtras() {
        Intent intent = getIntent();
        if (intent != null) {
            this.intelDevelopFlag = intent.getStringExtra("intelDevelopFlag");
            // 顶部头部
            initToolbar();
            // 返回按钮点击事件
            regDetailBackImg.setOnClickListener(new DebouncedClickListener() {
                @Override
                public void onDebouncedClick(View view) {
                    finish();
                }
            });
            // 加载banner区域
            loadBannerFragment();
            // Main区域添加
            loadMainFragment();
        }
    }

    /**
     * 头部初始化
     */
    private void initToolbar() {
        // Read from preferences each time the toolbar is built, so the choice made in
        // switchLanguage carries over to later visits.
        langSwitch = PreferenceUtils.getInt("lanSwitch");
        // The title must be single-line, selected and focusable for its marquee scrolling to run.
        toolBarTitleView.setEllipsize(TextUtils.TruncateAt.MARQUEE);
        toolBarTitleView.setSingleLine(true);
        toolBarTitleView.setSelected(true);
        toolBarTitleView.setFocusable(true);
        toolBarTitleView.setFocusableInTouchMode(true);
        // Tabs and title start from the saved code; only 18 counts as English.
        updateLanguageTitle(18 == langSwitch);
        // 添加事件监听
        mainLanZhTv.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                switchLanguage(false);
            }
        });
        mainLanEnTv.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                switchLanguage(true);
            }
        });
    }

    // region
    /**
     * 登录成功事件处理方法
     */
    @Override
    public void onLogin() {
        finish();
    }

    @Override
    public void onPermissionResult(PermissionUtils.PermissionResultListener permissionResultListener) {
        this.permissionCallback = permissionResultListener;
    }

    /**
     * 登出用户事件处理方法
     */
    @Override
    public void onLogout() {
    }

    @Override
    protected void onDestroy() {
        WellebexUserManager.getInstance().removeStatusListener(this);
        super.onDestroy();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PermissionUtils.onRequestPermissionsResult(this, requestCode, permissions, grantResults, permissionCallback);
    }

    @Override
    public void onResume() {
        super.onResume();
        LanguageUtils.reset();
    }

    @Override
    public void startActivity(Intent intent) {
        // Every startActivity call from this page goes through here, so LanguageUtils.increment
        // runs before each launch. onResume calls reset when the page comes back.
        LanguageUtils.increment();
        super.startActivity(intent);
    }
    // endregion

    /**
     * 改变banner区域高度，通过反射加载fragment显示
     */
    private void loadBannerFragment() {
        // 改变高度
        View framelayout = findViewById(R.id.regIntelBinnerFramelayout);
        if (framelayout != null && framelayout.getLayoutParams() != null) {
            // Height follows screen width at 316/750. For example, a width of 1080 px gives 341280
            // / 750 = 455 px after integer division.
            framelayout.getLayoutParams().height = PixValue.width() * 316 / 750;
        }
        try {
            FragmentManager fragmentManager = getSupportFragmentManager();
            String number = getString(R.string.wellebex_inteltreat_banner_fragment);
            Fragment fragment;
            if (null == fragmentManager) {
                fragmentManager = getSupportFragmentManager();
            }
            // The class name comes from a string resource. A missing class or a failed
            // instantiation lands in the catch and is logged, and the page goes on without a
            // banner.
            Class fragmentClass = Class.forName(number);
            fragment = fragmentManager.findFragmentById(R.id.regIntelBinnerFramelayout);
            // A fragment already in the container is reused only if it is an instance of the
            // resource class; otherwise a new instance is made.
            if (!fragmentClass.isInstance(fragment)) {
                fragment = (Fragment) fragmentClass.newInstance();
            }
            Bundle bundle = new Bundle();
            // District flag "1" selects the west banner name; any other value, null included,
            // selects the default name.
            if ("1".equals(intelDevelopFlag)) {
                bundle.putString("bannerName", "IntlWestHomebanner");
            } else {
                bundle.putString("bannerName", "IntlHomebanner");
            }
            fragment.setArguments(bundle);
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            // A banner restored in the container is only shown; a new one is added.
            if (fragment.isAdded()) {
                transaction.show(fragment);
            } else {
                transaction.add(R.id.regIntelBinnerFramelayout, fragment);
            }
            transaction.commitAllowingStateLoss();
        } catch (Exception e) {
            AppManager.getInstance().getLogger().logException(e);
        }
    }

    /**
     * 通过反射加载主区域fragment，传递院区标识
     */
    private void loadMainFragment() {
        try {
            FragmentManager fragmentManager = getSupportFragmentManager();
            String number = getString(R.string.wellebex_inteltreat_main_fragment);
            Fragment fragment;
            if (null == fragmentManager) {
                fragmentManager = getSupportFragmentManager();
            }
            // A new instance is made on every call, so replace swaps out the previous main
            // fragment instead of stacking another one after a language switch.
            fragment = (Fragment) Class.forName(number).newInstance();
            Bundle bundle = new Bundle();
            bundle.putString("intelDevelopFlag", intelDevelopFlag);
            fragment.setArguments(bundle);
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            if (fragment.isAdded()) {
                transaction.show(fragment);
            } else {
                transaction.replace(R.id.regIntelMainFramelayout, fragment);
            }
            // commitAllowingStateLoss lets the transaction run even after state is saved, at the
            // cost of losing it if the activity is restored.
            transaction.commitAllowingStateLoss();
        } catch (Exception e) {
            AppManager.getInstance().getLogger().logException(e);
        }
    }

    private void switchLanguage(boolean isEN) {
        int lanSwitch = isEN ? 18 : 17;
        // Tapping the language that is already active does nothing, so the fragment is not
        // rebuilt.
        if (langSwitch == lanSwitch) return;
        langSwitch = lanSwitch;
        // Saved before the title is updated, so initToolbar reads the same choice next time.
        PreferenceUtils.putInt("lanSwitch", langSwitch);
        updateLanguageTitle(isEN);
        loadMainFragment();
    }

    /**
     * 改变语言
     */
    private void updateLanguageTitle(boolean isEN) {
        mainLanZhTv.setSelected(!isEN);
        mainLanEnTv.setSelected(isEN);
        // Only flag "1" gives the west district title; any other value uses the east district
        // title.
        if ("1".equals(intelDevelopFlag)) {
            toolBarTitleView.setText(getString(isEN ? R.string.wellebex_register_inteltreat_westdistrict_en : R.string.wellebex_register_inteltreat_westdistrict));
        } else {
            toolBarTitleView.setText(getString(isEN ? R.string.wellebex_register_inteltreat_eastdistrict_en : R.string.wellebex_register_inteltreat_eastdistrict));
        }
    }
}
