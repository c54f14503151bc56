/*
 * Collects a new patient's name, phone, ID number and relationship to the account holder, checks
 * them, and registers the patient through REQUEST_USER_ADDPATINT. renderContentView sets the
 * relationship label from the incoming data and lets the user open ChooseRelativePersonActivity
 * with request 34. onActivityResult writes that choice back to the label. clickRightButton
 * validates the form, maps the relationship text to a code, works out sex and calls addPatient. On
 * success, addPatient reads patId from the reply, opens ManagerPatientCardAddActivity with request
 * 36, and finishes with RESULT_OK.
 */
package com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.activity.patient;

import android.app.Activity;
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

@InjectLayer(value = R.layout.activity_manager_patient_add, parent = R.id.layout_main)
public class ManagerPatientAddActivity extends HsBaseActivity {
    /**
     * Filled by the Ioc injection, which binds each field of Views to the layout view with the
     * same name.
     */
    @InjectAll
    Views vs;
    /**
     * Holds the trimmed ID number from the latest submit; the sex check and the request body read
     * it from here.
     */
    private String idNum;

    @Override
    public void renderContentView(Bundle savedInstanceState, JSONObject object) {
        // The "value" entry of the incoming data becomes the starting relationship label, which
        // clickRightButton later maps to a code.
        JSONObject jsonObject = CommonManager.parseToData(object);
        String valueStr = JsonUtils.getStr(jsonObject,"value");
        vs.relativeName.setText(valueStr);
        vs.patInfoLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The current label is passed to the chooser; request code 34 is the one
                // onActivityResult looks for.
                if (!ToolUtils.isFastDoubleClick()) {
                    JSONObject jsonObject = new JSONObject();
                    try {
                        jsonObject.put("value", vs.relativeName.getText().toString());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    openActivityForResult(34,
                            makeStyle(ChooseRelativePersonActivity.class, mModuleType, "与就诊人关系", "back", "返回", null, null), jsonObject.toString());
                }

            }
        });
    }


    /**
     * 身份证号验证
     *
     * @param text 身份证号
     */
    public boolean personIdValidation(String text) {
        // Callers pass lower-cased text, so an upper-case X still matches the first pattern. The
        // accepted forms are 17 digits plus x, exactly 15 digits, or exactly 18 digits, and
        // String.matches needs the whole text to fit.
        String regx = "[0-9]{17}x";
        String reg1 = "[0-9]{15}";
        String regex = "[0-9]{18}";
        return text.matches(regx) || text.matches(reg1) || text.matches(regex);
    }


    @Override
    protected void clickRightButton(View view) {
        // Taps that ToolUtils reports as a fast repeat click are ignored.
        if (!ToolUtils.isFastDoubleClick()) {
            String name = vs.p_name.getText().toString().trim();
            String phone = vs.p_phone.getText().toString().trim();
            String id = vs.p_id.getText().toString().trim();
            idNum = id;
            String relativeStr = vs.relativeName.getText().toString().trim();


            if (TextUtils.isEmpty(name)) {
                MessageUtils.showMessage(mThis, "名字不能为空");
            } else if (TextUtils.isEmpty(phone)) {
                MessageUtils.showMessage(mThis, "电话不能为空");
            } else if (TextUtils.isEmpty(id)) {
                MessageUtils.showMessage(mThis, "身份证号不能为空");
            } else if (!personIdValidation(id.toLowerCase())) {
                MessageUtils.showMessage(mThis, "身份证号格式不正确");
            } else {

                // Any text not in this list, including an empty label, leaves the code at 0, the
                // same as 本人.
                int relative = 0;
                if ("本人".equalsIgnoreCase(relativeStr)) {
                    relative = 0;
                } else if ("子女".equalsIgnoreCase(relativeStr)) {
                    relative = 1;

                } else if ("父母".equalsIgnoreCase(relativeStr)) {
                    relative = 2;
                } else if ("夫妻".equalsIgnoreCase(relativeStr)) {
                    relative = 3;
                } else if ("亲戚".equalsIgnoreCase(relativeStr)) {
                    relative = 4;
                } else if ("其他".equalsIgnoreCase(relativeStr)) {
                    relative = 5;

                }
                final PatientDataNew patientDataNew = new PatientDataNew();
                patientDataNew.setPatientName(name);
                patientDataNew.setPhoneNo(phone);
                patientDataNew.setCardNo(idNum);
                patientDataNew.setRelation(relative);

                // The ID cannot be empty here because empty input returns early above, and
                // validation allows only 15 or 18 characters, so the else branch gets the 15-digit
                // form.
                if (idNum != null && !TextUtils.isEmpty(idNum)) {
                    if (idNum.length() == 18) {
                        try {
                            // The second-to-last character decides, so "...1234" gives 3, which is
                            // odd, so 1; a final x is never parsed. A parse error only prints, and
                            // the request still goes ahead.
                            if (Integer.parseInt(idNum.substring(
                                    idNum.length() - 2, idNum.length() - 1)) % 2 == 0) {
                                patientDataNew.setSex(0); // 女

                            } else {
                                patientDataNew.setSex(1); // 男

                            }
                        } catch (NumberFormatException e) {
                            e.printStackTrace();
                        }
                    } else { // 15位的身份证号码
                        try {
                            // For 15 digits the last digit decides, so a number ending in 6 gives
                            // 0.
                            if (Integer.parseInt(idNum.toString().substring(
                                    idNum.length() - 1, idNum.length())) % 2 == 0) {
                                patientDataNew.setSex(0); // 女

                            } else {
                                patientDataNew.setSex(1); // 男

                            }
                        } catch (NumberFormatException e) {
                            e.printStackTrace();
                        }

                    }

                }


                addPatient(patientDataNew);
            }

        }
    }

    private void addPatient(final PatientDataNew patientDataNew) {
        // The wait window is closed in every branch of both callbacks below.
        WaitWindow.open(mThis, "数据正在加载...");

        JSONObject urlParam = new JSONObject();
        // The URL comes from UrlConfig with an empty parameter object; the body also carries the
        // relation code.
        final String reqUrl = UrlConfig.getNewRequestUrl(mThis, RequestConstants.REQUEST_USER_ADDPATINT, urlParam);
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("patientName", patientDataNew.getPatientName());
            jsonObject.put("sex", patientDataNew.getSex());
            jsonObject.put("cardNo", patientDataNew.getCardNo());
            jsonObject.put("phoneNo", patientDataNew.getPhoneNo());
            jsonObject.put("hasMarry", patientDataNew.getHasMarry());
            jsonObject.put("workDept", patientDataNew.getWorkDept());
            jsonObject.put("email", patientDataNew.getEmail());
            jsonObject.put("addr", patientDataNew.getAddr());
            jsonObject.put("postNo", patientDataNew.getPostNo());
            jsonObject.put("defaultPatFlag", patientDataNew.getDefaultPatFlag());
            jsonObject.put("relation", patientDataNew.getRelation());

        } catch (JSONException e) {
            // A JSON error only prints; the request is still sent with whatever fields were added
            // before it.
            e.printStackTrace();
        }


        CloudUtils.sendPostRequest(reqUrl, jsonObject, false, mThis,
                new JsonResultHandler() {
                    @InjectHttpOk
                    private void success(ResponseEntity res) {


                        if (res.isSuccessResult()) {
                            WaitWindow.close();

                            // When encStatus is true, rtnObj goes through HsMedDes.decDes with the
                            // key saved under the "keyvalue" preference; otherwise it is used as
                            // returned. Either way the text is parsed as JSON to read patId.
                            boolean encStatus = JsonUtils.getBoolean(res.getResponse(), "encStatus");
                            String rtnObj = JsonUtils.getStr(
                                    res.getResponse(), "rtnObj");
                            String keyConfig = null;
                            if (encStatus) {
                                String keyStr = PreferUtils.getPrefString(mThis,
                                        "keyvalue", "");
                                keyConfig = HsMedDes.decDes(rtnObj, keyStr);

                            } else {
                                keyConfig = rtnObj;
                            }
                            // If parsing fails, the stack trace is printed and a null object is
                            // passed to JsonUtils.getStr.
                            JSONObject jsonObject = null;
                            try {
                                jsonObject = new JSONObject(keyConfig);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            String patId = JsonUtils.getStr(jsonObject, "patId");
                            patientDataNew.setPatId(patId);

                            String title = "绑定医院帐号";
                            // The card-binding screen is opened with the patient JSON, which now
                            // includes patId. This screen then returns RESULT_OK with an empty
                            // intent and closes, so its own caller sees success at once.
                            openActivityForResult(36,
                                    makeStyle(ManagerPatientCardAddActivity.class, mModuleType, title, "back", "返回", null, "提交"), patientDataNew.toJson().toString());

                            Intent intent = new Intent();
                            setResult(Activity.RESULT_OK, intent);
                            finish();
                        } else {
                            WaitWindow.close();
                            MessageUtils.showMessage(mThis, res.getMessage());
                        }


                    }

                    @InjectHttpErr
                    private void fail(ResponseEntity r) {
                        WaitWindow.close();
                        // Network errors show the fixed request_fail text instead of the response
                        // message.
                        MessageUtils.showMessage(mThis, getResources().getString(R.string.request_fail));
                    }

                });

    }

    /**
     * Field names match view ids in the layout; patInfoLayout also gets a click binding to a
     * method named click.
     */
    class Views {

        @InjectBinder(listeners = OnClick.class, method = "click")
        private LinearLayout patInfoLayout;
        private TextView relativeName;
        private EditText p_name;
        private EditText p_phone;
        private EditText p_id;
    }

    //接收其他activity传递回来的参数信息
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only RESULT_OK results from the relationship chooser (34) are used; any other request
        // code, including 36, is ignored here.
        if (resultCode == Activity.RESULT_OK && 34 == requestCode) {
            try {
                // A failure reading the "value" extra, such as a null data intent, is printed and
                // leaves the label unchanged.
                relativeValue = data.getExtras().getString("value");
                vs.relativeName.setText(relativeValue);
            } catch (Exception e) {
                e.printStackTrace();
            }


        }
    }

    /**
     * Holds the relationship picked in the chooser; clickRightButton reads the label text, not
     * this field.
     */
    private String relativeValue;

}
