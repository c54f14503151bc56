/*
 * Drives a clinic check-in screen. After location permission is granted, it loads the patient's
 * report list, selects the first reportable visit and decides whether check-in is possible. When
 * that visit is today, a countdown advances a server-supplied clock each second until the report
 * start time; it then asks for GPS and starts location tracking. Each location fix is measured
 * against the chosen campus centre and a configured radius, and being inside the radius enables
 * the report button. That button submits the selected admission number, then offers to open the
 * queue list or reload. The fields admNo, hosType and inClinicArea and the two millisecond clocks
 * are shared state that these steps read and overwrite.
 */
package com.wellebex.clireport.fragment;

import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.baidu.location.BDLocation;
import com.wellebex.abs.param.ParamMap;
import com.wellebex.base.annotation.InjectView;
import com.wellebex.base.fragment.WellebexBaseFragment;
import com.wellebex.base.util.ToastHelper;
import com.wellebex.bridge.configuration.enums.DynamicConfigEnum;
import com.wellebex.bridge.constants.QueueActionConstants;
import com.wellebex.bridge.enums.HosTypeEnum;
import com.wellebex.bridge.manager.LocationManager2;
import com.wellebex.bridge.utils.GeoUtils;
import com.wellebex.bridge.utils.PermissionUtils;
import com.wellebex.bridge.view.CustomListView;
import com.wellebex.bridge.view.CustomNoticeView;
import com.wellebex.clireport.R;
import com.wellebex.clireport.activity.ClireportMainActivity;
import com.wellebex.clireport.adapter.ClinicReportAdapter;
import com.wellebex.core.listener.DebouncedClickListener;
import com.wellebex.core.listener.DebouncedItemClickListener;
import com.wellebex.core.util.ListUtils;
import com.wellebex.core.util.StringUtils2;
import com.wellebex.net.listener.IHttpRequestListener;
import com.wellebex.systemset.netbiz.request.ClinicReportRequest;
import com.wellebex.systemset.netbiz.response.ClinicReportItemRes;
import com.wellebex.systemset.netbiz.response.ClinicReportRes;
import com.wellebex.systemset.netbiz.response.ClinicReportSubmitRes;
import com.wellebex.ui.materialdialogs.MaterialDialog;
import com.wellebex.ui.materialdialogs.Theme;

import java.lang.ref.WeakReference;
import java.text.SimpleDateFormat;
import java.util.List;

import org.jetbrains.annotations.NotNull;

import location.LocationCallback;
import app.config3.SysConfigCache;

public class ClireportMainFragment extends WellebexBaseFragment implements LocationCallback {
    private static final int COUNT_DOWN_MSG = 1;

    @InjectView
    private CustomNoticeView clinicReportNotice;
    @InjectView
    private CustomListView clinicReportListView;
    @InjectView
    private TextView countDownTxt;
    @InjectView
    private TextView clinicReportTxt;
    @InjectView
    private TextView enterClinicAreaTxt;
    @InjectView
    private TextView enterClinicDistanceTxt;
    @InjectView
    private TextView enterClinicDistanceTipTxt;
    @InjectView
    private TextView beforeClinicDayTxt;
    @InjectView
    private LinearLayout wellebexRLEmpty;
    @InjectView
    private LinearLayout submitCliRepLayout;
    private ClinicReportAdapter reportAdapter;
    /**
     * Gate for the report button. Only updateDistance sets it true; the countdown, the day check
     * and a successful submit all reset it to false.
     */
    private boolean inClinicArea = false;//是否进入了就医区域, 默认没有
    private Long patId;// 病人id
    private String admNo;// 住院号
    /**
     * Campus of the selected item. updateDistance compares it with the east and west enum names to
     * pick the centre coordinates.
     */
    private String hosType; // 医院区域
    private String reportType;// 获取科室列表请求类型
    private String regId;
    private String regType;
    private LocationManager locationManager;
    private String patientName;
    private String patientPhone;
    private String patientIdCard;
    /**
     * The patient values come from the arguments and are passed unchanged to both requests and to
     * the queue screen.
     */
    private String patientAccId;

