/*
 * Parses one pushed broadcast IQ with the push module's provider and passes it to the notification
 * listener. It then checks the last broadcast the app sent: the action ends in .SHOW_NOTIFICATION,
 * and the extras carry the decoded title and message and the jid as the id.
 */
package com.wellebex.push.listener;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Intent;
import android.util.Xml;

import com.wellebex.push.iq.NotificationIQ;
import com.wellebex.push.iq.provider.NotificationIQProvider;
import com.wellebex.push.manager.XmppManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.xmlpull.v1.XmlPullParser;

import java.io.StringReader;
import java.util.List;

/** A pushed broadcast IQ is parsed and shown as the app's SHOW_NOTIFICATION broadcast with decoded texts. */
@RunWith(RobolectricTestRunner.class)
public class NotificationPacketListenerTest {

  @Test
  public void pushedIqBecomesNotificationBroadcast() throws Exception {
    XmlPullParser parser = Xml.newPullParser();
    parser.setInput(new StringReader("<broadcast xmlns=\"rest:iq:push\"><jid>j1</jid><title>VGl0bGU=</title>"
        + "<msg>Qm9keQ==</msg><apiKey>k</apiKey></broadcast>"));
    // Moves the parser from the document start onto the broadcast start tag, where parseIQ begins
    // reading.
    parser.next();
    NotificationIQ iq = (NotificationIQ) new NotificationIQProvider().parseIQ(parser);
    Application app = RuntimeEnvironment.getApplication();
    new NotificationPacketListener(new XmppManager(app, null)).processPacket(iq);
    List<Intent> sent = Shadows.shadowOf(app).getBroadcastIntents();
    // The last broadcast is taken, since the application may have sent others before it.
    Intent intent = sent.get(sent.size() - 1);
    assertEquals(app.getPackageName() + ".SHOW_NOTIFICATION", intent.getAction());
    assertEquals("Title", intent.getStringExtra("NOTIFICATION_TITLE"));
    assertEquals("Body", intent.getStringExtra("NOTIFICATION_MESSAGE"));
    assertEquals("j1", intent.getStringExtra("NOTIFICATION_ID"));
  }
}
