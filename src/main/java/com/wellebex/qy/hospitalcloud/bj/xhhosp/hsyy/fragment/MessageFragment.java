/*
 * Shows push messages in a pull-to-refresh list, loading the list from the local database when the
 * view is created and again on every resume. It merges messages from the push service into that
 * list. A message is put at the front only when its id is not already present. After a merge, a
 * ListviewHandler message tells the adapter to redraw and ends the refresh spinner. Tapping a row
 * marks it read, saves it, broadcasts the unread count and opens the detail screen; long-pressing
 * asks whether to delete it. The adapter is built from mPushDataList and is attached only while
 * the user is signed in.
 */
package com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.fragment;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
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

import com.android.pc.utilsplus.MessageUtils;
import com.wellebex.medclientengine.object.ConsultationDetailData;
import com.wellebex.medclientengine.object.PushData;
import com.wellebex.medclientuikit.adapter.CustomListAdapter;
import com.wellebex.medclientuikit.listview.PullToRefreshListView;
import com.wellebex.medclientuikit.utils.ToolUtils;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.R;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.base.HsBaseFragment;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.manager.DBManager;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.manager.UserManager;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.push.PushDetailActivity;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.push.PushService;
import com.medutilities.CommonUtils;
import com.medutilities.JsonUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 消息页面
 * 
 */
@SuppressLint("NewApi")
public class MessageFragment extends HsBaseFragment {

    /**
     * Pull-to-refresh wrapper; its getRefreshableView() is the ListView that gets the adapter and
     * the click listeners.
     */
    private PullToRefreshListView mPullRefreshListView;

    /**
     * Messages in display order, newest first; replaced from the database in onCreateView and
     * onResume, and the merge methods insert at index 0.
     */
    private ArrayList<PushData> mPushDataList;

    /**
     * Created in onCreateView before getMessageList runs, because the request's listener posts to
     * it.
     */
    private ListviewHandler mListviewHandler = null;

    /**
     * 消息数据处理
     */
    public void updateMessages(JSONArray messageArray) {
        // An empty array changes nothing and posts no handler message.
        if (messageArray.length() > 0) {
            // Walking from last to first and inserting each new item at index 0 keeps the array's
            // order: for [A, B] with neither known, B goes in first, then A, so the list starts A,
            // B.
            for (int i = messageArray.length() - 1; i >= 0; i--) {
                boolean flag = true;
                JSONObject jsonObject = (JSONObject) messageArray.opt(i);
                PushData pushData = new PushData(jsonObject);

                // The flag stays true only if no stored id equals the incoming one.
                for (int j = mPushDataList.size() - 1; j >= 0; j--) {
                    PushData pushObject = mPushDataList.get(j);
                    String oldId = pushObject.getId();
                    // The incoming id is read from the raw JSON key "psTempId", not from the
                    // PushData built above.
                    String newId = JsonUtils.getStr(jsonObject, "psTempId");
                    if (oldId.equals(newId)) {
                        flag = false;
                    }
                }
                if (flag) {
                    mPushDataList.add(0, pushData);
                }

            }
            // Posted once after the whole batch, so the adapter is notified and the refresh ends
            // on the handler's thread.
            mListviewHandler.sendEmptyMessage(ListviewHandler.MSG_DATASET_CHANGED);
        }
    }

