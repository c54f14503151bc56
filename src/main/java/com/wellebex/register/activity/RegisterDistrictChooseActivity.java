/*
 * Lets a logged-in user pick a hospital district, with both the layout and the result of each
 * click chosen by the "titleName" intent value. For the health-center title, the west and
 * international rows get health-treat labels, and the east, west and international rows each open
 * an article grid with moduleType "4", "5" or "15". For the internet-main title, the east and west
 * rows call chooseDistrict, which asks the server about the whitelist for that operator id and
 * then routes to the internet main screen or to a developing screen. Every click first sends a
 * user who is not logged in to the login screen, and the activity finishes itself on logout.
 */
package com.wellebex.register.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.wellebex.abs.param.ParamMap;
import com.wellebex.base.activity.WellebexBaseActivity;
import com.wellebex.base.annotation.InjectView;
import com.wellebex.bridge.constants.MainActionConstants;
import com.wellebex.bridge.constants.MediaActionConstants;
import com.wellebex.bridge.constants.RegisterActionConstants;
import com.wellebex.core.listener.DebouncedClickListener;
import com.wellebex.net.listener.IHttpRequestListener;
import com.wellebex.register.R;
import com.wellebex.systemset.enums.WhiteCheckEnums;
import com.wellebex.systemset.netbiz.request.SystemSetRequest;
import com.wellebex.udb.listener.IUserStatusListener;
import com.wellebex.udb.manager.WellebexUserManager;

import java.util.List;

/**
 * 医院院区选择
 */
public class RegisterDistrictChooseActivity extends WellebexBaseActivity implements IUserStatusListener {

    /** 东院区就诊地点 */
    @InjectView
    private RelativeLayout eastHosdistLL;

    /** 西院区就诊地点 */
    @InjectView
    private RelativeLayout westHosdistLL;

    /** 国际示范中心 */
    @InjectView
    private RelativeLayout internationalHosdistLL;

    @InjectView
    private TextView internationalHosdistTV;

    /** 东院区就诊地点 */
    @InjectView
    private TextView eastHosdistEnTV;

    /** 西院区就诊地点 */
    @InjectView
    private TextView westHosdistEnTV;
    /** 西院区就诊地点 */
    @InjectView
    private TextView westHosdistTV;

    /** 带过来的标题 */
    private String titleName;
    @InjectView
    private Toolbar wellebexToolBar;

