/*
 * Builds the personal-center screen: it shows the user's avatar and name, and sends taps on its
 * entries to other screens by action string, router path or a web article page. initViews sets up
 * avatar options, registers this fragment as a user-status listener (removed in onDestroy), binds
 * one shared debounced click listener, and shows or hides entries from the product code, a boolean
 * resource and dynamic config read from SysConfigCache. The header is redrawn in onResume and on
 * each login or logout callback. A stored versionType preference picks standard or caring mode;
 * caring mode enlarges entry text, and switching mode asks the user to reopen the app.
 */
package com.wellebex.user.fragment;

import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.wellebex.abs.param.ParamMap;
import com.wellebex.base.annotation.InjectView;
import com.wellebex.base.fragment.WellebexBaseFragment;
import com.wellebex.base.util.PreferenceUtils;
import com.wellebex.bridge.analytics.AnalyticsParams;
import com.wellebex.bridge.analytics.BuriedReporter;
import com.wellebex.bridge.configuration.enums.DynamicConfigEnum;
import com.wellebex.bridge.constants.ArticleActionConstants;
import com.wellebex.bridge.constants.DoctorActionConstants;
import com.wellebex.bridge.constants.OnlineChatActionConstants;
import com.wellebex.bridge.constants.RegisterActionConstants;
import com.wellebex.bridge.constants.SecurityActionConstants;
import com.wellebex.bridge.constants.MinolorActionConstants;
import com.wellebex.bridge.constants.UserActionConstants;
import com.wellebex.bridge.utils.DataMaskUtil;
import com.wellebex.bridge.utils.DialogUtils;
import com.wellebex.core.listener.DebouncedClickListener;
import com.wellebex.core.util.StringUtils2;
import com.wellebex.homepage.fragment.SwitchVersionTypeDialog;
import com.wellebex.netbus.response.homepage.VersionInfoRes;
import com.wellebex.router.RouterFacade;
import com.wellebex.udb.listener.IUserStatusListener;
import com.wellebex.udb.manager.WellebexUserManager;
import com.wellebex.ui.roundImageView.RoundedImageView;
import com.wellebex.user.R;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

import java.util.ArrayList;
import java.util.List;

import app.callback2.ConfirmCallback;
import app.config3.SysConfigCache;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * 个人中心。
 */
public class UserCenterFragment extends WellebexBaseFragment implements IUserStatusListener {

    @InjectView
    private View userCenterBtnDoc;
    @InjectView
    private View userCenterBtnPat;
    @InjectView
    private TextView userCenterTvName;
    @InjectView
    private RoundedImageView userCenterIvLogo;
    @InjectView
    private View userCenterTvRecord;
    @InjectView
    private View userCenterTvSetting;
    @InjectView
    private View userCenterTvNoShow;
    @InjectView
    private View userCenterTvUserInfo;
    @InjectView
    private View userCenterTvSecurity;
    @InjectView
    private LinearLayout userCenterTvRecordView;
    @InjectView
    private LinearLayout userCerLL;
    @InjectView
    private View userCenterTvCollect;
    @InjectView
    private View houbuOrderTV;
    @InjectView
    private View onlineRecordline;
    @InjectView
    private View onlineRecordTV;
    @InjectView
    private View addressTV;
    @InjectView
    private LinearLayout addressView;
    @InjectView
    private LinearLayout collectView;
    @InjectView
    private View userDivideSpace;
    @InjectView
    private View versionChangetv;

    /**
     * Avatar loading options, built once in initViews and passed to every avatar load in
     * refreshUserInfo.
     */
    private DisplayImageOptions displayOptions;
    /**
     * 候补订单
     */
    private String houbuOrderUrl;

    @InjectView
    private LinearLayout invoiceView;
    /**
     * Read from the url key of the invoice config in initInvoiceView and passed as the article URL
     * when the invoice entry is tapped; it stays unset if reading that config throws before the
     * assignment.
     */
    private String invoiceUrl;

