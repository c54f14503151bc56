/*
 * Lists a doctor's schedule slots. Each row shows the slot's date with weekday and half-day label,
 * its department and subject, and a button whose text, colors and click handler follow the slot's
 * resNo. A tap on a bookable button goes to ConfirmClickListener, which calls confirmRegister
 * directly, or for regType 1 after a check request through RegisterCallback. confirmRegister may
 * show the slot's alert dialog first; then doRegister packs slot and patient values into a
 * ParamMap and starts the confirm action on the activity. regType and activity are package-private
 * because those two classes read them.
 */
package com.wellebex.register.adapter;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.wellebex.abs.param.ParamMap;
import com.wellebex.base.util.PreferenceUtils;
import com.wellebex.bridge.constants.RegisterActionConstants;
import com.wellebex.bridge.utils.TextFormatUtils;
import com.wellebex.core.util.StringUtils2;
import com.wellebex.register.R;
import com.wellebex.register.activity.RegisterDoctorSchesActivity;
import com.wellebex.systemset.netbiz.response.register.DoctorSchesRes;
import com.wellebex.systemset.utils.LanguageUtils;
import com.wellebex.ui.materialdialogs.MaterialDialog;
import com.wellebex.ui.materialdialogs.Theme;

import java.util.List;

@SuppressLint("NewApi")
public class DoctorSchesAdapter extends BaseAdapter {
    /**
     * Kept by reference as passed in, and getCount and getView read it on every call, so changes
     * to the caller's list show on the next read.
     */
    private List<DoctorSchesRes> doctorSches;
    /**
     * weekType and dayType identify the slot picked earlier; a row matching both is highlighted.
     */
    private String weekType;
    private String dayType;
    /**
     * Read by ConfirmClickListener; 1 selects the same-day flow with a check request and the today
     * label on the button.
     */
    int regType;
    private String inteMedicalType;
    /**
     * When true, doRegister also passes the patient fields below.
     */
    private boolean isRetryReg;
    private String docId;
    RegisterDoctorSchesActivity activity;
    //错挂参数
    private String patientAccId;
    private Long patId;
    private String patientCardNum;
    private String patientCardType;//就诊人卡类型
    private String patientName;
    private String patientPhone;
    private String patientIDCard;
    private String patientPsvFlag;//就诊人认证标志
    private boolean isEnglish = false;


    /**
     * Leaves every patient field null; doRegister reads them only when isRetryReg is true.
     */
    public DoctorSchesAdapter(RegisterDoctorSchesActivity activity, List<DoctorSchesRes> doctorSches, String weekType, String dayType, int regType, String inteMedicalType, boolean isRetryReg, String docId, boolean isEnglish) {
        this.activity = activity;
        this.doctorSches = doctorSches;
        this.weekType = weekType;
        this.dayType = dayType;
        this.regType = regType;
        this.inteMedicalType = inteMedicalType;
        this.isRetryReg = isRetryReg;
        this.docId = docId;
        this.isEnglish = isEnglish;
    }

    /**
     * Also takes the patient values that doRegister passes on when isRetryReg is true.
     */
    public DoctorSchesAdapter(RegisterDoctorSchesActivity activity, List<DoctorSchesRes> doctorSches, String weekType, String dayType, int regType, String inteMedicalType, boolean isRetryReg, String patientAccId, Long patId, String patientCardNum, String patientCardType, String patientName, String patientPhone, String patientIDCard, String patientPsvFlag, String docId, boolean isEnglish) {
        this.activity = activity;
        this.doctorSches = doctorSches;
        this.weekType = weekType;
        this.dayType = dayType;
        this.regType = regType;
        this.inteMedicalType = inteMedicalType;
        this.isRetryReg = isRetryReg;
        this.patientAccId = patientAccId;
        this.patId = patId;
        this.patientCardNum = patientCardNum;
        this.patientCardType = patientCardType;
        this.patientName = patientName;
        this.patientPhone = patientPhone;
        this.patientIDCard = patientIDCard;
        this.patientPsvFlag = patientPsvFlag;
        this.docId = docId;
        this.isEnglish = isEnglish;
    }

