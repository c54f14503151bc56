/*
 * Gates the app behind a drawn gesture password and checks it against the pattern saved in
 * preferences under "fingerpasswd". renderContentView reads the intent extras and preferences
 * first, then builds the views, the gesture grid and the click listeners. The GestureContentView
 * reports each attempt through checkedSuccess or checkedFail. Those callbacks share the failure
 * counter time and pick where to go next from the modifyfinger, close and isloadfinger flags. The
 * two links below the grid sign the user out and open the sign-in screen, and the avatar is
 * fetched over the network when a user is signed in.
 */
package com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.activity.fingerpassword;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.pc.ioc.inject.InjectHttpErr;
import com.android.pc.ioc.inject.InjectHttpOk;
import com.android.pc.ioc.internet.ResponseEntity;
import com.android.pc.utilsplus.CloudUtils;
import com.android.pc.utilsplus.MessageUtils;
import com.wellebex.medclientengine.handler.JsonResultHandler;
import com.wellebex.medclientengine.handler.TextResultHandler;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.R;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.activity.MainActivity;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.activity.fingerpassword.view.GestureContentView;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.activity.fingerpassword.view.GestureDrawline;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.activity.user.UserSigninActivity;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.application.MedicalApplication;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.application.UrlConfig;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.base.BaseActivity;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.manager.UserManager;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.util.PreferUtils;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.util.XCloudUtils;
import com.medutilities.ImageUtils;
import com.medutilities.JsonUtils;
import com.medutilities.LogUtils;

import org.json.JSONObject;

public class GestureVerifyActivity extends BaseActivity implements View.OnClickListener {
    private static final String LOG_TAG = GestureVerifyActivity.class.getSimpleName();

    public static final String PARAM_INTENT_CODE = "PARAM_INTENT_CODE";
    public static final String PARAM_PHONE_NUMBER = "PARAM_PHONE_NUMBER";
    private long mExitTime = 0;

    private RelativeLayout mTopLayout;
    private TextView mTextTitle;
    private ImageView mImgUserLogo;
    private TextView mTextPhoneNumber;
    private TextView mTextTip;
    private FrameLayout mGestureContainer;
    private TextView mTextForget;
    private TextView mTextOther;
    private TextView text_forget_gesture;
    private GestureContentView mGestureContentView;
    private String mParamPhoneNumber;
    private int mParamIntentCode;
    /**
     * Count of failed gesture attempts, raised after each failure is handled; once it reaches 4,
     * even a correct gesture only shows the locked tip.
     */
    private int time;
    private Context mContext;
    /**
     * Saved gesture string read from preferences and handed to the GestureContentView as the
     * pattern that attempts are checked against.
     */
    private String fingerKey;
    private String isloadfinger;
    private String modifyfinger;
    private String close;
    private String userAccount;

