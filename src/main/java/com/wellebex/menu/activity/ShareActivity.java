/*
 * Runs a screen that shows a QR image and a row of share buttons for one share config fetched from
 * the server. initEvents registers the screen as a user status listener, reports an analytics
 * event, builds the buttons and a ShareContentManager, then requests the config. initShareButtons
 * must run before loadShareInfo, because showShareInfo and the button click listener both use that
 * manager. A successful response is stored and handed to the manager as title, text, URL and
 * image; a failure shows a fail state whose click repeats the request. Share outcomes come back as
 * toasts through the ShareListener methods.
 */
package com.wellebex.menu.activity;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.wellebex.base.activity.WellebexBaseActivity;
import com.wellebex.base.annotation.InjectView;
import com.wellebex.base.util.ToastHelper;
import com.wellebex.bridge.analytics.AnalyticsParams;
import com.wellebex.bridge.analytics.BuriedReporter;
import com.wellebex.core.listener.DebouncedClickListener;
import com.wellebex.core.util.PixValue;
import com.wellebex.core.util.StringUtils2;
import com.wellebex.menu.R;
import com.wellebex.net.listener.IHttpRequestListener;
import com.wellebex.systemset.netbiz.request.SystemSetRequest;
import com.wellebex.systemset.netbiz.response.SystemSetShareRes;
import com.wellebex.udb.listener.IUserStatusListener;
import com.wellebex.udb.manager.WellebexUserManager;
import com.wellebex.umeng.listener.ShareListener;
import com.wellebex.umeng.manager.ShareContentManager;
import com.wellebex.umeng.view.VerShareContentView;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.List;

public class ShareActivity extends WellebexBaseActivity implements IUserStatusListener,ShareListener{

	@InjectView
	private VerShareContentView shareBtnContainer;
	@InjectView
	private LinearLayout shareUserContainer;
	@InjectView
	private ImageView shareQRIv;
	/**
	 * Stays null until a config request succeeds; onLogin and onLogout check it before touching
	 * the layout.
	 */
	private SystemSetShareRes shareInfo = null;
	/**
	 * Created in initShareButtons; onActivityResult checks it for null in case a result arrives
	 * before that.
	 */
	private ShareContentManager shareContentManager;
	@InjectView
	private ImageView titleMShareBackIv;
	@InjectView
	private TextView titleMShareTv;

	/**
	 * 展示二维码与操作按钮
	 */
	private void showShareInfo(SystemSetShareRes shareInfo) {
		// Makes the QR view square at screen width / 1.7, e.g. 1080 px gives (int) 635.29 = 635 px
		// per side; any exception is swallowed and the layout keeps its original size.
		try {
			((ImageView) shareQRIv).getLayoutParams()
					.width = (int) (PixValue.width() / 1.7);
			((ImageView) shareQRIv).getLayoutParams()
					.height = (int) (PixValue.width() / 1.7);
		} catch (Exception e) {
		}

		if (null != shareInfo) {
			ImageLoader.getInstance().displayImage(shareInfo.getShareCode(),
					shareQRIv);
			// The third argument joins content and URL into one string, and the image falls back
			// to the share code, the same value shown as the QR image, when the logo is empty.
			shareContentManager.shareWithImagePathAndUrls(
					shareInfo.getShareTitle(), shareInfo.getShareContent(),
					shareInfo.getShareContent() + shareInfo.getShareUrl(),
					shareInfo.getShareUrl(), StringUtils2.isEmpty(shareInfo.getLogo())?shareInfo.getShareCode():shareInfo.getLogo());
			// The item click listener is attached only after content is set, so a tap always
			// shares the loaded config.
			shareBtnContainer
					.setItemClickListener(shareContentManager.getItemClickListener());
		} else {
			// A successful but null response shows the placeholder drawable and leaves the buttons
			// without a click listener.
			shareQRIv
					.setImageResource(R.drawable.wellebex_emptyview_img);
		}
	}

	
	/**
	 * 加载二维码的URL
	 */
	private void loadShareInfo() {
		showLoadingState();
		SystemSetRequest.getShareConfig(this,
				"hospitalShare",
				null, new IHttpRequestListener<SystemSetShareRes>() {

					@Override
					public void onSuccess(SystemSetShareRes res,
							List<SystemSetShareRes> resList, String jsonStr) {
						showContent();
						selectStateView(contentIndex);
						shareInfo = res;
						showShareInfo(res);
					}

					@Override
					public void onFail(String errorNo, String errorInfo) {
						showContent();
						// The retry click calls loadShareInfo again, which shows the loading state
						// before the new request.
						selectStateView(failIndex).setOnClickListener(
								new View.OnClickListener() {

									@Override
									public void onClick(View v) {
										loadShareInfo();
									}
								});
					}
				});

	}

