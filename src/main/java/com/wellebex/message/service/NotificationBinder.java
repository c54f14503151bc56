/*
 * Runs the XMPP push connection behind NotificationService. start() builds an XmppManager from the
 * push server, decoded resource credentials and a DES-encrypted, Base64 session string, registers
 * the notification and connectivity receivers, and connects on the task submitter. A handler loop
 * then fetches offline messages every two minutes while the user is logged in and asks the IM
 * notifier to reconnect. Login, logout and auth-beat callbacks each send a freshly encrypted auth
 * string, and stop() undoes start in reverse.
 */
package com.wellebex.message.service;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.util.Base64;

import com.wellebex.base.util.PreferenceUtils;
import com.wellebex.core.app.AppManager;
import com.wellebex.core.util.FileHashUtils;
import com.wellebex.core.util.StringUtils2;
import com.wellebex.message.R;
import com.wellebex.message.notifier.IMMessageNotifier;
import com.wellebex.message.receiver.NotificationReceiver;
import com.wellebex.message.util.MessageUtils;
import com.wellebex.push.entity.XmppConnectConfig;
import com.wellebex.push.entity.XmppLoginConfig;
import com.wellebex.push.manager.XmppManager;
import com.wellebex.push.receiver.ConnectivityReceiver;
import com.wellebex.push.service.BaseNotificationService;
import com.wellebex.push.service.TaskSubmitter;
import com.wellebex.push.service.TaskTracker;
import com.wellebex.udb.listener.IUserStatusListener;
import com.wellebex.udb.manager.WellebexServerManager;
import com.wellebex.udb.manager.WellebexUserManager;

import java.security.SecureRandom;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;

public class NotificationBinder implements BaseNotificationService,IUserStatusListener {

	/**
	 * 2 × 60 × 1000 = 120000 ms between heartbeat rounds.
	 */
	public static final int HEARTBEAT_INTERVAL_MS = 2 * 60 * 1000;
	private final Context context;
	private ExecutorService executor;
	private TaskSubmitter taskSubmitter;
	private TaskTracker taskTracker;
	private BroadcastReceiver notificationReceiver;
	private BroadcastReceiver connectivityReceiver;
	private XmppManager xmppManager;
	private IMMessageNotifier messageNotifier;
	@SuppressLint("HandlerLeak")
	private Handler handler = new Handler(){
		@Override
		public void handleMessage(Message msg) {
			// Each what-0 message schedules the next one, so every extra what-0 sent starts
			// another parallel loop; NotificationService sends it only once.
			if(msg.what == 0){
				if(WellebexUserManager.isLoggedIn()){
					MessageUtils.getOfflineMessage(context);
				}
				this.sendEmptyMessageDelayed(0, HEARTBEAT_INTERVAL_MS);
				if(messageNotifier != null){
					messageNotifier.connectImServer();
				}
			}
		}
		
	};
	
	public NotificationBinder(Context c){
		this.context = c;
		// Created once here and shut down in stop(); start() does not recreate it.
		this.executor = Executors.newSingleThreadExecutor();
		this.taskSubmitter = new TaskSubmitter(this);
		this.taskTracker = new TaskTracker(this);
	}
	
	/**
	 * Binding returns null and the other lifecycle hooks do nothing, so clients cannot bind to
	 * this service.
	 */
	public IBinder bind(Intent i){
		return null;
	}
	
	public void onStartCommand(Intent i, int version){
		
	}
	
	public void onRebind(Intent i){
		
	}
	
	public boolean onUnbind(Intent i){
		return true;
	}
	
	@SuppressLint("TrulyRandom") 
	private byte[] encryptDes(byte[] data,byte[] sharedKey) throws Exception{
		SecureRandom sr = new SecureRandom();
		DESKeySpec dks = new DESKeySpec(sharedKey);
		SecretKeyFactory keyFactory = SecretKeyFactory.getInstance("DES");  
        SecretKey key = keyFactory.generateSecret(dks);  
        Cipher cipher = Cipher.getInstance("DES");  
        cipher.init(Cipher.ENCRYPT_MODE, key,sr); 
        return cipher.doFinal(data);  
	}
	
