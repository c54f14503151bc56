/*
 * Lists the current session patient's registration records fetched from the server and lets
 * cancelled ones be deleted. renderContentView calls getReglist, whose response lands in
 * RegListResultHandler; it parses the records into data2, builds a RegiestRecordAdapter over that
 * list and shows either the ListView or a no-data image. Tapping a cancelled row's delete button
 * asks for confirmation and posts through getdellist. On a true reply, DeleteResultHandler starts
 * a CollapseAnimation on the row, and CollapseAnimationListener then removes the record from data2
 * and refreshes the adapter. data2 is the state all these pieces share, and a row's position is
 * fixed when it is bound.
 */
package com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.activity.depart;

import android.app.AlertDialog.Builder;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.pc.ioc.inject.InjectAll;
import com.android.pc.ioc.inject.InjectHttpErr;
import com.android.pc.ioc.inject.InjectHttpOk;
import com.android.pc.ioc.inject.InjectLayer;
import com.android.pc.ioc.internet.ResponseEntity;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.wellebex.medclientengine.app.MedClient;
import com.wellebex.medclientengine.app.MedConfig;
import com.wellebex.medclientengine.app.Session;
import com.wellebex.medclientengine.handler.JsonResultHandler;
import com.wellebex.medclientengine.object.NewRegisterData;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.R;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.base.HsBaseActivity;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

@InjectLayer(R.layout.activity_regiestrecordotherlist)
public class RegisterRecordOtherListActivity extends HsBaseActivity {

    /**
     * Rebuilt on every non-empty list response; the item click listener reads records back through
     * it.
     */
    private RegiestRecordAdapter regiestRecordAdapter;
    private int isReport;
    private int isDel;
    private String reqUrl;
    private String patname;
    private String accessPatId;
    private JSONObject data;
    /**
     * Records shown in the list, filled by RegListResultHandler, read directly by the adapter and
     * shrunk by CollapseAnimationListener when a deleted row finishes collapsing; it stays null
     * until the first non-empty list response.
     */
    private List<NewRegisterData> data2;
    private String patId;
    private String cardNo;
    private String phoneNo;
    /**
     * Collapse length in milliseconds for a deleted row.
     */
    static final int ANIMATION_DURATION = 500;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void renderContentView(Bundle savedInstanceState, JSONObject t) {
        this.setTitle(R.string.other_registe_record_title);
        Session.setContext(this);
        if (savedInstanceState != null) {
            reqUrl = savedInstanceState.getString("url");
        }
        // The list is requested on every render; results arrive asynchronously in
        // RegListResultHandler, which fills the view.
        getReglist();
    }

    @Override
    protected void clickRightButton(View view) {

    }

    /**
     * 操作view 的隐藏显示
     *
     * @param view         item 操作的view
     * @param animListener 回调
     */
    public void collapse(final View view, Animation.AnimationListener animListener) {

        // The row's measured height is the distance the animation slides it away; a 120 px row
        // ends with a bottom margin near -120.
        final int initialHeight = view.getMeasuredHeight();
        Animation anim = new CollapseAnimation(RegisterRecordOtherListActivity.this, view, initialHeight);
        if (animListener != null) {
            anim.setAnimationListener(animListener);
        }
        anim.setDuration(ANIMATION_DURATION);
        view.startAnimation(anim);
    }

    /**
     * 获取已挂号的数据
     */
    private void getReglist() {
        // Without a current patient in the session no request is sent and the list keeps whatever
        // it showed before.
        if (Session.getCurrentPatient(this) != null) {
            patId = Session.getCurrentPatient(this).getPatId();
            cardNo = Session.getCurrentPatient(this).getPatCardId();
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("patiId", patId);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // The response goes to RegListResultHandler, which owns parsing and every list
            // visibility change.
            client.AddPostTask(MedConfig.DOCTOR_REGISTEDRECORD_LIST_NEW, MedConfig.DOCTOR_REGISTEDRECORD_LIST_NEW, jsonObject.toString(), new RegListResultHandler(this));
        }

    }

