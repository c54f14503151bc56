/*
 * Chat screen for one consultation room. It reads doctor_id, room_id, patient_id and two avatar
 * URLs from the launch data. When the patient is the signed-in user, history comes from the local
 * consultation database and the input footer stays visible. Otherwise history is fetched from the
 * server and the footer is hidden. A sent message is built locally once the server confirms it,
 * appended, scrolled to and saved to the database. Pushed messages arrive through
 * updateConsultationInfo. The adapter picks a left (doctor) or right layout per row. A toolbar
 * broadcast receiver is registered in onResume and unregistered in onPause.
 */
package com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.activity.consulation;

import android.content.Context;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.android.pc.ioc.inject.InjectAll;
import com.android.pc.ioc.inject.InjectBinder;
import com.android.pc.ioc.inject.InjectHttpErr;
import com.android.pc.ioc.inject.InjectHttpOk;
import com.android.pc.ioc.inject.InjectLayer;
import com.android.pc.ioc.internet.ResponseEntity;
import com.android.pc.ioc.view.listener.OnClick;
import com.android.pc.utilsplus.CloudUtils;
import com.android.pc.utilsplus.MessageUtils;
import com.wellebex.medclientengine.constants.RequestConstants;
import com.wellebex.medclientengine.handler.JsonResultHandler;
import com.wellebex.medclientengine.object.ConsultationDetailData;
import com.wellebex.medclientuikit.adapter.CustomListAdapter;
import com.wellebex.medclientuikit.listener.IConsultationListener;
import com.wellebex.medclientuikit.receiver.ToolbarReceiver;
import com.wellebex.medclientuikit.utils.ToolUtils;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.R;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.application.UrlConfig;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.base.HsBaseActivity;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.manager.CommonManager;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.manager.ConsultationDBManager;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.manager.UserManager;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.util.ViewHolder;
import com.medutilities.CommonUtils;
import com.medutilities.ImageUtils;
import com.medutilities.JsonUtils;
import com.umeng.analytics.MobclickAgent;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 会话界面
 *
 */
@InjectLayer(parent = R.id.layout_main, value = R.layout.activity_consultation_detail)
public class ConsultationDetailActivity extends HsBaseActivity implements IConsultationListener {
    
    @InjectAll
    Views view;
    /**
     * Timestamp pattern for locally built messages, stored in their "created" field.
     */
    private SimpleDateFormat mDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
    private ToolbarReceiver mReceiver = new ToolbarReceiver();
 
    private String mDoctorID;
    private String mRoomID;
    private String mDoctorAvatarUrl;
    private String mMyAvatarUrl;
    
    @Override
    public void renderContentView(Bundle bundle, JSONObject json) {
        JSONObject data = CommonManager.parseToData(json);
        String patientID = JsonUtils.getStr(data, "patient_id");
        boolean isOthers = true;
        // The viewer counts as "others" when patient_id is missing or differs from the signed-in
        // user's id. That choice decides the history source and hides the reply footer.
        if(patientID == null || !patientID.equals(UserManager.getUserId(this))){
            isOthers = true;
        }else{
            isOthers = false;
        }
        
        this.mDoctorID =  JsonUtils.getStr(data, "doctor_id");
        this.mRoomID =  JsonUtils.getStr(data, "room_id");

        this.mDoctorAvatarUrl = JsonUtils.getStr(data, "user_avatar_url");
        this.mMyAvatarUrl = JsonUtils.getStr(data, "my_avatar_url");
        
        // The history source depends on isOthers: the server for others, the local database for
        // the user's own room.
        requestConsultationRecords(isOthers,mDoctorID,mRoomID);
        
        if(isOthers){
            view.consultation_detail_footer.setVisibility(View.GONE);
        }
        
    }


    class Views {
        private ListView consultation_detail_msglist;
        private EditText consultation_detail_msg;
        /**
         * Clicks on the send button are routed by the injection framework to the click method
         * below.
         */
        @InjectBinder(listeners = { OnClick.class }, method = "click")
        private Button consultation_detail_send;
        private ProgressBar consultation_detail_progressbar;
        private LinearLayout consultation_detail_footer;
    }
    
