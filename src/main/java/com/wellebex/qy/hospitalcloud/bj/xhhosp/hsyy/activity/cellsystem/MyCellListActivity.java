/*
 * Shows the user's queue entries in a list, one row per entry, with department, numbers, queue
 * state and a reminder switch. The request parameters come from the "data" string in the launch
 * JSON and are kept in tempData. The same tempData drives every reload: the right button, a
 * RESULT_OK return for request code 101, and a successful reminder delete. Turning a row's switch
 * on opens the reminder settings screen with tempData plus that row's queueId. Turning it off
 * sends a delete-alert request and then reloads the list.
 */
package com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.activity.cellsystem;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.android.pc.ioc.inject.InjectAll;
import com.android.pc.ioc.inject.InjectHttpErr;
import com.android.pc.ioc.inject.InjectHttpOk;
import com.android.pc.ioc.inject.InjectLayer;
import com.android.pc.ioc.internet.ResponseEntity;
import com.android.pc.utilsplus.CloudUtils;
import com.android.pc.utilsplus.MessageUtils;
import com.wellebex.medclientengine.constants.RequestConstants;
import com.wellebex.medclientengine.handler.JsonResultHandler;
import com.wellebex.medclientengine.object.MyCellListData;
import com.wellebex.medclientuikit.adapter.CustomListAdapter;
import com.wellebex.medclientuikit.ui.widget.SwitchView;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.R;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.application.UrlConfig;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.base.HsBaseActivity;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.util.CommonApiUpsendUtils;
import com.medutilities.JsonUtils;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

@InjectLayer(parent = R.id.layout_main, value = R.layout.activity_comlist)
public class MyCellListActivity extends HsBaseActivity{
    
    @InjectAll
    Views view;
    
    /**
     * Latest parsed rows. The switch delegate looks rows up here by position, so it has to match
     * what the adapter shows.
     */
    List<MyCellListData> list = null;
    /**
     * Request parameters that are reused for every list reload. The switch delegate writes
     * "queueId" into this object, so later list requests also carry the last toggled queueId.
     */
    private JSONObject tempData;
    
    
    
