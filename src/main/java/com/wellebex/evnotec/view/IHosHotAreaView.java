/*
 * Container that inflates a layout holding a HosPartView on the first setData call, then feeds it
 * a background bitmap chosen by side together with the region list. setData must run before
 * setBodyPartClickListener or recycle, since both use the inflated hotAreaView. recycle frees the
 * bitmap and clears the image, and a later setData decodes a fresh bitmap.
 */
package com.wellebex.evnotec.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.wellebex.evnotec.R;

import app.map.callback.PointListener;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;

/**
 * <p>医院导航热区视图</p>
 * <p>设置项：{@link #setData(int, List) setData}、{@link #setBodyPartClickListener}</p>
 */
public class IHosHotAreaView extends LinearLayout {
	
    public IHosHotAreaView(Context context, AttributeSet attrs) {
    	super(context, attrs);
	}
	

	public IHosHotAreaView(Context context) {
		super(context);
	}

    private Bitmap decodeBitmap(Context context, int resId) {
    	BitmapFactory.Options options = new BitmapFactory.Options();
    	// RGB_565 stores two bytes per pixel with no alpha, half the size of ARGB_8888.
    	options.inPreferredConfig = Bitmap.Config.RGB_565;
    	options.inPurgeable = true;
    	options.inInputShareable = true;
    	
        InputStream is = context.getResources().openRawResource(resId);
        try {
            return BitmapFactory.decodeStream(is, null, options);
        } finally {
            // Errors on closing are ignored; the decoded bitmap, or null, is still returned.
            try {
                is.close();
            } catch (IOException e) {
            }
        }
    }
    
    /**
     * Sides 1 and 2 pick the two drawables; any other value keeps the current bitmap and sets it
     * on the view again.
     */
    private void setBackgroundForSide(int side) {
    	Bitmap old = bitmap;
    	if(side == 1){ // 东区
    		bitmap = decodeBitmap(getContext(), R.drawable.wellebex_hos_navi_east_dist);
    	}else if(side == 2){ // 西区
    		bitmap = decodeBitmap(getContext(), R.drawable.wellebex_hos_navi_west_dist);
    	}
    	hotAreaView.setImageBitmap(bitmap);
    	// The old bitmap is recycled only after the view holds the new one, and never when the
    	// same bitmap is kept.
    	if(old != null && old != bitmap){
    	    old.recycle();
    	}
    }
    
	private HosPartView hotAreaView;
	private Bitmap bitmap;
	
    
    private List<HosPartData> dataList = null;
    private void applyDataList(){
    	// A null list is not passed on, so the image view keeps whatever region list it had
    	// before.
    	if(dataList != null){
    		hotAreaView.setDataList(dataList);
    	}
    }
    
    /**
     * 资源回收
     */
    public void recycle(){
    	if(bitmap != null){
    	    bitmap.recycle();   //释放资源
    	    bitmap = null;
    	}
    	dataList = null;
    	hotAreaView.setImageBitmap(null);
    }
    
    /**
     * @param side 方向
     * @param dataList 区域数据
     */
    public void setData(int side, List<HosPartData> dataList){
    	// The first call inflates and appends the child; later calls reuse hotAreaView.
    	if(hotAreaView == null){
    	    View view = inflate(getContext(), R.layout.wellebex_include_hos_hot_area_view, null);
    	    hotAreaView = view.findViewById(R.id.hosRegionImageView);
    	    addView(view);
    	}
    	this.dataList = dataList;

    	setBackgroundForSide(side);
    	applyDataList();
    	
    	invalidate();
    }
    
    public void setBodyPartClickListener(PointListener listener){
    	hotAreaView.setListener(listener);
    }
}