    @Override
    public void onResume() {
        // Reloads from the database on each resume and sets a fresh adapter over the new list, so
        // the rows match what is stored at that moment.
        mPushDataList = DBManager.getInstance().queryMsgPushData(getActivity());
        ListView actualListView = mPullRefreshListView.getRefreshableView();
        // When not signed in, no adapter is set here.
        if (UserManager.isSignin(getActivity())) {
            actualListView.setAdapter(new PushListAdapter(mParent, mPushDataList));
        }
        super.onResume();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View contentView = inflater.inflate(R.layout.fragment_message, container, false);
        mPullRefreshListView = (PullToRefreshListView)contentView.findViewById(R.id.push_list_listview);
        // 添加listviewhandler
        mListviewHandler = new ListviewHandler();
        // Starts the push-data request; its results come back through the listener defined in
        // getMessageList.
        getMessageList();
        
        mPushDataList = DBManager.getInstance().queryMsgPushData(getActivity());
      
        //设置listview的适配器
        ListView actualListView = mPullRefreshListView.getRefreshableView();
        if (UserManager.isSignin(getActivity())) {
            actualListView.setAdapter(new PushListAdapter(mParent, mPushDataList));
        }

        actualListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The item is taken from the adapter attached to the list.
                PushListAdapter listAdapter = (PushListAdapter)parent.getAdapter();
                PushData psData = (PushData)listAdapter.getItem(position);
                // Marked read and stored before the unread count is queried, so the broadcast
                // count already excludes this message.
                psData.setRead(true);
                DBManager.getInstance().updatePush(mParent.getApplicationContext(), psData);                 
                ToolUtils.sendMessageBroadcast(mParent, DBManager.getInstance().getMsgPushNoReadCount(getActivity()), null);
                try {
                    JSONObject jsonData = new JSONObject();
                    // The detail screen receives the message serialized under "push_data" inside a
                    // JSON string.
                    jsonData.put("push_data", psData.toJson());
                    mParent.openActivity(mParent.makeStyle(PushDetailActivity.class, 0, "消息", "back", "返回", null, null),
                    jsonData.toString());
                } catch (Exception e) {
                    // A failure here is only logged; the list is still redrawn below.
                    e.printStackTrace();
                }                
                // Redraws so this row's new-message marker is hidden.
                listAdapter.notifyDataSetChanged();
            }

        });

        actualListView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {

            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                deleteMsg(parent, position);
                // Returning true consumes the long press so it is not also handled as a click.
                return true;
            }
        });

        return contentView;
    }
    
    private void getMessageList() {
        PushService.requestPushData(mParent, new PushService.IPushDataResultListener() {
            
            @Override
            public void onPushDataReceived(ArrayList<PushData> pushList, ArrayList<ConsultationDetailData> consultationList) {
                // A non-empty result is merged and announced as changed; a null or empty one only
                // stops the refresh spinner.
                if (pushList != null && pushList.size() > 0) {                    
                    updateMessagesNew(pushList);
                    mListviewHandler.sendEmptyMessage(ListviewHandler.MSG_DATASET_CHANGED);
                } else {
                    mListviewHandler.sendEmptyMessage(ListviewHandler.MSG_DATASET_UNCHANGED);
                }
                if (pushList != null && pushList.size() > 0) {
                ToolUtils.sendMessageBroadcast(mParent, DBManager.getInstance().getMsgPushNoReadCount(mParent), pushList);
                // The toast counts every received message, including ones skipped as duplicates;
                // for 3 received it reads "3条新消息！".
                MessageUtils.showMessage(mParent, pushList.size() + "条新消息！");
                }
                else
                    MessageUtils.showMessage(mParent, "没有新消息！");
            }
            
            @Override
            public void onNoNewPushData() {
                // Ends the refresh directly rather than through the handler; the toast appears
                // only when the loaded list exists and is empty.
                mPullRefreshListView.onRefreshComplete();
                if (mPushDataList != null && mPushDataList.size() <= 0) {                
                    MessageUtils.showMessage(mParent, "没有新消息！");
                }
            }
        });
    }
    
    /**
     * 消息数据处理
     */
    public void updateMessagesNew(ArrayList<PushData> pushList) {
        if (pushList != null && pushList.size() > 0) {
            // Same reverse-order, insert-at-front merge as updateMessages, but ids come from
            // PushData.getId(); the caller posts the handler message afterwards.
            for (int i = pushList.size() - 1; i >= 0; i--) {               
                boolean flag = true;
                String newId = pushList.get(i).getId();

                for (int j = mPushDataList.size() - 1; j >= 0; j--) {
                    PushData pushObject = mPushDataList.get(j);
                    String oldId = pushObject.getId();
                    if (oldId.equals(newId)) {
                        flag = false;
                    }
                }
                if (flag) {
                    mPushDataList.add(0, pushList.get(i));
                }

            }
        }
    }

    /**
     * 删除消息
     */
    private void deleteMsg(final AdapterView<?> parent, final int position) {
    	// Builds a title-less dialog as wide as the screen and as tall as its content; touching
    	// outside dismisses it.
    	final LayoutInflater inflater = (LayoutInflater)mParent.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View layout = inflater.inflate(R.layout.dialog_normal_layout_deletemsg, null);
		final Dialog customDialog = new Dialog(mParent, R.style.MyDialogStyle);
		customDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		customDialog.setContentView(layout);
		customDialog.setCanceledOnTouchOutside(true);
		// The view with id positiveButton cancels and the one with id negativeButton confirms the
		// deletion.
		Button cancelBtn = (Button) layout.findViewById(R.id.positiveButton);
		Button surelBtn = (Button) layout.findViewById(R.id.negativeButton);
		WindowManager.LayoutParams params = customDialog.getWindow().getAttributes();
		params.width = mParent.getWindowManager().getDefaultDisplay().getWidth();
		params.height = WindowManager.LayoutParams.WRAP_CONTENT;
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
		        PushListAdapter listAdapter = (PushListAdapter)parent.getAdapter();
                // The position is used as an index into mPushDataList, so it must match the
                // adapter's order.
                PushData data = (PushData)mPushDataList.get(position);
                // Deleted from the database first, then from the list; the unread count is
                // broadcast only after both, so it reflects the removal.
                DBManager.getInstance().deletePush(mParent.getApplicationContext(), (PushData)mPushDataList.get(position));                
                mPushDataList.remove(position);
                listAdapter.notifyDataSetChanged();
                mPullRefreshListView.invalidate();
                ToolUtils.sendMessageBroadcast(mParent, DBManager.getInstance().getMsgPushNoReadCount(getActivity()), null);
			}
		});
    }
    
    private class PushListAdapter extends CustomListAdapter<PushData> {

        public PushListAdapter(Context context, List<PushData> data) {
            super(context, data);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup mParent) {
            // Reuses a recycled row when one is given; every field is set again below.
            if (convertView == null) {
                convertView = mInflater.inflate(R.layout.item_push_list, null);
            }

            TextView txtTitle = (TextView)convertView.findViewById(R.id.item_push_list_title_text);
            TextView txtDate = (TextView)convertView.findViewById(R.id.item_push_list_date_text);
            TextView txtContent = (TextView)convertView.findViewById(R.id.item_push_list_content_text);
            ImageView imgNew = (ImageView)convertView.findViewById(R.id.item_push_list_new_image);
            PushData psData = (PushData)getItem(position);

            if (psData != null) {
                txtTitle.setText(psData.getTitle());
                txtContent.setText(psData.getContent());
                // The stored time is turned into display text by CommonUtils.getStringFromTime.
                txtDate.setText(CommonUtils.getStringFromTime(psData.getTime()));
                if (psData.isRead()) {
                    // INVISIBLE rather than GONE keeps the marker's space, so read and unread rows
                    // line up.
                    imgNew.setVisibility(View.INVISIBLE);
                } else {
                    imgNew.setVisibility(View.VISIBLE);
                }
            }
            return convertView;
        }
    }

    /**
     * 处理listview的handler，统一处理数据更新后listview刷新问题.
     */
    @SuppressLint("HandlerLeak")
    private class ListviewHandler extends Handler {

        /**
         * Posted after messages were merged; the adapter redraws and the refresh ends.
         */
        public static final int MSG_DATASET_CHANGED = 0x100;

        /**
         * Posted when nothing new arrived; only the refresh spinner is stopped.
         */
        public static final int MSG_DATASET_UNCHANGED = 0x101;

        @Override
        public void handleMessage(Message msg) {
            // Any other message code is ignored here and passed on to Handler.
            if (msg.what == MSG_DATASET_CHANGED) {
                PushListAdapter listAdapter = (PushListAdapter)mPullRefreshListView.getRefreshableView().getAdapter();
                listAdapter.notifyDataSetChanged();
                mPullRefreshListView.onRefreshComplete();
            } else if (msg.what == MSG_DATASET_UNCHANGED) {
                mPullRefreshListView.onRefreshComplete();
            }
            super.handleMessage(msg);
        }
    }
}
