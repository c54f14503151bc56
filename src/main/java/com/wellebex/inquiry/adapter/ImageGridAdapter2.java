/*
 * Backs a grid of picked images: each stored path is shown as one cell, and while there are fewer
 * than maxCount paths an extra trailing cell shows an add-picture drawable. getCount adds that
 * cell and getView finds it by its position. For image cells, local paths are turned into file
 * URLs, the URL is kept as the view's tag, and loading is left to Universal Image Loader. The path
 * list is held by reference and handed out by getImagePaths, so changes to it appear only after
 * the adapter is notified.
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
 * 适配器--图片列表
 */
public class ImageGridAdapter2 extends ArrayAdapter<String> {

    private final ArrayList<String> imagePaths;
    private final int maxCount;
    private final DisplayImageOptions displayOptions;

    /**
     * Any entry that DataMaskUtil.isUrl rejects is treated as a file path and wrapped into a
     * file-scheme URL with this format.
     */
    private String urlFormat = "file:///%s";

    public ImageGridAdapter2(Context context, ArrayList<String> imagePaths, int maxCount) {
        // No backing list goes to ArrayAdapter, so its own storage stays empty; getItem and
        // getCount are overridden to read imagePaths instead.
        super(context, 0);
        this.imagePaths = imagePaths;
        this.maxCount = maxCount;
        displayOptions = ImageOptionsUtil.createDisplayOptions(R.drawable.wellebex_default_hospital);
    }

    public ArrayList<String> getImagePaths() {
        return imagePaths;
    }

    @Override
    public String getItem(int position) {
        return imagePaths.get(position);
    }

    @Override
    public int getCount() {
        // With maxCount 9, three paths give 4 cells (three images and the button), and nine paths
        // give 9 cells with no button.
        final int actualCount = imagePaths.size();
        // 图片数量未达到最大限制时，需要补充“添加图片”按钮
        return (actualCount < maxCount) ? actualCount + 1 : actualCount;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ImageView view;
        if (convertView == null) {
            view = (ImageView) View.inflate(parent.getContext(), R.layout.wellebex_item_inquiry_dis_image, null);
            convertView = view;
        } else {
            view = (ImageView) convertView;
        }

        // With 3 of 9 paths, position 3 is the button and positions 0–2 are images.
        if (position == getCount() - 1 && imagePaths.size() < maxCount) {
            // 补充的“添加图片”按钮
            view.setScaleType(ImageView.ScaleType.FIT_XY);
            // Clears any image URL that a recycled view may still carry from an earlier image
            // cell.
            view.setTag(null);
            view.setImageResource(R.drawable.wellebex_picture_add);
        } else {
            view.setScaleType(ImageView.ScaleType.CENTER_CROP);
            String url = getItem(position);
            if (!DataMaskUtil.isUrl(url)) {
                url = String.format(urlFormat, url);
            }
            // The tag holds the resolved URL that this cell was asked to display.
            view.setTag(url);
            ImageLoader.getInstance().displayImage(url, view, displayOptions);
        }
        return convertView;
    }

}
