/*
 * A list adapter that renders one doctor schedule row per DoctorSchesRes for
 * RegisterSubjectSchesActivity. Each row shows the doctor name, subject, formatted cost,
 * department and medical level, plus a register button whose text, colors and click handler are
 * chosen from the entry's remaining count. Row views are recycled, and the looked-up child views
 * travel with each view in its tag. Tapping an available row first asks
 * RegisterRequest.getCanWindUpInfoFromHosId about the hospital. On success it either shows the
 * entry's alert message and waits for the positive button, or goes straight to the
 * register-confirm action with a ParamMap of schedule fields.
 */
package com.wellebex.register.adapter;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.wellebex.abs.param.ParamMap;
import com.wellebex.bridge.constants.RegisterActionConstants;
import com.wellebex.bridge.utils.TextFormatUtils;
import com.wellebex.core.util.StringUtils2;
import com.wellebex.net.listener.IHttpRequestListener;
import com.wellebex.register.R;
import com.wellebex.register.activity.RegisterSubjectSchesActivity;
import com.wellebex.systemset.netbiz.request.RegisterRequest;
import com.wellebex.systemset.netbiz.response.register.DoctorSchesRes;
import com.wellebex.systemset.utils.LanguageUtils;
import com.wellebex.ui.materialdialogs.MaterialDialog;
import com.wellebex.ui.materialdialogs.Theme;

import java.text.DecimalFormat;
import java.util.List;

@SuppressLint("NewApi")
public class DoctorSchesAdapter2 extends BaseAdapter {

    /**
     * Used as the inflation context, the resource source and the launcher of the confirm action.
     */
    private RegisterSubjectSchesActivity activity;
    /**
     * Held by reference, so getCount, getItem and getView all read the caller's list directly.
     */
    private List<DoctorSchesRes> doctorSches;
    /**
     * Not used for display; passed unchanged as "regType" in the confirm parameters.
     */
    private int regType;
    /**
     * Compared with "1" to pick one string resource from each localized pair, and passed as
     * "inteMedicalType" in the confirm parameters.
     */
    private String medicalType;
    public DoctorSchesAdapter2(RegisterSubjectSchesActivity activity, List<DoctorSchesRes> doctorSches, int regType, String medicalType){
        this.activity = activity;
        this.doctorSches = doctorSches;
        this.regType = regType;
        this.medicalType = medicalType;
    }

    @Override
    public DoctorSchesRes getItem(int i) {
        return doctorSches.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The row position doubles as the id, so ids are stable only while the list order is
        // unchanged.
        return i;
    }

    @Override
    public int getCount() {
        return doctorSches.size();
    }

