/*
 * Collects a user's name and ID-card number and submits them to complete the user's information.
 * One text watcher on both fields keeps the cached userName and idCard current, and enables the
 * next button only when both are non-empty. Clicking next runs the pattern checks and then sends
 * the request. Success stores the submitted name in WellebexSecurityManager and closes the page;
 * failure only shows the server message. Each finish() call, whether from back or after success,
 * first notifies WellebexSecurityManager.
 */
package com.wellebex.udb.activity;

import android.app.Activity;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.wellebex.net.listener.IHttpRequestListener;
import com.wellebex.udb.R;
import com.wellebex.udb.manager.WellebexSecurityManager;
import com.wellebex.udb.request.UserRequest;
import com.wellebex.udb.util.UdbUtils;

import java.util.List;

/**
 * 补全用户信息
 */

public class UpdateUserInfoActivity extends Activity {


    private ImageView backView;
    private TextView titleView;
    private EditText nameEdit;
    private EditText idCardEdit;
    private TextView nextView;

    /**
     * Cached copies of the field text, refreshed by textWatcher on each edit. Both stay null until
     * the user first types, so validation always runs on whatever was last cached.
     */
    private String userName;
    private String idCard;


    /**
     * 校验输入的姓名和身份证号是否合法
     * @return 是否合法
     */
    private boolean validateInput(){

        // The name is checked before the ID number, so when both are invalid only the name toast
        // is sent.
        if(!UdbUtils.isMatchPatternA(userName)){
            UdbUtils.sendToastBroadcast(this, getString(R.string.wellebex_real_name_name_toast));
            return false;
        }

        if(!UdbUtils.isMatchPatternB(idCard)){
            UdbUtils.sendToastBroadcast(this,getString(R.string.wellebex_real_name_idcard_toast));
            return false;
        }


        return true;
    }


    /**
     * Shared by both fields. It re-reads both fields on every change, so the button state reflects
     * the pair, not just the field that changed.
     */
    TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            userName = nameEdit.getText().toString();
            idCard = idCardEdit.getText().toString();

            // isEmptyObject decides emptiness here, while the stricter pattern checks wait until
            // the click.
            if((UdbUtils.isEmptyObject(userName))||(UdbUtils.isEmptyObject(idCard))){
                nextView.setEnabled(false);
            }else{
                nextView.setEnabled(true);
            }
        }
    };

    private void onBackClick(View view) {
        finish();
    }

    private void onNextClick(View view){

        //提交当前输入的
        submitUserInfo();

    }

    /**
     * 校验通过后提交姓名和身份证号，成功后保存姓名并关闭页面
     */
    private void submitUserInfo(){
        // A failed check has already sent its toast, so nothing is submitted.
        if(!validateInput()){
            return;
        }

        final String submittedName = userName;
        // Only the ID number and the name are passed; the six leading arguments are null.
        UserRequest.updateUserInfoWithIdCard(this, null, null, null, null, null, null, idCard, submittedName,
                new IHttpRequestListener<Boolean>() {
                    @Override
                    public void onSuccess(Boolean result, List<Boolean> additionalValues, String statusMessage) {

                        // The name captured at submission is stored, so edits made while the
                        // request is pending are ignored.
                        WellebexSecurityManager.getInstance()
                                .setRealName(submittedName);

                        UpdateUserInfoActivity.this.finish();

                    }

                    @Override
                    public void onFail(String errorCode, String statusMessage) {
                        // On failure the page stays open for another try, and an empty message
                        // produces no toast.
                        if(!UdbUtils.isEmptyObject(statusMessage)){
                            UdbUtils.sendToastBroadcast(UpdateUserInfoActivity.this, statusMessage);
                        }
                    }
                });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.wellebex_activity_user_info_update);

        backView = findViewById(R.id.backIV);
        backView.setOnClickListener(view->onBackClick(view));
        titleView = findViewById(R.id.toolbarTV);
        titleView.setText(R.string.wellebex_real_name_verify_label);
        nameEdit = findViewById(R.id.nameET);
        nameEdit.addTextChangedListener(textWatcher);
        idCardEdit = findViewById(R.id.idCardET);
        idCardEdit.addTextChangedListener(textWatcher);
        nextView = findViewById(R.id.nextTV);
        nextView.setOnClickListener(view->onNextClick(view));

    }

    @Override
    public void finish() {

        // Runs before super.finish() on every exit path, including onBackClick and the success
        // callback.
        WellebexSecurityManager.getInstance().onUpdateUserInfoFinish();
        super.finish();
    }
}
