/*
 * Keeps a persistent SSL push connection for the signed-in user and pulls that user's messages
 * from the server on each connection attempt and whenever the push server signals new data. A
 * ServiceHandler on the main thread runs both jobs. MSG_START_PUSH_CLIENT retries connecting every
 * 30 seconds until onSessionOpened sets mIsSessionAlive, and MSG_PULL_DATA calls requestPushData.
 * requestPushData decrypts the list when flagged, splits it into consultations and other messages,
 * acknowledges their ids, stores both lists and hands them to a listener. That listener either
 * broadcasts to the visible app or posts a notification. Network and session callbacks restart or
 * cancel the retry loop.
 */
package com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.push;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import androidx.core.app.NotificationCompat;

import com.android.pc.ioc.inject.InjectHttpErr;
import com.android.pc.ioc.inject.InjectHttpOk;
import com.android.pc.ioc.internet.ResponseEntity;
import com.android.pc.utilsplus.CloudUtils;
import com.android.pc.utilsplus.MessageUtils;
import com.wellebex.med.push.client.SSLClient;
import com.wellebex.med.push.client.SSLClientHandler;
import com.wellebex.med.push.po.PushInfoVo;
import com.wellebex.med.push.po.PushRegister;
import com.wellebex.medclientengine.constants.RequestConstants;
import com.wellebex.medclientengine.handler.JsonResultHandler;
import com.wellebex.medclientengine.object.ConsultationDetailData;
import com.wellebex.medclientengine.object.PushData;
import com.wellebex.medclientuikit.receiver.NetworkStateReceiver;
import com.wellebex.medclientuikit.utils.ToolUtils;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.R;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.activity.StartActivity;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.application.AppConfig;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.application.UrlConfig;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.manager.ConsultationDBManager;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.manager.DBManager;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.manager.NetworkManager;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.manager.UserManager;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.util.HsMedDes;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.util.PreferUtils;
import com.medutilities.CommonUtils;
import com.medutilities.JsonUtils;
import com.medutilities.LogUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PushService extends Service implements SSLClientHandler.ISessionListener, NetworkStateReceiver.INetworkStateListener
{

	public interface IPushDataResultListener
	{
		void onPushDataReceived(final ArrayList<PushData> pushList, final ArrayList<ConsultationDetailData> consultationList);

		void onNoNewPushData();
	}

	/**
	 * Intent extra key read in onStartCommand for the push server host.
	 */
	public static final String PUSH_HOST = "push_host";
	static final String LOG_TAG = "HS_Hostital_" + PushService.class.getSimpleName();

	private NetworkStateReceiver mNetworkStateReceiver;

	/**
	 * Delay in milliseconds between connect attempts while no session is alive: 30000 ms is 30
	 * seconds.
	 */
	private static final int RETRY_START_PUSH_CLIENT_DELAYED = 30000;
	private PushRegister mPushRegister = null;
	private SSLClientHandler mPushClientHandler = null;
	private String mPushClientHost = null;
	/**
	 * Port passed to SSLClient.connect; nothing in this class changes it.
	 */
	private int mPushClientPort = 7000;//TODO maybe should be configurated.
	/**
	 * True from onSessionOpened until onSessionClosed. It is read on the handler thread and on the
	 * connect thread, hence volatile.
	 */
	private volatile boolean mIsSessionAlive = false;
	private ServiceHandler mHandler;

	/**
	 * A static class holding the service only through a weak reference, so queued delayed messages
	 * do not keep a destroyed service reachable; onDestroy also clears that reference.
	 */
	static class ServiceHandler extends Handler
	{
		public static final int MSG_PULL_DATA = 256;
		public static final int MSG_START_PUSH_CLIENT = 257;

		WeakReference<PushService> mPushService;

		public ServiceHandler(PushService service)
		{
			mPushService = new WeakReference<PushService>(service);
		}

		@Override
		public void handleMessage(Message msg)
		{
			final PushService service = mPushService.get();
			// Messages arriving after onDestroy cleared the reference are dropped with a log line.
			if (service == null)
			{
				LogUtils.logError(LOG_TAG, "handleMessage, service == null");
			}
			else
			{
				switch (msg.what)
				{
				case MSG_PULL_DATA://Pull messages or consultations from server.
					// Removing queued pulls folds a burst of new-data signals into this one
					// request.
					removeMessages(MSG_PULL_DATA);
					requestPushData(service.getApplicationContext(), new IPushDataResultListener()
					{

						@Override
						public void onPushDataReceived(ArrayList<PushData> pushList, ArrayList<ConsultationDetailData> consultationList)
						{
							Context context = service.getApplicationContext();
							// Messages take priority. Consultations are broadcast only when the
							// batch has no messages and the app is in the foreground; in the
							// background they raise no notification.
							if (pushList.size() > 0)
							{
								if (ToolUtils.isRunningForeground(context))
								{
									// The unread count is read after requestPushData has already
									// stored this batch.
									int noReadCount = DBManager.getInstance().getMsgPushNoReadCount(context);
									ToolUtils.sendMessageBroadcast(context, noReadCount, pushList);
									LogUtils.logInfo(LOG_TAG, "MSG_PULL_DATA::onPushDataReceived::ToolUtils.sendMessageBroadcast, no-read-count=" + noReadCount);
								}
								else
								{
									notifyPushData(context, (NotificationManager) context.getSystemService(NOTIFICATION_SERVICE), pushList);
									LogUtils.logInfo(LOG_TAG, "MSG_PULL_DATA::onPushDataReceived::notifyPushData");
								}
							}
							else if (consultationList.size() > 0 && ToolUtils.isRunningForeground(context))
							{
								ToolUtils.sendConsultationBroadcast(context, consultationList);
							}
						}

						@Override
						public void onNoNewPushData()
						{
							LogUtils.logInfo(LOG_TAG, "MSG_PULL_DATA::onNoNewPushData");
						}
					});
					break;
				case MSG_START_PUSH_CLIENT:
					// Each attempt schedules the next one 30 seconds later, and removing pending
					// copies first keeps only one retry queued. The loop ends when this message
					// arrives while a session is alive.
					if (!service.mIsSessionAlive)
					{
						removeMessages(MSG_START_PUSH_CLIENT);
						service.startPushClient();
						sendEmptyMessageDelayed(MSG_START_PUSH_CLIENT, RETRY_START_PUSH_CLIENT_DELAYED);
					}
					else
					{
						LogUtils.logInfo(LOG_TAG, "MSG_START_PUSH_CLIENT::session is alive!");
						removeMessages(MSG_START_PUSH_CLIENT);
					}
					break;
				}

				super.handleMessage(msg);
			}
		}
	};

	@Override
	public IBinder onBind(Intent intent)
	{
		return null;
	}

	/**
	 * Posts one notification that opens StartActivity on the message tab, showing the first item's
	 * title. Every call uses the id R.string.app_name, so a later batch replaces the earlier
	 * notification rather than adding another. An empty list posts nothing.
	 */
	static void notifyPushData(Context context, NotificationManager notifyMgr, ArrayList<PushData> listData)
	{
		if (listData.size() > 0)
		{
			Intent intent = new Intent(context, StartActivity.class);
			intent.putExtra("SelectFragment", "HMC_MESSAGE");
			JSONObject json = new JSONObject();
			try
			{
				// If building the header JSON fails, the intent is still used, just without the
				// json extra.
				CommonUtils.makeHeaderStyle(0, "动态消息", null, "back", "返回", null, null, json);
				intent.putExtra("json", json.toString());
			}
			catch (JSONException e)
			{
				LogUtils.logInfo(LOG_TAG, "notifyPushData, exception:" + e.getLocalizedMessage());
				e.printStackTrace();
			}

			PendingIntent contentIntent = PendingIntent.getActivity(context, R.string.app_name, intent, PendingIntent.FLAG_UPDATE_CURRENT);
			//contentIntent:是点击通知栏后会发生的意图，把之前的intent传进来就可以了。
			//requestCode也是一个id,如果在其他地方，要去处理这条通知栏就可以用到它。
			//同一个类中用R.string.app_name也不会重复，这个是当成Id来用的。

			Notification notification = new NotificationCompat.Builder(context)
					.setContentTitle("您有新的消息")//设置标题
					.setContentText(listData.get(0).getTitle())//设置内容
					.setContentIntent(contentIntent)//意图
					.setSmallIcon(R.drawable.ic_notification)//小图标
					.setTicker(context.getText(R.string.app_name))
					.setWhen(System.currentTimeMillis())
					.setDefaults(Notification.DEFAULT_SOUND | Notification.DEFAULT_LIGHTS)
					.setLights(Color.GREEN, 500, 1000)
					.setAutoCancel(true).build();

			notification.flags |= Notification.FLAG_SHOW_LIGHTS;//启用呼吸灯
			if (notifyMgr != null)
			{
				notifyMgr.notify(R.string.app_name, notification);
			}
		}
	}

	/**
	 * Fetches the user's message list with a GET request; with no user signed in it only logs and
	 * calls neither listener method. On success rtnObj is decrypted with the stored "keyvalue"
	 * preference when encStatus is true, otherwise parsed as is.
	 */
	public static void requestPushData(final Context context, final IPushDataResultListener listener)
	{
		if (UserManager.isSignin(context))
		{
			JSONObject jsonObj = new JSONObject();
			String url = UrlConfig.getNewRequestUrl(context, RequestConstants.REQUEST_USER_MYMESSAGELIST, jsonObj);

			CloudUtils.sendGetRequest(url, context, new JsonResultHandler()
			{
				@InjectHttpOk
				protected void success(ResponseEntity response)
				{
					try
					{
						if (response.isSuccessResult())
						{
							boolean encStatus = JsonUtils.getBoolean(response.getResponse(), "encStatus");
							String rtnObj = JsonUtils.getStr(response.getResponse(), "rtnObj");
							String decString = null;
							if (encStatus)
							{
								String keyStr = PreferUtils.getPrefString(context, "keyvalue", "");
								decString = HsMedDes.decDes(rtnObj, keyStr);
							}
							else
							{
								decString = rtnObj;
							}
							JSONObject jsobObject = new JSONObject(decString);
							JSONObject jsonReturn = new JSONObject();
							jsonReturn.put("usId", UserManager.getUserId(context));
							JSONArray jsonIdArray = new JSONArray();
							JSONArray jsonArray = JsonUtils.getJsonArray(jsobObject, "content");
							ArrayList<PushData> pushListData = new ArrayList<PushData>();
							ArrayList<ConsultationDetailData> consultListData = new ArrayList<ConsultationDetailData>();
							// Each entry goes to exactly one list: taskType 3 becomes a
							// consultation and any other value a push message. Every entry's
							// psTempId is collected for the acknowledgement. Example: entries with
							// taskTypes 3, 0 and 1 give one consultation, two push messages and
							// three termIds.
							for (int i = 0; i < jsonArray.length(); i++)
							{
								JSONObject jsonObject = (JSONObject) jsonArray.opt(i);
								int taskType = JsonUtils.getInt(jsonObject, "taskType");
								switch(taskType)
								{
									case 3://consultation
										ConsultationDetailData data = new ConsultationDetailData(jsonObject, true, 1);
										consultListData.add(data);
										break;

									default:
										PushData psData = new PushData(jsonObject);
										pushListData.add(psData);
										break;
								}
								jsonIdArray.put(JsonUtils.getStr(jsonObject, "psTempId"));
							}
							jsonReturn.put("termIds", jsonIdArray);
							String url2 = UrlConfig.getNewRequestUrl(context, RequestConstants.REQUEST_USER_PUSHSUCCESS, new JSONObject());
							// The acknowledgement is sent before saving and is not awaited. Its
							// failure only shows a message and does not undo the save or the
							// listener call.
							CloudUtils.sendPostRequest(url2, jsonReturn, true, context, new JsonResultHandler()
							{
								@InjectHttpOk
								private void success(ResponseEntity entity)
								{
									entity.isSuccessResult();
								}

								@InjectHttpErr
								private void fail(ResponseEntity entity)
								{
									MessageUtils.showMessage(context, entity.getMessage());
								}
							});
							//save list data
							DBManager.getInstance().addPush(context, pushListData);
							ConsultationDBManager.getInstance().addData(context, consultListData);

							// The listener runs after both lists are stored, so it can read them
							// back from the database.
							if (listener != null)
							{
								listener.onPushDataReceived(pushListData, consultListData);
							}
						}
						else
						{
							// A non-success result shows the server message and calls neither
							// listener method.
							MessageUtils.showMessage(context, response.getMessage());
						}
					}
					catch (Exception e)
					{
						// A parse or decrypt error thrown before the acknowledgement means nothing
						// is acknowledged or saved; the listener is told there is no new data.
						LogUtils.logError(LOG_TAG, "requestPushData, exception:" + e.getLocalizedMessage());
						if (listener != null)
						{
							listener.onNoNewPushData();
						}
					}
				}

				@InjectHttpErr
				protected void fail(ResponseEntity response)
				{
					// HTTP errors log the response body when present and report no new data.
					JSONObject json = response.getResponse();
					LogUtils.logInfo(LOG_TAG, "requestPushData failed!");
					if (json != null)
					{
						LogUtils.logError(LOG_TAG, "requestPushData, onFailure:" + json.toString());
					}
					if (listener != null)
					{
						listener.onNoNewPushData();
					}
				}
			});
		}
		else
		{
			LogUtils.logInfo(LOG_TAG, "requestPushData...No Signin");
		}
	}

	@Override
	public void onCreate()
	{ // 如果service尚未被启动(运行)，系统会调用该构造器 
		/*注册网络状态监听器*/
		mNetworkStateReceiver = new NetworkStateReceiver();
		// Connectivity changes drive the reconnect loop through onNetworkConnected and
		// onNetworkDisconnected; the receiver is unregistered in onDestroy.
		mNetworkStateReceiver.setNetworkStateListener(this);
		IntentFilter filter = new IntentFilter();
		filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
		registerReceiver(mNetworkStateReceiver, filter);
		super.onCreate();
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId)
	{
		// A host from the intent replaces the stored one; a start without the extra keeps the
		// previous host.
		if (intent != null)
		{
			Bundle bundle = intent.getExtras();
			if (bundle != null)
			{
				String host = (String) bundle.get(PUSH_HOST);
				if (host != null)
				{
					mPushClientHost = new String(host);
				}
			}
		}
		if (null == mPushClientHost)
		{
			// A missing host is only logged; startup continues.
			LogUtils.logError(LOG_TAG, "onStartCommand: Host is null!");
		}
		// Each start command rebuilds the handler, the register and the session handler, then
		// starts a connect attempt right away.
		mHandler = new ServiceHandler(this);
		mPushRegister = new PushRegister();
		mPushClientHandler = new SSLClientHandler(0, mPushRegister);
		mPushClientHandler.setSessionListener(this);
		mHandler.sendEmptyMessage(ServiceHandler.MSG_START_PUSH_CLIENT);
		// 服务被系统杀死后会重启，并重新传入原来的intent
		return START_REDELIVER_INTENT;
	}

	@Override
	public void onDestroy()
	{
		// 會被回調的狀況，該服務被強制關閉、調用stopService/stopSelf結束該服務，結束該服務並清除所占用之資源    
		SSLClient.getInstance(getApplicationContext()).disconnect();
		if (mHandler != null)
		{
			mHandler.mPushService.clear();
			mHandler.removeCallbacksAndMessages(null);
		}
		if (mNetworkStateReceiver != null)
			unregisterReceiver(mNetworkStateReceiver);
		super.onDestroy();
	}

	@Override
	public boolean onUnbind(Intent intent)
	{
		return super.onUnbind(intent);
	}

	/**
	 * Does nothing unless the network is up and a user is signed in. In that case it first queues
	 * a pull of messages sent while offline, then connects on a new thread so the blocking connect
	 * stays off the main thread that runs the handler.
	 */
	private void startPushClient()
	{
		LogUtils.logInfo(LOG_TAG, "startPushClient: Is session alive? " + mIsSessionAlive);
		if (!mIsSessionAlive)
		{
			boolean isNetworkAvailable = NetworkManager.checkConnected(this);
			boolean isSignIn = UserManager.isSignin(this);
			if (isNetworkAvailable && isSignIn)
			{
				mHandler.sendEmptyMessage(ServiceHandler.MSG_PULL_DATA);

				String userID = UserManager.getUserId(this);
				String hospitalID = AppConfig.getHospitalID(this);

				// mPushRegister is the instance given to mPushClientHandler in onStartCommand, so
				// the ids are set on that same object before connecting.
				mPushRegister.setUserId(userID);
				mPushRegister.setHospitalId(hospitalID);
				SSLClient.getInstance(getApplicationContext()).setHandler(mPushClientHandler);
				new Thread(new Runnable()
				{
					@Override
					public void run()
					{
						// Rechecked on the new thread because a session may have opened since the
						// handler checked.
						if (!mIsSessionAlive)
						{
							try
							{
								SSLClient.getInstance(getApplicationContext()).connect(mPushClientHost, mPushClientPort);
							}
							catch (Exception e)
							{
								LogUtils.logInfo(LOG_TAG, "startPushClient, client.connect exception:" + e.getLocalizedMessage());
							}
						}
					}
				}).start();
			}
		}
	}

	@Override
	public void onSessionOpened()
	{
		// Once set, the next MSG_START_PUSH_CLIENT finds the session alive and stops the retry
		// loop.
		mIsSessionAlive = true;
		LogUtils.logInfo(LOG_TAG, "onSessionOpened");
	}

	@Override
	public void onSessionClosed()
	{
		// Clearing the flag before queueing a start lets the retry loop run again.
		mIsSessionAlive = false;
		LogUtils.logInfo(LOG_TAG, "onSessionClosed");
		mHandler.sendEmptyMessage(ServiceHandler.MSG_START_PUSH_CLIENT);
	}

	@Override
	public void onNewPushData(PushInfoVo pushData)
	{
		LogUtils.logInfo(LOG_TAG, "onNewPushData");
		// The payload is not used; it only triggers a full pull, which the handler merges with any
		// other pending pull.
		mHandler.sendEmptyMessage(ServiceHandler.MSG_PULL_DATA);
	}

	@Override
	public void onNetworkConnected()
	{
		LogUtils.logInfo(LOG_TAG, "onNetworkConnected");
		mHandler.sendEmptyMessage(ServiceHandler.MSG_START_PUSH_CLIENT);
	}

	@Override
	public void onNetworkDisconnected()
	{
		LogUtils.logInfo(LOG_TAG, "onNetworkDisconnected");
		// Cancelling the queued retry stops the loop while offline; onNetworkConnected starts it
		// again.
		mHandler.removeMessages(ServiceHandler.MSG_START_PUSH_CLIENT);
	}
}
