/*
 * Collects a name, a certificate type and a certificate number, and passes them to the security
 * manager's resubmitWithIdCard. initEvents registers for EventBus events, reads the optional
 * notice text from the intent, builds the two certificate-type entries and attaches listeners.
 * Every edit or type choice recomputes the three fields and enables the next button only when all
 * are present. A submit shows progress, which a FinishActivityEvent, an ErrorShowDialogEvent or
 * onResume clears; only a successful finish event closes the screen.
 */
package com.wellebex.udb.activity;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.wellebex.base.activity.WellebexBaseActivity;
import com.wellebex.base.annotation.InjectView;
import com.wellebex.base.contants.BackAwayContants;
import com.wellebex.core.listener.DebouncedClickListener;
import com.wellebex.udb.R;
import com.wellebex.udb.entity.DialogSingleEntity;
import com.wellebex.udb.event.ErrorShowDialogEvent;
import com.wellebex.udb.event.FinishActivityEvent;
import com.wellebex.udb.manager.WellebexSecurityManager;
import com.wellebex.udb.util.UdbUtils;
import com.wellebex.udb.view.BottomSingleStyleDialog.BottomSingleStyleDialog;
import com.wellebex.udb.view.BottomSingleStyleDialog.BottomSingleType;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * The shared fields userName, certType and cardNo are written only by updateNextButton and read by
 * the click handler on submit.
 */
public class CardConsummateActivity extends WellebexBaseActivity {

    @InjectView
    private Toolbar wellebexToolBar;

    // 提示标题
    @InjectView
    private TextView warmTitleTV;

    // 提示语
    @InjectView
    private TextView warmTV;

    // 输入用户名
    @InjectView
    private EditText userNameET;

    // 选择证件类型
    @InjectView
    private TextView userTypeTV;

    // 输入证件号
    @InjectView
    private EditText userNoET;

    // 下一步
    @InjectView
    private TextView nextTV;

    // 选择证件类型的对话框
    private BottomSingleStyleDialog certTypeDialog;

    // 证件类型（0代表身份证，1代表非身份证）
    private Integer certType;

    /*
     * ====================================================
     * 传入参数
     * ====================================================
     */

    // 传入的提示信息
    private String noticeMsg;

    /*
     * ====显示数据来源====
     */

    // 用户姓名
    private String userName;

    // 用户证件类型的提示文
    private List<DialogSingleEntity> certTypeEntries;
    // 选中的证件类型索引值
    private int selectedTypeIndex = -1;
    // 用户证件的号码
    private String cardNo;

    // 是否是首次提交
    private boolean isFirstSubmit = true;

    @Override
    protected void showOverrideHint() {
        // Tells the security manager about the failure before the screen finishes.
        WellebexSecurityManager.getInstance().notifyFailure();
        finish();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.wellebex_activity_card_consummate;
    }

    @Override
    protected void initEvents() {
        setupToolbarBack(wellebexToolBar);
        // Pairs with the unregister in onDestroy; without it neither onEventMainThread handler
        // receives finish or error events.
        EventBus.getDefault().register(this);
        setBackAwayMode(BackAwayContants.Confirm);
        // Must run before initCertTypeData, which decides from noticeMsg whether to show the
        // notice views; in the other order the notice would always be hidden.
        readNoticeMessage();
        initCertTypeData();
        bindListeners();
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * 结束当前界面
     */
    public void onEventMainThread(FinishActivityEvent event) {
        dismissProgress();
        // Progress is cleared on either outcome, but the screen closes only on success, so the
        // user can correct the input and tap next again.
        if (event.getSuccess()) {
            finish();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Clears any progress indicator still showing when the screen comes back to the
        // foreground.
        dismissProgress();
    }

    /**
     * 处理弹框消息
     */
    public void onEventMainThread(ErrorShowDialogEvent event) {
        dismissProgress();
        UdbUtils.showMessageDialog(this, event.getMessage());
    }

    /**
     * 用户输入监听器
     */
    TextWatcher inputWatcher = new TextWatcher() {

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count,
                int after) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            updateNextButton();
        }
    };

