package com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.activity;

import static org.junit.Assert.assertEquals;

import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.Legacy;

import hospital.server.HospitalServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Upgrade from the left menu: the shell's server offers no newer release than the installed one. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    @Test
    public void upgradeSaysTheClientIsTheLatest() throws Exception {
        try (HospitalServer server = Legacy.start()) {
            MainActivity main = Legacy.openMain();
            ShadowToast.reset();
            Legacy.menu(main, "软件升级");
            assertEquals("客户端已经是最新版本！", Legacy.toast());
        }
    }
}
