/*
 * Hospital navigation home screen: it styles the bus-route and phone rows for the east and west
 * districts and routes every navigation row to one debounced click dispatcher. On start it asks
 * for location and storage permissions, and only the grant path opens the indoor map activity.
 * Taps open list screens with an evnoTecType value, launch a mini program after a confirm step,
 * or, for the parking row, run a server check before pointing daxiMapController at the cached
 * parking position. That cached position, mycarPosRes, is filled by refreshMycarPos. onResume
 * calls refreshMycarPos only while daxiMapController is set, and the same refresh shows or hides
 * the parking row.
 */
package com.wellebex.evnotec.activity;

import android.content.Intent;
import android.graphics.Paint;
import android.net.Uri;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.FragmentManager;

import app.bluetooth.BluetoothUtil;
import app.evnotec.api.EvnotecApi;

import com.wellebex.abs.param.ParamMap;
import com.wellebex.advert.utils.GoWXMiniProgramUtilsKt;
import com.wellebex.base.activity.WellebexBaseActivity;
import com.wellebex.base.annotation.InjectView;
import com.wellebex.base.contants.BackAwayContants;
import com.wellebex.bridge.constants.EvnoTecActionConstants;
import com.wellebex.bridge.utils.DataMaskUtil;
import com.wellebex.bridge.utils.PermissionUtils;
import com.wellebex.core.listener.DebouncedClickListener;
import com.wellebex.daxi.constants.DaxiActionConstants;
import com.wellebex.daxi.constants.DaxiMethodEnum;
import com.wellebex.evnotec.R;
import com.wellebex.evnotec.netbiz.response.HealthMedicalRes;
import com.wellebex.net.listener.IHttpRequestListener;
import com.wellebex.systemset.enums.WhiteCheckEnums;
import com.wellebex.systemset.netbiz.request.SystemSetRequest;
import com.evvavio.api.AppContext;

import java.util.List;

/**
 * 医院导航主页面
 */
