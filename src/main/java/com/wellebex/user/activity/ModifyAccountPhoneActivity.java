/*
 * First step of changing the account phone: reads a number from the intent to prefill the input
 * and shows a configurable notice. On "next" it validates the trimmed input and starts
 * ACTION_USER_MODIFYACCOUNT_CODEVAL with the number under "userRegPhoneNum", the key the code
 * screen reads, then finishes.
 */
package com.wellebex.user.activity;

import android.content.Intent;
import android.view.View;

import androidx.appcompat.widget.Toolbar;

import com.wellebex.abs.param.ParamMap;
import com.wellebex.base.activity.WellebexBaseActivity;
import com.wellebex.base.annotation.InjectView;
import com.wellebex.base.util.ToastHelper;
import com.wellebex.bridge.configuration.enums.DynamicConfigEnum;
import com.wellebex.bridge.constants.UserActionConstants;
import com.wellebex.bridge.view.CustomNoticeView;
import com.wellebex.core.listener.DebouncedClickListener;
import com.wellebex.core.util.ListUtils;
import com.wellebex.core.util.StringUtils2;
import com.wellebex.ui.edittext.CustomEditText;
import com.wellebex.user.R;

public class ModifyAccountPhoneActivity extends WellebexBaseActivity {
    @InjectView
    private Toolbar wellebexToolBar;
    @InjectView
    private View userBtnNext;
    @InjectView
    private CustomEditText userEtPhone;
    @InjectView
    private CustomNoticeView modifyAccountView;
    private String phoneNum;

    @Override
    protected int getLayoutId(){
        return R.layout.wellebex_activity_user_modifyaccount_phone;
    }

    @Override
    protected void initEvents() {
        Intent in = getIntent();
        phoneNum = in.getStringExtra("userRegPhoneNum");
        if(!StringUtils2.isEmpty(phoneNum)){
            userEtPhone.setText(phoneNum);
        }
        setupToolbarBack(wellebexToolBar);
        userEtPhone.requestFocus();
        // Runs after the "userRegPhoneNum" prefill, so a non-empty "userLoginName" extra overrides
        // it.
        restorePhoneInput();
        userBtnNext.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                submitPhone();
            }
        });
    }

    private void submitPhone() {
        // This local shadows the field; the field keeps the intent value and is not updated here.
        String phoneNum = userEtPhone .getText().toString().trim();
        if(!validatePhone(phoneNum)){
            userEtPhone.requestFocus();
            // Writes the trimmed text back, so surrounding spaces are removed from the input after
            // a rejected attempt.
            userEtPhone.setText(phoneNum);
            return;
        }

        // 跳到修改手机号的验证码页面，并传入手机号码
        ParamMap paramMap = new ParamMap();
        paramMap.put("userRegPhoneNum", phoneNum);
        startActivityByActionWithParams(UserActionConstants.ACTION_USER_MODIFYACCOUNT_CODEVAL.val(), paramMap);
        // Finishing means back from the code screen does not return here.
        finish();
    }

    private void restorePhoneInput(){
        Intent in = getIntent();
        String phone = null;
        if(in != null){
            phone = in.getStringExtra("userLoginName");
        }
        if(!StringUtils2.isEmpty(phone)){
            userEtPhone.setText(phone);
        }
        // The notice text comes from the dynamic-config key rather than a string resource.
        modifyAccountView.setContent(DynamicConfigEnum.USER_MODIFYACCOUNT_REMINDERUSERBIND_HINT);
    }

    /**
     * Empty and malformed input get separate toasts. True only when ListUtils.isMobile
     * accepts the value.
     */
    private boolean validatePhone(String phoneNum){
        if(StringUtils2.isEmpty(phoneNum)){
            ToastHelper.showToast(this, R.string.wellebex_user_retrieve_phone_no_phone_toast);
        }else{
            if(ListUtils.isMobile(phoneNum)){
                return true;
            }else{
                ToastHelper.showToast(this, R.string.wellebex_user_retrieve_phone_wrong_phone_toast);
            }
        }
        return false;
    }
}
