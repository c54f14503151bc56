/*
 * Wraps a ToggleButton so callers set and read its state as 1 or 0, and set the on/off texts and a
 * change delegate in one call each.
 */
package com.wellebex.medclientuikit.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.CompoundButton;
import android.widget.ToggleButton;

/** An on/off toggle with its two texts: value 1 on, 0 off; a change is told to the delegate. */
public class SwitchView extends ToggleButton {
    public interface SwitchViewDelegate {
        void onCheckedChanged(CompoundButton view, boolean isChecked);
    }

    public SwitchView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setDelegate(final SwitchViewDelegate delegate) {
        // A null delegate removes the listener.
        setOnCheckedChangeListener(delegate == null ? null : new OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton view, boolean isChecked) {
                delegate.onCheckedChanged(view, isChecked);
            }
        });
    }

    public void setToggleText(String on, String off) {
        setTextOn(on);
        setTextOff(off);
        // Setting the same state again makes ToggleButton refresh its shown text without firing
        // the delegate.
        setChecked(isChecked());
    }

    public void setToggleValue(int value) {
        // Only 1 means on; any other value is off.
        setChecked(value == 1);
    }

    public int getToggleValue() {
        return isChecked() ? 1 : 0;
    }
}
