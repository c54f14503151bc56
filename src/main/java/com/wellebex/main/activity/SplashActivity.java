/*
 * Runs the splash screen: a countdown with a skip button, a privacy check, app initialisation, and
 * then the main screen. For a signed-in user, a server policy can first demand a confirmation that
 * blocks entry. After that, the countdown starts and the privacy dialog appears. Agreeing runs SDK
 * setup; refusing signs the user out and skips it. Three flags (timeUp, initFinished,
 * notificationAllowed) are set from these separate paths. tryEnterMain opens the main screen only
 * once all three are true. Configured background services are restarted either way.
 */
package com.wellebex.main.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.huawei.hms.support.common.ActivityMgr;
import com.wellebex.abs.manager.AbsManager;
import com.wellebex.base.activity.WellebexBaseActivity;
import com.wellebex.base.annotation.InjectView;
import com.wellebex.base.contants.BackAwayContants;
import com.wellebex.base.util.X5Initializer;
import com.wellebex.bridge.application.ExtraApplication;
import com.wellebex.bridge.constants.MainActionConstants;
import com.wellebex.bridge.manager.AvChatHelper;
import com.wellebex.bridge.service.AnalyticsUploadService;
import com.wellebex.bridge.utils.DialogUtils;
import com.wellebex.core.app.AppManager;
import com.wellebex.core.listener.DebouncedClickListener;
import com.wellebex.core.manager.ActivityManager;
import com.wellebex.main.R;
import com.wellebex.main.dialog.PrivacyPolicyDialog;
import com.wellebex.multimedia.manager.IMManager;
import com.wellebex.net.listener.IHttpRequestListener;
import com.wellebex.net.manager.WafSignManager;
import com.wellebex.systemset.netbiz.request.MainConfigRequest;
import com.wellebex.systemset.netbiz.response.main.UpdataPrivacyPolicy;
import com.wellebex.udb.manager.WellebexUserManager;
import com.wellebex.udb.request.UserRequest;
import com.wellebex.ui.materialdialogs.MaterialDialog;
import com.nineoldandroids.view.ViewHelper;
import com.nineoldandroids.view.ViewPropertyAnimator;

import java.util.List;

import app.callback2.ConfirmCallback;
import kotlin.Unit;

/**
 * 欢迎界面
 */
public class SplashActivity extends WellebexBaseActivity {
	@InjectView
	private ImageView splashIvBg;

	@InjectView
	private TextView splashTvTime;

	@InjectView
	private View splashBtnSkip;

	//云健康启动图
	@InjectView
	private View cloudHealthSplashView;

	private MaterialDialog dialog;
	private CountDownTimer countDownTimer;
	/**
	 * These three flags must all be true before tryEnterMain leaves the splash.
	 */
	private boolean timeUp = false;
	private boolean initFinished = false;
	/**
	 * Countdown length in milliseconds; replaced from an integer resource when one exists.
	 */
	private int showTime = 2000;
	private boolean notificationAllowed = true;

	/**
	 * Called when the user agrees to the dialog; initFinished is set first so the tryEnterMain
	 * call inside initApp can succeed.
	 */
	private void initAppAfterDecline() {
		initFinished = true;
		initApp();
	}

	 /**
	  * Refusal path: a signed-in user is logged out and their IM credentials are cleared. The SDK
	  * setup in initApp is skipped, but entry and service restart still proceed.
	  */
	 private void clearUserAndStart() {
	  if (WellebexUserManager.isLoggedIn()) {
	       UserRequest.logout(AppManager.getInstance().getApplication(), null);
	       WellebexUserManager.logout();
	       IMManager.getInstance().clearCredentials();
	     }
	   initFinished = true;
	   tryEnterMain();
	   startServices();
	 }