    /**
     * 更新下一步状态
     */
    private void updateNextButton() {
        // Re-reads every field from the views so the click handler always submits the latest
        // trimmed values.
        userName = userNameET.getText().toString().trim();

        // The type label is filled only by onCertTypeSelected, which also sets selectedTypeIndex,
        // so a non-empty label means the index is no longer -1. For example, choosing the second
        // entry gives index 1 and certType 1.
        if (TextUtils.isEmpty(userTypeTV.getText().toString().trim())) {
            certType = null;
        } else {
            certType = certTypeEntries.get(selectedTypeIndex).getCodeInt();
        }
        cardNo = userNoET.getText().toString().trim();

        // Any empty name or number, or no chosen type, keeps next disabled.
        if (TextUtils.isEmpty(userName) || certType == null || TextUtils.isEmpty(cardNo)) {
            nextTV.setEnabled(false);
        } else {
            nextTV.setEnabled(true);
        }
    }

    /**
     * 界面按钮事件处理
     */
    DebouncedClickListener clickListener = new DebouncedClickListener() {
        @Override
        public void onDebouncedClick(View v) {
            if(v == userTypeTV) {
                // 选择证件类型
                showCertTypeDialog();
            } else if(v == nextTV) {
                // 提交
                hideSoftInput();
                showProgress(CardConsummateActivity.this);
                // isFirstSubmit is true only on the first submit from this screen instance; every
                // later submit passes false.
                WellebexSecurityManager.getInstance().resubmitWithIdCard(userName, certType, cardNo, isFirstSubmit);
                isFirstSubmit = false;
            }
        }

    };

    /**
     * 显示证件类型选择的对话框
     */
    private void showCertTypeDialog() {
        certTypeDialog = new BottomSingleStyleDialog(this);
        // Passing selectedTypeIndex lets the dialog mark the current choice; -1 means nothing has
        // been chosen yet. A new dialog is built on each tap.
        certTypeDialog.setData(BottomSingleType.CERT_TYPE, certTypeEntries, selectedTypeIndex);
        certTypeDialog.show();

        certTypeDialog.setOnSelectedListener((type, index, sel) -> onCertTypeSelected(type, index, sel));
    }

    /**
     * 读取传入的提示信息
     */
    private void readNoticeMessage() {
        Intent intent = this.getIntent();
        if (null != intent) {
            noticeMsg = intent.getStringExtra("noticeMsg");
        }
    }

    /**
     * 隐藏软键盘
     */
    private void hideSoftInput() {
        try {
            InputMethodManager mInputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            if (null != mInputMethodManager) {
                if(mInputMethodManager.isActive()) {
                    // Any exception here, including one from getCurrentFocus returning null, is
                    // caught and ignored.
                    mInputMethodManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
                }
            }
        } catch (Exception e) {
        }
    }

    /**
     * 绑定点击事件处理
     */
    private void bindListeners() {
        // 用户名称
        userNameET.addTextChangedListener(inputWatcher);
        // 用户证件号码
        userNoET.addTextChangedListener(inputWatcher);

        // 用户证件类型
        userTypeTV.setOnClickListener(clickListener);
        // 下一步
        nextTV.setOnClickListener(clickListener);
    }

    /**
     * 初始化证件类型
     */
    private void initCertTypeData() {
        certTypeEntries = new ArrayList<DialogSingleEntity>();

        // Codes 0 and 1 are what getCodeInt returns as certType; the list order must match the
        // index the dialog reports back.
        certTypeEntries.add(new DialogSingleEntity(
                Integer.valueOf(0), null, "身份证", null, false));
        certTypeEntries.add(new DialogSingleEntity(
                Integer.valueOf(1), null, "非身份证", null, false));

        // With no notice text, both the title and the message are hidden.
        if (TextUtils.isEmpty(noticeMsg)) {
            warmTitleTV.setVisibility(View.GONE);
            warmTV.setVisibility(View.GONE);
        } else {
            warmTV.setText(noticeMsg.trim());
            warmTitleTV.setVisibility(View.VISIBLE);
            warmTV.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 证件类型选择回调
     */
    private void onCertTypeSelected(BottomSingleType type, int index, DialogSingleEntity sel) {
        userTypeTV.setText(certTypeEntries.get(index).getShowContent());
        // The index must be stored before updateNextButton, which reads it to look up the code.
        selectedTypeIndex = index;
        updateNextButton();
    }
}
