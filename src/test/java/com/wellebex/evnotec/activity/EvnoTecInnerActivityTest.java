package com.wellebex.evnotec.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.sun.net.httpserver.HttpServer;
import com.wellebex.bridge.constants.EvnoTecActionConstants;
import com.wellebex.evnotec.R;
import com.wellebex.udb.config.DebugConfig;
import com.wellebex.udb.manager.WellebexServerManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.InetSocketAddress;

/** Hospital navigation: a campus' hot-area screen opens by its action, asks the server for the areas and draws them. */
@RunWith(RobolectricTestRunner.class)
public class EvnoTecInnerActivityTest {
    private HttpServer server;
    private volatile String path, body;

    @After
    public void stop() {
        server.stop(0);
    }

    @Test
    public void hotAreasOfTheCampusAreRequestedAndDrawn() throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", ex -> {
            path = ex.getRequestURI().toString();
            ByteArrayOutputStream in = new ByteArrayOutputStream();
            InputStream is = ex.getRequestBody();
            for (int b; (b = is.read()) != -1; ) in.write(b);
            body = in.toString("UTF-8");
            byte[] out = ("{\"result\":true,\"msg\":\"\",\"data\":\"[{\\\"hosAreaId\\\":\\\"a1\\\",\\\"hosHotAreaName\\\":\\\"门诊楼\\\","
                    + "\\\"areaPointStr\\\":\\\"10,20,30,20,30,40\\\"}]\"}").getBytes("UTF-8");
            ex.getResponseHeaders().add("Content-Type", "application/json");
            ex.sendResponseHeaders(200, out.length);
            ex.getResponseBody().write(out);
            ex.close();
        });
        server.start();
        String host = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
        Application app = RuntimeEnvironment.getApplication();
        DebugConfig.putString2(app, DebugConfig.KEY_SERVER_REST, host);
        DebugConfig.putString2(app, DebugConfig.KEY_SERVER_UDB, host);
        DebugConfig.putString2(app, DebugConfig.KEY_SERVER_AUTH_UDB, host);
        DebugConfig.putString2(app, "wellebexServerHosId", "2002");
        DebugConfig.setDebugEnabled(app, true);
        new WellebexServerManager().attach(app);

        Intent intent = new Intent(EvnoTecActionConstants.ACTION_HOS_NAVI_INNER.val()).setPackage(app.getPackageName())
                .putExtra("hosDistId", 2);
        assertEquals(EvnoTecInnerActivity.class.getName(),
                app.getPackageManager().resolveActivity(intent, 0).activityInfo.name);
        Activity a = Robolectric.buildActivity(EvnoTecInnerActivity.class, intent).setup().get();
        for (int i = 0; i < 500 && a.findViewById(R.id.hosRegionImageView) == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }

        assertEquals("/rest/2002/20002/010", path);
        assertTrue(body, body.contains("hosDistId"));
        assertNotNull(a.findViewById(R.id.hosRegionImageView));
    }
}
