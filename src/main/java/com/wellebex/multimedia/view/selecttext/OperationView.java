/*
 * Horizontal menu that turns each operation model into a white, centred TextView and reports taps
 * to a single OperationClickListener. setOperationList rebuilds the rows from a list. updatePoints
 * measures the menu and places it relative to two selection points.
 */
package com.wellebex.multimedia.view.selecttext;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Point;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.wellebex.multimedia.R;

import java.util.List;

/**
 * Menu of the operations offered on a selection (copy, quote, ...), shown above the selection.
 */
public class OperationView extends LinearLayout {

    /**
     * The click lambda reads this field at tap time, so a listener set after the rows are built
     * still receives taps.
     */
    private OperationClickListener listener;

    public OperationView(Context context, List<AudioCallModel> callModels) {
        super(context);
        setOrientation(HORIZONTAL);
        setBackgroundResource(R.drawable.hs_shape_popup_menu);
        setOperationList(callModels);
    }

    public void setOperationClickListener(OperationClickListener listener) {
        this.listener = listener;
    }

    public void setOperationList(List<AudioCallModel> callModels) {
        // Old rows are removed first, so each call replaces the menu; a null list leaves it empty.
        removeAllViews();
        if (callModels == null) {
            return;
        }
        // 10dp of padding converted to pixels, for example 30 pixels at density 3.
        int pad = (int) (10 * getResources().getDisplayMetrics().density);
        for (AudioCallModel model : callModels) {
            TextView item = new TextView(getContext());
            item.setText(model.getName());
            item.setTextColor(Color.WHITE);
            item.setGravity(Gravity.CENTER);
            item.setPadding(pad, pad, pad, pad);
            item.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onOperationClick(model);
                }
            });
            addView(item);
        }
    }

    /** Centres the menu over the selection, just above its top (start.y is the selection's top). */
    public void updatePoints(Point start, Point end) {
        // Measuring without constraints gives the menu's natural size even before it has been laid
        // out, and the positioning below needs that size.
        measure(MeasureSpec.UNSPECIFIED, MeasureSpec.UNSPECIFIED);
        setX(Math.max(0, (start.x + end.x) / 2f - getMeasuredWidth() / 2f));
        // x is the midpoint of the two points minus half the menu width, clamped at 0: start.x
        // 100, end.x 300 and width 120 give 140. y is one and a half menu heights above start.y,
        // clamped at 0: start.y 400 and height 100 give 250.
        setY(Math.max(0, start.y - getMeasuredHeight() - getMeasuredHeight() / 2f));
    }
}
