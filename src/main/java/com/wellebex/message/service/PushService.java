package com.wellebex.message.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;

import article.api.ArticleApi;
import com.wellebex.article.netbiz.response.ArticleListRes;
import app.message.net.MessageApi;
import com.wellebex.base.util.PreferenceUtils;
import com.wellebex.core.app.AppManager;
import com.wellebex.core.util.DateFields;
import com.wellebex.core.util.ListUtils;
import com.wellebex.core.util.StringUtils2;
import com.wellebex.bridge.event.MessageRefreshEvent;
import com.wellebex.message.netbiz.response.MessagePushDataRes;
import com.wellebex.net.listener.IHttpRequestListener;
import com.wellebex.queue.activity.QueueAlertActivity;
import com.wellebex.udb.manager.WellebexUserManager;

import de.greenrobot.event.EventBus;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;

import org.json.JSONArray;

/**
 * 服务
 */
public class PushService extends Service {

	/** 拉取数据间隔  60s */
	private static final long PULL_INTERVAL_MS = 60 * 1000;
	/** 院区动态间隔  1小时*/
	private static final long HOSPITAL_INTERVAL_MS = 1 * 60 * 60 * 1000;
	
	private PushHandler pushHandler;
	
	@Override
	public void onDestroy() {
		if(pushHandler != null){
			pushHandler.removeCallbacksAndMessages(null);
			pushHandler = null;
		}
		super.onDestroy();
	}
	
	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		pushHandler = new PushHandler(this);
		pushHandler.sendEmptyMessage(PushHandler.MSG_PULL_DATA);
		
