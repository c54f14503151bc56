/*
 * Runnable that only calls startPreview on the fragment, so starting the preview can be queued as
 * a task.
 */
package com.webank.faceaction.ui.upload;

class StartPreviewTask implements Runnable {
    @Override
    public void run() {
        fragment.startPreview();
    }

    final FaceRecordFragment fragment;

    StartPreviewTask(FaceRecordFragment fragment) {
        this.fragment = fragment;
    }
}
