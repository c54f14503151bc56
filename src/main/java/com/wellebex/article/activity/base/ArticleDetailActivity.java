/*
 * Hosts a web article page: an abstract activity that loads its content fragment by class name,
 * passes it the subclass's WebViewClient, WebChromeClient and JavaScript interface class names,
 * and runs the toolbar's back, close and share buttons. initEvents sets up the right button and
 * click handlers, reads the intent extras and then shows the fragment. JavaScript bridge requests
 * reach the activity through the callback interfaces it implements: each setter stores a callback,
 * and onActivityResult matches the request code, answers that callback with a JSON result and
 * resets it with null. Back navigation walks the WebView's history before the activity finishes.
 */
package com.wellebex.article.activity.base;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Base64;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.wellebex.article.R;
import com.wellebex.article.util.FileCacheUtils;
import com.wellebex.article.web.entity.request.JsPayEntity;
import com.wellebex.article.web.entity.request.JsToolBarActionBtnEntity;
import com.wellebex.article.web.entity.response.JsPhotoResultEntity;
import com.wellebex.article.web.entity.response.JsResultEntity;
import com.wellebex.base.activity.WellebexBaseActivity;
import com.wellebex.base.annotation.InjectView;
import com.wellebex.base.contants.BackAwayContants;
import com.wellebex.base.util.ToastHelper;
import com.wellebex.bridge.event.BooleanEvent;
import com.wellebex.bridge.utils.PermissionUtils;
import com.wellebex.bridge.view.web.FileChooserClient;
import com.wellebex.core.app.AppManager;
import com.wellebex.core.jsbridge.WellebexCallBackFunction;
import com.wellebex.core.util.StringUtils2;
import com.wellebex.net.listener.IHttpRequestListener;
import com.wellebex.net.util.URLUtil;
import com.wellebex.pay.entity.PayTaskInfo;
import com.wellebex.pay.response.PayCreateOrderRes;
import com.wellebex.systemset.netbiz.request.PaymentRequest;
import com.wellebex.systemset.netbiz.request.SystemSetRequest;
import com.wellebex.systemset.netbiz.response.SystemSetShareRes;
import com.wellebex.udb.manager.WellebexUserManager;
import com.wellebex.udb.request.base.BaseRequest;
import com.wellebex.ui.chatwidget.listener.DebouncedClickListener;
import com.wellebex.umeng.listener.ShareListener;
import com.wellebex.umeng.manager.ShareContentManager;
import com.umeng.socialize.bean.SHARE_MEDIA;

import de.greenrobot.event.EventBus;

import app.jsbridge.callback.ArticlePayEntityListener;
import app.jsbridge.callback.JsActionCallback;
import app.jsbridge.callback.JsCancelCallback;
import app.jsbridge.callback.JsMessageCallback;
import app.jsbridge.callback.JsResultCallback;
import jsbridge.JsShareCallback;
import app.jsbridge.callback.JsSignalCallback;
import app.jsbridge.callback.JsWebHost;
import app.pay.PayOrderListener;
import app.callback2.PermissionResultCallback;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.jetbrains.annotations.NotNull;

/**
 * Each bridge setter (onResult, onSignal, setQrCodeCallback, onShare, onPayEntity,
 * onPermissionResult) only stores its argument; the stored value is read later by
 * onActivityResult, createOrder or onRequestPermissionsResult, and most of them are cleared by
 * calling the same setter with null.
 */
public abstract class ArticleDetailActivity extends WellebexBaseActivity implements ShareListener, JsResultCallback, JsSignalCallback, JsCancelCallback, JsActionCallback, ActivityCompat.OnRequestPermissionsResultCallback, ArticlePayEntityListener, PayOrderListener, JsShareCallback, PermissionResultCallback, JsMessageCallback {


