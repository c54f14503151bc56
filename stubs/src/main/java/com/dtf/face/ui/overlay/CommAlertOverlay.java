package com.dtf.face.ui.overlay;

/** Stand-in for the DTF face SDK's alert overlay (not served): its button callbacks. */
public class CommAlertOverlay {

    public interface d_2 {
        void onConfirm();

        void onCancel();
    }
}