	@SuppressLint("StringFormatMatches")
	private void startCountdown() {
		// The skip button fades in from fully transparent over 250 ms; any running animation is
		// cancelled first.
		splashBtnSkip.setVisibility(View.VISIBLE);
		ViewHelper.setAlpha(splashBtnSkip, 0);
		ViewPropertyAnimator.animate(splashBtnSkip).cancel();
		ViewPropertyAnimator.animate(splashBtnSkip)
				.alpha(1f)
				.setDuration(250)
				.start();
		// Shows whole seconds: 2000 ms displays 2.
		splashTvTime.setText(getString(R.string.hundusn_splash_load_config_countdown_hint, showTime / 1000));
		splashBtnSkip.setOnClickListener(new DebouncedClickListener() {
			@Override
			public void onDebouncedClick(View v) {
				// Skipping only ends the countdown; entry still waits for init and notification
				// flags.
				timeUp = true;
				tryEnterMain();
			}
		});
		// The timer is built once and restarted on later calls, so its length is the showTime at
		// first creation.
		if (countDownTimer == null) {
			countDownTimer = new CountDownTimer(showTime, 1000) {
				@Override
				public void onFinish() {
					splashBtnSkip.setVisibility(View.GONE);
					timeUp = true;
					tryEnterMain();
				}

				@SuppressLint("StringFormatMatches")
				@Override
				public void onTick(long millisUntilFinished) {
					// Integer division floors, so 1999 ms remaining displays 1.
					splashTvTime.setText(getString(R.string.hundusn_splash_load_config_countdown_hint, millisUntilFinished / 1000));
				}
			};
		}
		countDownTimer.start();
	}

	private void initApp() {
		// One-time SDK and audio/video chat setup, guarded by the stored privacy-accepted flag and
		// then marked done.
		if (!ExtraApplication.isPrivacyAccepted()) {
			AbsManager.getInstance().init(AppManager.getInstance().getApplication().getApplicationContext());
			AvChatHelper.getInstance().setContext(AppManager.getInstance().getApplication().getApplicationContext());
			AvChatHelper.getInstance().startChat();
			ExtraApplication.setPrivacyAccepted(true);
		}
		// 友盟初始化
		com.wellebex.umeng.UmengHelper.init(this);
		loadConfig();
		// HMS 初始化
		ActivityMgr.INST.init(AppManager.getInstance().getApplication());
		support.SupportHelper.init(AppManager.getInstance().getApplication(), true);
		tryEnterMain();
		startServices();
	}

	private void loadConfig() {
		// The result passed to onConfigResult is ignored.
		X5Initializer.initX5Environment(AppManager.getInstance().getApplication(), (t, r) -> onConfigResult(t, r));
	}

	private void tryEnterMain() {
		if (timeUp && initFinished && notificationAllowed) {
			startActivityByAction(MainActionConstants.ACTION_MAIN_MAIN.val());
			finish();
		}
	}

	private void showPrivacyDialog() {
		PrivacyPolicyDialog.showIfNeeded(
				this,
				new PrivacyPolicyDialog.PolicyCallback() {
					@Override
					public void onRefuse() {
						clearUserAndStart();
					}

					@Override
					public void onAgree() {
						initAppAfterDecline();
					}
				}
		);
	}

