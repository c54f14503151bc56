/*
 * Smack IQ packet carrying four text fields; getChildElementXML writes them as child elements of a
 * broadcast element in the rest:iq:push namespace.
 */
package com.wellebex.push.iq;

import org.jivesoftware.smack.packet.IQ;

/**
 * A pushed notification: {@code <broadcast xmlns="rest:iq:push">} with jid, title, msg and apiKey.
 */
public class NotificationIQ extends IQ {
    public static final String ELEMENT = "broadcast";
    public static final String NAMESPACE = "rest:iq:push";

    private String jid;
    private String title;
    private String msg;
    private String apiKey;

    @Override
    public String getChildElementXML() {
        // Fields are written in a fixed order (jid, title, msg, apiKey); a null field is left out
        // rather than written as an empty element.
        StringBuilder buf = new StringBuilder("<" + ELEMENT + " xmlns=\"" + NAMESPACE + "\">");
        append(buf, "jid", jid);
        append(buf, "title", title);
        append(buf, "msg", msg);
        append(buf, "apiKey", apiKey);
        return buf.append("</" + ELEMENT + ">").toString();
    }

    /**
     * Wraps the value in an element of the given name, so name title with value Hi adds
     * <title>Hi</title>; a null value adds nothing.
     */
    private static void append(StringBuilder buf, String name, String value) {
        if (value != null) {
            buf.append('<').append(name).append('>').append(value).append("</").append(name).append('>');
        }
    }

    public String getJid() { return jid; }
    public void setJid(String jid) { this.jid = jid; }
    public String getTitle() { return title; }
    public void setTitle(String title) { this.title = title; }
    public String getMsg() { return msg; }
    public void setMsg(String msg) { this.msg = msg; }
    public String getApiKey() { return apiKey; }
    public void setApiKey(String apiKey) { this.apiKey = apiKey; }
}