    @InjectView
    private LinearLayout healthRecordView;
    /**
     * Read from the url key of the health record config in initHealthRecordView and passed as the
     * article URL for that entry; it stays unset if reading the config throws first.
     */
    private String healthRecordUrl;

    /**
     * One debounced listener shared by every entry, branching on the tapped view's id. Settings
     * opens without a login check; any other tap from a signed-out user goes to the login screen
     * and returns, so none of the later branches run while signed out.
     */
    DebouncedClickListener clickListener = new DebouncedClickListener() {
        @Override
        public void onDebouncedClick(View v) {
            if (v.getId() == R.id.userCenterTvSetting) {
                activity.startActivityByAction(UserActionConstants.ACTION_USER_SETTING.val());
            } else {

                if (!WellebexUserManager.isLoggedIn()) {
                    activity.startLoginActivity();
                    return;
                }
                if (v.getId() == R.id.userCenterTvUserInfo) {
                    // Each tracked entry reports its analytics code before it navigates; the
                    // no-show, waitlist, online record, address, invoice, health record and
                    // version entries report nothing.
                    BuriedReporter.reportBuried(AnalyticsParams.initCommonParams().setBpCode("MINE-INFO"));
                    activity.startActivityByAction(UserActionConstants.ACTION_USER_INFO.val());
                } else if (v.getId() == R.id.userCenterBtnPat) {
                    BuriedReporter.reportBuried(AnalyticsParams.initCommonParams().setBpCode("MINE-PAT"));
                    RouterFacade.build("/patient/PatientManagerActivity").navigation();
                } else if (v.getId() == R.id.userCenterBtnDoc) {
                    BuriedReporter.reportBuried(AnalyticsParams.initCommonParams().setBpCode("MINE-MYDOC"));
                    activity.startActivityByAction(DoctorActionConstants.ACTION_DOC_MYDOC_LIST.val());
                } else if (v.getId() == R.id.userCenterTvRecord) {
                    BuriedReporter.reportBuried(AnalyticsParams.initCommonParams().setBpCode("MINE-REGLIST"));
                    // Opens the v2 registration record list, flagged as this platform's list
                    // rather than another platform's.
                    ParamMap paramMap = new ParamMap();
                    paramMap.put("isreglist", true);
                    paramMap.put("isOtherplatReglist", false);
                    activity.startActivityByActionWithParams(RegisterActionConstants.ACTION_REGISTER_RECORDLIST_V2.val(), paramMap);
                } else if (v.getId() == R.id.userCenterTvNoShow) {
                    activity.startActivityByAction(RegisterActionConstants.ACTION_REGISTER_NOSHOW_PATCHOOSE.val());
                } else if (v.getId() == R.id.houbuOrderTV) {
                    ParamMap paramMap = new ParamMap();
                    // The waitlist page is a web article: the URL cached by initHoubuOrderView
                    // goes under the key spelled articlelUrl, the same key the invoice and health
                    // record branches use.
                    paramMap.put("articlelUrl", houbuOrderUrl);
                    paramMap.put("articleTitle", "候补订单");
                    activity.startActivityByActionWithParams(ArticleActionConstants.ACTION_ARTICLE_MODULE.val(), paramMap);
                } else if (v.getId() == R.id.userCenterTvCollect) {
                    BuriedReporter.reportBuried(AnalyticsParams.initCommonParams().setBpCode("MINE-SUB"));
                    activity.startActivityByAction(MinolorActionConstants.ACTION_MINOLOR_READCENTER_SPECIALDISLIST.val());
                } else if (v.getId() == R.id.userCenterTvSecurity) {
                    BuriedReporter.reportBuried(AnalyticsParams.initCommonParams().setBpCode("MINE-SAFETY"));
                    activity.startActivityByAction(SecurityActionConstants.ACTION_SECURITY_MAIN.val());
                } else if (v.getId() == R.id.onlineRecordTV) {
                    // If the config holds an alert text, it is shown in a two-button dialog and
                    // the online record list opens only on the positive button; an empty or
                    // missing text opens the list directly.
                    String confValue = SysConfigCache.getConfigValue(DynamicConfigEnum.OLT_REG_LIST_ALERT);
                    if (!TextUtils.isEmpty(confValue)) {
                        DialogUtils.showDoubleButtonDialog(activity, "温馨提示", confValue, "取消", "确定", new ConfirmCallback() {
                            @Override
                            public void onResult(boolean isClickPositiveButton) {
                                if (isClickPositiveButton) {
                                    activity.startActivityByAction(OnlineChatActionConstants.ACTION_ONLINE_USERCENTER_RECORD.val());
                                }
                            }
                        });
                    }else{
                        activity.startActivityByAction(OnlineChatActionConstants.ACTION_ONLINE_USERCENTER_RECORD.val());
                    }
                } else if (v.getId() == R.id.addressTV) {
                    activity.startActivityByAction(UserActionConstants.ACTION_USER_RECV_ADDR_MANAGER.val());
                } else if (v.getId() == R.id.invoiceView) {
                    ParamMap paramMap = new ParamMap();
                    // Invoice and health record both use the article module, titled from string
                    // resources and pointed at the URLs read in initInvoiceView and
                    // initHealthRecordView.
                    paramMap.put("articleTitle", getResources().getString(R.string.wellebex_user_center_invoice_label));
                    paramMap.put("articlelUrl", invoiceUrl);
                    activity.startActivityByActionWithParams(ArticleActionConstants.ACTION_ARTICLE_MODULE.val(), paramMap);
                } else if (v.getId() == R.id.healthRecordView) {
                    ParamMap paramMap = new ParamMap();
                    paramMap.put("articleTitle", getResources().getString(R.string.wellebex_user_center_health_record_label));
                    paramMap.put("articlelUrl", healthRecordUrl);
                    activity.startActivityByActionWithParams(ArticleActionConstants.ACTION_ARTICLE_MODULE.val(), paramMap);
                } else if (v.getId() == R.id.versionChangetv) {
                    // 弹框选择版本切换
                    List<VersionInfoRes> versionInfos = new ArrayList<>();
                    // Both choices are built locally, standard and caring, each with a code,
                    // description, display name and icon; the code is what gets stored in the
                    // versionType preference.
                    VersionInfoRes standardVersion = new VersionInfoRes();
                    standardVersion.setVersionCode("standard");
                    standardVersion.setVersionDesc("功能更全");
                    standardVersion.setVersionName("标准版");
                    standardVersion.setVersionIcon("https://cdn.example/baseline/standard.png");


                    versionInfos.add(standardVersion);

                    VersionInfoRes caringVersion = new VersionInfoRes();
                    caringVersion.setVersionCode("caring");
                    caringVersion.setVersionDesc("字更大，操作简单");
                    caringVersion.setVersionName("关爱版");
                    caringVersion.setVersionIcon("https://cdn.example/baseline/caring.png");

                    versionInfos.add(caringVersion);
                    // The current mode is read before the dialog opens, and the callback compares
                    // the pick against this captured value.
                    String versionType= PreferenceUtils.getString("versionType");


                    SwitchVersionTypeDialog dialog = new SwitchVersionTypeDialog();
                    dialog.showWithVersions(activity, versionInfos, new Function1<VersionInfoRes, Unit>() {
                        @Override
                        public Unit invoke(VersionInfoRes versionInfoRes) {
                            // The choice is stored at once, and the restart prompt shows only when
                            // it differs from the earlier value or none was stored. Example:
                            // stored standard, pick caring, so the prompt shows and any button
                            // finishes the host activity; pick standard again and nothing more
                            // happens.
                            PreferenceUtils.putString("versionType", versionInfoRes.getVersionCode());
                            if(TextUtils.isEmpty(versionType)
                                    || !versionType.equals(versionInfoRes.getVersionCode())){
                                DialogUtils.showSingleButtonMessage(activity, "切换版本之后，请重新打开APP使用", new ConfirmCallback() {
                                    @Override
                                    public void onResult(boolean isClickPositiveButton) {
                                        activity.finish();
                                    }
                                });
                            }
                            return null;
                        }
                    });
                }
            }
        }
    };

