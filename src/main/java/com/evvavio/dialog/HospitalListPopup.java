/*
 * Full-screen popup, built entirely in code, that shows a calibration hint with an animated image
 * above a scrollable list of hospital names and reports the chosen index through an IntCallback.
 * showHospitals stores the list, checks that the activity is still alive, creates a Glide
 * RequestManager, builds the hospital layout and then loads a GIF from the app assets into
 * gifView. Each row gets an ItemClickListener that writes selectedIndex, calls the callback once
 * and dismisses, while the back arrow's BackClickListener2 finishes the whole activity.
 * buildLocatingLayout builds another screen with a please-wait message and a Bluetooth and GPS
 * prompt; both builders replace the content view and gifView, so loadGif targets whichever ran
 * last.
 */
package com.evvavio.dialog;

import static com.evvavio.utlis.UiHelper.colorAzure;
import static com.evvavio.utlis.UiHelper.colorGrayPale;
import static com.evvavio.utlis.UiHelper.colorSkyBlue;
import static com.evvavio.utlis.UiHelper.colorTextDark;
import static com.evvavio.utlis.UiHelper.dpToPx;
import static com.evvavio.utlis.UiHelper.dpToPxInt;
import static com.evvavio.utlis.UiHelper.unsetValue;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.velsanix.foundation.utils.BitmapCache;
import com.evvavio.api.IntCallback;

import java.util.List;

@SuppressLint("NewApi")
public class HospitalListPopup extends PopupWindow {
    protected Activity activity;
    protected Fragment fragment;
    /**
     * Set to null after the first pick and on dismiss, so each popup reports at most one result.
     */
    protected IntCallback callback = null;
    /**
     * Assigned by whichever build method ran last; a GIF load needs it set first.
     */
    protected ImageView gifView;
    /**
     * Created in showHospitals from the activity; while it is null, loadGif does nothing.
     */
    protected RequestManager requestBuilder = null;
    /**
     * Must be set before buildHospitalLayout, which iterates it; ItemClickListener also searches
     * it for the tapped row's text.
     */
    List<String> hospitals = null;
    private String title = null;
    /**
     * Stays -1 until a row is tapped, then holds the index found for that row's text, or -1 if
     * none matches.
     */
    int selectedIndex = -1;


    public HospitalListPopup(Activity activity, IntCallback callback) {
        this.activity = activity;
        this.callback = callback;
    }

    /**
     * Builds a vertical root with a top block (25dp back arrow, figure-8 calibration hint,
     * gifView) and a block below it whose bottom-aligned card holds a heading, a hairline divider
     * and a ScrollView of hospital rows. hospitals must be non-null; under showHospitals a null
     * list throws on size() and is caught there.
     */
    public void buildHospitalLayout() {
        LinearLayout rootLayout = new LinearLayout(activity);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        rootLayout.setLayoutParams(params);
        rootLayout.setOrientation(LinearLayout.VERTICAL);
        rootLayout.setBackgroundColor(colorSkyBlue);
        LinearLayout rootCaliLayout = new LinearLayout(activity);
        rootCaliLayout.setBackgroundColor(colorSkyBlue);
        rootCaliLayout.setGravity(Gravity.TOP);
        rootCaliLayout.setOrientation(LinearLayout.VERTICAL);
        params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.TOP;
        rootCaliLayout.setLayoutParams(params);

        ImageView backBtn = new ImageView(activity);
        backBtn.setImageBitmap(BitmapCache.getInstance().getBitmap("go_back_white_3x.png"));
        params = new LinearLayout.LayoutParams(dpToPxInt(25), dpToPxInt(25));
        params.leftMargin = dpToPxInt(15);
        params.topMargin = dpToPxInt(15);
        // This 50dp adds to the hint's own 30dp top margin, so the arrow and the hint sit 80dp
        // apart.
        params.bottomMargin = dpToPxInt(50);
        rootCaliLayout.addView(backBtn, params);
        backBtn.setOnClickListener(new BackClickListener2(this));

        TextView calibrationText = new TextView(activity);
        calibrationText.setGravity(Gravity.CENTER_HORIZONTAL);
        calibrationText.setTextColor(unsetValue);
        calibrationText.setTextSize(16.0f);
        calibrationText.setText("请摇\"8\"字校准手机，如下图");
        params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.topMargin = dpToPxInt(30);
        rootCaliLayout.addView(calibrationText, params);

        gifView = new ImageView(activity);
        params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // 80dp side margins narrow the image: on a 360dp-wide screen it gets 200dp of width.
        params.leftMargin = dpToPxInt(80);
        params.rightMargin = dpToPxInt(80);
        params.topMargin = dpToPxInt(30);
        params.bottomMargin = dpToPxInt(30);
        rootCaliLayout.addView(gifView, params);


        rootLayout.addView(rootCaliLayout);

        LinearLayout listLayout = new LinearLayout(activity);
        listLayout.setBackgroundColor(colorSkyBlue);
        listLayout.setGravity(Gravity.BOTTOM);
        listLayout.setOrientation(LinearLayout.VERTICAL);
        // MATCH_PARENT height gives this block whatever height the top block leaves, and its
        // bottom gravity pushes the card to the bottom edge.
        params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        params.gravity = Gravity.BOTTOM;
        rootLayout.addView(listLayout, params);

        LinearLayout hospitalLayout = new LinearLayout(activity);
        hospitalLayout.setBackgroundColor(unsetValue);
        hospitalLayout.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        hospitalLayout.setOrientation(LinearLayout.VERTICAL);
        params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        listLayout.addView(hospitalLayout, params);

        TextView hospitalText = new TextView(activity);
        hospitalText.setGravity(Gravity.CENTER_HORIZONTAL);
        hospitalText.setTextColor(colorTextDark);
        hospitalText.setTextSize(19.0f);
        hospitalText.setText("请选择医院");
        params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.topMargin = dpToPxInt(10);
        params.bottomMargin = dpToPxInt(10);
        hospitalLayout.addView(hospitalText, params);

        LinearLayout lineLayout = new LinearLayout(activity);
        // Alpha 128 of 255 makes the gray divider about half transparent.
        lineLayout.setBackgroundColor(Color.argb(128, 181, 181, 181));
        // A half-dp line, converted to pixels for the screen density.
        params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dpToPx(0.5f));
        params.leftMargin = dpToPxInt(14);
        params.rightMargin = dpToPxInt(14);
        hospitalLayout.addView(lineLayout, params);


