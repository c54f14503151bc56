/*
 * Reacts to the message sent when a voice download ends. On FileConstants.MSG_RESULT it asks the
 * owning VoicePlayer to load the voice by name. On any other what value, RESULT_ERROR included, it
 * renames the source file to filePath with "temp" appended. Both non-result branches do the same
 * rename.
 */
package com.velsanix.foundation.utils;

import android.os.Handler;
import android.os.Message;

import java.io.File;

class VoiceDownloadHandler extends Handler {
    final VoicePlayer owner;
    private final String voiceName;
    private final File sourceFile;
    private final String filePath;

    VoiceDownloadHandler(VoicePlayer owner, String voiceName, File sourceFile, String filePath) {
        this.owner = owner;
        this.voiceName = voiceName;
        this.sourceFile = sourceFile;
        this.filePath = filePath;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == FileConstants.MSG_RESULT) {
            this.owner.loadSoundAsync(this.voiceName);
        } else if (msg.what == FileConstants.RESULT_ERROR) {
            new StringBuilder("downloadVoice:msg.what=").append(msg.what);
            // The new name is the target path plus the suffix, so /a/b.mp3 becomes /a/b.mp3temp.
            this.sourceFile.renameTo(new File(String.valueOf(this.filePath) + "temp"));
        } else {
            new StringBuilder("downloadVoice:msg.what=").append(msg.what);
            this.sourceFile.renameTo(new File(String.valueOf(this.filePath) + "temp"));
        }

    }
}