    /**
     * 重新设置控件字体大小
     */
    private void resizeTextViews() {
        // Applies the caring-mode size to the direct children of each listed container; every id
        // here, including the user info entry declared as a plain View, must be a ViewGroup in the
        // layout for the cast to hold. Only direct children are visited, so TextViews nested
        // deeper keep their size.
        for (int i = 0; i < ((ViewGroup) findRootViewById(R.id.userCerLL)).getChildCount(); i++) {
            resizeTextView(((ViewGroup) findRootViewById(R.id.userCerLL)).getChildAt(i));
        }
        for (int i = 0; i < ((ViewGroup) findRootViewById(R.id.userCenterBtnPat)).getChildCount(); i++) {
            resizeTextView(((ViewGroup) findRootViewById(R.id.userCenterBtnPat)).getChildAt(i));
        }
        for (int i = 0; i < ((ViewGroup) findRootViewById(R.id.userCenterBtnDoc)).getChildCount(); i++) {
            resizeTextView(((ViewGroup) findRootViewById(R.id.userCenterBtnDoc)).getChildAt(i));
        }
        for (int i = 0; i < ((ViewGroup) findRootViewById(R.id.userCenterTvRecordView)).getChildCount(); i++) {
            resizeTextView(((ViewGroup) findRootViewById(R.id.userCenterTvRecordView)).getChildAt(i));
        }

        for (int i = 0; i < ((ViewGroup) findRootViewById(R.id.userCenterTvUserInfo)).getChildCount(); i++) {
            resizeTextView(((ViewGroup) findRootViewById(R.id.userCenterTvUserInfo)).getChildAt(i));
        }
        for (int i = 0; i < ((ViewGroup) findRootViewById(R.id.healthRecordView)).getChildCount(); i++) {
            resizeTextView(((ViewGroup) findRootViewById(R.id.healthRecordView)).getChildAt(i));
        }
        for (int i = 0; i < ((ViewGroup) findRootViewById(R.id.addressView)).getChildCount(); i++) {
            resizeTextView(((ViewGroup) findRootViewById(R.id.addressView)).getChildAt(i));
        }
        for (int i = 0; i < ((ViewGroup) findRootViewById(R.id.invoiceView)).getChildCount(); i++) {
            resizeTextView(((ViewGroup) findRootViewById(R.id.invoiceView)).getChildAt(i));
        }
        for (int i = 0; i < ((ViewGroup) findRootViewById(R.id.collectView)).getChildCount(); i++) {
            resizeTextView(((ViewGroup) findRootViewById(R.id.collectView)).getChildAt(i));
        }

    }

