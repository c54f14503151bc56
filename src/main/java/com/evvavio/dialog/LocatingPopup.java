/*
 * Full-screen popup shown while location data loads: a colored upper panel with a back button, an
 * instruction to shake the phone in a figure-eight, an animated GIF and a loading line, above a
 * fixed-height strip with a locating indicator, a divider and a Bluetooth/GPS tip. startLoading
 * creates the Glide request manager, builds the layout, then loads the GIF into gifView, and
 * loadGif needs both of the earlier steps. setDataName must come before startLoading for the name
 * to appear in the first text, and setProgress later rewrites that text with a percentage.
 * StationLoadingPopup reuses this flow with its own layout.
 */
package com.evvavio.dialog;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.velsanix.foundation.utils.BitmapCache;
import com.evvavio.utlis.UiHelper;

@SuppressLint("NewApi")
public class LocatingPopup extends PopupWindow {
    /**
     * Created in startLoading; while it is null, loadGif does nothing.
     */
    protected RequestManager requestManager = null;
    /**
     * Set by buildLayout; until then setProgress is a no-op.
     */
    private TextView loadingText = null;
    protected Activity activity;

    /**
     * Target of loadGif, so buildLayout must create it before the GIF is loaded.
     */
    protected ImageView gifView;

    /**
     * Inserted into the loading text; it starts empty and DismissClickListener clears it again.
     */
    String dataName = "";

    /**
     * For subclasses, which assign activity themselves.
     */
    protected LocatingPopup() {

    }

    public LocatingPopup(Activity activity) {
        this.activity = activity;
    }

