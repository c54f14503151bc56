/*
 * Loads bitmaps from a fixed folder in the app assets and keeps each result in one in-memory map
 * for reuse, either as decoded, scaled by the display density, or scaled to a size given in dp.
 * init must run first to supply the Context and density, because loadAsset returns null without a
 * Context. Every result, including null from a failed load, is stored under a key built from the
 * name and the scaling, so a repeated request is answered from the map without decoding again.
 */
package com.velsanix.foundation.utils;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;

public class BitmapCache {

    private static BitmapCache instance;  
	private Context context;
	private HashMap<String,Bitmap> bitmapCache=new HashMap<String,Bitmap>();
    private float density;
    
    
    //Converts dp units to pixels using the display density
    public int toPixels(int baseDpUnits)
    {
		// Adding 0.5 before truncating rounds to the nearest pixel: with density 1.5, 15 dp gives
		// 22.5 + 0.5 = 23 px.
		return (int) ((baseDpUnits * density) + 0.5f);
    	
    }
       
   
	private Bitmap scaleByDensity(Bitmap bitmap)
	{
		int width=bitmap.getWidth();
		int height=bitmap.getHeight();
		float sw=density;
		float sh=density;
		Matrix matrix = new Matrix(); 
		matrix.postScale(sw, sh); //scale width and height by the display density
		return Bitmap.createBitmap(bitmap,0, 0,width,height,matrix,true);
	}
	private Bitmap scaleTo(Bitmap bitmap,int dwidth, int dheight)
	{
		int width= bitmap.getWidth();
		int height= bitmap.getHeight();
		// Each factor maps the source pixel size onto the target size, e.g. a 200 px wide bitmap
		// and dwidth 100 give 0.5; createBitmap is called with filtering on.
		float sw = dwidth / (float)width;
		float sh = dheight / (float)height;
		Matrix matrix = new Matrix();
		matrix.postScale(sw, sh); 
		return Bitmap.createBitmap(bitmap, 0, 0,width,height, matrix,true);
	}
	
		
	public static BitmapCache getInstance() {
		if (instance == null) {
			instance = new BitmapCache();
		}
		return instance;
	}
	
	private Bitmap loadAsset(String filename)
	{
		if(context==null)
			return null;
		
		AssetManager am=context.getAssets();
		String path="EvvaVio.bundle/location_switch_android/"+filename;

		InputStream is=null;
		try
		{
			is=am.open(path);
		}
		catch(IOException e)
		{
			e.printStackTrace();
		}
		
		BitmapFactory.Options options=new BitmapFactory.Options();
		Bitmap bm=BitmapFactory.decodeStream(is,null,options);
		if(is!=null)
		{
			try
			{
				is.close();
			}
			catch(IOException e)
			{
				e.printStackTrace();
			}
		}
		return bm;
	}
	
	
	public Bitmap getDensityBitmap(String name)
	{
		String identifier=name+"_s_";
		// The _s_ suffix keeps the density-scaled copy apart from the unscaled bitmap that
		// getBitmap stores under the bare name.
		if(bitmapCache.containsKey(identifier))
		{
			return bitmapCache.get(identifier);
		}
		Bitmap bitmap=loadAsset(name);
		if(bitmap!=null)
			bitmap=scaleByDensity(bitmap);
		bitmapCache.put(identifier,bitmap);
		return bitmap;
	}
	public Bitmap getSizedBitmap(String name,int width,int height)
	{
		// The key holds the requested size in dp, e.g. icon.png at 24 by 24 becomes
		// icon.png_s_24_24, while toPixels converts that size to pixels only when scaling.
		String identifier=name+"_s_"+Integer.toString(width)+"_"+Integer.toString(height);
		if(bitmapCache.containsKey(identifier))
		{
			return bitmapCache.get(identifier);
		}
		Bitmap bitmap=loadAsset(name);
		if(bitmap!=null)
			bitmap=scaleTo(bitmap,toPixels(width),toPixels(height));
		bitmapCache.put(identifier,bitmap);
		return bitmap;
	}
	
	
	public void init(Context context)
	{
		this.context=context;
		density = context.getResources().getDisplayMetrics().density;
	}
	
	public Bitmap getBitmap(String name)
	{
		if(bitmapCache.containsKey(name))
		{
			return bitmapCache.get(name);
		}
		Bitmap bitmap=loadAsset(name);
		bitmapCache.put(name,bitmap);
		return bitmap;
	}
	
	
}
