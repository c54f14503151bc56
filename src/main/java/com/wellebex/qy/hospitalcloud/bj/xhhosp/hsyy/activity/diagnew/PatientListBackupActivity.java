/*
 * Abstract base screen that loads the signed-in user's patients and leaves to subclasses both what
 * a tap does and how long taps are handled. renderContentView first calls setListViewLongClick,
 * then builds the listPats URL from the server_ip, server_port and hospital_id config values plus
 * the user id, and sends a GET. The returned rtnObj is decrypted with the stored keyvalue
 * preference before being parsed as a JSON array of patients.
 */
package com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.activity.diagnew;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;

import com.android.pc.ioc.app.Ioc;
import com.android.pc.ioc.inject.InjectAll;
import com.android.pc.ioc.inject.InjectHttpErr;
import com.android.pc.ioc.inject.InjectHttpOk;
import com.android.pc.ioc.inject.InjectLayer;
import com.android.pc.ioc.internet.ResponseEntity;
import com.android.pc.utilsplus.CloudUtils;
import com.android.pc.utilsplus.MessageUtils;
import com.medutilities.JsonUtils;
import com.wellebex.medclientengine.handler.JsonResultHandler;
import com.wellebex.medclientengine.object.PatientData;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.R;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.base.HsBaseActivity;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.manager.UserManager;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.util.HsMedDes;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.util.PreferUtils;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/** The user's patients (the same list request as PatientListActivity); a tap hands the patient to the subclass. */
@InjectLayer(R.layout.activity_patientl_list)
public abstract class PatientListBackupActivity extends HsBaseActivity {
    protected class Views {
        public ImageView patient_img_no_data;
        public ListView patient_name_list;
    }

    @InjectAll
    protected Views vs;

    public abstract void toTargetActivity(PatientData bean);

    public abstract void setListViewLongClick();

    @Override
    public void renderContentView(Bundle bundle, JSONObject json) {
        // Called before the request so a subclass can set up the list before any rows exist.
        setListViewLongClick();
        String url = CloudUtils.getServerHost(Ioc.getIoc().getConfigValue("server_ip"), Ioc.getIoc().getConfigValue("server_port"))
                + "/" + Ioc.getIoc().getConfigValue("hospital_id") + "/qzjData/v11/listPats?usId=" + UserManager.getUserId(mThis);
        CloudUtils.sendGetRequest(url, true, mThis, new JsonResultHandler() {
            @InjectHttpOk
            private void success(ResponseEntity res) {
                // A reply with a failed result shows the server message and leaves the list
                // untouched.
                if (!res.isSuccessResult()) {
                    MessageUtils.showMessage(mThis, res.getMessage());
                    return;
                }
                final List<PatientData> patients = new ArrayList<PatientData>();
                List<String> names = new ArrayList<String>();
                // Any failure while decrypting or parsing is printed and swallowed; patients
                // parsed before the failure are kept, so a bad entry halfway through yields a
                // partial list.
                try {
                    // decDes is given the rtnObj string and the stored key; its output must be the
                    // text of a JSON array or the catch below is reached.
                    JSONArray array = new JSONArray(HsMedDes.decDes(JsonUtils.getStr(res.getResponse(), "rtnObj"),
                            PreferUtils.getPrefString(mThis, "keyvalue", "")));
                    for (int i = 0; i < array.length(); i++) {
                        PatientData p = new PatientData(array.getJSONObject(i));
                        patients.add(p);
                        names.add(p.getName());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // The no-data image shows exactly when no patient was parsed, including when
                // decrypting failed.
                vs.patient_img_no_data.setVisibility(patients.isEmpty() ? View.VISIBLE : View.GONE);
                vs.patient_name_list.setAdapter(new ArrayAdapter<String>(mThis, android.R.layout.simple_list_item_1, names));
                vs.patient_name_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        // patients and names are filled together, so the tapped position indexes
                        // the same patient.
                        toTargetActivity(patients.get(position));
                    }
                });
            }

            @InjectHttpErr
            private void fail(ResponseEntity res) {
                // Transport errors show the generic request_fail string.
                MessageUtils.showMessage(mThis, getResources().getString(R.string.request_fail));
            }
        });
    }
}