	private void registerConnectivityReceiver() {
		if (connectivityReceiver == null) {
			connectivityReceiver = new ConnectivityReceiver(this);
		}
		IntentFilter filter = new IntentFilter();
		filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        context.registerReceiver(connectivityReceiver, filter);
    }
	
	private void registerNotificationReceiver() {
		if(notificationReceiver == null){
			notificationReceiver = new NotificationReceiver();
		}
		IntentFilter filter = new IntentFilter();
		filter.addAction(String.format("%s.SHOW_NOTIFICATION",context.getPackageName()));
		context.registerReceiver(notificationReceiver, filter);
	}
	
	/**
	 * Logged-in users send role value 7 with their user id, and everyone else sends 1 with "-1".
	 * The auth template is filled, encrypted with the keystone and sent as an auth beat.
	 */
	private void sendAuthRequest() throws Exception{
		UserRole role = UserRole.guest;
		String accountId = "";
		// A UUID without its dashes gives 32 hex characters, which are new on every request.
		String linekey = UUID.randomUUID().toString().replace("-", "");
		if(WellebexUserManager.isLoggedIn()){
			accountId = WellebexUserManager.getInstance().getUserId();
			role = (WellebexUserManager.isLoggedIn() ? UserRole.single 
					: UserRole.anonymous);
		}else{
			role = UserRole.guest;
			accountId = "-1";
		}
		String assId = "";
		if (xmppManager != null && xmppManager.getConnection()!=null && !StringUtils2.isEmpty(xmppManager.getConnection().getUser())) {
			// Keeps the connection user up to the '@', e.g. "abc@host/res" gives "abc"; a user
			// with no '@' makes substring throw, which the callers log.
			assId = xmppManager.getConnection().getUser().substring(0,xmppManager.getConnection().getUser().indexOf("@"));
		}
	
		String timestamp = String.valueOf(System.currentTimeMillis());
		
		// A keystone saved in preferences overrides the resource value; either one is
		// Base64-decoded before use, and a null keystone fails at getBytes below.
		String keyStone = PreferenceUtils.getString("wellebexPushKeyStone");
		if(StringUtils2.isEmpty(keyStone)){
			keyStone = context.getString(R.string.wellebex_push_xmpp_keystone);
		}
		if(keyStone != null){
			keyStone = new String(Base64.decode(keyStone,Base64.DEFAULT));
		}
		byte[] encryptedAuth = encryptDes(context.getString(R.string.wellebex_push_xmpp_auth_template,
				role.val(),accountId,
				linekey,
				WellebexServerManager.getAreaId(),
				WellebexServerManager.getHosIdString(),
				timestamp,
				WellebexUserManager.getUniCode(),
				assId).getBytes(),keyStone.getBytes());
		// Base64.DEFAULT inserts line breaks and a trailing newline in the encoded text.
		String b64encodedAuth = Base64.encodeToString(encryptedAuth, Base64.DEFAULT);
		// Before start() has created the manager, the encrypted auth is built but not sent.
		if(xmppManager != null){
			xmppManager.sendAuthBeat(b64encodedAuth);
		}
	}
	
	private void unregisterConnectivityReceiver() {
		if(connectivityReceiver == null){
			return;
		}
        context.unregisterReceiver(connectivityReceiver);
    }
	
	private void unregisterNotificationReceiver() {
		if(notificationReceiver == null){
			return;
		}
		context.unregisterReceiver(notificationReceiver);
	}
	
	@Override
	public void connect() {
		taskSubmitter.submit(new Runnable() {
			public void run() {
				if(xmppManager == null){
					return;
				}
				xmppManager.connect();
			}
		});
	}

	@Override
	public void onLogin() {
		try{
			sendAuthRequest();
		}catch(Exception e){
			AppManager.getInstance().getLogger().error(e);
		}
	}

