package com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.wellebex.medclientengine.object.ConsultationDetailData;
import com.wellebex.medclientengine.object.PushData;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.Legacy;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.manager.DBManager;
import com.wellebex.testsupport.Hospital;

import hospital.server.HospitalServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/** Push messages: the poll stores the hospital's new messages unread and acknowledges them, so the next poll brings none. */
@RunWith(RobolectricTestRunner.class)
public class PushServiceTest {
    @Test
    public void newMessagesAreStoredUnreadAndAcknowledged() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        try (HospitalServer server = Legacy.start()) {
            Legacy.signIn(server, "13800000010", "secret88");
            final List<PushData> received = new ArrayList<>();
            final int[] polls = {0};
            PushService.IPushDataResultListener listener = new PushService.IPushDataResultListener() {
                public void onPushDataReceived(ArrayList<PushData> pushList, ArrayList<ConsultationDetailData> consultationList) {
                    received.addAll(pushList);
                    polls[0]++;
                }

                public void onNoNewPushData() {
                    polls[0]++;
                }
            };
            PushService.requestPushData(app, listener);
            Hospital.until(() -> received.size() == 2 && !server.calls("/pushSuccess").isEmpty());
            assertEquals("复诊提醒", received.get(0).getTitle());
            assertEquals(2, DBManager.getInstance().getMsgPushNoReadCount(app));
            assertTrue(server.calls("/pushSuccess").get(0).body.contains("\"termIds\":[\"p1\",\"p2\"]"));

            PushService.requestPushData(app, listener);
            Hospital.until(() -> polls[0] == 2);
            assertEquals(2, received.size()); // the acknowledged messages do not come again
            assertEquals(2, DBManager.getInstance().getMsgPushNoReadCount(app));
        }
    }
}
