/*
 * Ends itself by calling finish from initEvents, so it does no work beyond the base class setup.
 */
package com.wellebex.pay.activity;

import com.wellebex.base.activity.WellebexBaseActivity;
import com.wellebex.pay.v4.R;

/**
 * @ClassName: PaySchameFilterActivity
 * @Description: 接收外部跳转，启动后立即关闭
 */

public class PaySchameFilterActivity extends WellebexBaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.wellebex_activity_pay_schame;
    }

    @Override
    protected void initEvents() {
        finish();
    }
}
