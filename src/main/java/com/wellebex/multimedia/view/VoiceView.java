package com.wellebex.multimedia.view;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

/**
 * Voice clip bubble: its length as text, the voice icon before (incoming) or after (outgoing) it,
 * a width that grows with the clip's seconds, and the icon animating while the clip plays.
 */
public class VoiceView extends AppCompatTextView {

    private String uri;
    private Drawable drawable;
    private int layoutType;

    public VoiceView(Context context) {
        super(context);
    }

    public VoiceView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** maxWidth: the widest a clip is drawn (setWidth stays below it); height: the view's height. */
    public VoiceView(Context context, int maxWidth, int height) {
        super(context);
        setMaxWidth(maxWidth);
        setHeight(height);
    }

    public String getUri() {
        return uri;
    }

    public void setUri(String uri) {
        this.uri = uri;
    }

    public void setCurrentDraw(int drawableRes) {
        drawable = ContextCompat.getDrawable(getContext(), drawableRes);
        applyDrawable();
    }

    /** 0: icon on the left (incoming), 1: icon on the right (outgoing). */
    public void setLayoutType(int layoutType) {
        this.layoutType = layoutType;
        applyDrawable();
    }

    /** Width for a clip of the given seconds: 60dp plus 3dp a second, at most 200dp. */
    @Override
    public void setWidth(int seconds) {
        float density = getResources().getDisplayMetrics().density;
        super.setWidth((int) (Math.min(200, 60 + 3 * seconds) * density));
    }

    public void showPlaying() {
        if (drawable instanceof AnimationDrawable) {
            ((AnimationDrawable) drawable).start();
        }
    }

    public void showStopped() {
        if (drawable instanceof AnimationDrawable) {
            ((AnimationDrawable) drawable).stop();
            ((AnimationDrawable) drawable).selectDrawable(0);
        }
    }

    private void applyDrawable() {
        if (layoutType == 0) {
            setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
        } else {
            setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
        }
    }
}
