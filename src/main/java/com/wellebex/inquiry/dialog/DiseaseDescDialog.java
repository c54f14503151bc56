/*
 * Shows a bottom-anchored dialog listing disease description themes fetched from the server and
 * reports the one the user taps. Callers open it with showWithTheme, which stores the current
 * theme and a listener before showing; initViews sets the title, wires the close button and starts
 * the request. On success the list gets a ThemeAdapter built with that theme and becomes
 * clickable; a tap notifies the listener, marks the theme as selected in the adapter and closes
 * the dialog, while the close button only dismisses without notifying.
 */
package com.wellebex.inquiry.dialog;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.wellebex.base.annotation.InjectView;
import com.wellebex.base.util.ToastHelper;
import com.wellebex.bridge.dialog.BaseDialog;
import com.wellebex.bridge.utils.DisplayUtils;
import com.wellebex.inquiry.R;
import com.wellebex.inquiry.activity.OnlineDiseaseDescActivity;
import com.wellebex.inquiry.adapter.ThemeAdapter;
import com.wellebex.net.listener.IHttpRequestListener;
import com.wellebex.systemset.netbiz.request.OnlineInquiryRequest;

import java.util.List;

public class DiseaseDescDialog extends BaseDialog implements AdapterView.OnItemClickListener, View.OnClickListener {

    @InjectView
    private TextView  closeBtn;
    @InjectView
    private ListView  listView;
    @InjectView
    private TextView  titleTV;

    private ThemeAdapter adapter;
    private String       theme;
    private ThemeSelectListener listener;

    /**
     * Kept as the concrete activity type because its showProgress and dismissProgress calls wrap
     * the request.
     */
    private OnlineDiseaseDescActivity activity;

    public DiseaseDescDialog(@NonNull OnlineDiseaseDescActivity activity) {
        super(activity);
        this.activity = activity;
    }

    /**
     * Progress is dismissed in both callbacks; on failure no adapter or item listener is set, so
     * the list stays empty and taps do nothing.
     */
    private void loadDiseaseDescs() {
        activity.showProgress(activity);
        OnlineInquiryRequest.queryServiceNotice(activity,new IHttpRequestListener<String>() {
            @Override
            public void onSuccess(String action, List<String> list, String message) {
                activity.dismissProgress();
                adapter = new ThemeAdapter(activity,list,theme);
                listView.setAdapter(adapter);
                // Item clicks are wired only after the adapter exists, so onItemClick can use
                // adapter without a null check.
                listView.setOnItemClickListener(DiseaseDescDialog.this);
            }

            @Override
            public void onFail(String action, String message) {
                activity.dismissProgress();
                ToastHelper.showToast(message);
            }
        });
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.hs_fragment_theme_dialog;
    }

    @Override
    protected void initViews(View rootView) {
        titleTV.setText(R.string.wellebex_inquiry_desc_theme);
        closeBtn.setOnClickListener(this);
        loadDiseaseDescs();
    }

    @Override
    protected void adjustLayoutParams(WindowManager.LayoutParams layoutParams) {
        super.adjustLayoutParams(layoutParams);
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        if(ViewGroup.LayoutParams.WRAP_CONTENT >= (int) (DisplayUtils.getScreenLongSide() * 0.8F)){
            layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
            layoutParams.height =  (int) (DisplayUtils.getScreenLongSide() * 0.8F);
        }
    }

    @Override
    protected int getGravity() {
        return Gravity.BOTTOM;
    }

    /**
     * theme is passed to the adapter when the list loads, so it is stored before the dialog shows;
     * the listener is called on each item tap.
     */
    public void showWithTheme(String theme, ThemeSelectListener listener) {
        this.theme = theme;
        this.listener = listener;
        super.show();
    }

    @Override
    public void onClick(View v) {
        dismiss();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        listener.onThemeSelected(adapter.getItem(position));
        adapter.setSelectedTheme(adapter.getItem(position));
        dismiss();
    }

    public interface ThemeSelectListener{
        void onThemeSelected(String theme);
    }

}
