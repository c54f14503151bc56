// Stand-in for AMap's navigation view (navigation SDK not served in this form): a renderer, here an empty
// view; the camera lock it would restore after a gesture has nothing to draw.
package com.amap.api.navi;

import android.content.Context;
import android.os.Bundle;
import android.widget.FrameLayout;

public class AMapNaviView extends FrameLayout {
    public AMapNaviView(Context context) {
        super(context);
    }

    public void onCreate(Bundle savedInstanceState) {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onDestroy() {
    }

    public void recoverLockMode() {
    }
}