    @Override
    public DoctorSchesRes getItem(int position) {
        return doctorSches.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the row id.
        return position;
    }

    @Override
    public int getCount() {
        return doctorSches.size();
    }

    @SuppressLint("ResourceAsColor")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder myViewHolder;
        // Views are inflated once and cached in a ViewHolder stored as the tag. A recycled view
        // reuses it, so the binding below must reset every field it changes.
        if (convertView == null) {
            convertView = View.inflate(activity,
                    R.layout.wellebex_activity_register_docsches_listitem, null);
            myViewHolder = new ViewHolder();
            myViewHolder.docNameView = (TextView) convertView
                    .findViewById(R.id.docNameTxt);
            myViewHolder.deptNameView = (TextView) convertView
                    .findViewById(R.id.deptNameTxt);
            myViewHolder.subjectNameView = (TextView) convertView
                    .findViewById(R.id.subjectNameTxt);
            myViewHolder.regBtn = (TextView) convertView
                    .findViewById(R.id.regBtn);
            myViewHolder.docInfoLayout = (RelativeLayout) convertView
                    .findViewById(R.id.docinfoLayout);
            convertView.setTag(myViewHolder);
        } else {
            myViewHolder = (ViewHolder) convertView.getTag();
        }
        DoctorSchesRes doc = doctorSches.get(position);
        if (doc != null) {
            /** 与上次点击的排班相同时高亮显示 */
            if (!StringUtils2.isEmpty(weekType) && !StringUtils2.isEmpty(dayType)
                    && weekType.equals(doc.getWeekType()) && dayType.equals(doc.getDayType())) {
                myViewHolder.docInfoLayout.setBackgroundResource(R.color.wellebex_register_docbacgcolor);
            } else {
                // 若有号，颜色正常显示，若无号，颜色显示灰色
                if (doc.getResNo() > 0) {
                    myViewHolder.docInfoLayout.setBackgroundResource(R.color.wellebex_app_color_100_white);
                } else {
                    myViewHolder.docInfoLayout.setBackgroundResource(R.color.wellebex_register_docsches_bg);
                }
            }
            /** 初始化信息，设置上下午的标识 */
            String schDate = doc.getSchDate();
            // A missing date becomes empty, so the label starts with the weekday part.
            if (StringUtils2.isEmpty(schDate)) {
                schDate = "";
            }
            // E.g. date D with weekType "3" and dayType "2" in Chinese gives D + "  星期三" + "  下午".
            String schesDate = formatScheduleLabel(schDate, doc.getWeekType(), doc.getDayType());
            myViewHolder.docNameView.setText(schesDate);
            String deptName = TextFormatUtils.format(doc.getDeptName());
            String subjectName = TextFormatUtils.format(doc.getSubjectName());
            // 特需标识显示为红色
            if (!StringUtils2.isEmpty(deptName) && deptName.contains(activity.getString(R.string.wellebex_register_subjectsche_specneed))) {
                SpannableStringBuilder span = new SpannableStringBuilder(deptName);
                int startIndex = deptName.indexOf(activity.getString(R.string.wellebex_register_subjectsche_specneed));
                span.setSpan(new ForegroundColorSpan(Color.RED), startIndex, startIndex + 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                myViewHolder.deptNameView.setText(span);
            } else if (!StringUtils2.isEmpty(deptName)) {
                myViewHolder.deptNameView.setText(deptName);
            } else {
                myViewHolder.deptNameView.setText("");
            }
            myViewHolder.subjectNameView.setText(subjectName);
            // 有号可约
            if (doc.getResNo() > 0) {
                myViewHolder.regBtn.setTextColor(activity.getResources().getColor(R.color.wellebex_app_color_100_white));
                // Each resNo case sets text, color, background and listener, so a recycled button
                // keeps nothing from its previous row. regType 1 picks the today label in Chinese,
                // while both types share one English label.
                if (1 == regType) {
                    myViewHolder.regBtn.setText(LanguageUtils.pickInternational(isEnglish, R.string.wellebex_register_todayconfirm_title, R.string.wellebex_register_confirm_title_en));
                } else {
                    myViewHolder.regBtn.setText(LanguageUtils.pickInternational(isEnglish, R.string.wellebex_register_confirm_title, R.string.wellebex_register_confirm_title_en));
                }
                myViewHolder.regBtn.setBackgroundResource(R.drawable.wellebex_common_docsches_btn_secondary);
                // A fresh listener binds this row's slot, so a recycled button never books the
                // slot it showed before.
                myViewHolder.regBtn.setOnClickListener(new ConfirmClickListener(this, doc));
            } else if (doc.getResNo() == 0) {
                myViewHolder.regBtn.setText(LanguageUtils.pickInternational(isEnglish, R.string.wellebex_register_subjectsche_regfull, R.string.wellebex_register_subjectsche_regfull_en));
                myViewHolder.regBtn.setTextColor(activity.getResources().getColor(R.color.wellebex_app_color_87_black));
                myViewHolder.regBtn.setBackgroundResource(R.drawable.wellebex_common_docsches_btn_lightgrey);
                // Clearing the listener keeps a button reused from a bookable row from staying
                // active.
                myViewHolder.regBtn.setOnClickListener(null);
            } else if (-1 == doc.getResNo()) {
                myViewHolder.regBtn.setTextColor(activity.getResources().getColor(R.color.wellebex_app_color_87_black));
                myViewHolder.regBtn.setText(LanguageUtils.pickInternational(isEnglish, R.string.wellebex_register_subjectsche_regstop, R.string.wellebex_register_subjectsche_regstop_en));
                myViewHolder.regBtn.setBackgroundResource(R.drawable.wellebex_common_docsches_btn_lightgrey);
                myViewHolder.regBtn.setOnClickListener(null);
            } else if (-2 == doc.getResNo()) {
                myViewHolder.regBtn.setTextColor(activity.getResources().getColor(R.color.wellebex_app_color_87_black));
                myViewHolder.regBtn.setText(LanguageUtils.pickInternational(isEnglish, R.string.wellebex_register_subjectsche_regfordiagnosis, R.string.wellebex_register_subjectsche_regfordiagnosis_en));
                myViewHolder.regBtn.setBackgroundResource(R.drawable.wellebex_common_docsches_btn_lightgrey);
                myViewHolder.regBtn.setOnClickListener(null);
            }
        }
        return convertView;
    }

