package com.wellebex.med.push.client;

import com.wellebex.med.push.po.PushInfoVo;
import com.wellebex.med.push.po.PushRegister;

import org.json.JSONObject;

/** The session side of the push client: registers the user when the session opens and hands on the notices. */
public class SSLClientHandler {
    public interface ISessionListener {
        void onSessionOpened();

        void onSessionClosed();

        void onNewPushData(PushInfoVo pushData);
    }

    private final int type;
    private final PushRegister register;
    private ISessionListener listener;

    public SSLClientHandler(int type, PushRegister register) {
        this.type = type;
        this.register = register;
    }

    public void setSessionListener(ISessionListener listener) {
        this.listener = listener;
    }

    /** The registration line sent first on a new session. */
    String registration() {
        JSONObject json = new JSONObject();
        try {
            json.put("type", type);
            json.put("userId", register.getUserId());
            json.put("hospitalId", register.getHospitalId());
        } catch (Exception ignore) {
        }
        return json.toString();
    }

    void sessionOpened() {
        if (listener != null) listener.onSessionOpened();
    }

    void sessionClosed() {
        if (listener != null) listener.onSessionClosed();
    }

    void messageReceived(String line) {
        if (listener != null) listener.onNewPushData(new PushInfoVo(line));
    }
}