    @InjectView
    private ImageView backIV;
    @InjectView
    private ImageView closeIV;
    @InjectView
    private ImageView rightButtonIV;
    @InjectView
    private TextView titleTV;
    /**
     * Read from the "articlelId" extra (default 0) or set by setArticleId; it is sent as the id of
     * the share configuration request.
     */
    private long articleId;
    private String articleUrl, fragmentClassName, articleContent;
    /**
     * Filled lazily by loadFragment on first use.
     */
    private FragmentManager supportFragmentManager;
    /**
     * Cached after the first successful share-config fetch, so later share taps open the board
     * without a network call; it stays null after a failure, so the next tap retries.
     */
    private SystemSetShareRes shareInfo;
    private ShareContentManager shareManager;
    /**
     * The right button's current action; handleShareAction and the menu listener do nothing while
     * it is null.
     */
    private JsToolBarActionBtnEntity.ActionItemType actionItemType;
    /**
     * Set together with photoPath by onResult(function, path); photoPath is the file used for the
     * camera request codes 3002, 19 and 20.
     */
    private WellebexCallBackFunction photoCallback;
    private String photoPath;

    // 登录状态回调
    private WellebexCallBackFunction loginCallback;
    // 扫码结果回调
    private WellebexCallBackFunction qrCodeCallback;

    // 付款回调
    private WellebexCallBackFunction payCallback;
    private WellebexCallBackFunction pageCallback;
    /**
     * Set by onShare, then answered and cleared for request codes 3007 and 3008.
     */
    private WellebexCallBackFunction shareCallback;

    // 权限控件输出
    private PermissionUtils.PermissionResultListener permissionCallback;

    //支付请求参数
    private JsPayEntity payEntity;

    /**
     * Set only when the loaded fragment implements JsWebHost; while it is null, back and close
     * just finish the activity.
     */
    private JsWebHost currentFragment = null;

    /**
     * 压缩图片,并通过回调发送给JS
     *
     * @param imagePath 图片路径
     */
    private void compressAndSendPhoto(String imagePath) {

        // First decode pass with inJustDecodeBounds fills only outWidth/outHeight without
        // allocating pixels, so the sample size can be chosen before the real decode.
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;

        BitmapFactory.decodeFile(imagePath, options);

        // Sampling is based on the shorter side. Example: 3000x4000 gives 3000/720 = 4.16, so
        // inSampleSize 4 (about 750x1000). A shorter side of 600 gives the fixed value 2, and one
        // of 1000 gives (int)1.38 = 1, so no downsampling.
        int smallerDimensions = Math.min(options.outHeight, options.outWidth);
        int destinationSize = 720;
        int inSampleSize = smallerDimensions > destinationSize
                ? (int) (smallerDimensions / (float) destinationSize) : 2;
        options.inJustDecodeBounds = false;
        options.inSampleSize = inSampleSize;

        // decodeFile returns null when the file cannot be decoded; the compress call inside the
        // try then throws, and the catch sends the failure result to JavaScript.
        Bitmap bitmap = BitmapFactory.decodeFile(imagePath, options);

        try {
            ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();

            // Quality starts at 100; the JPEG is encoded once before the loop so a small image
            // never enters it.
            int quality = 100;
            Bitmap.CompressFormat compressFormat = Bitmap.CompressFormat.JPEG;

            bitmap.compress(compressFormat, quality, byteArrayOutputStream);

            int maxBitmapByteSize = 1048576;
            // Re-encodes until the output is at most 1,048,576 bytes (1 MiB). The first pass
            // inside the loop repeats quality 100, and each later pass uses 10 less (90, 80, ...).
            // reset() discards the previous attempt so the sizes never add up.
            while (byteArrayOutputStream.toByteArray().length > maxBitmapByteSize) {
                byteArrayOutputStream.reset();
                bitmap.compress(compressFormat, quality, byteArrayOutputStream);
                quality -= 10;
            }
            // 获取输出字节数组
            byte[] bytes = byteArrayOutputStream.toByteArray();

            // Size of the compressed JPEG that is sent, not of the original file.
            double byteCount = bytes.length;

            String fileName = null;
            try {
                // Takes the text after the last '/'; a path without a slash gives lastIndexOf -1,
                // so the whole path becomes the name.
                fileName = imagePath.substring(imagePath.lastIndexOf("/") + 1, imagePath.length());
            } catch (Exception e) {
                // ignore
            }

            // Base64.DEFAULT wraps its output every 76 characters; the replaceAll strips those
            // line breaks so JavaScript gets one continuous string.
            byte[] encode = Base64.encode(bytes, Base64.DEFAULT);
            String photoData = new String(encode).replaceAll("\\n", "");

            // The bridge result carries a list even though it holds one photo.
            List<JsPhotoResultEntity> photoResultEntities = new ArrayList<>();
            photoResultEntities.add(new JsPhotoResultEntity(fileName, photoData, byteCount));
            if (photoCallback != null) {
                JsResultEntity jsResultEntity = new JsResultEntity(true, null, photoResultEntities);
                String jsonString = jsResultEntity.toJsonString();
                photoCallback.onCallBack(jsonString);
            }
        } catch (Exception e) {
            // Failure result carries only the exception message; nothing is sent if no callback
            // was registered.
            if (photoCallback != null) {
                photoCallback.onCallBack(new JsResultEntity(false, e.getMessage()).toJsonString());
            }
        } finally {
            // 重置回调对象
            onResult(null, null);
        }
    }

