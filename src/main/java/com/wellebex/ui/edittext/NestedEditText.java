/*
 * EditText meant to sit inside a scrolling parent. While a finger drags, it asks the parent not to
 * intercept touches as long as its own text can still scroll in the drag direction. It hands the
 * gesture back once the text sits at its top or bottom.
 */
package com.wellebex.ui.edittext;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class NestedEditText extends CustomEditText {
    public NestedEditText(Context context) {
        super(context);
    }

    public NestedEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NestedEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private float lastTouchY = 0;

    private boolean canScrollDownMore() {

        int scrollY = this.getScrollY();
        // Compares scrollY with the largest offset, which is layout height minus the inner content
        // height, less one. For example, layout 500, height 200 and paddings of 40 give 339, so
        // this is true up to scrollY 338 and false from 339.
        if ((this.getLayout().getHeight() - this.getHeight()
                + this.getCompoundPaddingTop() + this.getCompoundPaddingBottom() - 1) > scrollY) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        int action = event.getAction();

        switch (action) {
            case MotionEvent.ACTION_DOWN:
                // Set only on down, so the drag direction is measured from where the finger first
                // landed, not from the last move.
                lastTouchY = event.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                float moveY = event.getY();
                float scrollY = this.getScrollY();
                if (lastTouchY < moveY) {//手指下移动了 手指下移的距离moveY - lastTouchY

                    if (scrollY == 0) {//文字置顶了
                        getParent().requestDisallowInterceptTouchEvent(false);
                    } else {
                        getParent().requestDisallowInterceptTouchEvent(true);
                    }
                } else {//手指上移动了 moveY - lastTouchY

                    if (canScrollDownMore()) {
                        getParent().requestDisallowInterceptTouchEvent(true);
                    } else {
                        getParent().requestDisallowInterceptTouchEvent(false);
                    }
                }
                break;
            default:
                // Every other action, including up and cancel, keeps the parent from intercepting.
                getParent().requestDisallowInterceptTouchEvent(true);
                break;
        }

        return super.dispatchTouchEvent(event);
    }
}
