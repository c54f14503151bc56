package com.wellebex.main.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.wellebex.abs.param.ParamMap;
import com.wellebex.base.activity.WellebexBaseActivity;
import com.wellebex.base.annotation.InjectView;
import com.wellebex.base.contants.BackAwayContants;
import com.wellebex.base.util.AppUtil;
import com.wellebex.base.util.PreferenceUtils;
import com.wellebex.base.util.ToastHelper;
import com.wellebex.bridge.analytics.AnalyticsParams;
import com.wellebex.bridge.analytics.BuriedReporter;
import com.wellebex.bridge.configuration.enums.DynamicConfigEnum;
import com.wellebex.bridge.constants.MessageActionConstants;
import com.wellebex.bridge.constants.SecurityActionConstants;
import com.wellebex.bridge.constants.SystemsetActionConstants;
import com.wellebex.bridge.event.BooleanEvent;
import com.wellebex.bridge.event.MainTabEvent;
import com.wellebex.bridge.event.MessageRefreshEvent;
import com.wellebex.bridge.utils.AppUpdater;
import com.wellebex.bridge.utils.BridgeSettings;
import com.wellebex.bridge.utils.DataMaskUtil;
import com.wellebex.bridge.utils.DialogUtils;
import com.wellebex.bridge.utils.FileConstants;
import com.wellebex.bridge.utils.MessageNotificationUtil;
import com.wellebex.bridge.utils.PermissionUtils;
import com.wellebex.core.app.AppManager;
import com.wellebex.core.listener.DebouncedClickListener;
import com.wellebex.core.manager.ActivityManager;
import com.wellebex.core.util.AppDeviceUtils;
import com.wellebex.core.util.ListUtils;
import com.wellebex.core.util.PixValue;
import com.wellebex.core.util.StringUtils2;
import com.wellebex.homepage.fragment.VersionTypeDialog;
import com.wellebex.main.R;
import com.wellebex.main.adapter.ViewPagerAdapter;
import com.wellebex.main.entity.config.BottomBarTabConfigEntity;
import com.wellebex.main.view.BottomBarTab;
import com.wellebex.menu.util.AppUpgradeHelper;
import com.wellebex.multimedia.entity.im.VideoInNoticeMessageEntity;
import com.wellebex.net.listener.IHttpRequestListener;
import com.wellebex.net.manager.WafSignManager;
import com.wellebex.netbus.response.homepage.VersionInfoRes;
import com.wellebex.systemset.event.IndexEvent;
import com.wellebex.systemset.event.NotifyEvent;
import com.wellebex.systemset.netbiz.request.SystemSetRequest;
import com.wellebex.systemset.netbiz.response.MainRefreshVoiceRes;
import com.wellebex.systemset.netbiz.response.MainTabSwitchEvent;
import com.wellebex.systemset.netbiz.response.UserAccoutInfoRes;
import com.wellebex.systemset.utils.MessageUtils;
import com.wellebex.udb.entity.UserInfoEntity;
import com.wellebex.udb.listener.IUserStatusListener;
import com.wellebex.udb.manager.WellebexUserManager;
import com.wellebex.udb.request.UserRequest;
import com.wellebex.udb.response.user.UserAccessTokenRes;
import com.wellebex.udb.response.user.UserInfoRes;
import com.wellebex.ui.jazzyviewpager.JazzyViewPager;
import com.wellebex.user.utils.AddressUtils;
import com.tencent.turingfd.sdk.base.ITuringDeviceInfoProvider;
import com.tencent.turingfd.sdk.base.ITuringPkgProvider;
import com.tencent.turingfd.sdk.base.ITuringPrivacyPolicy;
import com.tencent.turingfd.sdk.base.TuringSDK;

import app.callback2.ConfirmCallback;
import app.callback2.PermissionResultCallback;
import app.config3.SysConfigCache;
import refresh.PeriodicRefreshEvent;
import app.config4.BottomBarConfigLoader;
import unread.UnreadCountEvent;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 首页
 */
public class MainActivity extends WellebexBaseActivity implements IUserStatusListener, ActivityCompat.OnRequestPermissionsResultCallback, PermissionResultCallback {
    /**
     *  会话超时时长
     */
    private static final int sessionTimeoutMillis = 30 * 60 * 1000;

    /**
     * 初始Tab参数
     */
    private static final String INIT_POSITION_EXTRA = "initPosition";

    private static final String MESSAGE_NOTIFY_EXTRA = "messageNotify";

    /**
     * 当前位置参数
     */
    private static final String CURRENT_POSITION_EXTRA = "currentPosition";

    /**
     * 是否显示Title
     */
    private static final String IS_SHOW_TOOL_BAR_EXTRA = "isShowToolBar";

    /**
     * TitleName
     */
    private static final String TOOL_BAR_TITLE_NAME_EXTRA = "toolBarTitleName";

    /**
     * 图片Logo
     */
    private static final String TOOL_BAR_TITLE_LOGO_EXTRA = "toolBarTitleLogo";

    private static final int REQUEST_LOGIN = 1666;
    private static boolean videoNoticeShowing = false;
    private static VideoInNoticeMessageEntity videoNoticeEntity = null;
    private String ocrEnable;

    /**
     * Fragment容器
     */
    @InjectView
    private FrameLayout mainContainerLayout;

    /**
     * Tab点击事件列表
     */
    private List<View.OnClickListener> tabClickListeners = new ArrayList<View.OnClickListener>();

    /**
     * 初始化Fragmengt位置
     */
    private int initPosition = 0;

    /*
     * 标题
     */
    @InjectView
    private View titleLayout;

