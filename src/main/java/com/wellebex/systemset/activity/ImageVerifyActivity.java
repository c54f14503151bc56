/*
 * Runs a verification screen and picks one of three views from the intent extras: a captcha dialog
 * where the user types the code shown in an image, a dialog holding a web view that loads a stored
 * slider page, or a full-screen web view that loads a link passed in the intent. Slider results
 * arrive as EventBus events and captcha codes come from the dialog's confirm button. Each result
 * is sent to the server through the request classes, and most outcomes end by calling finish.
 * initEvents sets the order of work: it registers on the bus, reads the extras into the fields,
 * and then chooses which view to show. finish and onDestroy dismiss the dialogs and unregister.
 */
package com.wellebex.systemset.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Color;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Base64;
import android.view.ContextThemeWrapper;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.MediaController;
import android.widget.TextView;

import com.wellebex.article.web.ModuleAdvertJavaScriptInterface;
import com.wellebex.article.web.ModuleAdvertWebChromeClient;
import com.wellebex.article.web.ModuleAdvertWebClient;
import com.wellebex.base.activity.WellebexBaseActivity;
import com.wellebex.base.activity.base.BaseActivity;
import com.wellebex.base.contants.BackAwayContants;
import com.wellebex.base.util.PreferenceUtils;
import com.wellebex.base.util.WebViewSettings;
import com.wellebex.bridge.view.CustomWebView;
import com.wellebex.bridge.view.web.CustomWebViewClient;
import com.wellebex.bridge.view.web.FileChooserClient;
import com.wellebex.bridge.view.web.WebViewBridge;
import com.wellebex.core.app.AppManager;
import com.wellebex.core.listener.DebouncedClickListener;
import com.wellebex.core.manager.ActivityManager;
import com.wellebex.core.util.PixValue;
import com.wellebex.core.util.StringUtils2;
import com.wellebex.net.listener.IHttpRequestListener;
import com.wellebex.net.param.ResponseEntity;
import com.wellebex.systemset.R;
import com.wellebex.systemset.netbiz.request.RegisterRequest;
import com.wellebex.udb.enums.UserImageCodeEnum;
import com.wellebex.udb.event.CloseSliderEvent;
import com.wellebex.udb.event.SliderVerifyEvent;
import com.wellebex.udb.manager.WellebexImageVerifyManager;
import com.wellebex.udb.manager.WellebexSecurityManager;
import com.wellebex.udb.request.UserAccountRequest;
import com.wellebex.udb.response.user.UserImageCodeRes;
import com.wellebex.ui.materialdialogs.DialogAction;
import com.wellebex.ui.materialdialogs.MaterialDialog;
import com.wellebex.ui.materialdialogs.Theme;

import de.greenrobot.event.EventBus;

import java.io.ByteArrayInputStream;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import pl.droidsonroids.gif.GifDrawable;
import pl.droidsonroids.gif.GifImageView;

/**
 * 服务器返回二进制图像
 */
public class ImageVerifyActivity extends WellebexBaseActivity {

    // 错误时返回的key
    private String keyType;

    /**
     * Read from the "VerifyErrorKeyUrl" extra and sent with both the typed-code check and the
     * slider-result submission.
     */
    private String keyUrl;

    /**
     * Only switched to LoginImage when there is no biz token and the key type is
     * "VerifyErrorValLogin". The same value is used to fetch and to verify the image, so both
     * calls refer to the same kind of code.
     */
    private UserImageCodeEnum imageCodeType = UserImageCodeEnum.CommonImage;

    /**
     * An empty or null value selects the image dialog and any other value selects the slider
     * dialog. It is only assigned when bizToken is null; otherwise it stays null and counts as
     * empty.
     */
    private String sliderUrl;

    /**
     * Built on the first call to showSliderDialog and reused after that; set to null in onDestroy.
     */
    private AlertDialog sliderDialog;

    private CustomWebView sliderWebView;

    private TextView cancelView;

    // 图片验证码
    private MaterialDialog imageDialog;

    /**
     * This field and the two below are looked up inside the image dialog's custom view, so they
     * stay null until showImageDialog has built that dialog; refreshImageCode and showGifImage
     * depend on them.
     */
    private EditText codeEditText;