    /**
     * Expects the config to be a JSON object with isShown and url; only an exact Y shows the entry
     * and any other value hides it, while url is stored either way. A missing or unparseable
     * config throws inside the try before visibility or URL is touched.
     */
    private void initHealthRecordView() {
        try {
            String config = SysConfigCache.getConfigValue(DynamicConfigEnum.IS_HEALTH_RECORD_SHOW);
            JSONObject jsonObject = JSON.parseObject(config);
            String isShow = jsonObject.getString("isShown");
            healthRecordUrl = jsonObject.getString("url");
            if("Y".equals(isShow)){
                healthRecordView.setVisibility(View.VISIBLE);
            }else{
                healthRecordView.setVisibility(View.GONE);
            }
        }catch (Exception e){
            // 配置缺失或格式错误时保持默认显示状态
        }

    }

    /**
     * Unlike the JSON-driven entries, this config value is itself the waitlist page URL; a
     * non-empty value both shows the entry and becomes the URL its tap opens.
     */
    private void initHoubuOrderView() {
        houbuOrderUrl = SysConfigCache.getConfigValue(DynamicConfigEnum.HOUBU_ORDER_LIST);
        if (!TextUtils.isEmpty(houbuOrderUrl)) {
            houbuOrderTV.setVisibility(View.VISIBLE);
        } else {
            houbuOrderTV.setVisibility(View.GONE);
        }
    }

