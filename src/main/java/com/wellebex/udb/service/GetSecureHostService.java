/*
 * Fetches the secure host each time the service is started. IntentService hands each start Intent
 * to onHandleIntent on its worker thread, one at a time, and onHandleIntent asks
 * HsSecureHostManager to fetch.
 */
package com.wellebex.udb.service;

import android.app.IntentService;
import android.content.Intent;

import androidx.annotation.Nullable;

import com.wellebex.udb.manager.HsSecureHostManager;

/**
 * Get secure host service
 */
public class GetSecureHostService extends IntentService {

    public GetSecureHostService() {
        super(GetSecureHostService.class.getSimpleName());
    }


    /**
     * 获取加密域名
     */
    private void fetchSecureHost() {
        // The listener discards the result, so starting this service gives callers no completion
        // signal.
        HsSecureHostManager.getInstance().fetchSecureHost(new HsSecureHostManager.IGetSecureHostListener() {
            @Override
            public void onResult(boolean result) {
                // result is not used here
            }
        });
    }

    @Override
    protected void onHandleIntent(@Nullable Intent intent) {
        fetchSecureHost();
    }

    public GetSecureHostService(String name) {
        super(name);
    }
}
