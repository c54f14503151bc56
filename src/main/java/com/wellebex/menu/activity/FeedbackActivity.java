/*
 * Feedback form: the submit button starts disabled and is enabled whenever the content field is
 * non-empty, and an emoji watcher is also attached to that field. A click trims and checks the
 * content, treats an empty phone as absent and validates a given one, then sends both. On success
 * it shows a toast, closes the screen and reports an analytics event; on failure it only hides the
 * progress.
 */
package com.wellebex.menu.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.widget.Toolbar;

import com.wellebex.base.activity.WellebexBaseActivity;
import com.wellebex.base.annotation.InjectView;
import com.wellebex.base.util.ToastHelper;
import com.wellebex.bridge.analytics.AnalyticsParams;
import com.wellebex.bridge.analytics.BuriedReporter;
import com.wellebex.core.listener.DebouncedClickListener;
import com.wellebex.core.util.ListUtils;
import com.wellebex.core.util.StringUtils2;
import com.wellebex.menu.R;
import com.wellebex.net.listener.IHttpRequestListener;
import com.wellebex.udb.manager.WellebexUserManager;
import com.wellebex.ui.edittext.EmojiInputWatcher;

import java.util.List;

import app.menu.net.MenuRequests;

/**
 * 意见反馈页面
 */
public class FeedbackActivity extends WellebexBaseActivity {

    @InjectView
    private Toolbar wellebexToolBar;

    //意见反馈内容，必输
    @InjectView
    private EditText feedbackContentEdt;

    //手机号码，可为空
    @InjectView
    private EditText feedbackPhoneEdt;

    //提交按钮
    @InjectView
    private View feedbackSubBtn;

    DebouncedClickListener clickListener = new DebouncedClickListener() {
        @Override
        public void onDebouncedClick(View v) {
            if (v.getId() == R.id.feedbackSubBtn) {
                //获取输入的文本
                String content = feedbackContentEdt.getText().toString().trim();
                // Whitespace-only text can enable the button, because the watcher checks isEmpty
                // without trimming; this trimmed blank check catches that case.
                if (StringUtils2.isBlank(content)) {
                    //判空
                    ToastHelper.showToast(getApplicationContext(), R.string.wellebex_menu_feed_no_content_toast);
                    return;
                }

                //手机验证
                String phone = feedbackPhoneEdt.getText().toString().trim();
                // An empty phone becomes null, so it is sent as absent and skips validation; any
                // non-empty value must pass ListUtils.isMobile.
                if (phone.equals("")) {
                    phone = null;
                }
                if ((phone != null) && (!ListUtils.isMobile(phone))) {
                    ToastHelper.showToast(FeedbackActivity.this, R.string.wellebex_menu_feed_wrong_phone_toast);
                    return;
                }

                //提交反馈
                submitFeedback(content, phone);
            }
        }
    };

    /**
     * 提交反馈
     * @param content
     * @param phone
     */
    private void submitFeedback(String content, String phone) {
        showProgress(this);
        MenuRequests.sendFeedback(this, content, phone, null, new IHttpRequestListener<Boolean>() {
            @Override
            public void onSuccess(Boolean aBoolean, List<Boolean> list, String content) {
                // The analytics report after finish still executes, because finish does not stop
                // the current callback.
                dismissProgress();
                ToastHelper.showToast(FeedbackActivity.this, "提交成功!");
                finish();
                BuriedReporter.reportBuried(AnalyticsParams.initCommonParams().setBpCode("MINE-SUGGEST"));
            }

            @Override
            public void onFail(String errorCode, String errorMsg) {
                // On failure only the progress is dismissed; no toast is shown here and the form
                // stays filled for another attempt.
                dismissProgress();
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.wellebex_activity_feedback;
    }

    @Override
    protected void initEvents() {
        setupToolbarBack(wellebexToolBar);

        // A logged-in user's phone number is prefilled; the user can edit or clear it before
        // submitting.
        if (WellebexUserManager.isLoggedIn()) {
            feedbackPhoneEdt.setText(WellebexUserManager.getInstance().getPhoneNo());
        }

        //提交按钮需不可用
        feedbackSubBtn.setEnabled(false);
        feedbackContentEdt.addTextChangedListener(new EmojiInputWatcher(feedbackContentEdt));
        //控制提交按钮可用的逻辑
        feedbackContentEdt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // This runs after every edit, so clearing the field disables the button again.
                feedbackSubBtn.setEnabled(!StringUtils2.isEmpty(s.toString()));
            }
        });

        feedbackSubBtn.setOnClickListener(clickListener);
    }
}