    @Override
    public void renderContentView(Bundle bundle, JSONObject json) {
        // The launch JSON carries the parameters as a string under "data", which has to be parsed
        // into an object. A parse failure is only printed.
        String JsonStr = JsonUtils.getStr(json, "data");
        try {
            tempData = new JSONObject(JsonStr);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Uses the same path as later reloads, so a refresh behaves exactly like the first load.
        getList(tempData);
    }
    
    private void getList(JSONObject data) {
        tempData = data;
        // Final so both callbacks can pass the same URL to the exception report.
        final String url = UrlConfig.getRequestUrl(mThis, RequestConstants.REQUEST_QUEUE_LIST, data);
        CloudUtils.sendGetRequest(url, true,mThis,new JsonResultHandler(){

            @InjectHttpOk
            private void success(ResponseEntity result) {
                // A response can arrive without being a successful result. That case shows the
                // error image here, while transport errors go to fail below.
                if (result.isSuccessResult()) {
                    list = MyCellListData.parseReportListData(result.getResponse());
                    MyCellListAdapter adapter = new MyCellListAdapter(MyCellListActivity.this, list);
                    view.comlist.setAdapter(adapter);
                    // An empty result shows the no-data image instead of an empty list, so the
                    // user sees "nothing queued" rather than a blank screen.
                    if(list.size() == 0){
                        view.comlist.setVisibility(View.GONE);
                        view.img_error.setVisibility(View.GONE);
                        view.img_no_data.setVisibility(View.VISIBLE);
                    }else{
                        view.comlist.setVisibility(View.VISIBLE);
                        view.img_error.setVisibility(View.GONE);
                        view.img_no_data.setVisibility(View.GONE);
                    }
                }else {
                    view.comlist.setVisibility(View.GONE);
                    view.img_error.setVisibility(View.VISIBLE);
                    view.img_no_data.setVisibility(View.GONE);
                    CommonApiUpsendUtils.sendExceptionToServer(mThis, url, result.getMessage());
                }
            }
            
            @InjectHttpErr
            private void fail(ResponseEntity result) {
                // Reports the error, then shows the server's "msg". The error image is shown only
                // for the kinds REQUEST_ERROR, SESSION_TIME_OUT and INTERNAL_SERVER_ERROR. Any
                // other kind leaves visibility as it was.
                CommonApiUpsendUtils.sendExceptionToServer(mThis, url, result.getMessage());
                MessageUtils.showMessage(MyCellListActivity.this, JsonUtils.getStr(result.getResponse(), "msg"));
                if(JsonUtils.getStr(result.getResponse(), "kind").equals("REQUEST_ERROR")){
                    view.comlist.setVisibility(View.GONE);
                    view.img_error.setVisibility(View.VISIBLE);
                    view.img_no_data.setVisibility(View.GONE);
                }else if(JsonUtils.getStr(result.getResponse(), "kind").equals("SESSION_TIME_OUT")){
                    view.comlist.setVisibility(View.GONE);
                    view.img_error.setVisibility(View.VISIBLE);
                    view.img_no_data.setVisibility(View.GONE);
                }else if(JsonUtils.getStr(result.getResponse(), "kind").equals("INTERNAL_SERVER_ERROR")){
                    view.comlist.setVisibility(View.GONE);
                    view.img_error.setVisibility(View.VISIBLE);
                    view.img_no_data.setVisibility(View.GONE);
                }               
            }
        });
    }
    /**
     * The refresh reuses the stored parameters, so it repeats the last query.
     */
    @Override
    protected void clickRightButton(View v) {
        getList(tempData);
        
    }
    class Views{
        private ListView comlist;
        private ImageView img_error;
        private ImageView img_no_data;
    }
    /**
     * 监听startActivityForResult 回调
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
        // 101 is the request code used when the switch opens the reminder settings screen. Only
        // RESULT_OK reloads, so a cancelled setup keeps the current rows.
        case 101:
            
            if (resultCode == RESULT_OK) {
                getList(tempData);
            } 
            break;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }
    
    /**
     * 适配器
     */
    public class MyCellListAdapter extends CustomListAdapter<MyCellListData> {

        /**
         * These holders are overwritten on every getView call and are only meaningful within that
         * call.
         */
        private TextView depTextView;
        private TextView numberTextView;
        private TextView curNameTextView;
        private TextView curNnumberTextView;
        private TextView cellStateTextView;
        private TextView rmindNumberTextView;
        private TextView remidStateTextView;
        private SwitchView isClockSwitchView;

        public MyCellListAdapter(Context context, List<MyCellListData> data) {
            super(context, data);

        }
        /**
         * Removes the row at position from the adapter's data when that data exists. It does not
         * refresh the list by itself.
         */
        public void delItem(int position){
            if(mData!=null){
                mData.remove(position);
            }
        }

        @Override
        public View getView(
                final int position, View convertView, ViewGroup parent) {
            // A recycled row is reused, and a new one is inflated only when none is given.
            if (convertView == null) {
                convertView = mInflater.inflate(
                        R.layout.item_mycelllist, null);
            }

            // Child views are looked up again on every bind, whether the row is new or recycled.
            this.depTextView = (TextView) convertView
                    .findViewById(R.id.item_dep_text);
            this.numberTextView = (TextView) convertView
                    .findViewById(R.id.item_number);
            this.curNameTextView = (TextView) convertView
                    .findViewById(R.id.item_cur_name);
            this.curNnumberTextView = (TextView) convertView
                    .findViewById(R.id.item_cur_number);
            this.cellStateTextView = (TextView) convertView
                    .findViewById(R.id.item_cell_state);
            this.rmindNumberTextView = (TextView) convertView
                    .findViewById(R.id.item_remid_number);
            this.isClockSwitchView = (SwitchView) convertView
                    .findViewById(R.id.button_clock_switch);
            this.remidStateTextView = (TextView) convertView
                    .findViewById(R.id.item_remid_state);
            MyCellListData myCellData = (MyCellListData) getItem(position);
            depTextView.setText(myCellData.getDep());
            numberTextView.setText(myCellData.getCurNnumber() + "号");
            curNameTextView.setText(myCellData.getCurName() + " :");
            curNnumberTextView.setText(myCellData.getNumber()+"号");
            cellStateTextView.setText(stateString(myCellData.getCellState()));
            // For example, a reminder number of 12 shows as "第12号".
            rmindNumberTextView.setText("第"+myCellData.getRmindNumber()+"号");
            isClockSwitchView.setToggleText("开", "关");
            // getIsClock is the reminder flag, and 1 means the reminder is on, matching the label
            // choice below.
            isClockSwitchView.setToggleValue(myCellData.getIsClock());
            // A new delegate per bind captures this row's position, so a recycled view's switch
            // acts on the row currently shown.
            isClockSwitchView.setDelegate(new MyDelegate(position));
            if(myCellData.getIsClock() == 1){
                remidStateTextView.setText("已开启提醒");
            }else{
                remidStateTextView.setText("暂未开启提醒");
            }
            return convertView;
        }
        private class MyDelegate implements SwitchView.SwitchViewDelegate {
            private int mPosition;
            MyDelegate(int position){
                mPosition = position;
            }
            @Override
            public void onCheckedChanged(CompoundButton view, boolean isChecked) {
                try {
                    // The queueId goes into the shared tempData before either branch. It is then
                    // passed to the settings screen or kept for the next list reload.
                    tempData.put("queueId", list.get(mPosition).getQueueId());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // Switching on opens the reminder setup with request code 101, a centered title
                // and a back button. tempData is passed as a JSON string, and the result arrives
                // in onActivityResult.
                if (isChecked) {
                    openActivityForResult(101, 
                            makeStyle(MakeCellRemindActivity.class,  Gravity.CENTER, "叫号提醒设置", "back", "返回", null, null), 
                            tempData.toString());
                }else {
                    DeleteAlert(list.get(mPosition));
                } 
            }
            
        }
        
        /**
         * Builds the delete request from the selected row's queueId and reminder number, plus the
         * "n" and "ic" values copied from tempData. A successful delete reloads the list, so the
         * switch reflects the server state.
         */
        private void DeleteAlert(final MyCellListData selectedItem) {
            JSONObject data = new JSONObject();
            try {
                String n = JsonUtils.getStr(tempData, "n");
                String c = JsonUtils.getStr(tempData, "ic");
                JsonUtils.getStr(tempData, "queueId");
                data.put("queueId", selectedItem.getQueueId());
                data.put("num", selectedItem.getRmindNumber());
                data.put("n", n);
                data.put("ic", c);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            final String url = UrlConfig.getRequestUrl(mThis, RequestConstants.REQUEST_DELETE_ALERT, data);
            CloudUtils.sendGetRequest(url, true, MyCellListActivity.this,new JsonResultHandler(){

                @InjectHttpErr
                private void onFailure(ResponseEntity result) {
                    MessageUtils.showMessage(MyCellListActivity.this,
                            JsonUtils.getStr(result.getResponse(), "msg"));                
                }

                @InjectHttpOk
                private void onSuccess(ResponseEntity result) {
                    if (result.isSuccessResult()) {
                        getList(tempData);
                    }else{
                        MessageUtils.showMessage(MyCellListActivity.this,
                                JsonUtils.getStr(result.getResponse(),
                                        "msg"));
                    }
                }
                
            });
        }

        /**
         * Maps queue status codes 0 to 7 to display labels, and any other value to an empty
         * string. For example, 3 gives "受理...".
         */
        public String stateString(int queueStatus) {
            String queueStatusDesc = "";
            if (queueStatus == 0) {
                queueStatusDesc = "暂停...";
            } else if (queueStatus == 1) {
                queueStatusDesc = "等待...";
            } else if (queueStatus == 2) {
                queueStatusDesc = "准备...";
            } else if (queueStatus == 3) {
                queueStatusDesc = "受理...";
            } else if (queueStatus == 4) {
                queueStatusDesc = "完成...";
            } else if (queueStatus == 5) {
                queueStatusDesc = "放弃...";
            } else if (queueStatus == 6) {
                queueStatusDesc = "退号...";
            } else if (queueStatus == 7) {
                queueStatusDesc = "暂挂...";
            }
            return queueStatusDesc;
        }
    }
}
