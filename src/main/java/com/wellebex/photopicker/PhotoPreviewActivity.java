/*
 * Shows the photos held by the shared PhotoSelection instance in a full-screen pager and lets the
 * user mark or unmark each one. The starting page, the selection cap and any earlier selection
 * come from the launching intent. Selected photos are matched by file path, not by identity.
 * finish writes the current selection back to PhotoSelection. The bottom bar also returns the
 * selection as a result extra. Tapping an image fades the title and bottom bars out or back in.
 */
package com.wellebex.photopicker;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import app.photo.PhotoSelection;

import com.wellebex.photopicker.beans.Photo;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.download.ImageDownloader;

import java.util.ArrayList;
import java.util.List;

/**
 * Full-screen preview of the picked photos that lets the user toggle their selection.
 */
public class PhotoPreviewActivity extends Activity implements View.OnClickListener {
    private final static int ANIMATION_DURATION = 500;
    private int position;
    private View titleView;
    private View backButton;
    private TextView titleText;
    private View checkButton;
    private TextView checkView;
    private View bottomView;
    private TextView selectedNumText;
    private ViewPager viewPager;
    private boolean barsVisible = true;
    private List<Photo> photos;
    private ArrayList<Photo> selectedPhotos;
    private int maxNum;

    @Override
    protected void onCreate(Bundle bundle) {
        // Window features must be requested before any content is added, so this runs before
        // setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(bundle);
        setContentView(R.layout.activity_photo_picker_preview);
        titleView = findViewById(R.id.titleView);
        backButton = findViewById(R.id.backBtn);
        titleText = (TextView) findViewById(R.id.titleTV);
        checkButton = findViewById(R.id.checkBtnView);
        checkView = (TextView) findViewById(R.id.checkView);
        bottomView = findViewById(R.id.bottomView);
        selectedNumText = (TextView) findViewById(R.id.selNumTV);
        viewPager = (ViewPager) findViewById(R.id.photoPager);

        Intent intent = getIntent();
        if (intent != null) {
            // Without extras, the cap defaults to 9 and position to -1. selectedPhotos stays null
            // when no list was passed.
            maxNum = intent.getIntExtra("max_num", 9);
            position = intent.getIntExtra("position", -1);
            selectedPhotos = intent.getParcelableArrayListExtra("selectedPicList");
        }

        photos = PhotoSelection.getInstance().getPhotos();
        // When there are no photos, no listeners or adapter are set up, so the screen stays inert.
        if (photos != null && photos.size() > 0) {
            int totalSize = photos.size();
            // The title counts from 1: position 2 of 5 photos reads "3/5". A missing position
            // reads "0/5".
            titleText.setText((position < 0 ? 0 : position + 1) + "/" + totalSize);
            backButton.setOnClickListener(this);
            checkButton.setOnClickListener(this);
            bottomView.setOnClickListener(this);
            updateSelectedCount(selectedPhotos != null ? selectedPhotos.size()
                    : 0);
            // A missing position (-1) is mapped to the first photo, matching the pager's default
            // page below.
            updateCheckState(position != -1 ? position : 0);
            setupViewPager();
        }
    }

    private void setupViewPager() {
        viewPager = (ViewPager) findViewById(R.id.photoPager);
        PhotoPagerAdapter adapter = new PhotoPagerAdapter(photos);
        viewPager.setAdapter(adapter);
        viewPager.setPageMargin(5);
        Intent intent = getIntent();
        // The default here is 0, not -1. The page is set before the listener is attached, so
        // onPageSelected does not fire for it; the title and check state were already set in
        // onCreate.
        viewPager.setCurrentItem(intent.getIntExtra("position", 0));
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int i) {
                titleText.setText((i + 1) + "/" + photos.size());
                updateCheckState(i);
            }

            @Override
            public void onPageScrollStateChanged(int i) {
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Reports RESULT_OK without a data intent. The selection still reaches PhotoSelection
        // through finish.
        setResult(RESULT_OK);
        super.onBackPressed();
    }

    /**
     * 图片浏览界面显示、隐藏头部和尾部布局
     */
    private void hideBars() {
        AlphaAnimation animation = new AlphaAnimation(1, 0);
        // setFillAfter keeps the faded-out state, while GONE removes the bars from layout right
        // away.
        animation.setFillAfter(true);
        animation.setDuration(ANIMATION_DURATION);
        barsVisible = false;
        titleView.startAnimation(animation);
        titleView.setVisibility(View.GONE);
        bottomView.startAnimation(animation);
        bottomView.setVisibility(View.GONE);
    }