    /**
     * 发送按钮点击事件
     *
     * @param v
     */
    private void click(View v) {
        if (v == view.consultation_detail_send) {
            // Repeated fast taps are dropped, so one message is not posted twice.
            if(ToolUtils.isFastDoubleClick()){
                return;
            }
            String msg = view.consultation_detail_msg.getText().toString();
            // An empty message is not sent. Focus returns to the input and a prompt is shown.
            if(CommonUtils.isEmptyString(msg)){
                view.consultation_detail_msg.requestFocus();
                MessageUtils.showMessage(this, "请输入信息！");
            } else {
                postMessage(msg);
            }
        }       
    }

    private void postMessage(final String msg) {
        try{
            JSONObject jsonEntity = new JSONObject();
            // The same object serves as the POST body and as input to the URL builder.
            jsonEntity.put("doctor_id", this.mDoctorID);
            jsonEntity.put("room_id", this.mRoomID);
            jsonEntity.put("content", msg);
            String url = UrlConfig.getRequestUrl(mThis, 
                  RequestConstants.REQUEST_CONSULTATION_POST, jsonEntity);
            
            CloudUtils.sendPostRequest(url, jsonEntity, true, mThis, new JsonResultHandler(){
                @InjectHttpOk
                private void success(ResponseEntity result) {
                    // The send only counts when the response has "result" set to true. A missing
                    // field defaults to false and is treated as a failure.
                    boolean bRet = JsonUtils.getBoolean(result.getResponse(), 
                            "result", false);
                    if(bRet){
                        // The input is cleared only after the server confirms the send, so failed
                        // text stays for a retry.
                        view.consultation_detail_msg.setText("");
                        succeededToPostMessage(msg);
                    }else{
                        MessageUtils.showMessage(mThis, "发送失败");
                    }
                }
                @InjectHttpErr
                private void fail(ResponseEntity result) {
                    MessageUtils.showMessage(mThis, "发送失败");
                }
            });
            
        } catch(JSONException e){
            e.printStackTrace();
        }
    }
    
    private void succeededToPostMessage(String message){
        ConsultationDetailData data = getConsultationDetailDataFromMsg(message);
        ConsultationDetailAdapter adapter = 
                    (ConsultationDetailAdapter)view.consultation_detail_msglist.getAdapter();
        // A one-element list serves both as the data for a new adapter and as the batch written to
        // the database.
        ArrayList<ConsultationDetailData> dataList = new ArrayList<ConsultationDetailData>();
        dataList.add(data);
        
        // Before any history or push has set an adapter, the first sent message creates one.
        if(adapter == null){
            adapter = new ConsultationDetailAdapter(this, dataList);
            view.consultation_detail_msglist.setAdapter(adapter);
        }else{
            adapter.insertData(data);
        }
        scrollToLastMessage();
        
        // Saving the message locally lets the user's own room, which loads from the database, show
        // it next time.
        ConsultationDBManager.getInstance().addData(this,dataList);
        
    }
    
    /**
     * Builds a message JSON in the shape the parser expects. The room id is used as "id", the user
     * is the current user named "我" with type 0 and the user's own avatar, "created" is now and
     * "content" is the text. Any exception leaves a partly filled object.
     */
    private ConsultationDetailData getConsultationDetailDataFromMsg(String msg){
        JSONObject json = new JSONObject();
        try{
            json.put("id", this.mRoomID);
            JSONObject jsonUser = new JSONObject();
            json.put("user", jsonUser);
            jsonUser.put("id", UserManager.getUserId(this));
            jsonUser.put("name", "我");
            jsonUser.put("type", 0);
            JSONObject jsonImage = new JSONObject();
            jsonImage.put("url", this.mMyAvatarUrl);
            jsonUser.put("image", jsonImage);
            json.put("created", mDateFormat.format(new Date(System.currentTimeMillis())));
            json.put("content", msg);
        }catch(Exception e){
            
        }
        return new ConsultationDetailData(json,false,-1);
    }
    
