/*
 * Collects a new login password for the phone number whose SMS code the previous screen verified,
 * and registers it. initEvents wires the Next button only when checkIntentParams finds both phone
 * and code. submitNewPassword then runs validatePassword and calls registerByPhone. On success it
 * opens the login screen with the phone prefilled. A second chain starts at loginWithPassword: it
 * exchanges a key for tokens, stores them through saveTokens and UserInfoSaveListener, and ends in
 * fetchUserInfo, which picks between the modify-success screen and an info-supplement dialog.
 * phoneNum, taken from the intent, is the shared state every step reads.
 */
package com.wellebex.user.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.wellebex.abs.param.ParamMap;
import com.wellebex.base.activity.WellebexBaseActivity;
import com.wellebex.base.annotation.InjectView;
import com.wellebex.base.util.ToastHelper;
import com.wellebex.base.view.RoundCornerButton;
import com.wellebex.bridge.configuration.enums.DynamicConfigEnum;
import com.wellebex.bridge.constants.SystemsetActionConstants;
import com.wellebex.bridge.constants.UserActionConstants;
import com.wellebex.core.listener.DebouncedClickListener;
import com.wellebex.core.util.StringUtils2;
import com.wellebex.net.listener.IHttpRequestListener;
import com.wellebex.systemset.netbiz.request.SystemSetRequest;
import com.wellebex.systemset.utils.SystemSetUtils;
import com.wellebex.udb.entity.UserInfoEntity;
import com.wellebex.udb.manager.WellebexUserManager;
import com.wellebex.udb.request.UserAccountRequest;
import com.wellebex.udb.request.UserRequest;
import com.wellebex.udb.response.user.UserAccessTokenRes;
import com.wellebex.udb.response.user.UserInfoRes;
import com.wellebex.udb.response.user.UserResetPswRes;
import com.wellebex.ui.edittext.CustomEditText;
import com.wellebex.user.R;

import java.util.List;

import app.config3.SysConfigCache;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 类描述：设置登录密码页面
 */
public class ModifyAccountRegisterPwdActivity extends WellebexBaseActivity {
    @InjectView
    private Toolbar wellebexToolBar;

    @InjectView
    private CustomEditText userEtPsw;

    @InjectView
    private CustomEditText userEtConfirmPsw;

    @InjectView
    private RoundCornerButton userBtnNext;

    /* 手机号码 */
    private String phoneNum;
    /* 密码 */
    private String password;
    /**
     * Verification code from the intent. It is required together with phoneNum and passed
     * unchanged to registerByPhone.
     */
    private String smsCode;
    /**
     * Optional: checkIntentParams does not reject a missing value, so registerByPhone may receive
     * null here.
     */
    private String recommendCode;
    /**
     * Filled by showInfoSupplementDialog from dynamic config. Only the exact value "1" sends the
     * dialog button to the OCR screen; any other value, including null, sends it to the manual
     * info screen.
     */
    private String ocrEnable;

    @Override
    protected int getLayoutId() {
        return R.layout.wellebex_activity_user_register_psw;
    }

    /**
     * If the intent lacks phone or code, the button gets no listener, so the form is shown but
     * tapping Next does nothing.
     */
    @Override
    protected void initEvents() {
        //设置toolbar样式
        setupToolbarBack(wellebexToolBar);

        //判断传递参数是否合法
        if (checkIntentParams()) {
            //默认弹出密码输入框
            userEtPsw.requestFocus();

            //提交登录密码
            userBtnNext.setOnClickListener(new DebouncedClickListener() {
                @Override
                public void onDebouncedClick(View v) {
                    submitNewPassword();
                }
            });
        }
    }

    /**
     * 功能描述：获取上一页传来的参数，并判断是否合法
     *
     * @return 合法性
     */
    private boolean checkIntentParams() {
        Intent intent = getIntent();
        if (intent != null) {
            phoneNum = intent.getStringExtra("userRegPhoneNum");
            smsCode = intent.getStringExtra("userRegSmsCode");
            recommendCode = intent.getStringExtra("userRegRecommend");

            // Both phone and code must be non-empty; recommendCode is read but not checked.
            if (StringUtils2.isEmpty(phoneNum) || StringUtils2.isEmpty(smsCode)) {
                return false;
            } else {
                return true;
            }
        }
        // A null intent also counts as invalid.
        return false;
    }

