package com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.activity.media;

import com.medutilities.CommonUtils;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.R;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.activity.leftmenu.StatementBaseActivity;

/** The common questions: the bundled text, shown as the statement page shows its text. */
public class CommonQuesActivity extends StatementBaseActivity {
    @Override
    public String loadStatement() {
        return CommonUtils.getStringFromStream(getResources().openRawResource(R.raw.common_questions));
    }
}