    /**
     * 当前选中Fragmengt位置
     */
    private int currentPosition;

    private boolean isMessageNotify = false;

    /**
     * 消息角标
     */
    private BottomBarTab messageTab;

    /**
     * 二维码区域
     */
    @InjectView
    private ImageView qrCodeIv;

    /**
     * 设置
     */
    @InjectView
    private TextView settingTv;

    @InjectView
    private ImageView qrCodeTitleIv;

    @InjectView
    private TextView qrCodeTitleTv;

    /**
     * 语音识别
     */
    @InjectView
    private TextView voiceInputTxt;

    private List<String> fragmentClasses;

    private FragmentManager fragmentManager;

    private boolean isShowToolBar;

    private List<Boolean> needLoginFlags;

    private int toolBarTitleLogo;

    private String toolBarTitleName;

    /**
     * 底部tab
     */
    @InjectView
    private LinearLayout mainBarGroup;

    private long lastResumeTime;
    private PermissionUtils.PermissionResultListener extraPermissionCallback;
    private AppUpgradeHelper menuHelper;

    /**
     * 激励版本显示
     */
    private JazzyViewPager maskPager;

    PermissionUtils.PermissionResultListener permissionCallback = new PermissionUtils.PermissionResultListener() {
        @Override
        public void onPermissionGranted(int requestCode, boolean forceGranted) {
            switch (requestCode) {
                // Grant and denial of the phone-state request both end in onPermissionFlowDone.
                case 100:
                    onPermissionFlowDone();
                    break;
                case 1102:
                    PreferenceUtils.getString("versionCode");
                    break;
                default:
                    break;
            }
        }

        @Override
        public void onPermissionDenied(int requestCode, List<String> permissions) {
            switch (requestCode) {
                case 100:
                    onPermissionFlowDone();
                    break;
                case 1102:
                    // The denial dialog reuses code 1102, and onActivityResult relaunches the app
                    // when that code returns.
                    DataMaskUtil.showPermissionSettingDialog(MainActivity.this, 1102, "",
                            "需要读取手机存储权限才能正常使用", "", "前往设置");
                    break;
                default:
                    break;
            }
        }

        @Override
        public void onPermissionIsNull(int requestCode) {

        }
    };

    private void onPermissionFlowDone() {
    }