    //东院的中心点坐标(经纬度)
    private Double longitudeEast; //东院中心点经度
    /**
     * Campus centre coordinates are copied from every successful list response and stay null until
     * the first one arrives.
     */
    private Double latitudeEast; //东院中心点纬度
    //西院的中心点坐标(经纬度)
    private Double longitudeWest; //西院中心点经度
    private Double latitudeWest; //西院中心点纬度

    private LocationManager2 locationTracker; //百度地图定位类

    /**
     * Server time parsed from the selected item, then advanced by 1000 on each tick instead of
     * being read from the device clock.
     */
    private long nowMillis; //当前时间毫秒数
    /**
     * Parsed from the item's begin report time; the countdown runs while nowMillis is below it.
     */
    private long beginReportMillis; //可以报道的开始时间毫秒数

    private CountDownHandler countDownHandler;

    /**
     * Ticks the countdown on the thread that created it. The weak reference lets the fragment be
     * collected while a delayed message is still queued, and a cleared reference simply drops the
     * tick.
     */
    private static class CountDownHandler extends Handler {
        private final WeakReference<ClireportMainFragment> fragmentRef;
        public CountDownHandler(ClireportMainFragment fragment) {
            this.fragmentRef = new WeakReference<>(fragment);
        }
        @Override
        public void handleMessage(@NonNull Message message) {
            ClireportMainFragment fragment = fragmentRef.get();
            if (fragment != null) {
                if (message.what == COUNT_DOWN_MSG) {
                    // Each tick adds one second before redrawing, so the shown gap shrinks in step
                    // with the time elapsed since the last server value.
                    fragment.nowMillis += 1000;
                    fragment.showCountDown();
                }
            }
        }
    }

    /**
     * Runs whenever a visit is selected. When both dates are present, tracking from an earlier
     * selection is stopped first. A visit on the server's current date goes on to the countdown;
     * any other date stops the countdown, closes the gate and shows the not-yet-the-day text. If
     * either date is empty, nothing changes.
     */
    private void checkClinicDay(ClinicReportItemRes item) {
        if(item == null){
            return;
        }
        if (!TextUtils.isEmpty(item.getNowDate()) && !TextUtils.isEmpty(item.getAccessSchTime())) {
            if(locationTracker != null){
                locationTracker.stop();
            }
            // Plain string equality, so both values must use the same date format to match.
            if (item.getNowDate().equals(item.getAccessSchTime())){
                beforeClinicDayTxt.setVisibility(View.GONE);
                updateCountDown(item);
            }else{
                stopCountDown();
                inClinicArea = false;
                beforeClinicDayTxt.setVisibility(View.VISIBLE);
            }
        }
    }

