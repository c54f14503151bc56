/*
 * Collects a new patient's name, phone, ID number and relationship to the user, derives a relation
 * code and a sex from them, and posts the record to the add-patient service. The relationship
 * label starts from the incoming data and is replaced by whatever ChooseRelativePersonActivity
 * returns under request code 34, which onActivityResult handles. clickRightButton validates the
 * input and builds a PatientDataNew, and addPatient sends it. On a successful reply the returned
 * patId is attached, the record is handed to ManagerPatientCardAddActivity, and this screen
 * finishes with RESULT_OK.
 */
package com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.activity.patient;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.pc.ioc.inject.InjectAll;
import com.android.pc.ioc.inject.InjectBinder;
import com.android.pc.ioc.inject.InjectHttpErr;
import com.android.pc.ioc.inject.InjectHttpOk;
import com.android.pc.ioc.inject.InjectLayer;
import com.android.pc.ioc.internet.ResponseEntity;
import com.android.pc.ioc.view.listener.OnClick;
import com.android.pc.utilsplus.CloudUtils;
import com.android.pc.utilsplus.MessageUtils;
import com.wellebex.medclientengine.constants.RequestConstants;
import com.wellebex.medclientengine.handler.JsonResultHandler;
import com.wellebex.medclientengine.object.PatientDataNew;
import com.wellebex.medclientuikit.utils.ToolUtils;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.R;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.activity.depart.ChooseRelativePersonActivity;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.application.UrlConfig;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.base.HsBaseActivity;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.manager.CommonManager;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.util.HsMedDes;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.util.PreferUtils;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.view.WaitWindow;
import com.medutilities.JsonUtils;

import org.json.JSONException;
import org.json.JSONObject;

@InjectLayer(parent = R.id.layout_main, value = R.layout.activity_manager_patient_card_no_add)
public class ManagerPatientNoCardAddActivity extends HsBaseActivity {
    @InjectAll
    Views vs;

    /**
     * Overwritten with the trimmed ID text on every right-button press, before any validation.
     */
    private String idNum;
    /**
     * Holds the last relationship picked in the chooser; saving reads relativeName's text, not
     * this field.
     */
    private String relativeValue;

    class Views {
        private EditText p_name;
        private EditText p_phone;
        private EditText p_id;
        @InjectBinder(listeners = OnClick.class, method = "click")
        private LinearLayout patInfoLayout;
        private TextView relativeName;
    }

