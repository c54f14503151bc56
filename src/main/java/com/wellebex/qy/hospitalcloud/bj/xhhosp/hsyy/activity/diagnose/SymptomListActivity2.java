package com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.activity.diagnose;

import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.android.pc.ioc.inject.InjectHttpErr;
import com.android.pc.ioc.inject.InjectHttpOk;
import com.android.pc.ioc.internet.ResponseEntity;
import com.android.pc.utilsplus.CloudUtils;
import com.android.pc.utilsplus.MessageUtils;
import com.medutilities.JsonUtils;
import com.wellebex.medclientengine.handler.JsonResultHandler;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.R;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.application.UrlConfig;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.base.BaseActivity2;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/** One symptom: its entries (the "items" of the symptom's detail, request 1537) by name. */
public class SymptomListActivity2 extends BaseActivity2 {
    private ListView listView;

    @Override
    protected void initView() {
        addMainView(R.layout.activity_symptom_list);
        listView = (ListView) findViewById(R.id.symptom_list_list);
    }

    @Override
    protected void fillData(JSONObject data) {
        CloudUtils.sendGetRequest(UrlConfig.getRequestUrl(mThis, 1537, data), true, mThis, new JsonResultHandler() {
            @InjectHttpOk
            private void success(ResponseEntity res) {
                List<String> names = new ArrayList<String>();
                JSONArray array = JsonUtils.getJsonArray(res.getResponse(), "items");
                for (int i = 0; array != null && i < array.length(); i++) {
                    names.add(JsonUtils.getStr(array.optJSONObject(i), "name"));
                }
                listView.setAdapter(new ArrayAdapter<String>(mThis, android.R.layout.simple_list_item_1, names));
            }

            @InjectHttpErr
            private void fail(ResponseEntity res) {
                MessageUtils.showMessage(mThis, res.getMessage());
            }
        });
    }
}