    private void updateCountDown(ClinicReportItemRes item){
        // Both times go through parseTimeMillis. A parse failure is printed, and both the
        // countdown and the GPS check are skipped.
        try {
            beginReportMillis = parseTimeMillis(item.getBeginReportTime());
            nowMillis = parseTimeMillis(item.getNowTime());
            // Example: a begin time of 08:00:00 and a now time of 07:58:30 on the same day leave
            // 90000 ms, so the countdown shows 1分30秒.
            if (nowMillis < beginReportMillis) {
                showCountDown();
            } else {
                stopCountDown();
                checkGpsEnabled();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Called first from updateCountDown and then by every tick. While time remains, it redraws the
     * text, keeps reporting disabled and queues the next tick. Once the gap reaches zero, it ends
     * the loop and moves on to the GPS check.
     */
    private void showCountDown() {
        if (nowMillis < beginReportMillis) {
            clinicReportTxt.setText(R.string.hs_clinic_report_txt);
            String diffTime = formatDuration(beginReportMillis, nowMillis);
            diffTime = diffTime + "后可以报到";
            countDownTxt.setText(diffTime);
            setReportDisabled();
            scheduleCountDownTick();
        } else {
            stopCountDown();
            checkGpsEnabled();
        }
    }

    /**
     * Request code 1101 links the first location request and the app-settings dialog, so a grant
     * from either path starts loading.
     */
    private PermissionUtils.PermissionResultListener permissionCallback = new PermissionUtils.PermissionResultListener() {
        @Override
        public void onPermissionGranted(int requestCode, boolean hasPermission) {
            switch (requestCode) {
                case 1101:
                    initLocationService();
                    break;
            }
        }

        @Override
        public void onPermissionDenied(int requestCode, List<String> permissionsDenied) {
            // An empty denial list is ignored and no dialog appears.
            if (ListUtils.isEmpty(permissionsDenied)) {
                return;
            }

            switch (requestCode) {
                case 1101:
                    // Passes this same listener and code again, so a later grant from the settings
                    // dialog still reaches onPermissionGranted.
                    PermissionUtils.showAppSettingsDialogForResult(activity, PermissionUtils.getPermissionMessage(permissionsDenied),
                            1101, permissionCallback);
                    break;
            }
        }

        @Override
        public void onPermissionIsNull(int requestCode) {
        }
    };

    /**
     * Returns true only when reportType is non-empty. A missing patId reads back from the Bundle
     * as 0.
     */
    private boolean readArguments(){
        Bundle args = getArguments();
        if (args != null) {
            patId = args.getLong("patId");
            reportType = args.getString("reportType");
            regId = args.getString("regId");
            regType = args.getString("regType");
            patientAccId = args.getString("patientAccId");
            patientName = args.getString("patientName");
            patientPhone = args.getString("patientPhone");
            patientIdCard = args.getString("patientIDCard");
        }
        return !StringUtils2.isEmpty(reportType);
    }

    /**
     * Shows progress, then on success either fills the list or shows the empty view. A failure
     * also falls back to the empty view.
     */
    private void requestClinicReport(){
        activity.showProgress(activity);
        ClinicReportRequest.fetchClinicReport(activity, reportType, regId, regType,patId, patientAccId, patientName,patientPhone,patientIdCard, new IHttpRequestListener<ClinicReportRes>() {

            @Override
            public void onSuccess(ClinicReportRes clinicReportRes, List<ClinicReportRes> list, String content) {
                activity.dismissProgress();
                if (clinicReportRes != null && !ListUtils.isEmpty(clinicReportRes.getcReportList())) {
                    longitudeEast = clinicReportRes.getLongitudeEast();
                    latitudeEast = clinicReportRes.getLatitudeEast();
                    longitudeWest = clinicReportRes.getLongitudeWest();
                    latitudeWest = clinicReportRes.getLatitudeWest();

                    // When there are reportable items, row clicks select visits. Otherwise one
                    // empty-notice header is added; the header count check keeps a repeated
                    // request from adding a second one.
                    if(clinicReportRes.getAppReportNum() > 0){ //有可报到列表，则添加监听
                        clinicReportListView.setOnItemClickListener(itemClickListener);
                    }else if(clinicReportListView.getHeaderViewsCount() == 0){
                        View row = activity.getLayoutInflater().inflate(
                                R.layout.wellebex_item_clireport_empty, null);
                        clinicReportListView.addHeaderView(row, null,false);
                    }

                    clinicReportListView.setVisibility(View.VISIBLE);
                    submitCliRepLayout.setVisibility(View.VISIBLE);
                    clinicReportNotice.setVisibility(View.VISIBLE);
                    wellebexRLEmpty.setVisibility(View.GONE);

                    // A fresh adapter is built on every response, so a reload resets the selection
                    // before the default pick below.
                    reportAdapter = new ClinicReportAdapter(activity, clinicReportRes.getcReportList());
                    clinicReportListView.setAdapter(reportAdapter);
                    clinicReportTxt.setOnClickListener(viewClickListener);
                    ClinicReportItemRes vaildItem = null;
                    // Example: flags "0", "1", "1" select index 1, copy its admission number and
                    // campus, and run the day check on it. If no item has flag "1", vaildItem
                    // stays null and checkClinicDay returns at once.
                    if(clinicReportRes.getAppReportNum() > 0){ //有可报到列表，默认选第一条可报到的
                        int end = clinicReportRes.getcReportList().size();
                        for(int i=0; i< end; i++){
                            if("1".equals(clinicReportRes.getcReportList().get(i).getIsNeedReportFlag())){
                                admNo = clinicReportRes.getcReportList().get(i).getAdmNo();
                                hosType = clinicReportRes.getcReportList().get(i).getHosType();
                                reportAdapter.setSelectedPosition(i);
                                reportAdapter.notifyDataSetChanged();
                                vaildItem = clinicReportRes.getcReportList().get(i);
                                break;
                            }
                        }
                        //默认选中第一条，则检查倒计时
                        checkClinicDay(vaildItem);
                    } else{
                        // The list was checked as non-empty above, so index 0 exists. Its
                        // admission number and campus are kept even though no row can be selected.
                        ClinicReportItemRes item = reportAdapter.getItem(0);
                        admNo = item.getAdmNo();
                        hosType = item.getHosType();
                    }
                } else {
                    showEmptyView();
                }
            }

            @Override
            public void onFail(String errorCode, String errorMsg) {

                activity.dismissProgress();
                showEmptyView();
            }
        });
    }


    /**
     * Runs once the location permission is granted. The system location service is fetched before
     * the request, so the GPS check reached from the response can use it.
     */
    private void initLocationService() {

        String description = SysConfigCache.getConfigValue(DynamicConfigEnum.CLIREPORT_MAIN_LIST_HINT);
        clinicReportNotice.setContent(description);

        // location service
        locationManager = (LocationManager) activity.getSystemService(Context.LOCATION_SERVICE);

        requestClinicReport();
    }

    //开启 GPS
    private void checkGpsEnabled() {
        // 没有打开GPS
        if (!locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            // 弹出是否打开GPS的提示框
            MaterialDialog.Builder builder = new MaterialDialog.Builder(activity);
            // When the GPS provider is off, this dialog offers to open location settings. The
            // settings screen returns through onActivityResult, which runs this check again.
            // Declining leaves tracking stopped.
            builder.theme(Theme.LIGHT).title(getString(R.string.wellebex_clinicreport_main_getgpstitle))
                    .titleColor(getResources().getColor(R.color.wellebex_app_color_87_black))
                    .content(getString(R.string.wellebex_clinicreport_main_getgpcontent))
                    .contentColor(getResources().getColor(R.color.wellebex_app_color_54_black))
                    .negativeText(getString(R.string.wellebex_clinicreport_main_forbidden))
                    .positiveText(getString(R.string.wellebex_clinicreport_main_allow))
                    .positiveColor(getResources().getColor(R.color.wellebex_app_color_dialog_positive))
                    .negativeColor(getResources().getColor(R.color.wellebex_app_color_dialog_negative))
                    .callback(new MaterialDialog.ButtonCallback() {
                        @Override
                        public void onPositive(MaterialDialog dialog) { // 打开GPS
                            Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                            startActivityForResult(intent, 0);
                        }

                        @Override
                        public void onNegative(MaterialDialog dialog) {
                        }
                    }).show();
        } else {
            // 打开了
            if (locationTracker == null) {
                // Created once and reused; each start reports fixes to locationComplete or
                // locationFail on this fragment.
                locationTracker = new LocationManager2(activity, this);
            }
            locationTracker.start();
        }
    }


    /**
     * Gives the button its disabled look and closes the gate while the countdown is shown.
     */
    private void setReportDisabled() {
        countDownTxt.setVisibility(View.VISIBLE);
        inClinicArea = false;
        clinicReportTxt.setTextColor(getResources().getColor(R.color.white));
        clinicReportTxt.setBackgroundResource(R.drawable.wellebex_clireport_unsuccess);
        enterClinicAreaTxt.setVisibility(View.GONE);
        enterClinicDistanceTxt.setVisibility(View.VISIBLE);
        enterClinicDistanceTipTxt.setVisibility(View.GONE);
        enterClinicDistanceTxt.setVisibility(View.GONE);
    }

    /**
     * Campus values other than east and west give a distance of 0, which always falls within the
     * radius and so enables reporting.
     */
    private void updateDistance(BDLocation location){
        //得到当前位置坐标到医院医院坐标之间的距离
        double myDistance;
        if (HosTypeEnum.HOSTEAST.getName().equals(hosType)){
            myDistance = GeoUtils.distance(location.getLongitude(), location.getLatitude(), longitudeEast, latitudeEast); // 获取我当前位置与医院之间的距离
        }else if (HosTypeEnum.HOSTWEST.getName().equals(hosType)){
            myDistance = GeoUtils.distance(location.getLongitude(), location.getLatitude(), longitudeWest, latitudeWest); // 获取我当前位置与医院之间的距离
        }else {
            myDistance = 0;
        }

        clinicReportTxt.setText(getString(R.string.hs_clinic_report_txt));

        //判断距离， 是否在医院指定可以报到的范围内
        String maxLength = SysConfigCache.getConfigValue(DynamicConfigEnum.CLIREPORT_MAIN_MINDISTANCE_HINT);

        // The radius comes from configuration and defaults to 500 when unset.
        double maxMinLength = Double.parseDouble(StringUtils2.isEmpty(maxLength) ? "500" : maxLength);
        if (myDistance > maxMinLength) {
            maxLength = String.valueOf(maxMinLength);
            inClinicArea = false;
            clinicReportTxt.setTextColor(getResources().getColor(R.color.white));
            clinicReportTxt.setBackgroundResource(R.drawable.wellebex_clireport_unsuccess);
            enterClinicAreaTxt.setVisibility(View.GONE);
            enterClinicDistanceTxt.setVisibility(View.VISIBLE);
            enterClinicDistanceTipTxt.setVisibility(View.VISIBLE);

            // Example: the default 500 becomes "500.0" through String.valueOf, and cutting the
            // last two characters makes the tip read 500.
            maxLength = maxLength.indexOf(".") > 0 ? maxLength.substring(0, maxLength.length() - 2) : maxLength;
            enterClinicDistanceTipTxt.setText(getString(R.string.wellebex_clinicreport_main_distansetip, maxLength));

            // Math.round returns a long, so its string has no dot and the check below leaves it
            // unchanged; for example, 1234.6 becomes "1235".
            String tempZuobiao = String.valueOf(Math.round(myDistance));
            tempZuobiao = tempZuobiao.indexOf(".") > 0 ? tempZuobiao.substring(0, tempZuobiao.length() - 2) : tempZuobiao;

            enterClinicDistanceTxt.setText(getString(R.string.wellebex_clinicreport_main_distancelength, tempZuobiao));
        } else {
            // Inside the radius, the gate opens and the button takes its enabled look.
            inClinicArea = true;
            clinicReportTxt.setTextColor(getResources().getColor(R.color.wellebex_app_color_100_white));
            clinicReportTxt.setBackgroundResource(R.drawable.wellebex_clireport_success);
            enterClinicAreaTxt.setVisibility(View.VISIBLE);
            enterClinicDistanceTxt.setVisibility(View.GONE);
            enterClinicDistanceTipTxt.setVisibility(View.GONE);
            enterClinicAreaTxt.setText(getString(R.string.wellebex_clinicreport_main_enterclinicarea));
        }
    }



    /**
     * Hides the list, the submit area and the notice, leaving only the empty layout visible.
     */
    private void showEmptyView() {
        clinicReportListView.setVisibility(View.GONE);
        submitCliRepLayout.setVisibility(View.GONE);
        clinicReportNotice.setVisibility(View.GONE);
        wellebexRLEmpty.setVisibility(View.VISIBLE);
    }

    /**
     * Pending ticks are removed before posting, so at most one tick is queued however often this
     * runs.
     */
    private void scheduleCountDownTick() {
        if (countDownHandler == null) {
            countDownHandler = new CountDownHandler(this);
        }
        countDownHandler.removeCallbacksAndMessages(null);
        Message msg = countDownHandler.obtainMessage(COUNT_DOWN_MSG);
        countDownHandler.sendMessageDelayed(msg, 1000);
    }

    /**
     * Submits the selected admission number together with the patient values.
     */
    private void submitReport() {

        activity.showProgress(activity);
        ClinicReportRequest.submitClinicReport(activity, admNo, patientAccId, patientName,patientPhone,patientIdCard, new IHttpRequestListener<ClinicReportSubmitRes>() {

            @Override
            public void onSuccess(ClinicReportSubmitRes res, List<ClinicReportSubmitRes> clinicReportSubmit, String content) {
                activity.dismissProgress();
                // A null response leaves the screen unchanged.
                if (res != null) {
                    if(locationTracker != null){
                        locationTracker.stop();
                    }
                    // Closing the gate stops further taps from submitting. Tracking restarts only
                    // through a later day check that reaches the GPS step.
                    inClinicArea = false;
                    clinicReportTxt.setBackgroundResource(R.drawable.wellebex_clireport_success);
                    clinicReportTxt.setText(R.string.hs_clinic_report_success_txt);
                    enterClinicAreaTxt.setVisibility(View.VISIBLE);
                    enterClinicDistanceTxt.setVisibility(View.GONE);
                    enterClinicDistanceTipTxt.setVisibility(View.GONE);
                    enterClinicAreaTxt.setText(getString(R.string.wellebex_clinicreport_main_clinicsuccess));

                    MaterialDialog.Builder builder = new MaterialDialog.Builder(activity);
                    builder.theme(Theme.LIGHT)
                            .content(res.getTip())
                            .contentColor(getResources().getColor(R.color.wellebex_app_color_54_black))
                            .negativeText(getString(R.string.wellebex_clinicreport_main_wait))
                            .positiveText(getString(R.string.wellebex_clinicreport_main_quicklook))
                            .positiveColor(getResources().getColor(R.color.wellebex_app_color_dialog_positive))
                            .negativeColor(getResources().getColor(R.color.wellebex_app_color_dialog_negative))
                            .callback(new MaterialDialog.ButtonCallback() {
                                @Override
                                public void onPositive(MaterialDialog dialog) {
                                    // 打开排队页面
                                    ParamMap paramMap = new ParamMap();
                                    paramMap.putLong("patId", patId);
                                    paramMap.put("patientIDCard", patientIdCard);
                                    paramMap.put("patientName", patientName);
                                    paramMap.put("patientPhone", patientPhone);
                                    paramMap.put("patientAccId", patientAccId);
                                    // Opens the queue list by action, passing the patient values.
                                    activity.startActivityByActionWithParams(QueueActionConstants.ACTION_QUEUE_QUEUE_LIST.val(), paramMap);
                                }

                                // Choosing to wait reloads the list, which rebuilds the adapter
                                // and reruns the default selection and the day check.
                                @Override
                                public void onNegative(MaterialDialog dialog) {
                                    //点击等待，重新请求就医报到列表
                                    requestClinicReport();
                                }
                            }).show();
                }
            }

            @Override
            public void onFail(String code, String errMsg) {
                activity.dismissProgress();
                // Shows the server's error message as received.
                ToastHelper.showToast(activity, errMsg);
            }
        });
    }

    DebouncedClickListener viewClickListener= new DebouncedClickListener() {

        @Override
        public void onDebouncedClick(View v) {
            // Only the report text is handled, and its taps do nothing until updateDistance has
            // opened the gate.
            if (v == clinicReportTxt) {
                if (!inClinicArea) {
                    return;
                } else {
                    // 就医报到
                    submitReport();
                }
            }
        }
    };

    DebouncedItemClickListener itemClickListener = new DebouncedItemClickListener() {
        @Override
        public void onDebouncedItemClick(AdapterView<?> parent, View view,
                                         int position, long id) {
            // The item check skips rows that carry no ClinicReportItemRes. Header rows are
            // subtracted so the position indexes the adapter.
            if (parent.getItemAtPosition(position) != null && parent.getItemAtPosition(position) instanceof ClinicReportItemRes) {

                // Example: with one header row, list position 3 maps to adapter index 2.
                final int index = position - clinicReportListView.getHeaderViewsCount();
                final ClinicReportItemRes item = reportAdapter.getItem(index);
                if (item != null) {
                    // Only flagged items change admNo, hosType and the selection, and start the
                    // date check.
                    if("1".equals(item.getIsNeedReportFlag())){ //此票可以报道
                        admNo = item.getAdmNo(); // 住院号
                        hosType = item.getHosType();  //院区区域
                        reportAdapter.setSelectedPosition(index);
                        reportAdapter.notifyDataSetChanged();
                        checkClinicDay(item);
                    }
                }
            }
        }
    };

    /**
     * Nulling the handler makes the next scheduleCountDownTick create a new one.
     */
    private void stopCountDown(){
        countDownTxt.setVisibility(View.GONE);
        if (countDownHandler != null) {
            countDownHandler.removeCallbacksAndMessages(null);
            countDownHandler = null;
        }
    }

    /**
     *  时间差表示
     *
     * @param firstTime
     *            第一个时间值,毫秒
     * @param secondTime
     *            第二个时间值,毫秒
     * @return 根据两个时间值来确定差值，并用字符串表示出来。
     */
    public String formatDuration(long firstTime, long secondTime) {
        // Uses the absolute difference and shows units from the largest non-zero one downward.
        // Example: 90061000 ms gives 1天1时1分1秒, 65000 ms gives 1分5秒, and a zero gap gives 0秒.
        String result = "";
        long duration = firstTime < secondTime ? (secondTime - firstTime)
                : (firstTime - secondTime);
        long day = duration / (24 * 60 * 60 * 1000);
        long hour = duration / (60 * 60 * 1000) - day * 24;
        long min = duration / (60 * 1000) - day * 24 * 60 - hour * 60;
        long s = duration / 1000 - day * 24 * 60 * 60 - hour * 60 * 60 - min
                * 60;
        if (day != 0) {
            result = day + "天" + hour + "时" + min + "分" + s + "秒";
        } else if (hour != 0) {
            result = hour + "时" + min + "分" + s + "秒";
        } else if (min != 0) {
            result = min + "分" + s + "秒";
        } else if (s != 0) {
            result = s + "秒";
        } else {
            result = "0秒";
        }
        return result;
    }

    /**
     * 将 yyyy-MM-dd HH:mm:ss 格式的时间解析为毫秒数
     *
     * @param time 时间字符串
     * @return 毫秒数
     * @throws Exception
     */
    public long parseTimeMillis(String time) throws Exception {
        // Builds a new formatter on each call. Text that does not match the pattern makes parse
        // throw, and the exception passes to the caller.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        return sdf.parse(time).getTime();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.wellebex_fragment_clireportmain_v1;
    }

    @Override
    protected void initViews() {
        // Without a report type nothing further runs: no permission prompt and no request.
        showDefaultEmpty();
        if (readArguments()) {
            // The callback is handed to the host activity only when that activity is a
            // ClireportMainActivity.
            if (activity instanceof ClireportMainActivity) {
                ((ClireportMainActivity) activity).setPermissionCallback(permissionCallback);
            }
            // 定位授权
            PermissionUtils.requestPermissions(activity, 1101, permissionCallback, PermissionUtils.PermissionEnums.PERMISSION_ACCESS_FINE_LOCATION);
        }
    }

    @Override
    public void locationComplete(@NotNull BDLocation location) {
        // Every fix recomputes the distance and the button state.
        updateDistance(location);
    }

    @Override
    public void locationFail() {
        ToastHelper.showToast(activity, activity.getResources().getString(R.string.wellebex_clinicreport_main_authoritytip));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any returning activity result, including from the GPS settings screen, repeats the GPS
        // check and starts tracking if GPS is now on.
        checkGpsEnabled();
    }

    @Override
    public void onDestroy() {
        // Stops tracking and clears queued ticks, so neither touches views after the fragment is
        // destroyed.
        super.onDestroy();
        if(locationTracker != null){
            locationTracker.stop();
        }
        stopCountDown();
    }
}
