/*
 * A Cordova plugin built around the iFlytek SpeechSynthesizer, with fields for the synthesizer,
 * its init and synthesis listeners, and the current callback context. A static initializer clears
 * slienceFlag when the class loads. execute returns false, which Cordova reports to JavaScript as
 * an unknown action.
 */
package com.belnezo.navi.speaknative;

import android.content.Context;

import com.iflytek.cloud.InitListener;
import com.iflytek.cloud.SpeechSynthesizer;
import com.iflytek.cloud.SynthesizerListener;

import org.apache.cordova.CallbackContext;
import org.apache.cordova.CordovaPlugin;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Speak  extends CordovaPlugin{
	static{initStaticFields();}
    private InitListener mTtsInitListener;

    SpeechSynthesizer mTts;

    private CallbackContext callbackContext;
    private SynthesizerListener mSynListener;
    /**
     * Static, so one flag is shared by every Speak instance in the process and keeps its value
     * while the class stays loaded.
     */
    private static boolean slienceFlag;

    @Override
    public boolean execute(String action, JSONArray inputs, CallbackContext callback) throws JSONException {
    	return false;
    }


    private void fireEndEvent(CallbackContext callback, String action){
    }

    private String getResourcePath(Context context){
    	return null;
    }

    public void setParms(JSONObject params){
    }

    public void silence(JSONObject params){
    }

    /**
     * @return the system volume
     */
    public int getSystemVolume(){
    	return 0;
    }

    public void setSystemVolume(double paramVolume){
    }

    static void initStaticFields() {
    	slienceFlag = false;
    }
    

}