    /**
     * 检查应用列表权限
     */
    private void checkQueryAllPackagesPermission() {
        // The query-all-packages permission exists only from Android 11 (API 30), so older
        // versions skip the request.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
            return;
        }
        // The request is made only when the preference keyed by the current version name is true,
        // or a user is logged in.
        if (PreferenceUtils.getBoolean(AppUtil.getVersionName())
                || WellebexUserManager.isLoggedIn()) {
            PermissionUtils.requestPermissions(this,
                    10012,
                    permissionCallback,
                    PermissionUtils.PermissionEnums.PERMISSION_QUERY_ALL_PACKAGES);
        }
    }

    /**
     * 检查手机状态读取权限
     */
    private void checkPhoneStatePermission() {
        if (PreferenceUtils.getBoolean(AppUtil.getVersionName())
                || WellebexUserManager.isLoggedIn()) {
            PermissionUtils.requestPermissions(this,
                    100,
                    permissionCallback,
                    PermissionUtils.PermissionEnums.PERMISSION_READ_PHONE_STATE);
        }
    }

    public void setPermissionCallback(PermissionUtils.PermissionResultListener callback) {
        if(callback == null) {
            return;
        }
        // A null listener is ignored, so permissionCallback never becomes null through this
        // setter.
        permissionCallback = callback;
    }

    /**
     * 发送主程序launch后的first_main广播
     */
    private void sendFirstMainBroadcast() {
        try {
            // The Handler is created on the main thread, so the broadcast runs there after 1000
            // ms. Its action is the package name plus ".FIRST.MAIN".
            new Handler().postDelayed(new Runnable() {

                @Override
                public void run() {
                    // 发送first.main广播
                    sendBroadcast(new Intent(String.format("%s.FIRST.MAIN",
                            getPackageName())));
                }
            }, 1000);
        } catch (Exception e) {
        }
    }

    /*
     * 有Logo时显示Logo，否则显示标题名
     */
    private void updateToolBarTitle() {
        // A resource id of 0 means no logo, because 0 is never a valid resource id, so the title
        // text is shown instead.
        if(toolBarTitleLogo != 0){
            qrCodeTitleIv.setVisibility(View.VISIBLE);
            qrCodeTitleTv.setVisibility(View.GONE);
            qrCodeTitleIv.setBackgroundResource(toolBarTitleLogo);
            qrCodeTitleTv.setText("");
        }else {
            qrCodeTitleIv.setVisibility(View.GONE);
            qrCodeTitleTv.setVisibility(View.VISIBLE);
            qrCodeTitleTv.setBackgroundColor(0);
            qrCodeTitleTv.setText(toolBarTitleName);
        }
    }

    //显示当前触碰tab的fragment
    private void showFragment(int position) {
        Fragment toFragment = null;
        // Fragments are tagged with their tab position as text, e.g. "2". This lets a fragment the
        // FragmentManager restores be found again instead of added twice.
        String tag = String.valueOf(position);
        if (fragmentManager == null) {
            fragmentManager = getSupportFragmentManager();
        }
        toFragment = fragmentManager.findFragmentByTag(tag);

        if (toFragment == null) {
            try {
                toFragment = (Fragment) Class.forName(fragmentClasses.get(position))
                        .newInstance();
            } catch (Exception e) {
                // If the configured class cannot be created, the class named in
                // wellebex_app_developing_fragment is shown. If that also fails, the error is
                // logged and the tab shows nothing.
                try {
                    toFragment = (Fragment) Class.forName(
                            getString(R.string.wellebex_app_developing_fragment))
                            .newInstance();
                } catch (Exception e1) {
                    AppManager.getInstance().getLogger().logException(e1);
                }
            }
        }
        if (toFragment == null) {
            return;
        }
        FragmentTransaction trans = fragmentManager.beginTransaction();
        trans.setCustomAnimations(R.anim.wellebex_anim_fade_in,
                R.anim.wellebex_anim_fade_out);
        //点击tab和当前tab不在同一个的时候，处理方式
        if (position != currentPosition) {
            //先将原来的tab中的fragment转入hide状态
            Fragment fragment = fragmentManager
                    .findFragmentByTag(String.valueOf(currentPosition));
            if (fragment != null) {
                trans.hide(fragment);
            }
            //当前需要显示的tab存在于show栈中时，直接进行显示，否者add进栈中
            if (toFragment.isAdded()) {
                trans.show(toFragment);
            } else {
                trans.add(R.id.mainContentFrame, toFragment, tag);
            }
        } else {
            //点击tab和当前tab是在同一个时候处理方式
            List<Fragment> fragments = fragmentManager.getFragments();
            // On the first display, initBottomTabs sets currentPosition and then selects that same
            // position, so this branch runs. Hiding every fragment held by the manager, including
            // ones restored after recreation, leaves only the target visible.
            if(!ListUtils.isEmpty(fragments)){
                for (int i = 0; i < fragments.size(); i++) {
                    if(fragments.get(i) != null){
                        trans.hide(fragments.get(i));
                    }
                }
            }
            if (toFragment.isAdded()) {
                trans.show(toFragment);
            } else {
                trans.add(R.id.mainContentFrame, toFragment, tag);
            }
        }
        // Allowing state loss lets a tab switch from onActivityResult or an event go through after
        // onSaveInstanceState. Such a switch is not kept in the saved state.
        trans.commitAllowingStateLoss();
    }

    /**
     * 选中Tab并显示对应的Fragment
     *
     * @param position
     */
    private void selectTab(int position) {

        // Positions outside the built tabs are ignored, including any call made before the tabs
        // exist.
        if (position < 0 || position >= mainBarGroup.getChildCount()) {
            return;
        }
        String bpCode = null;
        // Analytics codes are tied to fixed positions 0 to 3, so reordering tabs changes what is
        // reported. Positions above 3 report nothing.
        switch (position) {
            case 0:
                bpCode = "HOME"; //首页
                break;
            case 1:
                bpCode = "NEWS"; //消息
                break;
            case 2:
                bpCode = "VOICE";
                break;
            case 3:
                bpCode = "MINE"; //我的
                break;
            default:
                break;
        }
        if (!TextUtils.isEmpty(bpCode)){
            BuriedReporter.reportBuried(AnalyticsParams.initCommonParams()
                    .setBpCode(bpCode));
        }

        for (int i = 0; i < mainBarGroup.getChildCount(); i++) {
            if (i == position) {
                mainBarGroup.getChildAt(i).setSelected(true);
            } else {
                mainBarGroup.getChildAt(i).setSelected(false);
            }
        }

        showFragment(position);
        currentPosition = position;

        if (position == 0) {
            titleLayout.setVisibility(View.GONE);
        } else {
            titleLayout.setVisibility(View.VISIBLE);

            if (position == 1) {
                settingTv.setVisibility(View.VISIBLE);
                settingTv.setOnClickListener(new DebouncedClickListener() {

                    @Override
                    public void onDebouncedClick(View v) {
                        startActivityByAction(
                                MessageActionConstants.ACTION_MASSAGE_SETTING.val());
                        return;
                    }
                });
            } else {
                settingTv.setVisibility(View.GONE);
            }
            qrCodeIv.setVisibility(View.GONE);
        }

        // Only the build whose prdcode equals this value can keep the QR icon. That happens only
        // on tab 0, since the other tabs hide it above.
        if(!getString(R.string.wellebex_app_prdcode).equals("HOS-000173")){
            qrCodeIv.setVisibility(View.GONE);
        }
        EventBus.getDefault().post(new MainRefreshVoiceRes());
    }

    /**
     * 信息补录弹框
     *
     * @param content
     */
    private void showInfoSupplementDialog(String content) {
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View infoSupplDialog = inflater.inflate(com.wellebex.systemset.R.layout.wellebex_bridge_infosupple_dialog, null);
        final Dialog dialog = new Dialog(MainActivity.this, com.wellebex.systemset.R.style.infoCustomDialogStyle);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        dialog.setContentView(infoSupplDialog);
        TextView contentView = infoSupplDialog.findViewById(com.wellebex.systemset.R.id.contentTV);
        TextView goFinishView = infoSupplDialog.findViewById(com.wellebex.systemset.R.id.goFinishInfoTV);
        TextView skipView = infoSupplDialog.findViewById(com.wellebex.systemset.R.id.skipInfoTV);
        contentView.setText(content);
        // With skip hidden and the dialog not cancelable, the only way out is the complete-info
        // button.
        skipView.setVisibility(View.GONE);

        WindowManager.LayoutParams localLayoutParams = dialog.getWindow().getAttributes();
        localLayoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        localLayoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialog.getWindow().setAttributes(localLayoutParams);
        dialog.show();

        // 去完善
        goFinishView.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                dialog.dismiss();
                ParamMap bundle = new ParamMap();
                bundle.put("patientPhone", WellebexUserManager.getInstance().getPhoneNo());
                bundle.put("infosupptype", "1");
                if("1".equals(ocrEnable)){
                    startActivityByActionWithParams((SystemsetActionConstants.ACTION_SYSTEMSET_USEROCRTRANSACT_VIEW.val()), bundle);
                }else{
                    // 信息补录
                    startActivityByActionWithParams((SystemsetActionConstants.ACTION_SYSTEMSET_INFOSUPPLEMENT_VIEW.val()), bundle);
                }
            }
        });

        // 跳过
        skipView.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                dialog.dismiss();
            }
        });
    }


    /**
     * 完成信息补录
     *
     */
    private void checkInfoSupplement() {

        if (!WellebexUserManager.isLoggedIn()) {
            return;
        }

        SystemSetRequest.getUserAccountInfo(MainActivity.this, new IHttpRequestListener<UserAccoutInfoRes>() {
            @Override
            public void onSuccess(UserAccoutInfoRes res, List<UserAccoutInfoRes> resList, String serverTime) {
                // The dialog appears only when the account has no ID card number and the tip
                // config is non-empty.
                if (res == null) {
                    return;
                } else if (StringUtils2.isEmpty(res.getIdentityCard())) {
                    //获取弹框语
                    String ocrParamsStr = SysConfigCache.getConfigValue(DynamicConfigEnum.SYSTEMSET_OCRPARAMS_HINT);
                    if(StringUtils2.isEmpty(ocrParamsStr)){
                        return;
                    }
                    try {
                        // The config must be a JSON array whose first object holds ocrEnable. An
                        // empty array or missing key throws and is caught, leaving ocrEnable
                        // unchanged. "1" routes to the OCR screen.
                        JSONArray array = new JSONArray(ocrParamsStr);
                        JSONObject index  =  array.getJSONObject(0);
                        if(index != null){
                            ocrEnable = index.getString("ocrEnable");
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    String content = SysConfigCache.getConfigValue(DynamicConfigEnum.SYSTEMSET_SLIDER_COMPLETETIP_HINT);
                    //弹框
                    showInfoSupplementDialog(content);
                    return;
                }
            }

            @Override
            public void onFail(String errorMessage, String errorDetail) {
            }
        });
    }

    @Override
    protected void onCreateExtra(Bundle savedInstanceState) {
        // 打开选择tab
        int position = savedInstanceState.getInt(CURRENT_POSITION_EXTRA, 0);
        // The keys mirror onSaveInstanceState. The toolbar flag defaults to true, and a missing
        // logo reads as 0, which selects the text title.
        isShowToolBar = savedInstanceState.getBoolean(IS_SHOW_TOOL_BAR_EXTRA, true);
        toolBarTitleName = savedInstanceState.getString(TOOL_BAR_TITLE_NAME_EXTRA);
        toolBarTitleLogo = savedInstanceState.getInt(TOOL_BAR_TITLE_LOGO_EXTRA);
        updateToolBarTitle();
        selectTab(position);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.wellebex_activity_main;
    }

    @Override
    protected void initEvents() {
        applyStatusBarPadding(titleLayout);
        setBackAwayMode(BackAwayContants.Minimize);
        // Both registrations are undone in onDestroy and must stay paired with it.
        WellebexUserManager.getInstance().addStatusListener(this);
        EventBus.getDefault().register(this);

        if(menuHelper == null){
            menuHelper = new AppUpgradeHelper(this,true,this);
        }
        menuHelper.checkUpgrade();
        // 打开选择tab
        Intent mintent = getIntent();
        if (null != mintent) {
            // initPosition must be read before initBottomTabs, which uses it to pick the starting
            // tab.
            initPosition = mintent.getIntExtra(INIT_POSITION_EXTRA, 0);
        }

        initBottomTabs();
        // 新版本首次启动，模态框激励
        showWelcomeMask();

        sendFirstMainBroadcast();

        PreferenceUtils.put("verifySliderUrl", SysConfigCache.getConfigValue(DynamicConfigEnum.SYSTEMSET_SLIDER_CERTIFICATION_HINT));
        MessageNotificationUtil.startNotificationService(this);
        // 读取手机状态权限
        checkPhoneStatePermission();

        // 初始化图灵SDK
        initTuringSdk(this);

        // 关爱版本切换
        String getCaringState =  SysConfigCache.getConfigValue(DynamicConfigEnum.MAIN_CARING_SWITCH);
        if(!android.text.TextUtils.isEmpty(getCaringState)&& getCaringState.equals("1")){
            // 获取当前的切换版本
            final Boolean isVersionTypeDialog = Boolean.valueOf(PreferenceUtils.getBoolean("versionTypeDialogShow"));
            if(!isVersionTypeDialog){
                //通过赋值获取返回数据
                List<VersionInfoRes> list = new ArrayList<>();
                VersionInfoRes infoRes = new VersionInfoRes();
                infoRes.setVersionCode("standard");
                infoRes.setVersionDesc("功能更全");
                infoRes.setVersionName("标准版");
                infoRes.setVersionIcon("https://assets.example/baseline/standard.png");
                list.add(infoRes);

                VersionInfoRes infoRes1 = new VersionInfoRes();
                infoRes1.setVersionCode("caring");
                infoRes1.setVersionDesc("字更大，操作简单");
                infoRes1.setVersionName("关爱版");
                infoRes1.setVersionIcon("https://assets.example/baseline/caring.png");
                list.add(infoRes1);
                VersionTypeDialog versionTypeDialog = new VersionTypeDialog();
                // 当前已选的版本类型
                final String nowVersionType = PreferenceUtils.getString("versionType");
                versionTypeDialog.showWithVersions(this, list, new kotlin.jvm.functions.Function1<VersionInfoRes, Unit>() {
                    @Override
                    public Unit invoke(VersionInfoRes versionInfoRes) {
                        PreferenceUtils.put("versionType",versionInfoRes.getVersionCode());
                        // Picking a version different from the stored one, or when none is stored,
                        // asks the user to reopen the app. Either answer finishes the activity.
                        // The choice is saved in both cases.
                        if(TextUtils.isEmpty(nowVersionType) || !nowVersionType.equals(versionInfoRes.getVersionCode())){
                            // 版本有变化时提示重新打开APP
                            DialogUtils.showTipDialog(MainActivity.this, "切换版本之后，请重新打开APP使用", new ConfirmCallback() {
                                @Override
                                public void onResult(boolean isConfirm) {
                                    MainActivity.this.finish();
                                }
                            });
                        }
                        // The Kotlin callback returns Unit; null is accepted from Java.
                        return null;
                    }
                });
            }
        }

    }

    @Override
    public void onLogin() {
        refreshMessageBadge();
        boolean loginCheck = true;
        try{
            // If the flags list is missing or the position is out of range, loginCheck stays true.
            // After login, a login-gated current tab, or an unknown one, leads to the tab 0
            // listener. That listener switches to home, or runs the home reselect action if home
            // is already current.
            loginCheck = needLoginFlags.get(currentPosition);
        }catch (Exception e){

        }
        if(loginCheck){
            if (null != mainBarGroup && mainBarGroup.getChildCount()>0 && tabClickListeners.size()>0) {
                // The view argument is not read by BottomTabClickListener, so null is passed.
                tabClickListeners.get(0).onClick(null);
            }
        }
    }

    @Override
    public void onPermissionResult(PermissionUtils.PermissionResultListener callback) {
        extraPermissionCallback = callback;
    }

    @Override
    public void onLogout() {
        checkPhoneStatePermission();
        checkQueryAllPackagesPermission();
        WafSignManager.getInstance(getApplication()).checkWafParam(null,true);
        refreshMessageBadge();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // The position comes back from the login screen's result data. It is bounds-checked
        // against the built tabs before the listener is re-run, and by then the user is logged in.
        if (requestCode == REQUEST_LOGIN && resultCode == RESULT_OK) {
            if (null != data && data.hasExtra(CURRENT_POSITION_EXTRA)) {
                int availablePosition = data
                        .getIntExtra(CURRENT_POSITION_EXTRA, -1);
                if (availablePosition >= 0 && availablePosition < tabClickListeners.size()) {
                    if (tabClickListeners.get(availablePosition) != null && null != mainBarGroup
                            && mainBarGroup.getChildAt(availablePosition) != null) {
                        tabClickListeners.get(availablePosition).onClick(null);
                    }
                }
            }
        } else if (requestCode == 1102
                || requestCode == 1104
        ) {
            // Code 1102 is the request code given to the storage permission settings dialog. On
            // return, the app relaunches through its launcher intent with CLEAR_TOP.
            Intent intent = getBaseContext().getPackageManager().getLaunchIntentForPackage(getBaseContext().getPackageName());
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.putExtra(Intent.ACTION_MAIN, Intent.ACTION_MAIN);
            startActivity(intent);
        }else if(requestCode == 1108){
            // The BooleanEvent is true only for RESULT_OK; cancel and other result codes post
            // false.
            EventBus.getDefault().post(new BooleanEvent(resultCode == RESULT_OK));
        }
    }

    @Override
    public void onConfigurationChanged(@NonNull @NotNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Views are removed before rebuilding so the tabs are not doubled. The rebuild recomputes
        // tab width from the new screen width.
        int position = currentPosition;
        mainBarGroup.removeAllViews();
        initBottomTabs();
        if (position != currentPosition) {
            clickTab(position);
        }

    }

    @Override
    protected void onDestroy() {
        WellebexUserManager.getInstance().removeStatusListener(this);
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    public void onEventMainThread(MainTabSwitchEvent event) {
        if (null == event) {
            return;
        }
        int tabIndex = event.getTabIndex();
        ActivityManager.getActivityManager().only(this.getLocalClassName());
        clickTab(tabIndex);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getAction() == KeyEvent.ACTION_DOWN)) {
            // A first Back press, or one more than 2000 ms after the last toast, only shows the
            // minimise hint and stamps the time. A second press inside 2 s sends the BACK.HOME
            // broadcast and opens the home screen. Returning true consumes the key, so the
            // activity is never finished by Back.
            if(System.currentTimeMillis() - lastBackPressTime > 2000)
            {
                ToastHelper.showToast(this, R.string.wellebex_main_minimize_toast);
                lastBackPressTime = System.currentTimeMillis();
            }else{
                try {
                    // 发送broadcast
                    sendBroadcast(new Intent(String.format("%s.BACK.HOME", getPackageName())));
                } catch (Exception e) {
                }
                // 按back键返回home
                Intent intent = new Intent(Intent.ACTION_MAIN);
                intent.addCategory(Intent.CATEGORY_HOME);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        if (intent != null) {
            if (intent.hasExtra(MESSAGE_NOTIFY_EXTRA)) {
                isMessageNotify = intent.getBooleanExtra(MESSAGE_NOTIFY_EXTRA, false);
                if (isMessageNotify) {
                    boolean isLockenabled = DataMaskUtil.isGestureLockEnabled();
                    boolean needgesture = PreferenceUtils.getBoolean("securityGesture");
                    if (isLockenabled && needgesture) {
                        Intent intentLockGesture = new Intent(SecurityActionConstants.ACTION_SECURITY_GESTURE_LOACKED.val());
                        intentLockGesture.setPackage(getPackageName());
                        // NEW_TASK is required because the lock screen is started from the
                        // application context. REORDER_TO_FRONT reuses an existing instance.
                        intentLockGesture.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                        intentLockGesture.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        AppManager.getInstance().getApplication().startActivity(intentLockGesture);
                    }
                }

            }

            if (intent.hasExtra(INIT_POSITION_EXTRA)) {
                int availablePosition = intent.getIntExtra(INIT_POSITION_EXTRA, -1);
                // The same bounds and null checks as onActivityResult guard a position supplied by
                // the caller.
                if (availablePosition >= 0 && availablePosition < tabClickListeners.size()) {
                    if (tabClickListeners.get(availablePosition) != null && null != mainBarGroup
                            && mainBarGroup.getChildAt(availablePosition) != null) {
                        tabClickListeners.get(availablePosition).onClick(null);
                    }
                }
            }

            if(intent.hasExtra("fromPatApp")){
                //多APP多账号
                AppUpdater.INSTANCE.checkAccountConsistency(this, intent, new AppUpdater.TokenListener() {
                    @Override
                    public void onTokenReceived(@Nullable String token, @Nullable String refreshToken) {
                        // 获取到sso
                        requestAccessToken(token, refreshToken);
                    }
                });
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PermissionUtils.onRequestPermissionsResult(this,requestCode,permissions,grantResults,permissionCallback);
        PermissionUtils.onRequestPermissionsResult(this,requestCode,permissions,grantResults,extraPermissionCallback);
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }

    @Override
    public void onResume() {
        super.onResume();
        refreshMessageBadge();
        FileConstants.onActivityResume(this);

        // lastResumeTime starts at 0, so the first resume always posts PeriodicRefreshEvent. The
        // stamp moves only when an event is posted, so this measures 30 min (1,800,000 ms) since
        // the last refresh, not since the last resume.
        if ((System.currentTimeMillis() - lastResumeTime) >= sessionTimeoutMillis) {
            EventBus.getDefault().post(new PeriodicRefreshEvent());
            lastResumeTime = System.currentTimeMillis();
        }
        //多APP多账号
        if(getIntent().hasExtra("fromPatApp")){
            getIntent().removeExtra("fromPatApp");
            AppUpdater.INSTANCE.checkAccountConsistency(this, getIntent(), new AppUpdater.TokenListener() {
                @Override
                public void onTokenReceived(@Nullable String token, @Nullable String refreshToken) {
                    // 获取到sso
                    handleAppLogin(token, refreshToken);
                }
            });
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // These values are read back in onCreateExtra, so key names must stay in step.
        outState.putInt(CURRENT_POSITION_EXTRA, currentPosition);
        outState.putBoolean(IS_SHOW_TOOL_BAR_EXTRA, isShowToolBar);
        outState.putString(TOOL_BAR_TITLE_NAME_EXTRA, toolBarTitleName);
        outState.putInt(TOOL_BAR_TITLE_LOGO_EXTRA, toolBarTitleLogo);
        super.onSaveInstanceState(outState);
    }

    private class BottomTabClickListener implements View.OnClickListener {
        private int position;
        private BottomBarTabConfigEntity tabConfig;

        public BottomTabClickListener(int position, BottomBarTabConfigEntity tabConfig) {
            this.position = position;
            this.tabConfig = tabConfig;
        }

        @Override
        public void onClick(View view) {

            if (position != currentPosition) {
                // Opening a login-gated tab while logged out starts login with the tab position.
                // onActivityResult clicks that tab again on RESULT_OK, and the title is updated
                // only then.
                if (tabConfig.isNeedLogined() && !WellebexUserManager.isLoggedIn()) {
                    // 先登录
                    ParamMap params = new ParamMap();
                    params.put(CURRENT_POSITION_EXTRA, position);
                    startLoginActivityForResultWithParams(params, REQUEST_LOGIN);
                } else {
                    toolBarTitleName = tabConfig.getToolBarTitleName();
                    toolBarTitleLogo = tabConfig.getToolBarTitleLogo();
                    isShowToolBar = tabConfig.isShowToolBar();
                    updateToolBarTitle();
                    selectTab(position);
                }
            } else {
                AppManager.getInstance().getLogger().logMessage("点击的是同一个Tab");
                if (position == 0) {
                    // 再次点击首页Tab
                    DataMaskUtil.onHomeTabReselected(MainActivity.this, 0);
                }
            }
        }
    }

    /**
     * 初始化底部tab
     */
    private void initBottomTabs() {

        List<BottomBarTabConfigEntity> tabList = BottomBarConfigLoader.loadBottomBarTabs(this);
        if (!ListUtils.isEmpty(tabList)) {
            // This is integer division, so any remainder is left unused. For example, 1080 px
            // across 7 tabs gives 154 px each, with 2 px spare.
            int tabWidth = PixValue.width() / tabList.size();
            fragmentClasses = new ArrayList<>();
            needLoginFlags = new ArrayList<>();
            for (int i = 0; i < tabList.size(); i++) {
                BottomBarTabConfigEntity tabConfig = tabList.get(i);
                // Several tabs may match initPosition or isSelected(). The last match wins, so a
                // later tab marked selected overrides initPosition 0.
                if (initPosition == i || tabConfig.isSelected()) {
                    toolBarTitleName = tabConfig.getToolBarTitleName();
                    toolBarTitleLogo = tabConfig.getToolBarTitleLogo();
                    isShowToolBar = tabConfig.isShowToolBar();
                    currentPosition = i;
                }
                // Indices grow in order, so these adds append. The list index equals the tab
                // position that showFragment and onLogin read back.
                fragmentClasses.add(i, tabConfig.getFragmentClass());
                needLoginFlags.add(i, tabConfig.isNeedLogined());

                BottomBarTab mainTab = new BottomBarTab(this);
                mainTab.setText(tabConfig.getTabName());
                mainTab.setDrawableResource(tabConfig.getTabLogo());
                mainTab.setWidth(tabWidth);
                BottomTabClickListener clickListener = new BottomTabClickListener(i, tabConfig);
                mainTab.setOnClickListener(clickListener);
                tabClickListeners.add(clickListener);

                // Tab code 1 marks the message tab. If no tab has it, messageTab stays null and
                // refreshMessageBadge ends in its catch block.
                if (tabConfig.getTabCode() == 1) {
                    messageTab = mainTab;
                }
                mainBarGroup.addView(mainTab);
            }
            updateToolBarTitle();
            selectTab(currentPosition);
        } else {
            AppManager.getInstance().getLogger().logError("未设置BarTab信息");
        }
    }

    /**
     * 模拟点击tab
     *
     * @param position
     */
    private void clickTab(int position) {
        // performClick runs the tab's listener, so login gating and title updates apply just as
        // for a user tap.
        int childCount = mainBarGroup.getChildCount();
        if (position >= 0 && position < childCount) {
            mainBarGroup.getChildAt(position).performClick();
        }

    }

    public void onEventMainThread(UnreadCountEvent event) {
        // 消息更新
        refreshMessageBadge();
    }

    public void onEventMainThread(MainTabEvent event) {
        if (null == event) {
            return;
        }
        int tabIndex = event.getTab();
        boolean isVisible = event.getVisible();
        if (isVisible) {
            ActivityManager.getActivityManager().only(
                    this.getLocalClassName());
        }
        clickTab(tabIndex);
    }

    public void onEventMainThread(MessageRefreshEvent event) {
        // 消息更新
        refreshMessageBadge();
    }

    private void refreshMessageBadge() {
        try {
            int badgeNum = 0;
            // The per-user and document counts are added only when logged in. The news count is
            // always added.
            if (WellebexUserManager.isLoggedIn()) {
                // 我的消息未读数
                badgeNum += PreferenceUtils.getInt(String.format(
                        "myMsgNewCount_%s",
                        WellebexUserManager.getInstance().getUserId()));
                // 其他消息未读数
                badgeNum += BridgeSettings.countUnreadDocMessages();
            }
            //hosdynamic新闻未读数
            badgeNum += PreferenceUtils.getInt("hosDynamicIsNew");
            DataMaskUtil.updateUnreadCount(this, badgeNum);
            if (badgeNum > 0) {
                messageTab.showBadge();
                // Counts above 99 show the "99 more" string, e.g. 120. A count of exactly 99 shows
                // "99".
                messageTab.setBadgeViewText(badgeNum > 99 ? getResources()
                        .getString(R.string.wellebex_message_num_99_more)
                        : String.valueOf(badgeNum));
            } else {
                messageTab.hideBadge();
                messageTab.setBadgeViewText("");
            }
        } catch (Exception e) {
        }
    }

    public static boolean isVideoNoticeShowing() {
        return videoNoticeShowing;
    }

    public static VideoInNoticeMessageEntity getVideoNoticeEntity() {
        return videoNoticeEntity;
    }

    public void onEventMainThread(VideoInNoticeMessageEntity entity) {
        if(entity == null){
            return;
        }
        // These are static, so the state is shared by every instance and read through the static
        // getters.
        videoNoticeShowing = true;
        videoNoticeEntity = entity;
        MessageUtils.operationVideo(this, true, entity);
    }

    public void onEventMainThread(NotifyEvent event) {
        videoNoticeShowing = false;
        videoNoticeEntity = null;
        MessageUtils.operationVideo(this, false, null);
    }

    public void onEventMainThread(IndexEvent event) {
        videoNoticeShowing = false;
        videoNoticeEntity = null;
        // The state is always cleared first. A value of 2 stops here; otherwise operationVideo
        // runs with false and null.
        if(event == null || 2 == event.getValue()){
            return;
        }
        MessageUtils.operationVideo(this, videoNoticeShowing, videoNoticeEntity);
    }

    private void requestStoragePermission() {
        PermissionUtils.requestPermissions(this, 1102, permissionCallback,
                PermissionUtils.PermissionEnums.PERMISSION_READ_EXTERNAL_STORAGE,
                PermissionUtils.PermissionEnums.PERMISSION_WRITE_EXTERNAL_STORAGE);
    }

    private void requestAccessToken(@Nullable String ssoId, @Nullable String phoneNumber) {
        UserRequest.loginByAccessToken(this, phoneNumber, null, ssoId, new IHttpRequestListener<UserAccessTokenRes>() {
            @Override
            public void onSuccess(UserAccessTokenRes res, List<UserAccessTokenRes> resList, String serverTime) {
                saveTokensAndFetchUser(res.getAccess_token(), res.getRefresh_token());
            }

            @Override
            public void onFail(String errorMessage, String errorDetail) {

            }
        });
    }

    private void saveTokensAndFetchUser(@Nullable String accessToken, @Nullable String refreshToken) {
        // Tokens are stored before the user info request. LoginUserListener clears them again on
        // failure or an empty response.
        WellebexUserManager.setTokens(accessToken, refreshToken);
        com.wellebex.systemset.netbiz.request.UserRequest.getUserInfo(this, new LoginUserListener(accessToken, refreshToken));
    }
    private void handleAppLogin(@Nullable String ssoId, @Nullable String phoneNumber) {
        requestAccessToken(ssoId, phoneNumber);
    }
    private void showWelcomeMask() {
        // The flag key includes the version name, e.g. "2.3.0VersionHasWellebexMaskShowed". The
        // mask therefore shows once per app version.
        if (!PreferenceUtils.getBoolean(String.format(
                "%sVersionHasWellebexMaskShowed", AppDeviceUtils.getVersionName()))) {
            List<Integer> maskPics = null;
            try {
                String[] maskPicNames = getResources().getStringArray(
                        R.array.wellebex_main_mask_pics);
                if (null != maskPicNames && maskPicNames.length > 0) {
                    maskPics = new ArrayList<>();
                    for (String maskPic : maskPicNames) {
                        maskPics.add(getResourceId(maskPic, "drawable"));
                    }
                }
            } catch (Exception e) {
            }

            // With no mask pictures, nothing is shown and the flag is not set, so the check
            // repeats on the next start.
            if (null == maskPics || maskPics.size() < 1) {
                return;
            }

            List<View> maskImages = new ArrayList<View>();
            for (int i = 0; i < maskPics.size(); i++) {
                ImageView maskView = (ImageView) getLayoutInflater().inflate(
                        R.layout.wellebex_item_welcome, null);
                maskView.setImageResource(maskPics.get(i));
                maskView.setScaleType(ImageView.ScaleType.FIT_XY);
                // Only a click on the last page sets the flag and removes the pager. Earlier pages
                // advance one page without animation.
                if (i == maskPics.size() - 1) {
                    maskView.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            PreferenceUtils.put(String.format(
                                    "%sVersionHasWellebexMaskShowed",
                                    AppDeviceUtils.getVersionName()), true);
                            try {
                                if (null != maskPager) {
                                    mainContainerLayout.removeView(maskPager);
                                }
                            } catch (Exception e) {
                            }
                        }
                    });
                } else {
                    maskView.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            if (null != maskPager) {
                                maskPager.setCurrentItem(
                                        maskPager.getCurrentItem() + 1, false);
                            }
                        }
                    });
                }
                maskImages.add(maskView);
            }

            maskPager = new JazzyViewPager(this);
            ViewGroup.LayoutParams pagerParams = new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);
            maskPager.setLayoutParams(pagerParams);
            maskPager.setFadeEnabled(true);
            maskPager.setTransitionEffect(JazzyViewPager.TransitionEffect.Standard);
            maskPager.setAdapter(new ViewPagerAdapter(maskImages));
            // The pager is added full-size to the container and so covers the content until it is
            // removed.
            mainContainerLayout.addView(maskPager);
        }
    }

    /**
     *  初始化图灵SDK
     * @param context
     */
    private void initTuringSdk(final Context context) {

        // userAgreement always returns true, and the device provider returns null for every
        // identifier, so the SDK gets none of them from here. A non-zero code means init failed.
        int code = TuringSDK.createConf(context, new ITuringPrivacyPolicy() {
            @Override
            public boolean userAgreement() {
                return true;
            }
        }).channel(0) // 图灵服务分配的渠道号
                .turingDeviceInfoProvider(new ITuringDeviceInfoProvider() {
                    @Override
                    public String getAndroidId() {
                        return null;
                    }

                    @Override
                    public String getImei() {
                        return null;
                    }

                    @Override
                    public String getImsi() {
                        return null;
                    }
                })
                .turingPkgProvider(new ITuringPkgProvider() {
                    @Override
                    public List<String> getPkgs() {
                        List<String> pkgs = new ArrayList<>();
                        try {
                            PackageManager pm = context.getPackageManager();
                            // Flag 0 requests only basic package info. From Android 11 the result
                            // is limited by package visibility. Any error yields the names
                            // gathered so far.
                            List<PackageInfo> l = pm.getInstalledPackages(0);
                            for (PackageInfo pi : l) {
                                pkgs.add(pi.packageName);
                            }
                        } catch (Throwable e) {
                            // ignore it
                        }
                        return pkgs;
                    }
                })
                .enableClickRisk()
                .build().init();
        if (code != 0) {
            StringBuilder desc = new StringBuilder();
            desc.append("init fail, err : ").append(code);
            AppManager.getInstance().getLogger().logError(desc.toString());
        }

    }

    private class LoginUserListener implements IHttpRequestListener<UserInfoRes>{
        private String token;
        private String refreshToken;

        private LoginUserListener(String token,String refreshToken) {
            this.token = token;
            this.refreshToken = refreshToken;
        }

        @Override
        public void onSuccess(UserInfoRes res, List<UserInfoRes> resList, String serverTime) {
            // An empty response undoes the tokens saved in saveTokensAndFetchUser, so no
            // half-logged-in state remains.
            if (res == null) {
                MainActivity.this.dismissProgress();
                WellebexUserManager.setTokens(null,null);
                return;
            }
            UserInfoEntity user = new UserInfoEntity();
            user.setToken(token);
            user.setRefreshToken(refreshToken);
            user.setUsId(res.getUsId());
            user.setPhoneNo(res.getPhoneNo());
            user.setNickName(res.getRealName());
            user.setHeadPhoto(res.getHeadPhoto());
            // The user record is built only from a non-null response, with the tokens captured
            // when the request was made.
            WellebexUserManager.login(user);
            AddressUtils.loginIMAndRefresh(true, MainActivity.this);
        }

        @Override
        public void onFail(String errorMessage, String errorDetail) {
            WellebexUserManager.setTokens(null,null);
            MainActivity.this.dismissProgress();
        }
    }
}