    @Override
    public void renderContentView(Bundle savedInstanceState, JSONObject extras) {
        // Registers with the application's activity list; finish() removes it again, so the two
        // calls stay paired.
        MedicalApplication.getInstance().addActivity(this);
        setContentView(R.layout.activity_gesture_verify);
        mContext = this;

        modifyfinger = this.getIntent().getStringExtra("modifyfinger");
        close = this.getIntent().getStringExtra("close");

        // These values must be read before setUpViews(), which shows userAccount and builds the
        // gesture grid from fingerKey.
        userAccount = UserManager.getUserAccount(mContext);
        fingerKey = PreferUtils.getPrefString(mContext, "fingerpasswd", "");
        isloadfinger = PreferUtils.getPrefString(mContext, "isloadfinger", "");
        ObtainExtraData();
        setUpViews();
        setUpListeners();
    }
    @Override
    public void finish() {
        // After the normal finish, drops this screen from the application's activity list and
        // plays the right-slide exit animation, so every path that closes the screen gets both.
        super.finish();
        MedicalApplication.getInstance().removeActivity(this);
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_right);
    }

    /**
     * 获取外部数据
     */
    private void ObtainExtraData() {
        mParamPhoneNumber = getIntent().getStringExtra(PARAM_PHONE_NUMBER);
        // Falls back to 0 when the caller put no intent code in the extras.
        mParamIntentCode = getIntent().getIntExtra(PARAM_INTENT_CODE, 0);
    }

    /**
     * 初始化控件
     */
    private void setUpViews() {
        mTopLayout = (RelativeLayout)findViewById(R.id.top_layout);
        mTextTitle = (TextView) findViewById(R.id.text_title);

        mImgUserLogo = (ImageView) findViewById(R.id.user_logo);

        mTextPhoneNumber = (TextView) findViewById(R.id.text_phone_number);

        mTextTip = (TextView) findViewById(R.id.text_tip);

        mGestureContainer = (FrameLayout) findViewById(R.id.gesture_container);

        mTextForget = (TextView) findViewById(R.id.text_forget_gesture);
        mTextOther = (TextView) findViewById(R.id.text_other_account);
        // With an empty account the phone-number view keeps its layout text.
        if (!TextUtils.isEmpty(userAccount)) {
            mTextPhoneNumber.setText(userAccount);
        }
        // 初始化一个显示各个点的viewGroup
        mGestureContentView = new GestureContentView(this, true, fingerKey,
                new GestureDrawline.GestureCallBack() {
                    @Override
                    public void onGestureCodeInput(String inputCode) {

                    }

                    @Override
                    public void checkedSuccess() {
                        // Worked case: four wrong tries raise time from 0 to 4, so a correct fifth
                        // try lands here with time 4 and shows the locked tip instead of opening
                        // anything.
                        if(time < 4){
                            mGestureContentView.clearDrawlineState(0);
                            MessageUtils.showMessage(mThis, "密码正确");

                            // Only the first matching flag is acted on: modifyfinger "3" opens the
                            // gesture editor, then close "2" erases the saved gesture, then
                            // isloadfinger "1" is reset to "0" and the main screen opens. With
                            // none of them set, the screen just closes.
                            if("3".equals(modifyfinger)){
                                openActivity(makeStyle(GestureEditActivity.class, mModuleType, "手势密码", "back", "返回", null,null), null);
                            }else if("2".equals(close)){
                                PreferUtils.setPrefString(mContext, "fingerpasswd", "");
                            }else if("1".equals(isloadfinger)){
                                PreferUtils.setPrefString(mThis, "isloadfinger", "0");
                                openActivity(makeStyle(MainActivity.class, -993, getResources().getString(R.string.app_name2), "titleicon", "uikit_header_navdrawer", "左边", null, null), null);
                            }
                            GestureVerifyActivity.this.finish();
                        }else{
                            mTextTip.setText(Html.fromHtml("<font color='#c70c1e'>密码已锁定</font>"));
                        }
                    }

                    @Override
                    public void checkedFail() {
                        // Called with 1300L here, while a success passes 0.
                        mGestureContentView.clearDrawlineState(1300L);
                        // The test uses the count before this failure, so the fourth wrong try
                        // still shows the red error text and shake, and the fifth shows the locked
                        // text.
                        if (time < 4) {
                            mTextTip.setVisibility(View.VISIBLE);
                            mTextTip.setText(Html.fromHtml("<font color='#c70c1e'>密码错误</font>"));
                            Animation shakeAnimation = AnimationUtils.loadAnimation(GestureVerifyActivity.this, R.anim.shake);
                            mTextTip.startAnimation(shakeAnimation);
                        } else {
                            mTextTip.setText(Html.fromHtml("<font color='#c70c1e'>密码已锁定</font>"));
                        }
                        // Incremented last, so the count checked above excludes the current
                        // attempt.
                        time++;
                    }
                });
        // 设置手势解锁显示到哪个布局里面
        mGestureContentView.setParentView(mGestureContainer);


        // 获取用户头像
        if (UserManager.isSignin(this)) {
            requestAvatar();
        }
    }

    /**
     * 通过接口获取头像
     */
    private void requestAvatar() {
        // Any exception thrown while building or sending the request is only printed, leaving
        // whatever avatar the layout already shows.
        try {
            String reqUrl = UrlConfig.getPatientImageUrl(this);

            CloudUtils.sendGetRequest(reqUrl, false, mContext, new JsonResultHandler() {
                @InjectHttpOk
                private void success(ResponseEntity r) {
                    System.out.println(r);

                    // Each failed check (bad result, null JSON, result false, no image object)
                    // falls back to the default avatar. An image object without a url does
                    // nothing, leaving the current picture.
                    if (r.isSuccessResult()) {
                        JSONObject json = r.getResponse();
                        if (json != null) {
                            LogUtils.logInfo(LOG_TAG, "requestAvatar successful! json=" + json.toString());
                            boolean result = JsonUtils.getBoolean(json, "result", false);
                            if (result) {
                                JSONObject jsonImage = JsonUtils.getJson(json, "image");
                                if (jsonImage != null) {
                                    String url = JsonUtils.getStr(jsonImage, "url");
                                    if (url != null) {
                                        // 下载图像
                                        downloadAvatar(url);
                                    }
                                }
                                else {
                                    // 设置默认头像
                                    setDefaultAvatar();
                                }
                            }
                            else {
                                // 设置默认头像
                                setDefaultAvatar();
                            }
                        }
                        else {
                            LogUtils.logInfo(LOG_TAG, "requestAvatar successful! json=null!");
                            // 设置默认头像
                            setDefaultAvatar();
                        }
                    }
                    else {
                        LogUtils.logInfo(LOG_TAG, "requestAvatar failed!");
                        // 设置默认头像
                        setDefaultAvatar();
                    }
                }

                @InjectHttpErr
                private void fail(ResponseEntity r) {
                    // A transport error only shows a toast and does not set the default avatar.
                    MessageUtils.showMessage(mThis, "网络请求失败");
                }
            });
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 下载头像图片
     */
    private void downloadAvatar(String url) {
        XCloudUtils.downloadImage(this, url, new TextResultHandler() {
            @Override
            protected void onSuccess(int statusCode, String text) {
                // The success text is used as the path of the downloaded image file; if it cannot
                // be decoded, the current image is left as is.
                Bitmap bitmap = ImageUtils.decodeBitmapFromImageFile(text);
                if (bitmap != null) {
                    mImgUserLogo.setImageBitmap(bitmap);
                }
                LogUtils.logInfo(LOG_TAG, "downloadImage successful! filename=" + text);
            }

            @Override
            protected void onFailure(int statusCode, String text) {
                LogUtils.logInfo(LOG_TAG, "downloadImage failed!");
                // 设置默认头像
                setDefaultAvatar();
            }
        });
    }

    /**
     * 设置默认头像
     */
    private void setDefaultAvatar() {
        mImgUserLogo.setBackgroundResource(R.drawable.user_woman);
        mImgUserLogo.setBackgroundResource(R.drawable.user_man);
    }

    /**
     * Both links go through onClick(), which tells them apart by view id.
     */
    private void setUpListeners() {
        // 忘记手势密码
        mTextForget.setOnClickListener(this);
        // 切换其他账户
        mTextOther.setOnClickListener(this);
    }

    /**
     * 隐藏手机号码中间四位数
     */
    private String getProtectedMobile(String phoneNumber) {
        String retValue = "";

        // Numbers shorter than 11 characters, and empty or null input, give an empty string.
        // Longer numbers keep only their first 11 characters, for example "12345678901" becomes
        // "123****8901".
        if (!TextUtils.isEmpty(phoneNumber) && phoneNumber.length() >= 11) {
            StringBuilder builder = new StringBuilder();
            builder.append(phoneNumber.subSequence(0,3));
            builder.append("****");
            builder.append(phoneNumber.subSequence(7, 11));
            retValue = builder.toString();
        }

        return retValue;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // 登出当前帐号
            case R.id.text_forget_gesture:
                PreferUtils.setPrefString(mContext, "fingerpasswd", "");
                PreferUtils.setPrefString(mContext, "isfingerdec", "0");
                PreferUtils.setPrefString(mContext, "loginfinger", "0"); // 清空指纹登录
                UserManager.userSignout(mContext);
                UserManager.setUserType(mContext, 1);
                UserManager.setPassword(mContext, "");
                this.finish();
                MedicalApplication.getInstance().removeActivity(this);
                openActivity(makeStyle(UserSigninActivity.class, 1, "用户登录", "back", "返回", null, null), null);
                break;
            // 登出当前帐号
            case R.id.text_other_account:
                PreferUtils.setPrefString(mContext, "fingerpasswd", "");
                PreferUtils.setPrefString(mContext, "isfingerdec", "1");
                PreferUtils.setPrefString(mContext, "loginfinger", "1"); // 开启指纹登录
                UserManager.userSignout(mContext);
                UserManager.setUserType(mContext, 1);
                UserManager.setPassword(mContext, "");
                this.finish();
                MedicalApplication.getInstance().removeActivity(this);
                openActivity(makeStyle(UserSigninActivity.class, 1, "用户登录", "back", "返回", null, null), null);
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // When opened to modify or turn off the gesture, Back closes the screen and still reaches
        // the superclass. Otherwise Back is consumed by returning true, so the gate cannot be
        // skipped.
        if("3".equals(modifyfinger) || "2".equals(close)){
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                finish();
            }
        }else{
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                return true;
            }
        }
        // The Menu key leaves this screen whatever the flags are.
        if (keyCode == KeyEvent.KEYCODE_MENU) {
            MedicalApplication.getInstance().removeActivity(this);
            finish();
        }


        return super.onKeyDown(keyCode, event);
    }
}
