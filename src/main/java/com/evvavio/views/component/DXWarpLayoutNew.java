package com.evvavio.views.component;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * ViewGroup that places children left to right and wraps them onto new rows. onMeasure builds
 * rows, and onLayout reads them, so layout must follow a measure pass.
 */
public class DXWarpLayoutNew extends ViewGroup {

	private List<WarpRow> rows;

	WarpLayoutConfig config;

    public DXWarpLayoutNew(Context context) {
        this(context, null /* attrs */);
    }

    public DXWarpLayoutNew(Context context, AttributeSet attrs) {
        this(context, attrs, 0 /* defStyle */);
    }

    public DXWarpLayoutNew(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        config = new WarpLayoutConfig(context, attrs);
    }
    
    /**
	 * returns the currently set horizontal alignment of this warplayout.
	 * This is the value that was set via {@link #setAlignment(int)}
	 */
	public int getAlignment() {
		return this.config.alignment;
	}
	
	/**
	 * controls horizontal spacing between views on this warplayout.
	 * @param horizontalSpacing
	 */
	public void setHorizontalSpacing(float horizontalSpacing) {
		this.config.horizontalSpacing = horizontalSpacing;
	}
	
	/**
	 * controls horizontal alignment of each warp_row of items:
	 * 0 aligns right, 2 centers, any other value aligns left.
	 * @param alignment
	 */
	public void setAlignment(int alignment) {
		this.config.alignment = alignment;
	}
	
	/**
	 * if set to true, the wrap_layout tries to distribute the additional space between horizontal views
	 * before calculating horizontal alignment. This will place the views of each text-row 
	 * equally throughout the available horizontal space.
	 * @param justify
	 */
	public void setJustified(boolean justify) {
		this.config.justified = justify;
	}
	
	/**
	 * returns the currently set horizontal spacing between views. This is the value that was
	 * set via {@link #setHorizontalSpacing(float)}
	 */
	public float getHorizontalSpacing() {
		return this.config.horizontalSpacing;
	}
   
 
	/**
	 * controls vertical spacing between views on this warplayout.
	 * @param verticalSpacing
	 */
	public void setVerticalSpacing(float verticalSpacing) {
		this.config.verticalSpacing = verticalSpacing;
	}
	
	/**
	 * returns the current vertical spacing between views. This is the value
	 * that was set via {@link #setVerticalSpacing(float)}
	 */
	public float getVerticalSpacing() {
		return this.config.verticalSpacing;
	}
	
	/**
	 * returns true if the wrapLayout attempts to justify each text-row to fill the available width.
	 * This is the value that was set via {@link #setJustified(boolean)}.
	 */
	public boolean isJustified() {
		return this.config.justified;
	}

