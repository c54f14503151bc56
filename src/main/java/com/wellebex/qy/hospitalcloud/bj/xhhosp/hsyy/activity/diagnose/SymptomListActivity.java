/*
 * Fills a list with symptom names from the items array of the passed data and, on tap, opens
 * SymptomListActivity2 titled with that symptom's name and given its ID as id.
 */
package com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.activity.diagnose;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.medutilities.JsonUtils;
import com.wellebex.medclientengine.object.SymptomData;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.R;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.base.BaseActivity2;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/** The symptoms of a body part (the "items" of the symptom list response); a tap opens the symptom. */
public class SymptomListActivity extends BaseActivity2 {
    ListView listView;

    @Override
    protected void initView() {
        addMainView(R.layout.activity_symptom_list);
        listView = (ListView) findViewById(R.id.symptom_list_list);
    }

    @Override
    protected void fillData(JSONObject data) {
        final List<SymptomData> items = new ArrayList<SymptomData>();
        List<String> names = new ArrayList<String>();
        // A missing items array leaves both lists empty.
        JSONArray array = JsonUtils.getJsonArray(data, "items");
        for (int i = 0; array != null && i < array.length(); i++) {
            // A bad entry is printed and skipped, so items and names stay the same length and
            // still line up by position even when some entries fail.
            try {
                SymptomData item = new SymptomData(array.getJSONObject(i));
                items.add(item);
                names.add(item.name);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        showNames(listView, names, new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                JSONObject obj = new JSONObject();
                // Only the symptom's ID is passed on; the name goes into the next screen's title
                // through makeStyle.
                JsonUtils.put(obj, "id", items.get(position).ID);
                openActivity(makeStyle(SymptomListActivity2.class, getModuleType(), items.get(position).name, "back", "返回", null, null),
                        obj.toString());
            }
        });
    }
}
