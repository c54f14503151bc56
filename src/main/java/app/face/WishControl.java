/*
 * A single setter installs a nested callback. Through it the control pulls voice, wish and OSS
 * config and a biz id, turns voice on or off, asks whether face recording is under way, and
 * closes.
 */
package app.face;

import com.dtf.face.config.OSSConfig;
import com.dtf.face.config.VoiceConfig;
import com.dtf.face.config.WishConfig;

public interface WishControl {
    void setWishControlCallback(WishControlCallback callback);

    interface WishControlCallback {
        VoiceConfig getVoiceConfig();
        
        WishConfig getWishConfig();

        void setVoiceEnabled(boolean enable);
        
        boolean isFaceRecording();

        void close();
        
        String getBizId();

        OSSConfig getOSSConfig();
    }
}
