/*
 * Shows a fixed list of four nearby-facility categories (parking, hotel, bank, fuel station) and
 * opens a map search for the tapped one. renderContentView reads the hospital's longitude and
 * latitude from the launch JSON into fields, fills the list through AroundAdapter, and wires the
 * item click. On click, isAvilible checks whether the map app package is installed. If it is, a
 * place-search intent built from the category name and those fields is started. Otherwise
 * downBaiduMap shows a dialog offering to open the app's store page.
 */
package com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.activity.hospital;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.android.pc.ioc.inject.InjectAll;
import com.android.pc.ioc.inject.InjectLayer;
import com.wellebex.medclientuikit.adapter.CustomListAdapter;
import com.wellebex.medclientuikit.utils.ToolUtils;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.R;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.base.HsBaseActivity;
import com.medutilities.JsonUtils;

import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

@InjectLayer(parent = R.id.layout_main, value = R.layout.activity_hospital_around)
public class HospitalAroundActivity extends HsBaseActivity {

    private JSONObject jsonLocation;

    /**
     * Longitude and latitude read from the launch JSON. Both stay null if parsing fails, and the
     * click handler then puts the text "null" into the search URI.
     */
    private String longitudeStr;

    private String latitudeStr;

    @InjectAll
    Views vs;

    @Override
    public void renderContentView(Bundle savedInstanceState, JSONObject json) {
        // The "data" entry is itself a JSON string, so it is parsed a second time. Any failure is
        // only printed and the list is still built.
        try {
            String strData = JsonUtils.getStr(json, "data");
            jsonLocation = new JSONObject(strData);
            longitudeStr = JsonUtils.getStr(jsonLocation, "longitude");
            latitudeStr = JsonUtils.getStr(jsonLocation, "latitude");
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Each entry pairs a display name with a drawable. The name doubles as the search query
        // text sent to the map app.
        ArrayList<AroundData> listData = new ArrayList();
        AroundData data1 = new AroundData();
        data1.name = "停车场";
        data1.image = R.drawable.hospital_around_1;
        listData.add(data1);
        AroundData data2 = new AroundData();
        data2.name = "酒店";
        data2.image = R.drawable.hospital_around_2;
        listData.add(data2);
        AroundData data3 = new AroundData();
        data3.name = "银行";
        data3.image = R.drawable.hospital_around_3;
        listData.add(data3);
        AroundData data4 = new AroundData();
        data4.name = "加油站";
        data4.image = R.drawable.hospital_around_4;
        listData.add(data4);
        vs.hospital_around_list_view.setAdapter(new AroundAdapter(mThis, listData));
        vs.hospital_around_list_view.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Ignores taps that ToolUtils treats as a rapid repeat, so one double tap cannot
                // launch the map or the dialog twice.
                if (!ToolUtils.isFastDoubleClick()) {
                    AroundAdapter adapter = (AroundAdapter) parent.getAdapter();
                    AroundData arData = (AroundData) adapter.getItem(position);
                    try {
                        JSONObject jsonSearch = new JSONObject();
                        jsonSearch.put("name", arData.name);
                        jsonSearch.put("longitude", longitudeStr);
                        jsonSearch.put("latitude", latitudeStr);
                        // The package-name check decides the branch: installed means a direct
                        // search, anything else means the download prompt.
                        if (isAvilible(mThis, "com.baidu.BaiduMap")) {
                            try {
                                // The URI puts latitude before longitude in the location pair, and
                                // the category name goes in unencoded. A malformed URI throws
                                // URISyntaxException, which is only printed, so nothing opens.
                                Intent intent = Intent.getIntent("intent://map/place/search?query=" + arData.name + "&location=" + latitudeStr + "," + longitudeStr + "&radius=3000&region=北京&src=yourCompanyName|yourAppName#Intent;scheme=bdapp;package=com.baidu.BaiduMap;end");
                                startActivity(intent); //启动调用
                            } catch (URISyntaxException e) {
                                e.printStackTrace();
                            }
                        } else {//未安装
                            downBaiduMap();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    /**
     * Builds a full-width, untitled dialog from a custom layout. One button only dismisses it, and
     * the other dismisses it and opens the store listing.
     */
    private void downBaiduMap() {
        LayoutInflater inflater = (LayoutInflater) mThis.getSystemService(mThis.LAYOUT_INFLATER_SERVICE);
        View layout = inflater.inflate(R.layout.dialog_normal_layout_downbaidumap, null);
        TextView titleView = (TextView) layout.findViewById(R.id.title);
        final Dialog customDialog = new Dialog(mThis, R.style.MyDialogStyle);
        customDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        customDialog.setContentView(layout);
        // The button with id positiveButton is the one that only closes the dialog. negativeButton
        // is the one that leads to the store.
        Button cancelBtn = (Button) layout.findViewById(R.id.positiveButton);
        Button surelBtn = (Button) layout.findViewById(R.id.negativeButton);
        android.view.WindowManager.LayoutParams params = customDialog.getWindow().getAttributes();
        // Stretches the dialog to the full display width, with its height fitting the content. The
        // attributes must be written back to the window to take effect.
        params.width = mThis.getWindowManager().getDefaultDisplay().getWidth();
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        customDialog.getWindow().setAttributes(params);
        customDialog.show();
        cancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                customDialog.dismiss();
            }
        });
        surelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                customDialog.dismiss();
                Uri uri = Uri.parse("market://details?id=com.baidu.BaiduMap");
                Intent it = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(it);
            }
        });
    }

    /**
     * Lists every installed package and tests the target name for exact membership. A null list
     * from the package manager yields false.
     */
    private boolean isAvilible(Context context, String packageName) {
        final PackageManager packageManager = context.getPackageManager();//获取packagemanager
        List<PackageInfo> pinfo = packageManager.getInstalledPackages(0);//获取所有已安装程序的包信息
        List<String> pName = new ArrayList<String>();//用于存储所有已安装程序的包名
        //从pinfo中将包名字逐一取出，压入pName list中
        if (pinfo != null) {
            for (int i = 0; i < pinfo.size(); i++) {
                String pn = pinfo.get(i).packageName;
                pName.add(pn);
            }
        }
        return pName.contains(packageName);//判断pName中是否有目标程序的包名，有TRUE，没有FALSE
    }

    class Views {
        private ListView hospital_around_list_view;
    }

    private class AroundAdapter extends CustomListAdapter<AroundData> {

        public AroundAdapter(Context context, List<AroundData> data) {
            super(context, data);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Reuses a recycled row view when one is passed in, and inflates item_around only for
            // the first use.
            if (convertView == null) {
                convertView = mInflater.inflate(R.layout.item_around, null);
            }
            TextView txtName = (TextView) convertView.findViewById(R.id.item_around_name_text);
            ImageView imgType = (ImageView) convertView.findViewById(R.id.item_around_type_image);
            AroundData arData = (AroundData) this.getItem(position);
            txtName.setText("" + arData.name);
            imgType.setImageResource(arData.image);
            return convertView;
        }
    }
}
