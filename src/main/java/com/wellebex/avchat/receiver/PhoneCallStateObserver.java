/*
 * Turns the system telephony call state into a three-value enum. It uses a single eagerly created
 * instance and reads the TelephonyManager from the application held by AppManager.
 */
package com.wellebex.avchat.receiver;

import android.content.Context;
import android.telephony.TelephonyManager;

import com.wellebex.core.app.AppManager;

/**
 * 系统电话的状态（空闲、响铃、通话中），音视频来电前检查
 */
public class PhoneCallStateObserver {

    public enum PhoneCallStateEnum {
        IDLE, INCOMING_CALL, DIALING_OUT
    }

    private static final PhoneCallStateObserver instance = new PhoneCallStateObserver();

    public static PhoneCallStateObserver getInstance() {
        return instance;
    }

    public PhoneCallStateEnum getPhoneState() {
        TelephonyManager manager = (TelephonyManager) AppManager.getInstance().getApplication().getSystemService(Context.TELEPHONY_SERVICE);
        int state;
        try {
            // A missing telephony service or a refused permission both read as idle, so the check
            // reports no call instead of failing.
            state = manager == null ? TelephonyManager.CALL_STATE_IDLE : manager.getCallState();
        } catch (SecurityException e) {
            state = TelephonyManager.CALL_STATE_IDLE;
        }
        if (state == TelephonyManager.CALL_STATE_RINGING) {
            return PhoneCallStateEnum.INCOMING_CALL;
        }
        // OFFHOOK means a call is in progress in either direction; it maps to DIALING_OUT.
        return state == TelephonyManager.CALL_STATE_OFFHOOK ? PhoneCallStateEnum.DIALING_OUT : PhoneCallStateEnum.IDLE;
    }
}
