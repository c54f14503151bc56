/*
 * Lists a doctor's online consultation schedules, one row per schedule, showing the date, weekday
 * and day period, the department, the fee and a registration button. getView reuses rows through a
 * ViewHolder stored in the row's tag. It then styles the button from the schedule state, the
 * remaining count and whether consDate lies past the slot's end. Tapping the button compares
 * consDate with the slot's start and end: inside the slot it opens the order-confirm screen
 * directly, otherwise it shows a dialog first and sends the same parameters only if the user
 * confirms.
 */
package com.wellebex.inquiry.adapter;

import android.annotation.SuppressLint;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.wellebex.abs.param.ParamMap;
import com.wellebex.bridge.constants.OnlineChatActionConstants;
import com.wellebex.bridge.utils.DataMaskUtil;
import com.wellebex.bridge.utils.DateUtil;
import com.wellebex.core.util.StringUtils2;
import com.wellebex.inquiry.R;
import com.wellebex.inquiry.activity.OnlineDoctorSchlistActivity;
import com.wellebex.inquiry.util.DayPeriodUtil;
import com.wellebex.systemset.entity.PatientInfoEntity;
import com.wellebex.systemset.netbiz.response.inquiry.OnlineSchlistRes;
import com.wellebex.ui.materialdialogs.MaterialDialog;
import com.wellebex.ui.materialdialogs.Theme;

import java.text.DecimalFormat;
import java.util.List;

@SuppressLint("NewApi")
public class DoctorSchlistAdapter extends BaseAdapter {
    private OnlineDoctorSchlistActivity activity;
    private List<OnlineSchlistRes> schedules;
    private String doctorName;
    private String consType;
    private String consDate;
    private PatientInfoEntity patientInfo;

    /**
     * The schedule list is stored by reference, so later changes to it show after
     * notifyDataSetChanged. consDate must be in a form DateUtil.parseToMillis accepts, because it
     * is compared with timestamps built from date-plus-time strings.
     */
    public DoctorSchlistAdapter(OnlineDoctorSchlistActivity activity,PatientInfoEntity patientInfo, List<OnlineSchlistRes> schedulelist, String doctorName, String consType,String consDate) {
        this.activity = activity;
        this.schedules = schedulelist;
        this.doctorName = doctorName;
        this.consType = consType;
        this.consDate = consDate;
        this.patientInfo= patientInfo;
    }

    @Override
    public OnlineSchlistRes getItem(int position) {
        return schedules.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row position doubles as the id, so ids do not stay stable when the list changes.
        return position;
    }

    @Override
    public int getCount() {
        return schedules.size();
    }

    @SuppressLint("ResourceAsColor")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holer = null;
        // Child views are inflated and looked up only for new rows; recycled rows fetch the cached
        // holder from their tag.
        if (convertView == null) {
            convertView = View.inflate(activity, R.layout.wellebex_inquiry_activity_docsches_listitem, null);
            holer = new ViewHolder();

            holer.docNameText = (TextView) convertView.findViewById(R.id.docNameTxt);
            holer.deptNameText = (TextView) convertView.findViewById(R.id.deptNameTxt);
            holer.regButton = (TextView) convertView.findViewById(R.id.regBtn);
            holer.feeText = (TextView) convertView.findViewById(R.id.feeTxt);
            holer.docInfoLayout = (RelativeLayout) convertView.findViewById(R.id.docinfoLayout);

            convertView.setTag(holer);
        } else {
            holer = (ViewHolder) convertView.getTag();
        }

        final OnlineSchlistRes schedule = schedules.get(position);

