/*
 * Maps taps on a body diagram to body parts. A GestureDetector takes every touch. On a confirmed
 * single tap, each BodyPartData's image-space polygon is converted to view coordinates by
 * CoordTransImage2Widget and tested with CommonUtils.isPointInPolygon. The first part that
 * contains the tap is reported to the listener by name and JSON. The data list is expected to be
 * set before any tap arrives.
 */
package com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.widget;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.wellebex.medclientengine.object.BodyPartData;
import com.wellebex.medclientuikit.ui.widget.ImageViewTouchBase;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.base.HsBaseActivity;
import com.medutilities.CommonUtils;

import java.util.ArrayList;

import org.json.JSONObject;

/**
 * 人体部位图片 用于遍历人体部位
 * 
 */
public class BodyPartView extends ImageViewTouchBase {

	private IBodyPartClickListener mListener;
	private ArrayList<BodyPartData> mDataList = null;
	private Paint mPaint = new Paint();
	private HsBaseActivity mParent;
	private GestureDetector mGestureDetector;

	public BodyPartView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setClickable(true);
		// The hosting context must be an HsBaseActivity; any other context makes this cast throw
		// ClassCastException.
		mParent = (HsBaseActivity) context;
		mPaint.setAntiAlias(true);
		mPaint.setStyle(Paint.Style.STROKE);
		mGestureDetector = new GestureDetector(context,
				new MyGestureListener());
		// The listener returns the detector's result, which decides whether the view's own touch
		// handling also runs.
		setOnTouchListener(new OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				return mGestureDetector.onTouchEvent(event);
			}
		});
	}

	public void setListener(IBodyPartClickListener listener) {
		this.mListener = listener;
	}

	public void setDataList(ArrayList<BodyPartData> list) {
		mDataList = list;
	}
	
	  /** 
     * 图片坐标系转控件坐标系,输入图片中一点的坐标，返回在控件界面上的点的位置 
     * @param point 
     * @return 控件界面上的点
     */  
    private PointF CoordTransImage2Widget(PointF point){  
        // The offsets centre the bitmap, scaled by mBaseZoom, in the view: width 1080, bitmap 500
        // and zoom 2 give origin 40, so image x 100 maps to 240.
        float widgitOrginX = (mThisWidth - mBitmapDisplayed.getWidth() * mBaseZoom) / 2F;   
        float widgitOrginY = (mThisHeight - mBitmapDisplayed.getHeight() * mBaseZoom) / 2F;  
          
        PointF newPoint = new PointF();  
        newPoint.x = point.x * mBaseZoom + widgitOrginX;  
        newPoint.y = point.y * mBaseZoom + widgitOrginY;  
        return newPoint;  
    }  
	
	public interface IBodyPartClickListener {
		
		public void onBodyPartClicked(String name, JSONObject data);
	}

	private class MyGestureListener extends GestureDetector.SimpleOnGestureListener {

		@Override
		public boolean onSingleTapConfirmed(MotionEvent event) {
			float x = event.getX();
			float y = event.getY();
			for (int i = 0; i < mDataList.size(); i++) {
				BodyPartData bpData = mDataList.get(i);
				// Polygons are converted again on each tap, so they follow the current mBaseZoom
				// and view size.
				ArrayList<PointF> polygon = new ArrayList<PointF>();
				for(int j=0; j<bpData.listPoints.size();j++){
					polygon.add(CoordTransImage2Widget(bpData.listPoints.get(j)));
				}
				// Parts are tested in list order, and the first hit ends the search even when no
				// listener is set; a tap that matches nothing falls through to the default
				// handling.
				if(CommonUtils.isPointInPolygon(new PointF(x,y), polygon)){
					if(mListener != null){
						mListener.onBodyPartClicked(bpData.name, bpData.toJson());
					}
					return false;
				}
			}
			return super.onSingleTapConfirmed(event);
		}

		@Override
		public boolean onDown(MotionEvent event) {
			return super.onDown(event);
		}

		@Override
		public boolean onSingleTapUp(MotionEvent event) {
			return super.onSingleTapUp(event);
		}
	}
}
