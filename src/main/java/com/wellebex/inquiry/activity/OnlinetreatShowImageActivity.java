/*
 * Shows a swipeable viewer for image URLs or local paths passed in the intent, starting at a given
 * index, with an optional delete action in the toolbar. initEvents reads the extras, builds a
 * ViewPagerAdapter over the same list, and onPageSelected keeps the "n/total" title in step. A
 * delete removes the current entry from that shared list and rebuilds the pages. Once anything has
 * been deleted, finish returns the remaining list with RESULT_OK.
 */
package com.wellebex.inquiry.activity;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.wellebex.base.activity.WellebexBaseActivity;
import com.wellebex.base.annotation.InjectView;
import com.wellebex.bridge.utils.DataMaskUtil;
import com.wellebex.core.util.ListUtils;
import com.wellebex.inquiry.R;
import com.wellebex.inquiry.view.ViewPagerFixed;
import com.wellebex.ui.photoview.PhotoView;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * 查看图片页面
 */
public class OnlinetreatShowImageActivity extends WellebexBaseActivity implements ViewPager.OnPageChangeListener, Toolbar.OnMenuItemClickListener {

    @InjectView
    private Toolbar wellebexToolBar;

    @InjectView
    private ViewPagerFixed viewPager;
    private ViewPagerAdapter pagerAdapter;

    /**
     * Read from the "img_url" extra; the adapter holds this same list object, so a removal here
     * shows in the pager after notifyDataSetChanged.
     */
    private ArrayList<String> imageUrls;
    /**
     * Zero-based index of the image on screen; onPageSelected sets it and a delete adjusts it.
     */
    private int currentIndex;

    /**
     * Set by the first delete and never cleared, so finish then returns the trimmed list.
     */
    private boolean imagesDeleted;
    private boolean showDeleteButton;

    private void readIntentExtras() {
        Intent intent = getIntent();
        // Missing extras default to showing the delete button and starting at index 0; with no
        // intent, the fields keep their Java defaults (null list, false, 0).
        if (intent != null) {
            imageUrls = intent.getStringArrayListExtra("img_url");
            showDeleteButton = intent.getBooleanExtra("showDeleteBtn", true);
            currentIndex = intent.getIntExtra("tabIndex", 0);
        }
    }
    
    private void updateTitle(int index) {
        // index is zero-based, so index 0 of 5 images reads 1/5.
        String title = String.format("%d/%d", index + 1, imageUrls.size());
        setTitleText(title);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.wellebex_inquiry_activity_show_images;
    }

    @Override
    protected void initEvents() {
        // 设置页面标题栏
        setupToolbarBack(wellebexToolBar);
        setTitleText("");
        
        readIntentExtras();

        // The delete menu and the position title are set only when there is at least one image.
        if (!ListUtils.isEmpty(imageUrls)) {
            
            if (showDeleteButton) {
                wellebexToolBar.inflateMenu(R.menu.wellebex_menu_delete);
                wellebexToolBar.setOnMenuItemClickListener(this);
            }
            
            //显示当前位置
            updateTitle(currentIndex);
        }

        // Built even for a null or empty list; getCount then returns 0.
        pagerAdapter = new ViewPagerAdapter(this, imageUrls);
        viewPager.setAdapter(pagerAdapter);
        viewPager.setCurrentItem(currentIndex);
        viewPager.setOnPageChangeListener(this);
    }

    @Override
    public void finish() {
        
        // Returns a result only after a delete, using the same "img_url" key that carried the list
        // in.
        if (imagesDeleted) {
            Intent intent = new Intent();
            intent.putStringArrayListExtra("img_url", imageUrls);
            setResult(RESULT_OK, intent);
        }
        
        super.finish();
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        
        // cnt is the size before the removal below.
        int cnt = imageUrls.size();
        if (currentIndex < 0 || cnt <= currentIndex) {
            return false;
        }
        
        imagesDeleted = true;
        imageUrls.remove(currentIndex);

        // Example: with 3 images and index 2 on screen, the removal leaves 2 and the index drops
        // to 1, so the title reads 2/2. Deleting a first or middle image keeps the index, which
        // then points at the next image. With a single image the index stays 0 and the empty check
        // below finishes.
        if (cnt > 1 && cnt - 1 == currentIndex) {
            currentIndex--;
        }

        if (imageUrls.size() == 0) {
            // Closing through finish returns the now-empty list with RESULT_OK.
            finish();
            return false;
        }
        
        // Every item reports POSITION_NONE, so this rebuilds all pages instead of shifting the
        // existing views.
        pagerAdapter.notifyDataSetChanged();
        viewPager.setCurrentItem(currentIndex);

        updateTitle(currentIndex);
        return false;
    }
    
    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        currentIndex = position;
        updateTitle(position);
    }

    /**
     * Keeps the list reference it is given and inflates a new page view for each position;
     * getCount and destroyItem read the activity's own imageUrls field instead.
     */
    public class ViewPagerAdapter extends PagerAdapter {

        private final List<String> imageUrls;

        private final LayoutInflater inflater;

        public ViewPagerAdapter(Context context, List<String> data) {
            this.imageUrls = data;
            this.inflater = LayoutInflater.from(context);
        }
        
        public View createItemView(int position) {
            View imageLayout = inflater.inflate(R.layout.wellebex_inquiry_item_images_hower, null);
            PhotoView imageView = imageLayout.findViewById(R.id.chatPicView);
            String imgKey = imageUrls.get(position);
            
            // 本地图片加上文件协议前缀
            if (!DataMaskUtil.isUrl(imgKey)) {
                imgKey = String.format("file:///%s", imgKey);
            }
            
            ImageLoader.getInstance().displayImage(imgKey, imageView);
            
            return imageLayout;
        }
        
        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            if (OnlinetreatShowImageActivity.this.imageUrls == null) {
                return;
            }
            container.removeView((View) object);
        }

        @Override
        public int getCount() {
            return OnlinetreatShowImageActivity.this.imageUrls == null ? 0 : OnlinetreatShowImageActivity.this.imageUrls.size();
        }

        @Override
        public Object instantiateItem(ViewGroup view, int position) {
            // The new view is added to the pager container and returned as the page key, which
            // isViewFromObject compares by identity.
            View imageLayout = createItemView(position);

            view.removeView(imageLayout);
            view.addView(imageLayout);

            return imageLayout;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }
        
        @Override
        public int getItemPosition(Object object) {
            return POSITION_NONE;
        }
    }
}