    /**
     * Same JSON shape and rules as initHealthRecordView, applied to the invoice entry and
     * invoiceUrl.
     */
    private void initInvoiceView() {
        try {
            String config = SysConfigCache.getConfigValue(DynamicConfigEnum.IS_INVOICE_SHOW);
            JSONObject jsonObject = JSON.parseObject(config);
            String isShow = jsonObject.getString("isShown");
            invoiceUrl = jsonObject.getString("url");
            if("Y".equals(isShow)){
                invoiceView.setVisibility(View.VISIBLE);
            }else{
                invoiceView.setVisibility(View.GONE);
            }
        }catch (Exception e){
            // 配置缺失或格式错误时保持默认显示状态
        }

    }

    /**
     * Wires each tappable entry to the shared clickListener and sets two visibility switches along
     * the way. Hidden entries still get the listener, so they behave normally if shown later.
     */
    private void bindClickListeners() {
        userCenterTvUserInfo.setOnClickListener(clickListener);
        userCenterBtnPat.setOnClickListener(clickListener);
        userCenterBtnDoc.setOnClickListener(clickListener);
        userCenterTvRecord.setOnClickListener(clickListener);
        userCenterTvNoShow.setOnClickListener(clickListener);
        houbuOrderTV.setOnClickListener(clickListener);
        String caringSwitch = SysConfigCache.getConfigValue(DynamicConfigEnum.MAIN_CARING_SWITCH);
        // The version switch entry appears only when the caring-switch config is exactly 1; empty,
        // missing or any other value hides it.
        if(!TextUtils.isEmpty(caringSwitch) && caringSwitch.equals("1")){
            versionChangetv.setVisibility(View.VISIBLE);
        }else{
            versionChangetv.setVisibility(View.GONE);
        }
        versionChangetv.setOnClickListener(clickListener);


        //判断是否开启个人中心-在线记录入口
        boolean showOlineRecord = getResources().getBoolean(R.bool.wellebex_app_usercenter_recordlist);
        // The divider and the entry follow the same boolean resource, so the separator is hidden
        // together with the entry.
        onlineRecordline.setVisibility(showOlineRecord ? View.VISIBLE : View.GONE);
        onlineRecordTV.setVisibility(showOlineRecord ? View.VISIBLE : View.GONE);
        onlineRecordTV.setOnClickListener(clickListener);
        addressTV.setOnClickListener(clickListener);
        invoiceView.setOnClickListener(clickListener);
        healthRecordView.setOnClickListener(clickListener);
        userCenterTvCollect.setOnClickListener(clickListener);
        userCenterTvSecurity.setOnClickListener(clickListener);
        userCenterTvSetting.setOnClickListener(clickListener);
    }

