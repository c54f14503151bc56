/*
 * Shows a schedule tree from data already passed in through the intent JSON, without making a
 * network request. The "rtnObj" string is decrypted with the stored "keyvalue" string when
 * "encStatus" is true. It is then parsed by Gson into DepartSchNewData items. A non-empty list is
 * bound to an IphoneTreeView through DoctorsSchAdapter; otherwise the no-data image is shown.
 */
package com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.activity.depart;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.wellebex.medclientengine.object.DepartSchNewData;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.R;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.adapter.DoctorsSchAdapter;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.base.BaseActivity;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.manager.CommonManager;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.util.HsMedDes;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.util.PreferUtils;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.view.IphoneTreeView;
import com.medutilities.JsonUtils;

import java.util.List;

import org.json.JSONObject;

public class DoctorScheListActivity extends BaseActivity {
    private DoctorsSchAdapter mExpAdapter;
    private IphoneTreeView mIphoneTreeView;
    private ImageView patient_img_no_data;
    private Context mContext;

    @Override
    public void renderContentView(Bundle savedInstanceState, JSONObject json) {
        mContext = this;
        addMainView(R.layout.fragment_doctorsch);
        mIphoneTreeView = (IphoneTreeView) findViewById(R.id.iphone_tree_view);
        patient_img_no_data = (ImageView) findViewById(R.id.patient_img_no_data);
        JSONObject data = CommonManager.parseToData(json);
        //拿去是否有加密 true 有地密 false 不加密
        boolean encStatus = JsonUtils.getBoolean(data, "encStatus");
        String rtnObj = JsonUtils.getStr(data, "rtnObj");

        Gson g = new Gson();
        List<DepartSchNewData> schDatas = null;
        // In the encrypted path, an empty decrypted string leaves schDatas null rather than being
        // handed to Gson.
        if (encStatus) {
            String keyStr = PreferUtils.getPrefString(mThis, "keyvalue", "");
            String keyconfig = HsMedDes.decDes(rtnObj, keyStr);
            if (!TextUtils.isEmpty(keyconfig)) {
                schDatas = g.fromJson(keyconfig, new TypeToken<List<DepartSchNewData>>() {
                }.getType());
            }
        } else {
            // In the plain path, an empty "rtnObj" also leaves schDatas null.
            if (!TextUtils.isEmpty(rtnObj))
                schDatas = g.fromJson(rtnObj, new TypeToken<List<DepartSchNewData>>() {
                }.getType());
        }

        // Null and empty lists both lead to the no-data image.
        if (schDatas != null && schDatas.size() > 0) {
            showDoctorSch(schDatas);
            mIphoneTreeView.setVisibility(View.VISIBLE);
            patient_img_no_data.setVisibility(View.GONE);
        } else {
            mIphoneTreeView.setVisibility(View.GONE);
            patient_img_no_data.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 显示数据
     */
    private void showDoctorSch(List<DepartSchNewData> schDatas) {
        // Clears the tree's group indicator, then binds a new adapter over the parsed list and
        // refreshes it.
        mIphoneTreeView.setGroupIndicator(null);
        mExpAdapter = new DoctorsSchAdapter(this, mIphoneTreeView, schDatas);
        mIphoneTreeView.setAdapter(mExpAdapter);
        mExpAdapter.notifyDataSetChanged();
    }

}