    /**
     * 删除已退号预约记录
     */
    private void getdellist(String patientId, View view, int position) {
        // The non-cancelable progress dialog stays up until DeleteResultHandler dismisses it on
        // success or failure.
        show("正在删除...").setCancelable(false);
        JSONObject sendjson = new JSONObject();
        try {
            sendjson.put("phoneNo", phoneNo);
            sendjson.put("PatientId", patientId);
            sendjson.put("Reg_Id", 0);
            sendjson.put("cardNo", cardNo);
        } catch (JSONException e) {
            return;
        }
        // The row view and position travel with the handler so the matching row can be collapsed
        // and removed once the server confirms.
        client.AddPostTask(MedConfig.GET_DELLIST_KEY, MedConfig.DEL_APPOINTMENT_LIST, sendjson.toString(), new DeleteResultHandler(this, view, position));

    }

    /**
     * Removal from data2 waits until the collapse animation ends, so the record stays in the
     * adapter while its row animates.
     */
    private void deleteCell(View v, final int index) {
        collapse(v, new CollapseAnimationListener(this, index, v));
    }

    /**
     * The values argument is not kept; the count and every row read the activity's data2, so
     * changing data2 and calling notifyDataSetChanged is how rows appear or disappear.
     */
    public class RegiestRecordAdapter extends BaseAdapter {

        static final int ANIMATION_DURATION = 500;
        private LayoutInflater mInflater;
        private Context mContext;

        public RegiestRecordAdapter(Context context, List<NewRegisterData> values) {
            mContext = context;
            this.mInflater = LayoutInflater.from(context);
        }

        @Override
        public int getCount() {
            return data2.size();
        }

