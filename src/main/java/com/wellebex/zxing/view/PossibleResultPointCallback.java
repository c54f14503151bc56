/*
 * Forwards each candidate point that the ZXing decoder reports to the viewfinder, which draws it
 * on its next frame.
 */
package com.wellebex.zxing.view;

import com.google.zxing.ResultPoint;
import com.google.zxing.ResultPointCallback;

public final class PossibleResultPointCallback implements ResultPointCallback {

    private final ViewfinderView viewfinder;

    public PossibleResultPointCallback(ViewfinderView viewfinder) {
        this.viewfinder = viewfinder;
    }

    @Override
    public void foundPossibleResultPoint(ResultPoint point) {
        viewfinder.addPossibleResultPoint(point);
    }

}