    private void requestConsultationRecords(boolean isOthers,String mDoctorID,String mRoomID){
       if(isOthers){
           requestOthersConsultationRecords(mDoctorID,mRoomID);
       }else{
           requestMyConsultationRecords(mDoctorID,mRoomID);
       }
    }
    
    /**
     * Fetches another person's room history from the server by doctor_id and room_id. The progress
     * bar stays visible until either callback hides it.
     */
    private void requestOthersConsultationRecords(String mDoctorID,String mRoomID){
        try{
            JSONObject jsonEntity = new JSONObject();
            jsonEntity.put("doctor_id", mDoctorID);
            jsonEntity.put("room_id", mRoomID);
            final String url1 = UrlConfig.getRequestUrl(mThis, RequestConstants.REQUEST_CONSULTATION_DETAIL, jsonEntity);
            view.consultation_detail_progressbar.setVisibility(View.VISIBLE);
            CloudUtils.sendGetRequest(url1, true, mThis, new JsonResultHandler(){
                
                @InjectHttpOk
                private void success(ResponseEntity result) {
                    view.consultation_detail_progressbar.setVisibility(View.GONE);
                    JSONObject json = result.getResponse();
                    List<ConsultationDetailData> listConsultation = 
                            ConsultationDetailData.parseConsultationDetailData(json);
                    // Replaces any existing adapter with the full parsed history.
                    view.consultation_detail_msglist.setAdapter(new ConsultationDetailAdapter(
                            ConsultationDetailActivity.this, listConsultation));
                    scrollToLastMessage();
                }
                
                @InjectHttpErr
                private void fail(ResponseEntity result) {
                    view.consultation_detail_progressbar.setVisibility(View.GONE);
                    MessageUtils.showMessage(mThis,
                            JsonUtils.getStr(result.getResponse(), "msg"));
                }
            });
        }catch(JSONException e){
            e.printStackTrace();
        }
    }
    
    private void requestMyConsultationRecords(String mDoctorID,String mRoomID){
        // Reads only the local database for this room and makes no network request.
        List<ConsultationDetailData> dataList = 
                ConsultationDBManager.getInstance().queryData(this,mRoomID);
        view.consultation_detail_msglist.setAdapter(new ConsultationDetailAdapter(
                ConsultationDetailActivity.this, dataList));
        scrollToLastMessage();
    }
    
    /**
     * Refreshes the adapter, then selects index getCount(), which places the list at its last row.
     * Nothing happens when no adapter is set.
     */
    private void scrollToLastMessage(){
        ConsultationDetailAdapter adapter = 
                (ConsultationDetailAdapter)view.consultation_detail_msglist.getAdapter();
        if(adapter != null){
            adapter.notifyDataSetChanged();
            view.consultation_detail_msglist.setSelection(
                                        view.consultation_detail_msglist.getCount());
        }
    }

    /**
     * Receives pushed messages as a JSON object holding a "consultationdata" array. Items are
     * inserted from the last index down to 0, and each insert appends, so [a, b, c] ends up shown
     * as c, b, a. When no adapter is set yet, one is created for them.
     */
    @Override
    public void updateConsultationInfo(String jsonString) {
        JSONArray jsonConsultationArray =  null;
        try{
            JSONObject jsonObject = new JSONObject(jsonString);
            // If the string cannot be parsed, the array stays null and nothing below changes the
            // list.
            if(jsonObject != null){
                jsonConsultationArray = 
                        JsonUtils.getJsonArray(jsonObject, "consultationdata");
            }
            
        }catch(Exception e){
            e.printStackTrace();
        }
        ConsultationDetailAdapter adapter = (ConsultationDetailAdapter) 
                view.consultation_detail_msglist.getAdapter();
        
        if(jsonConsultationArray != null && jsonConsultationArray.length() > 0){
            if(adapter == null){
                // Pushed messages arriving before any history has loaded get an empty adapter to
                // append into.
                adapter = new ConsultationDetailAdapter(this, new ArrayList<ConsultationDetailData>());
                view.consultation_detail_msglist.setAdapter(adapter);
            }
            for(int i=jsonConsultationArray.length()-1;i>=0;i--){
                // Each element is read as a JSON object. Every one is built with the same flags as
                // a locally sent message.
                JSONObject jsonObject =(JSONObject) jsonConsultationArray.opt(i);
                ConsultationDetailData data = new ConsultationDetailData(jsonObject,false,-1);
                adapter.insertData(data);
            }
            scrollToLastMessage();
        }
    }
        

