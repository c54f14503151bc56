/*
 * Manages home banner images in two ways. On disk, banner i lives under a folder "homebanner(i+1)"
 * whose subfolder is named by the banner's update time in epoch milliseconds. setBannerImages
 * compares that time with the server's "updated" field and downloads only when the local copy is
 * older or its image is missing, and showBannerImages(int) decodes the saved image. Separately,
 * banner URLs are read from the "ggurl" preferences to warm the image cache, and another
 * preference records the last banner count.
 */
package com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;

import com.android.pc.utilsplus.FileUtils;
import com.wellebex.medclientengine.handler.TextResultHandler;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.manager.UserManager;
import com.medutilities.JsonUtils;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class BannerImageUtils {
	/**
	 * Read only by getBannerImage; the no-argument constructor leaves it null.
	 */
	private Context context;

	public BannerImageUtils() {
	}

	public BannerImageUtils(Context context) {
		this.context = context;
	}

	/** The banner image URLs stored for the four home banners ("ggimageurl0".."3"), those that are set. */
	public List<String> getBannerImage() {
		// Indexes 0 to 3 map to keys ggimageurl0 to ggimageurl3; unset keys are skipped, so the
		// list can hold fewer than four entries and later URLs shift down.
		List<String> urls = new ArrayList<String>();
		for (int i = 0; i < 4; i++) {
			String url = showBannerImages(context, i);
			if (url != null) urls.add(url);
		}
		return urls;
	}

	/** Loads the banner at index into the image cache, so the pager shows it without waiting. */
	public void loadBannerImage(List<String> urls, int index) {
		// An out-of-range index is ignored; the disk-cache copy is written only when loading
		// completes.
		if (index < urls.size()) saveImageFromUrl(urls.get(index));
	}

	//下载图片函数
	public void downloadImageWall(final String url,String fileUrl,Context context){	
		// Both outcomes are only printed, so callers get no signal of success or failure.
		CloudUtils.downloadBannerImage(context, url, fileUrl, new TextResultHandler() {
			//成功后回调函数
			@Override
			protected void onSuccess(int statusCode,final String text) {
				System.out.println(text);
			}
			//失败后回调函数
			@Override
			protected void onFailure(int statusCode, String text) {
				System.out.println(text);
			}
		});
	}
	
	//将字符串转换成Date
	public Date strToDate(String strDate){
	    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
	    Date date = null;
	    try {
	        // Text that does not match yyyy-MM-dd HH:mm:ss leaves the result null, so callers must
	        // check for it.
	        date = sdf.parse(strDate);
	    } catch (ParseException e) {
	        e.printStackTrace();
	    }
	       return date;
	}
	
	//将字符串转换成long
	public long strToLong(String strDate){
	    // Timestamp folders are named with epoch milliseconds, so this reads a name back as a
	    // number; a non-numeric name throws NumberFormatException.
	    return Long.parseLong(strDate);
	}
	
	//获取json里的Updated字符串时间
	public long getUpdated(JSONObject json){
		String strDate = JsonUtils.getStr(json, "updated");
	    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
	    Date updatedDate = null;
	    try {
	    	updatedDate = sdf.parse(strDate);
	    } catch (ParseException e) {
	        e.printStackTrace();
	    }
		return updatedDate.getTime();
	}
	
	//判断文件夹，返回Path下的图片路径
	public String getImageFilePath(String Path){
		String imgFilePath = null;
		File[] files = new File(Path).listFiles();
		// listFiles returns entries in no set order, so when a folder holds several files, any one
		// of them may be picked.
		if (files != null && files.length>=1) {
			String imgFileName = files[0].getName();
			imgFilePath = Path+"/"+imgFileName;
		}
		return imgFilePath;
	}
	
	//判断文件夹，返回Path下子文件夹

	public String  getFiles(String Path) {
		List<String> lstFile = new ArrayList<String>();
		String fileTimeName = null;
		File[] files = new File(Path).listFiles();
		if (files != null) {
			// Names compare as strings, so the last one is the newest only while all names have
			// the same digit count, as 13-digit epoch-millisecond values do.
			if (files.length > 1) {
				for (int i = 0; i < files.length; i++) {
					File f = files[i];
					if (f.isDirectory()) {
						lstFile.add(f.getName());
					}
				}
				Collections.sort(lstFile,new Comparator<String>() {
		             @Override
		             public int compare(String lhs, String rhs) {
		                 return lhs.compareTo(rhs);
		             }
		         });
				fileTimeName = lstFile.get(lstFile.size() - 1);//处理后的文件夹
			}else if (files.length == 1) {
				// A single entry is returned without checking that it is a directory.
				fileTimeName = files[0].getName();
			}
		}
		return fileTimeName;
	}
	
	//显示图片，解析URL，
	public Bitmap showBannerImages(int i){//i=第i个图片
		Bitmap bitmap = null;
		// Folder numbers are 1-based: i = 0 reads homebanner1.
		String bannerFileName = "homebanner" + (i + 1);
		String url = FileUtils.getImageFilePath(bannerFileName);//加载
		String fileTimeName = getFiles(url);
		String imagePath = getImageFilePath(url+"/"+fileTimeName);
		// With no timestamp folder, the path passed above ends in "/null" and normally yields a
		// null image path, so both values are checked before opening.
		if (fileTimeName != null && imagePath != null) {
			try {
			    FileInputStream in = new FileInputStream(imagePath);
			    try {
			        // decodeStream returns null for data it cannot decode, and a missing file also
			        // leaves the result null.
			        bitmap = BitmapFactory.decodeStream(in);
			    } finally {
			        try {
			            in.close();
			        } catch (IOException e) {
			        }
			    }
			} catch (FileNotFoundException e) {
			}
		}	
		return bitmap;
	}
	
	//返回Path下第一个文件名
	
	public String getImageUrl(String Path){
		String imgName = null;
		File[] files = new File(Path).listFiles();
		if (files != null && files.length > 0) {
			imgName = files[0].getName();
			}
		return imgName;
		}
	

	
	//下载banner图片并保存跳转链接
	public void setBannerImages(Context context,JSONArray itemsJson){
		if (itemsJson != null) {
			for (int i = 0; i < itemsJson.length(); i++) {
				JSONObject item = JsonUtils.getJson(itemsJson, i);			
				// Position in the JSON array decides the folder, so item 0 goes to homebanner1.
				String bannerFileName = "homebanner" + (i + 1);
				String url = FileUtils.getImageFilePath(bannerFileName);
				String directUrl = JsonUtils.getStr(item, "link");
				//download底层图片
				downloadBannerImages(context,item,i);
				// The link is passed with the same 1-based number as the folder.
				UserManager.setNewBanner(context, directUrl,i+(int)1);
			}	
		}
	}

	
	
	//download图片处理
	public void downloadBannerImages(Context context,JSONObject item,int i){
		//比较文件下时间是新还是旧，动态更新，存放文件
		String newStrDate =  JsonUtils.getStr(item, "updated");
		String bannerFileName = "homebanner" + (i + 1);
		String url = FileUtils.getImageFilePath(bannerFileName);
		String fileTimeName = getFiles(url);
		String imagePath = getImageFilePath(url+"/"+fileTimeName);
		String downloadUrl = JsonUtils.getStr(JsonUtils.getJson(item,"image"),"url");
		// There are three cases, keyed on the folder name. If no folder exists, the banner is
		// downloaded. If the folder time is at least the server time, it is downloaded only when
		// the image file is gone. If the folder is older, it is downloaded into a new folder named
		// by the server time; for example, folder 1000 with updated at 2000 ms gives folder 2000.
		if(newStrDate != null){
			Date newDate = strToDate(newStrDate);
			// An unparseable date skips this banner entirely.
			if (newDate == null) return;
			if(fileTimeName==null){
				FileUtils.setRootFilePath(context, bannerFileName, newDate.getTime()+"");
				downloadImageWall(downloadUrl, url+"/"+newDate.getTime(),context);
			}
			else if(strToLong(fileTimeName)>=newDate.getTime()){//本地已是最新，图片缺失时重新下载
				if(imagePath==null){
					FileUtils.setRootFilePath(context, bannerFileName, newDate.getTime()+"");
					downloadImageWall(downloadUrl, url+"/"+newDate.getTime(),context);	
				}
				
			}else if(strToLong(fileTimeName)<newDate.getTime()){
				FileUtils.setRootFilePath(context, bannerFileName, newDate.getTime()+"");
				downloadImageWall(downloadUrl, url+"/"+newDate.getTime(),context);				
			}

		}
	}
	
	public static int getBannerCount(Context context){
		// Returns 0 when no count has been saved.
		return context.getSharedPreferences("bannsercount", 0).getInt("LAST_BANNSER_COUNTS",0);
	}
	
	public static void setBannerCount(Context context,int count){
		SharedPreferences preferences = context.getSharedPreferences("bannsercount", 0);
		// commit writes synchronously, so the count is stored by the time this returns.
		preferences.edit().putInt("LAST_BANNSER_COUNTS", count).commit();
	}
	
	
	//由URL缓存图片Function定义
	public void saveImageFromUrl(String url){
		// The bitmap is saved to the disk cache only on completion; failures and cancellation are
		// silently ignored.
		ImageLoader.getInstance().loadImage(url, new ImageLoadingListener() {
			@Override
			public void onLoadingStarted(String imageUri, View view) {
			}
			
			@Override
			public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
			}
			
			@Override
			public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {		
			try {									
			   ImageLoader.getInstance().getDiskCache().save(imageUri, loadedImage);
			} catch (Exception e) {
			}	
			
			}
			
			@Override
			public void onLoadingCancelled(String imageUri, View view) {			
			}
			
		});
			
		
	}
	
	public String showBannerImages(Context context,int i){
		// Returns null for an index with no stored URL, which is how getBannerImage skips it.
		SharedPreferences sharedPreferences = context.getSharedPreferences("ggurl", 0); 
		return sharedPreferences.getString("ggimageurl"+i, null);
	
}
}