    @Override
    public void renderContentView(Bundle savedInstanceState, final JSONObject data) {
        // Prefills the relationship label from "value" in the parsed start data, so a preset
        // relationship shows before the user picks one.
        JSONObject ele = CommonManager.parseToData(data);
        String value = JsonUtils.getStr(ele, "value");
        vs.relativeName.setText(value);

        vs.patInfoLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                // The fast double-click guard stops quick repeated taps from opening the chooser
                // more than once.
                if (!ToolUtils.isFastDoubleClick()) {
                    JSONObject postData = new JSONObject();
                    try {
                        // The current label is sent as "value" so the chooser receives the present
                        // selection.
                        postData.put("value", vs.relativeName.getText()
                                .toString());

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    // Request code 34 ties the chooser's reply to the branch in onActivityResult
                    // that updates relativeName.
                    ManagerPatientNoCardAddActivity.this.openActivityForResult(
                            34,
                            makeStyle(
                                    ChooseRelativePersonActivity.class,
                                    mModuleType,
                                    "与就诊人关系", "back", "返回", null,
                                    null), postData.toString());
                }

            }
        });
    }

    //验证身份证
    public boolean personIdValidation(String text) {

        // Each pattern must match the whole string: 17 digits then a lowercase x, 15 digits, or 18
        // digits. Uppercase X, spaces or any other length give false, and a null text throws.
        String regx = "[0-9]{17}x";
        String reg1 = "[0-9]{15}";
        String regex = "[0-9]{18}";
        return text.matches(regx) || text.matches(reg1) || text.matches(regex);
    }

    @Override
    protected void clickRightButton(View view) {

        // Inputs are trimmed, so whitespace-only input counts as empty. Checks run in the order
        // name, phone, ID, and only the first failure is shown.
        if (!ToolUtils.isFastDoubleClick()) {
            String name = vs.p_name.getText().toString().trim();
            String phone = vs.p_phone.getText().toString().trim();
            idNum = vs.p_id.getText().toString().trim();
            String relative = vs.relativeName.getText().toString().trim();
            if (TextUtils.isEmpty(name)) {
                MessageUtils.showMessage(mThis, "名字不能为空");
            } else if (TextUtils.isEmpty(phone)) {
                MessageUtils.showMessage(mThis, "电话不能为空");
            } else if (TextUtils.isEmpty(idNum)) {
                MessageUtils.showMessage(mThis, "身份证号不能为空");
            } else {
                // Maps the label to code 0–5 (self, child, parent, spouse, relative, other). Any
                // other label, including an empty one, keeps 0, the same code as self.
                int relation = 0;
                if ("本人".equalsIgnoreCase(relative)) {
                    relation = 0;
                } else if ("子女".equalsIgnoreCase(relative)) {
                    relation = 1;
                } else if ("父母".equalsIgnoreCase(relative)) {
                    relation = 2;
                } else if ("夫妻".equalsIgnoreCase(relative)) {
                    relation = 3;
                } else if ("亲戚".equalsIgnoreCase(relative)) {
                    relation = 4;
                } else if ("其他".equalsIgnoreCase(relative)) {
                    relation = 5;
                }

                PatientDataNew patientDataNew = new PatientDataNew();
                patientDataNew.setPatientName(name);
                patientDataNew.setPhoneNo(phone);
                patientDataNew.setCardNo(idNum);
                patientDataNew.setRelation(relation);

                // Sex comes from the parity of one digit: even gives 0, odd gives 1. An
                // 18-character ID uses its second-to-last character, so one ending in "31" reads
                // "3" and gives 1. Any other length uses the last character, so a 15-digit ID
                // ending in "4" gives 0. A non-digit there throws NumberFormatException, which is
                // caught; setSex is then never called and the request still goes out.
                if (idNum != null && !TextUtils.isEmpty(idNum)) {
                    if (idNum.length() == 18) {
                        try {
                            if (Integer
                                    .parseInt(idNum.substring(idNum.length() - 2,
                                            idNum.length() - 1)) % 2 == 0) {
                                patientDataNew.setSex(0);

                            } else {
                                patientDataNew.setSex(1);
                            }
                        } catch (NumberFormatException exception) {
                            exception.printStackTrace();
                        }
                    } else {
                        try {
                            if (Integer
                                    .parseInt(idNum.toString().substring(
                                            idNum.length() - 1, idNum.length())) % 2 == 0) {
                                patientDataNew.setSex(0);

                            } else {
                                patientDataNew.setSex(1);
                            }
                        } catch (NumberFormatException exception) {
                            exception.printStackTrace();
                        }
                    }
                }
                addPatient(patientDataNew);
            }
        }
    }

    private void addPatient(final PatientDataNew patientDataNew) {
        // The wait window is closed in each callback branch: a successful reply, an unsuccessful
        // reply and an HTTP error.
        WaitWindow.open(mThis, "数据正在加载...");
        JSONObject postData = new JSONObject();
        // The URL is built from an empty JSON object; the patient fields travel separately as the
        // request body.
        String addPatientUrl = UrlConfig.getNewRequestUrl(mThis, RequestConstants.REQUEST_USER_ADDPATINT, postData);
        JSONObject data = new JSONObject();
        try {
            // Marriage, department, email, address, post number and default flag are never set by
            // clickRightButton, so they go out as whatever PatientDataNew holds for them.
            data.put("patientName", patientDataNew.getPatientName());
            data.put("sex", patientDataNew.getSex());
            data.put("cardNo", patientDataNew.getCardNo());
            data.put("phoneNo", patientDataNew.getPhoneNo());
            data.put("hasMarry", patientDataNew.getHasMarry());
            data.put("workDept", patientDataNew.getWorkDept());
            data.put("email", patientDataNew.getEmail());
            data.put("addr", patientDataNew.getAddr());
            data.put("postNo", patientDataNew.getPostNo());
            data.put("defaultPatFlag", patientDataNew.getDefaultPatFlag());
            data.put("relation", patientDataNew.getRelation());
        } catch (JSONException e) {

            e.printStackTrace();
        }
        CloudUtils.sendPostRequest(addPatientUrl, data, false, mThis,
                new JsonResultHandler() {

                    @InjectHttpOk
                    private void success(ResponseEntity response) {
                        if (response.isSuccessResult()) {
                            WaitWindow.close();
                            // When encStatus is true, rtnObj is passed through HsMedDes.decDes
                            // with the key stored under the "keyvalue" preference before it is
                            // parsed.
                            boolean isEncrypt = JsonUtils.getBoolean(response.getResponse(), "encStatus");
                            String rtnObj = JsonUtils.getStr(response.getResponse(), "rtnObj");

                            if (isEncrypt) {
                                String key = PreferUtils.getPrefString(mThis, "keyvalue", "");
                                rtnObj = HsMedDes.decDes(rtnObj, key);

                            }

                            // If rtnObj is not valid JSON, the exception is printed and jo stays
                            // null when patId is read.
                            JSONObject jo = null;
                            try {
                                jo = new JSONObject(rtnObj);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            String patId = JsonUtils.getStr(jo, "patId");
                            patientDataNew.setPatId(patId);

                            String title = "绑定医院帐号";
                            // The record, now carrying its patId, goes to the card-binding screen
                            // under request code 36. This activity then sets RESULT_OK with an
                            // empty intent and finishes at once, so its caller sees success as
                            // soon as the patient is created.
                            openActivityForResult(36,
                                    makeStyle(ManagerPatientCardAddActivity.class, mModuleType, title, "back", "返回", null, "提交"), patientDataNew.toJson().toString());
                            Intent intent = new Intent();

                            setResult(RESULT_OK, intent);
                            finish();
                        } else {
                            // On an unsuccessful reply the server's message is shown and the
                            // screen stays open, so the user can edit and resubmit.
                            WaitWindow.close();
                            MessageUtils.showMessage(mThis, response.getMessage());
                        }

                    }

                    @InjectHttpErr
                    private void fail(ResponseEntity response) {
                        WaitWindow.close();
                        // A transport failure shows the generic request_fail string instead of a
                        // server message.
                        MessageUtils.showMessage(mThis, getResources().getString(R.string.request_fail));
                    }

                });

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode,
                                    Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        try {
            // Only a RESULT_OK reply to request 34 is used. A missing intent or missing extras
            // throws and is caught, leaving the label unchanged.
            if (resultCode == RESULT_OK && 34 == requestCode) {
                relativeValue = intent.getExtras().getString("value");
                vs.relativeName.setText(relativeValue);

            }


        } catch (Exception e) {

            e.printStackTrace();
        }

    }

}
