/*
 * Shrinks an activity's content to the visible window height while the soft keyboard is shown.
 * assist creates an instance that adds a global layout listener to the first child of
 * android.R.id.content, and that listener keeps the instance alive. On each layout pass
 * resizeContent compares the visible frame height with the root view height. When the visible
 * height has changed, it sets the child's FrameLayout height and requests layout.
 */
package com.wellebex.article.util;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

/**
 * 防止输入法弹出页面被顶起的工具类
 */
public class SoftInputResizer {
    /**
     * 可见的内容的高度
     */
    private int lastVisibleHeight;
    /**
     * 需要监听的view
     */
    private View contentView;
    /**
     * 指定的view的布局参数
     */
    private FrameLayout.LayoutParams layoutParams;

    /**
     * Needs setContentView to have run already: it reads content's first child and casts that
     * child's params to FrameLayout.LayoutParams.
     */
    private SoftInputResizer(Activity activity) {
        FrameLayout content = activity.findViewById(android.R.id.content);
        contentView = content.getChildAt(0);

        contentView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                resizeContent();
            }
        });

        layoutParams = (FrameLayout.LayoutParams)contentView.getLayoutParams();
    }

    /**
     * 辅助界面进行适应输入法的高度修改，（输入法抬起，界面整体被顶起的问题）
     *
     * @param activity 要辅助的activity
     */
    public static void assist(Activity activity) {
        new SoftInputResizer(activity);
    }

    /**
     * 计算该view当前可以显示的高度
     *
     * @return 可以现实的高度
     */
    private int computeVisibleHeight() {
        Rect frame = new Rect();
        contentView.getWindowVisibleDisplayFrame(frame);
        // The height of the window area not covered by system windows such as the soft keyboard.
        return frame.bottom - frame.top;
    }

    /**
     * Example: a root of 2000 with 1200 visible gives i = 800, above 2000/4 = 500, so the height
     * becomes 1200, which is rootViewHeight - i and equals visibleHeight. With 1900 visible, i =
     * 100, so the height goes back to 2000.
     */
    private void resizeContent() {
        // 获得布局显示高度
        int visibleHeight = computeVisibleHeight();
        // 高度发生变化
        if (visibleHeight != lastVisibleHeight) {
            // 获得根部局的高度
            int rootViewHeight = contentView.getRootView().getHeight();
            // i : 键盘弹出的高度
            int i = rootViewHeight - visibleHeight;
            // 键盘弹出超过1/4
            if (i > rootViewHeight / 4) {
                // 指定当前处于键盘弹出状态，底部内容留出键盘高度
                layoutParams.height = rootViewHeight - i;
            } else {
                // 键盘隐藏
                layoutParams.height = rootViewHeight;
            }
            contentView.requestLayout();

            // requestLayout triggers another layout pass; storing the height means that pass finds
            // no change, so the listener does not loop.
            lastVisibleHeight = visibleHeight;
        }
    }

}
