/*
 * Process-wide holder for the state of a one-to-one call: a busy flag, an integer call state, the
 * current order id and a Context. HsAVChatManager sets and clears these as calls arrive, time out
 * or hang up. GroupAVChatProfile reads the busy flag before it delivers a group call.
 */
package com.wellebex.avchat.manager;

import android.content.Context;

/**
 * 音视频状态管理
 */
public class AVChatState {

    private final String TAG = "AVChatProfile";
    //是否通话中
    private boolean busy = false;
    //通话状态
    private int callState;
    /**
     * Null until first set; HsAVChatManager sets it when it accepts a call and sets it back to ""
     * on timeout or hang-up.
     */
    private String orderId;
    private Context context;

    public int getCallState(){return this.callState;}

    public Context getContext(){
        return this.context;
    }

    public String getOrderId(){return this.orderId;}

    public boolean getBusy(){return this.busy;}

    public void setBusy(boolean busy){this.busy=busy;}

    public void setCallState(int callState){this.callState=callState;}

    public void setContext(Context context){this.context=context;}

    public void setOrderId(String orderId){this.orderId=orderId;}

    /**
     * The JVM creates INSTANCE on the first getInstance call and runs that class initialisation
     * once.
     */
    private static class AVChatStateHolder {
        public static final AVChatState INSTANCE = new AVChatState();
    }

    public static AVChatState getInstance() {
        return AVChatStateHolder.INSTANCE;
    }


}
