/*
 * Collects share content from the caller, shows a bottom share board of platform buttons, and
 * sends the chosen content through the Umeng share SDK, or through the Alipay share SDK for
 * SHARE_MEDIA.ALIPAY. Content arrives by two paths. setShareContent and its variants store a
 * title, text, SMS text, tagged link and image in fields. The setX(direct, ...) methods load media
 * straight into the shared shareAction and set directShare. On a board click,
 * getItemClickListener's listener copies the stored content into per-click fields, swapping a
 * placeholder for a platform code, and then sends either shareAction as is or a fresh ShareAction
 * built from those fields. Results go through getShareListener to an optional ShareListener and
 * optional toast broadcasts; markShareStart and checkShareReturn drive a separate result
 * broadcast.
 */
package com.wellebex.umeng.manager;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.ContextThemeWrapper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.alipay.share.sdk.openapi.APAPIFactory;
import com.alipay.share.sdk.openapi.APMediaMessage;
import com.alipay.share.sdk.openapi.APWebPageObject;
import com.alipay.share.sdk.openapi.IAPApi;
import com.alipay.share.sdk.openapi.SendMessageToZFB;
import com.wellebex.umeng.R;
import com.wellebex.umeng.listener.BoardItemClickListener;
import com.wellebex.umeng.listener.ShareListener;
import com.wellebex.umeng.view.HorShareContentView;
import com.wellebex.umeng.view.VerShareContentView;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.ShareContent;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMEmoji;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMMin;
import com.umeng.socialize.media.UMVideo;
import com.umeng.socialize.media.UMWeb;
import com.umeng.socialize.media.UMediaObject;
import com.umeng.socialize.media.UMusic;

import java.util.Map;

/**
 * 分享管理类
 *
 */
public class ShareContentManager {

    /**
     * 分享信息来源占位符
     */
    private static final String SHARE_TO_PLACEHOLDER = "WELLEBEX_ANDROID_SHARE_TO";

    /**
     * Activity from the constructor; it is the Context for every SDK call, resource lookup, dialog
     * and broadcast made here.
     */
    private Activity activity;
    /**
     * Created again by shareWebToAlipay on each Alipay share; checkAlipayVersion reads it, so it
     * must have been set by such a share before that check is called.
     */
    private IAPApi alipayApi;
    //分享结束后，是否显示吐司，默认false
    private boolean autoToast = false;
    //分享结果监听器
    private ShareListener statusListener;

    /**
     * 底部展示类型
     *
     */
    public enum ContentViewType {
        //竖排显示
        Ver,
        //横排显示
        Hor
    }

    /**
     * 底部展示类型，默认横排
     */
    private ContentViewType viewType;
    /**
     * 底部取消按钮显隐控制，默认隐藏
     */
    private boolean cancelButtonVisible = false;
    /**
     * Built on the first showShareBoard call and kept afterwards, so later changes to platforms,
     * viewType, the cancel button flag or customView do not reach a board that already exists.
     */
    private AlertDialog boardDialog;
    /**
     * Optional extra view appended below the platform list when the board is first built.
     */
    private View customView;
    /**
     * Created lazily by getItemClickListener and handed to whichever board layout is built.
     */
    private BoardItemClickListener itemClickListener;
    /**
     * Created lazily by getShareListener; the same instance is passed to every doShare call made
     * here.
     */
    private UMShareListener shareListener;
    //分项内容分别设置时涉及的成员变量
    private String shareTitle = null;
    /**
     * shareTitle, shareText, webpageUrl and shareMedia are filled on each board click from the
     * stored content with the platform code substituted, then read by buildShareAction or
     * shareWebToAlipay.
     */
    private String shareText = null;
    private String webpageUrl = null;
    private UMediaObject shareMedia;

    /**
     * Only mText and mMedia of this object are used; setShareContent and setShareContentWithUrls
     * write them and the click listener reads them.
     */
    private ShareContent shareContent = new ShareContent();
    /**
     * Platforms shown on the board; null makes the board view use its own default list.
     */
    private SHARE_MEDIA[] platforms;
    //直接分享时使用的分享对象
    ShareAction shareAction;
    //分享内容标题、链接、短信内容
    private String title;
    /**
     * title, shareUrl and smsText are the stored content. shareUrl already ends with the shareFrom
     * and shareTo query parameters, shareTo still holding the placeholder. smsText stays null
     * until setShareContentWithUrls runs, and null makes the SMS case fall back to the regular
     * text.
     */
    private String shareUrl;
    private String smsText;
    //分享结果广播
    private String broadcastAction = null;
    //分享开始时间
    private long shareStartTime = 0;
    //是否分享到第三方
    private boolean shareSent = false;
    /**
     * 是否直接分享，无底部弹窗
     */
    private Boolean directShare = false;

    /**
     * Delegates with a null broadcast action, so checkShareReturn never sends a broadcast for an
     * instance made this way.
     */
    public ShareContentManager(Activity activity) {
        this(activity, null);
    }

    /**
     * @param activity
     * @param broadcastAction 分享返回后发送的广播action，可为null
     */
    public ShareContentManager(Activity activity, String broadcastAction) {
        this.activity = activity;
        // One ShareAction that the setX(direct, ...) methods load media and text into; it is
        // reused across clicks, and only its platform is changed before each direct share.
        shareAction = new ShareAction(this.activity);
        // An Activity that implements ShareListener receives the error, result and cancel
        // callbacks; otherwise no caller is told the outcome.
        if (activity != null && activity instanceof ShareListener) {
            this.statusListener = (ShareListener) activity;
        }
        try {
            // Reads the default toast switch from a boolean resource; if the lookup throws,
            // autoToast keeps its false default.
            autoToast = activity.getResources().getBoolean(R.bool.wellebex_socialize_share_auto_toast);
        } catch (Exception e) {
        }
        // A null action turns off the return broadcast in checkShareReturn.
        this.broadcastAction = broadcastAction;
    }

