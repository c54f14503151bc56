/*
 * Shows the picture named by the intent's picurl extra full-size in a PhotoView, loaded through
 * Universal Image Loader, with a toolbar back button.
 */
package com.wellebex.search.activity;

import android.content.Intent;

import androidx.appcompat.widget.Toolbar;

import com.wellebex.base.activity.WellebexBaseActivity;
import com.wellebex.base.annotation.InjectView;
import com.wellebex.search.R;
import com.wellebex.ui.photoview.PhotoView;
import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * 语音答复显示大图
 *
 */
public class VoiceResultBigImageActivity extends WellebexBaseActivity {

    @InjectView
    private Toolbar wellebexToolBar; // 标题栏

    @InjectView
    private PhotoView searchPicView;

    private String picUrl;

    @Override
    protected int getLayoutId() {
        return R.layout.wellebex_activity_search_show_bigimage_view;
    }

    @Override
    protected void initEvents() {
        setupToolbarBack(wellebexToolBar);
        // With no intent nothing is loaded; an intent that lacks picurl passes a null URL to the
        // loader.
        Intent intent = getIntent();
        if (intent != null) {
            picUrl = intent.getStringExtra("picurl");
            ImageLoader.getInstance().displayImage(picUrl, searchPicView);
        }
    }
}
