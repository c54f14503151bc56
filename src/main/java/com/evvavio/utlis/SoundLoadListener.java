/*
 * Plays a clip as soon as SoundPool finishes loading it, and writes the resulting stream ID back
 * to the owning player so stopSpeaking can stop it.
 */
package com.evvavio.utlis;

import android.media.SoundPool;

class SoundLoadListener implements SoundPool.OnLoadCompleteListener {
    final NaviVoicePlayer owner;

    SoundLoadListener(NaviVoicePlayer owner) {
        this.owner = owner;
    }

    @Override
    public void onLoadComplete(SoundPool pool, int sampleId, int status) {
        // Status 0 means the load succeeded. The owner's current streamId is played rather than
        // the callback's sampleId.
        if (status == 0) {
            owner.playId = owner.soundPool.play(owner.streamId, 1f, 1f, 1, 0, 1f);
            StringBuilder sb = new StringBuilder();
            sb.append("playVoice:").append(owner.streamId).append(";").append(owner.playId);
        }
    }
}