    private class ConsultationDetailAdapter extends CustomListAdapter<ConsultationDetailData> {
        public ConsultationDetailAdapter(Context context, List<ConsultationDetailData> data) {
            super(context, data);
        }
        
        /**  
        * 由于本页面只需要增加数据，所以不必重写所有相关的操作方法。
        * 如果需要更新或者删除数据，那需要重写相关方法。
        */
        public void insertData(ConsultationDetailData data){
            // Appends to the end and redraws. When the adapter has no data list, nothing is added.
            if(mData != null){
                mData.add(data);
                this.notifyDataSetChanged();
            }
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ConsultationDetailData consultationData = (ConsultationDetailData) getItem(position);         
            if (consultationData != null) {
                // Doctor messages use the left layout and all others use the right one. The choice
                // is stored in the holder so recycled views can be checked.
                boolean isLeftStyle = consultationData.isDoctor();
                boolean isNeedRecreateView = false;
                if (convertView != null) {
                    ViewHolder holder = (ViewHolder) convertView.getTag();
                    // A recycled view inflated for the other side cannot be reused, so the row is
                    // inflated again.
                    if(holder.mIsLeftStyle != isLeftStyle){
                        isNeedRecreateView = true;
                    }
                } else {
                    isNeedRecreateView = true;
                }
               
                ViewHolder holder;
                if (isNeedRecreateView) {
                    if(isLeftStyle){
                        convertView = mInflater.inflate(R.layout.consultation_detail_left_list_item, null);
                    }else{
                        convertView = mInflater.inflate(R.layout.consultation_detail_right_list_item, null);
                    }
                    holder = new com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.util.ViewHolder();
                    holder.mIsLeftStyle = isLeftStyle;
                    holder.label1 = (TextView) convertView.findViewById(R.id.consult_detail_sendtime);
                    holder.image1 = (ImageView) convertView.findViewById(R.id.consult_detail_avatar);
                    holder.label2 = (TextView) convertView.findViewById(R.id.consult_detail_username);
                    holder.label3 = (TextView) convertView.findViewById(R.id.consult_detail_msgcontent);
                    
                    convertView.setTag(holder);
                } else {
                    holder = (ViewHolder) convertView.getTag();
                }
                
                holder.label1.setText(consultationData.getCreatedTime());
                // The corner radius comes from a dimension resource and is truncated to whole
                // pixels for the avatar.
                int radius = (int)(getResources().getDimension(R.dimen.uikit_corner_radius));
                ImageUtils.loadImage(getApplicationContext(), 
                        consultationData.getUserAvatarUrl(), radius, holder.image1);
                holder.label2.setText(consultationData.getUserName());
                holder.label3.setText(consultationData.getContent());

            }
            return convertView;
        }
    }

 // 监听广播
    @Override
    protected void onResume() {
        // The filter action comes from ToolbarReceiver.getAction for this context, so the receiver
        // only gets that broadcast while the screen is resumed.
        IntentFilter filter = new IntentFilter();
        filter.addAction(ToolbarReceiver.getAction(this));
        registerReceiver(mReceiver, filter);
        // Starts the analytics session for this screen. It is paired with onPause below.
        MobclickAgent.onResume(this);
        super.onResume();
    }

    // 监听广播
    @Override
    protected void onPause() {
        // This has to stay paired with the registration in onResume, because unregistering a
        // receiver that is not registered throws an IllegalArgumentException.
        this.unregisterReceiver(mReceiver);
        MobclickAgent.onPause(this);
        super.onPause();
    }
}
