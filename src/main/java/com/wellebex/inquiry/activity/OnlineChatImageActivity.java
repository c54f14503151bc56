/*
 * Shows one chat image full screen from the "img_url" extra, using the base activity's loading and
 * content states while the image downloads. The screen closes on a tap on the photo or when the
 * onLogin status callback fires. initEvents adds the user status listener and onDestroy removes
 * it.
 */
package com.wellebex.inquiry.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;

import com.wellebex.base.activity.WellebexBaseActivity;
import com.wellebex.base.annotation.InjectView;
import com.wellebex.core.util.ImageOptionsUtil;
import com.wellebex.inquiry.R;
import com.wellebex.udb.listener.IUserStatusListener;
import com.wellebex.udb.manager.WellebexUserManager;
import com.wellebex.ui.photoview.PhotoView;
import com.wellebex.ui.photoview.PhotoViewAttacher;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

/**
 * 图片展示
 */
public class OnlineChatImageActivity extends WellebexBaseActivity implements IUserStatusListener {
    @InjectView
    private PhotoView chatPicView;
    private String imgUrl;

    @Override
    protected int getLayoutId() {
        return R.layout.wellebex_inquiry_activity_chat_image;
    }

    @Override
    protected void initEvents() {
        WellebexUserManager.getInstance().addStatusListener(this);
        Intent intent = getIntent();
        // With no intent nothing is set up, so the photo view stays empty and has no tap listener
        // to close the screen.
        if (null != intent) {
            imgUrl = intent.getStringExtra("img_url");
            
            showStateWithDefaultHeight(R.id.chatPicView,null,0,true);
            
            chatPicView.setOnPhotoTapListener(new PhotoViewAttacher.OnPhotoTapListener() {

                @Override
                public void onPhotoTap(View view, float x, float y) {
                    finish();
                }
            });

            // The loading state appears when the download starts. Failure, completion and
            // cancellation all switch back to content, so the loading state never stays up and no
            // separate error state is shown.
            ImageLoader.getInstance().displayImage(imgUrl, chatPicView,
                    ImageOptionsUtil.createDisplayOptions(
                            R.drawable.wellebex_app_small_image_loading),new ImageLoadingListener() {
                    @Override
                    public void onLoadingStarted(String imageUri, View view) {
                        showLoadingState();
                    }
                    @Override
                    public void onLoadingFailed(String imageUri, View view,FailReason failReason) {                        
                        showContent();
                    }
                    @Override
                    public void onLoadingComplete(String imageUri, View view,Bitmap loadedImage) {
                        showContent();
                    }
                    @Override
                    public void onLoadingCancelled(String imageUri, View view) {                        
                        showContent();
                    }
                });
        }

    }

    @Override
    protected void onDestroy() {
        WellebexUserManager.getInstance().removeStatusListener(this);
        super.onDestroy();
    }

    @Override
    public void onLogin() {
        // A login event closes the image viewer.
        finish();
    }

    @Override
    public void onLogout() {

    }
}
