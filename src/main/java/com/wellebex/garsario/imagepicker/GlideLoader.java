/*
 * Adapts the picker's image-loading interface to the shared Universal Image Loader singleton. The
 * constructor builds two option sets once. Grid images show a default placeholder while loading
 * and for an empty URI, while preview images show nothing in those cases (resource id 0). Both
 * show an error image on failure. Every display call first passes the path through toDisplayUri.
 */
package com.wellebex.garsario.imagepicker;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.wellebex.garsario.R;
import com.wellebex.garsario.imagepicker.utils.MediaUtils;
import com.wellebex.garsario.imagepicker.utils.PickerImageLoader;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

public class GlideLoader implements PickerImageLoader {
    private DisplayImageOptions mOptions;
    private DisplayImageOptions mPreOptions;
    private String fileUrlFormat;

    public GlideLoader() {
        mOptions = createDisplayImageOptions(
                R.mipmap.icon_image_default,
                R.mipmap.icon_image_default,
                R.mipmap.icon_image_error);
        mPreOptions = createDisplayImageOptions(
                0,
                0,
                R.mipmap.icon_image_error);
        fileUrlFormat = "file:///%s";
    }

    // Local paths are turned into file:// URIs; anything already addressable is passed through.
    private String toDisplayUri(String path) {
        if (MediaUtils.isUrl(path)) {
            return path;
        }
        return String.format(fileUrlFormat, path);
    }

    /**
     * RGB_565 stores 2 bytes per pixel instead of ARGB_8888's 4, which halves bitmap memory but
     * drops transparency. EXACTLY scales each decoded bitmap to the target view size, and both
     * memory and disk caching are on.
     */
    public static DisplayImageOptions createDisplayImageOptions(int showImage, int emptyImage, int failImage) {
        return new DisplayImageOptions.Builder()
                .bitmapConfig(Bitmap.Config.RGB_565)
                .imageScaleType(ImageScaleType.EXACTLY)
                .showImageOnLoading(showImage)
                .showImageForEmptyUri(emptyImage)
                .showImageOnFail(failImage)
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .build();
    }


    @Override
    public void clearMemoryCache() {
      ImageLoader.getInstance().clearMemoryCache();
    }

    @Override
    public void loadImage(ImageView imageView, String imagePath) {
        ImageLoader.getInstance().displayImage(toDisplayUri(imagePath), imageView, mOptions);
    }

    @Override
    public void loadPreImage(ImageView imageView, String imagePath) {
        ImageLoader.getInstance().displayImage(toDisplayUri(imagePath), imageView, mPreOptions);
    }
}