    /**
     * 若为 TextView，则统一设置其字体大小
     */
    private void resizeTextView(View view) {
        // Non-TextView children such as icons or nested layouts are skipped. getDimension returns
        // pixels, so COMPLEX_UNIT_PX is used to keep the size from being scaled a second time.
        if (view instanceof TextView) {
            TextView textView = (TextView) view;
            String message = textView.getText().toString();

            //统一设置字体大小
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.public_textsize_value_20));
        }
    }

    /**
     * 刷新用户信息
     */
    private void refreshUserInfo() {
        // Signed in, it loads the head photo and shows the nickname, or the masked phone number
        // when the nickname is empty; signed out, it shows the default avatar and the sign-in hint
        // in a lighter color.
        if (WellebexUserManager.isLoggedIn()) {
            ImageLoader.getInstance().displayImage(WellebexUserManager.getInstance().getHeadPhoto(), userCenterIvLogo, displayOptions);
            String display = StringUtils2.isEmpty(WellebexUserManager.getInstance().getNickName())
                    ? DataMaskUtil.maskPhoneNo(WellebexUserManager.getInstance().getPhoneNo()) : WellebexUserManager.getInstance().getNickName();
            userCenterTvName.setText(display);
            userCenterTvName.setTextColor(getResources().getColor(R.color.wellebex_app_color_87_black));
        } else {
            userCenterIvLogo.setImageResource(R.drawable.wellebex_usercenter_defultavatar);
            userCenterTvName.setText(R.string.wellebex_user_center_unlogin_hint);
            userCenterTvName.setTextColor(getResources().getColor(R.color.wellebex_app_color_54_black));
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.wellebex_fragment_user_center;
    }

    @Override
    public void onLogin() {
        // Login and logout callbacks arrive because initViews registered this fragment with the
        // user manager.
        refreshUserInfo();
    }

    @Override
    protected void initViews() {
        ViewGroup.LayoutParams layoutParams = userDivideSpace.getLayoutParams();
        // Grows the top spacer by the status bar height so the header content sits below the
        // status bar.
        layoutParams.height += com.wellebex.base.util.StatusBarUtils.getStatusBarHeight(activity);

        // Registered here and removed in onDestroy; without that removal the manager would keep
        // calling a destroyed fragment.
        WellebexUserManager.getInstance().addStatusListener(this);

        // RGB_565 uses half the bitmap memory of ARGB_8888; the default avatar stands in while
        // loading, for an empty URI and on failure, and loaded images are cached in memory and on
        // disk.
        displayOptions = new DisplayImageOptions.Builder().bitmapConfig(Bitmap.Config.RGB_565)
                .imageScaleType(ImageScaleType.EXACTLY).showImageOnLoading(R.drawable.wellebex_usercenter_defultavatar)
                .showImageForEmptyUri(R.drawable.wellebex_usercenter_defultavatar)
                .showImageOnFail(R.drawable.wellebex_usercenter_defultavatar).cacheInMemory(true).cacheOnDisk(true)
                .build();
        bindClickListeners();
        // Records, address and favorites sections show only when the product code string resource
        // equals this one fixed code; any other build hides all three.
        if(!"HOS-000173".equals(getString(R.string.wellebex_app_prdcode))) {
            userCenterTvRecordView.setVisibility(View.GONE);
            addressView.setVisibility(View.GONE);
            collectView.setVisibility(View.GONE);
        }
        // These entries read SysConfigCache only when views are built, so a later config change
        // shows up the next time this fragment's views are created.
        initInvoiceView();
        initHealthRecordView();
        initHoubuOrderView();


        // Caring mode is applied from the stored preference at view setup only, so a switch made
        // in the dialog takes effect after the app is reopened, which is why that dialog asks for
        // it.
        String versionType = PreferenceUtils.getString("versionType");
        if(!TextUtils.isEmpty(versionType) && versionType.equals("caring")){
            resizeTextViews();
        }

    }

    @Override
    public void onLogout() {
        refreshUserInfo();
    }

    @Override
    public void onDestroy() {
        // Unregisters before the super call, pairing with the addStatusListener in initViews.
        WellebexUserManager.getInstance().removeStatusListener(this);
        super.onDestroy();
    }

    @Override
    public void onResume() {
        // Refreshing here picks up name or avatar changes made while this fragment was not
        // visible, which raise no login or logout event.
        refreshUserInfo();
        super.onResume();
    }

}
