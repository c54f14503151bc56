/*
 * A full-screen pager for viewing images large and toggling whether they are selected. The static
 * starters open it either over the current selection ("preview") or over all loaded images at a
 * given position. onCreate runs loadData, initViews and initViewPager in that order, because the
 * views read previewList and selectedList. Checking or unchecking a page edits the selection list
 * obtained from ImageSelectManager in place. Each item's selected index is kept equal to its
 * 1-based place in that list. Tapping an image fades the title and bottom bars out or in, and
 * tapping the bottom bar ends the whole selection through SelectResultUtils.
 */
package com.wellebex.imageselect.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.wellebex.R;
import com.wellebex.imageselect.bean.ImageFolderBean;
import com.wellebex.imageselect.core.ImageSelectManager;
import com.wellebex.imageselect.utils.SelectResultUtils;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.download.ImageDownloader.Scheme;

import java.util.ArrayList;
import java.util.List;

/**
 * 预览所有大图
 */
public class PreviewImageActivity extends Activity implements OnClickListener {
    /**
     * 动画持续500毫秒
     */
    private static final int ANIMATION_DURATION = 500;

    /**
     * 进入预览界面
     */
    public static void startPreview(Activity activity, int maxCount, int requestCode) {
        // Opens the pager over the current selection only. No "position" extra is put, so
        // initViews reads -1 and shows page 1.
        Intent intent = new Intent(activity, PreviewImageActivity.class);
        intent.putExtra("preview", true);
        intent.putExtra("maxCount", maxCount);
        activity.startActivityForResult(intent, requestCode);
        // The enter animation is set right after starting the activity so that it applies to this
        // transition.
        activity.overridePendingTransition(R.anim.common_scale_small_to_large, 0);
    }

    /**
     * 进入预览界面
     */
    public static void startPreviewAt(Activity activity, int maxCount, int position, int requestCode) {
        // Opens the pager over every loaded image, starting at the given index.
        Intent intent = new Intent(activity, PreviewImageActivity.class);
        intent.putExtra("position", position);
        intent.putExtra("maxCount", maxCount);
        activity.startActivityForResult(intent, requestCode);
        activity.overridePendingTransition(R.anim.common_scale_small_to_large, 0);
    }


    /**
     * Looked up in initViews and again in initViewPager.
     */
    private ViewPager viewPager;

    private TextView titleTextView;
    /**
     * 已选择图片数目
     */
    private TextView selectedCountView;
    /**
     * 选中
     */
    private TextView checkView;
    /**
     * 后退按钮
     */
    private View backButton;

    /**
     * 选中父容器
     */
    private View checkButton;
    //图片预览列表
    private List<ImageFolderBean> previewList;
    //用户选择列表
    private List<ImageFolderBean> selectedList;
    //预览界面背景整个父控件
    private View titleLayout, bottomLayout;
    //预览界面是否处于可见状态
    private boolean chromeVisible = true;
    /**
     * The limit checked in toggleSelection; it defaults to 9 when the extra is missing.
     */
    private int maxCount;

    /**
     * 结束界面
     */
    @Override
    public void finish() {
        // Undoes the addSelectedPath from onCreate; back navigation also reaches here through
        // super.onBackPressed.
        ImageSelectManager.getInstance().removeSelectedPath(getClass().getName());
        super.finish();
    }

    /**
     * 初始化布局
     */
    protected void initViews() {
        //高层布局
        titleLayout = findViewById(R.id.titleView);
        //后退按钮
        backButton = findViewById(R.id.backBtn);
        backButton.setOnClickListener(this);
        //标题
        int position = getIntent().getIntExtra("position", -1);
        int total = previewList.size();
        // The title is the 1-based page number over the total, and -1 (no extra) shows as page 1.
        // Example: position 4 with 12 images gives "5/12".
        String titleText = Integer.toString(position < 0 ? 1 : position + 1) + "/" + Integer.toString(total);
        titleTextView = (TextView) findViewById(R.id.titleTV);
        selectedCountView = (TextView) findViewById(R.id.selNumTV);
        titleTextView.setText(titleText);
        //选择按钮观察者
        checkView = (TextView) findViewById(R.id.checkView);
        checkButton = findViewById(R.id.checkBtnView);
        checkButton.setOnClickListener(this);

        bottomLayout = findViewById(R.id.bottomView);
        bottomLayout.setOnClickListener(this);
        viewPager = (ViewPager) findViewById(R.id.photoPager);

        // Needs loadData to have run first, since selectedList and previewList are read here.
        updateSelectedCount(selectedList.size());
        // -1 maps to page 0, so the check mark matches the first page.
        updateCheckState(position == -1 ? 0 : position);

    }

    @Override
    public void onBackPressed() {
        // super finishes the activity, and the manager then notifies its observers so that they
        // redraw with the edited selection; the exit animation is set after the finish.
        super.onBackPressed();
        ImageSelectManager.getInstance().notifyChanged();
        overridePendingTransition(0, R.anim.common_scale_large_to_small);
    }

