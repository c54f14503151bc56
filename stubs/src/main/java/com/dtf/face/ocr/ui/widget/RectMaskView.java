package com.dtf.face.ocr.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/** Stand-in for the DTF OCR SDK's card frame view (not served): the frame is the view's centre 80% by 50%. */
public class RectMaskView extends View {

    public RectMaskView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public float getRectLeft() { return getWidth() * 0.1f; }
    public float getRectTop() { return getHeight() * 0.25f; }
    public float getRectWidth() { return getWidth() * 0.8f; }
    public float getRectHeigth() { return getHeight() * 0.5f; }
}
