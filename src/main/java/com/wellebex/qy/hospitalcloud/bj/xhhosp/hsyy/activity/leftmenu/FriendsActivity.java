/*
 * Invitation screen. renderContentView parses the "data" string as JSON, keeps its url and appId
 * in fields, and shows a bundled QR drawable. Tapping the invitation text runs click, which
 * configures the shared social controller. It sets the platform list and order, builds one message
 * from the app name and the share URL, and attaches matching content objects for several
 * platforms. It then registers the platform handlers and opens the share panel. click depends on
 * renderContentView having stored shareUrl and appId first; if parsing failed, both are still null
 * when click runs.
 */
package com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.activity.leftmenu;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.pc.ioc.app.Ioc;
import com.android.pc.ioc.inject.InjectAll;
import com.android.pc.ioc.inject.InjectBinder;
import com.android.pc.ioc.inject.InjectLayer;
import com.android.pc.ioc.view.listener.OnClick;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.R;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.base.HsBaseActivity;
import com.medutilities.JsonUtils;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.controller.UMServiceFactory;
import com.umeng.socialize.controller.UMSocialService;
import com.umeng.socialize.media.SinaShareContent;
import com.umeng.socialize.media.TencentWbShareContent;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.sso.EmailHandler;
import com.umeng.socialize.sso.RenrenSsoHandler;
import com.umeng.socialize.sso.SmsHandler;
import com.umeng.socialize.weixin.controller.UMWXHandler;
import com.umeng.socialize.weixin.media.CircleShareContent;
import com.umeng.socialize.weixin.media.WeiXinShareContent;

import org.json.JSONObject;

@InjectLayer(parent = R.id.layout_main, value = R.layout.activity_friends)
public class FriendsActivity extends HsBaseActivity {
	/** 当前控制器 **/
	private UMSocialService mController = UMServiceFactory
			.getUMSocialService("com.umeng.share");
	@InjectAll
	Views vs;

	private String shareUrl;
	private String strContent;
	private String appId;

	@Override
	public void renderContentView(Bundle savedInstanceState, JSONObject jsonData) {
		try {
			String strData = JsonUtils.getStr(jsonData, "data");
			// Missing or non-JSON data throws here, so the fields stay unset and the image
			// visibility is left as the layout defines it.
			JSONObject recData = new JSONObject(strData);
			shareUrl = JsonUtils.getStr(recData, "url");
			appId = JsonUtils.getStr(recData, "appId");
			vs.friends_code_image.setVisibility(View.VISIBLE);

			// The QR image is a bundled resource and does not depend on the received data.
			vs.friends_code_image.setImageResource(R.drawable.qr_code_icon);
		} catch (Exception e) {
			// Parse failures go to the Ioc logger rather than being shown to the user.
			Ioc.getIoc().getLogger().e(e);
		}
	}

	public void click(View view) {
		// This configuration value is passed as the second credential to both UMWXHandler
		// instances below.
		String appSecret = Ioc.getIoc().getConfigValue("weixin_appid");
		mController.getConfig().removePlatform(SHARE_MEDIA.QZONE,SHARE_MEDIA.QQ);
		// The platform order is set to the same list as the platforms, so the share panel shows
		// them in exactly this sequence.
		mController.getConfig().setPlatforms(SHARE_MEDIA.SINA,
				SHARE_MEDIA.TENCENT, SHARE_MEDIA.RENREN, SHARE_MEDIA.DOUBAN,
				SHARE_MEDIA.EMAIL, SHARE_MEDIA.WEIXIN,
				SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.SMS);
		mController.getConfig().setPlatformOrder(SHARE_MEDIA.SINA,
				SHARE_MEDIA.TENCENT, SHARE_MEDIA.RENREN, SHARE_MEDIA.DOUBAN,
				SHARE_MEDIA.EMAIL, SHARE_MEDIA.WEIXIN,
				SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.SMS);
		String strTitle = getString(R.string.app_name);
		UMImage shareImage = new UMImage(mThis, R.drawable.ic_notification);
		String targetUrl = shareUrl;
		// The text is "我正在使用", then the app name, then "，你也来试试吧。客户端下载地址：", then shareUrl. It
		// invites the reader to try the app and gives the download address.
		String strContent = new StringBuffer("我正在使用").append(strTitle)
				.append("，你也来试试吧。客户端下载地址：").append(shareUrl).toString();

		mController.setShareContent(strContent);
		// Plain text plus image is the default content. The platform-specific objects below each
		// carry the same text, title, target URL and image.
		mController.setShareMedia(new UMImage(mThis,
				R.drawable.ic_notification));

		// 添加微信平台
		UMWXHandler wxHandler = new UMWXHandler(mThis, appId, appSecret);
		// Two handlers are built with the same credentials. The second one's setToCircle(true)
		// gives it the separate circle target, and both must be added before openShare.
		wxHandler.addToSocialSDK();
		// 添加微信朋友圈
		UMWXHandler wxCircleHandler = new UMWXHandler(mThis, appId, appSecret);
		wxCircleHandler.setToCircle(true);
		wxCircleHandler.addToSocialSDK();

		// 微信——设置分享内容
		WeiXinShareContent weixinContent = new WeiXinShareContent();
		weixinContent.setShareContent(strContent);
		weixinContent.setTitle(strTitle);
		weixinContent.setTargetUrl(targetUrl);
		weixinContent.setShareImage(shareImage);
		mController.setShareMedia(weixinContent);

		// 微信朋友圈--设置分享内容
		CircleShareContent circleMedia = new CircleShareContent();
		circleMedia.setShareContent(strContent);
		circleMedia.setTitle(strTitle);
		circleMedia.setShareImage(shareImage);
		circleMedia.setTargetUrl(targetUrl);
		mController.setShareMedia(circleMedia);

		// 腾讯微博--设置分享内容
		TencentWbShareContent tencentContent = new TencentWbShareContent();
		tencentContent.setShareContent(strContent);
		tencentContent.setTargetUrl(targetUrl);
		tencentContent.setTitle(strTitle);
		tencentContent.setShareImage(shareImage);
		mController.setShareMedia(tencentContent);

		// 新浪
		SinaShareContent sinaShareContent = new SinaShareContent();
		sinaShareContent.setShareContent(strContent);
		sinaShareContent.setTitle(strTitle);
		sinaShareContent.setTargetUrl(targetUrl);
		sinaShareContent.setShareImage(shareImage);
		mController.setShareMedia(sinaShareContent);

		// 人人分享按钮
		mController.setAppWebSite(SHARE_MEDIA.RENREN, targetUrl);
		RenrenSsoHandler renrenSsoHandler = new RenrenSsoHandler(mThis,
				"",
				"",
				"");
		mController.getConfig().setSsoHandler(renrenSsoHandler);
		// 设置短信列表
		SmsHandler localSmsHandler = new SmsHandler();
		// The SMS and email handlers are added to the SDK so the SMS and EMAIL entries in the
		// platform list are registered.
		localSmsHandler.addToSocialSDK();
		// 设置email分享
		EmailHandler localEmailHandler = new EmailHandler();
		localEmailHandler.addToSocialSDK();

		// The panel is opened only after every platform and content setting above is in place.
		mController.openShare(mThis, false);

	}

	class Views {

		/**
		 * The invitation text's clicks go to click(View), matched by method name.
		 */
		@InjectBinder(listeners = OnClick.class, method = "click")
		public TextView friend_send_invitation_text;

		public ImageView friends_code_image;
	}

}
