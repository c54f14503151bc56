/*
 * Shows the patients linked to the user id from UserManager: it requests the list from the
 * hospital server, decrypts the rtnObj payload into PatientListNewData objects and binds them to a
 * ListView through the inner adapter, showing a no-data image when the list is empty. A tap hands
 * the item to the subclass's toTargetActivity, and a long press asks for confirmation before
 * sending a delete request. The datas field is shared by the load path and onActivityResult, which
 * patches it after the add or detail screens return and then reloads from the server. Subclasses
 * decide what a tap does and whether long press is allowed.
 */
package com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.activity.patient;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.android.pc.ioc.app.Ioc;
import com.android.pc.ioc.inject.InjectAll;
import com.android.pc.ioc.inject.InjectHttpErr;
import com.android.pc.ioc.inject.InjectHttpOk;
import com.android.pc.ioc.inject.InjectLayer;
import com.android.pc.ioc.internet.ResponseEntity;
import com.android.pc.utilsplus.CloudUtils;
import com.android.pc.utilsplus.MessageUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.wellebex.medclientengine.handler.JsonResultHandler;
import com.wellebex.medclientengine.object.PatientAddNewData;
import com.wellebex.medclientengine.object.PatientListNewData;
import com.wellebex.medclientuikit.adapter.CustomListAdapter;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.R;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.base.HsBaseActivity;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.manager.UserManager;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.util.CommonApiUpsendUtils;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.util.HsMedDes;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.util.PreferUtils;
import com.medutilities.JsonUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

@InjectLayer(R.layout.activity_patientl_list)
public abstract class PatientListActivity extends HsBaseActivity {
    class Views {
        public ImageView patient_img_no_data;
        public ListView patient_name_list;
    }

    @InjectAll
    Views vs;
    private PatientListAdapter patientAdapter;
    /**
     * Current patient list; it stays null until a load decodes a non-empty payload, and
     * onActivityResult edits it before calling notifyDataSetChanged on the adapter.
     */
    private List<PatientListNewData> datas;

	@Override
	public void renderContentView(Bundle savedInstanceState,JSONObject headerJson) {
        // The list is fetched from the server each time the content is rendered.
        refreshGetData();
	}

    private void refreshGetData() {
        String userID = UserManager.getUserId(mThis);
        String hid = Ioc.getIoc().getConfigValue("hospital_id");
        String ip = Ioc.getIoc().getConfigValue("server_ip");
        String port = Ioc.getIoc().getConfigValue("server_port");
        // Built from the configured host, hospital id and user id, for example hospital id h1 and
        // user 42 give <host>/h1/qzjData/v11/listPats?usId=42; the user id is appended without URL
        // encoding.
        final String reqUrl = CloudUtils.getServerHost(ip, port) + "/" + hid + "/qzjData/v11/listPats?usId=" + userID;
        try {
            // 请求接口，获取数据并显示
            CloudUtils.sendGetRequest(reqUrl, true, mThis, new JsonResultHandler() {
                @InjectHttpOk
                private void success(ResponseEntity res) {
                    // A response that arrives but reports failure only shows the server's message;
                    // only a successful result reaches operateSuccess.
                    if(res.isSuccessResult())
                        operateSuccess(res.getResponse());
                    else
                        MessageUtils.showMessage(mThis, res.getMessage());
                }
                @InjectHttpErr
                private void fail(ResponseEntity res){
                    // Transport failures show a generic message and report the URL and error text
                    // back to the server.
                    MessageUtils.showMessage(mThis, getResources().getString(R.string.request_fail));
                    CommonApiUpsendUtils.sendExceptionToServer(mThis, reqUrl, res.getMessage());
                }
            });
        } catch (Exception e){
            // An exception thrown while sending is only reported to the server; the user sees
            // nothing.
            CommonApiUpsendUtils.sendExceptionToServer(mThis, reqUrl, e.getMessage());
        }
    }
    /**
     * Runs after each successful load, so the adapter and both list listeners are recreated every
     * time.
     */
    private void operateSuccess(JSONObject res){
        String rtnObj = JsonUtils.getStr(res, "rtnObj");
        // rtnObj arrives encrypted and is decrypted with the value stored in the keyvalue
        // preference as key.
        String keyConfig = HsMedDes.decDes(rtnObj, PreferUtils.getPrefString(mThis, "keyvalue", ""));
        Gson g1 = new Gson();
        // When decryption gives an empty string, datas is not reassigned and keeps whatever an
        // earlier load or onActivityResult left in it.
        if(!TextUtils.isEmpty(keyConfig)){
            datas = g1.fromJson(keyConfig,new TypeToken<List<PatientListNewData>>(){}.getType());
        }
        // A null or empty list shows the no-data image instead of the list; the adapter is still
        // built below, with null data in the null case.
        if(datas == null || (datas != null && datas.size() == 0)){
            vs.patient_img_no_data.setVisibility(View.VISIBLE);
            vs.patient_name_list.setVisibility(View.GONE);
        } else {
            vs.patient_img_no_data.setVisibility(View.GONE);
            vs.patient_name_list.setVisibility(View.VISIBLE);
        }
        patientAdapter = new PatientListAdapter(this, datas);
        vs.patient_name_list.setAdapter(patientAdapter);
        vs.patient_name_list.setOnItemClickListener(new AdapterView.OnItemClickListener(){
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                PatientListNewData data = (PatientListNewData) patientAdapter.getItem(position);
                toTargetActivity(data, position);
            }
        });

