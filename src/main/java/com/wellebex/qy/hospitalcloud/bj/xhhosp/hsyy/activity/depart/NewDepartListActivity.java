/*
 * Shows the first-level department list for one hospital district in a grid and opens the
 * second-level list when a cell is tapped. renderContentView reads the district id and a
 * department type from the incoming JSON and sends a GET request. The success handler decrypts the
 * response when it is flagged as encrypted, parses it with Gson into DepartmentSchNewData items
 * and passes a non-empty list to showSectList. showSectList binds the grid and forwards the tapped
 * department's sectId, together with the stored hosDistId, as JSON to NewDepartSubListActivity.
 */
package com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.activity.depart;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;

import com.android.pc.ioc.inject.InjectHttpErr;
import com.android.pc.ioc.inject.InjectHttpOk;
import com.android.pc.ioc.inject.InjectLayer;
import com.android.pc.ioc.internet.ResponseEntity;
import com.android.pc.utilsplus.CloudUtils;
import com.android.pc.utilsplus.MessageUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.wellebex.medclientengine.constants.RequestConstants;
import com.wellebex.medclientengine.handler.JsonResultHandler;
import com.wellebex.medclientengine.object.DepartmentSchNewData;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.R;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.adapter.GridAdapter;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.application.UrlConfig;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.base.HsBaseActivity;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.manager.CommonManager;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.util.CommonApiUpsendUtils;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.util.HsMedDes;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.util.PreferUtils;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.view.WaitWindow;
import com.medutilities.JsonUtils;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 新接口科室列表-2
 */
@InjectLayer(R.layout.register)
@SuppressLint("NewApi")
public class NewDepartListActivity extends HsBaseActivity {
    /**
     * Looked up only inside showSectList, so it stays null until a non-empty list has arrived.
     */
    private GridView mGridView;
    /**
     * Set in renderContentView and read again in every grid click, so the request must finish
     * before a tap can forward it to the sub-list.
     */
    private String hosDistId;

    /**
     * Each item is shown and forwarded by the trimmed form of its section name.
     */
    private void showSectList(List<DepartmentSchNewData> data2) {
        mGridView = (GridView) findViewById(R.id.cate_grid);
        mGridView.setAdapter(new GridAdapter(mGridView, data2) {
            @Override
            protected void getTypedViewValue(ViewGroup parent, View typedView, int position, int type) {
                TextView v = (TextView) typedView;
                DepartmentSchNewData item = (DepartmentSchNewData) getItem(position);
                // When a '-' appears after the first character, only the second segment is shown:
                // "A-B-C" gives "B". A name starting with '-' is shown whole. The limit -1 keeps
                // trailing empty parts, so "A-" gives an empty label instead of an index error.
                String s = item.getSectName().indexOf("-")>0?item.getSectName().split("-", -1)[1]:item.getSectName();
                v.setText(item == null ? null : s);
            }
        });
        mGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                DepartmentSchNewData depData = (DepartmentSchNewData) parent.getItemAtPosition(position);
                // Only sectId and hosDistId are passed on; the sub-list sends both as its request
                // parameters.
                JSONObject jsonObject = new JSONObject();
                try {
                    jsonObject.put("sectId", depData.getSectId());
                    jsonObject.put("hosDistId",hosDistId);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                String sectName2;
                // Same trimming as the adapter, so the next screen's title matches the tapped
                // cell's text.
                if(depData.getSectName().indexOf("-")>0){
                    sectName2 = depData.getSectName().split("-", -1)[1];
                }else{
                    sectName2 = depData.getSectName();;
                }
                // The trimmed name becomes the sub-list's title, with "返回" on the left button and
                // "搜索" on the right.
                openActivity(makeStyle(NewDepartSubListActivity.class, mModuleType, sectName2, "back", "返回", null, "搜索"),
                        jsonObject.toString());
            }
        });
    }

    @Override
    protected void clickRightButton(View v) {
        super.clickRightButton(v);
        // Opens the search screen, with style 1 and no JSON payload.
        openActivity(makeStyle(SearchActivity_new.class, 1, "搜索", "back", "返回", null, null), null);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the back key is acted on; returning false for every key reports the event as not
        // consumed.
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                finish();
                break;
        }
        return false;
    }

    @Override
    protected void clickLeftButton(View v) {
        super.clickLeftButton(v);
        finish();
    }


    @Override
    public void renderContentView(Bundle bundle, JSONObject json) {
        // Both the success and the failure handler close this window.
        WaitWindow.open(mThis, "数据正在加载中...");
        JSONObject data = CommonManager.parseToData(json);
        hosDistId = JsonUtils.getStr(data, "hosDistId");
        // Read as sectTypeXh but sent to the server under the key sectTypeXH.
        int sectType = JsonUtils.getInt(data, "sectTypeXh");
        JSONObject urlParam = new JSONObject();
        try {
            urlParam.put("hosDistId", hosDistId);
            urlParam.put("sectTypeXH", sectType);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String reqUrl2 = UrlConfig.getNewRequestUrl(mThis, RequestConstants.REQUEST_REG_LISTSECT, urlParam);
        CloudUtils.sendGetRequest(reqUrl2, false, mThis, new JsonResultHandler() {

            @InjectHttpOk
            private void success(ResponseEntity entity) {
                WaitWindow.close();
                if (entity.isSuccessResult()) {
                    // encStatus tells whether rtnObj holds an encrypted string or plain JSON.
                    boolean encStatus = JsonUtils.getBoolean(entity.getResponse(), "encStatus");
                    String rtnObj = JsonUtils.getStr(entity.getResponse(), "rtnObj");
                    Gson g = new Gson();
                    List<DepartmentSchNewData> data2;
                    if (encStatus) {
                        // The key is cached under "keyvalue". When it is empty it is fetched from
                        // the app config and then written back, so later screens can read it from
                        // preferences alone.
                        String keyStr = PreferUtils.getPrefString(mThis, "keyvalue", "");
                        if (keyStr == null || TextUtils.isEmpty(keyStr)) {
                            keyStr = CommonApiUpsendUtils.getAppConfig(mThis);
                        }
                        PreferUtils.setPrefString(mThis, "keyvalue", keyStr);
                        // Decrypting turns rtnObj into the JSON array text that Gson parses below.
                        String keyConfig = HsMedDes.decDes(rtnObj, keyStr);
                        data2 = (List<DepartmentSchNewData>) g.fromJson(keyConfig,
                                new TypeToken<List<DepartmentSchNewData>>() {
                                }.getType());
                    } else {
                        data2 = g
                                .fromJson(rtnObj, new TypeToken<List<DepartmentSchNewData>>() {
                                }.getType());
                    }
                    // A null or empty list shows the server message, and the grid is never bound.
                    if (data2 != null && data2.size() > 0) {
                        showSectList(data2);
                    } else {
                        MessageUtils.showMessage(mThis, entity.getMessage());
                    }
                } else {
                    MessageUtils.showMessage(mThis, entity.getMessage());
                }
            }

            @InjectHttpErr
            private void fail(ResponseEntity entity) {
                WaitWindow.close();
                // A transport failure shows a fixed string resource instead of any server text.
                MessageUtils.showMessage(mThis, getResources().getString(R.string.request_fail));
            }
        });
    }
}
