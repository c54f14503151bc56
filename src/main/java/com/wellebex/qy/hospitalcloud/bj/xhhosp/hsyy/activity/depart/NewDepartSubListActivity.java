/*
 * Shows the second-level departments under one section and opens the doctor grid for a tapped
 * department. renderContentView adds the department layout, reads sectId and hosDistId from the
 * JSON that NewDepartListActivity sends, and requests the district's department info. The response
 * is decrypted when flagged, using only the key already cached in preferences under "keyvalue".
 * Empty text is skipped before Gson parsing, and a non-empty list goes to showSectList.
 * showSectList binds the grid and forwards the tapped department's deptId to
 * DoctorsGridViewActivity.
 */
package com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.activity.depart;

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
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.base.BaseActivity;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.manager.CommonManager;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.util.HsMedDes;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.util.PreferUtils;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.view.WaitWindow;
import com.medutilities.JsonUtils;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 新接口科室二级列表
 */
public class NewDepartSubListActivity extends BaseActivity {

    /**
     * Found in showSectList after addMainView has inflated register_department.
     */
    private GridView mGridView;

    /**
     * The click listener and the adapter share the same name-trimming rule, so a cell's text
     * matches the title opened from it.
     */
    private void showSectList(List<DepartmentSchNewData> data2) {
        mGridView = (GridView) findViewById(R.id.cate_grid);
        mGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                DepartmentSchNewData depData = (DepartmentSchNewData) parent.getItemAtPosition(position);
                String deptName2;
                // "X-Y" yields "Y". A name whose first character is '-' is kept whole.
                if (depData.getDeptName().indexOf("-")>0) {
                    deptName2 = depData.getDeptName().split("-", -1)[1];
                } else {
                    deptName2 = depData.getDeptName();
                }
                JSONObject jsonObject2 = new JSONObject();
                try {
                    // Only deptId is forwarded. openActivity sits inside the try, so a failed put
                    // skips opening the screen.
                    jsonObject2.put("deptId", depData.getDeptId());
                    // The doctor grid gets the trimmed name as its title and no right-button
                    // label.
                    openActivity(makeStyle(DoctorsGridViewActivity.class, mModuleType, deptName2, "back", "返回", null, null),
                            jsonObject2.toString());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
        mGridView.setAdapter(new GridAdapter(mGridView, data2) {
            @Override
            protected void getTypedViewValue(ViewGroup parent, View typedView, int position, int type) {
                TextView v = (TextView) typedView;
                DepartmentSchNewData item = (DepartmentSchNewData) getItem(position);
                String deptName2;
                // With limit -1, "X-" yields an empty second part rather than an index error.
                if (item.getDeptName().indexOf("-")>0) {
                    deptName2 = item.getDeptName().split("-", -1)[1];
                } else {
                    deptName2 = item.getDeptName();
                }
                // An empty trimmed name, such as one from "X-", leaves the cell blank and sets its
                // background from R.color.whites.
                if (!TextUtils.isEmpty(deptName2)) {
                    v.setText(deptName2);
                } else {
                    v.setText("");
                    v.setBackgroundResource(R.color.whites);
                }
            }
        });
    }

    @Override
    public void renderContentView(Bundle bundle, JSONObject json) {
        WaitWindow.open(mThis, "数据正在加载中...");
        // Must run before showSectList, which looks up cate_grid in this layout.
        addMainView(R.layout.register_department);

        // The keys match the JSON built in NewDepartListActivity's click handler.
        JSONObject data = CommonManager.parseToData(json);
        String sectId = JsonUtils.getStr(data,"sectId");
        String hosDistId = JsonUtils.getStr(data,"hosDistId");
        JSONObject urlParam = new JSONObject();
        try {
            urlParam.put("sectId",sectId);
            urlParam.put("hosDistId",hosDistId);
        } catch (JSONException e2) {
            e2.printStackTrace();
        }

        // Both ids are passed as the request's URL parameters.
        String reqUrl = UrlConfig.getNewRequestUrl(mThis,RequestConstants.REQUEST_HOS_DISTDEPTINFO2,urlParam);
        CloudUtils.sendGetRequest(reqUrl, false, mThis, new JsonResultHandler(){
            @InjectHttpOk
            private void success(ResponseEntity entity) {
                // Closes the window opened at the start of renderContentView.
                WaitWindow.close();
                if (entity.isSuccessResult()) {
                    boolean encStatus = JsonUtils.getBoolean(entity.getResponse(), "encStatus");
                    String rtnObj = JsonUtils.getStr(entity.getResponse(), "rtnObj");
                    Gson g = new Gson();
                    List<DepartmentSchNewData> data2 = null;
                    if (encStatus) {
                        // There is no fallback here: an empty "keyvalue" is passed to decDes as it
                        // is.
                        String keyStr = PreferUtils.getPrefString(mThis, "keyvalue", "");
                        String keyConfig = HsMedDes.decDes(rtnObj, keyStr);
                        // Empty decrypted or raw text skips parsing, leaving data2 null so the
                        // server message is shown.
                        if (!TextUtils.isEmpty(keyConfig)) {
                            data2 = (List<DepartmentSchNewData>) g.fromJson(keyConfig,
                                    new TypeToken<List<DepartmentSchNewData>>() {
                                    }.getType());
                        }
                    } else {
                        if (!TextUtils.isEmpty(rtnObj)) {
                            data2 = g
                                    .fromJson(rtnObj, new TypeToken<List<DepartmentSchNewData>>() {
                                    }.getType());
                        }
                    }
                    // Only a non-null, non-empty list reaches the grid.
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
                // A transport failure shows the fixed request_fail string.
                MessageUtils.showMessage(mThis, getResources().getString(R.string.request_fail));
            }
        });
    }

    @Override
    protected void clickRightButton(View v) {
        super.clickRightButton(v);
        // Opens the same search screen as the first-level list, without a payload.
        openActivity(makeStyle(SearchActivity_new.class, 1, "搜索", "back", "返回", null, null), null);
    }

    @Override
    protected void clickLeftButton(View v) {
        super.clickLeftButton(v);
        // Closes this screen after the base class has handled the click.
        finish();
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the back key finishes the screen; false is returned for every key code.
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                finish();
                break;
        }
        return false;
    }
}
