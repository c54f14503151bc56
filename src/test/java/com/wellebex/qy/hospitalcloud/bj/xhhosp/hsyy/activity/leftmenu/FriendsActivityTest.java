/*
 * Checks that the share entry of the main screen's menu starts the share screen and hands it an
 * invite address built from the server's host, the configured hospital ID and the signed-in
 * account's ID.
 */
package com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.activity.leftmenu;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.Legacy;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.activity.MainActivity;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.application.AppConfig;

import hospital.server.HospitalServer;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Share from the left menu: the invite bar code of the shell's server opens the share screen with its address. */
@RunWith(RobolectricTestRunner.class)
public class FriendsActivityTest {
    @Test
    public void shareOpensTheInviteBarCode() throws Exception {
        try (HospitalServer server = Legacy.start()) {
            // Signing in first yields the account ID that the invite address must end with.
            String usId = Legacy.signIn(server, "13800000033", "secret88");
            MainActivity main = Legacy.openMain();
            Legacy.menu(main, "分享到");
            Intent share = Legacy.next(main);
            assertEquals(FriendsActivity.class.getName(), share.getComponent().getClassName());
            // The json extra holds a JSON string whose data field is itself a JSON string, so it
            // is parsed twice before url is read.
            assertEquals(server.host + "med-cloud/barcode/route?hosId=" + AppConfig.getHospitalID(main) + "&usId=" + usId,
                    new JSONObject(new JSONObject(share.getStringExtra("json")).getString("data")).getString("url"));
        }
    }
}
