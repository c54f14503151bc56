/*
 * Full-screen transparent popup that holds the two selection cursor handles and the operation menu
 * above the text. Touches on either cursor or on the background layout go to the
 * SelectionListener, whose return value decides whether they are consumed; with no listener they
 * are consumed. The owner calls updateCursor whenever the selection moves. It shows the window on
 * first use, places each visible cursor and passes the points to the operation view. showOperation
 * and hideOperation set a flag that updateCursor checks to hide the menu while the selection
 * rectangle is empty. Dismissal notifies the listener and hides the menu.
 */
package com.wellebex.multimedia.view.selecttext;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.PopupWindow;

import java.util.List;

/**
 * 文本选择弹出窗
 */
public class SelectionPopupWindow extends PopupWindow implements CursorView.OnCursorTouchListener {

    private final String tag = SelectionPopupWindow.class.getSimpleName();

    private CursorView startCursor;

    private CursorView endCursor;

    private OperationView operationView;

    private SelectionListener selectionListener;

    // 上次的坐标点
    private Point startPoint, endPoint;

    /**
     * Only updateCursor reads these, so setCursorVisible shows or hides a cursor only at the next
     * update.
     */
    private boolean startVisible = true, endVisible = true;

    /**
     * When true, updateCursor shows or hides the menu depending on whether the selection rectangle
     * is empty.
     */
    private boolean operationShown = false;

    /**
     * Receives the touches the popup does not handle itself; each returned boolean becomes the
     * touch result.
     */
    public interface SelectionListener {

        // 手指触摸到光标
        boolean onCursorTouch(boolean isStart, View view, MotionEvent event);

        boolean onLayoutTouch(View view, MotionEvent event);

        void onPopupDismiss();

    }

    public SelectionPopupWindow(Context context, List<AudioCallModel> callModels) {
        super(context);
        startPoint = new Point();
        endPoint = new Point();
        startCursor = new CursorView(context, true);
        endCursor = new CursorView(context, false);

        FrameLayout frameLayout = new FrameLayout(context);
        frameLayout.addView(startCursor);
        frameLayout.addView(endCursor);

        operationView = new OperationView(context, callModels);
        operationView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        operationView.setVisibility(View.INVISIBLE);
        frameLayout.addView(operationView);
        setContentView(frameLayout);

        // Filling the parent with clipping disabled lets cursors and menu be placed with plain X/Y
        // values over the anchor. The transparent background keeps the text visible beneath.
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);

        this.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setClippingEnabled(false);
        setOutsideTouchable(true);

        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                String TAG = tag;

                if (selectionListener != null) {
                    selectionListener.onPopupDismiss();

                }
                if (operationView != null) {
                    operationView.setVisibility(View.INVISIBLE);
                }
            }
        });

        startCursor.setOnCursorTouchListener(this);
        endCursor.setOnCursorTouchListener(this);
        frameLayout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                if (selectionListener != null) {
                    return selectionListener.onLayoutTouch(v, event);
                }

                // Without a listener the touch is consumed.
                return true;
            }
        });
    }

    @Override
    public boolean onCursorTouch(boolean isStart, View view, MotionEvent motionEvent) {
        if (selectionListener != null) {
            return selectionListener.onCursorTouch(isStart, view, motionEvent);
        }
        return true;
    }

    /**
     * 隐藏操作选项卡
     */
    public void hideOperation() {
        operationShown = false;
        if (operationView != null) {
            operationView.setVisibility(View.INVISIBLE);
        }

    }

    public void setSelectionListener(SelectionListener listener) {
        selectionListener = listener;
    }

    public void setCursorVisible(boolean isStart, boolean vis) {

        if (isStart) {
            startVisible = vis;

        } else {
            endVisible = vis;
        }

    }

    public void setOperationClickListener(OperationClickListener listener) {
        if (operationView != null) {
            operationView.setOperationClickListener(listener);
        }
    }


    /**
     * 设置操作按钮列表
     */
    public void setOperationList(List<AudioCallModel> callModels) {
        if (operationView != null) {
            operationView.setOperationList(callModels);
        }
    }

    /**
     * 显示操作按钮列表
     */
    public void showOperation() {
        operationShown = true;
        if (operationView != null) {
            operationView.setVisibility(View.VISIBLE);
        }
    }


    /**
     * The Points are stored by reference and changed in place. A non-positive start x becomes half
     * the popup width, or half the screen width before the popup has one; 1080 gives 540. The
     * stored start y is then overwritten with visibleBottomY, and the caller's Point sees that
     * change too.
     */
    public void updateCursor(View view, Point startPoint, Point endPoint, int visibleBottomY, Rect selectRect) {

        new StringBuilder().append("updateCursor:").append(startPoint)
                .append("  ").append(endPoint).append("  ").append(visibleBottomY);

        if (startPoint.x <= 0) {
            startPoint.x = (getWidth() > 0 ? getWidth() : view.getResources().getDisplayMetrics().widthPixels) / 2;
        }

        if (!isShowing()) {
            showAtLocation(view, Gravity.NO_GRAVITY, 0, 0);
        }

        if (startVisible) {
            startCursor.setVisibility(View.VISIBLE);
            // Only the start cursor is shifted left, by CursorView.getFixWidth(); the end cursor
            // sits exactly at its point.
            startCursor.setX(startPoint.x - CursorView.getFixWidth());
            startCursor.setY(startPoint.y);
        } else {
            startCursor.setVisibility(View.INVISIBLE);
        }

        if (endVisible) {
            endCursor.setVisibility(View.VISIBLE);
            endCursor.setX(endPoint.x);
            endCursor.setY(endPoint.y);
        } else {
            endCursor.setVisibility(View.INVISIBLE);
        }

        // The operation view is placed from these stored points, so its start y is the visible
        // bottom rather than the cursor y.
        this.startPoint = startPoint;
        this.startPoint.y = visibleBottomY;
        this.endPoint = endPoint;

        if (operationShown) {
            if (selectRect.isEmpty()) {
                operationView.setVisibility(View.INVISIBLE);
                // Returning here skips updatePoints, so the hidden menu keeps its previous
                // position until a non-empty selection arrives.
                return;

            } else {

                operationView.setVisibility(View.VISIBLE);
            }
        }

        if (operationView != null) {

            // 更新操作卡片位置
            operationView.updatePoints(this.startPoint, this.endPoint);
        }

    }


}