public class HosNavigationActivity extends WellebexBaseActivity
        implements ActivityCompat.OnRequestPermissionsResultCallback {

    /** 顶部titlebar */
    @InjectView
    private Toolbar wellebexToolBar;

    /** 东院区 公交路线 */
    @InjectView
    private TextView hosTvEastBus;

    /** 西院区 公交路线 */
    @InjectView
    private TextView hosTvWestBus;

    /** 东院区电话 */
    @InjectView
    private TextView phoneEastTV;

    /** 西院区电话 */
    @InjectView
    private TextView hosTvWestTel;

    /** 室内导航 */
    @InjectView
    private View evnoTecRlFloor;

    /** 室内导航(小程序) */
    @InjectView
    private View hosIndoorRlFloor;

    /** 我的停车位 */
    @InjectView
    private View hosMycarposRlFloor;

    /** 我的停车位分割线 */
    @InjectView
    private View hosMycarposLine;

    /** 周边导航 */
    @InjectView
    private View evnoTecRlAround;

    /** 西院的室内导航 */
    @InjectView
    private TextView westHosIndoorRlFloor;

    @InjectView
    private View toolbarView;

    /**
     * Its visibility decides what showOverrideHint does with a back press, and onResume hides it
     * on every resume.
     */
    @InjectView
    private LinearLayout daxiSdkView;
    private FragmentManager fragmentManager;
    /**
     * onResume skips the parking refresh while this is null, and the parking click calls
     * onPointSelected on it.
     */
    private AppContext daxiMapController;
    /**
     * Holds the last non-null parking result; a later null response hides the row but leaves this
     * value in place.
     */
    private HealthMedicalRes mycarPosRes;

    /**
     * Back handling: while the map SDK container is visible, the press goes to
     * daxiMapController.handleBack(); otherwise the screen closes.
     */
    @Override
    protected void showOverrideHint() {
        if (daxiSdkView.getVisibility() == View.VISIBLE) {
            daxiMapController.handleBack();
        } else {
            finish();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.wellebex_activity_hos_navigation;
    }

    /**
     * Confirm back-away mode is set here, and the permission request is the last step because its
     * grant path is what opens the indoor map.
     */
    @Override
    protected void initEvents() {
        // 导航栏
        setupToolbarBack(wellebexToolBar);

        // 设置退出方式
        setBackAwayMode(BackAwayContants.Confirm);

        setupViews();

        // 使蓝牙可用
        BluetoothUtil.ensureEnabled(this);

        // 请求位置权限, 授权后打开室内地图
        requestLocationPermissions();
    }

    /**
     * Shared by requestLocationPermissions and onRequestPermissionsResult. Each branch acts only
     * for Code_Location, so results for any other request code are ignored.
     */
    private PermissionUtils.PermissionResultListener permissionListener = new PermissionUtils.PermissionResultListener() {
        @Override
        public void onPermissionGranted(int requestCode, boolean isAllSelected) {
            if (requestCode == Code_Location) {
                ParamMap param = new ParamMap();
                // The token is trimmed so whitespace around the resource value is not passed on.
                // bdid stays empty and defaultBdid takes the east-district resource, so the map
                // starts on the east side.
                param.put("daxiToken", getResources().getString(R.string.wellebex_app_navi_gaodemap_token).trim());
                param.put("defaultBdid", getResources().getString(R.string.wellebex_app_daxi_bdid_east));
                param.put("bdid", "");
                param.putInteger("type", DaxiMethodEnum.SHOW_MAIN_PAGE.getType());
                startActivityByActionWithParams(DaxiActionConstants.ACTION_DAXI_MAP.val(), param);
            }
        }

        @Override
        public void onPermissionDenied(int requestCode, List<String> denialPermissions) {
            // 请求权限结果, 请求失败
            if (requestCode == Code_Location) {
                // The settings dialog gets the same request code, the inline message and button
                // strings, and two empty string arguments.
                DataMaskUtil.showPermissionSettingDialog(HosNavigationActivity.this,
                        Code_Location,
                        "",
                        "\u9700\u8981\u5b9a\u4f4d\u6743\u9650\u624d\u80fd\u6b63\u5e38\u4f7f\u7528",
                        "",
                        "\u524d\u5f80\u8bbe\u7f6e"
                );
            }
        }

        // Left empty, so this callback changes nothing on screen.
        @Override
        public void onPermissionIsNull(int requestCode) {
        }
    };

    /**
     * Request code that ties requestLocationPermissions to the listener branches; both must use
     * this value or grants and denials are dropped.
     */
    private final static int Code_Location = 1101;

    /**
     * 请求位置权限
     */
    private void requestLocationPermissions() {
        // Three permissions go in one request. The grant callback does not check isAllSelected, so
        // the map opens on any grant callback for this code.
        PermissionUtils.requestPermissions(this, Code_Location, permissionListener,
                PermissionUtils.PermissionEnums.PERMISSION_ACCESS_FINE_LOCATION,
                PermissionUtils.PermissionEnums.PERMISSION_WRITE_EXTERNAL_STORAGE,
                PermissionUtils.PermissionEnums.PERMISSION_ACCESS_COARSE_LOCATION);
    }

    /**
     * 权限申请结果回调
     *
     * @param requestCode  请求码
     * @param permissions  申请的权限
     * @param grantResults 各权限的授权结果
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Passes the system result and permissionListener on to PermissionUtils, so the listener's
        // branches can act on the answer to the prompt.
        PermissionUtils.onRequestPermissionsResult(this, requestCode, permissions, grantResults, permissionListener);
    }

    /**
     * 刷新我的停车位
     */
    private void refreshMycarPos() {
        // The divider and the parking row share visibility: a non-null result shows both and is
        // cached for the parking click, and a null result hides both.
        EvnotecApi.getHealthMedical(this, new IHttpRequestListener<HealthMedicalRes>() {

            @Override
            public void onSuccess(HealthMedicalRes t, List<HealthMedicalRes> list, String methodId) {
                if (t != null) {
                    hosMycarposLine.setVisibility(View.VISIBLE);
                    hosMycarposRlFloor.setVisibility(View.VISIBLE);
                    mycarPosRes = t;
                } else {
                    hosMycarposLine.setVisibility(View.GONE);
                    hosMycarposRlFloor.setVisibility(View.GONE);
                }
            }

            // A failed request leaves the row's visibility and the cached position as they were.
            @Override
            public void onFail(String code, String msg) {

            }
        });
    }

    /**
     * One handler for all five rows, chosen by view id; paramMap is used only by the two
     * list-screen branches.
     */
    private DebouncedClickListener viewClickListener = new DebouncedClickListener() {

        @Override
        public void onDebouncedClick(View view) {
            ParamMap paramMap = new ParamMap();
            if (view.getId() == R.id.hosIndoorRlFloor) {
                ParamMap map = new ParamMap();
                // The mini-program request is packed as path, username and type and passed in its
                // string form.
                map.put("path", "pages/index/map?token=YOUR_DAXI_TOKEN&buildingId=B000A11DDV&projName=DXOneMap_v3&appKey=&style=yiyuan");
                map.put("username", "YOUR_MINI_PROGRAM_ID");
                map.put("type", "0");
                GoWXMiniProgramUtilsKt.launchMiniProgramWithConfirm(HosNavigationActivity.this, map.toString(), new ParamMap(), true);
            } else if (view.getId() == R.id.hosMycarposRlFloor) {
                // 我的停车位
                showProgress(HosNavigationActivity.this);
                // Before the parking point is shown, a check of the Navigation type is submitted.
                // The progress dialog is dismissed on both outcomes, and only success goes
                // further.
                SystemSetRequest.submitMsgInterceptType(HosNavigationActivity.this, false,
                        WhiteCheckEnums.WhiteCheckType.Navigation.getTypeVal(), new IHttpRequestListener<Object>() {
                    @Override
                    public void onFail(String code, String msg) {
                        dismissProgress();
                    }

                    @Override
                    public void onSuccess(Object data, List<Object> list, String content) {
                        dismissProgress();
                        // When nothing has been cached yet, a tap only shows and then dismisses
                        // the progress dialog.
                        if (mycarPosRes != null) {
                            daxiMapController.onPointSelected(getString(R.string.wellebex_hos_navi_mycarpos_btn),
                                    mycarPosRes.getLon(),
                                    mycarPosRes.getLat(),
                                    mycarPosRes.getFloorId()
                            );
                        }
                    }
                });
            } else if (view.getId() == R.id.evnoTecRlFloor) {
                // evnoTecType selects the list content in EvnoTecListFragment: 1 is indoor and 3
                // is nearby; 2 is map navigation.
                paramMap.put("evnoTecType", 1);
                startActivityByActionWithParams(EvnoTecActionConstants.ACTION_HOS_NAVI_LIST.val(), paramMap);
            } else if (view.getId() == R.id.evnoTecRlAround) {
                paramMap.put("evnoTecType", 3);
                startActivityByActionWithParams(EvnoTecActionConstants.ACTION_HOS_NAVI_LIST.val(), paramMap);
            } else if (view.getId() == R.id.westHosIndoorRlFloor) {
                // Same request as the hosIndoorRlFloor branch, so both indoor rows open the same
                // mini-program path.
                ParamMap map = new ParamMap();
                map.put("path", "pages/index/map?token=YOUR_DAXI_TOKEN&buildingId=B000A11DDV&projName=DXOneMap_v3&appKey=&style=yiyuan");
                map.put("username", "YOUR_MINI_PROGRAM_ID");
                map.put("type", "0");
                GoWXMiniProgramUtilsKt.launchMiniProgramWithConfirm(HosNavigationActivity.this, map.toString(), new ParamMap(), true);
            }
        }
    };

    /**
     * Hiding the SDK container on each resume makes back presses finish the screen until the
     * container is shown again.
     */
    @Override
    public void onResume() {
        super.onResume();
        // 隐藏大希地图
        daxiSdkView.setVisibility(View.GONE);
        if (daxiMapController != null) {
            refreshMycarPos();
        }
    }

    /**
     * 设置相应的UI显示内容
     */
    private void setupViews() {
        // 设置东院公交路线
        String busLabel = getString(R.string.wellebex_hos_navi_bus_label);
        // One colored span is applied to both bus strings and covers only the label prefix. For a
        // five-character label it colors indices 0 to 4 and leaves the appended route text in the
        // default color.
        ForegroundColorSpan highlightForegroundColorSpan = new ForegroundColorSpan(getResources().getColor(R.color.wellebex_app_color_87_black));
        SpannableStringBuilder eastBusSSB = new SpannableStringBuilder(busLabel).append(getString(R.string.wellebex_hos_navi_east_bus_content));
        eastBusSSB.setSpan(highlightForegroundColorSpan, 0, busLabel.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        hosTvEastBus.setText(eastBusSSB);
        // 设置西院公交路线
        SpannableStringBuilder westBusSSB = new SpannableStringBuilder(busLabel).append(getString(R.string.wellebex_hos_navi_west_bus_content));
        westBusSSB.setSpan(highlightForegroundColorSpan, 0, busLabel.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        hosTvWestBus.setText(westBusSSB);
        // 设置东院电话
        phoneEastTV.getPaint().setFlags(phoneEastTV.getPaint().getFlags() | Paint.UNDERLINE_TEXT_FLAG);
        // The underline flag is added to the existing paint flags, keeping the others.
        hosTvWestTel.getPaint().setFlags(hosTvWestTel.getPaint().getFlags() | Paint.UNDERLINE_TEXT_FLAG);
        // ACTION_DIAL opens the dialer with the number filled in but does not place the call, so
        // no call permission is needed; NEW_TASK starts the dialer in its own task.
        phoneEastTV.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                Intent intent = new Intent(Intent.ACTION_DIAL);
                Uri data = Uri.parse("tel:" + getString(R.string.wellebex_hos_navi_tel_content));
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.setData(data);
                startActivity(intent);
            }
        });
        // 设置西院电话
        hosTvWestTel.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                Intent intent = new Intent(Intent.ACTION_DIAL);
                // Same as the east handler, but with the west-district number resource.
                Uri data = Uri.parse("tel:" + getString(R.string.wellebex_hos_navi_tel_west_content));
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.setData(data);
                startActivity(intent);
            }
        });
        // 设置室内导航、周边导航点击事件
        hosIndoorRlFloor.setOnClickListener(viewClickListener);
        // The parking row and the west indoor row join the same dispatcher, whose id checks choose
        // the branch.
        hosMycarposRlFloor.setOnClickListener(viewClickListener);
        evnoTecRlFloor.setOnClickListener(viewClickListener);
        evnoTecRlAround.setOnClickListener(viewClickListener);
        westHosIndoorRlFloor.setOnClickListener(viewClickListener);
    }

}