	@Override
	public void onLogin() {
		// Login and logout both hide the user container, and only once share info has loaded;
		// before that, status changes leave it as it is.
		if (this.shareInfo != null) {
			shareUserContainer.setVisibility(View.GONE);
		}
	}

	@Override
	public void onLogout() {
		if (this.shareInfo != null) {
			shareUserContainer.setVisibility(View.GONE);
		}
	}


	/**
	 * 初始化分享选项
	 */
	private void initShareButtons() {

		titleMShareTv.setText(getString(R.string.wellebex_menu_share_name));
		titleMShareBackIv.setOnClickListener(new DebouncedClickListener() {

			@Override
			public void onDebouncedClick(View v) {
				finish();
			}
		});
		titleMShareBackIv.setBackgroundResource(R.drawable.wellebex_app_toolbar_back);
		shareContentManager = new ShareContentManager(ShareActivity.this);
		// These five platforms, in this order, are the buttons the vertical content view shows.
		shareBtnContainer.setPlatforms(SHARE_MEDIA.WEIXIN,
				SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.QZONE,
				SHARE_MEDIA.SMS, SHARE_MEDIA.QQ);
		shareContentManager.setViewType(ShareContentManager.ContentViewType.Ver);



		// Only when the container holds exactly one ViewGroup does this clear the backgrounds of
		// its children and grandchildren; deeper descendants keep theirs.
		if (shareBtnContainer.getChildCount() == 1) {
			if (shareBtnContainer.getChildAt(0) instanceof ViewGroup) {
				ViewGroup childView = ((ViewGroup) shareBtnContainer
						.getChildAt(0));
				for (int i = 0; i < childView.getChildCount(); i++) {
					if (childView.getChildAt(i) instanceof ViewGroup) {
						ViewGroup child = ((ViewGroup) childView.getChildAt(i));
						for (int j = 0; j < child.getChildCount(); j++) {
							child.getChildAt(j).setBackgroundColor(
									Color.TRANSPARENT);
						}
					} else {
						childView.getChildAt(i).setBackgroundColor(
								Color.TRANSPARENT);
					}
				}
			}
		}
	}

	@Override
	protected int getLayoutId() {
		return R.layout.wellebex_activity_share;
	}

	@Override
	protected void initEvents() {
		WellebexUserManager.getInstance().addStatusListener(this);
		showStateById(R.id.shareContentContainer);
		BuriedReporter
				.reportBuried(AnalyticsParams.initCommonParams().setBpCode("MINE-SHARE"));
		initShareButtons();
		loadShareInfo();

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		
		if(null != shareContentManager){
			shareContentManager.onActivityResult2(requestCode, resultCode, data);
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Pairs with addStatusListener in initEvents so the manager stops calling back into a
		// destroyed screen.
		WellebexUserManager.getInstance().removeStatusListener(this);
	}

	@Override
	public void onResult(SHARE_MEDIA platform) {
		// A null platform and SMS get no success toast; every other platform does.
		if (platform != null && platform != SHARE_MEDIA.SMS) {
			ToastHelper.showToast(ShareActivity.this,
					getString(R.string.umeng_socialize_share_success));
		}
	}

	@Override
	public void onError(SHARE_MEDIA platform) {
		ToastHelper.showToast(ShareActivity.this,
				getString(R.string.umeng_socialize_share_fail));
	}

	/**
	 * A cancelled share is ignored, with no toast.
	 */
	@Override
	public void onCancel(SHARE_MEDIA platform) {
		
	}

}
