/*
 * Shows a read-only verification notice: a title and an HTML subject taken from the
 * SecurityVerifyInfoEntity in the Intent, plus a back button that closes the screen. Every call to
 * finish, from that button or elsewhere, first reports failure to WellebexSecurityManager.
 */
package com.wellebex.udb.activity;

import android.content.Intent;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.wellebex.base.activity.WellebexBaseActivity;
import com.wellebex.base.annotation.InjectView;
import com.wellebex.udb.R;
import com.wellebex.udb.entity.SecurityVerifyInfoEntity;
import com.wellebex.udb.manager.WellebexSecurityManager;
import com.wellebex.udb.util.UdbUtils;

/**
 * 验证界面
 */
public class SecurityVerifyActivity extends WellebexBaseActivity {

    @InjectView
    private Toolbar wellebexToolBar;
    @InjectView
    private TextView titleTV;
    @InjectView
    private TextView subjectTV;
    @InjectView
    private TextView backTV;

    private SecurityVerifyInfoEntity verifyInfo;

    /**
     * Returns true whenever an Intent exists, even without the extra; bindViews guards against the
     * resulting null.
     */
    private boolean loadVerifyInfo() {
        Intent i = getIntent();
        if (i != null) {
            verifyInfo = (SecurityVerifyInfoEntity) i.getParcelableExtra(SecurityVerifyInfoEntity.class.getName());
            return true;
        } else {
            return false;
        }
    }

    private void bindClickListeners() {
        backTV.setOnClickListener(this::onBackClicked);
    }

    private void bindViews() {
        if(verifyInfo == null){
            return;
        }

        titleTV.setText(verifyInfo.getTitle());

        //显示文成
        String displaySubject = verifyInfo.getDisplaySubject();
        if(UdbUtils.isEmptyObject(displaySubject)) {
            subjectTV.setText("");
        } else {
            //还原转义的双引号
            displaySubject = displaySubject.replace("\\\"", "\"");
            subjectTV.setText(Html.fromHtml(displaySubject));
        }

    }

    private void onBackClicked(View v) {
        finish();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.wellebex_activity_security_verify;
    }

    @Override
    protected void initEvents() {
        setupToolbarBack(wellebexToolBar);
        if (loadVerifyInfo()) {
            bindViews();
            bindClickListeners();
        }
    }

    @Override
    public void finish() {
        WellebexSecurityManager.getInstance().notifyFailure();

        super.finish();
    }
}
