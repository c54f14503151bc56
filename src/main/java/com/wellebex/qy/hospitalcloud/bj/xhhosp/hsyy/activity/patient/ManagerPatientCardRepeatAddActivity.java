/*
 * Collects a new patient's name, ID number, phone, relation to the card holder, sex and insurance
 * choice, and submits them against a card number taken from the launching Intent.
 * renderContentView sets up the title bar and two option pickers, whose callbacks write the
 * relation fields and the insurance flag. click restyles the sex buttons, sets the insurance flag
 * and routes both submit controls into isInput. isInput checks the fields in a fixed order and
 * shows one toast for the first failure; only a complete form reaches addPatient, which pops every
 * activity on success. personIdValidation checks the ID's length, digits, birth date, region
 * prefix and final check character.
 */
package com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.activity.patient;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.pc.ioc.inject.InjectAll;
import com.android.pc.ioc.inject.InjectBinder;
import com.android.pc.ioc.inject.InjectHttpErr;
import com.android.pc.ioc.inject.InjectHttpOk;
import com.android.pc.ioc.inject.InjectLayer;
import com.android.pc.ioc.internet.ResponseEntity;
import com.android.pc.ioc.view.listener.OnClick;
import com.android.volley.Response;
import com.wellebex.medclientengine.handler.JsonResultHandler;
import com.wellebex.medclientengine.object.PatientDataNew;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.R;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.base.HsBaseActivity;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.regex.Pattern;

@InjectLayer(value = R.layout.activity_manager_patient_repeat_add, parent = R.id.layout_main)
public class ManagerPatientCardRepeatAddActivity extends HsBaseActivity {
    /**
     * Taken from the "cardNo" extra; it is empty when the Intent has no extras and null when the
     * extras lack that key.
     */
    private String cardNo;
    private String phoneNo;
    private String idNum;
    private String patientName;
    /**
     * Written by the relation picker callback: relative_i gets the reported status and
     * relativeValue the chosen value as text. relativeValue stays null until a choice is made.
     */
    private int relative_i;
    private String relativeValue;
    private boolean isSex;
    private boolean isMedicalInsurance;
    private boolean sexClick;
    /**
     * Copied into isMedicalInsurance at submit; both the insurance picker and the p_yes/p_no
     * presses set it.
     */
    private boolean MedicalInsuranceClick;
    private PatientDataNew patientDataNew;
    private int selectedIndex;
    private int selectedSexIndex;
    private int selectedMedicalIndex;
    private int selectedRelativeIndex;
    @InjectAll
    Views vs;

    class Views {
        @InjectBinder(listeners = OnClick.class, method = "click")
        private LinearLayout patInfoLayout;
        @InjectBinder(listeners = OnClick.class, method = "click")
        private Button add_repeat_patient;
        private EditText p_name;
        private EditText p_id;
        private EditText p_phone;
        private TextView relativeName;
        @InjectBinder(listeners = OnClick.class, method = "click")
        private TextView p_man;
        @InjectBinder(listeners = OnClick.class, method = "click")
        private TextView p_women;
        @InjectBinder(listeners = OnClick.class, method = "click")
        private TextView p_yes;
        @InjectBinder(listeners = OnClick.class, method = "click")
        private TextView p_no;
    }

    @Override
    protected void clickLeftButton(View leftButtonView) {
        // The back button closes only this activity, through the shared manager.
        manager.popActivity(this);
    }

    @Override
    public void renderContentView(Bundle savedInstanceState, JSONObject json) {
        getActivityBuilder().setTitleName("绑定就诊人");
        getActivityBuilder().setLeftButtonVisibility(View.VISIBLE);
        // The right button shows only when make_card_upload and add_guardian are both 0 and
        // selectCard_patient_list is not 1; the boolean & evaluates both sides but gives the same
        // result as &&.
        getActivityBuilder().setRightButtonVisibility((make_card_upload == 0 & add_guardian == 0) ? (1 == selectCard_patient_list ? View.GONE : View.VISIBLE) : View.GONE);
        getActivityBuilder().setTitleBackground(curTheme.topBarBd);

        Bundle b = getIntent().getExtras();
        cardNo = (null == b ? "" : b.getString("cardNo"));
        JSONObject jsonObject = new JSONObject();
        try {
            // The relation options are name/value pairs: 夫妻 (spouse) is 1 and 父母 (parents) is 2. A
            // JSON exception is caught and ignored, so the array may end up incomplete.
            JSONArray jsonArray = new JSONArray();
            JSONObject jsonob1 = new JSONObject();
            JSONObject jsonob2 = new JSONObject();
            jsonob1.put("name", "夫妻");
            jsonob1.put("value", 1);
            jsonob2.put("name", "父母");
            jsonob2.put("value", 2);
            jsonArray.put(jsonob1);
            jsonArray.put(jsonob2);
            jsonObject.put("jsonArray", jsonArray);
        } catch (Exception e) {

        }
        // The picker reports a HashMap whose "status" and "value" entries are unboxed as Integers;
        // for example, a reported value of 2 makes relativeValue "2".
        globalContext.createTagOption(ManagerPatientCardRepeatAddActivity.this, this, ManagerPatientCardRepeatAddActivity.this, jsonObject, vs.relativeName, "jsonArray", new Response.Listener() {
            @Override
            public void onResponse(Object response) {
                HashMap map = (HashMap) response;
                int status = (int) map.get("status");
                int value = (int) map.get("value");
                relativeValue = value + "";
                relative_i = status;
            }
        });

        // jsonObject is reused for the yes/no options; if building them throws before the
        // assignment, it stays null.
        jsonObject = null;
        try {
            JSONArray jsonArray = new JSONArray();
            jsonArray.put("是");
            jsonArray.put("否");
            jsonObject = new JSONObject();
            jsonObject.put("jsonArray", jsonArray);
        } catch (Exception e) {

        }
        // The insurance picker is attached to p_yes only when the inherited medical_insurance
        // setting is 1; status 0 sets MedicalInsuranceClick, and any other status clears it.
        if (medical_insurance == 1) {
            globalContext.createTagOption(ManagerPatientCardRepeatAddActivity.this, this, ManagerPatientCardRepeatAddActivity.this, jsonObject, vs.p_yes, "jsonArray", new Response.Listener() {
                @Override
                public void onResponse(Object response) {
                    HashMap map = (HashMap) response;
                    int status = (int) map.get("status");
                    if (status == 0) {
                        MedicalInsuranceClick = true;
                    } else {
                        MedicalInsuranceClick = false;
                    }
                    selectedMedicalIndex = status;
                }
            });
        }
    }