        ScrollView scrollView = new ScrollView(activity);
        scrollView.setVerticalScrollBarEnabled(false);
        params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        hospitalLayout.addView(scrollView, params);

        // A ScrollView takes one direct child, so all rows go into this inner vertical layout.
        LinearLayout llist = new LinearLayout(activity);
        llist.setBackgroundColor(unsetValue);
        llist.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        llist.setOrientation(LinearLayout.VERTICAL);
        params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        scrollView.addView(llist, params);

        // One row per entry in list order; an empty list leaves only the heading and divider. Rows
        // carry just their text, so the click handler recovers the index by searching hospitals.
        for (int i = 0; i < hospitals.size(); i++) {
            String hospital = hospitals.get(i);
            TextView item = new TextView(activity);
            item.setText(hospital);
            item.setGravity(Gravity.CENTER);
            item.setTextSize(16.0f);
            item.setTextColor(colorTextDark);
            // A new drawable per row gives each row its own pale gray background with 6dp corners.
            GradientDrawable gd = new GradientDrawable();
            gd.setCornerRadius(dpToPxInt(6));
            gd.setColor(colorGrayPale);
            item.setBackground(gd);
            item.setPadding(dpToPxInt(6), dpToPxInt(6), dpToPxInt(6), dpToPxInt(6));
            params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // The 3dp top and bottom margins add up, so neighboring rows sit 6dp apart; the 14dp
            // sides line up with the divider.
            params.setMargins(dpToPxInt(14), dpToPxInt(3), dpToPxInt(14), dpToPxInt(3));
            item.setLayoutParams(params);
            item.setOnClickListener(new ItemClickListener(this));
            llist.addView(item);
        }