    /**
     * 拼接排班时间格式
     */
    private String formatScheduleLabel(String schesDate, String weekType, String dayType) {
        // English parts are used only when the stored lanSwitch value is 18 and isEnglish is set;
        // otherwise the Chinese ones are used.
        Integer lanSwitch = PreferenceUtils.getInteger("lanSwitch");
        Boolean b_isEnglish = false;
        if (18 == lanSwitch.intValue() && isEnglish) {
            b_isEnglish = true;
        }
        // weekType "1" to "7" appends Monday to Sunday, and any other value appends nothing. Each
        // appended part starts with two spaces.
        switch (weekType) {
            case "1":
                schesDate = schesDate + (b_isEnglish ?  "  Mon" : "  星期一");
                break;
            case "2":
                schesDate = schesDate + (b_isEnglish ? "  Tues": "  星期二");
                break;
            case "3":
                schesDate = schesDate + (b_isEnglish ? "  Wed" : "  星期三");
                break;
            case "4":
                schesDate = schesDate + (b_isEnglish ? "  Thur" : "  星期四");
                break;
            case "5":
                schesDate = schesDate + (b_isEnglish ? "  Fri" : "  星期五");
                break;
            case "6":
                schesDate = schesDate + (b_isEnglish ? "  Sat" : "  星期六");
                break;
            case "7":
                schesDate = schesDate + (b_isEnglish ? "  Sun" : "  星期日");
                break;
        }
        // Only dayType "1", "2" and "4" add a part; any other value, "3" included, leaves the
        // label without one.
        switch (dayType) {
            case "1":
                schesDate = schesDate + (b_isEnglish ? "  Morning" : "  上午");
                break;
            case "2":
                schesDate = schesDate + (b_isEnglish ? "  Afternoon" : "  下午");
                break;
            case "4":
                schesDate = schesDate + (b_isEnglish ? "  Evening" : "  晚上");
                break;
        }
        return schesDate;
    }

