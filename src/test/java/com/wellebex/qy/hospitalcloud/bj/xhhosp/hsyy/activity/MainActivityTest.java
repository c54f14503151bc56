package com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.Legacy;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.R;

import hospital.server.HospitalServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** Upgrade from the left menu: the shell's server offers no newer release than the installed one. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
public class MainActivityTest {
    @Test
    public void upgradeSaysTheClientIsTheLatest() throws Exception {
        try (HospitalServer server = Legacy.start()) {
            MainActivity main = Legacy.openMain();
            assertNotNull(main.findViewById(R.id.header_right_button).getBackground()); // the header's search shows its art (ico_search)
            ShadowToast.reset();
            Legacy.menu(main, "软件升级");
            assertEquals("客户端已经是最新版本！", Legacy.toast());
        }
    }
}
