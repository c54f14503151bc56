/*
 * Exercises the push poll and the message list against a HospitalServer. The first test polls
 * twice through requestPushData with one listener that collects messages and counts every
 * callback. It checks that the first poll delivers two messages, stores them unread and reports
 * their ids to /pushSuccess, and that the second poll brings nothing new. The second test goes
 * from the main screen's messages tab to 我的消息, finds the row showing the server's first push text
 * and opens its detail page.
 */
package com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.wellebex.medclientengine.object.ConsultationDetailData;
import com.wellebex.medclientengine.object.PushData;
import com.wellebex.medclientuikit.listview.PullToRefreshListView;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.Legacy;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.R;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.activity.DynamicMessageActivity;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.activity.MainActivity;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.activity.StartActivity;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.manager.DBManager;
import com.wellebex.testsupport.Hospital;

import hospital.server.HospitalServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** Push messages: the poll stores the hospital's new messages unread and acknowledges them, so the next poll brings none; 我的消息 opens one. */
@RunWith(RobolectricTestRunner.class)
public class PushServiceTest {
    @Test
    public void newMessagesAreStoredUnreadAndAcknowledged() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        try (HospitalServer server = Legacy.start()) {
            Legacy.signIn(server, "13800000010", "secret88");
            final List<PushData> received = new ArrayList<>();
            // A one-element array lets the anonymous listener count; each callback, with or
            // without messages, adds one.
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
            // Both conditions are needed: two messages received and at least one acknowledgement
            // call recorded on the server.
            Hospital.until(() -> received.size() == 2 && !server.calls("/pushSuccess").isEmpty());
            assertEquals("复诊提醒", received.get(0).getTitle());
            assertEquals(2, DBManager.getInstance().getMsgPushNoReadCount(app));
            // The acknowledgement body lists the ids of both messages, p1 and p2, in that order.
            assertTrue(server.calls("/pushSuccess").get(0).body.contains("\"termIds\":[\"p1\",\"p2\"]"));

            PushService.requestPushData(app, listener);
            // polls reaches 2 only when the second poll answers, through either callback, so the
            // checks below see its outcome.
            Hospital.until(() -> polls[0] == 2);
            assertEquals(2, received.size()); // the acknowledged messages do not come again
            // Still 2 unread: the second poll added none, and the first two stay unread.
            assertEquals(2, DBManager.getInstance().getMsgPushNoReadCount(app));
        }
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void aPushedMessageOpensWithItsText() throws Exception {
        try (HospitalServer server = Legacy.start()) {
            Legacy.signIn(server, "13800000033", "secret88");
            MainActivity main = Legacy.openMain();
            Legacy.tap(main.findViewById(R.id.mui_messages));
            DynamicMessageActivity dynamic = Legacy.open(DynamicMessageActivity.class, main);
            Hospital.touch(dynamic.findViewById(R.id.dynamicmessage_mymessage));
            StartActivity messages = Legacy.open(StartActivity.class, dynamic);
            ListView rows = ((PullToRefreshListView) messages.findViewById(R.id.push_list_listview)).getRefreshableView();
            // The expected text is taken from the server's first push, so the test does not depend
            // on its wording.
            String content = server.data("legacy_pushes").get(0).getAsJsonObject().get("msgContent").getAsString();
            View[] row = new View[1];
            // Scans the visible rows and keeps the last text view whose content equals that push.
            // Once found it stays set, which ends the wait.
            Hospital.until(() -> {
                for (int i = 0; i < rows.getChildCount(); i++) {
                    TextView text = rows.getChildAt(i).findViewById(R.id.item_push_list_content_text);
                    row[0] = text != null && content.equals(text.getText().toString()) ? text : row[0];
                }
                return row[0] != null;
            });
            Hospital.touch(row[0]);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200)); // the list's click comes after its pressed state
            PushDetailActivity detail = Legacy.open(PushDetailActivity.class, messages);
            assertEquals(content, ((TextView) detail.findViewById(R.id.messageTvContent)).getText().toString());
        }
    }
}
