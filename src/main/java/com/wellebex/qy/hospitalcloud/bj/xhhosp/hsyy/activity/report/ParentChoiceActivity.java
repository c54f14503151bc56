/*
 * Lets the user look up a report by patient name and report number. The name can be typed or
 * filled from a patient picked in ManagerPatientListDetailActivity (request 37, signed-in users
 * only). The number can be typed or scanned with CaptureActivity (request 2000), and
 * onActivityResult handles both replies. reportType from the start data decides whether scanning
 * is offered, and the query button opens ReportEnterActivity with the entered name.
 */
package com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.activity.report;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;

import com.android.pc.ioc.inject.InjectAll;
import com.android.pc.ioc.inject.InjectBinder;
import com.android.pc.ioc.inject.InjectLayer;
import com.android.pc.ioc.view.listener.OnClick;
import com.android.pc.utilsplus.MessageUtils;
import com.wellebex.med.barcode.activity.CaptureActivity;
import com.wellebex.medclientengine.object.PatientListNewData;
import com.wellebex.medclientuikit.ui.widget.ClearEditText;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.R;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.activity.patient.ManagerPatientListDetailActivity;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.base.HsBaseActivity;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.manager.CommonManager;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.manager.UserManager;
import com.medutilities.JsonUtils;

import org.json.JSONException;
import org.json.JSONObject;

@InjectLayer(parent = R.id.layout_main, value = R.layout.activity_report_parent_choice)
public class ParentChoiceActivity extends HsBaseActivity {
    private static final String LOG_TAG = ParentChoiceActivity.class.getName();
    @InjectAll
    Views vs;

    /**
     * These patient fields are filled from the request 37 reply; only patname and patcardno are
     * written into the views.
     */
    private String patid;
    private String patname;
    private String patcardno;
    private String pathoscard;
    private String pathoscard2;
    private String patphone;
    private PatientListNewData p = null;
    private int reportType;

    @Override
    public void renderContentView(Bundle savedInstanceState, JSONObject data) {
        JSONObject ele = CommonManager.parseToData(data);
        reportType = JsonUtils.getInt(ele, "reportType");
        // A reportType of 2 hides the scan button and shows a T-prefixed number format as the
        // hint; any other value shows the scan button and the plain report-number hint.
        if (reportType == 2) {
            vs.parient_choice_image.setVisibility(View.GONE);
            vs.parient_choice_id.setHint("格式如T0000001");
        } else {
            vs.parient_choice_image.setVisibility(View.VISIBLE);
            vs.parient_choice_id.setHint("报告单号");
        }

    }

    /**
     * Receives taps on patient_choice, parient_choice_image and parient_choice_find and tells them
     * apart by view identity, so at most one branch runs per tap.
     */
    public void click(View v) {

        //选择就诊人信息
        if (v == vs.patient_choice) {
            // A user who is not signed in is sent to the sign-in screen instead of the patient
            // list.
            if (!UserManager.isSignin(this)) {
                CommonManager.gotoSignin(this);
            } else {
                JSONObject postData = new JSONObject();
                try {
                    postData.put("type", 2);

                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // Request code 37 pairs with the onActivityResult branch that copies the chosen
                // patient's details and fills the name and card fields.
                openActivityForResult(37,
                        makeStyle(
                                ManagerPatientListDetailActivity.class,
                                mModuleType,
                                "就诊人信息列表", "back", "返回", null,
                                null), postData.toString());
            }
        }
        //扫描报告单号
        if (v == vs.parient_choice_image) {
            Intent openCameraIntent = new Intent();
            openCameraIntent.setClass(this, CaptureActivity.class);
            // Request code 2000 pairs with the scan branch in onActivityResult, which writes the
            // scanned text into the report-number field.
            openCameraIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

            startActivityForResult(openCameraIntent, 2000);
        }
        //查询报告
        if (v == vs.parient_choice_find) {
            // The name and the report number gate the query, both checked untrimmed, so spaces
            // pass. Only patname is forwarded to the report screen.
            if (vs.parient_choice_name.getText().toString().isEmpty() || vs.parient_choice_id.getText().toString().isEmpty()) {
                MessageUtils.showMessage(mThis, "请填写完整就诊人姓名和报告单号");
            } else {
                JSONObject postData = new JSONObject();
                try {
                    postData.put("patname", vs.parient_choice_name.getText().toString());

                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // Opened without a result request, using module type 16 rather than mModuleType,
                // so nothing comes back to this screen.
                openActivity(
                        makeStyle(ReportEnterActivity.class, 16,
                                "报告查看", "back", "返回", null,
                                null), postData.toString());
            }
        }
    }


    class Views {
        @InjectBinder(listeners = OnClick.class, method = "click")
        private RelativeLayout patient_choice;
        public ClearEditText parient_choice_name, parient_choice_card, parient_choice_id;
        @InjectBinder(listeners = OnClick.class, method = "click")
        private Button parient_choice_image, parient_choice_find;
        private EditText user_phoneNo, user_medcard;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode,
                                    Intent intent) {

        super.onActivityResult(requestCode, resultCode, intent);

        try {
            // The null intent is checked here; missing extras throw and are caught by the handler
            // below.
            if (requestCode == 37 && resultCode == RESULT_OK && null != intent) {
                patid = intent.getExtras().getString("patid");
                patname = intent.getExtras().getString("patname");
                patcardno = intent.getExtras().getString("patcardno");
                pathoscard = intent.getExtras().getString("pathoscard");
                pathoscard2 = intent.getExtras().getString("pathoscard2");
                patphone = intent.getExtras().getString("patphone");
                vs.parient_choice_name.setText(patname);
                vs.parient_choice_card.setText(patcardno);
            }
            // Only a RESULT_OK scan with a non-null "result" fills the report number; a null
            // result is logged and the field is left as it was.
            if (requestCode == 2000) {
                if (resultCode == RESULT_OK) {
                    if (null != intent) {
                        String result = intent.getExtras().getString("result");
                        if (result != null) {
                            vs.parient_choice_id.setText(result);
                        } else {
                            Log.e(LOG_TAG, "Can't get scanning result!");
                        }
                    }
                }

            }

        } catch (Exception e) {

            // Any failure while reading a reply is printed and leaves the form fields as they
            // were.
            e.printStackTrace();
        }
    }


}