    private GifImageView captchaImageView;

    private View positiveButton;

    /**
     * Created on the first GIF that is shown and reused for later images; finish hides it if it is
     * visible.
     */
    private MediaController mediaController;

    // 滑动验证码
    private String bizToken;
    /**
     * The full-screen web view is used only when this link and bizToken are both non-empty.
     */
    private String linkUrl;

    /**
     * Dismisses the progress indicator on every tracked activity that is a BaseActivity, not just
     * this one, so that no spinner stays on the screen behind the verification UI.
     */
    private void clearBaseActivities() {
        for (Activity activity : ActivityManager.getActivityManager().getActivitys().values()) {
            if (activity instanceof BaseActivity) {
                BaseActivity temp = (BaseActivity) activity;
                temp.dismissProgress();
            }
        }
    }

    /**
     * Sends the trimmed text the user typed. On success the activity finishes. On failure it
     * fetches a new image so the user can try again, and the dialog stays open because it was
     * built with autoDismiss(false).
     */
    private void submitImageCode() {
        showProgress(ImageVerifyActivity.this);
        UserAccountRequest.verifyImageCode(ImageVerifyActivity.this, codeEditText.getText().toString().trim(), imageCodeType, keyUrl,
                new IHttpRequestListener<Boolean>() {

                    @Override
                    public void onSuccess(Boolean value, List<Boolean> results,
                                          String hint) {
                        dismissProgress();
                        finish();
                    }

                    @Override
                    public void onFail(String errorCode, String errorInfo) {
                        dismissProgress();
                        refreshImageCode();
                    }
                });
    }