    /**
     * 图片浏览界面显示、隐藏头部和尾部布局
     */
    private void showBars() {
        AlphaAnimation animation = new AlphaAnimation(0, 1);
        animation.setFillAfter(true);
        animation.setDuration(ANIMATION_DURATION);
        barsVisible = true;
        titleView.startAnimation(animation);
        titleView.setVisibility(View.VISIBLE);
        bottomView.startAnimation(animation);
        bottomView.setVisibility(View.VISIBLE);
    }

    /**
     * @Description: 更新已选数量
     */
    private void updateSelectedCount(int count) {
        // A zero count disables the label and clears its text instead of showing "0".
        selectedNumText.setEnabled(count != 0);
        if (count == 0) {
            selectedNumText.setText(null);
        } else {
            selectedNumText.setText(String.valueOf(count));
        }
    }

    /**
     * @Description: 切换选中/取消选中图片
     */
    private void toggleCurrentPhoto() {
        // Created lazily, so toggling works even when no selection was passed in.
        if (selectedPhotos == null) {
            selectedPhotos = new ArrayList<>();
        }
        int currentItem = viewPager.getCurrentItem();
        Photo photo = photos.get(currentItem);
        boolean isContainsCurrentPhoto = false;
        for (Photo item : selectedPhotos
        ) {
            if (item.getPath().equals(photo.getPath())) {
                // Swapping in the list's own entry lets remove find it even if Photo compares only
                // by identity.
                photo = item;
                isContainsCurrentPhoto = true;
                break;
            }
        }
        if (isContainsCurrentPhoto) {
            selectedPhotos.remove(photo);
        } else {
            // The cap is checked only when adding. For example, with maxNum 9 and 9 selected, a
            // tenth photo is refused with a toast and nothing changes.
            if (selectedPhotos.size() >= maxNum) {
                Toast.makeText(this, getResources().getString(R.string.publish_select_photo_max, maxNum), Toast.LENGTH_SHORT).show();
                return;
            }
            selectedPhotos.add(photo);
        }
        // Both the check mark and the counter are refreshed only after a successful add or remove.
        updateCheckState(currentItem);
        updateSelectedCount(selectedPhotos.size());
    }

    /**
     * @Description: 更新当前图片是否选中的状态
     */
    private void updateCheckState(int position) {
        // If selectedPhotos is null or position is out of range, the exception is caught and
        // printed. checkView then keeps its previous selected state.
        try {
            boolean isContainsPhoto = false;
            for (Photo photo : selectedPhotos) {
                if (photo.getPath().equals(photos.get(position).getPath())) {
                    isContainsPhoto = true;
                    break;
                }
            }
            checkView.setSelected(isContainsPhoto);
        } catch (Throwable e) {
            e.printStackTrace();
        }

    }

    @Override
    public void finish() {
        // Publishes the selection, which may be null, on every call to finish.
        PhotoSelection.getInstance().setSelectedPhotos(selectedPhotos);
        super.finish();
    }

    @Override
    public void onClick(View view) {
        // Leaves with RESULT_OK but no data, unlike the bottom bar.
        if (view.getId() == R.id.backBtn) {
            setResult(Activity.RESULT_OK);
            finish();
        } else if (view.getId() == R.id.checkBtnView) {
            toggleCurrentPhoto();
        } else if (view.getId() == R.id.bottomView) {
            // Returns the selection under the same key it was read from in onCreate.
            Intent intent = new Intent();
            intent.putParcelableArrayListExtra("selectedPicList", selectedPhotos);
            setResult(RESULT_OK, intent);
            finish();
        }
    }

    /**
     * Inflates a fresh page view for each position. Each page's root view also serves as its key
     * object for the pager.
     */
    class PhotoPagerAdapter extends PagerAdapter {
        private List<Photo> photos;

        public PhotoPagerAdapter(List<Photo> photos) {
            this.photos = photos;
        }

        @Override
        public int getCount() {
            // A null list gives an empty pager instead of an exception.
            return photos == null ? 0 : photos.size();
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            View view = LayoutInflater.from(PhotoPreviewActivity.this).inflate(R.layout.preview_image_item, container, false);
            ImageView imageView = (ImageView) view.findViewById(R.id.iv_image_item);
            // Every page's image shares the activity's barsVisible flag, so a tap on any page
            // toggles the same bars.
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (barsVisible) {
                        hideBars();
                    } else {
                        showBars();
                    }
                }
            });
            // The bounds check skips loading for a position past the end of the list, leaving an
            // empty image.
            if (photos != null && photos.size() > 0 && position < photos.size()) {
                // The local path is wrapped as a file-scheme URI, the form ImageLoader expects for
                // files on the device.
                ImageLoader.getInstance().displayImage(ImageDownloader.Scheme.FILE.wrap(photos.get(position).getPath()), imageView);
            }
            container.addView(view);
            return view;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the page view itself, so identity is the match test.
            return view == object;
        }
    }
}
