/*
 * Lays out visible children left to right in rows, starting a new row whenever the next child plus
 * its start and end margins would pass the layout's measured width. onMeasure first lets
 * LinearLayout set the width, then walks the children to add up the row heights. onLayout repeats
 * the same walk to place each child. Both walks use the same wrapping test, so the height from
 * onMeasure matches the rows placed in onLayout, and a change to one walk must be made in the
 * other.
 */
package com.wellebex.multimedia.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

public class AutoLineFeedLinearLayout extends LinearLayout{

    public AutoLineFeedLinearLayout(Context context) {
        this(context,null);
    }

    public AutoLineFeedLinearLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Re-measures the child with no size limit on every call, so the height returned is the
     * child's natural height.
     */
    private int measureHeight(View itemView) {
        int height = 0;
        int spec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        itemView.measure(spec, spec);
        height = itemView.getMeasuredHeight();
        return height;
    }

    private int measureWidth(View itemView) {
        // itemView是对应的布局
        // MeasureSpec.UNSPECIFIED : 不限制
        int width = 0;
        int spec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        itemView.measure(spec, spec);
        width = itemView.getMeasuredWidth();
        return width;
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int childCount = this.getChildCount();
        //记录每一个item的左边起点
        int layoutX = 0;
        //记录当前行的顶部位置
        int layoutY = 0;
        //记录整个一行的高度
        int maxRowHeight = 0;
        for (int index = 0; index < childCount; index++) {
            View childAt = this.getChildAt(index);
            // GONE children take no space, while INVISIBLE ones still keep their slot.
            if (childAt.getVisibility() != View.GONE) {
                int left = 0;
                int top = 0;
                int right = 0;
                int bottom = 0;
                // The cast requires LinearLayout.LayoutParams on each child, and any other params
                // type throws ClassCastException.
                LinearLayout.LayoutParams layoutParams = (LayoutParams) childAt.getLayoutParams();
                //换行效果
                if (layoutParams.getMarginStart() + layoutX + measureWidth(childAt) + layoutParams.getMarginEnd() > getMeasuredWidth()) {
                    // Example: width 300 and children 100 wide with 10 margins on each side. The
                    // first goes at left 10 (layoutX 120) and the second at 130 (layoutX 240). For
                    // the third, 10+240+100+10=360 > 300, so it drops by the tallest height in the
                    // row and starts at its start margin.
                    layoutY += maxRowHeight;
                    left = layoutParams.getMarginStart();
                    top = layoutParams.topMargin + layoutY;
                    right = layoutParams.getMarginStart() + measureWidth(childAt);
                    bottom = layoutParams.topMargin + layoutY + measureHeight(childAt);
                    //换行后从行首重新累计
                    layoutX = layoutParams.getMarginStart() + measureWidth(childAt) + layoutParams.getMarginEnd();
                    //换行更新高度
                    maxRowHeight = Math.max(measureHeight(childAt) + layoutParams.topMargin + layoutParams.bottomMargin,0);
                } else {
                    left = layoutParams.getMarginStart() + layoutX;
                    top = layoutY + layoutParams.topMargin;
                    right = layoutParams.getMarginStart() + layoutX + measureWidth(childAt);
                    bottom = layoutParams.topMargin + layoutY + measureHeight(childAt);
                    layoutX += layoutParams.getMarginStart() + measureWidth(childAt) + layoutParams.getMarginEnd();
                    //计算当前行的最高的item
                    maxRowHeight = Math.max(measureHeight(childAt) + layoutParams.topMargin + layoutParams.bottomMargin,maxRowHeight);
                }
                childAt.layout(left, top, right, bottom);
            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // super.onMeasure is needed so that getMeasuredWidth has the width the wrapping test
        // compares against; the height it sets is replaced at the end.
        super.onMeasure(widthMeasureSpec,heightMeasureSpec);
        int childCount = getChildCount();
        int rowHeight = 0;
        int specHeight = 0;
        int w =0;
        for (int index = 0; index < childCount; index++) {
            View childAt =  getChildAt(index);
            if (childAt.getVisibility() != GONE) {
                LayoutParams layoutParams = (LayoutParams) childAt.getLayoutParams();
                // A child wider than the whole row still opens a new row, and when it comes first,
                // rowHeight is 0, so no height is added.
                if(layoutParams.getMarginStart() + w + measureWidth(childAt) + layoutParams.getMarginEnd() > getMeasuredWidth()) {
                    specHeight += rowHeight;
                    w = layoutParams.getMarginStart() + measureWidth(childAt) + layoutParams.getMarginEnd();
                    rowHeight = Math.max(measureHeight(childAt) + layoutParams.topMargin + layoutParams.bottomMargin,0);
                } else {
                    rowHeight = Math.max(measureHeight(childAt) + layoutParams.topMargin + layoutParams.bottomMargin,rowHeight);
                    w += layoutParams.getMarginStart() + measureWidth(childAt) + layoutParams.getMarginEnd();
                }
            }
        }
        // 加上最后一行的高度
        if (rowHeight != 0) {
            // The last row never reaches the wrap branch, so it is added here; with no visible
            // children the height stays 0.
            specHeight += rowHeight;
        }
        // The height is the sum of the row heights, whatever heightMeasureSpec asked for.
        setMeasuredDimension(getMeasuredWidth(),specHeight);
    }
}
