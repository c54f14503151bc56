/*
 * Reads the process's maps file one line at a time and tests each trimmed line against patterns
 * decoded from a Base64 constant. A match records threatDetected, removes any pending rescan and
 * exits through ActivityManager. If nothing matches, the same Runnable is posted again on the
 * Handler, and onDestroy removes any rescan still pending.
 */
package com.wellebex.bridge.service;

import android.app.IntentService;
import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Base64;

import androidx.annotation.Nullable;

import com.wellebex.core.manager.ActivityManager;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStreamReader;

/**
 * Scans this process's memory map for the decoded patterns. A match exits the app; otherwise the
 * scan is re-posted every five minutes until the service is destroyed.
 */
public class SystemSecurityService extends IntentService {
    /**
     * Built when the service object is constructed, so it posts to the Looper of the thread that
     * created it rather than the IntentService worker.
     */
    private Handler handler = new Handler();
    /**
     * Base64 编码、以 | 分隔的匹配串
     */
    private final static String signaturePatterns = "aGFja3xpbmplY3R8Y2FsbA==";

    /**
     * The pid is read once, when the class loads, and stays valid because the file always
     * describes this same process.
     */
    private static final File mapsFile = new File("/proc/" + android.os.Process.myPid() + "/maps");

    private Runnable scanTask = new Runnable() {
        @Override
        public void run() {
            scanMaps(mapsFile);
        }
    };

    public SystemSecurityService() {
        super(SystemSecurityService.class.getSimpleName());
    }

    public SystemSecurityService(String name) {
        super(name);
    }

    /**
     * Never reset once set, so after a match scanMaps no longer schedules further scans.
     */
    private boolean threatDetected;

    private void cancelScan() {
        handler.removeCallbacks(scanTask);
    }

    private void scanMaps(File targetFile) {
        if (!targetFile.exists()) {
            return;
        }

        // The constant is decoded on each scan and split on the literal pipe character, so each
        // piece is checked as a plain substring.
        String signaturePatternStrs = new String(Base64.decode(signaturePatterns.getBytes(), Base64.DEFAULT));
        String[] patterns = signaturePatternStrs.split("\\|");

        BufferedReader bufferedReader = null;
        try {
            bufferedReader = new BufferedReader(new InputStreamReader(new FileInputStream(targetFile)));

            String line;
            while ((line = bufferedReader.readLine()) != null) {
                line = line.trim();

                for (String pattern : patterns) {
                    // Lines that are empty after trimming never match. The break only leaves the
                    // pattern loop, so reading continues with the next line.
                    if (!TextUtils.isEmpty(line) && line.contains(pattern)) {
                        threatDetected = true;
                        cancelScan();
                        // 退出 app
                        ActivityManager.getActivityManager().exit();
                        break;
                    }
                }

            }

            bufferedReader.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }

        if (!threatDetected) {
            // The delay is 5 × 60 × 1000 = 300000 ms.
            handler.postDelayed(scanTask, 5 * 60 * 1000);
        }
    }

    @Override
    protected void onHandleIntent(@Nullable Intent intent) {
        scanMaps(mapsFile);
    }

    @Override
    public void onDestroy() {
        // Removes a rescan that is still queued, so the Runnable does not fire after the service
        // is gone.
        cancelScan();
        super.onDestroy();
    }
}