    @Override
    public void onClick(View v) {
        if (v == backButton) {
            onBackPressed();
        } else if (v == checkButton) {
            toggleSelection();
        } else if (v == bottomLayout) {
            // The bottom bar confirms and ends the selection from here through SelectResultUtils.
            SelectResultUtils.finishWithAllSelected(PreviewImageActivity.this);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The title must be removed before setContentView adds content; the full-screen flag hides
        // the status bar.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.preview_image_activity);
        maxCount = getIntent().getIntExtra("maxCount", 9);
        ImageSelectManager.getInstance().addSelectedPath(getClass().getName());
        // Order matters: initViews reads the lists that loadData fills, and the page listener in
        // initViewPager uses the title and check views that initViews finds.
        loadData();
        initViews();
        initViewPager();
    }


    /**
     * 加载用户数据
     */
    private void loadData() {
        previewList = new ArrayList<ImageFolderBean>();
        // Keeps the reference returned by getSelectedImages, so the toggles below change that
        // list.
        selectedList = ImageSelectManager.getInstance().getSelectedImages();
        // In preview mode the pages are a copy of the selection, so unchecking a page leaves it in
        // the pager.
        if (getIntent().getBooleanExtra("preview", false))
            previewList.addAll(ImageSelectManager.getInstance().getSelectedImages());
        else previewList.addAll(ImageSelectManager.getInstance().getImages());
    }

    /**
     * 更新被选择图片数目
     *
     * @param selectCount 图片数目
     */
    private void updateSelectedCount(int selectCount) {
        selectedCountView.setEnabled(selectCount != 0);
        if (selectCount == 0) selectedCountView.setText(null);
        else selectedCountView.setText(String.valueOf(selectCount));
    }

    /**
     * 切换当前图片的选中状态
     */
    private void toggleSelection() {
        // The pager's current index is also the index into previewList.
        int position = viewPager.getCurrentItem();
        ImageFolderBean item = previewList.get(position);
        if (selectedList.contains(item)) {
            // Removing an item leaves a gap in the indices, so all remaining items are renumbered.
            selectedList.remove(item);
            renumberSelection();
        } else {
            // A new pick is refused with a toast once maxCount is reached; with maxCount 9 and 9
            // already selected, nothing changes.
            if (selectedList.size() >= maxCount) {
                Toast.makeText(PreviewImageActivity.this, this.getResources().getString(R.string.publish_select_photo_max, maxCount), Toast.LENGTH_SHORT).show();
                return;
            }
            selectedList.add(item);
            // The new item's index is its 1-based place at the end of the list.
            item.setSelectedIndex(selectedList.size());
        }
        updateCheckState(position);
        updateSelectedCount(selectedList.size());

    }
    /**
     * 重排选择的图片顺序的序号
     */
    private void renumberSelection() {
        // Numbers the items 1 to n in list order; removing B from A(1), B(2), C(3) leaves A(1),
        // C(2).
        int newindex = 0;
        for (ImageFolderBean item : selectedList) {
            item.setSelectedIndex(++newindex);
        }
    }
    /**
     * 更新选择图片状态
     *
     * @param position 图片位置位置
     */
    private void updateCheckState(int position) {
        try {
            // Enabled means the page shown is selected; contains relies on how ImageFolderBean
            // defines equality.
            checkView.setEnabled(selectedList.contains(previewList.get(position)));
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }

    private void hideChrome() {
        AlphaAnimation animation = new AlphaAnimation(1, 0);
        // Fill-after keeps the faded state once the animation ends; the same animation object
        // drives both bars.
        animation.setFillAfter(true);
        animation.setDuration(ANIMATION_DURATION);
        // The image tap reads chromeVisible to decide whether to hide or show next.
        chromeVisible = false;
        titleLayout.startAnimation(animation);
        titleLayout.setVisibility(View.GONE);
        bottomLayout.startAnimation(animation);
        bottomLayout.setVisibility(View.GONE);
    }

    private void showChrome() {
        AlphaAnimation animation = new AlphaAnimation(0, 1);
        animation.setFillAfter(true);
        animation.setDuration(ANIMATION_DURATION);
        chromeVisible = true;
        titleLayout.startAnimation(animation);
        titleLayout.setVisibility(View.VISIBLE);
        bottomLayout.startAnimation(animation);
        bottomLayout.setVisibility(View.VISIBLE);
    }


    private void initViewPager() {
        viewPager = (ViewPager) findViewById(R.id.photoPager);
        ImagePagerAdapter imagePagerAdapter = new ImagePagerAdapter(previewList);
        viewPager.setAdapter(imagePagerAdapter);
        //页面间隙
        int pageMargin = 5;
        // The gap between pages, in pixels.
        viewPager.setPageMargin(pageMargin);
        // Defaults to 0 here, so starting without "position" opens the first page.
        int position = getIntent().getIntExtra("position", 0);
        viewPager.setCurrentItem(position);
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int i) {
                // Keeps the title and the check mark in step with the page shown; index 2 of 7
                // reads "3/7".
                String text = (i + 1) + "/" + previewList.size();
                titleTextView.setText(text);
                updateCheckState(i);
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
    }

    /**
     * Pages over the list it is given, here previewList, and builds one view per page when the
     * pager asks for it.
     */
    class ImagePagerAdapter extends PagerAdapter {

        private List<ImageFolderBean> images;

        public ImagePagerAdapter(List<ImageFolderBean> images) {
            this.images = images;
        }

        @Override
        public int getCount() {
            return images.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the page view itself, so identity is the match test.
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            View view = LayoutInflater.from(PreviewImageActivity.this).inflate(R.layout.preview_image_item, container, false);
            ImageView iv_image = (ImageView) view.findViewById(R.id.iv_image_item);
            // Each tap on an image toggles the title and bottom bars.
            iv_image.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (chromeVisible) {
                        hideChrome();
                    } else {
                        showChrome();
                    }
                }
            });
            // Universal Image Loader loads the file path wrapped in the file scheme.
            ImageLoader.getInstance().displayImage(Scheme.FILE.wrap(images.get(position).getPath()), iv_image);
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Removes the view that instantiateItem added.
            container.removeView((View) object);
        }
    }

}
