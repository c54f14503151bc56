/*
 * Shows the result of a voice question from intent extras: recognised text, reply title, a
 * multi-line description and an optional picture, hiding each view whose value is empty. The
 * picture is loaded with Universal Image Loader, whose callbacks switch the activity's state
 * views. Tapping the picture opens the big-image screen with the same URL under the picurl key.
 * The activity listens for user status changes from initEvents until onDestroy, and closes itself
 * on login.
 */
package com.wellebex.search.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.wellebex.abs.param.ParamMap;
import com.wellebex.base.activity.WellebexBaseActivity;
import com.wellebex.base.annotation.InjectView;
import com.wellebex.bridge.constants.SearchActionConstants;
import com.wellebex.bridge.view.MoreLineTextView;
import com.wellebex.core.listener.DebouncedClickListener;
import com.wellebex.core.util.StringUtils2;
import com.wellebex.search.R;
import com.wellebex.udb.listener.IUserStatusListener;
import com.wellebex.udb.manager.WellebexUserManager;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

/**
 * 语音问诊结果
 *
 */
public class VoiceInterlocutionResultActivity extends WellebexBaseActivity implements IUserStatusListener {

    @InjectView
    private Toolbar        wellebexToolBar; // 标题栏

    @InjectView
    private TextView       textViewTV, titleTV, expandTV; // 界面信息

    @InjectView
    private MoreLineTextView descriptionTV;

    @InjectView
    private ImageView      interLocutionIV; // 图

    /**
     * Null until readIntentExtras runs; an absent extra leaves its field null.
     */
    private String         text, title, description, picUrl; // 传入信息

    /**
     * 读取传入参数数据
     */
    private boolean readIntentExtras() {
        // Returns false only when getIntent gives null, and in that case initEvents fills no
        // views.
        Intent intent = getIntent();
        if (intent != null) {
            text = intent.getStringExtra("text"); // 传入信息
            title = intent.getStringExtra("title");
            description = intent.getStringExtra("description");
            picUrl = intent.getStringExtra("picurl");
            return true;
        }
        return false;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.wellebex_activity_interlocution_result;
    }

    @Override
    protected void initEvents() {
        WellebexUserManager.getInstance().addStatusListener(this);
        setupToolbarBack(wellebexToolBar);
        // Called before the extras are read, so it runs even when there is no intent.
        showStateWithDefaultHeight(R.id.interLocutionLayout, null, 0, true);
        boolean flag = readIntentExtras();
        if (flag) {// 存在传入信息
            // 识别文本
            if (StringUtils2.isEmpty(text)) {
                textViewTV.setVisibility(View.GONE);
            } else {
                textViewTV.setVisibility(View.VISIBLE);
                textViewTV.setText(text);
            }

            // 语音答复
            if (StringUtils2.isEmpty(title)) {
                // Unlike VoiceGuideResultActivity, the title view here shows the title extra
                // itself.
                titleTV.setVisibility(View.GONE);
            } else {
                titleTV.setVisibility(View.VISIBLE);
                titleTV.setText(title);
            }
            // 描述
            if (StringUtils2.isEmpty(description)) {
                descriptionTV.setVisibility(View.GONE);
            } else {
                descriptionTV.setVisibility(View.VISIBLE);
                descriptionTV.setText(description);
            }
            // 图片
            if (StringUtils2.isEmpty(picUrl)) {
                interLocutionIV.setVisibility(View.GONE);
            } else {
                interLocutionIV.setVisibility(View.VISIBLE);
                // Each loader outcome first calls showContent and then picks a state view. Loading
                // start shows the loading state, failure selects failIndex, completion selects
                // contentIndex and cancellation selects emptyIndex.
                ImageLoader.getInstance().displayImage(picUrl, interLocutionIV, new ImageLoadingListener() {
                    @Override
                    public void onLoadingStarted(String imageUri, View view) {
                        showLoadingState();
                    }
                    @Override
                    public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                        showContent();
                        selectStateView(failIndex);
                    }
                    @Override
                    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                        showContent();
                        selectStateView(contentIndex);
                    }
                    @Override
                    public void onLoadingCancelled(String imageUri, View view) {
                        showContent();
                        selectStateView(emptyIndex);
                    }
                });

                // Set only when a URL exists. The key picurl matches the one
                // VoiceResultBigImageActivity reads back, so renaming one side means renaming the
                // other.
                interLocutionIV.setOnClickListener(new DebouncedClickListener() {
                    @Override
                    public void onDebouncedClick(View v) {
                        ParamMap param = new ParamMap();
                        param.put("picurl", picUrl);
                        startActivityByActionWithParams(SearchActionConstants.ACTION_VOICESEARCH_BIGIMAGE.val(), param);
                    }
                });
            }

        }

    }

    /**
     * 登录
     *
     */
    @Override
    public void onLogin() {
        // Closes the screen on any login event.
        finish();
    }

    /**
     * 注销
     *
     */
    @Override
    public void onLogout() {
    }

    @Override
    protected void onDestroy() {
        // Pairs with the addStatusListener call in initEvents and runs before the base teardown.
        WellebexUserManager.getInstance().removeStatusListener(this);
        super.onDestroy();
    }
}