    /**
     * 院区选择
     *
     * @param operatorId 操作ID
     */
    private void chooseDistrict(final String operatorId) {
        showProgress(this);
        SystemSetRequest.submitMsgInterceptType(this, Boolean.FALSE, operatorId, new IHttpRequestListener<Object>() {
            @Override
            public void onSuccess(Object data, List<Object> latestDate, String transMsg) {
                dismissProgress();
                // 判断是否为白名单
                if (null != data && "1".equals(data)) {
                    // 白名单
                    // 跳转到 互联网综合诊疗
                    ParamMap params = new ParamMap();
                    // The whitelist case needs data to equal the String "1"; a non-string value
                    // such as a number never matches and takes the non-whitelist branch.
                    if (WhiteCheckEnums.WhiteCheckType.WestInterna.getTypeVal().equals(operatorId)) {
                        params.put("intelDevelopFlag", "1");
                    } else {
                        params.put("intelDevelopFlag", "0");
                    }
                    // The flag is "1" only for the WestInterna operator, so the east operator id
                    // always sends "0".
                    startActivityByActionWithParams(RegisterActionConstants.ACTION_REGISTER_INTERNETMAIN.val(), params);
                } else {
                    // 非白名单
                    if (WhiteCheckEnums.WhiteCheckType.WestInterna.getTypeVal().equals(operatorId)) {
                        // 互联网综合诊疗 院区
                        ParamMap params = new ParamMap();
                        params.put("intelDevelopFlag", "1");
                        // The developing view reads intelDevelopFlag and picks its logo from it.
                        startActivityByActionWithParams(RegisterActionConstants.ACTION_REGISTER_DEVELOPING.val(), params);
                    } else {
                        ParamMap params = new ParamMap();
                        params.put("developingModuleTitle", "\u5f85\u5efa\u8bbe");
                        // Non-whitelisted ids other than WestInterna go to the generic develop
                        // screen, which reads developingModuleTitle for its toolbar title.
                        startActivityByActionWithParams(MainActionConstants.ACTION_MAIN_DEVELOP.val(), params);
                    }
                }
            }

            @Override
            public void onFail(String errorNo, String errorInfo) {
                dismissProgress();
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.wellebex_activity_register_hosdisctr_new;
    }

    /**
     * The user-status listener is added here and removed in onDestroy, so the two stay paired for
     * the life of this activity.
     */
    @Override
    protected void initEvents() {

        // 注册登录状态监听
        WellebexUserManager.getInstance().addStatusListener(this);

        setupToolbarBack(wellebexToolBar);
        // 获取数据
        Intent intent = getIntent();
        if (intent != null) {
            this.titleName = intent.getStringExtra("titleName");
            // Calling equals on the resource string is null-safe, so a missing titleName takes the
            // else layout; if the intent itself is null, neither layout branch runs and the rows
            // keep their XML state.
            if (getString(R.string.wellebex_media_healthcenter_name).equals(titleName)) {
                // 标题
                setTitleText(titleName);
                // 就诊地点
                westHosdistTV.setText(getResources().getString(R.string.wellebex_register_healthtreat_international_westdistrict));
                // In the health-center layout the west and international rows get their
                // health-treat labels, and the English subtitles are hidden.
                internationalHosdistTV.setText(getResources().getString(R.string.wellebex_register_healthtreat_international_eastdistrict));
                // 东院区
                this.eastHosdistEnTV.setVisibility(View.GONE);
                // 西院区
                this.westHosdistEnTV.setVisibility(View.GONE);
                // 国际示范中心
                internationalHosdistLL.setVisibility(View.VISIBLE);
            } else {
                // title
                setTitle(R.string.wellebex_register_inteltreat_inteleastdist);
                // 配置Marquee,文字过长时滚动
                titleView.setEllipsize(TextUtils.TruncateAt.MARQUEE);
                // A marquee scrolls only on a single-line TextView that is selected or focused, so
                // these calls together start the scrolling of a long title.
                titleView.setSingleLine(true);
                titleView.setSelected(true);
                titleView.setFocusable(true);
                titleView.setFocusableInTouchMode(true);
                // 东院区
                this.eastHosdistEnTV.setVisibility(View.VISIBLE);
                // 西院区
                this.westHosdistEnTV.setVisibility(View.VISIBLE);
                // 国际示范中心
                internationalHosdistLL.setVisibility(View.GONE);
            }
        }
        // 添加事件处理
        initListener();
    }

    /**
     * 添加事件处理
     */
    private void initListener() {
        // 东院区
        this.eastHosdistLL.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                // No pending action is kept for after login, and onLogin is empty, so the user has
                // to tap the row again once logged in.
                if (!WellebexUserManager.isLoggedIn()) {
                    // 未登录--跳转到登录页
                    startLoginActivity();
                    return;
                }
                // 操作 类型
                if (RegisterDistrictChooseActivity.this.getString(R.string.wellebex_register_intelnet_main).equals(
                        titleName)) {
                    // The east row sends the IntelCommonReg operator id, so a whitelisted user
                    // reaches the internet main screen with intelDevelopFlag "0".
                    chooseDistrict(WhiteCheckEnums.WhiteCheckType.IntelCommonReg.getTypeVal());
                } else if (getString(R.string.wellebex_media_healthcenter_name).equals(titleName)) {
                    ParamMap params = new ParamMap();
                    // 东区健康体检
                    params.put("titleName",
                            RegisterDistrictChooseActivity.this.getString(R.string.wellebex_register_healthtreat_eastdistrict));
                    params.put("mediaModule", "physical_exam");
                    // The east, west and international rows differ only in their titleName and
                    // moduleType ("4", "5", "15"); mediaModule is the same for all three.
                    params.put("moduleType", "4");
                    startActivityByActionWithParams(MediaActionConstants.ACTION_MEDIA_ARTICLE_GRID.val(), params);
                }
            }
        });

        // 西院区
        this.westHosdistLL.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                if (!WellebexUserManager.isLoggedIn()) {
                    // 未登录--跳转到登录页
                    startLoginActivity();
                    return;
                }
                // 操作 类型
                if (RegisterDistrictChooseActivity.this.getString(R.string.wellebex_register_intelnet_main).equals(
                        titleName)) {
                    chooseDistrict(WhiteCheckEnums.WhiteCheckType.WestInterna.getTypeVal());
                } else if (getString(R.string.wellebex_media_healthcenter_name).equals(titleName)) {
                    ParamMap params = new ParamMap();
                    // 西区健康体检
                    params.put("titleName",
                            RegisterDistrictChooseActivity.this.getString(R.string.wellebex_register_healthtreat_westdistrict));
                    params.put("mediaModule", "physical_exam");
                    params.put("moduleType", "5");
                    startActivityByActionWithParams(MediaActionConstants.ACTION_MEDIA_ARTICLE_GRID.val(), params);
                }
            }
        });

        // 国际示范中心院区
        this.internationalHosdistLL.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                // This row has no titleName check, so a click always opens the grid, even though
                // it is only made visible in the health-center layout.
                if (!WellebexUserManager.isLoggedIn()) {
                    // 未登录--跳转到登录页
                    startLoginActivity();
                    return;
                }

                ParamMap params = new ParamMap();
                // 国际示范中心院区
                params.put("titleName",
                        RegisterDistrictChooseActivity.this.getString(R.string.wellebex_register_healthtreat_internationdistrict));
                params.put("mediaModule", "physical_exam");
                params.put("moduleType", "15");
                startActivityByActionWithParams(MediaActionConstants.ACTION_MEDIA_ARTICLE_GRID.val(), params);
            }
        });

    }

    @Override
    protected void onDestroy() {
        // The listener is removed before super.onDestroy so the user manager stops calling back
        // into this finishing activity.
        WellebexUserManager.getInstance().removeStatusListener(this);
        super.onDestroy();
    }

    @Override
    public void onLogin() {

    }

    @Override
    public void onLogout() {
        // Every action here needs a logged-in user, so logging out closes the screen instead of
        // leaving it open.
        finish();
    }
}
