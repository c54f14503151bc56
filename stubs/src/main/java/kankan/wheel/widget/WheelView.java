// Stand-in for the android-wheel library (kankan.wheel, not served): a wheel of the adapter's items, built on the
// platform NumberPicker; the current item is the picker's index.
package kankan.wheel.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.NumberPicker;

import java.util.ArrayList;
import java.util.List;

import kankan.wheel.widget.adapters.NumericWheelAdapter;

/**
 * Unlike the android-wheel library's WheelView, which draws its own wheel as a plain View, this
 * stub is a platform NumberPicker, so the rows shown and the scrolling come from the platform
 * picker.
 */
public class WheelView extends NumberPicker {
    private final List<OnWheelChangedListener> changing = new ArrayList<OnWheelChangedListener>();
    private final List<OnWheelScrollListener> scrolling = new ArrayList<OnWheelScrollListener>();

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnValueChangedListener(new OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                for (OnWheelChangedListener l : changing) l.onChanged(WheelView.this, oldVal, newVal);
            }
        });
        setOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrollStateChange(NumberPicker view, int state) {
                for (OnWheelScrollListener l : scrolling) {
                    if (state == SCROLL_STATE_IDLE) l.onScrollingFinished(WheelView.this);
                    else if (state == SCROLL_STATE_TOUCH_SCROLL) l.onScrollingStarted(WheelView.this);
                }
            }
        });
    }

    public void setViewAdapter(NumericWheelAdapter adapter) {
        String[] items = new String[adapter.getItemsCount()];
        for (int i = 0; i < items.length; i++) items[i] = adapter.getItemText(i).toString();
        setDisplayedValues(null);
        setMinValue(0);
        setMaxValue(items.length - 1);
        setDisplayedValues(items);
    }

    /** The platform picker always shows three rows. */
    public void setVisibleItems(int count) {
    }

    public void addChangingListener(OnWheelChangedListener l) { changing.add(l); }

    public void addScrollingListener(OnWheelScrollListener l) { scrolling.add(l); }

    public int getCurrentItem() { return getValue(); }
}
