/*
 * Variant of the locating popup for station data: a gray back button at the top and a centered 150
 * dp GIF above a percentage label. It keeps the parent's startLoading sequence but loads a
 * different GIF, and it replaces both the layout and setProgress. Progress updates reach the label
 * through ProgressUpdater on the activity's UI thread, so setProgress can be called from other
 * threads.
 */
package com.evvavio.dialog;

import android.app.Activity;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.velsanix.foundation.utils.BitmapCache;
import com.evvavio.utlis.UiHelper;

public class StationLoadingPopup extends LocatingPopup {

    /**
     * Set by buildLayout; while it is null, setProgress drops updates.
     */
    TextView messageView = null;

    /**
     * The implicit super() uses LocatingPopup's no-arg constructor, so activity is assigned here.
     */
    public StationLoadingPopup(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void startLoading() {
        if (activity == null || activity.isFinishing() || activity.isDestroyed()) return;
        try {
            requestManager = Glide.with(activity);
            buildLayout();
            // Same steps as the parent's startLoading; only the GIF name passed to loadGif
            // differs.
            String loadingGifFileName = "station_loading_2x.gif";
            loadGif(loadingGifFileName);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void setProgress(int progress) {
        if (messageView != null) {
            // Each call creates a new ProgressUpdater holding this value; runOnUiThread runs it at
            // once when already on the UI thread and queues it otherwise.
            activity.runOnUiThread(new ProgressUpdater(this, progress));
        }
    }

    /**
     * Replaces the parent's layout entirely without calling super, so the parent's private
     * loadingText stays null and only messageView carries progress here.
     */
    @Override
    public void buildLayout() {

        // 最大的根容器
        LinearLayout rootViewLayout = new LinearLayout(activity);
        LinearLayout.LayoutParams rootViewLayoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        rootViewLayout.setLayoutParams(rootViewLayoutParams);
        rootViewLayout.setOrientation(LinearLayout.VERTICAL);
        rootViewLayout.setBackgroundColor(UiHelper.unsetValue);

        LinearLayout topLayout = new LinearLayout(activity);
        topLayout.setBackgroundColor(UiHelper.unsetValue);
        topLayout.setGravity(Gravity.LEFT);
        topLayout.setOrientation(LinearLayout.VERTICAL);
        topLayout.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        // 返回按钮
        ImageView goBackBtn = new ImageView(activity);
        goBackBtn.setImageBitmap(BitmapCache.getInstance().getBitmap("go_back_gray_3x.png"));
        LinearLayout.LayoutParams goBackBtnParams = new LinearLayout.LayoutParams(UiHelper.dpToPxInt(25), UiHelper.dpToPxInt(25));
        goBackBtnParams.leftMargin = UiHelper.dpToPxInt(15);
        goBackBtnParams.topMargin = UiHelper.dpToPxInt(15);
        goBackBtn.setLayoutParams(goBackBtnParams);
        // Unlike the parent's back button, this one finishes the activity without touching
        // dataName.
        goBackBtn.setOnClickListener(new BackClickListener(this));
        topLayout.addView(goBackBtn);
        rootViewLayout.addView(topLayout);

        LinearLayout bottomLayout = new LinearLayout(activity);
        bottomLayout.setBackgroundColor(UiHelper.unsetValue);
        bottomLayout.setGravity(Gravity.CENTER);
        bottomLayout.setOrientation(LinearLayout.VERTICAL);
        // MATCH_PARENT height gives the bottom section the rest of the root below the top bar, and
        // its children are centered in it.
        bottomLayout.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        // 创建一个显示GIF动画的ImageView
        gifView = new ImageView(activity);
        // Assigns the inherited field so the parent's loadGif targets this 150 dp square view.
        gifView.setLayoutParams(new ViewGroup.LayoutParams(UiHelper.dpToPxInt(150), UiHelper.dpToPxInt(150)));
        bottomLayout.addView(gifView);

        // 标签
        TextView loadingText = new TextView(activity);
        loadingText.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        loadingText.setGravity(Gravity.CENTER_HORIZONTAL);
        loadingText.setTextSize(17);
        // Starts empty; the first setProgress fills it with the percentage.
        loadingText.setText("");
        // Storing the label here is what lets setProgress post updates.
        messageView = loadingText;
        bottomLayout.addView(loadingText);

        rootViewLayout.addView(bottomLayout);

        //完成页面元素的拼装
        setContentView(rootViewLayout);

        // -1 is MATCH_PARENT, so the window fills its area just as the parent's does.
        setWidth(-1);
        setHeight(-1);

    }

}