        /**
         * Typed lookup used by RegListItemClickListener; the index must be within data2.
         */
        public NewRegisterData getItem_2(int index) {
            return data2.get(index);
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            HolderView holderView = null;
            // Rows are recycled: a new one is inflated and tagged with a HolderView only when
            // there is nothing to reuse, so every color, text and visibility below is set again on
            // each call rather than only on inflate.
            if (null == convertView) {
                convertView = mInflater.inflate(R.layout.card_item, null);
                setViewHolder(convertView);
            }

            holderView = (HolderView) convertView.getTag();
            // Rows alternate backgrounds: even positions get #f6f6f6, odd positions white.
            if (position % 2 == 0) {
                holderView.regiestLayout.setBackgroundColor(Color.parseColor("#f6f6f6"));
            } else {
                holderView.regiestLayout.setBackgroundColor(Color.WHITE);
            }
            holderView.patName.setText(data2.get(position).getPatientName());
            holderView.visitDoctorInfo.setText(data2.get(position).getDeptName() + "/" + data2.get(position).getDoctorName());
            holderView.visitTimeInfoTxt.setText(data2.get(position).getAppointDate() + "/" + data2.get(position).getAppointTime());
            holderView.payFeeTxt.setText("￥" + data2.get(position).getRegFee());
            // A record in the cancelled state "已取消" is greyed out and is the only kind that shows
            // the delete button; any other state gets green text with the fee in color_b3282d.
            if ("已取消".equals(data2.get(position).getRegisterState())) {
                holderView.needInflate = true;
                holderView.regiestStateTxt.setTextColor(getResources().getColor(R.color.color_666666));
                holderView.patName.setTextColor(getResources().getColor(R.color.color_666666));
                holderView.visitDoctorInfo.setTextColor(getResources().getColor(R.color.color_666666));
                holderView.visitTimeInfoTxt.setTextColor(getResources().getColor(R.color.color_666666));
                holderView.payFeeTxt.setTextColor(getResources().getColor(R.color.color_666666));

            } else {
                holderView.needInflate = false;
                holderView.regiestStateTxt.setTextColor(getResources().getColor(R.color.hs_green));
                holderView.patName.setTextColor(getResources().getColor(R.color.hs_green));
                holderView.visitDoctorInfo.setTextColor(getResources().getColor(R.color.hs_green));
                holderView.visitTimeInfoTxt.setTextColor(getResources().getColor(R.color.hs_green));
                holderView.payFeeTxt.setTextColor(getResources().getColor(R.color.color_b3282d));
            }
            holderView.regiestStateTxt.setText(data2.get(position).getRegisterState());

            if (holderView.needInflate) {
                holderView.delete_recode.setVisibility(View.VISIBLE);
            } else {
                holderView.delete_recode.setVisibility(View.GONE);
            }
            // row and position are captured at bind time and used later by the confirmation
            // dialog, so the delete targets the record this row showed when it was last bound.
            final View row = holderView.regiestLayout;
            holderView.delete_recode.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(final View v) {
                    Builder builder = new Builder(RegisterRecordOtherListActivity.this);
                    builder.setMessage("您确定要删除这条记录吗？").setTitle("提示");
                    builder.setPositiveButton("是", new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Sends the record's patient id; the row layout is what gets collapsed
                            // once the server confirms.
                            getdellist(data2.get(position).getPatientId(), row, position);
                        }
                    });
                    builder.setNegativeButton("否", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.cancel();
                        }
                    });
                    builder.show();
                }
            });

            return convertView;
        }

        /**
         * 添加控件
         */
        private void setViewHolder(View convertView) {
            // Looks up each row view once and stores them in the tag, so getView reads them back
            // without searching the layout again.
            HolderView holderView = new HolderView();
            holderView.regiestStateTxt = (TextView) convertView.findViewById(R.id.regiestStateTxt);
            holderView.payFeeTxt = (TextView) convertView.findViewById(R.id.payFeeTxt);
            holderView.visitTimeInfoTxt = (TextView) convertView.findViewById(R.id.visitTimeInfoTxt);
            holderView.visitDoctorInfo = (TextView) convertView.findViewById(R.id.visitDoctorInfo);
            holderView.patName = (TextView) convertView.findViewById(R.id.patName);
            holderView.regiestLayout = (LinearLayout) convertView.findViewById(R.id.regiestLayout);
            holderView.delete_recode = (TextView) convertView.findViewById(R.id.delete_recode);

            convertView.setTag(holderView);
        }

        public class HolderView {
            LinearLayout regiestLayout;
            TextView patName;
            TextView visitDoctorInfo;
            TextView regiestStateTxt;
            TextView visitTimeInfoTxt;
            TextView payFeeTxt;
            TextView delete_recode;
            /**
             * Set from the register state in getView; it only decides whether delete_recode is
             * shown.
             */
            public boolean needInflate;
        }
    }

    class Views {
        public ListView reg_list_listview;
        private ImageView reg_img_no_data;
    }

    @InjectAll
    Views vs;

    /**
     * Receives the delete response and dismisses the progress dialog first on both paths.
     */
    static class DeleteResultHandler extends JsonResultHandler {
        RegisterRecordOtherListActivity activity;
        private View view;
        private int position;

        DeleteResultHandler(RegisterRecordOtherListActivity activity, View view, int position) {
            this.activity = activity;
            this.view = view;
            this.position = position;
        }

        @InjectHttpErr
        private void fail(ResponseEntity arg0) {
            activity.dismiss();
        }

        @InjectHttpOk
        private void success(ResponseEntity r) {
            activity.dismiss();
            JSONObject json = (JSONObject) r.getContentAsType(JSONObject.class);
            // Success is the Boolean that MedClient.getKey pulls from the JSON body; only true
            // starts the row collapse, while false shows a toast and keeps the row.
            if ((Boolean) MedClient.getKey(json, Boolean.class)) {
                Toast.makeText(activity, "预约记录删除成功", Toast.LENGTH_LONG).show();
                activity.deleteCell(view, position);
            } else {
                Toast.makeText(activity, "预约记录删除失败", Toast.LENGTH_LONG).show();
            }
        }

    }

    static class RegListResultHandler extends JsonResultHandler {

        RegisterRecordOtherListActivity activity;

        @InjectHttpOk()
        private void success(ResponseEntity s) {
            activity.dismiss();
            JSONObject json = (JSONObject) s.getContentAsType(JSONObject.class);
            String duty = json.toString();
            // A non-empty response replaces data2 and rebuilds the adapter; otherwise the current
            // data2 is kept and only the list and no-data image visibility are set again.
            if (activity.isNotEmpty(duty)) {
                activity.data = (JSONObject) s.getContentAsType(JSONObject.class);
                // The "data" field is parsed with Gson into a typed list; a null result becomes an
                // empty list so getCount never sees null.
                List<NewRegisterData> list = new Gson().fromJson(activity.data.optString("data"), new RegListTypeToken(this).getType());
                activity.data2 = list != null ? list : new ArrayList<NewRegisterData>();
                activity.regiestRecordAdapter = activity.new RegiestRecordAdapter(activity, activity.data2);
                activity.vs.reg_list_listview.setAdapter(activity.regiestRecordAdapter);
                activity.vs.reg_list_listview.setOnItemClickListener(new RegListItemClickListener(this));
                // An empty list hides the ListView and shows reg_img_no_data; "data":[] gives size
                // 0 and the placeholder.
                if (activity.data2.size() > 0) {
                    activity.vs.reg_list_listview.setVisibility(View.VISIBLE);
                    activity.vs.reg_img_no_data.setVisibility(View.GONE);
                } else {
                    activity.vs.reg_list_listview.setVisibility(View.GONE);
                    activity.vs.reg_img_no_data.setVisibility(View.VISIBLE);
                }
            } else {

                // data2 may still be null here if no earlier response filled it, hence the null
                // check before size.
                if (activity.data2 != null && activity.data2.size() > 0) {
                    activity.vs.reg_list_listview.setVisibility(View.VISIBLE);
                    activity.vs.reg_img_no_data.setVisibility(View.GONE);
                } else {
                    activity.vs.reg_list_listview.setVisibility(View.GONE);
                    activity.vs.reg_img_no_data.setVisibility(View.VISIBLE);
                }
            }
        }

        @InjectHttpErr()
        private void fail(ResponseEntity r) {
            activity.dismiss();
        }

        RegListResultHandler(RegisterRecordOtherListActivity activity) {
            this.activity = activity;
        }
    }

    /**
     * Subclassing TypeToken hands Gson the full List<NewRegisterData> type rather than a raw List.
     */
    static class RegListTypeToken extends TypeToken<List<NewRegisterData>> {

        RegListResultHandler outer;

        RegListTypeToken(RegListResultHandler outer) {
            this.outer = outer;
        }
    }

    static class RegListItemClickListener implements AdapterView.OnItemClickListener {

        RegListResultHandler outer;

        RegListItemClickListener(RegListResultHandler outer) {
            this.outer = outer;
        }

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // The position indexes data2 through the adapter, and the record's patient id is
            // passed to MedClient.startActivity_NewReg.
            NewRegisterData data = outer.activity.regiestRecordAdapter.getItem_2(position);
            MedClient.startActivity_NewReg(outer.activity, data.getPatientId());

        }

    }

    /**
     * Runs after the collapse finishes and is where the record actually leaves data2.
     */
    static class CollapseAnimationListener implements Animation.AnimationListener {
        RegisterRecordOtherListActivity activity;
        private View view;
        private int index;

        @Override
        public void onAnimationEnd(Animation animation) {
            //更新列表
            activity.data2.remove(index);
            // The ListView reuses this row view, so the negative bottom margin left by the
            // animation is reset to zero before the list redraws; otherwise a reused row would
            // keep the collapsed margin.
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) view.getLayoutParams();
            params.setMargins(0, 0, 0, 0);
            view.setLayoutParams(params);
            activity.regiestRecordAdapter.notifyDataSetChanged();
            view.clearAnimation();
        }

        @Override
        public void onAnimationRepeat(Animation animation) {
        }

        @Override
        public void onAnimationStart(Animation animation) {
        }

        CollapseAnimationListener(RegisterRecordOtherListActivity activity, int index, View view) {
            this.activity = activity;
            this.index = index;
            this.view = view;
        }
    }

    /**
     * Shrinks a row by pulling its bottom margin negative in proportion to animation progress.
     */
    static class CollapseAnimation extends Animation {
        RegisterRecordOtherListActivity activity;
        private View view;
        private int initialHeight;

        @Override
        protected void applyTransformation(float interpolatedTime, Transformation t) {

            // On the final frame nothing is applied; the margin from the last partial frame stays
            // until CollapseAnimationListener resets it.
            if (interpolatedTime == 1) {

            } else {
                // With initialHeight 120 and interpolatedTime 0.25 the bottom margin is -30; the
                // view must sit in a LinearLayout for the cast below.
                int marginBottom = (int) (0 - (initialHeight * interpolatedTime));
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) view
                        .getLayoutParams();
                params.setMargins(0, 0, 0, marginBottom);
                view.setLayoutParams(params);
            }
        }

        @Override
        public boolean willChangeBounds() {
            return false;
        }

        CollapseAnimation(RegisterRecordOtherListActivity activity, View view, int initialHeight) {
            this.activity = activity;
            this.view = view;
            this.initialHeight = initialHeight;
        }
    }

}
