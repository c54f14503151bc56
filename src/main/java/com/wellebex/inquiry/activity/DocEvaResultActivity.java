/*
 * Confirms a submitted doctor evaluation; the home button only finishes the page.
 */
package com.wellebex.inquiry.activity;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.wellebex.base.activity.WellebexBaseActivity;
import com.wellebex.base.annotation.InjectView;
import com.wellebex.inquiry.R;

import de.greenrobot.event.EventBus;

import message.DocEvaResultFinishedEvent;

/**
 * 医生评价提交结果
 */
public class DocEvaResultActivity extends WellebexBaseActivity {
    @InjectView
    private Toolbar wellebexToolBar;
    @InjectView
    private TextView febTvContent;
    @InjectView
    private TextView febHomeBtn;

    private void onHomeClick(View v) {
        finish();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.hs_inquiry_activity_doc_eva_result;
    }

    @Override
    protected void initEvents() {
        setupToolbarBack(wellebexToolBar);
        febHomeBtn.setOnClickListener(this::onHomeClick);
    }

    /**
     * Because finish itself is overridden, every exit that goes through finish posts
     * DocEvaResultFinishedEvent before the page closes, not only the home button.
     */
    @Override
    public void finish() {
        EventBus.getDefault().post(new DocEvaResultFinishedEvent());
        super.finish();
    }
}
