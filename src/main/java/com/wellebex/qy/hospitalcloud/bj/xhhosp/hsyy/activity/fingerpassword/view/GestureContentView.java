package com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.activity.fingerpassword.view;

import android.content.Context;
import android.view.ViewGroup;

import java.util.ArrayList;

/**
 * The nine gesture dots. A finished gesture goes to the callback as its code (the dot indexes in order); when
 * verifying, the code is also compared with the saved one (passwordKey) and reported as success or failure.
 */
public class GestureContentView extends ScreenLockView {

    public GestureContentView(Context context, final boolean isVerify, final String passwordKey,
                              final GestureDrawline.GestureCallBack callBack) {
        super(context);
        setOnStateChanedListener(new OnStateChangedListener() {
            @Override
            public void onComplete(ArrayList<Integer> seletedViews) {
                StringBuilder code = new StringBuilder();
                for (Integer id : seletedViews) {
                    code.append(id);
                }
                callBack.onGestureCodeInput(code.toString());
                if (isVerify) {
                    if (code.toString().equals(passwordKey)) {
                        callBack.checkedSuccess();
                    } else {
                        error();
                        callBack.checkedFail();
                    }
                }
            }

            @Override
            public void onEror() {
            }
        });
    }

    public void setParentView(ViewGroup parent) {
        parent.addView(this, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /** clears the drawn gesture after delayMillis */
    public void clearDrawlineState(long delayMillis) {
        postDelayed(new Runnable() {
            @Override
            public void run() {
                clear();
            }
        }, delayMillis);
    }
}
