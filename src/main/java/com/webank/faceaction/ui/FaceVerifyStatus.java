package com.webank.faceaction.ui;

/** The phase of the recording screen; each change goes to the listener. */
public class FaceVerifyStatus {

    public enum Mode { MIDDLE }

    public enum Phase { PREVIEW, RECORD }

    public interface PhaseListener {
        void onPhase(Phase phase);
    }

    private final PhaseListener listener;
    private Phase phase;

    public FaceVerifyStatus(PhaseListener listener) {
        this.listener = listener;
    }

    public Phase getPhase() {
        return phase;
    }

    public void setPhase(Phase phase) {
        this.phase = phase;
        listener.onPhase(phase);
    }
}
