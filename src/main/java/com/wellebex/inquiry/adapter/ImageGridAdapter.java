/*
 * Shows picked image paths as thumbnails, plus one trailing add-button cell while fewer than
 * maxCount images are held. getCount adds that extra cell, and getView draws the last position as
 * the add icon with a null tag. Every other cell loads through Universal Image Loader: plain paths
 * are turned into file URLs, and the final URL is stored in the view's tag. The list is held by
 * reference and returned by getImages, so callers change it and then notify the adapter.
 */
package com.wellebex.inquiry.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;

import com.wellebex.bridge.utils.DataMaskUtil;
import com.wellebex.core.util.ImageOptionsUtil;
import com.wellebex.inquiry.R;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

/**
 * 缩略图的适配器，未满时末尾显示添加按钮
 */
public class ImageGridAdapter extends ArrayAdapter<String> {
    private final ArrayList<String> images;
    private final int maxCount;
    private final DisplayImageOptions displayOptions;
    private String imageUrlFormat = "file:///%s";

    public ImageGridAdapter(Context context, ArrayList<String> images, int maxCount) {
        // No resource id and no backing array are given: counts and items come from images
        // instead.
        super(context, 0);
        this.images = images;
        this.maxCount = maxCount;
        this.displayOptions = ImageOptionsUtil.getDisplayOptions(R.drawable.wellebex_inquiry_default_hospital);
    }

    public ArrayList<String> getImages() {
        return this.images;
    }

    @Override
    public String getItem(int position) {
        return this.images.get(position);
    }

    @Override
    public int getCount() {
        int actualCount = this.images.size();

        // For example, with maxCount 9, three images give 4 cells and nine images give 9 cells,
        // with no add cell.
        return (actualCount < this.maxCount) ? actualCount + 1 : actualCount;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ImageView view = null;

        if (convertView == null) {
            view = (ImageView) View.inflate(parent.getContext(), R.layout.wellebex_inquiry_item_dis_image, null);
        } else {
            view = (ImageView) convertView;
        }

        // This is the add cell. Its null tag distinguishes it from image cells, which carry their
        // URL.
        if (position == this.getCount() - 1 && this.images.size() < this.maxCount) {
            view.setScaleType(ImageView.ScaleType.FIT_XY);
            view.setTag(null);
            view.setImageResource(R.drawable.wellebex_inquiry_picture_add);
        } else {
            view.setScaleType(ImageView.ScaleType.CENTER_CROP);
            String url = this.getItem(position);
            // Values already recognised as URLs are loaded as they are.
            if (!DataMaskUtil.isUrl(url)) {
                url = String.format(imageUrlFormat, url);
            }
            view.setTag(url);
            ImageLoader.getInstance().displayImage(url, view, this.displayOptions);

        }

        return view;
    }
}
