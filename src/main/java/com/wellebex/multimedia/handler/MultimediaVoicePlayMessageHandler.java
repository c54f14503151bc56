/*
 * Switches audio output by proximity-sensor readings. A near reading turns the speakerphone off
 * and restores the saved voice-call volume, and a far reading turns it on. Readings from any other
 * sensor type are ignored.
 */
package com.wellebex.multimedia.handler;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.media.AudioManager;

public class MultimediaVoicePlayMessageHandler implements SensorEventListener {

    private Context context;
    /**
     * Voice-call volume recorded by the last enableSpeakerphone call and restored by
     * disableSpeakerphone; it stays 0 until the first enable.
     */
    private int savedVolume = 0;

    public MultimediaVoicePlayMessageHandler(Context context) {
        this.context = context;
    }

    private void enableSpeakerphone() {
        try {
            AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
            audioManager.setSpeakerphoneOn(true);
            audioManager.setBluetoothScoOn(true);
            // The volume is saved after the speakerphone request. If the speakerphone still
            // reports off, the fallback switches to in-call mode, turns it on again and raises the
            // voice-call stream to its maximum.
            this.savedVolume = audioManager.getStreamVolume(AudioManager.STREAM_VOICE_CALL);
            if (!audioManager.isSpeakerphoneOn()) {
                audioManager.setMode(AudioManager.MODE_IN_CALL);
                audioManager.setSpeakerphoneOn(true);
                audioManager.setStreamVolume(
                        AudioManager.STREAM_VOICE_CALL,
                        audioManager.getStreamMaxVolume(AudioManager.STREAM_VOICE_CALL),
                        0);
            }
        } catch(Exception e){
            e.printStackTrace();
        }
    }

    public void disableSpeakerphone() {

        try {
            AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
            // Acts only while the speakerphone is on, so repeated near readings restore the volume
            // once.
            if (audioManager != null && audioManager.isSpeakerphoneOn()) {
                audioManager.setSpeakerphoneOn(false);
                audioManager.setStreamVolume(AudioManager.STREAM_VOICE_CALL, savedVolume, 0);
            }
        } catch(Exception e){
            e.printStackTrace();
        }

    }

    @Override
    public void onSensorChanged(SensorEvent event) {

        float[] its = event.values;

        if (its != null && event.sensor.getType() == Sensor.TYPE_PROXIMITY) {

            // A reading below the sensor's maximum range counts as near. Any other distance counts as far.
            if (its[0] < event.sensor.getMaximumRange()) {//接近

                disableSpeakerphone();
            } else {//远离

                enableSpeakerphone();
            }
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {

    }
}
