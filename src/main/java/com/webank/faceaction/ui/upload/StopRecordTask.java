/*
 * Stops recording through the fragment's camera preview, then posts a DelayedStopTask on the
 * fragment's handler, which starts recording again 300 ms later.
 */
package com.webank.faceaction.ui.upload;

import com.webank.normal.tools.WLogger;

class StopRecordTask implements Runnable {
    @Override
    public void run() {
        WLogger.i("FaceRecordFragment", "stopRecord");
        fragment.cameraPreview.stopRecord();
        fragment.handler.postDelayed(new DelayedStopTask(this), 300);
    }

    final FaceRecordFragment fragment;

    StopRecordTask(FaceRecordFragment fragment) {
        this.fragment = fragment;
    }
}
