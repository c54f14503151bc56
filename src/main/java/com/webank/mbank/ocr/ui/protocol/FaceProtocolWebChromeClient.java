/*
 * Connects the embedded protocol page's JavaScript to the hosting activity. Console output is
 * logged. A prompt() whose message reduces to action:agree calls the activity's onProtocolAgreed.
 * Every prompt is answered with an empty string and reported as handled, so the WebView never
 * shows its own prompt dialog.
 */
package com.webank.mbank.ocr.ui.protocol;

import android.annotation.TargetApi;
import android.os.Build;
import android.webkit.ConsoleMessage;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.webank.mbank.ocr.ui.FaceProtocalActivity;
import com.webank.normal.tools.WLogger;

public class FaceProtocolWebChromeClient  extends WebChromeClient {

    private FaceProtocalActivity activity;


    public FaceProtocolWebChromeClient(FaceProtocalActivity activity) {
        this.activity = activity;
    }

    @TargetApi(Build.VERSION_CODES.FROYO)
    @Override
    public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
        if (consoleMessage.message() != null)
            WLogger.d(
                    "FaceWebChromeClient",
                    String.format(
                            "%s: Line %d : %s",
                            consoleMessage.sourceId(),
                            consoleMessage.lineNumber(),
                            consoleMessage.message()));
        // The superclass result is returned, so the added logging does not change how the WebView
        // treats the message.
        return super.onConsoleMessage(consoleMessage);
    }

    @Override
    public boolean onJsConfirm(WebView view, String url, String message, final JsResult result) {
        return super.onJsConfirm(view, url, message, result);
    }

    @Override
    public boolean onJsPrompt(WebView view, String url, String message, String defaultValue,
                              JsPromptResult result) {
        WLogger.d("FaceWebChromeClient", "plugin onJsPrompt called:" + message);
        if (message == null) {
        } else {
            // Strip braces and quotes so {"action":"agree"} becomes action:agree
            String jsonStr = message.replaceAll("\\{", "").replaceAll("\\}", "").replaceAll("\"", "");
            WLogger.d("FaceWebChromeClient", "jsonStr=" + jsonStr);
            if (jsonStr.startsWith("action:")) {
                WLogger.d("FaceWebChromeClient", "jsonStr action right");
                // substring(7) skips the seven characters of "action:", so extra keys fail the
                // check: {"action":"agree","x":1} reduces to action:agree,x:1, and "agree,x:1" is
                // not equal to "agree".
                if (jsonStr.substring(7).equals("agree")) {
                    WLogger.d("FaceWebChromeClient", "user agreed protocal!");
                    activity.onProtocolAgreed();
                }
            }
        }
        // Confirming runs on every path, including a null message; returning true without it would
        // leave the page's prompt() call waiting for an answer.
        result.confirm("");

        return true;
    }
}
