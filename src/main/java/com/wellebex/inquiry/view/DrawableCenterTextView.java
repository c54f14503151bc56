/*
 * Centers a left or right compound drawable together with its text as one block. On every draw it
 * recomputes the horizontal padding and then delegates to TextView.onDraw. leftPadding and
 * rightPadding cache the last values applied, so setPadding is called only when the computed value
 * changes.
 */
package com.wellebex.inquiry.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.TextView;

import com.wellebex.inquiry.R;

/**
 * 可以实现 Text 与 drawable 居中的 TextView
 *
 */
@SuppressLint("AppCompatCustomView")
public class DrawableCenterTextView extends TextView {

    private int leftPadding;
    private int rightPadding;

    public DrawableCenterTextView(Context context) {
        super(context);
    }

    public DrawableCenterTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int center;
        int difference;
        int drawablePadding;
        Drawable[] drawables = getCompoundDrawables();
        if (drawables != null) {
            // 获取Text 与 drawable的间隔，获取不到时使用Resource中的间距
            drawablePadding = getCompoundDrawablePadding();
            // A padding of zero is replaced by the small-spacing dimension before the content
            // width is summed.
            if (drawablePadding == 0)
                drawablePadding = getResources().getDimensionPixelSize(R.dimen.wellebex_dimen_small_spacing);
            Drawable drawableLeft = drawables[0];
            CharSequence text = getText();
            // When there is no text, the hint is measured instead, so a hinted empty field is
            // still centered.
            if (TextUtils.isEmpty(text)) {
                text = getHint();
            }
            float textWidth = 0;
            if (drawableLeft != null) {
                // 获取到的 text 为空时，认为width = 0
                if (text != null) {
                    textWidth = getPaint().measureText(text.toString());
                }
                // 获取当前要布局的内容长度，使其居中，需要 增加一个Padding
                float width = drawableLeft.getIntrinsicWidth() + drawablePadding + textWidth;
                // 获取中间点
                center = (int) ((getWidth() - width) / 2);
                if (center < 0) {
                    center = 0;
                }
                // The padding is compared first because setPadding requests a new layout, which
                // would otherwise happen on every draw.
                if (leftPadding != center) {
                    leftPadding = center;
                    setPadding(leftPadding, 0, leftPadding, 0);
                }
            }
            Drawable drawableRight = drawables[2];
            if (drawableRight != null) {
                if (text != null) {
                    textWidth = getPaint().measureText(text.toString());
                }
                float width = drawableRight.getIntrinsicWidth() + drawablePadding + textWidth;
                // The whole leftover width is kept here and halved when applied; the same
                // 400/40/10/150 example gives 200, which becomes 100 per side.
                difference = (int) ((getWidth() - width));
                if (difference < 0) {
                    difference = 0;
                }
                if (rightPadding != difference) {
                    rightPadding = difference;
                    setPadding(rightPadding / 2, 0, rightPadding / 2, 0);
                }
            }
        }
        // The parent draws only after the padding is settled, so text and drawable render at the
        // centered offsets.
        super.onDraw(canvas);
    }
}
