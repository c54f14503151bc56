/*
 * Sign-in screen that fills in a stored account, loads a captcha image and sends the sign-in
 * request. renderContentView binds the views, prefills the account (and the password when the
 * stored user type is 1) and wires the clicks. onResume, and each tap on the captcha image, fetch
 * a fresh image from the server. userSignin validates the input, builds an encrypted terminal
 * number from the device ID and model, and calls UserManager.patientSignin. checkUserVerify asks
 * the server whether registration verification is supported and reports back through
 * IUserVerifyListener, which userSignup uses to choose the next screen.
 */
package com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.activity.user;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.pc.ioc.app.Ioc;
import com.android.pc.ioc.inject.InjectHttpErr;
import com.android.pc.ioc.inject.InjectHttpOk;
import com.android.pc.ioc.internet.ResponseEntity;
import com.android.pc.utilsplus.CloudUtils;
import com.android.pc.utilsplus.MessageUtils;
import com.wellebex.medclientengine.constants.RequestConstants;
import com.wellebex.medclientengine.handler.JsonResultHandler;
import com.wellebex.medclientuikit.listener.OnClickEffectiveListener;
import com.wellebex.medclientuikit.ui.widget.ClearEditText;
import com.wellebex.medclientuikit.utils.ToolUtils;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.R;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.activity.MainActivity;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.application.UrlConfig;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.base.BaseActivity;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.manager.UserManager;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.util.CommonApiUpsendUtils;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.util.HsMedDes;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.util.PreferUtils;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.util.Utils;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.view.WaitWindow;
import com.loopj.android.http.BinaryHttpResponseHandler;
import com.medutilities.CommonUtils;
import com.medutilities.JsonUtils;
import com.medutilities.LogUtils;

import org.apache.http.Header;
import org.json.JSONObject;

/**
 * 登录页面
 *
 */

public class UserSigninActivity extends BaseActivity {

    /**
     * Tag for the log lines written by checkUserVerify.
     */
    private static final String LOG_TAG = UserSigninActivity.class.getSimpleName();
    private Context                context;
    /**
     * Obtained in renderContentView; userSignin reads the device ID from it, so it must be set
     * before a sign-in tap.
     */
    private TelephonyManager       tm;
    private ClearEditText          user_signin_account_edit;
    private ClearEditText          user_signin_password_edit;
    /**
     * Captcha text typed by the user; it is trimmed and sent along with the sign-in request.
     */
    private ClearEditText          user_idencode_edit;
    /**
     * Shows the captcha bitmap and also acts as its refresh button.
     */
    private ImageView              user_idencode_button;
    private TextView               user_signin_find_text;
    private Button                 user_signin_signin_button;
    private LinearLayout           user_signin_signup_layout;

