/*
 * Image view that turns single taps into clicks on polygon regions defined in image coordinates.
 * setDataList supplies the regions, each with a name and a point list, and setListener supplies
 * the callback. The constructor routes every touch to a GestureDetector; on a confirmed single tap
 * each region's points are mapped to view coordinates and tested against the tap, and the first
 * region containing it is reported with its name and JSON. The constructor casts the context to
 * HsBaseActivity, so the view has to be created inside such an activity.
 */
package com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.view;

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

public class FloorMainView extends ImageViewTouchBase {

	public interface IBodyPartClickListener
	{
		public void onBodyPartClicked(String bodyPartName,JSONObject json);
	}
	private Paint mPaint;
	private IBodyPartClickListener mListener;
	
	private ArrayList<BodyPartData> mDataList = null;
	private HsBaseActivity mParent;
	public void setListener(IBodyPartClickListener listener)
	{
		mListener = listener;
	}
	public FloorMainView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.setClickable(true);
		mPaint = new Paint();
		mParent = (HsBaseActivity)context;
		mPaint.setAntiAlias(true);
        mPaint.setStyle(Paint.Style.STROKE);
        mGestureDetector = new GestureDetector(context, new MyGestureListener());
        this.setOnTouchListener(new View.OnTouchListener() {
            
            public boolean onTouch(View v, MotionEvent event) {
                return mGestureDetector.onTouchEvent(event);
            }
        });
	}
	public void setDataList(ArrayList<BodyPartData> dataList)
	{
		mDataList = dataList;
	}
	/**
	 * image coordinate to widget coordinate
	 */
	public PointF CoordTransImage2Widget(PointF ptPicture)
	{
		// The image is centred at the base zoom, so half the leftover space becomes the offset: a
		// 1080-wide view showing a 500-pixel-wide image at zoom 2.0 gives (1080 - 1000) / 2 = 40.
		float cx = (mThisWidth - mBitmapDisplayed.getWidth() * mBaseZoom) / 2.0f;//水平方向增加的像素偏移量
        float cy = (mThisHeight - mBitmapDisplayed.getHeight() * mBaseZoom) / 2.0f;//垂直方向增加的像素偏移量

        PointF newPoint = new PointF();
        // Only mBaseZoom and the centring offset are applied to each image point.
        newPoint.x = ptPicture.x * mBaseZoom + cx;
        newPoint.y = ptPicture.y * mBaseZoom + cy;
		return newPoint;
	}
	private GestureDetector mGestureDetector;
    private class MyGestureListener extends GestureDetector.SimpleOnGestureListener {
        public boolean onDown(MotionEvent e) {
            return super.onDown(e);
        }

        @Override
        public boolean onSingleTapUp(MotionEvent e) {
        	
            return super.onSingleTapUp(e);
        }
        @Override
        public boolean onSingleTapConfirmed(MotionEvent e) {
        	// The tap is in view coordinates, so the polygons are converted to match it rather
        	// than converting the tap.
        	float x = e.getX();
        	float y = e.getY();
        	for(int i = 0;i < mDataList.size(); i++)
        	{
        		BodyPartData bpData = mDataList.get(i);
        		// Points are re-mapped on every tap, so the hit test follows the view's current
        		// size and base zoom.
        		ArrayList<PointF> ptList = new ArrayList<PointF>();
        		for(int j = 0;j < bpData.listPoints.size(); j++)
        		{
        			ptList.add(CoordTransImage2Widget(bpData.listPoints.get(j)));
        		}
        		if(CommonUtils.isPointInPolygon(new PointF(x,y), ptList))
        		{
        			if(null != mListener)
        			{
        				mListener.onBodyPartClicked(bpData.name,bpData.toJson());
        			}
        			// Regions are checked in list order and the first hit ends the search, so
        			// where regions overlap the earlier one wins; false is returned after a hit
        			// whether or not a listener is set.
        			return false;
        		}
        	}
            return super.onSingleTapConfirmed(e);
        }
        
    }

}