    /**
     * 功能描述：提交登录密码
     */
    private void submitNewPassword() {
        // Both entries are trimmed, so surrounding spaces never become part of the password, and
        // an entry of only spaces counts as empty.
        String pswValue = userEtPsw.getText().toString().trim();
        String confirmValue = userEtConfirmPsw.getText().toString().trim();

        //判断密码格式及密码相同性
        boolean flag = validatePassword(pswValue, confirmValue);

        if (flag) {
            password = pswValue;
            // The progress is dismissed only in onFail. On success the screen is left through
            // goLoginAndFinish instead.
            showProgress(this);
            UserAccountRequest.registerByPhone(this, phoneNum, password, smsCode, recommendCode, new IHttpRequestListener<UserResetPswRes>() {
                @Override
                public void onSuccess(UserResetPswRes response, List<UserResetPswRes> responseList, String originResponse) {
                    SystemSetUtils.hideKeyboard(ModifyAccountRegisterPwdActivity.this);
                    //注册成功，跳转到登录页面
                    goLoginAndFinish();
                    // The toast is raised after goLoginAndFinish has already called finish(), so
                    // it uses the overload that takes no activity context.
                    ToastHelper.showToast(R.string.wellebex_user_register_finish);
                }

                @Override
                public void onFail(String code, String msg) {
                    // No message is shown here; clearing the progress lets the user edit both
                    // fields and submit again.
                    dismissProgress();
                }
            });
        }
    }

    /**
     * 输入项校验
     *
     * @param pswValue     密码
     * @param confirmValue 重复密码
     * @return 是否通过校验
     */
    private boolean validatePassword(String pswValue, String confirmValue) {
        // Checks run in order: empty password, then empty confirmation, then mismatch. The first
        // failure picks its message and focuses the field to fix. For example, "abc" and "abd"
        // pass both empty checks, fail equals, and focus the confirmation field.
        boolean validated = true;
        // Stays 0 when every check passes; the showToast call below is still reached in that case
        // with id 0.
        int promptTextId = 0;
        if (StringUtils2.isEmpty(pswValue)) {
            promptTextId = R.string.wellebex_user_register_psw_no_psw_toast;
            validated = false;
            userEtPsw.requestFocus();
        } else if (StringUtils2.isEmpty(confirmValue)) {
            promptTextId = R.string.wellebex_user_register_psw_no_confirm_toast;
            validated = false;
            userEtConfirmPsw.requestFocus();
        } else if (!pswValue.equals(confirmValue)) {
            promptTextId = R.string.wellebex_user_register_psw_no_fit_toast;
            validated = false;
            userEtConfirmPsw.requestFocus();
        }
        //错误信息提示
        ToastHelper.showToast(this, promptTextId);

        return validated;
    }

    /**
     * 保存access_token 和 refresh_token
     */
    private void saveTokens(String token, String refreshToken) {
        //保存token
        WellebexUserManager.setTokens(token, refreshToken);
        // Tokens are stored before the profile request starts. The listener gets its own copies so
        // it can place them in the UserInfoEntity it builds.
        com.wellebex.systemset.netbiz.request.UserRequest.getUserInfo(this, new UserInfoSaveListener(token, refreshToken));
    }

    /**
     * 获取到用户信息后保存到内存中
     */
    private class UserInfoSaveListener implements IHttpRequestListener<UserInfoRes> {
        /* access_token */
        private String token;
        /**
         * Kept with token so both can be written into the logged-in user record.
         */
        private String refreshToken;

        private UserInfoSaveListener(String token, String refreshToken) {
            this.token = token;
            this.refreshToken = refreshToken;
        }

        @Override
        public void onSuccess(UserInfoRes response, List<UserInfoRes> responseList, String originResponse) {
            // Every outcome continues to fetchUserInfo. A null response first clears the tokens
            // saveTokens stored, so no session remains.
            dismissProgress();
            if (response == null) {
                WellebexUserManager.setTokens(null, null);
                fetchUserInfo();
            } else {
                //用户信息保存到内存中
                UserInfoEntity userInfo = new UserInfoEntity();
                userInfo.setToken(token);
                userInfo.setRefreshToken(refreshToken);
                userInfo.setUsId(response.getUsId());
                userInfo.setPhoneNo(response.getPhoneNo());
                userInfo.setNickName(response.getNickName());
                userInfo.setHeadPhoto(response.getHeadPhoto());
                // The session is built from the constructor's tokens plus id, phone, nickname and
                // photo from the response.
                WellebexUserManager.login(userInfo);
                fetchUserInfo();
            }
        }

        @Override
        public void onFail(String code, String msg) {
            // A failed profile fetch undoes saveTokens and then follows the same path as a null
            // response.
            WellebexUserManager.setTokens(null, null);
            dismissProgress();
            fetchUserInfo();
        }
    }

    /**
     * 跳转到登录页面，填充用户名
     */
    private void goLoginAndFinish() {
        ParamMap paramMap = new ParamMap();
        // The phone number goes to the login action under userLoginName. finish() then drops this
        // form, so back does not return to it.
        paramMap.put("userLoginName", phoneNum);
        startActivityByActionWithParams(UserActionConstants.ACTION_USER_LOGIN.val(), paramMap);
        finish();
    }

