package com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.pm.PackageInfo;
import android.os.Looper;

import com.android.pc.ioc.app.Ioc;
import com.android.pc.utilsplus.CloudUtils;
import com.wellebex.medclientengine.object.ConsultationDetailData;
import com.wellebex.medclientengine.object.PushData;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.application.AppConfig;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.application.UrlConfig;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.manager.DBManager;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.manager.UserManager;
import com.wellebex.testsupport.LocalServer;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/** Push messages: the poll on the host set on the set-host screen stores new messages unread and acknowledges them. */
@RunWith(RobolectricTestRunner.class)
public class PushServiceTest {

    /** Signs in and points the older shell at the server, as the set-host screen does with the debug browser installed. */
    public static void useServer(Application app, LocalServer server) throws Exception {
        Ioc.getIoc().init(app);
        PackageInfo debug = new PackageInfo();
        debug.packageName = "com.wellebex.hundsundebug";
        shadowOf(app.getPackageManager()).installPackage(debug);
        Field host = CloudUtils.class.getDeclaredField("server_host"); // built once per process from the first host
        host.setAccessible(true);
        host.set(null, null);
        AppConfig.setHostAndPort(app, "127.0.0.1", server.host.replaceAll(".*:(\\d+)/", "$1"), "hos-9", 0);
        UrlConfig.getRequestUrl(app, 257, new JSONObject()); // the first request fixes the host for the process
        UserManager.setUserSignin(app, true);
        UserManager.setUserId(app, "u1");
    }

    public static void waitFor(List<?> list, int size) throws InterruptedException {
        for (int i = 0; i < 200 && list.size() < size; i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void newMessagesAreStoredUnreadAndAcknowledged() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        String content = "{\\\"content\\\":[{\\\"psTempId\\\":\\\"p1\\\",\\\"taskType\\\":0,\\\"title\\\":\\\"复诊提醒\\\","
                + "\\\"msgContent\\\":\\\"明天复诊\\\",\\\"sendTime\\\":1700000000000}]}";
        try (LocalServer server = new LocalServer(path -> path.endsWith("/myDnews")
                ? "{\"result\":true,\"encStatus\":false,\"rtnObj\":\"" + content + "\"}" : "{\"result\":true}")) {
            useServer(app, server);
            final List<PushData> received = new ArrayList<>();
            PushService.requestPushData(app, new PushService.IPushDataResultListener() {
                public void onPushDataReceived(ArrayList<PushData> pushList, ArrayList<ConsultationDetailData> consultationList) {
                    received.addAll(pushList);
                }

                public void onNoNewPushData() {
                }
            });
            waitFor(received, 1);
            waitFor(server.paths, 2);

            assertEquals("/med-cloud/hos-9/push/v11/myDnews", server.paths.get(0));
            assertEquals("复诊提醒", received.get(0).getTitle());
            assertEquals(1, DBManager.getInstance().getMsgPushNoReadCount(app));
            assertEquals("明天复诊", DBManager.getInstance().queryMsgPushData(app).get(0).getContent());
            assertEquals("/med-cloud/hos-9/push/v11/pushSuccess", server.paths.get(1));
            assertTrue(server.bodies.get(1), server.bodies.get(1).contains("\"termIds\":[\"p1\"]"));
        }
    }
}
