/*
 * Verifies a phone number with an image captcha and an SMS code, then hands the number on to a
 * password-setting screen. On start the captcha image is loaded. Clicks on the SMS button and the
 * next button both go through click, which checks the input and then calls getVerifyCode or
 * checkVerifyCode. Server replies arrive on the @InjectHttpOk and @InjectHttpErr methods of each
 * handler. After a successful SMS send, the shared TimeCount locks the SMS button for 60 seconds,
 * and onDestroy cancels that timer.
 */
package com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.activity.user;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.pc.ioc.app.Ioc;
import com.android.pc.ioc.inject.InjectAll;
import com.android.pc.ioc.inject.InjectBinder;
import com.android.pc.ioc.inject.InjectHttpErr;
import com.android.pc.ioc.inject.InjectHttpOk;
import com.android.pc.ioc.inject.InjectLayer;
import com.android.pc.ioc.internet.ResponseEntity;
import com.android.pc.ioc.view.listener.OnClick;
import com.android.pc.utilsplus.CloudUtils;
import com.android.pc.utilsplus.MessageUtils;
import com.wellebex.medclientengine.constants.RequestConstants;
import com.wellebex.medclientengine.handler.JsonResultHandler;
import com.wellebex.medclientuikit.ui.widget.ClearEditText;
import com.wellebex.medclientuikit.utils.ToolUtils;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.R;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.application.UrlConfig;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.base.HsBaseActivity;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.util.CommonApiUpsendUtils;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.util.Utils;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.view.WaitWindow;
import com.loopj.android.http.BinaryHttpResponseHandler;
import com.medutilities.JsonUtils;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

@InjectLayer(value = R.layout.activity_user_verify, parent = R.id.layout_main)
public class UserVerifyActivity extends HsBaseActivity {
    class Views {
        public ClearEditText user_verify_phone_edit;

        @InjectBinder(listeners = OnClick.class, method = "click")
        public Button user_verify_getcode_button;

        public ClearEditText user_verify_code_edit, user_verify_phone_edit2, user_idencode_edit;

        @InjectBinder(listeners = OnClick.class, method = "click")
        public Button user_verify_next_button;

        @InjectBinder(listeners = OnClick.class, method = "click")
        public ImageView user_idencode_button;
    }

    @InjectAll
    Views vs;

    /**
     * With 60000 ms in total and a 1000 ms interval, the SMS button counts down in whole seconds
     * before it is enabled again.
     */
    private TimeCount timeCount = new TimeCount(60000, 1000);// 第一个参数表示总时间，第二个参数表示间隔时间

    private Context mContext;

    public void click(View v) {
        // The phone number is read before the switch because both buttons need it; each failed
        // check shows a message and breaks without sending anything.
        String strPhone = vs.user_verify_phone_edit.getText().toString();
        switch (v.getId()) {
            case R.id.user_verify_getcode_button:
                if (!Utils.isNetConnected(this)) {
                    MessageUtils.showMessage(mThis, "网络连接失败!");
                    break;
                }
                if ((strPhone == null) || strPhone.length() == 0) {
                    MessageUtils.showMessage(mThis, "请先输入您的手机号码");
                    break;
                }
                // The double-click guard stops fast repeated taps from sending several SMS
                // requests; the captcha field is not checked here and is sent as typed.
                if (!ToolUtils.isFastDoubleClick()) {
                    getVerifyCode(strPhone);
                }
                break;
            case R.id.user_verify_next_button:
                if ((strPhone == null) || strPhone.length() == 0) {
                    MessageUtils.showMessage(mThis, "请先输入您的手机号码");
                    vs.user_verify_phone_edit.requestFocus();
                    break;
                }
                String strCode = vs.user_verify_code_edit.getText().toString();
                if ((strCode == null) || strCode.length() == 0) {
                    MessageUtils.showMessage(mThis, "请先输入验证码");
                    vs.user_verify_code_edit.requestFocus();
                    break;
                }
                // The optional recommend code is read inside checkVerifyCode, so it needs no check
                // here.
                checkVerifyCode(strPhone, strCode);
                break;
        }
    }

