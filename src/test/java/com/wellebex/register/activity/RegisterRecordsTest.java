package com.wellebex.register.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import app.config3.SysConfigCache;

import com.wellebex.bridge.configuration.db.SysConfigDB;
import com.wellebex.bridge.configuration.enums.DynamicConfigEnum;
import com.wellebex.bridge.constants.RegisterActionConstants;
import com.wellebex.register.R;
import com.wellebex.testsupport.Hospital;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** My appointments and their cancel, waiting list, no-shows, insurance take-number, joint clinic, against the hospital's server. */
@RunWith(RobolectricTestRunner.class)
public class RegisterRecordsTest {
    private RegScreens s;

    @Before
    public void start() throws Exception {
        s = new RegScreens();
        s.signIn();
    }

    @After
    public void stop() {
        SysConfigCache.clearAll();
        s.close();
    }

    @Test
    public void cancellingABookingShowsItCancelledAndGivesTheSlotBack() throws Exception {
        s.book("SCH1");
        DynamicConfigEnum tabs = DynamicConfigEnum.SELFPAY_REGISTER_LIST_HINT;
        SysConfigCache.saveConfigs(java.util.Collections.singletonList(
                new SysConfigDB("tabs", "0", tabs.getModule(), tabs.getCode(), "[]", null, tabs.getChannel())));
        Intent open = s.action(RegisterActionConstants.ACTION_REGISTER_RECORDLIST.val());
        RegisterRecordListActivity list = Robolectric.buildActivity(RegisterRecordListActivity.class, open).setup().get();
        String shown = RegScreens.await(list, "未支付");
        assertTrue(shown, shown.contains("周明远"));
        RegScreens.tap(list.findViewById(R.id.cancelRegTxt));
        RegScreens.tap(ShadowDialog.getLatestDialog().findViewById(com.wellebex.bridge.R.id.agreeTV));
        RegisterNoticeActivity notice = Robolectric.buildActivity(RegisterNoticeActivity.class, shadowOf(list).getNextStartedActivity()).setup().get();
        notice.getNoticeCheckBtn().setChecked(true);
        RegScreens.tap(notice.getRegBtnSureback());
        RegScreens.until(notice::isFinishing);
        list = Robolectric.buildActivity(RegisterRecordListActivity.class, open).setup().get();
        assertTrue(RegScreens.await(list, "已取消").contains("已取消"));
        RegisterDoctorSchesV2Activity sches = Robolectric.buildActivity(RegisterDoctorSchesV2Activity.class,
                s.action(RegisterActionConstants.ACTION_DOCTORSCHED_GRIDVIEW_V2.val()).putExtra("docId", "DOC1")).setup().get();
        assertTrue(RegScreens.await(sches, "预约挂号").contains("预约挂号"));
    }
}
