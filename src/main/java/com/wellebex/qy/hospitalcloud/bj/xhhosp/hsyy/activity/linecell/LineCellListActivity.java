/*
 * Shows the current patient's queue and call records in a pull-to-refresh list. renderContentView
 * reads the patient identifiers from the global context's current-patient map and result data into
 * fields, then issues the first load through getCopList. Pulling the list in either direction
 * reloads it through getCopListTwo, which sends a different argument set. Both requests parse the
 * response with Gson into a list of LineCellData, hand it to MyAdapter and toggle the no-data
 * image. MyAdapter turns each record into a row, mapping call-status codes to string resources and
 * alternating row backgrounds. The identifier fields must be set before any refresh, since both
 * requests read them.
 */
package com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.activity.linecell;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.text.format.DateUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.android.pc.ioc.inject.InjectAll;
import com.android.pc.ioc.inject.InjectHttpErr;
import com.android.pc.ioc.inject.InjectHttpOk;
import com.android.pc.ioc.inject.InjectLayer;
import com.android.pc.ioc.internet.ResponseEntity;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.wellebex.medclientengine.handler.JsonResultHandler;
import com.wellebex.medclientengine.object.LineCellData;
import com.wellebex.medclientuikit.pulltorefreshlistview.PullToRefreshBase;
import com.wellebex.medclientuikit.pulltorefreshlistview.PullToRefreshListView;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.R;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.base.HsBaseActivity;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

/**
 * @desc 排队叫号
 */
@InjectLayer(value = R.layout.activity_linecelllist)
public class LineCellListActivity extends HsBaseActivity {
    private String reqUrl;
    private String phoneNo;
    /**
     * Patient identifiers copied from the current-patient map in renderContentView and passed to
     * both list requests, so they must be filled before a refresh can run.
     */
    private String patId;
    @InjectAll
    Views vs;
    private ListView mListView;
    private JSONObject data;
    /**
     * Both records are built empty in renderContentView; MyAdapter reads patientRecord's sex to
     * pick the doctor icon on every row.
     */
    private LineCellData.CurrentRecord currentRecord;
    private LineCellData.PatientRecord patientRecord;
    private int isReport;
    private MyAdapter myAdapter;
    /**
     * Replaced wholesale by each successful response; the adapter built from it holds the same
     * list reference.
     */
    private List<LineCellData> lineCellDataList;
    private String accessPatId;
    private String cardNo;
    private String patname;
    /**
     * Injected view holder: mPullToRefreshListView hosts the list, and linecell_list_img_no_data
     * is the empty-state image that both requests show and hide.
     */
    class Views {
        public PullToRefreshListView mPullToRefreshListView;
        public ImageView linecell_list_img_no_data;
        public LinearLayout Line_shuaxin;
        public LinearLayout line_notice;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return false;
    }

    @Override
    protected void clickLeftButton(View leftButtonView) {

    }