    /**
     * 功能描述：使用手机号和凭证登录
     */
    private void loginWithPassword(String securityKey) {
        // Trades phoneNum and securityKey for tokens. A null response or a failure skips token
        // storage and goes straight to fetchUserInfo. A real response continues through
        // saveTokens, whose listener dismisses the progress later.
        UserRequest.loginByAutoLoginToken(this, phoneNum, securityKey, new IHttpRequestListener<UserAccessTokenRes>() {
            @Override
            public void onSuccess(UserAccessTokenRes response, List<UserAccessTokenRes> responseList, String originResponse) {
                if (response == null) {
                    dismissProgress();
                    fetchUserInfo();
                } else {
                    saveTokens(response.getAccess_token(), response.getRefresh_token());
                }
            }

            @Override
            public void onFail(String code, String msg) {
                dismissProgress();
                fetchUserInfo();
            }
        });
    }

    /**
     * 功能描述：跳转到修改成功页面
     */
    private void goModifySuccessAndFinish() {
        ParamMap paramMap = new ParamMap();
        // ModifyAccountRegisterSuccessActivity needs userRegPhoneNum; without it that screen
        // attaches no click listeners.
        paramMap.put("userRegPhoneNum", phoneNum);
        startActivityByActionWithParams(UserActionConstants.ACTION_USER_MODIFYACCOUNT_SUCC.val(), paramMap);
        finish();
    }

    /**
     * Calls SystemSetRequest.setModuleEnabled with 0 and routes on the result. Success opens the
     * modify-success screen. The two failure codes checked below open the info-supplement dialog
     * with the server message. Any other failure also opens the success screen.
     */
    private void fetchUserInfo() {
        SystemSetRequest.setModuleEnabled(this, 0, new IHttpRequestListener<Boolean>() {
            @Override
            public void onSuccess(Boolean response, List<Boolean> responseList, String _originResponse) {
                goModifySuccessAndFinish();
            }

            @Override
            public void onFail(String code, String msg) {
                // Both codes take the same branch. The dialog is opened with isClosable false, so
                // it has no skip option.
                if ("600120006009001".equals(code)) {
                    //是否需要完善资料
                    showInfoSupplementDialog(false, msg);
                } else if ("600120006009002".equals(code)) {
                    //是否需要完善资料
                    showInfoSupplementDialog(false, msg);
                } else {
                    goModifySuccessAndFinish();
                }
            }
        });
    }

    private void showInfoSupplementDialog(final boolean isClosable, String contextText) {
        // The config is parsed as a JSON array whose first object carries ocrEnable. An empty or
        // absent value skips parsing and leaves ocrEnable as it was.
        String ocrParams = SysConfigCache.getConfigValue(DynamicConfigEnum.SYSTEMSET_OCRPARAMS_HINT);
        if (!StringUtils2.isEmpty(ocrParams)) {
            try {
                JSONArray jsonArray = new JSONArray(ocrParams);
                // On an empty array this throws JSONException, which is caught below; ocrEnable
                // then keeps its earlier value.
                JSONObject entity = jsonArray.getJSONObject(0);
                if (entity != null) {
                    ocrEnable = entity.getString("ocrEnable");
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View dialogView = inflater.inflate(R.layout.wellebex_bridge_infosupple_dialog, null);
        final Dialog dialog = new Dialog(ModifyAccountRegisterPwdActivity.this, R.style.infoCustomDialogStyle);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Neither outside touches nor the back key close the dialog. With the skip text hidden,
        // the finish-info button is the only way out.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        dialog.setContentView(dialogView);

        TextView contentTV = dialogView.findViewById(R.id.contentTV);
        TextView goFinishTV = dialogView.findViewById(R.id.goFinishInfoTV);
        final TextView skipTV = dialogView.findViewById(R.id.skipInfoTV);
        contentTV.setText(contextText);
        // Every call in this class passes false, so the skip option is hidden.
        if (isClosable) {
            skipTV.setVisibility(View.VISIBLE);
        } else {
            skipTV.setVisibility(View.GONE);
        }

        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        //改写window背景层大小
        lp.width = -1;
        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT, so the dialog spans the window width and is
        // as tall as its content.
        lp.height = -2;
        dialog.getWindow().setAttributes(lp);
        dialog.show();

        //去完善信息
        goFinishTV.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                dialog.dismiss();
                ParamMap secMap = new ParamMap();
                secMap.put("patientPhone", phoneNum);
                // The same phone and infosupptype "2" go to either target screen; only ocrEnable
                // decides which one.
                secMap.put("infosupptype", "2");
                if ("1".equals(ocrEnable)) {
                    startActivityByActionWithParams(SystemsetActionConstants.ACTION_SYSTEMSET_USEROCRTRANSACT_VIEW.val(), secMap);
                } else {
                    startActivityByActionWithParams(SystemsetActionConstants.ACTION_SYSTEMSET_INFOSUPPLEMENT_VIEW.val(), secMap);
                }
                // The activity finishes once the next screen starts, so back does not lead to the
                // password form.
                finish();
            }
        });

        //跳过
        skipTV.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                dialog.dismiss();
                // Skipping takes the same exit as a successful fetchUserInfo.
                goModifySuccessAndFinish();
            }
        });
    }
}
