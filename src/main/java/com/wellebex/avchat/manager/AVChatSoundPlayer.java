/*
 * Plays call prompt tones through one ToneGenerator on the voice-call stream at full volume. The
 * lazily created shared instance and both methods are synchronized. play stops and releases the
 * previous generator before it creates a new one, so at most one tone sounds at a time.
 */
package com.wellebex.avchat.manager;

import android.media.AudioManager;
import android.media.ToneGenerator;

/**
 * 音视频通话的提示音：呼叫中、来电振铃、对方忙、对方拒绝、无人接听
 */
public class AVChatSoundPlayer {

    public enum RingerTypeEnum {
        CONNECTING, NO_RESPONSE, PEER_BUSY, PEER_REJECT, RING
    }

    private static AVChatSoundPlayer instance;
    private ToneGenerator toneGenerator;

    public static synchronized AVChatSoundPlayer instance() {
        if (instance == null) {
            instance = new AVChatSoundPlayer();
        }
        return instance;
    }

    /**
     * Stops what is playing and starts the tone of the given type; calling and ringing tones
     * repeat until stop().
     */
    public synchronized void play(RingerTypeEnum type) {
        // The previous generator is released first, so generators do not pile up across calls.
        stop();
        int tone;
        switch (type) {
            case CONNECTING:
                tone = ToneGenerator.TONE_SUP_RINGTONE;
                break;
            case RING:
                tone = ToneGenerator.TONE_SUP_RINGTONE;
                break;
            case PEER_BUSY:
                tone = ToneGenerator.TONE_SUP_BUSY;
                break;
            // NO_RESPONSE and PEER_REJECT both end up here and get the negative-acknowledge tone.
            default:
                tone = ToneGenerator.TONE_PROP_NACK;
                break;
        }
        toneGenerator = new ToneGenerator(AudioManager.STREAM_VOICE_CALL, ToneGenerator.MAX_VOLUME);
        toneGenerator.startTone(tone);
    }

    public synchronized void stop() {
        if (toneGenerator != null) {
            toneGenerator.stopTone();
            // release frees the generator's native resources; clearing the field makes a second
            // stop do nothing.
            toneGenerator.release();
            toneGenerator = null;
        }
    }
}
