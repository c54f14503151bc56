/*
 * Text-to-speech contract: set up with a Context, speak or stop text, and release through
 * unInitialize.
 */
package com.velsanix.map.interfaces;

import android.content.Context;

public interface SpeechSynthesizer {
    void initialize(Context context);

    void unInitialize();

    void initSpeechSynthesizer();

    void startSpeaking(String text);

    void stopSpeaking();
}