    // 后台校验滑动验证码token
    private void submitSliderToken(String token) {
        // Checks bizToken together with the token from the slider event.
        showProgress(ImageVerifyActivity.this);
        RegisterRequest.validateBizToken(ImageVerifyActivity.this, bizToken, token,
                new IHttpRequestListener<Boolean>() {

                    @Override
                    public void onSuccess(Boolean t, List<Boolean> results, String hint) {
                        dismissProgress();
                        // If the verify manager holds a pending response whose JSON params are
                        // set, a nonce is added to those params and the held request is sent
                        // again. A JSONException is only printed, and finish still runs.
                        ResponseEntity responseEntity = WellebexImageVerifyManager.getInstance().getResponseEntity();
                        if (responseEntity != null) {
                            if (responseEntity.getJsonParams() != null) {
                                JSONObject jsonObject = responseEntity.getJsonParams();
                                try {
                                    RegisterRequest.attachNonceToParams(responseEntity, jsonObject);
                                    WellebexImageVerifyManager.getInstance().retryRequest();
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                        finish();
                    }

                    @Override
                    public void onFail(String errorNo, String errorInfo) {
                        dismissProgress();
                        // On failure the manager's listener is notified, the same way a
                        // CloseSliderEvent is handled, and the screen closes.
                        WellebexImageVerifyManager.getInstance().notifyListener();
                        finish();
                    }
                });
    }

    /**
     * Called with type 1 from the SliderVerifyEvent handler. On failure only the progress
     * indicator is dismissed and the activity stays open.
     */
    private void submitSliderResult(int type, String result) {
        showProgress(ImageVerifyActivity.this);
        UserAccountRequest.submitRiskVerification(ImageVerifyActivity.this, type, result, keyUrl,
                new IHttpRequestListener<Boolean>() {

                    @Override
                    public void onSuccess(Boolean value, List<Boolean> results,
                                          String hint) {
                        dismissProgress();
                        finish();
                    }

                    @Override
                    public void onFail(String errorCode, String errorInfo) {
                        dismissProgress();
                    }
                });
    }

    /**
     * Builds the dialog once. cancelable(false) and autoDismiss(false) stop back presses and
     * button taps from closing it, so only finish removes it. The positive button submits the code
     * and the negative button finishes. Every call, including the first, loads a fresh image.
     */
    private void showImageDialog() {
        // 弹出图片验证框
        if (imageDialog == null) {
            imageDialog = new MaterialDialog.Builder(this)
                    .theme(Theme.LIGHT)
                    .title(R.string.wellebex_intercept_image_name)
                    .customView(R.layout.wellebex_include_intercept_image, true)
                    .cancelable(false).autoDismiss(false)
                    .positiveText(android.R.string.yes)
                    .negativeText(android.R.string.cancel)
                    .positiveColor(getResources().getColor(R.color.wellebex_app_color_dialog_positive))
                    .negativeColor(getResources().getColor(R.color.wellebex_app_color_dialog_negative))
                    .callback(new MaterialDialog.ButtonCallback() {

                        @Override
                        public void onPositive(MaterialDialog dialog) {
                            submitImageCode();
                        }

                        @Override
                        public void onNegative(MaterialDialog dialog) {
                            finish();
                        }
                    }).build();
            // The confirm button starts disabled and is enabled only while the trimmed input is
            // non-empty; for example, "  " keeps it disabled and " a1 " enables it.
            positiveButton = imageDialog.getActionButton(DialogAction.POSITIVE);
            codeEditText = (EditText) imageDialog.getCustomView().findViewById(R.id.interceptEtImage);
            captchaImageView = (GifImageView) imageDialog.getCustomView().findViewById(R.id.interceptIvImage);

            codeEditText.addTextChangedListener(new TextWatcher() {

                @Override
                public void afterTextChanged(Editable s) {
                    positiveButton.setEnabled(s.toString().trim().length() > 0);
                }

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }
            });

            // Tapping the image loads a new one and puts the focus back on the input. The
            // debounced listener limits repeated fetches from rapid taps.
            captchaImageView.setOnClickListener(new DebouncedClickListener() {

                @Override
                public void onDebouncedClick(View v) {
                    refreshImageCode();
                    codeEditText.requestFocus();
                }
            });

            positiveButton.setEnabled(false);
            codeEditText.requestFocus();
        }
        refreshImageCode();
    }

    private void showSliderDialog() {
        // show() comes before setContentView because AlertDialog installs its own content when it
        // is first shown, and that would replace a layout set any earlier.
        if (sliderDialog == null) {
            sliderDialog = new AlertDialog.Builder(new ContextThemeWrapper(
                    ImageVerifyActivity.this, R.style.ThemeDialog))
                    .create();
            sliderDialog.setCancelable(false);
            sliderDialog.show();
            Window window = sliderDialog.getWindow();
            window.setContentView(R.layout.wellebex_include_intercept_slider_xiehe);
            // Makes the window the full screen width, aligns it to the top, and dims what lies
            // behind it by half.
            WindowManager.LayoutParams wl = window.getAttributes();
            wl.dimAmount = 0.5f;
            wl.width = PixValue.width();
            window.setAttributes(wl);
            window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            window.setGravity(Gravity.TOP);
            window.setTitle(null);

            cancelView = window.findViewById(R.id.cancelTV);
            sliderWebView = window.findViewById(R.id.sliderWV);

            // Cancelling clears progress indicators across all activities and closes this screen
            // without sending a result.
            cancelView.setOnClickListener(new DebouncedClickListener() {

                @Override
                public void onDebouncedClick(View v) {
                    clearBaseActivities();
                    finish();
                }
            });

            initSliderWebView();
        }
        // Runs on every call, so the slider page reloads even when the dialog already exists.
        sliderWebView.loadPageUrl(sliderUrl);
    }

    /**
     * 读取Intent里的Extras
     */
    private void readIntentExtras() {

        // The key type branch runs only when there is no biz token, so with a biz token the
        // captcha type stays CommonImage and sliderUrl stays null.
        Intent intent = getIntent();
        if (intent != null) {
            keyUrl = intent
                    .getStringExtra("VerifyErrorKeyUrl");
            keyType = intent
                    .getStringExtra("VerifyErrorKeyType");
            bizToken = intent
                    .getStringExtra("VerifyErrorBizToken");
            linkUrl = intent
                    .getStringExtra("VerifyErrorLink");

            if (bizToken == null) {
                if ("VerifyErrorValLogin"
                        .equals(keyType)) {
                    // 登录状态下的图片验证码
                    imageCodeType = UserImageCodeEnum.LoginImage;
                    sliderUrl = "";
                } else if ("VerifyErrorValBiz"
                        .equals(keyType)) {
                    // 校验风控二次验证码
                    sliderUrl = PreferenceUtils.getString("verifySliderUrl");
                } else {
                    sliderUrl = "";
                }
            }
        }
    }

    /**
     * For example, with bizToken "abc" and an empty linkUrl, sliderUrl is still null because
     * readIntentExtras skipped it, so the image dialog is shown.
     */
    private void showVerifyView() {
        if (TextUtils.isEmpty(bizToken) || TextUtils.isEmpty(linkUrl)) {
            if (TextUtils.isEmpty(sliderUrl)) {
                showImageDialog();
            } else {
                showSliderDialog();
            }
        } else {
            loadAdvertUrl();
        }
    }

    /**
     * Uses the web view from the activity's own layout rather than a dialog. The client and the
     * JavaScript bridge are created by reflection. If the bridge fails, the failure is logged and
     * the client is still installed. Any other failure is logged and the link is loaded anyway.
     */
    private void loadAdvertUrl() {
        CustomWebView webView = findViewById(R.id.newSlideCv);
        webView.setVisibility(View.VISIBLE);
        webView.getWebView().setVisibility(View.VISIBLE);

        try {
            Class<?> cls = ModuleAdvertWebClient.class;
            CustomWebViewClient client = (CustomWebViewClient) cls.newInstance();
            try {
                Class<?> jsInterface = ModuleAdvertJavaScriptInterface.class;
                WebViewBridge javascriptInterface = (WebViewBridge) jsInterface.newInstance();
                javascriptInterface.setContext(this);
                javascriptInterface.setCustomWebView(webView);
                client.setJavascriptInterface(javascriptInterface);
            } catch (Exception e) {
                AppManager.getInstance().getLogger().logError(e);
            }
            webView.setWebViewClient(client);

            Class<?> webChromeClient = ModuleAdvertWebChromeClient.class;
            FileChooserClient chromeClient = (FileChooserClient) webChromeClient.newInstance();
            chromeClient.setActivity(this);
            webView.setWebChromeClient(chromeClient);
            WebViewSettings.applySettings(webView.getWebView());
        } catch (Exception e) {
            AppManager.getInstance().getLogger().logError(e);
        }
        webView.getWebView().loadUrl(linkUrl);
        // The WebView, its background drawable when one exists, and the wrapper view are all made
        // transparent.
        webView.getWebView().setBackgroundColor(Color.TRANSPARENT);
        if (webView.getWebView().getBackground() != null) {
            webView.getWebView().getBackground().setAlpha(0);
        }
        webView.setBackgroundColor(Color.TRANSPARENT);
    }

    @SuppressWarnings("resource")
    private void showGifImage(String base64) {
        try {
            byte[] imageBytes = Base64.decode(base64, Base64.DEFAULT);
            ByteArrayInputStream byteInputStream = new ByteArrayInputStream(imageBytes);
            GifDrawable gifDrawableLoad;
            gifDrawableLoad = new GifDrawable(byteInputStream);
            captchaImageView.setImageDrawable(gifDrawableLoad);

            if (mediaController == null) {
                mediaController = new MediaController(this);
            }
            mediaController.setMediaPlayer((GifDrawable) captchaImageView.getDrawable());
            mediaController.setAnchorView(captchaImageView);
            mediaController.show();
        } catch (Exception e) {
            AppManager.getInstance().getLogger().logException(e);
        }
    }

    /**
     * Does nothing if the layout has no slider web view. This is the same client and bridge setup
     * as loadAdvertUrl, but no chrome client or WebView settings are applied.
     */
    private void initSliderWebView() {
        if (sliderWebView == null) {
            return;
        }

        try {
            Class<?> cls = ModuleAdvertWebClient.class;
            CustomWebViewClient client = (CustomWebViewClient) cls.newInstance();
            try {
                Class<?> jsInterface = ModuleAdvertJavaScriptInterface.class;
                WebViewBridge javascriptInterface = (WebViewBridge) jsInterface.newInstance();
                javascriptInterface.setContext(this);
                javascriptInterface.setCustomWebView(sliderWebView);
                client.setJavascriptInterface(javascriptInterface);
            } catch (Exception e) {
                AppManager.getInstance().getLogger().logError(e);
            }
            sliderWebView.setWebViewClient(client);

        } catch (Exception e) {
            AppManager.getInstance().getLogger().logError(e);
        }
    }

    /**
     * Disables the image while a request is in flight so taps cannot start overlapping fetches,
     * and shows a loading drawable until the reply arrives. Both reply paths enable the image
     * again; an empty image string or a failure shows the empty-captcha drawable.
     */
    private void refreshImageCode() {
        captchaImageView.setEnabled(false);
        captchaImageView.setImageResource(R.drawable.wellebex_app_big_image_loading);
        UserAccountRequest.getImageCode(ImageVerifyActivity.this, imageCodeType, null, null, null, 30,
                new IHttpRequestListener<UserImageCodeRes>() {
                    @Override
                    public void onSuccess(UserImageCodeRes t, List<UserImageCodeRes> results, String hint) {
                        captchaImageView.setEnabled(true);
                        if (!StringUtils2.isEmpty(t.getImg())) {
                            showGifImage(t.getImg());
                        } else {
                            captchaImageView.setImageResource(R.drawable.wellebex_app_captcha_null);
                        }
                    }

                    @Override
                    public void onFail(String errorCode, String errorInfo) {
                        captchaImageView.setEnabled(true);
                        AppManager.getInstance().getLogger().logMessage(errorInfo);
                        captchaImageView.setImageResource(R.drawable.wellebex_app_captcha_null);
                    }
                });
    }


    @Override
    protected void showOverrideHint() {
        // Only clears the progress indicators on all tracked activities.
        clearBaseActivities();
    }

    @Override
    protected int getLayoutId() {
        // The image-verify style is applied to the theme each time the layout id is requested.
        getTheme().applyStyle(R.style.WellebexStyleImageVerify, true);
        return R.layout.wellebex_activity_intercept_image;
    }

    @Override
    protected void initEvents() {
        // The bus is registered before any view is shown so that events from the slider pages are
        // received. readIntentExtras must run before showVerifyView, because the choice of view
        // depends on the fields it sets.
        setBackAwayMode(BackAwayContants.Confirm);
        EventBus.getDefault().register(this);
        readIntentExtras();
        showVerifyView();
    }

    @Override
    public void finish() {
        // Hides the controller and dismisses whichever dialogs are showing before the activity
        // finishes, so no dialog window outlives it.
        if (mediaController != null && mediaController.isShowing()) {
            mediaController.hide();
        }

        if (imageDialog != null && imageDialog.isShowing()) {
            imageDialog.dismiss();
        }

        if (sliderDialog != null && sliderDialog.isShowing()) {
            sliderDialog.dismiss();
        }
        EventBus.getDefault().unregister(this);
        super.finish();
    }

    @Override
    protected void onDestroy() {
        // Drops the references to the controller and the dialogs held by this activity.
        mediaController = null;
        imageDialog = null;
        sliderDialog = null;
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    public void onEventMainThread(CloseSliderEvent event) {
        //退出验证码界面
        WellebexImageVerifyManager.getInstance().notifyListener();
        finish();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Shows the image dialog again when the activity resumes if it was built but is hidden;
        // the slider dialog is not handled here.
        if (imageDialog != null && !imageDialog.isShowing()) {
            imageDialog.show();
        }
    }

    public void onEventMainThread(SliderVerifyEvent event) {
        // Events that are null or not successful are ignored, and the current view stays up.
        if (event == null || !event.isSuccess()) {
            return;
        }

        //风控验证码
        if ("VerifyErrorValBiz".equals(keyType)) {
            // The security manager handles the event and the screen closes at once, without
            // waiting for any reply. This branch runs whether or not a biz token is present.
            WellebexSecurityManager.getInstance().submitSliderAuth(event, true);
            finish();
        } else {
            if (bizToken == null) {
                // For example, token "t", session id "s" and sig "g" give
                // {"token":"t","sessionid":"s","sig":"g"}, which is submitted as type 1.
                String temp = "{\"token\":\"%s\",\"sessionid\":\"%s\",\"sig\":\"%s\"}";
                temp = String.format(temp, event.getToken(), event.getSessionId(), event.getSig());
                submitSliderResult(1, temp.trim());
            } else {
                // With a biz token, only the event's verify token is sent for checking.
                submitSliderToken(event.getVerifyToken());
            }
        }
    }
}
