package com.android.pc.utilsplus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.android.pc.ioc.app.Ioc;
import com.android.pc.ioc.inject.InjectHttpErr;
import com.android.pc.ioc.inject.InjectHttpOk;
import com.android.pc.ioc.internet.ResponseEntity;
import com.wellebex.testsupport.LocalServer;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.net.URI;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CloudUtilsTest {
    private LocalServer server;

    static class Caller {
        ResponseEntity ok, err;

        @InjectHttpOk
        private void success(ResponseEntity e) {
            ok = e;
        }

        @InjectHttpErr
        private void fail(ResponseEntity e) {
            err = e;
        }
    }

    private int serve(int status, String reply) throws Exception {
        server = new LocalServer(p -> reply);
        server.status = status;
        Ioc.getIoc().init(RuntimeEnvironment.getApplication());
        return URI.create(server.host).getPort();
    }

    private static void await(Caller c) throws InterruptedException {
        for (int i = 0; i < 500 && c.ok == null && c.err == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    @After
    public void stop() {
        server.close();
    }

    @Test
    public void postGoesToConfiguredPathAndEnvelopeReachesOkMethod() throws Exception {
        int port = serve(200, "{\"result\":true,\"msg\":\"done\",\"data\":{\"id\":7}}");
        java.lang.reflect.Field host = CloudUtils.class.getDeclaredField("server_host"); // kept for the process from the first call
        host.setAccessible(true);
        host.set(null, null);
        String url = CloudUtils.getServerHost("127.0.0.1", String.valueOf(port)) + "/signin";
        Caller c = new Caller();
        CloudUtils.sendPostRequest(url, new JSONObject().put("name", "a"), RuntimeEnvironment.getApplication(), c);
        await(c);
        assertEquals("/med-cloud/signin", server.last());
        assertEquals("{\"name\":\"a\"}", server.bodies.get(0));
        assertEquals(0, c.ok.getStatus());
        assertTrue(c.ok.isSuccessResult());
        assertEquals("done", c.ok.getMessage());
        assertEquals(7, c.ok.<JSONObject>getContent().getJSONObject("data").getInt("id"));
    }

    @Test
    public void serverErrorGoesToErrMethodWithItsMessage() throws Exception {
        int port = serve(500, "{\"result\":false,\"msg\":\"bad\"}");
        Caller c = new Caller();
        CloudUtils.sendGetRequest("http://127.0.0.1:" + port + "/x", RuntimeEnvironment.getApplication(), c);
        await(c);
        assertEquals(1, c.err.getStatus());
        assertFalse(c.err.isSuccessResult());
        assertEquals("bad", c.err.getMessage());
    }
}