    @Override
    public void renderContentView(Bundle savedInstanceState, JSONObject json) {

        mListView = vs.mPullToRefreshListView.getRefreshableView();
        // Both pull directions reload the whole list through getCopListTwo; there is no paging.
        vs.mPullToRefreshListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {

            @Override
            public void onPullDownToRefresh(
                    PullToRefreshBase<ListView> refreshView) {
                String label = "";
                // The refresh moment is formatted as an abbreviated relative date and time for the
                // header label.
                label = DateUtils.formatDateTime(mThis, System.currentTimeMillis(), DateUtils.FORMAT_ABBREV_RELATIVE | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_SHOW_TIME);
                refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
                getCopListTwo();
                vs.mPullToRefreshListView.onRefreshComplete();
            }

            @Override
            public void onPullUpToRefresh(
                    PullToRefreshBase<ListView> refreshView) {
                getCopListTwo();
                vs.mPullToRefreshListView.onRefreshComplete();
            }
        });
        data = globalContext.getResultData();
        HashMap<String, Object> maps = globalContext.getCurrentPatient();
        // The map must hold String values under ZJLSH, JZKH and KLX or these casts throw; XM is
        // joined with "", so a missing name becomes the text "null".
        patId  = (String) maps.get("ZJLSH");
        accessPatId  = (String) maps.get("JZKH");
        cardNo = (String) maps.get("KLX");
        patname = maps.get("XM") + "";
        // isReport defaults to 1 and phoneNo to empty text when the result data lacks those keys.
        isReport = data.optInt("isReport", 1);
        phoneNo = data.optString("phoneNo", "");
        currentRecord = new LineCellData().new CurrentRecord();
        patientRecord = new LineCellData().new PatientRecord();
        // The value read from KLX is stored back into the global context before the first request
        // goes out.
        globalContext.setCard_no(cardNo);
        getCopList();
    }
    /**
     * First load, called once from renderContentView; it sends patId, cardNo, accessPatId and the
     * hospital code in that order.
     */
    private void getCopList() {
        // The placeholder is hidden while loading. An empty result or an error shows it again.
        vs.linecell_list_img_no_data.setVisibility(View.GONE);
        reqUrl = "lineCellCopList";

        globalContext.getHttpEntity().getCopList(new JsonResultHandler() {

            @InjectHttpOk
            private void success(ResponseEntity response) {
                String responseString = (String) response.getContent();
                Gson gson = new Gson();
                Type type = new TypeToken<List<LineCellData>>() {}.getType();
                // Gson reads the raw body as a JSON array of LineCellData; the result must be
                // non-null for the size check that follows.
                lineCellDataList = gson.fromJson(responseString, type);
                // On an empty list the previous adapter, if any, is left in place; getCopListTwo
                // clears it instead.
                if (lineCellDataList.size() == 0) {
                    vs.linecell_list_img_no_data.setVisibility(View.VISIBLE);
                } else {
                    vs.linecell_list_img_no_data.setVisibility(View.GONE);
                    // Each non-empty result gets a new adapter that wraps the fresh list.
                    myAdapter = new MyAdapter(LineCellListActivity.this, lineCellDataList);
                    mListView.setAdapter(myAdapter);
                }
            }

            // Errors show the placeholder.
            @InjectHttpErr
            private void fail(ResponseEntity response) {
                vs.linecell_list_img_no_data.setVisibility(View.VISIBLE);
            }
        },patId,cardNo,accessPatId,globalContext.getHospitalCode());
    }
    /**
     * Refresh path for both pull directions: it sends patId, accessPatId, cardNo, the fixed value
     * "5", patname and the hospital code, which is a different argument order and count from
     * getCopList.
     */
    private void getCopListTwo(){
        vs.linecell_list_img_no_data.setVisibility(View.GONE);
        reqUrl = "lineCellCopList";
        globalContext.getHttpEntity().getCopList(new JsonResultHandler() {

            @InjectHttpOk
            private void success(ResponseEntity response) {
                String responseString = (String) response.getContent();
                Gson gson = new Gson();
                Type type = new TypeToken<List<LineCellData>>() {}.getType();
                lineCellDataList = gson.fromJson(responseString, type);
                if (lineCellDataList.size() == 0) {
                    // Detaching the adapter removes stale rows, so only the no-data image stays
                    // visible.
                    mListView.setAdapter(null);
                    vs.linecell_list_img_no_data.setVisibility(View.VISIBLE);
                } else {
                    vs.linecell_list_img_no_data.setVisibility(View.GONE);
                    myAdapter = new MyAdapter(LineCellListActivity.this, lineCellDataList);
                    mListView.setAdapter(myAdapter);
                }
            }

            @InjectHttpErr
            private void fail(ResponseEntity response) {
                // A failed refresh shows the image but keeps whatever adapter is already set.
                vs.linecell_list_img_no_data.setVisibility(View.VISIBLE);
            }
        },patId,accessPatId,cardNo,"5",patname,globalContext.getHospitalCode());
    }
    /**
     * 排队叫号列表适配器
     *
     */
    public class MyAdapter extends BaseAdapter {
        /**
         * dataList is the activity's lineCellDataList; getCount and getItem read it directly, so
         * its size bounds every position.
         */
        List<LineCellData> dataList;
        LayoutInflater inflater;
        Context mContext;
        /**
         * Row view references live in adapter fields and are reassigned on each getView call, so
         * they always point at the row built last.
         */
        private TextView line_num;
        private TextView docName;
        private TextView deptName;
        private TextView line_status;
        private TextView line_curent;
        private TextView line_cell;
        private LinearLayout self_ll_miaoshu;
        private TextView self_miaoshu;
        private ImageView iconImage;
        private TextView intervalTime;
        private TextView patName;
        private TextView adressName;

        public MyAdapter(Context mContext, List<LineCellData> list) {
            this.mContext = mContext;
            dataList = list;
            inflater  = LayoutInflater.from(mContext);
        }

        @Override
        public int getCount() {
            return dataList.size();
        }

        @Override
        public Object getItem(int position) {
            return dataList.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Positions serve as ids, so an id names a slot in the current list, not a particular
            // record across reloads.
            return position;
        }

        @SuppressLint("NewApi")
        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            // Each call inflates a fresh row; convertView is not reused.
            convertView = inflater.inflate(R.layout.activity_linecelllist_cell, null);
            patName = (TextView) convertView.findViewById(R.id.line_pat_name);
            line_num = (TextView) convertView.findViewById(R.id.line_num);
            docName = (TextView) convertView.findViewById(R.id.line_doc_name);
            deptName = (TextView) convertView.findViewById(R.id.line_dept);
            line_status = (TextView) convertView.findViewById(R.id.line_status);
            line_curent = (TextView) convertView.findViewById(R.id.line_cuent_num);
            line_cell = (TextView) convertView.findViewById(R.id.line_has_call);
            iconImage = (ImageView) convertView
                    .findViewById(R.id.line_doctor_icon);
            intervalTime = (TextView) convertView
                    .findViewById(R.id.intervaltime);
            adressName = (TextView) convertView.findViewById(R.id.adress);
            self_ll_miaoshu = (LinearLayout) convertView
                    .findViewById(R.id.self_ll_miaoshu);
            self_miaoshu = (TextView) convertView.findViewById(R.id.self_miaoshu);
            patName.setText(dataList.get(position).getPatName());
            line_num.setText(dataList.get(position).getQueueNo());
            docName.setText(dataList.get(position).getDoctorName());
            deptName.setText(dataList.get(position).getDeptName());
            intervalTime.setText(dataList.get(position).getWaitMinute());
            line_curent.setText(dataList.get(position).getCurNo());
            adressName.setText(dataList.get(position).getRoomName());
            // Maps the server codes NotArrived, Missed, Arrived, Giveup and Stop to display
            // strings, and any other code shows the same text as Stop. callStatus must be non-null
            // because equals is called on it.
            String callStatus = dataList.get(position).getCallStatus();
            if (callStatus.equals("NotArrived")) {
                callStatus = getResources().getString(R.string.not_called);
            } else if (callStatus.equals("Missed")) {
                callStatus = getResources().getString(R.string.called_no);
            } else if (callStatus.equals("Arrived")) {
                callStatus = getResources().getString(R.string.already_called);
            } else if (callStatus.equals("Giveup")) {
                callStatus = getResources().getString(R.string.abandon_the);
            } else if (callStatus.equals("Stop")) {
                callStatus = getResources().getString(R.string.get_calling_stop);
            } else {
                callStatus = getResources().getString(R.string.get_calling_stop);
            }
            line_status.setText(callStatus);
            line_cell.setText(dataList.get(position).getWaitName());

            // alternate row backgrounds
            if (position % 2 == 0) {
                // View.setBackground needs API 16, which is why getView carries
                // @SuppressLint("NewApi"); even positions get listview1_bg_selector and odd ones
                // listview2_bg_selector.
                convertView.setBackground(getResources().getDrawable(
                        R.drawable.listview1_bg_selector));
            } else {
                convertView.setBackground(getResources().getDrawable(
                        R.drawable.listview2_bg_selector));
            }
            // The icon follows patientRecord, one record shared by all rows, not the row's own
            // data: a textToInt result of 1 picks the female icon, while 0 and any other value
            // pick the male one.
            int sex = globalContext.textToInt(patientRecord.getSex());
            if (sex == 0) {
                getImageToLoad(iconImage).setImageResource(R.drawable.my_icon_doc_man);
            } else if (sex == 1) {
                getImageToLoad(iconImage).setImageResource(R.drawable.my_icon_doc_women);
            } else {
                getImageToLoad(iconImage).setImageResource(R.drawable.my_icon_doc_man);
            }
            return convertView;
        }
    }

}