    public void startLoading() {

        // Returns when there is no activity or it is finishing or destroyed, since Glide.with
        // rejects a destroyed activity and the views need a live one.
        if (activity == null || activity.isFinishing() || activity.isDestroyed()) return;
        try {
            requestManager = Glide.with(activity);
            buildLayout();
            String loadingGifFileName = "initialize_loading_2x.gif";
            loadGif(loadingGifFileName);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Rewrites the label as the loading prefix, dataName, the wait message and the percentage in
     * parentheses; for example, progress 40 makes the text end in "(40%)". Calls made before
     * buildLayout are ignored.
     */
    public void setProgress(int progress) {
        if (loadingText != null) {
            loadingText.setText("正在加载" + dataName + "数据，请稍等...(" + progress + "%)");
        }
    }

    /**
     * Affects only text built or set afterwards; the current label keeps the old name until the
     * next setProgress or buildLayout.
     */
    public void setDataName(String newName) {
        dataName = newName;
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    /**
     * Builds a vertical root with two children: the top panel, which has MATCH_PARENT height and
     * weight 9, and a bottom strip 120 dp high. The weight lets the panel take the height the
     * strip leaves: on a 1920 px root with a 360 px strip, the panel gets 1920 − 360 = 1560 px.
     */
    public void buildLayout() {

        LinearLayout rootViewLayout = new LinearLayout(activity);
        LinearLayout.LayoutParams rootViewLayoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        rootViewLayout.setLayoutParams(rootViewLayoutParams);
        rootViewLayout.setOrientation(LinearLayout.VERTICAL);
        rootViewLayout.setBackgroundColor(UiHelper.unsetValue);
        rootViewLayoutParams.gravity = Gravity.BOTTOM;
        // Bottom gravity pins the children to the lower edge if they do not fill the height.
        rootViewLayout.setGravity(Gravity.BOTTOM);

        LinearLayout topViewLayout = new LinearLayout(activity);
        topViewLayout.setBackgroundColor(UiHelper.colorSkyBlue);
        topViewLayout.setGravity(Gravity.TOP);
        topViewLayout.setOrientation(LinearLayout.VERTICAL);
        LinearLayout.LayoutParams topViewLayoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, 9);
        topViewLayoutParams.gravity = Gravity.TOP;
        topViewLayout.setLayoutParams(topViewLayoutParams);

        //1.返回按钮
        {
            ImageView goBackBtn = new ImageView(activity);
            // The bitmap comes from the shared BitmapCache by asset name.
            goBackBtn.setImageBitmap(BitmapCache.getInstance().getBitmap("go_back_white_3x.png"));
            LinearLayout.LayoutParams goBackBtnParams = new LinearLayout.LayoutParams(UiHelper.dpToPxInt(25), UiHelper.dpToPxInt(25));
            goBackBtnParams.leftMargin = UiHelper.dpToPxInt(15);
            goBackBtnParams.topMargin = UiHelper.dpToPxInt(15);
            // The 50 dp bottom margin separates the button from the instruction text below it.
            goBackBtnParams.bottomMargin = UiHelper.dpToPxInt(50);
            topViewLayout.addView(goBackBtn, goBackBtnParams);
            // A click clears dataName and finishes the activity.
            goBackBtn.setOnClickListener(new DismissClickListener(this));
        }

        //2.“请"8字校准"手机，如下图”标签
        {
            TextView instructText = new TextView(activity);
            instructText.setGravity(Gravity.CENTER_HORIZONTAL);
            instructText.setTextColor(UiHelper.unsetValue);
            instructText.setTextSize(17);
            instructText.setText("请摇\"8\"字校准手机，如下图");
            LinearLayout.LayoutParams instructTextParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            instructTextParams.topMargin = UiHelper.dpToPxInt(30);
            topViewLayout.addView(instructText, instructTextParams);
        }

        //3.插入动画ImageView
        {
            // Stored in the field so that loadGif, called after buildLayout, can target it.
            gifView = new ImageView(activity);
            LinearLayout.LayoutParams gifViewParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // 80 dp side margins narrow the animation; its height follows the loaded image.
            gifViewParams.leftMargin = UiHelper.dpToPxInt(80);
            gifViewParams.rightMargin = UiHelper.dpToPxInt(80);
            gifViewParams.topMargin = UiHelper.dpToPxInt(30);
            topViewLayout.addView(gifView, gifViewParams);
        }

        //4.“正在加载”标签
        {
            // Kept in a field so setProgress can replace this first text, which shows dataName as
            // it was when the layout was built.
            loadingText = new TextView(activity);
            loadingText.setGravity(Gravity.CENTER_HORIZONTAL);
            loadingText.setTextColor(UiHelper.unsetValue);
            loadingText.setTextSize(17);
            loadingText.setText("正在加载" + dataName + "数据，请稍等...");
            LinearLayout.LayoutParams locatingAnimationViewParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            locatingAnimationViewParams.topMargin = UiHelper.dpToPxInt(90);
            topViewLayout.addView(loadingText, locatingAnimationViewParams);
        }

        rootViewLayout.addView(topViewLayout);

        LinearLayout bottomLineLayout = new LinearLayout(activity);
        bottomLineLayout.setBackgroundColor(UiHelper.unsetValue);
        bottomLineLayout.setGravity(Gravity.BOTTOM);
        bottomLineLayout.setOrientation(LinearLayout.VERTICAL);
        // Fixed 120 dp height; the indicator row, the divider and the tip stack vertically with
        // bottom gravity.
        LinearLayout.LayoutParams bottomLineLayoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UiHelper.dpToPxInt(120));
        rootViewLayout.addView(bottomLineLayout, bottomLineLayoutParams);

        //5.定位中标签
        {
            LinearLayout bluetoothGpsLocatingLayout = new LinearLayout(activity);
            bluetoothGpsLocatingLayout.setBackgroundColor(UiHelper.unsetValue);
            bluetoothGpsLocatingLayout.setGravity(Gravity.CENTER);
            bluetoothGpsLocatingLayout.setOrientation(LinearLayout.HORIZONTAL);
            LinearLayout.LayoutParams bluetoothGpsLocatingLayoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            bluetoothGpsLocatingLayoutParams.gravity = Gravity.CENTER;
            bottomLineLayout.addView(bluetoothGpsLocatingLayout, bluetoothGpsLocatingLayoutParams);

            ImageView satelliteIcon = new ImageView(activity);
            satelliteIcon.setImageBitmap(BitmapCache.getInstance().getBitmap("satellite.png"));
            LinearLayout.LayoutParams satelliteIconParams = new LinearLayout.LayoutParams(UiHelper.dpToPxInt(25), UiHelper.dpToPxInt(25));
            satelliteIconParams.gravity = Gravity.CENTER;
            satelliteIconParams.topMargin = UiHelper.dpToPxInt(10);
            satelliteIconParams.bottomMargin = UiHelper.dpToPxInt(10);
            bluetoothGpsLocatingLayout.addView(satelliteIcon, satelliteIconParams);

            TextView bluetoothGpsText = new TextView(activity);
            bluetoothGpsText.setGravity(Gravity.CENTER);
            bluetoothGpsText.setTextColor(UiHelper.colorAzure);
            bluetoothGpsText.setTextSize(17);
            bluetoothGpsText.setText("定位中");
            LinearLayout.LayoutParams bluetoothGpsTextParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            bluetoothGpsTextParams.topMargin = UiHelper.dpToPxInt(10);
            bluetoothGpsTextParams.bottomMargin = UiHelper.dpToPxInt(10);
            bluetoothGpsLocatingLayout.addView(bluetoothGpsText, bluetoothGpsTextParams);
        }

        //6.线
        {
            LinearLayout lineLayout = new LinearLayout(activity);
            // A 1 dp light gray divider, inset 20 dp on each side.
            lineLayout.setBackgroundColor(Color.rgb(230, 230, 230));
            LinearLayout.LayoutParams lineLayoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UiHelper.dpToPxInt(1));
            lineLayoutParams.leftMargin = UiHelper.dpToPxInt(20);
            lineLayoutParams.rightMargin = UiHelper.dpToPxInt(20);
            bottomLineLayout.addView(lineLayout, lineLayoutParams);
        }

        //7.底部提示标签
        {
            TextView bottomTipsText = new TextView(activity);
            bottomTipsText.setGravity(Gravity.CENTER_HORIZONTAL);
            bottomTipsText.setTextColor(UiHelper.colorTextDark);
            bottomTipsText.setTextSize(17);
            bottomTipsText.setText("请打开蓝牙和GPS定位");
            LinearLayout.LayoutParams bottomTipsTextParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            bottomTipsTextParams.topMargin = UiHelper.dpToPxInt(20);
            bottomTipsTextParams.bottomMargin = UiHelper.dpToPxInt(20);
            bottomLineLayout.addView(bottomTipsText, bottomTipsTextParams);
        }

        // MATCH_PARENT width and height make the window fill the area it is shown in.
        setContentView(rootViewLayout);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
    }

    /**
     * Loads the named GIF from the EvvaVio.bundle/location_switch_android asset folder into
     * gifView, then calls onStart so the request manager resumes its requests. If startLoading has
     * not run, or Glide.with failed, nothing happens.
     */
    public void loadGif(String gifName) {
        if (requestManager != null) {
            requestManager
                    .load("file:///android_asset/EvvaVio.bundle/location_switch_android/" + gifName)
                    .into(gifView);

            requestManager.onStart();
        }
    }

    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        // A null anchor is ignored instead of being passed to PopupWindow.
        if (parent == null) return;
        super.showAtLocation(parent, gravity, x, y);
    }
}