    /**
     * Dispatches on the view id. patInfoLayout and add_repeat_patient both read the three text
     * fields and run the same isInput check, turning a null relativeValue into empty text so the
     * relation prompt fires.
     */
    public void click(View view) {
        switch (view.getId()) {
            case R.id.p_man:
                // The sex buttons restyle while sexClick is false, and every press clears
                // sexClick. isSex is set false for p_man and true for p_women.
                if (!sexClick) {
                    vs.p_man.setTextColor(getResources().getColor(R.color.text_light_gray));
                    vs.p_women.setTextColor(getResources().getColor(R.color.appointment_bg));
                    isSex = false;
                    vs.p_women.setSelected(false);
                    vs.p_man.setSelected(true);
                }
                sexClick = false;
                break;
            case R.id.p_women:
                if (!sexClick) {
                    vs.p_women.setTextColor(getResources().getColor(R.color.text_light_gray));
                    vs.p_man.setTextColor(getResources().getColor(R.color.appointment_bg));
                    isSex = true;
                    vs.p_man.setSelected(false);
                    vs.p_women.setSelected(true);
                }
                sexClick = false;
                break;
            // Direct presses also set the insurance flag: p_yes sets it and p_no clears it.
            case R.id.p_yes:
                MedicalInsuranceClick = true;
                break;
            case R.id.p_no:
                MedicalInsuranceClick = false;
                break;
            case R.id.patInfoLayout:
                String name = vs.p_name.getText().toString();
                String idNum = vs.p_id.getText().toString();
                String phone = vs.p_phone.getText().toString();
                patientName = name;
                isInput(name, idNum, phone, (relativeValue == null ? "" : relativeValue), relative_i);
                break;
            case R.id.add_repeat_patient:
                String names = vs.p_name.getText().toString();
                String idNums = vs.p_id.getText().toString();
                String phones = vs.p_phone.getText().toString();
                patientName = names;
                isInput(names, idNums, phones, (relativeValue == null ? "" : relativeValue), relative_i);
                break;
        }
    }

    /**
     * Checks run in this order: name, ID present, ID format, phone, relation. Only the first
     * failing check shows a toast, and nothing is sent; for example, an empty phone with a valid
     * ID shows the phone prompt even when no relation is chosen. On success, sex comes from
     * p_women's selected state, so it is false when neither button was pressed. Sex and insurance
     * are sent as the text "true" or "false".
     */
    private void isInput(String name, String idNum, String phone, String relativeValue, int relative_i) {
        if (name.equals("")) {
            Toast.makeText(ManagerPatientCardRepeatAddActivity.this, "请输入姓名", Toast.LENGTH_SHORT).show();
        } else if (idNum.equals("")) {
            Toast.makeText(ManagerPatientCardRepeatAddActivity.this, "请输入身份证号", Toast.LENGTH_SHORT).show();
        } else if (!personIdValidation(idNum)) {
            Toast.makeText(ManagerPatientCardRepeatAddActivity.this, "请输入正确的身份证号", Toast.LENGTH_SHORT).show();
            return;
        } else if (phone.equals("")) {
            Toast.makeText(ManagerPatientCardRepeatAddActivity.this, "请输入手机号", Toast.LENGTH_SHORT).show();
        } else if (relativeValue.equals("")) {
            Toast.makeText(ManagerPatientCardRepeatAddActivity.this, "请选择与持卡人的关系", Toast.LENGTH_SHORT).show();
        } else if (!isClick()) {
            Toast.makeText(ManagerPatientCardRepeatAddActivity.this, "请选择性别", Toast.LENGTH_SHORT).show();
        } else if (!isClick()) {
            Toast.makeText(ManagerPatientCardRepeatAddActivity.this, "请选择是否已买医保保险", Toast.LENGTH_SHORT).show();
        } else {
            isMedicalInsurance = MedicalInsuranceClick;
            isSex = vs.p_women.isSelected();
            PatientDataNew patientDataNew = new PatientDataNew();
            patientDataNew.setCardNo(cardNo);
            patientDataNew.setIdNumber(idNum);
            patientDataNew.setPatientName(name);
            patientDataNew.setPhoneNumber(phone);
            patientDataNew.setRelationTypeCode(relativeValue);
            patientDataNew.setSex(isSex + "");
            patientDataNew.setIsMedicalInsurance(isMedicalInsurance + "");
            addPatient(patientDataNew);
        }
    }

