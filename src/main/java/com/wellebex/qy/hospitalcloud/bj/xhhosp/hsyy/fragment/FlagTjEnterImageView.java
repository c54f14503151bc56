/*
 * Image view like FlagImageView: it overlays an optional flag drawable, icon_head_exp by default,
 * at its top-right corner while hasFlag is true, with FIT_XY scaling and a 48 dip minimum size.
 * Unlike that class it sets no default background. The setFlag overloads toggle the flag, swap its
 * drawable or load one by id.
 */
package com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.fragment;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.R;
import com.medutilities.PixValue;

public class FlagTjEnterImageView extends ImageView{
	private Drawable mDrawableFlag;
	private boolean hasFlag;
	private int imgRes = R.drawable.icon_head_exp;
	public FlagTjEnterImageView(Context context) {
		this(context,null);
	}

	public FlagTjEnterImageView(Context context, AttributeSet attrs) {
		this(context,attrs,0);
	}

	/**
	 * Runs the full constructor chain first, then sets hasFlag.
	 */
	public FlagTjEnterImageView(Context context,boolean hasFlag) {
		this(context);
		this.hasFlag=hasFlag;
	}
	public FlagTjEnterImageView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		mDrawableFlag=getResources().getDrawable(imgRes);
		setScaleType(ScaleType.FIT_XY);
		int pix = (int) PixValue.dip.valueOf(48);
		setMinimumHeight(pix);
		setMinimumWidth(pix);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if (mDrawableFlag!=null&&hasFlag) {
			// Right-aligned at intrinsic size; a width of 120 with a 30x20 flag gives bounds 90,0
			// to 120,20.
			mDrawableFlag.setBounds(getWidth() - mDrawableFlag.getIntrinsicWidth(), 0, getWidth(), mDrawableFlag.getIntrinsicHeight());
			mDrawableFlag.draw(canvas);
		}
	}
	
	/**
	 * Redraws only on an actual change; postInvalidate is usable from any thread.
	 */
	public void setFlag(boolean hasFlag){
		if(this.hasFlag^hasFlag){
			this.hasFlag=hasFlag;
			postInvalidate();
		}
	}
	/**
	 * Passing null hides the flag at the next draw but posts no redraw itself.
	 */
	public void setFlag(Drawable flag){
		mDrawableFlag=flag;
		if(flag!=null)
			postInvalidate();
	}
	/**
	 * Skips the current id; if the resource is missing, the drawable and the id stay as they were.
	 */
	public void setFlag(int imgRes){
		if (this.imgRes != imgRes) {
			try {
				mDrawableFlag=getResources().getDrawable(imgRes);
				this.imgRes = imgRes;
				setFlag(mDrawableFlag);
			} catch (Resources.NotFoundException e) {
			}
			
		}
	}
}