    @Override
    public void renderContentView(Bundle savedInstanceState, JSONObject jsonValue) {
        tm = (TelephonyManager) this.getSystemService(Context.TELEPHONY_SERVICE);
        addMainView(R.layout.activity_user_signin);
        // getIdenCode passes this context to its HTTP request.
        context = this;
        user_signin_account_edit = (ClearEditText) findViewById(R.id.user_signin_account_edit);
        user_signin_password_edit = (ClearEditText) findViewById(R.id.user_signin_password_edit);
        user_signin_find_text = (TextView) findViewById(R.id.user_signin_find_text);
        user_signin_signin_button = (Button) findViewById(R.id.user_signin_signin_button);
        user_signin_signup_layout = (LinearLayout) findViewById(R.id.user_signin_signup_layout);
        user_idencode_edit = (ClearEditText) findViewById(R.id.user_idencode_edit);
        user_idencode_button = (ImageView) findViewById(R.id.user_idencode_button);

        String strAccount = UserManager.getUserAccount(this);
        if (!CommonUtils.isEmptyString(strAccount)) {
            user_signin_account_edit.setText(strAccount);
        }
        // The saved password is prefilled only when the stored user type equals 1; for any other
        // type the field stays empty.
        int iUserType = UserManager.getUserType(this);
        if (1 == iUserType) {
            String strPassword = UserManager.getPassword(this);
            if (!CommonUtils.isEmptyString(strPassword)) {
                user_signin_password_edit.setText(strPassword);
            }
        }
        user_signin_signin_button.setTextColor(getResources().getColor(R.color.white_bg));
        user_signin_find_text.setTextColor(getResources().getColor(R.color.gray_text));
        //忘记密码
        user_signin_find_text.setOnClickListener(new OnClickEffectiveListener() {
            @Override
            public void onClickEffective(View v) {
                findPassword();
            }
        });
        //登录
        user_signin_signin_button.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Ignores rapid repeat taps so one burst of clicks sends only one sign-in request.
                if (!ToolUtils.isFastDoubleClick()) {//不快速连续点击
                    userSignin();
                }
            }
        });
        //注册点击监听
        user_signin_signup_layout.setOnClickListener(new OnClickListener() {
            // Goes straight to the phone verification screen, without the server check that
            // userSignup performs.
            @Override
            public void onClick(View arg0) {
                // 注册前先进行手机验证
                openActivity(
                        makeStyle(UserVerifyActivity.class, mModuleType, "手机验证", "back", "返回", null, null),
                        null);
            }
        });
        //验证码图片点击监听
        user_idencode_button.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!ToolUtils.isFastDoubleClick()) {
                    // 刷新验证码图片
                    getIdenCode();
                }
            }
        });

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Requests a new captcha each time the screen comes to the front, so an image from an
        // earlier visit is not reused.
        getIdenCode();
    }
    //获取验证码图片
    private void getIdenCode() {
        //接口
        String serverIp = Ioc.getIoc().getConfigValue("server_ip");
        String serverPort = Ioc.getIoc().getConfigValue("server_port");
        // Host comes from the server_ip and server_port config values, and the image path is
        // appended to it.
        String strServerHost = CloudUtils.getServerHost(serverIp, serverPort);
        String reqUrl = strServerHost + "/user/v1/getImage";
        CloudUtils.ajaxGetRequest(context, reqUrl, null,
                new BinaryHttpResponseHandler() {
                    @Override
                    public void onSuccess(int statusCode, Header[] headers, byte[] binaryData) {
                        // The response bytes are decoded into a Bitmap and shown in the captcha
                        // image view.
                        Bitmap bitmap = Utils.Bytes2Bimap(binaryData);
                        user_idencode_button.setImageBitmap(bitmap);
                    }

                    // Failures are ignored, so the image view keeps whatever bitmap it had before.
                    @Override
                    public void onFailure(int statusCode, Header[] headers, byte[] binaryData,
                                          Throwable error) {
                    }
                });
    }


    //登录
    private void userSignin() {
        String strAccount = user_signin_account_edit.getText().toString();
        String strPassword = user_signin_password_edit.getText().toString();
        String terminalNo = null;
        final String fingerKey;
        // Checks run in order (network, empty account, empty password, password length); the first
        // failure shows a message, focuses the field and returns before the wait window opens.
        if (!Utils.isNetConnected(this)) {
            MessageUtils.showMessage(mThis, "网络连接失败!");
            return;
        }

        if (CommonUtils.isEmptyString(strAccount)) {
            MessageUtils.showMessage(mThis, "请输入用户账号!");
            user_signin_account_edit.requestFocus();
            return;
        }

        if (CommonUtils.isEmptyString(strPassword)) {
            MessageUtils.showMessage(mThis, "请输入用户密码!");
            user_signin_password_edit.requestFocus();
            return;
        }

        // The password is not trimmed, so spaces count. Lengths 5 and 17 are rejected, while 6 and
        // 16 pass.
        if (strPassword.length() < 6 || strPassword.length() > 16) {
            MessageUtils.showMessage(mThis, "请输入6-16位密码!");
            user_signin_password_edit.requestFocus();
            return;
        }

        final String imei = tm.getDeviceId();
        String phoneType = android.os.Build.MODEL;
        // Terminal number is the device ID followed by the model string, e.g. ID "123" and model
        // "X1" give "123X1".
        terminalNo = imei + phoneType;

        // Encrypted with HsMedDes using the literal key before it is sent.
        terminalNo = HsMedDes.encDes(terminalNo, "zaq12wsx");
        // Read before the request is sent. It defaults to "" when unset, so only the exact value
        // "1" opens MainActivity after success.
        fingerKey = PreferUtils.getPrefString(mThis,"isloadfinger","");
        WaitWindow.open(mThis, "正在登录中...");
        // Only the captcha text is trimmed; account and password go to the server as typed.
        UserManager.patientSignin(this, true, strAccount, strPassword, terminalNo, user_idencode_edit.getText().toString().trim(),
                new JsonResultHandler() {

                    @Override
                    protected void onSuccess(int statusCode, JSONObject json) {
                        // Result 1 tells the caller that sign-in succeeded; clickLeftButton
                        // reports -1 instead.
                        setResult(1);
                        if (fingerKey!= null && "1".equals(fingerKey)){
                            openActivity(makeStyle(MainActivity.class, 0, getResources().getString(R.string.app_name2), "titleicon", "uikit_header_navdrawer", "左边", null, null), null);

                        }
                        // Finishes whether or not MainActivity was opened.
                        finish();
                    }
                });
    }


    /**
     * 请求用户验证接口
     *
     * @param listener
     */
    private void checkUserVerify(IUserVerifyListener listener) {
        // Declared outside the try so the catch can report it; it stays null if getRequestUrl
        // throws.
        String url = null;
        try {
            JSONObject jsonParam = new JSONObject();
            final String reqUrl = UrlConfig.getRequestUrl(mThis, RequestConstants.REQUEST_USER_PATIENT_VERIFY_SUPPORT, jsonParam);
            url = reqUrl;
            CloudUtils.sendGetRequest(reqUrl, true, mThis, new JsonResultHandler() {
                @InjectHttpOk
                private void success(ResponseEntity response) {
                    System.out.println(response);
                    if (response.isSuccessResult()) {
                        // A status of 0 reports false and 1 reports true; any other status calls
                        // neither listener method.
                        int status = JsonUtils.getInt(response.getResponse(), "status");
                        if (0 == status) {
                            LogUtils.logInfo(LOG_TAG, "checkUserVerify, status=0!");
                            listener.onSuccess(false);
                        } else if (1 == status) {
                            listener.onSuccess(true);
                        }
                    } else {
                        listener.onFailure();
                        LogUtils.logError(LOG_TAG, "checkUserVerify, request failed!");
                    }
                }

                // On an HTTP error the message is shown and reported to the server; the listener
                // gets no callback on this path.
                @InjectHttpErr
                private void fail(ResponseEntity entity) {
                    MessageUtils.showMessage(mThis, entity.getMessage());
                    CommonApiUpsendUtils.sendExceptionToServer(mThis, reqUrl, entity.getMessage());
                }
            });
        } catch (Exception e) {
            // Exceptions from building or sending the request are logged, reported with the URL,
            // and passed to the listener as a failure.
            e.printStackTrace();
            LogUtils.logInfo(LOG_TAG, "checkUserVerify, exception=" + e.getLocalizedMessage() + "!");
            CommonApiUpsendUtils.sendExceptionToServer(mThis, url, e.getLocalizedMessage());
            listener.onFailure();
        }
    }

    /**
     * Callback for checkUserVerify. onSuccess carries whether registration verification is
     * supported.
     */
    private interface IUserVerifyListener {

        void onSuccess(boolean isSupportVerify);

        void onFailure();
    }

    // 忘记密码
    private void findPassword() {
        // Opens the validate-code screen with the title "忘记密码" and a back button.
        openActivity(makeStyle(MyPasswordValidateCodeActivity.class, mModuleType, "忘记密码", "back", "返回", null, null),
                null);

    }

    // 注册
    private void userSignup() {
        // 进行请求接口，判断是否支持注册验证
        checkUserVerify(new IUserVerifyListener() {

            @Override
            public void onSuccess(boolean isSupportVerify) {
                // When the server supports verification, it goes through UserVerifyActivity first;
                // otherwise it opens the registration form directly.
                if (isSupportVerify) {
                    // 注册前先进行服务器验证
                    openActivity(makeStyle(UserVerifyActivity.class, mModuleType, "注册", "back", "返回", null, null),
                            null);
                } else {
                    openActivity(makeStyle(UserSignupActivity.class, mModuleType, "注册", "back", "返回", null, null),
                            null);
                }
            }

            @Override
            public void onFailure() {
                // Shown when the verify-support request fails or throws.
                MessageUtils.showMessage(mThis, "注册暂不可用！");
            }
        });

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back finishes the screen. False is returned for every key, including back.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
        }
        return false;
    }


    @Override
    protected void clickLeftButton(View view) {
        // Result -1 marks the screen as left without signing in; it is set before finish so the
        // caller receives it.
        setResult(-1);
        finish();
        super.clickLeftButton(view);
    }
}