	/**
	 * Any exception after the listener and notifier setup is logged and skips the rest, including
	 * receiver registration and connect().
	 */
	public void start() {
		AppManager.getInstance().getLogger().logMessage("开启推送进程");
		WellebexUserManager.getInstance().addStatusListener(this);
		boolean needMsgNotifier = AppManager.getInstance().getApplication().getResources().getBoolean(R.bool.wellebex_app_usercenter_recordlist);
		if(needMsgNotifier){
			messageNotifier = new IMMessageNotifier(context);
			messageNotifier.registerListeners();
		}
		try {
			xmppManager = new XmppManager(context,this);
			xmppManager.setXmppConnectConfig(new XmppConnectConfig(WellebexServerManager.getPushServer()));
			String xmppAccount = context.getString(R.string.wellebex_push_xmpp_account);
			if(xmppAccount != null){
				xmppAccount = new String(Base64.decode(xmppAccount,Base64.DEFAULT));
			}
			String xmppPsw = context.getString(R.string.wellebex_push_xmpp_psw);
			if(xmppPsw != null){
				xmppPsw = new String(Base64.decode(xmppPsw,Base64.DEFAULT));
			}
			String xmppRes = context.getString(R.string.wellebex_push_xmpp_res);
			
			String keyStone = PreferenceUtils.getString("wellebexPushKeyStone");
			if(StringUtils2.isEmpty(keyStone)){
				keyStone = context.getString(R.string.wellebex_push_xmpp_keystone);
			}
			if(keyStone != null){
				keyStone = new String(Base64.decode(keyStone,Base64.DEFAULT));
			}
			
			String timestamp = String.valueOf(System.currentTimeMillis());
			// A 13-digit millisecond timestamp loses its first two digits, e.g. "1234567890123"
			// becomes "34567890123"; other lengths pass unchanged.
			if(timestamp != null && timestamp.length()==13){
				timestamp = timestamp.substring(2, timestamp.length());
			}
			// The password hash goes both into the encrypted session string and into the login
			// config.
			String xmppPswMd5 = FileHashUtils.md5(xmppPsw);
			byte[] encryptedXmppSesson = encryptDes(context.getString(R.string.wellebex_push_xmpp_ssn_template,
					xmppAccount,xmppPswMd5,
					WellebexServerManager.getAreaId(),
					WellebexServerManager.getHosIdString(),
					timestamp).getBytes(),keyStone.getBytes());
			String b64encodedXmppSession = Base64.encodeToString(encryptedXmppSesson, Base64.DEFAULT);
			xmppManager.setXmppLoginConfig(new XmppLoginConfig(b64encodedXmppSession, xmppPswMd5, xmppRes));
			registerNotificationReceiver();
			registerConnectivityReceiver();
			connect();
		} catch (Exception e) {
			AppManager.getInstance().getLogger().error(e);
		}
	}
	
	public void stop() {
		AppManager.getInstance().getLogger().logMessage("结束推送进程");
		WellebexUserManager.getInstance().removeStatusListener(this);
		unregisterNotificationReceiver();
		unregisterConnectivityReceiver();
		if(xmppManager != null){
			xmppManager.disconnect();
		}
		if(executor != null){
			executor.shutdown();
		}
		if(messageNotifier != null){
			messageNotifier.unregisterListeners();
		}
		if(handler != null){
			// A null token removes every pending message, which ends the heartbeat loop.
			handler.removeCallbacksAndMessages(null);
		}
	}

	@Override
	public ExecutorService getExecutorService() {
		return executor;
	}

	@Override
	public TaskSubmitter getTaskSubmitter() {
		return taskSubmitter;
	}

	@Override
	public TaskTracker getTaskTracker() {
		return taskTracker;
	}

	@Override
	public void onLogout() {
		try{
			sendAuthRequest();
		}catch(Exception e){
			AppManager.getInstance().getLogger().error(e);
		}
	}
	
	public void sendHandlerMessage(int msgWhat){
		// Only what 0 is handled; other values are dropped.
		handler.sendEmptyMessage(msgWhat);
	}
	
	private enum UserRole{
		/**
		 * Each role's kind is the number val() writes into the auth template; anonymous is used
		 * only in the ternary inside sendAuthRequest.
		 */
		guest(1),anonymous(3),single(7);
		private int kind;
		private UserRole(int kind){this.kind = kind;}
		public int val(){return this.kind;}
	}
	
	@Override
	public void sendAuthBeat() {
		try{
			sendAuthRequest();
		}catch(Exception e){
			AppManager.getInstance().getLogger().error(e);
		}
	}
	
}