        // A null schedule entry skips all binding for this row.
        if (schedule != null) {
            // An empty date is shown as empty text, while getWeekName still receives the raw
            // value.
            String schDate = StringUtils2.isEmpty(schedule.getSchDate()) ? "" : schedule.getSchDate();
            String weekName = DataMaskUtil.getWeekName(schedule.getSchDate());
            DayPeriodUtil.getDayPeriodName(schedule.getDayType());

            holer.docNameText.setText(schDate + "  " + weekName + "  " + DayPeriodUtil.getDayPeriodName(schedule.getDayType()));
            String parentDeptName = schedule.getParDeptName();
            String selfDeptName = schedule.getDeptName();
            // With a parent department the row reads the parent name, two spaces, then the own
            // department name; otherwise it shows only the own name.
            if (StringUtils2.isEmpty(schedule.getParDeptName())) {
                holer.deptNameText.setText(selfDeptName);
            } else {
                holer.deptNameText.setText(parentDeptName + "  " + selfDeptName);
            }


            /**
             * 挂号操作
             */
            holer.regButton.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // Slot bounds are the schedule date, a space, then the start or end time, each
                    // parsed to milliseconds.
                    String schOrgAndStartTime = schedule.getSchDate() + " " + schedule.getStartTime();
                    String schOrgAndEndTime = schedule.getSchDate() + " " + schedule.getEndTime();
                    long startTime = DateUtil.parseToMillis(schOrgAndStartTime);
                    long endTime = DateUtil.parseToMillis(schOrgAndEndTime);
                    long consDateMillis=DateUtil.parseToMillis(consDate);
                    // The check is inclusive at both ends: consDate equal to the start or to the
                    // end counts as inside the slot and goes straight to confirmation.
                    if(consDateMillis>=startTime&&consDateMillis<=endTime){
                        // The dialog branch builds an identical map, so both copies must be
                        // changed together.
                        ParamMap params = new ParamMap();
                        params.putLong("schId", schedule.getSchId());
                        params.put("docName", doctorName);
                        params.put("departmentName", schedule.getDeptName());
                        params.putDouble("consFee", schedule.getRegFee());
                        params.put("consDate", schedule.getSchDate());
                        params.putInteger("dayType", schedule.getDayType());
                        params.put("consType", consType);
                        params.put("patData", patientInfo);
                        activity.startActivityByActionWithParams(OnlineChatActionConstants.ACTION_ONLINE_ORDER_CONFIRM.val(), params);
                        return;
                    }
                    // A consDate outside the slot asks first. The positive button repeats the
                    // navigation, and the negative button only dismisses the dialog.
                    new MaterialDialog.Builder(activity)
                            .theme(Theme.LIGHT)
                            .content(R.string.wellebex_inquiry_onlinesch_tiptxt)
                            .negativeText(R.string.wellebex_patient_select_cancel_btn)
                            .positiveText(R.string.wellebex_patient_detail_qrcode_sure)
                            .positiveColor(activity.getResources().getColor(R.color.wellebex_app_color_dialog_positive))
                            .negativeColor(activity.getResources().getColor(R.color.wellebex_app_color_dialog_negative))
                            .callback(new MaterialDialog.ButtonCallback() {
                                @Override
                                public void onPositive(MaterialDialog dialog) {
                                    ParamMap params = new ParamMap();
                                    params.putLong("schId", schedule.getSchId());
                                    params.put("docName", doctorName);
                                    params.put("departmentName", schedule.getDeptName());
                                    params.putDouble("consFee", schedule.getRegFee());
                                    params.put("consDate", schedule.getSchDate());
                                    params.putInteger("dayType", schedule.getDayType());
                                    params.put("consType", consType);
                                    params.put("patData", patientInfo);
                                    activity.startActivityByActionWithParams(OnlineChatActionConstants.ACTION_ONLINE_ORDER_CONFIRM.val(), params);
                                }

                                @Override
                                public void onNegative(MaterialDialog dialog) {
                                }
                            }).show();

                }

            });


            /**
             * 处理挂号费用
             */
            double regfee = schedule.getRegFee().doubleValue();
            // A negative fee shows as ¥ 0.00; otherwise it is formatted to two decimals, for
            // example 12.5 becomes ¥ 12.50. getRegFee must be non-null, because doubleValue is
            // called on it just above.
            holer.feeText.setText((regfee < 0) ? "¥ 0.00" : new DecimalFormat("¥ 0.00").format(schedule.getRegFee()));


            // 控制显示
            if (schedule.getState() != null && 1 == schedule.getState().intValue()) {

                // A positive difference means consDate falls after the slot's end time.
                long temp = DateUtil.parseToMillis(consDate) - DateUtil.parseToMillis(schedule.getSchDate() + " " + schedule.getEndTime());

                boolean isCancel = temp > 0;
                // With no server-supplied label, the button text comes from resources: finished,
                // cannot register, or can register.
                if (StringUtils2.isEmpty(schedule.getStateShown())) {
                    if (isCancel) {
                        holer.regButton.setText(activity.getResources().getString(R.string.wellebex_inquiry_schinfo_finish));
                        holer.regButton.setTextColor(activity.getResources().getColor(R.color.wellebex_inquiry_online_schlist_btn));
                        holer.regButton.setBackgroundResource(R.drawable.wellebex_common_docsches_btn_lightgrey);
                        holer.regButton.setClickable(false);
                    } else {
                        // A null remaining count is treated as available; only zero or below
                        // blocks registration.
                        if (schedule.getResNo() != null && schedule.getResNo() <= 0) {
                            holer.regButton.setText(activity.getResources().getString(R.string.wellebex_inquiry_schinfo_cannotreg));
                            holer.regButton.setTextColor(activity.getResources().getColor(R.color.wellebex_inquiry_online_schlist_btn));
                            holer.regButton.setBackgroundResource(R.drawable.wellebex_common_docsches_btn_lightgrey);
                            holer.regButton.setClickable(false);
                        } else {
                            holer.regButton.setTextColor(activity.getResources().getColor(R.color.wellebex_app_color_100_white));
                            holer.regButton.setBackgroundResource(R.drawable.wellebex_common_docsches_btn_secondary);
                            holer.regButton.setText(activity.getResources().getString(R.string.wellebex_inquiry_schinfo_canreg));
                            holer.regButton.setClickable(true);

                        }
                    }
                } else {
                    // With a label, styling follows the same rules as above, but the text is
                    // always the server label, set after the branch.
                    if (isCancel) {
                        holer.regButton.setTextColor(activity.getResources().getColor(R.color.wellebex_inquiry_online_schlist_btn));
                        holer.regButton.setBackgroundResource(R.drawable.wellebex_common_docsches_btn_lightgrey);
                        holer.regButton.setClickable(false);
                    } else {
                        if (schedule.getResNo() != null && schedule.getResNo() <= 0) {
                            holer.regButton.setTextColor(activity.getResources().getColor(R.color.wellebex_inquiry_online_schlist_btn));
                            holer.regButton.setBackgroundResource(R.drawable.wellebex_common_docsches_btn_lightgrey);
                            holer.regButton.setClickable(false);
                        } else {
                            holer.regButton.setTextColor(activity.getResources().getColor(R.color.wellebex_app_color_100_white));
                            holer.regButton.setBackgroundResource(R.drawable.wellebex_common_docsches_btn_secondary);
                            holer.regButton.setClickable(true);
                        }
                    }
                    holer.regButton.setText(schedule.getStateShown());
                }
            } else {// 禁止挂号的说明
                // A state other than 1, or a null state, always disables the button; the text is
                // the server label when present, otherwise the default cannot-register string.
                if (StringUtils2.isEmpty(schedule.getStateShown())) {
                    holer.regButton.setText(activity.getResources().getString(R.string.wellebex_inquiry_schinfo_cannotreg));
                } else {
                    holer.regButton.setText(schedule.getStateShown());
                }

                holer.regButton.setTextColor(activity.getResources().getColor(R.color.wellebex_inquiry_online_schlist_btn));
                holer.regButton.setBackgroundResource(R.drawable.wellebex_common_docsches_btn_lightgrey);
                holer.regButton.setClickable(false);
            }
        }
        return convertView;
    }

    /**
     * Caches a row's child views so recycled rows skip findViewById.
     */
    public class ViewHolder {
        TextView docNameText;   // 排班日期与时段
        TextView deptNameText;  // 所专科
        TextView regButton;     // 挂号
        TextView feeText;       // 费用
        RelativeLayout docInfoLayout;   // 医生信息
    }
}
