package com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.activity.depart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;

import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.R;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.push.PushServiceTest;
import com.wellebex.testsupport.LocalServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The signed-in user's registrations: only a cancelled one offers to be deleted. */
@RunWith(RobolectricTestRunner.class)
public class RegisterRecordOtherListActivityTest {

    @Test
    public void onlyCancelledRecordsOfferDelete() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        try (LocalServer server = new LocalServer(path -> "{\"result\":true,\"data\":[{\"patName\":\"张三\",\"registerState\":\"已取消\"},"
                + "{\"patName\":\"张三\",\"registerState\":\"已预约\"}]}")) {
            PushServiceTest.useServer(app, server);
            RegisterRecordOtherListActivity activity = Robolectric.buildActivity(RegisterRecordOtherListActivity.class).setup().get();
            ListView list = activity.vs.reg_list_listview;
            for (int i = 0; i < 200 && list.getAdapter() == null; i++) {
                Thread.sleep(25);
                shadowOf(Looper.getMainLooper()).idle();
            }
            assertEquals("/med-cloud/hos-9/reg/v11/listPatRegs", server.paths.get(0));
            assertTrue(server.bodies.get(0), server.bodies.get(0).contains("\"patiId\":\"u1\""));
            assertEquals(View.VISIBLE, list.getAdapter().getView(0, null, list).findViewById(R.id.delete_recode).getVisibility());
            assertEquals(View.GONE, list.getAdapter().getView(1, null, list).findViewById(R.id.delete_recode).getVisibility());
        }
    }
}