	private void checkPrivacyPolicy() {
		if (WellebexUserManager.isLoggedIn()) {
			MainConfigRequest.getPrivacyPolicy(this, "",  new IHttpRequestListener<UpdataPrivacyPolicy>() {

				@Override
				public void onSuccess(final UpdataPrivacyPolicy policy, List<UpdataPrivacyPolicy> personList, String resultMessage) {
					// Only a non-null policy with update notification enabled (1) and auth status
					// 0 blocks entry. In that case the user must answer a confirmation dialog
					// first.
					if (policy != null && policy.getEnableUpdateNotification() != null && policy.getEnableUpdateNotification() == 1 && policy.getAuthStatus() != null && policy.getAuthStatus() == 0) {
						notificationAllowed = false;
						DialogUtils.showPrivacyPolicyDialog(
								SplashActivity.this,
								policy.getNotificationTitle(),
								policy.getNotificationContent(),
								"解除授权",
								"确认授权",
								new ConfirmCallback() {
									@Override
									public void onResult(boolean confirmed) {
										if (confirmed) {
											// Confirming sends authorisation value 1 for the
											// policy's max version; success resumes the normal
											// splash flow.
											MainConfigRequest.getPrivacyPolicyAuth(SplashActivity.this, "", policy.getMaxVersion(), 1, new IHttpRequestListener<Boolean>() {

												@Override
												public void onSuccess(Boolean obj, List<Boolean> array, String resultMessage) {
													startCountdown();
													showPrivacyDialog();
													notificationAllowed = true;
												}

												@Override
												public void onFail(String errorCode, String resultMessage) {
													// On failure the user is logged out and the splash
													// continues as for a logged-out user.
													WellebexUserManager.logout();
													notificationAllowed = true;
													startCountdown();
													showPrivacyDialog();
												}
											});
										} else {
											// Declining signs the user out and closes the splash
											// without entering the app.
											WellebexUserManager.logout();
											finish();
										}
									}
								}
						);
					} else {
						startCountdown();
						showPrivacyDialog();
					}
				}

				@Override
				public void onFail(String errorCode, String resultMessage) {
					// A failed policy lookup does not block startup.
					startCountdown();
					showPrivacyDialog();
				}
			});
		} else {
			startCountdown();
			showPrivacyDialog();
		}
	}

	/**
	 * 重新启动配置列表中的服务
	 */
	private void startServices() {
		try {
			String[] serviceActions = getResources().getStringArray(R.array.wellebex_splash_service_list_actions);
			if (serviceActions != null && serviceActions.length > 0) {
				for (String act : serviceActions) {
					// The action is the package name followed by the configured suffix, e.g.
					// "com.x" + ".Svc" gives "com.x.Svc". The service is stopped and started again
					// so it restarts. An exception aborts the remaining actions and is logged.
					String action = new String(new StringBuffer(getPackageName()).append(act));
					stopService(new Intent(action).setPackage(getPackageName()));
					ActivityManager.getActivityManager().putService(action);
					startService(new Intent(action).setPackage(getPackageName()));
				}
			}
		} catch (Exception e) {
			AppManager.getInstance().getLogger().logException(e);
		}
	}

	@Override
	protected int getLayoutId() {
		return R.layout.wellebex_activity_splash;
	}

	@Override
	protected void initEvents() {
		setBackAwayMode(BackAwayContants.Double);
		WafSignManager.getInstance(this.getApplication()).checkWafParam(null, false);
		try {
			// A missing or invalid resource keeps the 2000 ms default.
			showTime = this.getResources().getInteger(R.integer.wellebex_splash_show_time);
		} catch (Exception e) {
		}
		// That product code hides the older splash image.
		boolean isCloudHealth = "HOS-000173".equals(this.getString(R.string.wellebex_app_prdcode));
		cloudHealthSplashView.setVisibility(isCloudHealth ? View.GONE : View.VISIBLE); //云健康App用新图片不需要老图片
		// 开启采集服务
		AnalyticsUploadService.startUpload(this);
		// 开始隐私验证流程
		checkPrivacyPolicy();
	}

	@Override
	public void finish() {
		// Dismisses the dialog if it is showing, so the window does not outlive the activity.
		if (dialog != null && dialog.isShowing()) {
			dialog.dismiss();
		}
		dialog = null;
		super.finish();
	}

	@Override
	public void onDestroy() {
		// Cancelling stops onFinish from firing and calling tryEnterMain after destruction.
		if (countDownTimer != null) {
			countDownTimer.cancel();
			countDownTimer = null;
		}

		super.onDestroy();
	}

	/**
	 * Kotlin-style callback returning null for its Unit result; config results are not acted on.
	 */
	private static Unit onConfigResult(Integer t, Boolean r) {
		return null;
	}
}