    /**
     * Runs once a booking may go ahead, called by ConfirmClickListener or RegisterCallback. With
     * an alert message, only the dialog's positive button proceeds and the negative one ends the
     * flow; without a message it registers at once.
     */
    final void confirmRegister(final DoctorSchesRes doc) {
        if (!StringUtils2.isEmpty(doc.getAlertMsg())) {
            new MaterialDialog.Builder(activity).theme(Theme.LIGHT).content(doc.getAlertMsg())
                    .negativeText(LanguageUtils.pickInternational(isEnglish,
                            R.string.wellebex_register_notice_cancel, R.string.wellebex_register_notice_cancel_en))
                    .positiveText(LanguageUtils.pickInternational(isEnglish,
                            R.string.wellebex_register_comfirm_know, R.string.wellebex_register_comfirm_know_en))
                    .positiveColor(activity.getResources().getColor(R.color.wellebex_app_color_dialog_positive))
                    .negativeColor(activity.getResources().getColor(R.color.wellebex_app_color_dialog_negative))
                    .callback(new MaterialDialog.ButtonCallback() {
                @Override
                public void onPositive(MaterialDialog dialog) {
                    doRegister(doc);
                }

                @Override
                public void onNegative(MaterialDialog dialog) {

                }
            }).show();
        } else {
            doRegister(doc);
        }
    }

    private void doRegister(DoctorSchesRes doc) {
        // Collects what the confirm screen gets. docId comes from the adapter, the rest from the
        // tapped slot, and takeIndex is always sent empty.
        ParamMap param = new ParamMap();
        param.put("schId", doc.getSchId());
        param.put("docId", docId);
        param.put("takeIndex", "");
        param.put("deptName", doc.getDeptName());
        param.put("subjectName", doc.getSubjectName());
        param.put("deptAddr", doc.getDeptAddr());
        param.put("docName", doc.getDocName());
        param.put("schDate", doc.getSchDate());
        param.put("startTime", doc.getStartTime());
        param.put("dayType", doc.getDayType());
        param.put("weekType", doc.getWeekType());
        param.put("clinicAddr", doc.getClinicAddr());
        param.putDouble("cost", doc.getCost());
        param.putLong("sectId", doc.getSectId());
        param.put("regType", regType);
        param.put("inteMedicalType", inteMedicalType);
        //错挂参数
        param.put("isRetryReg", isRetryReg);
        if (isRetryReg) {
            param.put("patientAccId", patientAccId);
            param.putLong("patId", patId);
            param.put("patientCardNum", patientCardNum);
            param.put("patientCardType", patientCardType);
            param.put("patientName", patientName);
            param.put("patientPhone", patientPhone);
            param.put("patientIDCard", patientIDCard);
            param.put("patientPsvFlag", patientPsvFlag);
        }
        // Passes the map to the activity under the register-confirm action.
        activity.startActivityByActionWithParams(
                RegisterActionConstants.ACTION_REGISTER_CONFIRM.val(), param);

    }

    /**
     * Caches a row's views; created in getView and stored as the row's tag.
     */
    public class ViewHolder {
        TextView docNameView;
        TextView deptNameView;
        TextView subjectNameView;
        TextView regBtn;
        RelativeLayout docInfoLayout;
    }
}