        // MATCH_PARENT width and height make the popup fill the window it is shown over.
        setContentView(rootLayout);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
    }

    /**
     * Builds a file URI into the app's asset folder, has Glide load it into gifView, then calls
     * onStart so the request manager resumes its requests.
     */
    public void loadGif(String s) {
        if (requestBuilder != null) {
            requestBuilder.load("file:///android_asset/EvvaVio.bundle/location_switch_android/" + s).into(gifView);
            requestBuilder.onStart();
        }
    }

    @Override
    public void dismiss() {
        // The window closes first, then the callback is dropped, so a row tapped afterwards
        // reports nothing.
        super.dismiss();
        if (callback != null) {
            callback = null;
        }
    }

    /**
     * The list and title are stored before the liveness check, so they are kept even when nothing
     * is built. Any exception from Glide setup, layout building or the GIF load is printed and
     * swallowed, leaving the popup without content; showing it is left to the caller.
     */
    public void showHospitals(List<String> hospitals, String title) {
        this.hospitals = hospitals;
        this.title = title;
        // A finishing or destroyed activity cannot host new views or Glide requests, so nothing is
        // built for it.
        if (activity == null || activity.isFinishing() ||
                activity.isDestroyed()) {
            return;
        }
        try {
            requestBuilder = Glide.with(activity);
            buildHospitalLayout();
            // Must follow buildHospitalLayout, which creates the gifView the image loads into.
            loadGif("initialize_loading_2x.gif");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds a sky-blue block with the calibration hint, gifView and a please-wait message over a
     * fixed 130dp bottom strip holding a satellite icon with a locating label, a gray divider and
     * a request to turn on Bluetooth and GPS. It replaces the content view and gifView but starts
     * no image load.
     */
    public void buildLocatingLayout() {
        LinearLayout rootLayout = new LinearLayout(activity);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        rootLayout.setLayoutParams(params);
        rootLayout.setOrientation(LinearLayout.VERTICAL);
        rootLayout.setBackgroundColor(unsetValue);
        // params is the object already given to rootLayout, so this gravity goes into rootLayout's
        // own layout params.
        params.gravity = Gravity.BOTTOM;
        rootLayout.setGravity(Gravity.BOTTOM);

        LinearLayout calibrationLayout = new LinearLayout(activity);
        calibrationLayout.setBackgroundColor(colorSkyBlue);
        calibrationLayout.setGravity(Gravity.CENTER);
        calibrationLayout.setOrientation(LinearLayout.VERTICAL);
        // As the only weighted child with MATCH_PARENT height, this block is shrunk by the 130dp
        // the bottom strip needs and fills the rest of the height.
        params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, 9);
        calibrationLayout.setLayoutParams(params);
        TextView calibrationText = new TextView(activity);
        calibrationText.setGravity(Gravity.CENTER_HORIZONTAL);
        calibrationText.setTextColor(unsetValue);
        calibrationText.setTextSize(17.0f);
        calibrationText.setText("请摇\"8\"字校准手机，如下图");
        params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.topMargin = dpToPxInt(30);
        calibrationLayout.addView(calibrationText, params);

        gifView = new ImageView(activity);
        params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.leftMargin = dpToPxInt(80);
        params.rightMargin = dpToPxInt(80);
        params.topMargin = dpToPxInt(30);
        calibrationLayout.addView(gifView, params);

        TextView calibrateTextDes = new TextView(activity);
        calibrateTextDes.setGravity(Gravity.CENTER_HORIZONTAL);
        calibrateTextDes.setTextColor(unsetValue);
        calibrateTextDes.setTextSize(17.0f);
        calibrateTextDes.setText("正在加载数据，请稍等...");
        params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.topMargin = dpToPxInt(20);
        calibrationLayout.addView(calibrateTextDes, params);
        rootLayout.addView(calibrationLayout);

        LinearLayout bottomLayout = new LinearLayout(activity);
        bottomLayout.setBackgroundColor(unsetValue);
        bottomLayout.setGravity(Gravity.BOTTOM);
        bottomLayout.setOrientation(LinearLayout.VERTICAL);
        rootLayout.addView(bottomLayout, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dpToPxInt(130)));

        LinearLayout locatingLayout = new LinearLayout(activity);
        locatingLayout.setBackgroundColor(unsetValue);
        locatingLayout.setGravity(Gravity.CENTER);
        locatingLayout.setOrientation(LinearLayout.HORIZONTAL);
        params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.CENTER;
        bottomLayout.addView(locatingLayout, params);

        ImageView locatingImg = new ImageView(activity);
        locatingImg.setImageBitmap(BitmapCache.getInstance().getBitmap("satellite.png"));

        params = new LinearLayout.LayoutParams(dpToPxInt(25), dpToPxInt(25));
        params.topMargin = dpToPxInt(10);
        params.bottomMargin = dpToPxInt(10);
        // The 10dp right margin separates the icon from the label beside it in this horizontal
        // row.
        params.rightMargin = dpToPxInt(10);
        locatingLayout.addView(locatingImg, params);

        TextView locatingTextDes = new TextView(activity);
        locatingTextDes.setTextColor(colorAzure);
        locatingTextDes.setTextSize(17.0f);
        locatingTextDes.setText("定位中");
        params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.topMargin = dpToPxInt(10);
        params.bottomMargin = dpToPxInt(10);
        locatingLayout.addView(locatingTextDes, params);

        LinearLayout dividerLine = new LinearLayout(activity);
        dividerLine.setBackgroundColor(Color.rgb(230, 230, 230));
        params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dpToPxInt(1));
        params.leftMargin = dpToPxInt(20);
        params.rightMargin = dpToPxInt(20);
        bottomLayout.addView(dividerLine, params);

        TextView opendWhatDes = new TextView(activity);
        opendWhatDes.setGravity(Gravity.CENTER_HORIZONTAL);
        opendWhatDes.setTextColor(colorTextDark);
        opendWhatDes.setTextSize(17.0f);
        opendWhatDes.setText("请打开蓝牙和GPS定位");
        params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.topMargin = dpToPxInt(40);
        bottomLayout.addView(opendWhatDes, params);

        setContentView(rootLayout);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
    }

    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        // PopupManager passes fragment.getView(), which can be null; a null anchor skips showing
        // instead of reaching PopupWindow.
        if (parent == null) return;
        super.showAtLocation(parent, gravity, x, y);
    }
}
