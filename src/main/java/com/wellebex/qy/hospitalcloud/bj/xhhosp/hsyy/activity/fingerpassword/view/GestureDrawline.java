package com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.activity.fingerpassword.view;

/** The line a finger draws over the gesture dots; its callback tells the screen of each finished gesture. */
public class GestureDrawline {

    public interface GestureCallBack {
        /** the dots of a finished gesture, as their indexes 0-8 in drawing order */
        void onGestureCodeInput(String inputCode);

        void checkedSuccess();

        void checkedFail();
    }
}
