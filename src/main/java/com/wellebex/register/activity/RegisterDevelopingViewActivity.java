/*
 * Shows a static developing screen with a toolbar back button, choosing the logo from the
 * "intelDevelopFlag" intent value: "1" shows the inteltreat image, and any other value or a
 * missing one shows the health image.
 */
package com.wellebex.register.activity;

import android.content.Intent;
import android.widget.ImageView;

import androidx.appcompat.widget.Toolbar;

import com.wellebex.base.activity.WellebexBaseActivity;
import com.wellebex.base.annotation.InjectView;
import com.wellebex.register.R;

public class RegisterDevelopingViewActivity extends WellebexBaseActivity {


    /** logo */
    @InjectView
    private ImageView developingLogoIv;
    @InjectView
    private Toolbar wellebexToolBar;

    private String intelDevelopFlag;

    @Override
    protected int getLayoutId() {
        return R.layout.wellebex_activity_register_developing;
    }

    @Override
    protected void initEvents() {
        setupToolbarBack(wellebexToolBar);
        //获取数据
        Intent intent = getIntent();
        if (intent != null) {
            intelDevelopFlag = intent.getStringExtra("intelDevelopFlag");
            // Calling equals on the literal keeps a missing extra (null) from throwing; null takes
            // the else branch.
            if ("1".equals(intelDevelopFlag)) {
                developingLogoIv.setImageResource(R.drawable.wellebex_register_inteltreat_develop);
            } else {
                developingLogoIv.setImageResource(R.drawable.wellebex_register_health_develop);
            }
        }

    }
}
