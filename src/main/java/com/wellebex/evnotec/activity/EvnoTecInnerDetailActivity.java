/*
 * Shows one hot area's floor plan in a zoomable PhotoView, with the area name as the title. Both
 * values come from the "hosHotAreaName" and "depsLayout" extras. Universal Image Loader fetches
 * the image, and its four callbacks drive the base activity's state views: loading when the load
 * starts, content on success, fail on error and empty on cancel.
 */
package com.wellebex.evnotec.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;

import androidx.appcompat.widget.Toolbar;

import com.wellebex.base.activity.WellebexBaseActivity;
import com.wellebex.base.annotation.InjectView;
import com.wellebex.evnotec.R;
import com.wellebex.ui.photoview.PhotoView;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

/**
 * @Desc: 院内导航 -平面图详细页
 */
public class EvnoTecInnerDetailActivity extends WellebexBaseActivity {
    @InjectView
    private Toolbar wellebexToolBar;
    @InjectView
    private PhotoView hosIvInnerNaviDetail;

    private String hotAreaName;
    private String imageUrl;

    @Override
    protected int getLayoutId() {
        return R.layout.wellebex_activity_hos_navi_inner_detail;
    }

    @Override
    protected void initEvents() {
        setupToolbarBack(wellebexToolBar);
        // Makes the photo view the content of the state switcher; this must come before the load
        // so that onLoadingStarted has states to switch between.
        showStateWithDefaultHeight(R.id.hosIvInnerNaviDetail, null, 0, true);

        // Both extras are set by EvnoTecInnerActivity. If either is missing, it stays null and is
        // still passed on.
        if (readExtras()) {
            setTitleText(hotAreaName);
            loadDetailImage();
        }
    }

    private boolean readExtras() {
        final Intent intent = getIntent();
        if (intent != null) {
            hotAreaName = intent.getStringExtra("hosHotAreaName");
            imageUrl = intent.getStringExtra("depsLayout");
            // Returns true whenever an intent exists, even when both extras came back null.
            return true;
        }
        return false;
    }

    private void loadDetailImage() {
        // No retry is wired to the fail view, so a failed image stays failed until the screen is
        // opened again.
        ImageLoader.getInstance().displayImage(imageUrl, hosIvInnerNaviDetail,
                new ImageLoadingListener() {
                    @Override
                    public void onLoadingStarted(String
                                                         imageUri, View view) {
                        // 状态改变
                        showLoadingState();
                    }

                    @Override
                    public void onLoadingFailed(String
                                                        imageUri, View view, FailReason failReason) {
                        // 状态改变
                        showContent();
                        selectStateView(failIndex);
                    }

                    @Override
                    public void onLoadingComplete(String imageUri, View
                            view, Bitmap loadedImage) {
                        // 状态改变
                        showContent();
                        selectStateView(contentIndex);
                    }

                    @Override
                    public void onLoadingCancelled(String imageUri, View
                            view) {
                        // 状态改变
                        showContent();
                        // A cancelled load shows the empty state rather than the fail state.
                        selectStateView(emptyIndex);
                    }
                });
    }

}
