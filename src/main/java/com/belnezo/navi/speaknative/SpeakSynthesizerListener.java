/*
 * Implements the iFlytek SynthesizerListener callbacks for speech begin, pause, resume, buffering,
 * progress, completion and engine events, and holds the Speak plugin it was created for. The
 * methods have no @Override marks, but they still fulfil the interface because their signatures
 * match it.
 */
package com.belnezo.navi.speaknative;

import android.os.Bundle;

import com.iflytek.cloud.SpeechError;
import com.iflytek.cloud.SynthesizerListener;

class SpeakSynthesizerListener implements SynthesizerListener{
    Speak speak;

    SpeakSynthesizerListener(Speak speak){
        this.speak = speak;
    }

    
    public void onSpeakBegin(){}

    
    public void onSpeakPaused() {
    }

    
    public void onSpeakResumed() {
    }

    
    public void onBufferProgress(int percent, int beginPos, int endPos, String info) {

    }

    
    public void onSpeakProgress(int percent, int beginPos, int endPos)
    {

    }

    
    public void onCompleted(SpeechError error){
    }

    
    public void onEvent(int eventType, int arg1, int arg2, Bundle obj) {
    }

}
