/*
 * Once the owner's SoundPool reports a successful load, plays the owner's sound once at full left
 * and right volume, priority 1, no loop and normal rate.
 */
package com.velsanix.foundation.utils;

import android.media.SoundPool;

class VoicePlayListener implements SoundPool.OnLoadCompleteListener {
    final VoicePlayer owner;

    VoicePlayListener(VoicePlayer owner) {
        this.owner = owner;
    }

    @Override
    public void onLoadComplete(SoundPool pool, int sampleId, int status) {
        // A status of 0 means the load succeeded; any other status plays nothing.
        if (status == 0) {
            // The sound played is owner.soundId, not the sampleId passed to this callback.
            int streamId = this.owner.soundPool.play(this.owner.soundId, 1.0F, 1.0F, 1, 0, 1.0F);
            new StringBuilder("playVoice:").append(this.owner.soundId).append(";").append(streamId);
        }

    }
}
