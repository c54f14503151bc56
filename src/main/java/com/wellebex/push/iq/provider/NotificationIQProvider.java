/*
 * Builds a NotificationIQ from a pull parser positioned inside a notification IQ. Each jid, title,
 * msg and apiKey element's text is copied into the matching field, and parsing stops at the
 * closing broadcast tag.
 */
package com.wellebex.push.iq.provider;

import com.wellebex.push.iq.NotificationIQ;

import org.jivesoftware.smack.packet.IQ;
import org.jivesoftware.smack.provider.IQProvider;
import org.xmlpull.v1.XmlPullParser;

public class NotificationIQProvider implements IQProvider{

    @Override
    public IQ parseIQ(XmlPullParser xmlPullParser) throws Exception {
        NotificationIQ notificationIQ = new NotificationIQ();
        boolean done = false;

        while (!done) {
            // Each pass advances one event; tags with other names, and text outside the four
            // elements, are skipped.
            int eventType = xmlPullParser.next();
            if (eventType == XmlPullParser.START_TAG && "jid".equals(xmlPullParser.getName())) {
                // nextText reads the element's text and leaves the parser on its end tag.
                String jid = xmlPullParser.nextText();
                notificationIQ.setJid(jid);
            }
            if (eventType == XmlPullParser.START_TAG && "title".equals(xmlPullParser.getName())) {
                String title = xmlPullParser.nextText();
                notificationIQ.setTitle(title);
            }
            if (eventType == XmlPullParser.START_TAG && "msg".equals(xmlPullParser.getName())) {
                String msg = xmlPullParser.nextText();
                notificationIQ.setMsg(msg);
            }
            if (eventType == XmlPullParser.START_TAG && "apiKey".equals(xmlPullParser.getName())) {
                String apiKey = xmlPullParser.nextText();
                notificationIQ.setApiKey(apiKey);
            }
            // Only the closing broadcast tag ends the loop; a field whose element never appeared
            // stays unset.
            if (eventType == XmlPullParser.END_TAG && "broadcast".equals(xmlPullParser.getName())) {
                done = true;
            }
        }
        return notificationIQ;
    }
}
