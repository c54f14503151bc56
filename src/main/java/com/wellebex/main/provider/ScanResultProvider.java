/*
 * Declares a two-step contract for scan results. The first call fetches a ScanResultRes for a
 * token and delivers it through a listener. The second turns that response into a String for the
 * given activity.
 */
package com.wellebex.main.provider;

import android.content.Context;

import com.wellebex.base.activity.WellebexBaseActivity;
import com.wellebex.net.listener.IHttpRequestListener;
import com.wellebex.systemset.netbiz.response.main.ScanResultRes;

public interface ScanResultProvider {

    /**
     * 请求扫描结果
     *
     * @param context
     * @param token
     * @param requestListener
     */
    void requestScanResult(Context context, String token,
                           IHttpRequestListener<ScanResultRes> requestListener);

    String handleScanResult(WellebexBaseActivity activity,
                            ScanResultRes scanResultRes);
}
