/*
 * Image view whose clickable regions are polygons given in image coordinates. Every touch goes to
 * a GestureDetector. On a single tap up, each region in dataList is mapped into view coordinates
 * with toViewPoint and tested with containsPoint, in list order. The first region hit is reported
 * to the PointListener with its id, its name and a corner point from pickEdgePoint, and later
 * regions are not tested. A null list means no tap hits anything; a null listener means hits are
 * not reported.
 */
package com.wellebex.evnotec.view;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.SoundEffectConstants;

import com.wellebex.ui.medclientuikit.ImageViewTouchBase;

import app.map.callback.PointListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 可点击多边形区域的图片视图
 */  
public class HosPartView extends ImageViewTouchBase {

    private List<HosPartData> dataList = null;
    private PointListener listener;
    
    public void setListener(PointListener listener) {
		this.listener = listener;
	}
    
    public HosPartView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setClickable(true);
        gd = new GestureDetector(context, new TapGestureListener());
    }
    
    /**
     * 选点需要
     */
    private GestureDetector gd;
    
    private class TapGestureListener extends GestureDetector.SimpleOnGestureListener {
    	
    	@Override
    	public boolean onSingleTapConfirmed(MotionEvent e) {
    		return super.onSingleTapConfirmed(e);
    	}
    	
    	@Override
    	public boolean onDown(MotionEvent e) {
    		return super.onDown(e);
    	}
    	
    	@Override
    	public boolean onSingleTapUp(MotionEvent e) {

            // The click sound plays on every tap, whether or not a region is hit.
            HosPartView.this.playSoundEffect(SoundEffectConstants.CLICK);

            float x = e.getX();
            float y = e.getY();
            PointF pointf = new PointF(x, y);

            // 选中的区域
            ArrayList<PointF> pointfList = new ArrayList<PointF>();
            // One list is cleared and refilled for each region; a region with no points never
            // counts as hit.
            for (int i = 0; dataList != null && i < dataList.size(); i++) {

                HosPartData data = dataList.get(i);
                pointfList.clear();
                for (int j = 0; j < data.getPoints().size(); j++) {
                    pointfList.add(toViewPoint(data.getPoints().get(j)));
                }
                
                if(containsPoint(pointf, pointfList)){// 命中
                	if(listener!=null){
                		listener.onPoint(data.getId(), data.getName(), pickEdgePoint(pointf, pointfList));
                	}
                	// Returning here stops the search, so where regions overlap, the one earlier
                	// in dataList wins.
                	return false;
                }
                
            }// for

            return super.onSingleTapUp(e);
    	}
    	
    }
    
    /**
     *                背景:  1000 * 800
     *                               View:      480* 800
     *                               scale=2
     *                               view:  
     *                               x: (480   - 1000 * 2) / 2   相对于view的便宜
     *                               y: (800  - 800 * 2) / 2/   相对于view的便宜
     *                               
     *                               1000 * 2, 800 * 2 + 0, 
     *                               2000, 1600
     */
    private PointF toViewPoint(PointF pointf) {
        // 按等比例缩放到最匹配的边，由于两边肯定至少有一边相等，因
        //此居中偏移通过计算总偏移除以2得出一边的偏移值。

        float x = (viewWidth - displayedBitmap.getRotatedWidth() * scale) / 2;

        float y = (viewHeight - displayedBitmap.getRotatedHeight() * scale) / 2;

        PointF pf = new PointF();

        // With the numbers above, the offsets are (480 - 2000) / 2 = -760 and (800 - 1600) / 2 =
        // -400, so image point (100, 100) maps to (100*2 - 760, 100*2 - 400) = (-560, -200).
        pf.x = pointf.x * scale + x;

        pf.y = pointf.y* scale + y;

        return pf;

    }
    
    /**
     * 离X最近的边
     * @param pointf
     * @param pointfList
     * @return
     */
    private PointF pickEdgePoint(PointF pointf, ArrayList<PointF> pointfList){
        // The box starts from the screen size and from zero, so its left and top can only shrink
        // and its right can only grow as vertices are read.
        int whith = Resources.getSystem().getDisplayMetrics().widthPixels;
        int height = Resources.getSystem().getDisplayMetrics().heightPixels;
        float left = whith;// 最左
        float right = 0; // 最右
        float top = height; //最上
        
        PointF pf = null;
        for(int index = 0; index < pointfList.size(); index++) {
    		if(pointfList.get(index).x > right){
    			right = pointfList.get(index).x;
    		}
    		
    		if(pointfList.get(index).x < left){
    			left = pointfList.get(index).x;
    		}
    		
    		if(pointfList.get(index).y < top){
    			top = pointfList.get(index).y;
    		}
    	}
        
        // Taps in the left half of the screen width get the top-left corner of the region's
        // bounding box; all other taps get the top-right corner. Vertices (100,300), (200,250) and
        // (150,400) on a 1080-pixel-wide screen, tapped at x 120, give (100, 250).
        if(pointf.x < whith/2){
        	pf = new PointF(left, top);
        }else{
        	pf = new PointF(right, top);
        }
        
    	return pf;
    }
    
    
    /**
     * 判定点是否在区域内
     * 
     * @param pointf
     * @param pointfList
     * @return
     */

    private boolean containsPoint(PointF pointf, ArrayList<PointF> pointfList) {

        boolean result = false;

        // A null point, a null list or no vertices all count as outside.
        if (pointf == null || pointfList == null || pointfList.size() == 0) {
            return result;

        }

        // 获取所有线段

        int crossings = 0;

        // Even-odd test: counts the edges that a horizontal ray from the point crosses to its
        // right. The modulo joins the last vertex back to the first.
        for (int n = 0; n < pointfList.size(); n++) {

            PointF s = pointfList.get(n);

            PointF e = pointfList.get((n + 1) % pointfList.size());

            // Horizontal edges are skipped, which also keeps the division below from dividing by
            // zero. The half-open range counts a vertex shared by two edges only once.
            if (s.y == e.y

            || pointf.y < Math.min(s.y, e.y)

            || pointf.y >= Math.max(s.y, e.y)) {

                continue;

            }

            // The x at which the edge crosses the point's height, found by linear interpolation
            // between the edge's ends.
            float x = (pointf.y - s.y) * (e.x - s.x) / (e.y - s.y) + s.x;

            if (x > pointf.x) {

                // 如果点在线段的左侧

                crossings++;

            }

        }

        // 判断交点数是否为奇数，是表示点在多边形内，否则点在多边形外

        if (crossings % 2 == 1) {

            // For the square (0,0), (10,0), (10,10), (0,10) and the point (5,5), only the edge at
            // x 10 lies to the right, so the count is 1 and the point is inside.
            result = true;

        }

        return result;

    }

  @Override
   public boolean onTouchEvent(MotionEvent event) {
	  // The detector's result is ignored and the event always goes on to the base class as well,
	  // so tap detection runs alongside the base class's own touch handling.
	  gd.onTouchEvent(event);
	  return super.onTouchEvent(event);
	}
    
    public void setDataList(List<HosPartData> dataList) {
    	this.dataList = dataList;
    }
    
}
