/*
 * Final registration step: reads the phone number, verify code and identity fields passed in by
 * the host, checks the two password fields, and sends everything to
 * UserAccountRequest.registerUser. A successful registration opens the login screen with the phone
 * as login name. It then asks the host, which this code casts to ResultCallback, to close through
 * onCancel4. The dialog helper reads an OCR flag from SysConfigCache and sends the user to the OCR
 * screen, the info-supplement screen, or back to the phone step through onResult.
 */
package com.wellebex.user.fragment.register;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.wellebex.abs.param.ParamMap;
import com.wellebex.base.annotation.InjectView;
import com.wellebex.base.fragment.WellebexBaseFragment;
import com.wellebex.base.util.ToastHelper;
import com.wellebex.bridge.configuration.enums.DynamicConfigEnum;
import com.wellebex.bridge.constants.SystemsetActionConstants;
import com.wellebex.bridge.constants.UserActionConstants;
import com.wellebex.core.listener.DebouncedClickListener;
import com.wellebex.core.util.StringUtils2;
import com.wellebex.net.listener.IHttpRequestListener;
import com.wellebex.systemset.utils.SystemSetUtils;
import com.wellebex.udb.request.UserAccountRequest;
import com.wellebex.ui.edittext.CustomEditText;
import com.wellebex.user.R;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.ui.address.ResultCallback;
import app.config3.SysConfigCache;

/**
 * 注册-设置密码
 *
 */
public class UserRegisterPwdFragment extends WellebexBaseFragment {

    @InjectView
    private CustomEditText userEtPsw;
    @InjectView
    private CustomEditText userEtConfirmPsw;
    @InjectView
    private View userBtnFin;

    /**
     * readArguments fills these once from the host's bundle, and they go to registerUser
     * unchanged. regPhoneNum is also reused as the login name and as the phone handed back to the
     * host.
     */
    private String username;
    private String regPhoneNum;
    private String idCardNoType;
    private String idCardNo;
    private String verifyCode;
    private String safeUniqueCode;
    /**
     * Set only inside showInfoSupplementDialog, from the first element of the OCR config array.
     * The go button compares it with "1" to choose the OCR screen.
     */
    private String ocrEnable;//是否是OCR流程

    @Override
    protected int getLayoutId() {
        return R.layout.wellebex_fragment_user_register_psw;
    }

