/*
 * Provides the text and behaviour for a notice screen drawn by BaseNoticeActivity. That covers the
 * fixed notice id, the title, the button labels, the unchecked hint and the check text, all taken
 * from string resources except the id. Confirming opens the self-pay patient action and finishes.
 * The back-button text is null, initContent adds nothing, and a routing annotation registers the
 * class under a fixed path.
 */
package com.wellebex.selfpay.activity;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.wellebex.bridge.activity.BaseNoticeActivity;
import com.wellebex.bridge.constants.SelfpayActionContants;
import com.wellebex.selfpay.R;

import org.jetbrains.annotations.Nullable;

@Route(path = "/selfpay/SelfpayNoticeActivity")
public class SelfpayNoticeActivity extends BaseNoticeActivity {

    @Override
    @Nullable
    public String getNoticeId() {
        return "unpaidFeeNotice";
    }

    @Override
    @Nullable
    public String getTitleText() {
        return getString(R.string.wellebex_selfpay_notice_otherplatreg);
    }

    @androidx.annotation.Nullable
    @Override
    public String getBackButtonText() {
        return null;
    }

    @Override
    public void onNextClick() {
        // The notice finishes after starting the patient screen, so going back from that screen
        // skips the notice.
        startActivityByAction(SelfpayActionContants.ACTION_SELPAY_PATIENT_V1.val());
        finish();
    }

    @Override
    @Nullable
    public String getNextButtonText() {
        return getString(R.string.wellebex_register_notice_sure);
    }

    @Nullable
    @Override
    public String getUncheckedHint() {
        return getResources().getString(R.string.wellebex_selfpay_notice_read_tip);
    }

    @Override
    @Nullable
    public String getNoticeCheckText() {
        return getResources().getString(R.string.wellebex_selfpay_notice_readknow);
    }

    @Override
    public void initContent() {

    }
}