    /**
     * On success every activity in the manager's stack is popped; a failed request gets no
     * message.
     */
    private void addPatient(PatientDataNew patientDataNew) {
        globalContext.getHttpEntity().httpAddPersonWithCard(patientDataNew, new JsonResultHandler() {

            @InjectHttpOk
            private void success(ResponseEntity response) {
                manager.popAllActivities();
            }

            @InjectHttpErr
            private void fail(ResponseEntity response) {
            }
        });
    }

    private boolean isClick() {
        return true;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Returns true only for 15 or 18 characters whose first 17 expanded characters are digits,
     * with a real calendar date and a listed region prefix. An 18-character input must also end
     * with the computed check character. Any other length fails at once.
     */
    public boolean personIdValidation(String str) {
        String Ai = "";
// 判断号码的长度 15位或18位
        if (str.length() != 15 && str.length() != 18) {
            return false;
        }

// 18位号码模头校验
        if (str.length() == 18) {
            Ai = str.substring(0, 17);
        }
// 15位号码模头校验
        else if (str.length() == 15) {
            // A 15-digit number gets "19" inserted after its first six digits, giving 17 digits: a
            // birth field of 850612 becomes 19850612.
            Ai = str.substring(0, 6) + "19" + str.substring(6, 15);
        }
        // For 18 characters only the first 17 must be digits; the last character is compared with
        // the computed code further down.
        if (!Pattern.compile("[0-9]*").matcher(Ai).matches()) {
            return false;
        }

//判断出生年月是否有效
        String strYear = Ai.substring(6, 10);// 年份
        String strMonth = Ai.substring(10, 12);// 月份
        String strDay = Ai.substring(12, 14);// 日
        int intYear = Integer.parseInt(strYear);
        int intMonth = Integer.parseInt(strMonth);
        int intDay = Integer.parseInt(strDay);
        // Months in neither list, including 2 and invalid ones such as 0 or 13, take the February
        // rule, and the range check below then rejects the invalid ones. Under that rule 2000 gets
        // 29 days, while 1900 gets 28 because 1900 % 100 is 0 and 1900 % 400 is not.
        Integer[] longMonths = {1, 3, 5, 7, 8, 10, 12};
        Integer[] shortMonths = {4, 6, 9, 11};
        int day_max = 30;
        List<Integer> longMonthList = Arrays.asList(longMonths);
        List<Integer> shortMonthList = Arrays.asList(shortMonths);
        if (longMonthList.contains(intMonth)) {
            day_max = 31;
        } else if (shortMonthList.contains(intMonth)) {
            day_max = 30;
        } else {
            day_max = (((intYear % 4 == 0 && intYear % 100 > 0) || intYear % 400 == 0)) ? 29 : 28;
        }
        if (!((intMonth > 0 && intMonth <= 12) && (intDay > 0 && intDay <= day_max))) {
            return false;
        }

// 判断地区码
        String h = "11,12,13,14,15,21,22,23,31,32,33,34,35,36,37,41,42,43,44,45,46,50,51,52,53,54,61,62,63,64,65,71,81,82,91 ";
        // indexOf searches the comma list as plain text, so the two-digit prefix must appear in
        // it: prefix 11 passes and 10 fails.
        if (h.indexOf(Ai.substring(0, 2)) == -1) {
            return false;
        }

// 判断最后一位的值
        int TotalmulAiWi = 0;
        // Each of the 17 digits is multiplied by the matching entry of globalContext.getWi(), with
        // both parsed from their text form. The sum modulo 11 (0 to 10) indexes getValCodeArr, so
        // getWi needs at least 17 entries and getValCodeArr at least 11.
        for (int i = 0; i < 17; i++) {
            TotalmulAiWi = TotalmulAiWi
                    + Integer.parseInt(String.valueOf(Ai.charAt(i)))
                    * Integer.parseInt(String.valueOf(globalContext.getWi()[i]));
        }
        int modValue = TotalmulAiWi % 11;
        String strVerifyCode = globalContext.getValCodeArr()[modValue];
        Ai = Ai + strVerifyCode;
        // Only 18-character input is compared, case-sensitively, with the rebuilt number; a
        // 15-digit number passes once the earlier checks hold.
        if (str.length() == 18) {
            if (Ai.equals(str) == false) {
                return false;
            }
        }

        return true;
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    private void input() {
    }

    private void NoCard(String cardNo) {
    }
}
