/*
 * Shows one health article. renderContentView takes the news id from the JSON string in the
 * incoming "data" field and calls requestMediaArticle. That method sends it as archive_id in a GET
 * for the article. On success the response's "content" is kept as the share link, and
 * loadSpecificFragment hosts a text or HTML fragment chosen by the article's format. Back and the
 * left title button both finish the screen.
 */
package com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.activity.media;

import android.os.Bundle;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ProgressBar;

import com.android.pc.ioc.inject.InjectAll;
import com.android.pc.ioc.inject.InjectHttpErr;
import com.android.pc.ioc.inject.InjectHttpOk;
import com.android.pc.ioc.inject.InjectLayer;
import com.android.pc.ioc.internet.ResponseEntity;
import com.android.pc.utilsplus.CloudUtils;
import com.android.pc.utilsplus.MessageUtils;
import com.wellebex.medclientengine.constants.RequestConstants;
import com.wellebex.medclientengine.handler.JsonResultHandler;
import com.wellebex.medclientuikit.fragment.media.HtmlMediaFragment;
import com.wellebex.medclientuikit.fragment.media.TextMediaFragment;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.R;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.application.UrlConfig;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.base.HsBaseActivity;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.view.WaitWindow;
import com.medutilities.JsonUtils;
import com.umeng.socialize.bean.RequestType;
import com.umeng.socialize.controller.UMServiceFactory;
import com.umeng.socialize.controller.UMSocialService;

import org.json.JSONObject;

@InjectLayer(parent = R.id.layout_main, value = R.layout.activity_mediaarticle_detail)
public class MediaArticleDetail extends HsBaseActivity {
	@InjectAll
	Views vs;
	private String mNewsID;// 健康资讯ID
	/*************************************************
	 * 微信参数信息
	 **************************************************/
	private String appId;
	private String shareUrl;//当前分享的链接
	
	/**
	 * 分享功能的核心控制器
	 */
	private UMSocialService mController = UMServiceFactory.getUMSocialService("com.umeng.share",RequestType.SOCIAL);
	
	
	
	@Override
	public void renderContentView(Bundle savedInstance, JSONObject jsonObjectData) {
		// The "data" field holds a JSON string, so it is parsed a second time to reach news_id.
		String strData = JsonUtils.getStr(jsonObjectData, "data");
		try {
			JSONObject jsonData = new JSONObject(strData);
			mNewsID = JsonUtils.getStr(jsonData, "news_id");
			requestMediaArticle();
		} catch (Exception e) {
		}			
	}
	
	/**
	 * 功能描述：加载不同的类型流程
	 */
	private void loadSpecificFragment(JSONObject jsonArticle) {
		FragmentManager fragManager = getSupportFragmentManager();
		Fragment mediaFrag = null;
		// Format 0 selects the text fragment and 2 the HTML fragment. Any other value, such as 1,
		// only shows an "unknown document" message and adds no fragment.
		int format = JsonUtils.getInt(jsonArticle, "format");
		if (format == 0) {
			mediaFrag = new TextMediaFragment();
		} else if (format == 2) {
			mediaFrag = new HtmlMediaFragment();
		} else {
			MessageUtils.showMessage(this, "未知文档!");
		}
		// The fragment is added only while the container is empty, so a repeated response cannot
		// stack a second article view.
		if (mediaFrag != null && fragManager.findFragmentById(R.id.mediaarticle_detail_container) == null) {
			Bundle extra = new Bundle();
			// The whole article JSON is passed to the fragment as a string under "data".
			extra.putString("data", jsonArticle.toString());
			mediaFrag.setArguments(extra);
			fragManager.beginTransaction().add(R.id.mediaarticle_detail_container, mediaFrag).commit();
		}
	}
	
	
	
	/*************************************************
	 * 功能描述：查询资讯详情
	 ************************************************/
	public void requestMediaArticle() {
		WaitWindow.open(mThis,"数据正在加载中...");
		try {
			JSONObject param = new JSONObject();
			param.put("archive_id", mNewsID);
			String url = UrlConfig.getRequestUrl(mThis, RequestConstants.REQUEST_MEDIA_ARTICLE_DETAIL, param);
			CloudUtils.sendGetRequest(url, false,mThis,new  JsonResultHandler() {

				@InjectHttpOk
				private void success(ResponseEntity response) {
					System.out.println(response);
					if (response.isSuccessResult()) {
							// The article's "content" field doubles as the link for sharing.
							shareUrl = JsonUtils.getStr(response.getResponse(),	"content");
							appId = "YOUR_WECHAT_APP_ID";
						loadSpecificFragment(response.getResponse());
						WaitWindow.close();
					}else {
						MessageUtils.showMessage(mThis, response.getMessage());
						WaitWindow.close();
					}
				}

				@InjectHttpErr
				private void fail(ResponseEntity response) {
					MessageUtils.showMessage(mThis, getResources().getString(R.string.request_fail));
					WaitWindow.close();
				}
			});
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * 注入的视图
	 */
	class Views {
		public ProgressBar mediaarticle_detail_progressbar;
	}
	
	/**
	 * 处理窗口返回事件
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// 处理回退事件
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// Back finishes the screen directly.
			finish();
		}
		// False is returned for every key, including back after finish has been called.
		return false;
	}
	
	@Override
	protected void clickLeftButton(View v) {
		// The base class handles the click first, then the screen closes.
		super.clickLeftButton(v);
		finish();
	};

}
