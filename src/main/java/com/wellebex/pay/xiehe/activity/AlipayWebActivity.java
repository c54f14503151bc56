/*
 * Shows a payment web page in a WebView and reports when the payment finishes. initEvents reads
 * the order id, channel number, self-pay flag and start URL from the launching Intent, then loads
 * that URL and installs a WebViewClient that decides where each later link goes. Links with an app
 * scheme go to the system, some pages are blanked, other links load in the same WebView, and the
 * callback host posts a RegWeixinPayEvent on the default EventBus and closes the page. The
 * activity is also a user-status listener that closes on login, and onDestroy unregisters it and
 * sets RESULT_OK.
 */
package com.wellebex.pay.xiehe.activity;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;

import com.wellebex.base.activity.WellebexBaseActivity;
import com.wellebex.base.annotation.InjectView;
import com.wellebex.base.util.ToastHelper;
import com.wellebex.base.util.WebViewSettings;
import com.wellebex.core.util.StringUtils2;
import com.wellebex.pay.xiehe.R;
import com.wellebex.pay.xiehe.netbiz.response.RegWeixinPayEvent;
import com.wellebex.udb.listener.IUserStatusListener;
import com.wellebex.udb.manager.WellebexUserManager;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import de.greenrobot.event.EventBus;

public class AlipayWebActivity extends WellebexBaseActivity implements
		IUserStatusListener {

	@InjectView
	private WebView payWebview;
	private String webUrl;
	private String orderId;
	private int channelName;
	private boolean selfPay;

	@Override
	protected int getLayoutId() {
		return R.layout.wellebex_pay_activity_pay_web;
	}

	@Override
	protected void initEvents() {
		WellebexUserManager.getInstance().addStatusListener(this);
		orderId = getIntent().getStringExtra("orderId");
		// Falls back to 16 when the extra is missing; this number is copied into the posted
		// event's payBy.
		channelName=getIntent().getIntExtra("channelName", 16);
		selfPay = this.getIntent().getBooleanExtra("isSelfpay", false);
		webUrl = getIntent().getStringExtra("weburl");
		WebViewSettings.applySettings(payWebview);
		payWebview.loadUrl(webUrl);
		payWebview.requestFocus();
		payWebview.setWebViewClient(new WebViewClient() {

			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				// Returning true for a blank URL stops the WebView from loading it, so nothing
				// happens.
				if (StringUtils2.isBlank(url)) {
					return true;
				}
				// This is a substring test, so any URL that contains either text anywhere is
				// replaced by an empty page.
				if (url.contains("https://www.alipay.com/")||url.contains("about:blank")) {
					view.loadUrl("about:blank");
				}else if (url.contains("alipays://platformapi")) {
					// The link is handed to whichever installed app handles it; if none does, the
					// exception is caught and the current page stays as it is.
					Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
					try {
						startActivity(intent);
					} catch (ActivityNotFoundException e) {
						// No app available to handle this scheme
					}
				}else if (isPayCallbackUrl(url)) {
					// Payment finished: notify listeners and close the page
					RegWeixinPayEvent weixinPayEvent=new RegWeixinPayEvent();
					weixinPayEvent.setPaysuccess(true);
					weixinPayEvent.setOrderId(orderId);
					weixinPayEvent.setPayBy(channelName);
					EventBus.getDefault().post(weixinPayEvent);
					finish();
					ToastHelper.showToast(AlipayWebActivity.this,
							getString(R.string.wellebex_pay_websuccess_tip));
				}else{
					// Because the method always returns true, the WebView never navigates by
					// itself, and every ordinary link is loaded here instead.
					view.loadUrl(url);
				}
				return true;
			}
		});
	}

	private static boolean isPayCallbackUrl(String url) {
		Uri uri = Uri.parse(url);
		return "http".equalsIgnoreCase(uri.getScheme())
				&& "pay-callback.example".equalsIgnoreCase(uri.getHost());
	}

	@Override
	public void onLogin() {
		finish();
	}

	@Override
	public void onLogout() {
	}

	@Override
	protected void onDestroy() {
		// Unregistering stops the user manager from calling onLogin on an activity that has been
		// destroyed.
		WellebexUserManager.getInstance().removeStatusListener(this);
		setResult(RESULT_OK, new Intent());
		finish();
		super.onDestroy();
	}

}