		return Service.START_NOT_STICKY;
	}
	
	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}
	
	private static class PushHandler extends Handler{
		/** 拉取消息 */
		static final int MSG_PULL_DATA = 0x101;
		WeakReference<PushService> serviceRef;
		private long lastHospitalFetchTime;
		
		PushHandler(PushService service){
			serviceRef = new WeakReference<PushService>(service);
		}

		@Override
		public void handleMessage(Message msg) {
			if(msg.what == MSG_PULL_DATA){
				PushService service = serviceRef.get();
				if(service == null){
					AppManager.getInstance().getLogger().logMessage("handleMessage, service == null");
					return;
				}
				pullPushData(service);
				sendEmptyMessageDelayed(MSG_PULL_DATA, PULL_INTERVAL_MS);
			}
		}
		
		private void pullPushData(final PushService service){
			requestPushData(service.getApplicationContext(), new PushCallback() {
				
				@Override
				public void onNoNewData() {
					AppManager.getInstance().getLogger().logMessage("MSG_PULL_DATA::onNoNewPushData");
				}
				
				@Override
				public void onNewData(Context context, ArrayList<MessagePushDataRes> list,
						MessagePushDataRes modalMsg) {
					if (list != null && list.size() > 0) {
						
						// 全部消息
						String userId = WellebexUserManager.getInstance().getUserId();
						String keyAllIds = String.format("myMsgAllIds_%s",userId);
						String strAllIds = PreferenceUtils.getString(keyAllIds);
						JSONArray jsonArray = null;
						try {
							if(StringUtils2.isEmpty(strAllIds)) {
								throw new NullPointerException();
							}
							jsonArray = new JSONArray(strAllIds);
						} catch (Exception e) {
						}
						HashSet<String> hset = new HashSet<>();
						if(jsonArray != null){
							for(int x= 0; x< jsonArray.length(); x++ ){
								hset.add(jsonArray.optString(x));
							}
						}
						for (int i = 0; i < list.size(); i++) {
							final String psTempId = list.get(i).getPsTempId();
							if (StringUtils2.isEmpty(psTempId)) {
								continue;
							}
							hset.add(psTempId);
						}
						JSONArray jsonArray2 = new JSONArray();
						for(String psTempId : hset){
							jsonArray2.put(psTempId);
						}
						PreferenceUtils.put(keyAllIds, jsonArray2.toString());
						int allCount = hset.size();
						
						// 最新的获取的和已阅读的差值
						String keyReadedIds = String.format("myMsgReadedIds_%s",userId);
						String strReadedIds = PreferenceUtils.getString(keyReadedIds);
						JSONArray jsonArret = null;
						try {
							if(StringUtils2.isEmpty(strReadedIds)){
								throw new NullPointerException();
							}
							jsonArret = new JSONArray(strReadedIds);
						} catch (Exception e) {
						}
						int reads = 0;
						if(jsonArret != null){
							HashSet<String> hashSet = new HashSet<>();
							for(int y=0; y<jsonArret.length(); y++){
								hashSet.add(jsonArret.optString(y));
							}
							reads = hashSet.size();
						}
						int minus = list.size() - reads;
						PreferenceUtils.put(String.format("myMsgNewCount_%s", userId), minus);
						EventBus.getDefault().post(new MessageRefreshEvent());
					}
					if(modalMsg != null){
						Intent intent = new Intent(context,QueueAlertActivity.class);
						intent.putExtra("queRingType", modalMsg.getRingType());
						intent.putExtra("queTitle", modalMsg.getTitle());
						intent.putExtra("psTempId", modalMsg.getPsTempId());
						intent.putExtra("queContent", modalMsg.getMsgContent());
						intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						context.startActivity(intent);
					}
				}
			});
		}
		
		/**
		 * 获取院区动态
		 * @param ctx
		 */
		private void fetchHospitalNews(Context ctx) {
			lastHospitalFetchTime = System.currentTimeMillis();
			ArticleApi.getArticleListWithMessageFilter(ctx, "hospitalNews", true, new IHttpRequestListener<ArticleListRes>() {
				@Override
				public void onSuccess(ArticleListRes info,
						List<ArticleListRes> list, String mark) {

					if (!ListUtils.isEmpty(list)) {
						// 最新文章获得日期
						String updateTime = list.get(0).getUpdateTime();
						String preNewDate = PreferenceUtils
								.getString("hosDynamicNewDate");
						if (StringUtils2.isEmpty(preNewDate)) {
							PreferenceUtils.put("hosDynamicNowCount",
									list.size());
							PreferenceUtils.put("hosDynamicNewDate",
									updateTime);
							PreferenceUtils.put("hosDynamicIsNew",
									list.size());
							EventBus.getDefault().post(new MessageRefreshEvent());
						}else{
							long newDateNum = DateFields.parse(updateTime).millis();
							long preNewDateNum = DateFields.parse(preNewDate).millis();
							if (newDateNum >= preNewDateNum) {
								int preCount = PreferenceUtils.getInt("hosDynamicNowCount");
								int oldNum = PreferenceUtils.getInt("hosDynamicIsNew");
								PreferenceUtils.put("hosDynamicNowCount",
										list.size());
								PreferenceUtils.put("hosDynamicNewDate",
										updateTime);
								int newCount = list.size()-preCount;
								if(newCount<=0){
									newCount = 0;
								}
								PreferenceUtils.put("hosDynamicIsNew",
										oldNum+newCount);
								EventBus.getDefault().post(new MessageRefreshEvent());
							}
						}
					}
				}
				
				@Override
				public void onFail(String failCode, String errorMsg) {
				}
			});
		
		}
		
		
		void requestPushData(final Context ctx, final PushCallback callback){
			if(System.currentTimeMillis()-this.lastHospitalFetchTime >= HOSPITAL_INTERVAL_MS){
				fetchHospitalNews(ctx);
			}
			if(!WellebexUserManager.isLoggedIn()) {
				AppManager.getInstance().getLogger().logMessage("requestPushData...No Signin");
				return;
			}
			MessageApi.getPushMessages(ctx,true,new IHttpRequestListener<MessagePushDataRes>() {

						@Override
						public void onSuccess(MessagePushDataRes info,
								List<MessagePushDataRes> list, String mark) {
							if (!ListUtils.isEmpty(list)) {
								// 筛选 type=0 通知
								List<MessagePushDataRes> posterPushDatas = new ArrayList<MessagePushDataRes>();
								List<MessagePushDataRes> queueUpRes = new ArrayList<MessagePushDataRes>();
								for (int i = 0; i < list.size(); i++) {
									MessagePushDataRes posterRes = list.get(i);
									if (posterRes.getTaskType() == 0) {
										posterRes.setUsId(WellebexUserManager.getInstance().getUserId());
										posterPushDatas.add(posterRes);
									}
									if (posterRes.getTaskType() == 4) {
										queueUpRes.add(posterRes);
									}
								}

								MessagePushDataRes queueRes = null;
								if(queueUpRes.size()>0){
									Collections.sort(queueUpRes, new Comparator<MessagePushDataRes>() {
										@Override
										public int compare(MessagePushDataRes lhs,
														   MessagePushDataRes rhs) {
											if(-1 == rhs.getSendTime() || -1 == lhs.getSendTime()){
												return 0;
											}
											return String.valueOf(rhs.getSendTime()).compareTo(String.valueOf(lhs.getSendTime()));
										}
									});
									queueRes = queueUpRes.get(0);
								}

								if(callback != null){
									callback.onNewData(ctx, (ArrayList<MessagePushDataRes>)posterPushDatas, queueRes);
								}

							} else {
								if(callback != null){
									callback.onNoNewData();
								}
							}
						}

						@Override
						public void onFail(String failCode, String errorMsg) {
							if(callback != null){
								callback.onNoNewData();
							}
						}
			});
		}
		
	}
	
	public interface PushCallback{
		void onNoNewData();
		void onNewData(Context context,ArrayList<MessagePushDataRes> dataList,MessagePushDataRes queueUpItem);
	}

}
