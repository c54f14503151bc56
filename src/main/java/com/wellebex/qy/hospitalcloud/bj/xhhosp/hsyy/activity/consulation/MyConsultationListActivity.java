package com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.activity.consulation;

/** The signed-in user's own consultation rooms (request 2565). */
public class MyConsultationListActivity extends ConsultationListActivity {
    @Override
    protected int requestType() {
        return 2565;
    }
}