    @Override
    public void renderContentView(Bundle bundle, JSONObject json) {
        mContext = UserVerifyActivity.this;
        // The captcha is fetched at once so the image is already shown when the user requests an
        // SMS code.
        getIdenCode();
        vs.user_idencode_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!ToolUtils.isFastDoubleClick()) {
                    getIdenCode();
                }
            }
        });
    }

    /**
     * 验证验证码接口
     */
    private void checkVerifyCode(final String strPhone, final String strCode) {
        // Trimmed but not checked, so an empty recommend code is sent as an empty string.
        final String recommendCode = vs.user_verify_phone_edit2.getText().toString().trim();
        // The wait window opened here is closed on every path: at the end of success, in fail, and
        // in the outer catch.
        WaitWindow.open(mThis, "加载中...");
        JSONObject urlParam = new JSONObject();
        try {
            urlParam.put("phoneNo", strPhone);
            urlParam.put("vcode", strCode);
            urlParam.put("recommendCode", recommendCode);
        } catch (JSONException e1) {
            e1.printStackTrace();
        }
        final String reqUrl = UrlConfig.getNewRequestUrl(mThis, RequestConstants.REQUEST_LOGING_CHECKVCODE, urlParam);

        try {
            CloudUtils.sendGetRequest(reqUrl, false, mThis, new JsonResultHandler() {
                @InjectHttpOk
                private void success(ResponseEntity entity) {
                    System.out.println(entity);
                    if (entity.isSuccessResult()) {
                        // A successful transport result can still carry result false, which means
                        // the code was wrong; the two cases give different messages.
                        boolean result = JsonUtils.getBoolean(entity.getResponse(), "result");
                        if (result) {
                            try {
                                JSONObject jsonData = new JSONObject();
                                jsonData.put("phone", strPhone);
                                jsonData.put("recommendCode", recommendCode);
                                // The number and recommend code go to the next screen as a JSON
                                // string; 49 is the request code that onActivityResult matches.
                                openActivityForResult(49, makeStyle(UserSignupActivity.class, mModuleType, "设置密码", "back",
                                        "返回", null, null), jsonData.toString());
                                finish();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else {
                            MessageUtils.showMessage(mThis, "输入的验证码错误，请重新获取！");
                        }

                    } else {
                        MessageUtils.showMessage(mThis, entity.getMessage());
                    }
                    WaitWindow.close();
                }

                @InjectHttpErr
                private void fail(ResponseEntity entity) {
                    MessageUtils.showMessage(mThis, entity.getMessage());
                    CommonApiUpsendUtils.sendExceptionToServer(mThis, reqUrl, entity.getMessage());
                    WaitWindow.close();
                }
            });
        } catch (Exception e) {
            CommonApiUpsendUtils.sendExceptionToServer(mThis, reqUrl, e.getMessage());
            WaitWindow.close();
        }
    }

    /**
     * 获取短信验证码
     */
    private void getVerifyCode(String strPhone) {

        JSONObject urlParam = new JSONObject();
        try {
            urlParam.put("phoneNo", strPhone);
            // The typed captcha is sent with the phone number, so the server can reject the SMS
            // request when the captcha does not match.
            urlParam.put("imgvcode", vs.user_idencode_edit.getText().toString().trim());
        } catch (JSONException e1) {
            e1.printStackTrace();
        }
        final String reqUrl = UrlConfig.getNewRequestUrl(mThis, RequestConstants.REQUEST_LOGING_GETVCODE, urlParam);

        try {
            CloudUtils.sendGetRequest(reqUrl, false, mThis, new JsonResultHandler() {
                @InjectHttpOk
                private void success(ResponseEntity entity) {
                    System.out.println(entity);
                    if (entity.isSuccessResult()) {
                        // The countdown starts only after the server accepts the request; on any
                        // failure the button stays enabled for another try.
                        timeCount.start();
                    } else {
                        // On a rejected request the text shown comes from the "msg" field of the
                        // body, not from entity.getMessage().
                        String msg = JsonUtils.getStr(entity.getResponse(), "msg");
                        MessageUtils.showMessage(mThis, msg);
                    }
                }

                @InjectHttpErr
                private void fail(ResponseEntity entity) {
                    MessageUtils.showMessage(mThis, entity.getMessage());
                    CommonApiUpsendUtils.sendExceptionToServer(mThis, reqUrl, entity.getMessage());
                }
            });
        } catch (Exception e) {
            // This flow opens no wait window, so the catch only reports the error.
            CommonApiUpsendUtils.sendExceptionToServer(mThis, reqUrl, e.getMessage());
        }
    }

    // 计时内部类，作用是60s倒计时内不能再次获取验证码
    private class TimeCount extends CountDownTimer {
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);// 参数依次为总时长,和计时的时间间隔
        }

        @Override
        public void onFinish() {// 计时完毕时触发
            // Restores the original label from resources and re-enables the button once 60 seconds
            // have passed.
            vs.user_verify_getcode_button.setEnabled(true);
            vs.user_verify_getcode_button.setText(getResources().getString(R.string.user_verify_getcode));
        }

        @Override
        public void onTick(long millisUntilFinished) {// 计时过程显示
            // Disabling on every tick keeps the button locked for the whole countdown. For
            // example, 59500 ms left gives 59500 / 1000 = 59 and the label 再次获取(59).
            vs.user_verify_getcode_button.setEnabled(false);
            vs.user_verify_getcode_button.setText("再次获取(" + millisUntilFinished / 1000 + ")");
        }
    }

    /**
     * Shows a full-width dialog with no title and a support number; tapping the number places a
     * call, and the other button only dismisses the dialog.
     */
    @SuppressWarnings("unused")
    private void phoneGetCode() {
        LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        final View layout = inflater.inflate(R.layout.dialog_normal_layout2, null);
        final Dialog customDialog = new Dialog(this, R.style.MyDialogStyle);
        customDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        customDialog.setContentView(layout);
        customDialog.setCanceledOnTouchOutside(true);

        TextView phoneTxt = (TextView) layout.findViewById(R.id.phoneTxt1);
        phoneTxt.setText("故障排除: 10000000000");
        Button cancelBtn = (Button) layout.findViewById(R.id.positiveButton);

        WindowManager.LayoutParams params = customDialog.getWindow().getAttributes();
        // The width is taken from the default display so the dialog spans the screen, and the
        // height wraps its content.
        params.width = getWindowManager().getDefaultDisplay().getWidth();
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        customDialog.getWindow().setAttributes(params);
        customDialog.show();

        phoneTxt.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                try {
                    String phone = "10000000000";
                    // A call is placed only when Utils.existSim reports a SIM; otherwise a long
                    // toast is shown and the dialog stays open.
                    if (!TextUtils.isEmpty(phone) && Utils.existSim(mContext)) {
                        Intent intent = new Intent("android.intent.action.CALL", Uri.parse("tel:" + phone));
                        mContext.startActivity(intent);
                        customDialog.dismiss();
                    } else {
                        Toast.makeText(UserVerifyActivity.this, "请装手机卡!", Toast.LENGTH_LONG).show();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        cancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                customDialog.dismiss();
            }
        });
    }

    /**
     * 获取图形验证码
     */
    private void getIdenCode() {
        // The host comes from the IoC configuration values server_ip and server_port, and getImage
        // is appended to it.
        String ip = Ioc.getIoc().getConfigValue("server_ip");
        String port = Ioc.getIoc().getConfigValue("server_port");

        String host = CloudUtils.getServerHost(ip, port);

        String reqUrl = host + "/user/v1/getImage";

        // A binary handler is used because the endpoint returns raw image bytes, not JSON.
        CloudUtils.ajaxGetRequest(mThis, reqUrl, null, new BinaryHttpResponseHandler() {

            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] binaryData) {
                // The bytes are decoded into a bitmap that replaces the image on the captcha
                // button.
                Bitmap bitmap = Utils.Bytes2Bimap(binaryData);
                vs.user_idencode_button.setImageBitmap(bitmap);
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] binaryData, Throwable error) {
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result for request code 49 reloads the captcha; other results are ignored.
        if ((Activity.RESULT_OK == resultCode) && 49 == requestCode) {
            try {
                getIdenCode();
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Cancelling stops later onTick or onFinish calls from touching the button after the
        // activity is destroyed.
        timeCount.cancel();
        super.onDestroy();
    }
}