    @Override
    @SuppressLint("ResourceAsColor")
    public View getView(int position, View view, ViewGroup viewGroup) {
        DocSchesViewHolder viewHolder;
        // A new view is inflated and its children are looked up only once; later calls read them
        // back from the tag set below.
        if (view == null) {
            view = View.inflate(activity, R.layout.wellebex_activity_register_todaydocschelist, null);
            viewHolder = new DocSchesViewHolder();
            viewHolder.docNameView = (TextView) view.findViewById(R.id.docNameTxt);
            viewHolder.dutyView = (TextView) view.findViewById(R.id.docDutyTxt);
            viewHolder.deptView = (TextView) view.findViewById(R.id.docDeptTxt);
            viewHolder.subjectView = (TextView) view.findViewById(R.id.docSubjectTxt);
            viewHolder.costView = (TextView) view.findViewById(R.id.costTxt);
            viewHolder.regButton = (TextView) view.findViewById(R.id.regTxt);
            viewHolder.schedLayout = (RelativeLayout) view.findViewById(R.id.docSchedLayout);
            view.setTag(viewHolder);
        } else {
            viewHolder = (DocSchesViewHolder) view.getTag();
        }

        // When the entry is null, nothing is bound and the view is returned as it is.
        final DoctorSchesRes sche = doctorSches.get(position);
        if (sche != null) {
            viewHolder.docNameView.setText(StringUtils2.isEmpty(sche.getDocName()) ? "" : sche.getDocName());
            viewHolder.subjectView.setText(StringUtils2.isEmpty(sche.getSubjectName()) ? "" : sche.getSubjectName());
            // Negative costs display as "0.00"; otherwise the cost is formatted to two decimals,
            // so 12.5 becomes "12.50", before being placed into the money-unit string.
            viewHolder.costView.setText(sche.getCost() < 0 ? activity.getString(R.string.wellebex_common_money_unit_val, "0.00") : activity.getString(R.string.wellebex_common_money_unit_val, new DecimalFormat("0.00").format(sche.getCost())));
            viewHolder.costView.setTextColor(Color.RED);


            // Both names pass through TextFormatUtils.format, and each branch below replaces the
            // raw subject set above with the formatted subject.
            String htmlText = TextFormatUtils.format(sche.getDeptName());
            String subjectStr = TextFormatUtils.format(sche.getSubjectName());
            if (!TextUtils.isEmpty(htmlText)) {
                // When the department text contains the marker string, the two characters starting
                // at its first occurrence are colored red. For example, a match at index 3 colors
                // the characters at indexes 3 and 4.
                if (htmlText.contains(activity.getString(R.string.wellebex_register_subjectsche_specneed))) {
                    SpannableStringBuilder style = new SpannableStringBuilder(htmlText);
                    style.setSpan(new ForegroundColorSpan(Color.RED), htmlText.indexOf(activity.getString(R.string.wellebex_register_subjectsche_specneed)), htmlText.indexOf(activity.getString(R.string.wellebex_register_subjectsche_specneed)) + 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    viewHolder.deptView.setText(style);
                    viewHolder.subjectView.setText(StringUtils2.isEmpty(subjectStr) ? "" : subjectStr);
                } else {
                    viewHolder.deptView.setText(htmlText);
                    viewHolder.subjectView.setText(StringUtils2.isEmpty(subjectStr) ? "" : subjectStr);
                }
            }else {
                viewHolder.deptView.setText("");
                viewHolder.subjectView.setText(StringUtils2.isEmpty(subjectStr) ? "" : subjectStr);
            }
            viewHolder.dutyView.setText(sche.getMediLevel());

            // The button's state follows the remaining number count (resNo)
            if (sche.getResNo().intValue() > 0) {
                viewHolder.regButton.setTextColor( activity.getResources().getColor(R.color.wellebex_app_color_100_white));
                viewHolder.regButton.setText(LanguageUtils.pickInternational("1".equals(medicalType), R.string.wellebex_register_subjectsche_exitnumber, R.string.wellebex_register_subjectsche_exitnumber_en));
                viewHolder.regButton.setBackgroundResource(R.color.wellebex_app_color_secondary_dark);
                // The listener keeps the final sche for this position, so the click acts on the
                // entry that was bound when the row was drawn.
                viewHolder.regButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The remaining count is checked again at click time, before any request
                        // is sent.
                        if (sche.getResNo() > 0) {
                            // A hospital id of null or -1 is sent as null.
                            RegisterRequest.getCanWindUpInfoFromHosId(activity,sche.getHosId() == null||sche.getHosId()==-1? null : sche.getHosId(), new IHttpRequestListener<Boolean>() {
                                @Override
                                public void onSuccess( Boolean data, List<Boolean> extendList,String bridgeId) {
                                    if (!StringUtils2.isEmpty(sche.getAlertMsg())) {
                                        // A non-empty alert message must be acknowledged with the
                                        // positive button before navigation happens.
                                        new MaterialDialog.Builder(activity)  //信息提示
                                                .theme(Theme.LIGHT)
                                                .content(sche.getAlertMsg())
                                                .negativeText(LanguageUtils.pickInternational("1".equals(medicalType), R.string.wellebex_register_notice_cancel, R.string.wellebex_register_notice_cancel_en))
                                                .positiveText(LanguageUtils.pickInternational("1".equals(medicalType), R.string.wellebex_register_comfirm_know, R.string.wellebex_register_comfirm_know_en))
                                                .positiveColor(activity.getResources().getColor(R.color.wellebex_app_color_dialog_positive))
                                                .negativeColor(activity.getResources().getColor(R.color.wellebex_app_color_dialog_negative))
                                                .callback(new MaterialDialog.ButtonCallback() {
                                                    @Override
                                                    public void onPositive(MaterialDialog materialDialog) {
                                                        // An empty takeIndex is sent, and the schedule's
                                                        // hospital id travels under the key "hosDistId".
                                                        ParamMap paramMap = new ParamMap();
                                                        paramMap.put("schId", sche.getSchId());
                                                        paramMap.put("takeIndex", "");
                                                        paramMap.put("inteMedicalType", medicalType);
                                                        paramMap.put("deptName", sche.getDeptName());
                                                        paramMap.put("subjectName", sche.getSubjectName());
                                                        paramMap.put("deptAddr", sche.getDeptAddr());
                                                        paramMap.put("docName", sche.getDocName());
                                                        paramMap.put("schDate", sche.getSchDate());
                                                        paramMap.put("startTime", sche.getStartTime());
                                                        paramMap.put("clinicAddr", sche.getClinicAddr());
                                                        paramMap.putDouble("cost", sche.getCost());
                                                        paramMap.put("regType", regType);
                                                        paramMap.putLong("hosDistId",sche.getHosId());
                                                        paramMap.put("docId", sche.getDocId());
                                                        paramMap.putLong("sectId",sche.getSectId());
                                                        activity.startActivityByActionWithParams(RegisterActionConstants.ACTION_REGISTER_CONFIRM.val(), paramMap);
                                                    }

                                                    // Choosing cancel starts no navigation.
                                                    @Override
                                                    public void onNegative(MaterialDialog materialDialog) {

                                                    }
                                                })
                                                .show();
                                    }
                                    else {
                                        // The keys and values are the same as in the dialog
                                        // branch; only the order of the put calls differs.
                                        ParamMap paramMap = new ParamMap();
                                        paramMap.put("schId", sche.getSchId());
                                        paramMap.put("takeIndex", "");
                                        paramMap.put("deptName", sche.getDeptName());
                                        paramMap.put("subjectName", sche.getSubjectName());
                                        paramMap.put("deptAddr", sche.getDeptAddr());
                                        paramMap.put("docName", sche.getDocName());
                                        paramMap.put("schDate", sche.getSchDate());
                                        paramMap.put("startTime", sche.getStartTime());
                                        paramMap.put("clinicAddr", sche.getClinicAddr());
                                        paramMap.put("inteMedicalType", medicalType);
                                        paramMap.putDouble("cost", sche.getCost());
                                        paramMap.put("regType", regType);
                                        paramMap.putLong("hosDistId",sche.getHosId());
                                        paramMap.put("docId", sche.getDocId());
                                        paramMap.putLong("sectId",sche.getSectId());
                                        activity.startActivityByActionWithParams(RegisterActionConstants.ACTION_REGISTER_CONFIRM.val(), paramMap);
                                    }

                                }

                                // A failed check shows nothing and does not navigate.
                                @Override
                                public void onFail(String errorCode, String errorMsg) {

                                }
                            });
                        }
                    }
                });
            } else if (sche.getResNo().intValue() == 0) {
                viewHolder.regButton.setText(LanguageUtils.pickInternational("1".equals(medicalType), R.string.wellebex_register_subjectsche_regfull, R.string.wellebex_register_subjectsche_regfull_en));
                viewHolder.regButton.setTextColor( activity.getResources().getColor(R.color.wellebex_app_color_87_black));
                viewHolder.regButton.setBackgroundResource(R.color.wellebex_common_grey);
                // The listener is cleared so a recycled view from an open row cannot start
                // registration; the -1 and -2 branches do the same.
                viewHolder.regButton.setOnClickListener(null);
            } else if (-1 == sche.getResNo().intValue()) {
                viewHolder.regButton.setTextColor( activity.getResources().getColor(R.color.wellebex_app_color_87_black));
                viewHolder.regButton.setText(LanguageUtils.pickInternational("1".equals(medicalType), R.string.wellebex_register_subjectsche_regstop, R.string.wellebex_register_subjectsche_regstop_en));
                viewHolder.regButton.setBackgroundResource(R.color.wellebex_common_grey);
                viewHolder.regButton.setOnClickListener(null);
            } else if (-2 == sche.getResNo().intValue()) {
                viewHolder.regButton.setTextColor( activity.getResources().getColor(R.color.wellebex_app_color_87_black));
                viewHolder.regButton.setText(LanguageUtils.pickInternational("1".equals(medicalType), R.string.wellebex_register_subjectsche_regfordiagnosis, R.string.wellebex_register_subjectsche_regfordiagnosis_en));
                viewHolder.regButton.setBackgroundResource(R.color.wellebex_common_grey);
                viewHolder.regButton.setOnClickListener(null);
            }
        }
        return view;
    }

    /**
     * Holds the child views of one row so they are looked up once per inflated view, not on every
     * bind.
     */
    public class DocSchesViewHolder {
        TextView docNameView;
        TextView dutyView;
        TextView deptView;
        TextView subjectView;
        TextView costView;
        TextView regButton;
        RelativeLayout schedLayout;
    }
}