        vs.patient_name_list.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, final int position, long id) {
                // The adapter is read from the parent so the delete callback removes the row from
                // the same adapter that was pressed.
                final PatientListAdapter patient = (PatientListAdapter)parent.getAdapter();
                final PatientListNewData data = (PatientListNewData) patient.getItem(position);
                AlertDialog.Builder builder =new AlertDialog.Builder(PatientListActivity.this); //先得到构造器
                builder.setMessage("是否要删除就诊人:" + data.getPatientName() + "信息？"); //设置内容
                builder.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {//添加"Yes"按钮
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        String hid = Ioc.getIoc().getConfigValue("hospital_id");
                        String ip = Ioc.getIoc().getConfigValue("server_ip");
                        String port = Ioc.getIoc().getConfigValue("server_port");
                        // Only the pressed item's patId identifies the record to delete.
                        final String reqUrl = CloudUtils.getServerHost(ip, port) + "/" + hid + "/qzjData/v11/deletePat?patId=" + data.getPatId();
                        try {
                            CloudUtils.sendDeleteRequest(reqUrl, false, mThis, new JsonResultHandler() {
                                @InjectHttpOk
                                private void success(ResponseEntity res) {
                                    System.out.println(res);
                                    if (res.isSuccessResult()) {
                                        // The row is removed locally for immediate feedback, then
                                        // refreshGetData reloads the list from the server and
                                        // replaces the adapter.
                                        patient.delItem(position);
                                        patient.notifyDataSetChanged();
                                        MessageUtils.showMessage(mThis, "删除就诊人成功！");
                                        refreshGetData();
                                    } else {
                                        MessageUtils.showMessage(mThis, res.getMessage());
                                    }
                                }
                                @InjectHttpErr
                                private void fail(ResponseEntity res) {
                                    MessageUtils.showMessage(mThis, res.getMessage());
                                    CommonApiUpsendUtils.sendExceptionToServer(mThis, reqUrl, res.getMessage());
                                }
                            });
                        }catch (Exception e){
                            CommonApiUpsendUtils.sendExceptionToServer(mThis, reqUrl, e.getMessage());
                        }
                    }
                });
                builder.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                });
                builder.show();
                // Returning true consumes the long press, so it does not also fire the item click.
                return true;
            }
        });
    }
	@Override
	protected void onActivityResult(int requestCode,int resultCode,Intent data){
		// Request code 1 is the add screen opened by clickRightButton; its result carries a
		// PatientAddNewData under data, copied field by field into a new list entry.
		if(requestCode == 1 && resultCode == Activity.RESULT_OK && data != null){
            PatientAddNewData p = (PatientAddNewData)data.getSerializableExtra("data");
            // A null or empty list is replaced by a new ArrayList so the add below has a target.
            if(datas == null || (datas != null && datas.size() == 0)){
                datas = new ArrayList<>();
            }
            PatientListNewData data3 = new PatientListNewData();
            data3.setPatId(p.getPatId());
            data3.setPatientName(p.getPatientName());
            data3.setCardNo(p.getCardNo());
            data3.setPhoneNo(p.getPhoneNo());
            data3.setHosMedCard(p.getHosMedCard());
            datas.add(data3);
            patientAdapter.notifyDataSetChanged();
        }
        // Request code 2 is the detail screen; a type of delete with a position removes that row,
        // while any other result overwrites every entry whose patId equals the returned one.
        if(requestCode == 2 && resultCode == Activity.RESULT_OK && data != null){
            PatientListNewData p = (PatientListNewData)data.getSerializableExtra("data");
            String type = (String)data.getSerializableExtra("type");
            if(type != null && type.equals("delete")) {
                Integer position = (Integer)data.getSerializableExtra("position");
                if(position != null) {
                    patientAdapter.delItem(position);
                }
            }else{
                for(PatientListNewData data2 : datas){
                    if(data2.getPatId().equals(p.getPatId())){
                        data2.setPatId(p.getPatId());
                        data2.setPhoneNo(p.getPhoneNo());
                        data2.setPatientName(p.getPatientName());
                        data2.setCardNo(p.getCardNo());
                        data2.setHosMedCard(p.getHosMedCard());
                    }
                }
            }
            patientAdapter.notifyDataSetChanged();
        }
        // Runs after every activity result, including cancelled ones, so the local edits above are
        // replaced by the server's list once it answers.
        refreshGetData();
	}

	/**
	 * Renders each patient as a row showing the name and hospital medical card; delItem removes by
	 * index from the adapter's mData.
	 */
	public class PatientListAdapter extends CustomListAdapter<PatientListNewData> {

        /**
         * These fields hold the views of the row bound most recently and are reassigned on each
         * getView call.
         */
        private TextView patientCardTypeName, patientTextView,patientCardView;
        public PatientListAdapter(Context context, List<PatientListNewData> data) {
			super(context, data);
		}

        public void delItem(int position) {
            if(mData != null) {
                // The position must lie inside the list, or List.remove(int) throws
                // IndexOutOfBoundsException.
                mData.remove(position);
            }
        }

        //填充列表项视图
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// Rows are recycled: a new row is inflated only when no convertView is given, but the
			// TextViews are looked up again on every call.
			if(convertView == null)
				convertView = mInflater.inflate(R.layout.item_patient_list,null);
            patientCardTypeName = (TextView) convertView.findViewById(R.id.patient_card);
			patientTextView = (TextView) convertView.findViewById(R.id.patient_name);
			patientCardView = (TextView) convertView.findViewById(R.id.patient_card_text);

            PatientListNewData patient = (PatientListNewData)getItem(position);
			patientTextView.setText(patient.getPatientName());
            patientCardView.setText(patient.getHosMedCard());
			return convertView;
		}
	}

	/**
	 * Opens the add screen with request code 1, whose result is handled in onActivityResult.
	 */
	@Override
	public void clickRightButton(View btn) {
        //添加就诊人
		openActivityForResult(1,makeStyle(AddPatientActivity.class,0,"添加就诊人","back","返回",null,"添加"),null);
	}

    /**
     * Subclasses enable or disable long press on the list here.
     */
    public abstract void setListViewLongClick();

    /**
     * Receives the tapped item and its row position.
     */
    public abstract void toTargetActivity(PatientListNewData data,int position);
}