    @Override
    protected void initViews() {
        // Without a phone number and a verify code, the finish button never gets a listener, so
        // the page stays inert.
        if (!readArguments()) {
            return;
        }
        userEtPsw.requestFocus();
        userBtnFin.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                SystemSetUtils.hideKeyboard(activity);
                submitRegister();
            }
        });
    }

    private void submitRegister() {
        // Both values are trimmed, so " abc" and "abc " count as matching passwords.
        String psw = userEtPsw.getText().toString().trim();
        String confPsw = userEtConfirmPsw.getText().toString().trim();

        if (!validatePassword(psw, confPsw)) {
            return;
        }

        // onFail only dismisses the progress and shows no message itself.
        activity.showProgress(activity);
        UserAccountRequest.registerUser(activity, username, regPhoneNum, idCardNoType, idCardNo, verifyCode, psw,
                safeUniqueCode, new IHttpRequestListener<String>() {
                    @Override
                    public void onSuccess(String result, List<String> rawJson, String requestUrl) {
                        loginAndFinish();
                        ToastHelper.showToast(R.string.wellebex_user_register_finish);
                    }

                    @Override
                    public void onFail(String errorCode, String errorMessage) {
                        activity.dismissProgress();
                    }
                });
    }

    /**
     * Returns true only when both userRegPhoneNum and VerifyCode are non-empty. The identity
     * fields and safeUniqueCode may be null and are passed on as they are.
     */
    private boolean readArguments() {
        Bundle bundle = getArguments();

        if (bundle != null) {
            username = bundle.getString("username");
            regPhoneNum = bundle.getString("userRegPhoneNum");
            idCardNoType = bundle.getString("idCardNoType");
            idCardNo = bundle.getString("idCardNo");
            verifyCode = bundle.getString("VerifyCode");
            safeUniqueCode = bundle.getString("safeUniqueCode");
            if (!StringUtils2.isEmpty(regPhoneNum) && !StringUtils2.isEmpty(verifyCode)) {
                return true;
            }
        }

        return false;
    }

    /**
     * 登录并且关闭本页面，返回登录页面
     */
    private void loginAndFinish() {
        // The phone number becomes the userLoginName parameter for the login screen.
        ParamMap map = new ParamMap();
        map.put("userLoginName", regPhoneNum);
        activity.startActivityByActionWithParams(UserActionConstants.ACTION_USER_LOGIN.val(), map);
        // finish() of the register host steps back to the phone step; onCancel4 closes it.
        ((ResultCallback) activity).onCancel4();
    }

    /**
     * Hands the phone number back to the host under userRegPhoneNum. Does nothing when the host
     * does not implement ResultCallback.
     */
    private void backToPhoneStep() {
        if (activity instanceof ResultCallback) {
            Bundle bundle = new Bundle();
            bundle.putString("userRegPhoneNum", regPhoneNum);
            ((ResultCallback) activity).onResult(bundle);
        }
    }

    /**
     * Checks run in order: empty password, empty confirmation, then mismatch. The first check that
     * fails picks the toast text and focuses its field. Example: "abc" and "abd" pass both
     * emptiness checks, fail equals, and focus the confirmation field.
     */
    private boolean validatePassword(String psw, String confPsw) {
        boolean isOk = false;
        int retId = 0;

        if (StringUtils2.isEmpty(psw)) {
            retId = R.string.wellebex_user_register_psw_no_psw_toast;
            userEtPsw.requestFocus();
        } else if (StringUtils2.isEmpty(confPsw)) {
            retId = R.string.wellebex_user_register_psw_no_confirm_toast;
            userEtConfirmPsw.requestFocus();
        } else if (!psw.equals(confPsw)) {
            retId = R.string.wellebex_user_register_psw_no_fit_toast;
            userEtConfirmPsw.requestFocus();
        } else {
            isOk = true;
        }

        ToastHelper.showToast(activity, retId);
        return isOk;
    }

    /**
     * 是否信息补录
     */
    private void showInfoSupplementDialog(boolean isSkip, String msg) {

        // The config is read as a JSON array. An empty array, a missing ocrEnable key or invalid
        // JSON throws JSONException, which is caught and leaves ocrEnable unchanged. In that case
        // the go button opens the info-supplement screen unless ocrEnable already held "1".
        String ocrValue = SysConfigCache.getConfigValue(DynamicConfigEnum.SYSTEMSET_OCRPARAMS_HINT);
        if (!StringUtils2.isEmpty(ocrValue)) {
            try {
                JSONArray jsonArray = new JSONArray(ocrValue);
                JSONObject jsonObject = jsonArray.getJSONObject(0);
                if (jsonObject != null) {
                    ocrEnable = jsonObject.getString("ocrEnable");
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.wellebex_bridge_infosupple_dialog, null);
        // 加载格式
        final Dialog dialog = new Dialog(activity, R.style.infoCustomDialogStyle);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);

        dialog.setContentView(view);

        TextView successContentTV = view.findViewById(R.id.contentTV);
        TextView gofinishInfoTV = view.findViewById(R.id.goFinishInfoTV);
        TextView skipInfoTV = view.findViewById(R.id.skipInfoTV);
        successContentTV.setText(msg);
        // The skip option appears only when isSkip is true.
        if (isSkip) {
            skipInfoTV.setVisibility(View.VISIBLE);
        } else {
            skipInfoTV.setVisibility(View.GONE);
        }
        // Stretches the dialog to full width while its height follows the content.
        WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;

        dialog.getWindow().setAttributes(params);
        dialog.show();

        gofinishInfoTV.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                dialog.dismiss();
                // The target screen receives the phone as patientPhone and infosupptype "2", and
                // the host activity is finished after launching it.
                ParamMap paramMap = new ParamMap();
                paramMap.put("patientPhone", regPhoneNum);
                paramMap.put("infosupptype", "2");
                if ("1".equals(ocrEnable)) {
                    activity.startActivityByActionWithParams(SystemsetActionConstants.ACTION_SYSTEMSET_USEROCRTRANSACT_VIEW.val(), paramMap);
                } else {
                    activity.startActivityByActionWithParams(SystemsetActionConstants.ACTION_SYSTEMSET_INFOSUPPLEMENT_VIEW.val(), paramMap);
                }
                activity.finish();
            }
        });
        skipInfoTV.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                dialog.dismiss();
                // Skipping passes the phone number back to the host through backToPhoneStep.
                backToPhoneStep();
            }
        });
    }
}
