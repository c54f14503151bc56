/*
 * Starts recording again on the fragment and then increments its restartCount, so the count rises
 * only after startRecord returns.
 */
package com.webank.faceaction.ui.upload;

class RestartRecordTask implements Runnable {
    @Override
    public void run() {
        fragment.startRecord();
        fragment.restartCount++;
    }

    final FaceRecordFragment fragment;

    RestartRecordTask(FaceRecordFragment fragment) {
        this.fragment = fragment;
    }
}
