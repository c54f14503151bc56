/*
 * Runs after StopRecordTask's delay and starts recording again on the fragment held by that stop
 * task.
 */
package com.webank.faceaction.ui.upload;

class DelayedStopTask implements Runnable {
    @Override
    public void run() {
        stopTask.fragment.startRecord();
    }

    final StopRecordTask stopTask;

    DelayedStopTask(StopRecordTask stopTask) {
        this.stopTask = stopTask;
    }
}