    /**
     * 添加动态后缀保证每次uri都不同
     *
     * @param uri
     * @return
     */
    private String appendTimestamp(String uri) {
        // Null input yields only the current millisecond count as a string; otherwise the count is
        // appended, so "webpage" becomes "webpage" followed by those digits. This keeps each
        // transaction id different between calls.
        if (null == uri) {
            return String.valueOf(System.currentTimeMillis());
        }
        return uri + System.currentTimeMillis();
    }

    /**
     * 清除微博授权
     */
    private void clearSinaOauth() {
        // Asks the Umeng SDK to drop the stored SINA authorization; every callback is empty, so
        // the outcome is neither reported nor checked.
        UMShareAPI.get(this.activity).deleteOauth(this.activity, SHARE_MEDIA.SINA, new UMAuthListener() {
            @Override
            public void onStart(SHARE_MEDIA shareMedia) {
            }

            @Override
            public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
            }

            @Override
            public void onError(SHARE_MEDIA shareMedia, int i, Throwable throwable) {
            }

            @Override
            public void onCancel(SHARE_MEDIA shareMedia, int i) {
            }
        });
    }

    /**
     * 未指定协议时补全为http
     *
     * @param url
     * @return
     */
    private String ensureHttpPrefix(String url) {
        if (null != url) {
            if (!url.startsWith("http://") && !url.startsWith("https://")) {
                return new StringBuffer("http://").append(url).toString();
            }
        }
        return url;
    }

    private boolean checkAlipayVersion() {
        // Returns true when the installed app reports a version code of 101 or higher, false
        // otherwise.
        int versionCode = alipayApi.getZFBVersionCode();
        if (versionCode >= 101) {
            return true;
        }
        return false;
    }

    /**
     * 分享网页到支付宝
     */
    private void shareWebToAlipay() {
        // A new API object is created on every call from the app key string resource, with the
        // third argument passed as false.
        alipayApi = APAPIFactory.createZFBApi(this.activity,
                this.activity.getString(R.string.wellebex_socialize_ali_appkey), false);

        /**
         * 初始化一个 APWebPageObject 并填充网页链接地址
         */
        APWebPageObject webPage = new APWebPageObject();
        // webpageUrl, shareTitle and shareText come from the ALIPAY case of the click listener, so
        // this must run after that case has filled them; the link already has its shareTo code
        // substituted.
        webPage.webpageUrl = webpageUrl;

        /**
         * 构造一个 APMediaMessage 对象，填充标题title和内容description
         */
        APMediaMessage msg = new APMediaMessage();
        msg.title = shareTitle;
        msg.description = shareText;
        msg.mediaObject = webPage;

        /**
         * 构造 SendMessageToZFB.Req 对象并构造transaction id
         */
        SendMessageToZFB.Req req = new SendMessageToZFB.Req();
        req.message = msg;
        // The transaction id is "webpage" plus the current millisecond count, so repeated shares
        // carry different ids.
        req.transaction = appendTimestamp("webpage");


        /**
         * 调用 api 接口发送数据到支付宝
         */
        alipayApi.sendReq(req);
    }

    /**
     * 创建分享对象
     *
     * @param title
     * @param text
     * @param url
     * @param image
     * @param platform
     * @return
     */
    private ShareAction buildShareAction(String title, String text, String url, UMImage image, SHARE_MEDIA platform) {
        // A new ShareAction is built each time instead of the shared field, so per-click content
        // does not mix with media loaded by the setX methods.
        ShareAction shareAction = new ShareAction(this.activity);
        // Without a link, null or empty, only the image is attached, which is null when none was
        // stored. With a link, a UMWeb carries title, description and the image as its thumbnail.
        if (TextUtils.isEmpty(url)) {
            shareAction.setPlatform(platform).withMedia(image);
        } else {

            UMWeb web = new UMWeb(url);
            web.setTitle(title);//标题
            web.setThumb(image);  //缩略图
            web.setDescription(text);//描述
            shareAction.setPlatform(platform).withMedia(web);
        }
        return shareAction;
    }

    /**
     * Returns false and requests a toast when the support flag resource is off or either the app
     * id or app key string is empty. The toast passes null, so it appears only when autoToast is
     * on.
     */
    private boolean checkSinaSupport() {
        //微博开关
        boolean bSinaSupport = this.activity.getResources().getBoolean(R.bool.wellebex_socialize_support_sina);
        String strSinaAppId = this.activity.getString(R.string.wellebex_socialize_weibo_appid);
        String strSinaAppkey = this.activity.getString(R.string.wellebex_socialize_weibo_appkey);
        if (!bSinaSupport || TextUtils.isEmpty(strSinaAppId) || TextUtils.isEmpty(strSinaAppkey)) {
            showToast(this.activity.getString(R.string.umeng_socialize_text_sina_no_support), null);
            return false;
        }
        return true;
    }

    private void showToast(String toast, Boolean autoToast) {
        // A null override falls back to the instance autoToast; the click listener passes true to
        // force the message for missing apps.
        boolean bAutoToast = (null == autoToast ? this.autoToast : autoToast);
        if (bAutoToast) {
            try {
                Context proxyContext = activity.getApplicationContext();
                // No Toast is shown here. A broadcast with action <package>.toast and extra msg is
                // sent, limited to this app's own package by setPackage, and showing it is left to
                // whatever receives that action. Any exception is swallowed.
                Intent intent = new Intent(proxyContext.getPackageName() + ".toast");
                intent.setPackage(proxyContext.getPackageName());
                intent.putExtra("msg", toast);
                activity.sendBroadcast(intent);
            } catch (Exception ex) {
            }
        }
    }

    /**
     * 替换分享目标标识
     *
     * @param original
     * @param target
     * @return
     */
    private String replaceShareTarget(String original, String target) {
        // Acts only when both strings are non-null and the placeholder occurs; every occurrence is
        // replaced. E.g. a link ending shareTo=WELLEBEX_ANDROID_SHARE_TO with target "3" ends
        // shareTo=3. The placeholder has no regex metacharacters, so replaceAll matches it
        // literally.
        if (original != null && target != null && original.contains(SHARE_TO_PLACEHOLDER)) {
            original = original.replaceAll(SHARE_TO_PLACEHOLDER, target);
        }
        return original;
    }

    /**
     * 设置分享内容，文字+url+资源id
     *
     * @param title
     * @param text
     * @param url
     * @param resId
     */
    public void shareWithImageResId(String title, String text, String url, int resId) {
        // Building the UMImage from the resource id is tried first; if it throws, the same content
        // is stored without an image.
        try {
            setShareContent(title, text, url, new UMImage(this.activity, resId));
        } catch (Exception e) {
            setShareContent(title, text, url, null);
        }
    }

    /**
     * 设置分享内容，url和标题对象
     *
     * @param title  标题内容
     * @param text   文字内容
     * @param url    链接内容
     * @param umedia_cur 图片资源
     */
    public void setShareContent(String title, String text, String url, UMImage umedia_cur) {
        // Null text becomes empty so the contains check below cannot throw.
        if (null == text) {
            text = "";
        }
        String newUrl = ensureHttpPrefix(url);
        if (null != newUrl) {
            if (!newUrl.contains("?")) {
                newUrl += "?shareFrom=1&shareTo=" + SHARE_TO_PLACEHOLDER;
            } else {
                newUrl += "&shareFrom=1&shareTo=" + SHARE_TO_PLACEHOLDER;
            }
        }
        //将文字内容内的原url替换为新url
        if (null != url && text.contains(url)) {
            text = text.replace(url, newUrl);
        }
        // Only title, text, link and image are set here; smsText keeps whatever an earlier
        // setShareContentWithUrls stored.
        this.title = title;
        shareContent.mText = text;
        shareUrl = newUrl;
        shareContent.mMedia = umedia_cur;
    }

    /**
     * 设置分享内容，文字+url+图片路径
     *
     * @param title     标题内容
     * @param text      文字内容
     * @param url       链接内容
     * @param imagePath 图片路径
     */
    public void shareWithImagePath(String title, String text, String url, String imagePath) {
        // A null or empty path stores the content without an image, and so does a path for which
        // UMImage throws.
        if (null == imagePath || imagePath.equals("")) {
            setShareContent(title, text, url, null);
        } else {
            try {
                setShareContent(title, text, url, new UMImage(this.activity, imagePath));
            } catch (Exception e) {
                setShareContent(title, text, url, null);
            }
        }
    }

    /**
     * 设置分享内容，url和标题对象
     *
     * @param title   标题内容
     * @param text    文字内容
     * @param smsText 短信内容
     * @param url     链接内容
     * @param umedia  图片资源
     */
    public void setShareContentWithUrls(String title, String text, String smsText, String url, UMImage umedia) {
        if (null == text) {
            text = "";
        }
        // Null SMS text becomes empty rather than staying null, so after this call the SMS case
        // always sends smsText, even when the caller gave none.
        if (null == smsText) {
            smsText = "";
        }
        String newUrl = ensureHttpPrefix(url);
        if (null != newUrl) {
            if (!newUrl.contains("?")) {
                newUrl += "?shareFrom=1&shareTo=" + SHARE_TO_PLACEHOLDER;
            } else {
                newUrl += "&shareFrom=1&shareTo=" + SHARE_TO_PLACEHOLDER;
            }
        }
        //将非短信内容内的原url替换为新url
        if (null != url && text.contains(url)) {
            text = text.replace(url, newUrl);
        }
        //将短信内容内的原url替换为新url
        if (null != url && smsText.contains(url)) {
            // The original url inside the SMS text is replaced separately, so general text and SMS
            // text can differ while sharing one tagged link.
            smsText = smsText.replace(url, newUrl);
        }
        this.title = title;
        shareContent.mText = text;
        this.smsText = smsText;
        shareUrl = newUrl;
        shareContent.mMedia = umedia;
    }

    /**
     * 设置分享内容，文字+短信内容+url+图片路径
     *
     * @param title     标题内容
     * @param text      文字内容
     * @param smsText   短信内容
     * @param url       链接内容
     * @param imagePath 图片路径
     */
    public void shareWithImagePathAndUrls(String title, String text, String smsText, String url, String imagePath) {
        // Same image fallback as shareWithImagePath: null, empty or failing paths store the
        // content without an image.
        if (null == imagePath || imagePath.equals("")) {
            setShareContentWithUrls(title, text, smsText, url, null);
        } else {
            try {
                setShareContentWithUrls(title, text, smsText, url, new UMImage(this.activity, imagePath));
            } catch (Exception e) {
                setShareContentWithUrls(title, text, smsText, url, null);
            }
        }
    }

    /**
     * 音频分享
     *
     * @param direct      是否直接分享，跳过弹框
     * @param title       分享标题
     * @param description 分享描述
     * @param image       分享图片uMImage
     * @param audioUrl    分享音频链接URL
     * @param targetUrl   分享音频链接目标URL
     */
    public void setMusic(boolean direct, String title, String description, UMImage image, String audioUrl, String targetUrl) {
        // directShare is one shared field, so the last setX call decides for every non-SMS,
        // non-ALIPAY platform whether the loaded shareAction is sent as is.
        directShare = direct;
        // The music object goes onto the shared shareAction; it reaches a platform only on the
        // direct path, because the per-click path builds a different ShareAction.
        UMusic music = new UMusic(audioUrl);
        music.setTitle(title);
        //缩略图
        music.setThumb(image);
        music.setDescription(description);//描述
        //音频目标targetUrl
        music.setmTargetUrl(targetUrl);

        shareAction.withMedia(music);
    }

    /**
     * 分享文本内容
     *
     * @param direct false->弹框展示	true->直接分享
     * @param text
     */
    public void setText(boolean direct, String text) {
        directShare = direct;
        // Text is added to the shared shareAction alongside any media loaded earlier by other setX
        // calls.
        shareAction.withText(text);
    }

    /**
     * 小程序
     *
     * @param direct      false->弹框展示	true->直接分享
     * @param title       标题
     * @param description 描述
     * @param path        路径
     * @param webpageUrl  网页链接
     * @param userName    小程序原始id
     */

    public void setMiniProgram(boolean direct, String title, String description, String path, String webpageUrl, String userName) {
        directShare = direct;
        // The webpage url is the UMMin target; title, description, path and userName are passed
        // through unchanged.
        UMMin umMin = new UMMin(webpageUrl);
        umMin.setTitle(title);
        umMin.setDescription(description);
        umMin.setPath(path);
        umMin.setUserName(userName);
        shareAction.withMedia(umMin);
    }

    /**
     * 视频分享
     *
     * @param direct      false->弹框展示	true->直接分享
     * @param title       分享标题
     * @param description 分享描述
     * @param image       分享图片    可为null
     * @param videoUrl    视频地址
     */
    public void setVideo(boolean direct, String title, String description, UMImage image, String videoUrl) {
        directShare = direct;

        // A null image leaves the video without a thumbnail; title and description are passed
        // through unchanged.
        UMVideo video = new UMVideo(videoUrl);
        video.setTitle(title);
        video.setThumb(image);
        video.setDescription(description);//描述
        shareAction.withMedia(video);
    }

    /**
     * 网页
     *
     * @param direct      false->弹框展示  true->直接分享
     * @param title       分享标题
     * @param description 分享描述
     * @param image       分享图片   可为null
     * @param webpageUrl  网页链接
     */
    public void setWebMedia(boolean direct, String title, String description, UMImage image, String webpageUrl) {
        directShare = direct;
        //未指定协议时补全为http
        String newUrl = ensureHttpPrefix(webpageUrl);
        //在末尾添加【shareFrom=1&shareTo=WELLEBEX_ANDROID_SHARE_TO】
        if (null != newUrl) {
            // Same tagging as setShareContent: the shareFrom and shareTo parameters follow ? when
            // the link has no query, otherwise &.
            if (!newUrl.contains("?")) {
                newUrl += "?shareFrom=1&shareTo=" + SHARE_TO_PLACEHOLDER;
            } else {
                newUrl += "&shareFrom=1&shareTo=" + SHARE_TO_PLACEHOLDER;
            }
        }
        //将描述内的原url替换为新的url
        if (null != webpageUrl && description != null && description.contains(webpageUrl)) {
            // The description is null-checked here; its original url is replaced by the tagged
            // link when present.
            description = description.replace(webpageUrl, newUrl);
        }
        // The tagged link goes into a UMWeb on the shared shareAction; the click listener's
        // per-platform replacement works on the separately stored title, text and link, not on
        // this media.
        UMWeb web = new UMWeb(newUrl);
        web.setTitle(title);//标题
        web.setThumb(image);  //缩略图
        web.setDescription(description);//描述
        shareAction.withMedia(web);
    }

    /**
     * 允许分享完成后进行吐司提示
     */
    public void enableToast() {
        // Also lets the SINA not-supported message and the result messages through, since those
        // pass null to showToast.
        autoToast = true;
    }

    public void dismissBoard() {
        // Does nothing when the board was never built or is already hidden.
        if (boardDialog != null && boardDialog.isShowing()) {
            boardDialog.dismiss();
        }
    }

    public BoardItemClickListener getItemClickListener() {
        // Built once and reused, so both board layouts and repeat showings share one listener.
        if (itemClickListener == null) {
            itemClickListener = new BoardItemClickListener() {
                @Override
                public void onItemClick(SHARE_MEDIA platform) {
                    // The board closes first, so it is hidden even when an install check below
                    // stops the share.
                    dismissBoard();
                    // QQ and QZONE both need the QQ app installed; when missing, a toast is forced
                    // regardless of autoToast and statusListener gets onError without any share
                    // attempt.
                    if (platform == SHARE_MEDIA.QQ || platform == SHARE_MEDIA.QZONE) {
                        if (!UMShareAPI.get(activity).isInstall(activity, SHARE_MEDIA.QQ)) {
                            showToast(activity.getString(R.string.umeng_socialize_text_qq_no_install), true);
                            if (statusListener != null) {
                                statusListener.onError(platform);
                            }
                            return;
                        }
                    }
                    // WEIXIN and WEIXIN_CIRCLE both need the WEIXIN app installed; the same forced
                    // toast and onError apply when it is missing.
                    if (platform == SHARE_MEDIA.WEIXIN || platform == SHARE_MEDIA.WEIXIN_CIRCLE) {
                        if (!UMShareAPI.get(activity).isInstall(activity, SHARE_MEDIA.WEIXIN)) {
                            showToast(activity.getString(R.string.umeng_socialize_text_wechat_no_install), true);
                            if (statusListener != null) {
                                statusListener.onError(platform);
                            }
                            return;
                        }
                    }

                    // Cleared so a case that does not set it, SMS or the default, cannot reuse the
                    // previous click's image.
                    shareMedia = null;
                    // Each case copies stored content into the per-click fields and swaps the
                    // placeholder for a fixed code: WEIXIN 1, WEIXIN_CIRCLE 2, QQ 3, QZONE 4, SMS
                    // 5, SINA 6, ALIPAY 1. Platforms without a case keep the previous click's
                    // title, text and link and leave shareSent as it was.
                    switch (platform) {
                        case WEIXIN:
                            //微信
                            shareTitle = title;
                            shareText = shareContent.mText;
                            shareText = replaceShareTarget(shareText, "1");
                            webpageUrl = shareUrl;
                            webpageUrl = replaceShareTarget(webpageUrl, "1");
                            shareMedia = shareContent.mMedia;
                            shareSent = true;
                            break;
                        case WEIXIN_CIRCLE:
                            // 微信朋友圈
                            shareText = shareContent.mText;
                            shareText = replaceShareTarget(shareText, "2");
                            // For this platform the title is the text itself, after the code is
                            // swapped in, rather than the stored title.
                            shareTitle = shareText;
                            webpageUrl = shareUrl;
                            webpageUrl = replaceShareTarget(webpageUrl, "2");
                            shareMedia = shareContent.mMedia;
                            shareSent = true;
                            break;
                        case QZONE:
                            // QQ空间
                            shareTitle = title;
                            shareText = shareContent.mText;
                            shareText = replaceShareTarget(shareText, "4");
                            webpageUrl = shareUrl;
                            webpageUrl = replaceShareTarget(webpageUrl, "4");
                            shareMedia = shareContent.mMedia;
                            shareSent = true;
                            break;
                        case SMS:
                            // 短信
                            shareTitle = title;
                            // When SMS text exists it is rewritten in place, so the stored smsText
                            // no longer holds the placeholder afterwards; otherwise only shareText
                            // is filled, from the general text.
                            if (null != smsText) {
                                smsText = replaceShareTarget(smsText, "5");
                            } else {
                                shareText = replaceShareTarget(shareContent.mText, "5");
                            }
                            shareSent = true;
                            break;
                        case SINA:
                            //微博
                            shareTitle = title;
                            shareText = shareContent.mText;
                            shareText = replaceShareTarget(shareText, "6");
                            webpageUrl = shareUrl;
                            webpageUrl = replaceShareTarget(webpageUrl, "6");
                            shareMedia = shareContent.mMedia;
                            shareSent = true;
                            break;
                        case QQ:
                            // QQ好友
                            shareTitle = title;
                            // A null or empty title is replaced by a fixed default string.
                            if (TextUtils.isEmpty(shareTitle)) {
                                //标题为空时使用默认标题
                                shareTitle = "QQ分享";
                            }
                            shareText = shareContent.mText;
                            shareText = replaceShareTarget(shareText, "3");
                            webpageUrl = shareUrl;
                            webpageUrl = replaceShareTarget(webpageUrl, "3");
                            shareMedia = shareContent.mMedia;
                            shareSent = true;
                            break;
                        case ALIPAY:
                            //支付宝
                            shareTitle = title;
                            // A null or empty title is replaced by a fixed default string here as
                            // well.
                            if (TextUtils.isEmpty(shareTitle)) {
                                //标题为空时使用默认标题
                                shareTitle = "支付宝";
                            }
                            shareText = shareContent.mText;
                            // ALIPAY uses the same code, 1, as WEIXIN.
                            shareText = replaceShareTarget(shareText, "1");
                            webpageUrl = shareUrl;
                            webpageUrl = replaceShareTarget(webpageUrl, "1");
                            shareMedia = shareContent.mMedia;
                            shareSent = true;
                            break;
                        default:
                            break;
                    }
                    // For SINA, the support check runs first. When Weibo is not supported nothing
                    // is sent and shareSent goes back to false, so checkShareReturn will not
                    // broadcast for it; otherwise it is shared like the other platforms below.
                    if (platform == SHARE_MEDIA.SINA && !checkSinaSupport()) {
                        shareSent = false;
                    } else if (platform == SHARE_MEDIA.SMS) {
                        // SMS sends only text, through a fresh ShareAction with the platform set;
                        // smsText is chosen whenever it is non-null, even if empty.
                        ShareAction shareAction = new ShareAction(activity);
                        //短信内容
                        if (null != smsText) {
                            shareAction.setPlatform(platform).withText(smsText);
                        } else {
                            shareAction.setPlatform(platform).withText(shareText);
                        }
                        UMShareAPI.get(activity).doShare(activity, shareAction, getShareListener());
                    } else if (platform == SHARE_MEDIA.ALIPAY) {
                        // ALIPAY goes to the Alipay SDK instead of doShare, so none of
                        // getShareListener's callbacks run for it here.
                        shareWebToAlipay();
                    } else {
                        // The platform is set on the shared shareAction before the direct flag is
                        // checked. On the per-click path, the cast of shareMedia holds because the
                        // setters here only ever store a UMImage or null.
                        shareAction.setPlatform(platform);
                        //设置直接分享标志
                        if (directShare != null && directShare) {
                            //直接使用doshare
                            UMShareAPI.get(activity).
                                    doShare(activity, shareAction, getShareListener());
                        } else {
                            //使用分项设置的内容分享
                            UMShareAPI.get(activity).doShare(activity, buildShareAction(shareTitle, shareText, webpageUrl, (UMImage) shareMedia, platform), getShareListener());
                        }
                    }
                }
            };
        }
        return itemClickListener;
    }

    /**
     * 获取分享监听对象
     *
     * @return
     */
    public UMShareListener getShareListener() {
        // Created once; every doShare made here receives this same instance.
        if (shareListener == null) {
            shareListener = new UMShareListener() {
                /**
                 * @descrption 分享开始的回调
                 * @param platform 平台类型
                 */
                @Override
                public void onStart(SHARE_MEDIA platform) {
                }

                /**
                 * @descrption 分享成功的回调
                 * @param platform 平台类型
                 */
                @Override
                public void onResult(SHARE_MEDIA platform) {
                    // Each outcome requests a toast, shown only when autoToast is on, and then
                    // forwards the platform to statusListener if there is one.
                    showToast(activity.getString(R.string.umeng_socialize_share_success), null);
                    if (statusListener != null) {
                        statusListener.onResult(platform);
                    }
                }

                /**
                 * @descrption 分享失败的回调
                 * @param platform 平台类型
                 * @param t 错误原因
                 */
                @Override
                public void onError(SHARE_MEDIA platform, Throwable t) {
                    // Failure follows the same steps: a toast when autoToast is on, then onError
                    // on statusListener.
                    showToast(activity.getString(R.string.umeng_socialize_share_fail), null);
                    if (statusListener != null) {
                        statusListener.onError(platform);
                    }
                }

                /**
                 * @descrption 分享取消的回调
                 * @param platform 平台类型
                 */
                @Override
                public void onCancel(SHARE_MEDIA platform) {
                    // Cancel follows the same steps, ending in onCancel on statusListener.
                    showToast(activity.getString(R.string.umeng_socialize_share_cancel), null);
                    if (statusListener != null) {
                        statusListener.onCancel(platform);
                    }
                }
            };
        }
        return shareListener;
    }

    /**
     * 分享回调：将结果转交给分享SDK
     *
     * @param requestCode
     * @param resultCode
     * @param data
     */
    public void onActivityResult2(int requestCode, int resultCode, Intent data) {
        // The hosting Activity has to forward its onActivityResult arguments here so that the SDK
        // receives results of platforms that return through that path.
        UMShareAPI.get(activity).onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 分享开始时的时间
     */
    public void markShareStart() {
        // checkShareReturn acts only when this was called since its last run, because it resets
        // the start time to 0.
        shareStartTime = System.currentTimeMillis();
    }

    /**
     * 分享返回时检测是否需要发送分享结果广播
     */
    public void checkShareReturn() {
        //距分享开始超过5秒（单位：ms）且已分享到第三方时，发送分享结果广播
        if (shareStartTime > 0 && System.currentTimeMillis() - shareStartTime >= 5000) {
            // Broadcasts only when at least 5000 ms have passed since markShareStart, a platform
            // case set shareSent, and a broadcast action was given. E.g. start at 10000 and check
            // at 16000: 6000 >= 5000, so it fires; a check at 13000 gives 3000 and does not. The
            // intent has no extras.
            if (shareSent && broadcastAction != null) {
                try {
                    activity.sendBroadcast(new Intent(broadcastAction));
                } catch (Exception e) {
                }
            }
        }
        //清空分享起始时间
        shareStartTime = 0;
        // Both values are reset after every check, whether or not a broadcast went out, so each
        // markShareStart leads to at most one broadcast.
        shareSent = false;
    }

    /**
     * 设置底部内容布局类型，默认横排
     *
     * @param viewType
     */
    public void setViewType(ContentViewType viewType) {
        // Read only when the board is first built; null counts as Hor.
        this.viewType = viewType;
    }

    /**
     * 显示底部取消按钮，默认不显示
     */
    public void enableCancelButton() {
        // Read only when the board is first built; it cannot be turned off again.
        this.cancelButtonVisible = true;
    }

    /**
     * 显示底部分享面板
     */
    public void showShareBoard() {
        // The first call builds and shows the dialog; later calls only reshow it when it is
        // hidden.
        if (boardDialog == null) {
            boardDialog = new AlertDialog.Builder(new ContextThemeWrapper(activity, R.style.WellebexStyleShareAlertDialog)).create();
            boardDialog.setCanceledOnTouchOutside(true);
            // The window is set up after show(), so the layout applied below replaces the content
            // the dialog installed when shown.
            boardDialog.show();

            Window dialogWindow = boardDialog.getWindow();
            View wholeView = LayoutInflater.from(activity).inflate(
                    R.layout.wellebex_socialize_shareboard, null);
            // Platform views and customView go into this inner container of the inflated layout.
            ViewGroup contentView = (ViewGroup) wholeView.findViewById(R.id.wellebex_socialize_shareboard_wholeview);
            dialogWindow.setContentView(wholeView);
            dialogWindow.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            dialogWindow.setWindowAnimations(R.style.WellebexStyleShareAlertDialogAnims);
            dialogWindow.setGravity(Gravity.BOTTOM);
            //清除title，防止出现状态栏空白
            dialogWindow.setTitle(null);
            //宽度设为屏幕宽度
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            // The width comes from the system display metrics, so the board spans the full screen
            // width.
            DisplayMetrics metrics = Resources.getSystem().getDisplayMetrics();
            lp.width = metrics.widthPixels;
            dialogWindow.setAttributes(lp);

            //底部取消按钮
            if (cancelButtonVisible) {
                // The cancel container is made visible only when enabled; otherwise the layout's
                // own visibility for it stands.
                View cancelContainer = wholeView.findViewById(R.id.wellebex_socialize_shareboard_cancel_container);
                cancelContainer.setVisibility(View.VISIBLE);

                View cancel = wholeView.findViewById(R.id.wellebex_socialize_shareboard_cancel_btn);
                cancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dismissBoard();
                    }
                });
            }

            //底部布局渲染
            if (viewType == null || viewType == ContentViewType.Hor) {
                // Null viewType takes this horizontal branch; scroll container is turned off for
                // this view only.
                HorShareContentView horShareContentView = new HorShareContentView(activity);
                horShareContentView.setScrollContainer(false);
                if (platforms == null) {
                    horShareContentView.setDefaultPlatforms();
                } else {
                    horShareContentView.setPlatforms(platforms);
                }
                horShareContentView.setItemClickListener(getItemClickListener());
                contentView.addView(horShareContentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            } else {
                VerShareContentView verShareContentView = new VerShareContentView(activity);
                if (platforms == null) {
                    verShareContentView.setDefaultPlatforms();
                } else {
                    verShareContentView.setPlatforms(platforms);
                }
                verShareContentView.setItemClickListener(getItemClickListener());
                contentView.addView(verShareContentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            }

            // customView is added after the platform list, so it appears below it in the
            // container.
            if (customView != null) {
                contentView.addView(customView);
            }
        } else {
            if (!boardDialog.isShowing()) {
                boardDialog.show();
            }
        }
    }

    /**
     * 设置展示的平台
     *
     * @param platforms
     */
    public void setPlatforms(SHARE_MEDIA... platforms) {
        // Read only on the first showShareBoard call; the varargs array is stored as given.
        this.platforms = platforms;
    }

    public void setCustomView(View customView) {
        this.customView = customView;
    }

    /**
     * 设置分享的emoji
     *
     * @param direct       false->弹框展示	true->直接分享
     * @param emojiResPath
     */
    public void setEmoji(boolean direct, String emojiResPath) {
        directShare = direct;

        // The emoji is loaded from the given path onto the shared shareAction, used only on the
        // direct path.
        UMEmoji emoji = new UMEmoji(activity, emojiResPath);
        shareAction.withMedia(emoji);
    }

    /**
     * 设置分享图片或图文
     *
     * @param direct     false->弹框展示   true->直接分享
     * @param text       图文中的文字内容 仅适用于图文分享
     * @param imagePaths 图片路径数组
     * @param bitmaps    图片对象数组
     * @param resIds     图片资源数组
     */
    public void setImages(boolean direct, String text, String[] imagePaths, Bitmap[] bitmaps, int[] resIds) {
        // With non-empty text and any array longer than 1, text plus several images go in through
        // withMedias; only the first such array in order imagePaths, bitmaps, resIds is used, and
        // a length above 9 matches no case, so then only the text is added. Otherwise, any array
        // with exactly one element adds its image, plus the text when non-empty.
        directShare = direct;

        if (!TextUtils.isEmpty(text)
                && (imagePaths != null && imagePaths.length > 1
                || bitmaps != null && bitmaps.length > 1
                || resIds != null && resIds.length > 1)) {
            shareAction.withText(text);
            if (imagePaths != null && imagePaths.length > 1) {
                // Each case makes one withMedias call for its length from 2 to 9, e.g. three paths
                // give three UMImage objects in array order.
                switch (imagePaths.length) {
                    case 2:
                        shareAction.withMedias(new UMImage(activity, imagePaths[0]),
                                new UMImage(activity, imagePaths[1]));
                        break;
                    case 3:
                        shareAction.withMedias(new UMImage(activity, imagePaths[0]),
                                new UMImage(activity, imagePaths[1]),
                                new UMImage(activity, imagePaths[2]));
                        break;
                    case 4:
                        shareAction.withMedias(new UMImage(activity, imagePaths[0]),
                                new UMImage(activity, imagePaths[1]),
                                new UMImage(activity, imagePaths[2]),
                                new UMImage(activity, imagePaths[3]));
                        break;
                    case 5:
                        shareAction.withMedias(new UMImage(activity, imagePaths[0]),
                                new UMImage(activity, imagePaths[1]),
                                new UMImage(activity, imagePaths[2]),
                                new UMImage(activity, imagePaths[3]),
                                new UMImage(activity, imagePaths[4]));
                        break;
                    case 6:
                        shareAction.withMedias(new UMImage(activity, imagePaths[0]),
                                new UMImage(activity, imagePaths[1]),
                                new UMImage(activity, imagePaths[2]),
                                new UMImage(activity, imagePaths[3]),
                                new UMImage(activity, imagePaths[4]),
                                new UMImage(activity, imagePaths[5]));
                        break;
                    case 7:
                        shareAction.withMedias(new UMImage(activity, imagePaths[0]),
                                new UMImage(activity, imagePaths[1]),
                                new UMImage(activity, imagePaths[2]),
                                new UMImage(activity, imagePaths[3]),
                                new UMImage(activity, imagePaths[4]),
                                new UMImage(activity, imagePaths[5]),
                                new UMImage(activity, imagePaths[6]));
                        break;
                    case 8:
                        shareAction.withMedias(new UMImage(activity, imagePaths[0]),
                                new UMImage(activity, imagePaths[1]),
                                new UMImage(activity, imagePaths[2]),
                                new UMImage(activity, imagePaths[3]),
                                new UMImage(activity, imagePaths[4]),
                                new UMImage(activity, imagePaths[5]),
                                new UMImage(activity, imagePaths[6]),
                                new UMImage(activity, imagePaths[7]));
                        break;
                    case 9:
                        shareAction.withMedias(new UMImage(activity, imagePaths[0]),
                                new UMImage(activity, imagePaths[1]),
                                new UMImage(activity, imagePaths[2]),
                                new UMImage(activity, imagePaths[3]),
                                new UMImage(activity, imagePaths[4]),
                                new UMImage(activity, imagePaths[5]),
                                new UMImage(activity, imagePaths[6]),
                                new UMImage(activity, imagePaths[7]),
                                new UMImage(activity, imagePaths[8]));
                        break;
                    default:
                        break;
                }
            } else if (bitmaps != null && bitmaps.length > 1) {
                // Reached only when imagePaths has no more than one element; the same 2 to 9 case
                // layout applies to bitmaps.
                switch (bitmaps.length) {
                    case 2:
                        shareAction.withMedias(new UMImage(activity, bitmaps[0]),
                                new UMImage(activity, bitmaps[1]));
                        break;
                    case 3:
                        shareAction.withMedias(new UMImage(activity, bitmaps[0]),
                                new UMImage(activity, bitmaps[1]),
                                new UMImage(activity, bitmaps[2]));
                        break;
                    case 4:
                        shareAction.withMedias(new UMImage(activity, bitmaps[0]),
                                new UMImage(activity, bitmaps[1]),
                                new UMImage(activity, bitmaps[2]),
                                new UMImage(activity, bitmaps[3]));
                        break;
                    case 5:
                        shareAction.withMedias(new UMImage(activity, bitmaps[0]),
                                new UMImage(activity, bitmaps[1]),
                                new UMImage(activity, bitmaps[2]),
                                new UMImage(activity, bitmaps[3]),
                                new UMImage(activity, bitmaps[4]));
                        break;
                    case 6:
                        shareAction.withMedias(new UMImage(activity, bitmaps[0]),
                                new UMImage(activity, bitmaps[1]),
                                new UMImage(activity, bitmaps[2]),
                                new UMImage(activity, bitmaps[3]),
                                new UMImage(activity, bitmaps[4]),
                                new UMImage(activity, bitmaps[5]));
                        break;
                    case 7:
                        shareAction.withMedias(new UMImage(activity, bitmaps[0]),
                                new UMImage(activity, bitmaps[1]),
                                new UMImage(activity, bitmaps[2]),
                                new UMImage(activity, bitmaps[3]),
                                new UMImage(activity, bitmaps[4]),
                                new UMImage(activity, bitmaps[5]),
                                new UMImage(activity, bitmaps[6]));
                        break;
                    case 8:
                        shareAction.withMedias(new UMImage(activity, bitmaps[0]),
                                new UMImage(activity, bitmaps[1]),
                                new UMImage(activity, bitmaps[2]),
                                new UMImage(activity, bitmaps[3]),
                                new UMImage(activity, bitmaps[4]),
                                new UMImage(activity, bitmaps[5]),
                                new UMImage(activity, bitmaps[6]),
                                new UMImage(activity, bitmaps[7]));
                        break;
                    case 9:
                        shareAction.withMedias(new UMImage(activity, bitmaps[0]),
                                new UMImage(activity, bitmaps[1]),
                                new UMImage(activity, bitmaps[2]),
                                new UMImage(activity, bitmaps[3]),
                                new UMImage(activity, bitmaps[4]),
                                new UMImage(activity, bitmaps[5]),
                                new UMImage(activity, bitmaps[6]),
                                new UMImage(activity, bitmaps[7]),
                                new UMImage(activity, bitmaps[8]));
                        break;
                    default:
                        break;
                }
            } else if (resIds != null && resIds.length > 1) {
                // Reached only when neither imagePaths nor bitmaps has more than one element; the
                // same 2 to 9 layout applies to resource ids.
                switch (resIds.length) {
                    case 2:
                        shareAction.withMedias(new UMImage(activity, resIds[0]),
                                new UMImage(activity, resIds[1]));
                        break;
                    case 3:
                        shareAction.withMedias(new UMImage(activity, resIds[0]),
                                new UMImage(activity, resIds[1]),
                                new UMImage(activity, resIds[2]));
                        break;
                    case 4:
                        shareAction.withMedias(new UMImage(activity, resIds[0]),
                                new UMImage(activity, resIds[1]),
                                new UMImage(activity, resIds[2]),
                                new UMImage(activity, resIds[3]));
                        break;
                    case 5:
                        shareAction.withMedias(new UMImage(activity, resIds[0]),
                                new UMImage(activity, resIds[1]),
                                new UMImage(activity, resIds[2]),
                                new UMImage(activity, resIds[3]),
                                new UMImage(activity, resIds[4]));
                        break;
                    case 6:
                        shareAction.withMedias(new UMImage(activity, resIds[0]),
                                new UMImage(activity, resIds[1]),
                                new UMImage(activity, resIds[2]),
                                new UMImage(activity, resIds[3]),
                                new UMImage(activity, resIds[4]),
                                new UMImage(activity, resIds[5]));
                        break;
                    case 7:
                        shareAction.withMedias(new UMImage(activity, resIds[0]),
                                new UMImage(activity, resIds[1]),
                                new UMImage(activity, resIds[2]),
                                new UMImage(activity, resIds[3]),
                                new UMImage(activity, resIds[4]),
                                new UMImage(activity, resIds[5]),
                                new UMImage(activity, resIds[6]));
                        break;
                    case 8:
                        shareAction.withMedias(new UMImage(activity, resIds[0]),
                                new UMImage(activity, resIds[1]),
                                new UMImage(activity, resIds[2]),
                                new UMImage(activity, resIds[3]),
                                new UMImage(activity, resIds[4]),
                                new UMImage(activity, resIds[5]),
                                new UMImage(activity, resIds[6]),
                                new UMImage(activity, resIds[7]));
                        break;
                    case 9:
                        shareAction.withMedias(new UMImage(activity, resIds[0]),
                                new UMImage(activity, resIds[1]),
                                new UMImage(activity, resIds[2]),
                                new UMImage(activity, resIds[3]),
                                new UMImage(activity, resIds[4]),
                                new UMImage(activity, resIds[5]),
                                new UMImage(activity, resIds[6]),
                                new UMImage(activity, resIds[7]),
                                new UMImage(activity, resIds[8]));
                        break;
                    default:
                        break;
                }
            }
        } else if ((imagePaths != null && imagePaths.length == 1
                || bitmaps != null && bitmaps.length == 1
                || resIds != null && resIds.length == 1)) {
            // This branch also runs with empty text when some array has exactly one element: e.g.
            // empty text, three paths and one bitmap share only that bitmap. Empty text with only
            // multi-element arrays adds nothing.
            if (!TextUtils.isEmpty(text)) {
                shareAction.withText(text);
            }
            // Every single-element array is added in turn through withMedia, in order imagePaths,
            // bitmaps, resIds.
            if (imagePaths != null && imagePaths.length == 1) {
                shareAction.withMedia(new UMImage(activity, imagePaths[0]));
            }
            if (bitmaps != null && bitmaps.length == 1) {
                shareAction.withMedia(new UMImage(activity, bitmaps[0]));
            }
            if (resIds != null && resIds.length == 1) {
                shareAction.withMedia(new UMImage(activity, resIds[0]));
            }
        }
    }
}
