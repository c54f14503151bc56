/*
 * Shows one symptom's entries as a plain list of names, reusing the list view and name rendering
 * of SymptomListActivity. Instead of showing the data it receives, it sends that data as the
 * parameters of request 1537 and lists the answer.
 */
package com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.activity.diagnose;

import com.android.pc.ioc.inject.InjectHttpErr;
import com.android.pc.ioc.inject.InjectHttpOk;
import com.android.pc.ioc.internet.ResponseEntity;
import com.android.pc.utilsplus.CloudUtils;
import com.android.pc.utilsplus.MessageUtils;
import com.medutilities.JsonUtils;
import com.wellebex.medclientengine.handler.JsonResultHandler;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.application.UrlConfig;

import org.json.JSONObject;

/** One symptom: its entries (the "items" of the symptom's detail, request 1537) by name, on SymptomListActivity's list. */
public class SymptomListActivity2 extends SymptomListActivity {

    @Override
    protected void fillData(JSONObject data) {
        // The incoming data only serves as request parameters. The rows are filled later, when the
        // response arrives, not during this call.
        CloudUtils.sendGetRequest(UrlConfig.getRequestUrl(mThis, 1537, data), true, mThis, new JsonResultHandler() {
            @InjectHttpOk
            private void success(ResponseEntity res) {
                // Each element of "items" contributes its "name" as one row. The null click
                // listener leaves the rows without a tap action.
                showNames(listView, JsonUtils.getJsonArray(res.getResponse(), "items"), "name", null);
            }

            @InjectHttpErr
            private void fail(ResponseEntity res) {
                // A failed request shows the server's message and leaves the list as it was.
                MessageUtils.showMessage(mThis, res.getMessage());
            }
        });
    }
}
