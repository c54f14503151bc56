/*
 * Pages full-screen through a list of media items and lets the user check or uncheck each one in
 * the SelectionManager singleton it shares with ImagePickerActivity. loadImages parses the intent,
 * sets the "n/total" title and starts the pager at the requested item. The page callback then
 * keeps the title and check icon in step. Confirm returns RESULT_OK with an empty intent, and the
 * caller reads the selection from SelectionManager. Changing page or pausing stops any Jzvd video
 * playback.
 */
package com.wellebex.garsario.imagepicker.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.viewpager2.widget.ViewPager2;

import cn.jzvd.JZUtils;
import cn.jzvd.Jzvd;

import com.wellebex.core.util.ListUtils;
import com.wellebex.garsario.R;
import com.wellebex.garsario.imagepicker.adapter.ImagePreAdapter;
import com.wellebex.garsario.imagepicker.adapter.PositionHolder;
import com.wellebex.garsario.imagepicker.data.ImageItem;
import com.wellebex.garsario.imagepicker.data.MediaPreFile;
import com.wellebex.garsario.imagepicker.utils.SelectedImageHolder;
import config.SelectionManager;

import java.util.ArrayList;
import java.util.List;

public class MediaPreActivity extends ImagePickBaseActivity {
    /**
     * Set from "isOnlyPreview"; when true, the bottom bar with the select toggle and confirm
     * button is hidden.
     */
    public boolean onlyPreview;
    private List<ImageItem> images;
    private ViewPager2 viewPager;
    private ImagePreAdapter previewAdapter;
    private int position = 0;
    private TextView confirmButton;
    private View selectLayout;
    private View bottomLayout;
    private ImageView checkIcon;
    private ViewPager2.OnPageChangeCallback pageChangeCallback = new ViewPager2.OnPageChangeCallback() {
        @Override
        public void onPageSelected(int pos) {
            // pos is zero-based, so the third of ten items is titled "3/10".
            MediaPreActivity.this.setTitleText(String.format("%d/%d", pos + 1, images.size()));
            updateCheckIcon(images.get(pos).getPath());
            resetVideoPlayer();
        }
    };


    /**
     * An exception from the block check is printed and the toggle goes ahead. toggleSelect
     * returning false means the limit is reached.
     */
    private void onSelectClick(View view) {
        try {
            if (SelectionManager.isSelectionBlocked(this, images.get(viewPager.getCurrentItem()), SelectionManager.getInstance().getSelectedPaths()))
                return;
        } catch (Throwable e) {
            e.printStackTrace();
        }
        if (SelectionManager.getInstance().toggleSelect(images.get(viewPager.getCurrentItem()).getPath())) {
            updateCheckIcon(images.get(viewPager.getCurrentItem()).getPath());
            updateConfirmState();
        } else {
            Toast.makeText(this, String.format(getString(R.string.select_image_max),
                    SelectionManager.getInstance().getMaxCount()), Toast.LENGTH_SHORT).show();
        }
    }

    private void onConfirmClick(View view) {
        setResult(RESULT_OK, new Intent());
        finish();
    }

    /**
     * Pauses whatever Jzvd player is current. Errors are printed, so paging and pausing are not
     * interrupted by the player.
     */
    private void resetVideoPlayer() {
        try {
            JZUtils.clearSavedProgress(this, null);
            Jzvd.goOnPlayOnPause();
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    // Media comes from explicit files, then plain paths, then the picker's shared list.
    private void parseIntentData() {
        Intent intent = getIntent();
        position = intent.getIntExtra("imagePosition", 0);
        onlyPreview = intent.getBooleanExtra("isOnlyPreview", false);

        ArrayList<MediaPreFile> mediaPreFiles = intent.getParcelableArrayListExtra("mediaPreFiles");
        ArrayList<String> stringArrayList = intent.getStringArrayListExtra("selectItems");

        // Each MediaPreFile yields an item built from its play path and cover path. Plain strings
        // take the cover position, with a null play path.
        if (!ListUtils.isEmpty(mediaPreFiles)) {
            images = new ArrayList<>();
            for (MediaPreFile mediaPreFile : mediaPreFiles) {
                images.add(new ImageItem(mediaPreFile.getPlayPath(), mediaPreFile.getCoverPath()));
            }
        } else if (!ListUtils.isEmpty(stringArrayList)) {
            images = new ArrayList<>();
            for (String url : stringArrayList) {
                images.add(new ImageItem(null, url));
            }
        } else {
            // With no list extras, the items are those the picker last placed in
            // SelectedImageHolder before opening this screen.
            images = SelectedImageHolder.getInstance().getSelectedImages();
        }
    }

    /**
     * Same labelling rules as the picker's confirm button, but the limit comes from
     * SelectionManager because this screen keeps no config fields.
     */
    private void updateConfirmState() {
        int limit = SelectionManager.getInstance().getMaxCount();
        int selectedCount = SelectionManager.getInstance().getSelectedPaths().size();
        if (selectedCount == 0) {
            confirmButton.setEnabled(false);
            confirmButton.setText(getString(R.string.confirm));
        } else if (selectedCount < limit) {
            confirmButton.setEnabled(true);
            confirmButton.setText(String.format(getString(R.string.confirm_msg), selectedCount, limit));
        } else if (selectedCount == limit) {
            confirmButton.setEnabled(true);
            confirmButton.setText(String.format(getString(R.string.confirm_msg), selectedCount, limit));
        }
    }

    private void updateCheckIcon(String path) {
        if (SelectionManager.getInstance().isSelected(path)) {
            checkIcon.setImageDrawable(getResources().getDrawable(R.drawable.wellebex_check_box_select));
        } else {
            checkIcon.setImageDrawable(getResources().getDrawable(R.drawable.wellebex_check_box_normal));
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.hs_activity_mk_pre_image;
    }

    @Override
    protected void bindListeners() {
        viewPager.registerOnPageChangeCallback(pageChangeCallback);
        selectLayout.setOnClickListener(view -> onSelectClick(view));
        confirmButton.setOnClickListener(view -> onConfirmClick(view));
    }

    @Override
    protected void initViews() {
        bottomLayout = findViewById(R.id.rl_main_bottom);
        confirmButton = (TextView) findViewById(R.id.tv_actionBar_commit);
        viewPager = (ViewPager2) findViewById(R.id.viewPager);
        selectLayout = findViewById(R.id.ll_pre_select);
        checkIcon = (ImageView) findViewById(R.id.iv_item_check);

    }

    @Override
    protected void loadImages() {
        parseIntentData();

        // position is zero-based, so an intent position of 0 among 5 items gives the title "1/5".
        setTitleText(String.format("%d/%d", position + 1, images.size()));

        if (onlyPreview) {
            bottomLayout.setVisibility(View.GONE);
        } else {
            bottomLayout.setVisibility(View.VISIBLE);
        }

        previewAdapter = new ImagePreAdapter(images, new PositionHolder(position));
        viewPager.setAdapter(previewAdapter);
        // false jumps straight to the start page without a smooth-scroll animation.
        viewPager.setCurrentItem(position, false);
        updateCheckIcon(images.get(position).getPath());
        updateConfirmState();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        viewPager.unregisterOnPageChangeCallback(pageChangeCallback);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Leaving the screen, including for another app, stops video playback.
        resetVideoPlayer();
    }
}
