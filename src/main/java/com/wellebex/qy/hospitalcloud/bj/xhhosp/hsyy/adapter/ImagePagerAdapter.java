/*
 * Feeds a ViewPager banner whose page count comes from a local drawable array. Each page shows the
 * remote image at the same index when the URL list has one, and otherwise the local drawable. Each
 * page is tagged with its index. getItemPosition compares that tag with the main activity's
 * current page, and the click handler uses it to look up a promotion link saved in shared
 * preferences.
 */
package com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.Parcelable;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.R;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.activity.BannerActivity;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.activity.MainActivity;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.base.HsBaseActivity;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.manager.CommonManager;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.manager.UserManager;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class ImagePagerAdapter extends PagerAdapter
{

	private List<String> bannerBitMap;
	private int[] mBanners;
	private Context context;
	private Activity activity;

	private MainActivity baseActivity;

	public ImagePagerAdapter(List<String> bannerBitMap, int[] mBanners, Context context, MainActivity mThis)
	{

		this.bannerBitMap = bannerBitMap;
		this.mBanners = mBanners;
		this.context = context;
		
		this.baseActivity = mThis;
		
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object)
	{
		((ViewPager) container).removeView((View) object);
	}

	@Override
	public void finishUpdate(View container)
	{

	}

	@Override
	public int getCount()
	{

		// The drawable array, not the URL list, sets the page count, so the URL list may be
		// shorter.
		return mBanners.length;
	}

	@Override
	public Object instantiateItem(ViewGroup view, final int position)
	{

		// The context must be an Activity, and an HsBaseActivity for clicks, because the stored
		// activity is used for inflation and is cast in redirectImageUrl.
		activity = (Activity) context;

		ImageView imageView = (ImageView) activity.getLayoutInflater().inflate(R.layout.item_banner_image, view,
				false);
		String bitmap = null;
		try
		{
			// An index past the end of the URL list throws here. The exception is swallowed, so
			// bitmap stays null and the local drawable is shown instead.
			bitmap = bannerBitMap.get(position);
		}
		catch (Exception e)
		{
		}
		if (bitmap != null)
		{
			ImageLoader.getInstance().displayImage(
					bitmap,
					imageView,
					new DisplayImageOptions.Builder()
							.showImageOnLoading(activity.getResources().getDrawable(R.drawable.mui_banner))
							.bitmapConfig(Bitmap.Config.RGB_565).imageScaleType(ImageScaleType.EXACTLY)
							.cacheInMemory(true).cacheOnDisk(true).build());
		}
		else
		{
			imageView.setImageResource(mBanners[position]);
		}
		imageView.setTag(position);
		((ViewPager) view).addView(imageView, 0);
		
		imageView.setOnClickListener(new View.OnClickListener()
		{
			
			@Override
			public void onClick(View v)
			{
				SharedPreferences shared =  activity.getSharedPreferences("ggurl", Context.MODE_PRIVATE);
				// Links are stored under "ggurl" plus the page index, for example the key "ggurl2"
				// for the third page. A missing key gives an empty string, and the click then does
				// nothing.
				String url = shared.getString("ggurl"+position, "");
				if (url != null && !TextUtils.isEmpty(url))
				{
					// A user who is signed out is sent to sign-in, and the link is not opened.
					if (!UserManager.isSignin(context))
					{
						CommonManager.gotoSignin(context);
					} else
					{
						// The link is wrapped as a JSON object with a "link" field, and that
						// string is the parameter passed to the banner activity.
						JSONObject jsonobj = new JSONObject();
						try
						{
							jsonobj.put("link", url);
							redirectImageUrl(jsonobj.toString());
						}
						catch (JSONException e)
						{
							e.printStackTrace();
						}
					}
					
					
				}
			}
		});

		return imageView;
	}
	/**
	 * 打开推广信息界面
	 * @param param
	 */
	private void redirectImageUrl(String param)
	{
		((HsBaseActivity)activity).openActivity(
				((HsBaseActivity)activity).makeStyle(BannerActivity.class, 1, null, "back",
						"返回", null, "分享"),param);
	}

	@Override
	public boolean isViewFromObject(View view, Object object)
	{

		return view.equals(object);
	}

	@Override
	public void restoreState(Parcelable state, ClassLoader loader)
	{

	}

	@Override
	public Parcelable saveState()
	{
		return null;
	}

	@Override
	public void startUpdate(View container)
	{

	}

	@Override
	public int getItemPosition(Object object)
	{

		View v = (View) object;

		int currentPage = baseActivity.getCurrentPagerIdx();
		// Returning POSITION_NONE for the page the main activity reports as current makes
		// ViewPager rebuild only that page on notifyDataSetChanged.
		if (currentPage == (Integer) v.getTag())
		{
			return POSITION_NONE;
		}
		else
		{
			return POSITION_UNCHANGED;
		}
	}
}