    /**
     * 获取应用的名字
     */
    private String getAppName() {
        try {
            // Reads the label resource id from the app's own package info; a label given as a
            // literal string has labelRes 0, getString then throws, and null is returned.
            PackageInfo packageInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
            int labelRes = packageInfo.applicationInfo.labelRes;
            return getString(labelRes);
        } catch (Throwable e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 读取参数
     */
    private boolean readIntentExtras() {
        // 读取extras值
        Intent intent = getIntent();

        if (intent != null) {
            // Extra keys must match the sender exactly, including the spellings "articlelId" and
            // "articlelUrl".
            articleId = intent.getLongExtra("articlelId", 0L);
            articleContent = intent.getStringExtra("articleContent");
            articleUrl = intent.getStringExtra("articlelUrl");
            // 需要加载的fragment类名
            fragmentClassName = intent.getStringExtra("articleFragment");
            // 标题
            String articleTitle = intent.getStringExtra("articleTitle");
            // titleTV must already be injected here; this is why initEvents calls this method
            // after the base class has set up the views.
            titleTV.setText(articleTitle);
        }

        // Returns true in every case, so initEvents always goes on to showArticleFragment.
        return true;
    }

    /**
     * 通过反射加载Fragment
     */
    private void loadFragment(int containerViewId, String fragmentClassName, Bundle data) {
        try {

            // The manager is cached on first use, so later reloads reuse it.
            if (supportFragmentManager == null) {
                supportFragmentManager = this.getSupportFragmentManager();
            }

            // Needs a public no-argument constructor. A missing class, a failed construction or a
            // class that is not a Fragment ends in the catch, which only logs, so nothing is
            // shown.
            Fragment fragment = (Fragment) Class.forName(fragmentClassName).newInstance();

            // currentFragment is replaced only when the new fragment is a JsWebHost; otherwise the
            // previous value stays.
            if (fragment instanceof JsWebHost) {
                currentFragment = (JsWebHost) fragment;
            }

            // A null bundle leaves the fragment without arguments.
            if (data != null) {
                fragment.setArguments(data);
            }

            FragmentTransaction ft = supportFragmentManager.beginTransaction();

            // A freshly built instance is not attached yet, so replace runs and removes any
            // fragment already in the container, as happens when showArticleFragment reloads after
            // login.
            if (fragment.isAdded()) {
                ft.show(fragment);
            } else {
                ft.replace(containerViewId, fragment);
            }

            // commitAllowingStateLoss does not throw if it runs after the activity saved its state
            // (for example from onActivityResult); the transaction may then be lost on restore.
            ft.commitAllowingStateLoss();

        } catch (Exception e) {
            AppManager.getInstance().getLogger().error(e);
        }
    }

    /**
     * 更新右上角的按钮
     */
    private void updateRightButton(JsToolBarActionBtnEntity.ActionItemType actionItemType) {
        // With null the button is hidden but the previous actionItemType is kept;
        // updateToolbarAction clears it.
        if (actionItemType != null) {//如果有按钮就显示
            rightButtonIV.setVisibility(View.VISIBLE);
            rightButtonIV.setImageResource(actionItemType.getIcoResId());
            this.actionItemType = actionItemType;
        } else {
            rightButtonIV.setVisibility(View.GONE);
        }
    }

    /**
     * 加载文章显示fragment
     */
    private void showArticleFragment() {

        Bundle data = new Bundle();
        // The fragment reads these bundle keys; "articlelUrl" keeps the same spelling as the
        // intent extra.
        data.putString("articlelUrl", articleUrl);
        data.putString("articleContent", articleContent);
        data.putString("articleWebViewClient", getWebViewClientName());
        data.putString("articleWebChromeClient", getWebChromeClientName());
        data.putString("articleJavascriptInterface", getJavascriptInterfaceName());

        // An empty or missing "articleFragment" extra falls back to the class name stored in the
        // wellebex_article_detail_fragment string resource.
        if (StringUtils2.isEmpty(fragmentClassName)) {
            fragmentClassName = getString(R.string.wellebex_article_detail_fragment);
        }

        // 加载Fragment
        loadFragment(R.id.articleContainer, fragmentClassName, data);
    }

    /**
     * 处理分享
     */
    private void handleShareAction() {
        // Share is the only action type handled; other types fall through the switch and do
        // nothing.
        if (actionItemType == null) {
            return;
        }
        switch (actionItemType) {
            case Share://分享
                // Created once, with five platforms and the vertical board layout, then reused.
                if (shareManager == null) {
                    shareManager = new ShareContentManager(this);
                    shareManager.setPlatforms(
                            SHARE_MEDIA.WEIXIN,
                            SHARE_MEDIA.WEIXIN_CIRCLE,
                            SHARE_MEDIA.QZONE,
                            SHARE_MEDIA.SMS,
                            SHARE_MEDIA.QQ);
                    shareManager.setViewType(ShareContentManager.ContentViewType.Ver);
                }
                if (shareInfo == null) {
                    showProgress(this);
                    // Fetches the "archiveShare" configuration for the current articleId, with a
                    // progress indicator dismissed on both success and failure.
                    SystemSetRequest.getShareConfig(this, "archiveShare", articleId, new IHttpRequestListener<SystemSetShareRes>() {
                        @Override
                        public void onSuccess(SystemSetShareRes systemSetShareRes, List<SystemSetShareRes> list, String msg) {
                            dismissProgress();
                            shareInfo = systemSetShareRes;
                            // A null response leaves shareInfo null and shows no board, so the
                            // next tap requests it again.
                            if (shareInfo != null) {
                                // The share text joins the parts as title + "————" + content +
                                // "（@" + app name + "）" + url; for example title "A", content "B",
                                // app "X" and url "u" give "A————B（@X）u".
                                shareManager.shareWithImagePathAndUrls(shareInfo.getShareTitle(), shareInfo.getShareContent(),
                                        shareInfo.getShareTitle() + "————" + shareInfo.getShareContent() + "（@" + getAppName() + "）" +
                                                shareInfo.getShareUrl(), shareInfo.getShareUrl(), shareInfo.getShareCode());
                                shareManager.showShareBoard();
                            }
                        }

                        @Override
                        public void onFail(String errorCode, String msg) {
                            dismissProgress();
                        }
                    });
                } else {
                    shareManager.showShareBoard();
                }
                break;
        }
    }

    /**
     * 绑定点击事件回调
     */
    private void bindClickListeners() {
        rightButtonIV.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onSafeClick(View v) {
                handleShareAction();
            }
        });
        // Back goes through showOverrideHint and so steps back in the web history; close always
        // finishes the activity.
        backIV.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onSafeClick(View v) {
                showOverrideHint();
            }
        });
        closeIV.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onSafeClick(View v) {
                finish();
            }
        });

    }

    @Override
    public void onError(SHARE_MEDIA share_media) {
        ToastHelper.showToast(this, ArticleDetailActivity.this.getString(R.string.umeng_socialize_share_fail));
    }

    @Override
    protected void showOverrideHint() {
        // Steps back in the page's own history while it has one; the activity finishes only when
        // the WebView cannot go back or no JsWebHost fragment is loaded.
        if (currentFragment != null && currentFragment.getWebView() != null) {

            if (currentFragment.getWebView().getWebView().canGoBack()) {
                currentFragment.getWebView().getWebView().goBack();
            } else {
                finish();
            }

        } else {
            finish();
        }
    }

    @Override
    public void onMessage(String message) {

        // Messages from the page become the toolbar title, except empty ones and ones that look
        // like a URL, which keep the current title.
        if (StringUtils2.isEmpty(message) || URLUtil.isValidUrl(message) || URLUtil.isNetworkUrl(message)) {
            // 不支持改变程序标题
        } else {
            titleTV.setText(message);
        }
    }

    /**
     * 获取Fragment使用的WebViewClient类名
     */
    protected abstract String getWebViewClientName();

    /**
     * 获取Fragment使用的WebChromeClient类名
     */
    protected abstract String getWebChromeClientName();

    /**
     * 获取Fragment里面JS交互的对象类名
     */
    protected abstract String getJavascriptInterfaceName();


    /**
     * 获取菜单按钮类型, 根据标题按钮类型显示标题按钮
     */
    protected abstract JsToolBarActionBtnEntity.ActionItemType getToolbarActionType();

    @Override
    public void onPayEntity(WellebexCallBackFunction function, JsPayEntity payEntity) {
        // Both are stored for createOrder, which reads payEntity when the payment flow asks for an
        // order.
        this.payCallback = function;
        this.payEntity = payEntity;
    }

    @Override
    public void setQrCodeCallback(WellebexCallBackFunction function) {
        // Answered and cleared when request code 3005 returns.
        this.qrCodeCallback = function;
    }

    @Override
    public void onSignal(WellebexCallBackFunction function) {
        // Answered and cleared when request code 3004 returns, after which the article is
        // reloaded.
        this.loginCallback = function;
    }

    @Override
    public void onShare(@NotNull WellebexCallBackFunction function) {
        this.shareCallback = function;
    }

    public void setArticleId(long articleId) {
        // Only affects the next share-config request; shareInfo already cached is not fetched
        // again.
        this.articleId = articleId;
    }

    @Override
    public void onStart(SHARE_MEDIA share_media) {

    }

    @Override
    public void onResult(SHARE_MEDIA share_media) {
        // No success toast for SMS or a null platform.
        if (share_media == null || share_media == SHARE_MEDIA.SMS) {
            return;
        }
        ToastHelper.showToast(this, ArticleDetailActivity.this.getString(R.string.umeng_socialize_share_success));
    }

    @Override
    public void onResult(WellebexCallBackFunction function, String filePath) {
        // Also serves as the reset: compressAndSendPhoto and the cancel branch call it with (null,
        // null).
        this.photoCallback = function;
        this.photoPath = filePath;
    }

    /**
     * 更新标题按钮内容
     */
    @SuppressLint("RestrictedApi")
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public void updateToolbarAction(JsToolBarActionBtnEntity.ActionItemType actionItemType) {
        // The toolbar's action is its right button (the layout has no menu item view for it).
        updateRightButton(actionItemType);
        // updateRightButton only stores non-null types, so this assignment is what clears the
        // action when null is passed, making later share taps do nothing.
        this.actionItemType = actionItemType;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.wellebex_activity_article_detail;
    }

    @Override
    protected void initEvents() {
        // Runs once at setup: the right button is set from the subclass's type, and the extras are
        // read before the fragment is built because the bundle uses them.
        statusBarColor = Color.TRANSPARENT;

        setBackAwayMode(BackAwayContants.Confirm);

        // 更新右上角按钮
        updateRightButton(getToolbarActionType());

        // 点击事件
        bindClickListeners();

        // 读取extras
        if (readIntentExtras()) {
            // 添加文章Fragment
            showArticleFragment();
        }
    }

    /**
     * Repeats the share flow of handleShareAction, but only for the toolbarArticleBtn item; it
     * returns false in every path.
     */
    Toolbar.OnMenuItemClickListener menuItemClickListener = new Toolbar.OnMenuItemClickListener() {
        @Override
        public boolean onMenuItemClick(MenuItem item) {
            if (actionItemType == null) {
                return false;
            }
            if (item.getItemId() == R.id.toolbarArticleBtn) {
                switch (actionItemType) {
                    case Share://分享
                        if (shareManager == null) {
                            shareManager = new ShareContentManager(ArticleDetailActivity.this);
                            shareManager.setPlatforms(
                                    SHARE_MEDIA.WEIXIN,
                                    SHARE_MEDIA.WEIXIN_CIRCLE,
                                    SHARE_MEDIA.QZONE,
                                    SHARE_MEDIA.SMS,
                                    SHARE_MEDIA.QQ);
                            shareManager.setViewType(ShareContentManager.ContentViewType.Ver);
                        }
                        if (shareInfo == null) {
                            showProgress(ArticleDetailActivity.this);
                            SystemSetRequest.getShareConfig(ArticleDetailActivity.this, "archiveShare", articleId, new IHttpRequestListener<SystemSetShareRes>() {
                                @Override
                                public void onSuccess(SystemSetShareRes systemSetShareRes, List<SystemSetShareRes> list, String msg) {
                                    dismissProgress();
                                    shareInfo = systemSetShareRes;
                                    if (shareInfo != null) {
                                        shareManager.shareWithImagePathAndUrls(shareInfo.getShareTitle(), shareInfo.getShareContent(),
                                                shareInfo.getShareTitle() + "————" + shareInfo.getShareContent() + "（@" + getAppName() + "）" +
                                                        shareInfo.getShareUrl(), shareInfo.getShareUrl(), shareInfo.getShareCode());
                                        shareManager.showShareBoard();
                                    }
                                }

                                @Override
                                public void onFail(String errorCode, String msg) {
                                    dismissProgress();
                                }
                            });
                        } else {
                            shareManager.showShareBoard();
                        }
                        break;
                }
            }
            return false;
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // File chooser result: a returned content Uri is turned into a file Uri through its
        // resolved path. On cancel or any failure null is passed, and uploadFile is still called
        // so the page's pending file request gets an answer.
        if (requestCode == 1888) { // 文件选择回调
            FileChooserClient webHandler = currentFragment.getWebHandler();
            if (webHandler != null) {
                Uri fileUri = null;

                if (data != null && data.getData() != null) {
                    try {
                        String filePath = FileCacheUtils.getFilePathFromUri(ArticleDetailActivity.this, data.getData());
                        fileUri = Uri.fromFile(new File(filePath));
                    } catch (Exception e) {
                        // ignore
                    }
                }

                webHandler.uploadFile(fileUri);
            }
            return;
        }

        // Posts whether the result was RESULT_OK as a BooleanEvent on the default EventBus for any
        // subscriber.
        if (requestCode == 1108) {
            boolean isSuccess = (resultCode == RESULT_OK);
            EventBus.getDefault().post(new BooleanEvent(isSuccess));
        } else if (requestCode == 3002
                || requestCode == 3003
                || requestCode == 3006
                || requestCode == 19
                || requestCode == 20) {

            // Any result other than RESULT_OK for the photo codes sends the "用户主动取消" failure to
            // JavaScript and clears the photo callback.
            if (resultCode != RESULT_OK) {
                if (photoCallback != null) {
                    photoCallback.onCallBack(new JsResultEntity(false, "用户主动取消").toJsonString());
                }
                // 重置回调对象
                onResult(null, null);
                return;
            }

            String filePath = null;

            // Camera codes (3002, 19, 20) use the path stored by onResult; the picker codes 3003
            // and 3006 resolve the path from the returned Uri. A null intent leaves the path null,
            // which ends in compressAndSendPhoto's failure result.
            if (requestCode == 3002
                    || requestCode == 19
                    || requestCode == 20) {//拍照
                filePath = photoPath;
            } else {
                if (data != null) {
                    filePath = FileCacheUtils.getFilePathFromUri(ArticleDetailActivity.this, data.getData());
                }
            }
            // 处理图片
            compressAndSendPhoto(filePath);
        } else if (requestCode == 3004) {
            HashMap<String, String> headers = null;
            // When logged in, the result carries the request headers plus "phoneNo" if one is set;
            // when logged out, the data is null. This happens for any result code.
            if (WellebexUserManager.isLoggedIn()) {
                headers = BaseRequest.buildHeaders(true);
                if (!StringUtils2.isEmpty(WellebexUserManager.getInstance().getPhoneNo()))
                    headers.put("phoneNo", WellebexUserManager.getInstance().getPhoneNo());
            }

            if (loginCallback != null) {
                JsResultEntity jsResultEntity = new JsResultEntity(true, null, headers);
                loginCallback.onCallBack(jsResultEntity.toJsonString());
            }

            // 重置回调对象
            onSignal(null);

            // 重加载文章详情
            showArticleFragment();
        } else if (requestCode == 3005) {
            if (resultCode == RESULT_OK) {
                // 获取扫描结果
                String scanResult = data.getStringExtra("qrCodeOutputResult");
                if (qrCodeCallback != null) {
                    qrCodeCallback.onCallBack(new JsResultEntity(true, null, scanResult).toJsonString());
                }
            } else {
                if (qrCodeCallback != null) {
                    qrCodeCallback.onCallBack(new JsResultEntity(false, "用户主动取消").toJsonString());
                }
            }
            // 重置回调
            setQrCodeCallback(null);
        } else if (requestCode == 3007
                || requestCode == 3008) {
            // Both outcomes are sent as success; the data is 1 for RESULT_OK and 0 otherwise.
            if (resultCode == RESULT_OK) {
                shareCallback.onCallBack(new JsResultEntity(true, null, 1).toJsonString());
            } else {
                shareCallback.onCallBack(new JsResultEntity(true, null, 0).toJsonString());
            }
            // 重置回调
            onShare(null);
        } else {
            // Unmatched codes go to the share manager so the share platforms receive their
            // results; this only happens once a share has been started.
            if (shareManager != null) {
                shareManager.onActivityResult2(requestCode, resultCode, data);
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key steps back in web history and consumes the event; with no history it
        // finishes and also lets super handle the key. Without a JsWebHost fragment, super handles
        // it alone.
        if (keyCode == KeyEvent.KEYCODE_BACK
                && event.getAction() == KeyEvent.ACTION_DOWN) {
            if (currentFragment != null && currentFragment.getWebView() != null) {
                if (currentFragment.getWebView().getWebView().canGoBack()) {
                    currentFragment.getWebView().getWebView().goBack();
                    return true;
                } else {
                    finish();
                    return super.onKeyDown(keyCode, event);
                }
            }
        }

        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onAction(WellebexCallBackFunction function) {
        // Stores the callback; nothing in this class reads it.
        this.pageCallback = function;
    }

    @Override
    public void createOrder(IHttpRequestListener<PayCreateOrderRes> listener, PayTaskInfo payTaskInfo) {
        // Requires payEntity to have been stored through onPayEntity first.
        PaymentRequest.createPayOrderByChannel(
                this,
                payEntity.getBizType(),
                payEntity.getBizId(),
                payEntity.getChannelType(),
                payEntity.getChannelProduct(),
                payEntity.getRefId(),
                payEntity.getResourceType(),
                listener);
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // super runs first; PermissionUtils then delivers the result to the listener last stored
        // by onPermissionResult or setPermissionResultListener, which both write the same field.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PermissionUtils.onRequestPermissionsResult(this, requestCode, permissions, grantResults, permissionCallback);
    }

    @Override
    public void onPermissionResult(PermissionUtils.PermissionResultListener listener) {
        permissionCallback = listener;
    }

    public void setPermissionResultListener(PermissionUtils.PermissionResultListener listener) {
        permissionCallback = listener;
    }
}
