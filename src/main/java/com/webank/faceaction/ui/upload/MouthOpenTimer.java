/*
 * Countdown timer that plays the open-mouth voice prompt through the fragment on every tick and
 * does nothing on finish. time and frequence pass unchanged to CountDownTimer2.
 */
package com.webank.faceaction.ui.upload;

import com.webank.faceaction.R;
import com.webank.faceaction.tools.CountDownTimer2;

class MouthOpenTimer extends CountDownTimer2 {
    @Override
    public void onTick(long l) {
        fragment.playVoice(R.raw.wbcf_open_mouth);
    }

    @Override
    public void onFinish() {

    }

    final FaceRecordFragment fragment;

    MouthOpenTimer(FaceRecordFragment fragment, long time, long frequence) {
        super(time, frequence);
        this.fragment = fragment;
    }
}
