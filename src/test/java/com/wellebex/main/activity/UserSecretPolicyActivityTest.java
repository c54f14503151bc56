package com.wellebex.main.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.sun.net.httpserver.HttpServer;
import com.wellebex.bridge.constants.MainActionConstants;
import com.wellebex.main.R;
import com.wellebex.udb.config.DebugConfig;
import com.wellebex.udb.manager.WellebexServerManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** The privacy policy page opens by its action and asks the hospital server for the "privacyPolicy" page config. */
@RunWith(RobolectricTestRunner.class)
public class UserSecretPolicyActivityTest {
    private final List<String> requests = new CopyOnWriteArrayList<>();
    private HttpServer server;

    @Before
    public void localServer() throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", ex -> {
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            InputStream in = ex.getRequestBody();
            for (int b; (b = in.read()) >= 0; ) body.write(b);
            requests.add(ex.getRequestURI().getPath() + " " + body);
            ex.sendResponseHeaders(200, -1);
            ex.close();
        });
        server.start();
        Application app = RuntimeEnvironment.getApplication();
        String host = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
        DebugConfig.putString2(app, DebugConfig.KEY_SERVER_REST, host);
        DebugConfig.putString2(app, DebugConfig.KEY_SERVER_UDB, host);
        DebugConfig.putString2(app, DebugConfig.KEY_SERVER_AUTH_UDB, host);
        DebugConfig.putString2(app, "wellebexServerHosId", "2002");
        DebugConfig.setDebugEnabled(app, true);
        new WellebexServerManager().attach(app);
    }

    @After
    public void stop() {
        server.stop(0);
    }

    @Test
    public void policyPageAsksForThePrivacyPolicyPage() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = new Intent(MainActionConstants.ACTION_MAIN_SECRETPOLICY.val()).setPackage(app.getPackageName());
        assertEquals(UserSecretPolicyActivity.class.getName(), app.getPackageManager().resolveActivity(intent, 0).activityInfo.name);
        UserSecretPolicyActivity a = Robolectric.buildActivity(UserSecretPolicyActivity.class, intent).setup().get();
        assertEquals(View.GONE, a.findViewById(R.id.removeEmpowerLL).getVisibility());
        for (int i = 0; i < 250 && requests.isEmpty(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertEquals(1, requests.size());
        assertTrue(requests.get(0), requests.get(0).startsWith("/rest/2002/20001/000 "));
        assertTrue(requests.get(0), requests.get(0).contains("privacyPolicy"));
    }
}
