/*
 * Shows an article as plain views: title, created time and content text from the arguments, plus
 * an optional image loaded by Universal Image Loader.
 */
package com.wellebex.media.fragment;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.wellebex.base.annotation.InjectView;
import com.wellebex.base.fragment.WellebexBaseFragment;
import com.wellebex.core.util.StringUtils2;
import com.wellebex.media.R;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

public class MediaTextFragment extends WellebexBaseFragment {

	@InjectView
	private TextView mediaTvTitle;

	@InjectView
	private TextView mediaTvCreatedtime;

	@InjectView
	private TextView mediaTvContent;

	@InjectView
	private ImageView mediaIvContentImage;

	@Override
	protected int getLayoutId() {
		return R.layout.wellebex_fragment_media_text;
	}

	@Override
	protected void initViews() {

		Bundle arguments = getArguments();
		// Without arguments the views keep their layout defaults.
		if (arguments == null) {
			return;
		}

		String title = arguments.getString("articleTitle");
		String image = arguments.getString("articleImage");
		String content = arguments.getString("articleContent");
		String createtime = arguments.getString("articleCreateTime");

		mediaTvTitle.setText(title);

		// A null or empty image URL hides the image view instead of showing a placeholder.
		if (!StringUtils2.isEmpty(image)) {
			mediaIvContentImage.setVisibility(View.VISIBLE);
			// RGB_565 stores 2 bytes per pixel instead of 4, with no alpha, and EXACTLY decodes
			// down to the view's size. The loading drawable shows during the fetch and the null
			// drawable for an empty URI or a failure; results are cached in memory and on disk.
			ImageLoader.getInstance().displayImage(
					image,
					mediaIvContentImage,
					new DisplayImageOptions.Builder().bitmapConfig(Bitmap.Config.RGB_565)
							.imageScaleType(ImageScaleType.EXACTLY)
							.showImageOnLoading(R.drawable.wellebex_app_big_image_loading)
							.showImageForEmptyUri(R.drawable.wellebex_app_big_image_null)
							.showImageOnFail(R.drawable.wellebex_app_big_image_null).cacheInMemory(true)
							.cacheOnDisk(true).build());
		} else {
			mediaIvContentImage.setVisibility(View.GONE);
		}

		mediaTvCreatedtime.setText(createtime);
		mediaTvContent.setText(content);
	}
}