	@Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int currentVerticalOffset = getPaddingTop();
        for (int i = 0; i < rows.size(); i++) {
            int currentHorizontalOffset = getPaddingLeft();
         
            WarpRow row = rows.get(i);
            // Space left over in this row. Justified mode shares it among the views, alignment 0
            // shifts the row by all of it, and alignment 2 by half.
            int extraHorizontalSpace = this.getMeasuredWidth() - row.width;
            for (int j = 0; j < row.views.size(); j++) {
                View v = row.views.get(j);
                if(isJustified()) {
                	// Integer division means any remainder is dropped. For example, 30px extra
                	// over 4 views widens each by 7px, and 2px stay unused.
                	v.layout(currentHorizontalOffset, currentVerticalOffset, currentHorizontalOffset + v.getMeasuredWidth() + extraHorizontalSpace / row.views.size(), currentVerticalOffset + v.getMeasuredHeight());
                	// Spacing is a float, so the offset is truncated to int after every view.
                	currentHorizontalOffset = (int) (currentHorizontalOffset + (v.getMeasuredWidth() + config.horizontalSpacing + extraHorizontalSpace / row.views.size())); 
                } else {
                	
                	// 0 aligns right, 2 centers, anything else aligns left
                	switch(getAlignment()) {
                    case 0:
                        v.layout(currentHorizontalOffset + extraHorizontalSpace, currentVerticalOffset, currentHorizontalOffset + extraHorizontalSpace + v.getMeasuredWidth(), currentVerticalOffset + v.getMeasuredHeight());
                        break;
                    case 2:
                    	v.layout(currentHorizontalOffset + (extraHorizontalSpace / 2), currentVerticalOffset, currentHorizontalOffset + (extraHorizontalSpace / 2) + v.getMeasuredWidth(), currentVerticalOffset + v.getMeasuredHeight());
                    	break;
                	case 1:
                    default:
                        v.layout(currentHorizontalOffset, currentVerticalOffset, currentHorizontalOffset + v.getMeasuredWidth(), currentVerticalOffset + v.getMeasuredHeight());
                        break;
                	}
                	
                	currentHorizontalOffset = (int) (currentHorizontalOffset + (v.getMeasuredWidth() + config.horizontalSpacing)); 
                }
            }
            currentVerticalOffset = (int) (currentVerticalOffset + (row.height + config.verticalSpacing)); 
        }
    }

    @Override
    protected void onMeasure(int widthMeasureIn, int heightMeasureIn) {
    	int wrapHeight = 0;
    	int wrapWidth = 0;
    	
    	int widthMode = MeasureSpec.getMode(widthMeasureIn);
    	int widthSize = MeasureSpec.getSize(widthMeasureIn);
    	int heightMode = MeasureSpec.getMode(heightMeasureIn);
    	int heightSize = MeasureSpec.getSize(heightMeasureIn);
    	
    	int childCount = getChildCount();
    	
    	// Children are measured with this layout's own specs, before any row width is known.
    	this.measureChildren(widthMeasureIn, heightMeasureIn);
    	
    	// Width is all children in one line plus spacing between them plus padding, capped at the
    	// available size. For example, children of 100 and 80 with spacing 10 and padding 40 + 40
    	// give 270.
    	if(widthMode == MeasureSpec.AT_MOST) {
    		int suggestedWidth = 0;
    		for(int i = 0; i < childCount; ++i){
    			if(i != 0){
    				// Compound assignment truncates the float spacing to int on each addition.
    				suggestedWidth += this.config.horizontalSpacing;
    			}
    			suggestedWidth += getChildAt(i).getMeasuredWidth();
    		}
    		suggestedWidth += getPaddingLeft() + getPaddingRight();
    		if(suggestedWidth > widthSize ) {
    			wrapWidth = widthSize;
    		} else {
    			wrapWidth = suggestedWidth;
    		}
    	} else if(widthMode == MeasureSpec.UNSPECIFIED) {
    		int suggestedWidth = 0;
    		for(int i = 0; i < childCount; ++i){
    			if(i != 0){
    				suggestedWidth += this.config.horizontalSpacing;
    			}
    			suggestedWidth += getChildAt(i).getMeasuredWidth();
    		}
    		suggestedWidth += getPaddingLeft() + getPaddingRight();
    		wrapWidth = suggestedWidth; 
    	} else if(widthMode == MeasureSpec.EXACTLY) {
    		wrapWidth = widthSize;
    	}
    	
    	WarpRow currentRow = new WarpRow(this);
        rows = new ArrayList<WarpRow>();
    	
    	for(int i = 0; i < childCount; ++i){
    		View child = getChildAt(i);
    		// A child starts a new row when the current row width plus the child plus one spacing
    		// exceeds wrapWidth. wrapWidth includes the padding.
    		if ((currentRow.width + child.getMeasuredWidth()+this.config.horizontalSpacing) > wrapWidth){
    			if(currentRow.views.size() == 0) {
    				// a child wider than the layout gets a row of its own
    				currentRow.addView(child);
    				rows.add(currentRow);
    				currentRow = new WarpRow(this);
    				continue;
    			} else {
    				rows.add(currentRow);
        			currentRow = new WarpRow(this);
    			}
    			
    		}
    		currentRow.addView(child);
    	}
    	// Adds the last, still open row. A child that was wider than the layout already closed its
    	// own row above.
    	if (currentRow.views.size() > 0 && !rows.contains(currentRow)) {
            rows.add(currentRow);
        }
    	
    	// Height is the padding plus every row height plus vertical spacing between rows. AT_MOST
    	// caps it, and EXACTLY replaces it.
    	wrapHeight = getPaddingTop() + getPaddingBottom();
    	for(int i = 0; i < rows.size(); ++i){
    		WarpRow warpRow = rows.get(i);
    		
    		if(i != 0){
    			wrapHeight += this.config.verticalSpacing;
    		}
    		wrapHeight += warpRow.height;    		
    	}
    	
    	switch(heightMode){
    	case MeasureSpec.UNSPECIFIED:
    		break;
    	case MeasureSpec.AT_MOST:
    		if ((wrapHeight) > heightSize){
    			wrapHeight = heightSize;
    		} 
    		break;
    	case MeasureSpec.EXACTLY:
    		wrapHeight = heightSize;
    		
    		break;
    	}

    	setMeasuredDimension(wrapWidth, wrapHeight);
    }
    
}
