/*
 * Handles the result of an MP3 download on the looper it is given. On success it plays the
 * downloaded local file through the owning player. On any other message it renames the target file
 * to "temp" in the base folder, so the next request for that text downloads it again.
 */
package com.evvavio.utlis;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.velsanix.foundation.utils.FileConstants;

import java.io.File;

class VoiceDownloadHandler extends Handler {
    final NaviVoicePlayer owner;
    /**
     * Holds the local cache file path passed in by downloadVoice, which is what gets played.
     */
    private final String url;
    private final File targetFile;
    private final String basePath;

    VoiceDownloadHandler(NaviVoicePlayer owner, Looper looper, String url, File targetFile, String basePath) {
        super(looper);
        this.owner = owner;
        this.url = url;
        this.targetFile = targetFile;
        this.basePath = basePath;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == FileConstants.MSG_RESULT) {
            owner.loadAndPlay(url);
        } else {
            // Both branches do the same rename, so an error message and any unexpected message
            // code are handled identically.
            if (msg.what == FileConstants.RESULT_ERROR) {
                StringBuilder sb = new StringBuilder();
                sb.append("downloadVoice:msg.what=").append(msg.what);
                targetFile.renameTo(new File(basePath + "temp"));
            } else {
                StringBuilder sb2 = new StringBuilder();
                sb2.append("downloadVoice:msg.what=").append(msg.what);
                targetFile.renameTo(new File(basePath + "temp"));
            }
        }
    }
}
