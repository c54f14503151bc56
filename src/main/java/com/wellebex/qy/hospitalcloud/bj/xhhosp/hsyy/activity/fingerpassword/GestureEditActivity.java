/*
 * Lets the user set a gesture password with a draw-twice-and-confirm flow. Each finished gesture
 * arrives from the dot view as a string of dot indexes. The first valid one is held in firstCode
 * until a second drawing either matches it and is saved, or differs and resets the flow.
 */
package com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.activity.fingerpassword;

import android.os.Bundle;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.R;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.activity.fingerpassword.view.GestureContentView;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.activity.fingerpassword.view.GestureDrawline;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.base.BaseActivity;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.util.PreferUtils;

import org.json.JSONObject;

/**
 * Sets the gesture password: drawn once, then again to confirm; the same gesture twice is saved as
 * "fingerpasswd" (read by GestureVerifyActivity) and the screen closes without RESULT_OK, which
 * UserFingerPasswordActivity reads as backed out (the base page's back gives it).
 */
public class GestureEditActivity extends BaseActivity {
    /**
     * Holds the first valid drawing; null means the next valid drawing is treated as a first one.
     */
    private String firstCode;

    @Override
    public void renderContentView(Bundle savedInstanceState, JSONObject extras) {
        setContentView(R.layout.activity_gesture_edit);
        final TextView tip = (TextView) findViewById(R.id.text_tip);
        tip.setText("请绘制手势密码");
        // The one-element array lets the callback reach the view that is still being constructed,
        // since a local cannot be referred to in its own initializer.
        final GestureContentView[] content = new GestureContentView[1];
        // The view is created in set mode (false, no saved key), so only onGestureCodeInput is
        // ever called; the two check callbacks stay empty.
        content[0] = new GestureContentView(this, false, null, new GestureDrawline.GestureCallBack() {
            @Override
            public void onGestureCodeInput(String inputCode) {
                // Each dot adds one digit (0-8), so a length under 4 means fewer than four dots.
                // For example, "012" is rejected without touching firstCode.
                if (inputCode.length() < 4) {
                    tip.setText("至少连接4个点，请重新绘制");
                } else if (firstCode == null) {
                    firstCode = inputCode;
                    tip.setText("请再次绘制手势密码");
                } else if (firstCode.equals(inputCode)) {
                    PreferUtils.setPrefString(GestureEditActivity.this, "fingerpasswd", inputCode);
                    finish();
                    return;
                } else {
                    // On a mismatch both drawings are discarded, so the user starts again from the
                    // first one.
                    firstCode = null;
                    tip.setText("与上次绘制不一致，请重新绘制");
                }
                // Every outcome that does not save clears the drawn line after 300 ms, leaving the
                // last drawing visible briefly. The save branch returns before this because the
                // screen is closing.
                content[0].clearDrawlineState(300L);
            }

            @Override
            public void checkedSuccess() {
            }

            @Override
            public void checkedFail() {
            }
        });
        content[0].setParentView((FrameLayout) findViewById(R.id.gesture_container));
    }
}
