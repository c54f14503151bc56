package com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.EditText;

import com.android.pc.utilsplus.CloudUtils;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.Legacy;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.R;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.application.UrlConfig;
import com.wellebex.testsupport.Hospital;

import hospital.server.HospitalServer;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;

/** Set host: the server saved from the debug menu's set-host screen is where the older shell's requests go from the next start. */
@RunWith(RobolectricTestRunner.class)
public class SetHostActivityTest {
    @Test
    public void savedHostTakesTheNextStartsRequests() throws Exception {
        try (HospitalServer old = Legacy.start(); HospitalServer fresh = HospitalServer.start()) {
            Legacy.signIn(old, "13800000007", "secret88");
            MainActivity main = Legacy.openMain();
            Legacy.menu(main, "设置服务器");
            SetHostActivity set = Robolectric.buildActivity(SetHostActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
            ((EditText) set.findViewById(R.id.sethost_host_text)).setText("127.0.0.1");
            ((EditText) set.findViewById(R.id.sethost_port_text)).setText(fresh.host.replaceAll(".*:(\\d+)/", "$1"));
            set.findViewById(R.id.sethost_button).performClick();
            assertTrue(set.isFinishing());

            Field host = CloudUtils.class.getDeclaredField("server_host"); // built once per process: a new start
            host.setAccessible(true);
            host.set(null, null);
            UrlConfig.getRequestUrl(set, 257, new JSONObject()); // the first request of a start fixes the host for the process
            Legacy.openMain(); // (the first main screen's last requests may still reach the old server)
            Hospital.until(() -> !fresh.calls("/signin").isEmpty()); // the start signs in again: on the new server, which has no such account
            assertEquals(1, fresh.calls("/signin").size());
            assertTrue(Hospital.until(() -> !fresh.calls("/getUpgradeNew.do").isEmpty())); // its upgrade check goes there too
        }
    }
}
