/*
 * A FrameLayout that inflates the voice-code content and, when configured, replaces its hotline
 * hint text. Tapping the phone entry shows a dialog listing hotlines. The first tap loads the list
 * from the server through the hosting activity and caches it in an adapter; later taps reuse that
 * adapter without a new request. Any exception during setup is swallowed, which can leave the view
 * empty.
 */
package com.wellebex.systemset.view;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.wellebex.base.activity.WellebexBaseActivity;
import com.wellebex.bridge.configuration.enums.DynamicConfigEnum;
import com.wellebex.core.adapter.SimpleListAdapter;
import com.wellebex.core.adapter.ViewHolder;
import com.wellebex.core.adapter.ViewHolderFactory;
import com.wellebex.core.util.ListUtils;
import com.wellebex.core.util.StringUtils2;
import com.wellebex.net.listener.IHttpRequestListener;
import com.wellebex.systemset.R;
import com.wellebex.systemset.netbiz.request.SystemSetRequest;
import com.wellebex.systemset.netbiz.response.SystemSetVoiceHotLineRes;
import com.wellebex.ui.materialdialogs.MaterialDialog;
import com.wellebex.ui.materialdialogs.Theme;

import java.util.List;

import app.config3.SysConfigCache;
import app.systemset.ui.VoiceHotLineAdapter;

public class CustomVoiceCodeView extends FrameLayout {

    private WellebexBaseActivity activity;
    /**
     * Stays null until a request returns a non-empty list; the click handler uses null to decide
     * whether to fetch.
     */
    private SimpleListAdapter<SystemSetVoiceHotLineRes> hotLineAdapter;

    public CustomVoiceCodeView(Context context) {
        super(context);
        initView(context);
    }

    private void initView(Context context) {

        // An exception anywhere below stops setup silently, leaving the view without content or
        // without a working click listener.
        try {

            // The hotline request and dialogs use this activity, so the button only works when the
            // context is a WellebexBaseActivity.
            if(context instanceof WellebexBaseActivity){
                activity = (WellebexBaseActivity)context;
            }
            // The layout is inflated with no parent, so addView below supplies its size: full
            // width and content height.
            View close = inflate(context, R.layout.wellebex_include_voicecode_content, null);
            String voiceHintCofnig = SysConfigCache.getConfigValue(DynamicConfigEnum.USER_VOICE_PHONE_HINT);

            // The configured hint replaces the layout's text only when it is non-empty; otherwise
            // the layout's text stays.
            if (!StringUtils2.isEmpty(voiceHintCofnig)) {
                TextView feeHotlineTv = ((TextView) close
                        .findViewById(R.id.feeHotlineTv));
                feeHotlineTv.setText(voiceHintCofnig);
            }

            close.findViewById(R.id.patCardValidDialogTvPhone).setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View v) {
                    if(hotLineAdapter == null){
                        getCallPhoneList();
                    }else {
                        new MaterialDialog.Builder(activity).theme(Theme.LIGHT).adapter(hotLineAdapter, null).show();
                    }
                }
            });

            this.addView(close, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
            invalidate();

        } catch (Exception e) {
        }

    }

    /**
     * Does nothing when the view was not created from a WellebexBaseActivity, because the request
     * and the dialog both need that activity.
     */
    public void getCallPhoneList(){

        if (activity == null) {
            return;
        }
        activity.showProgress(activity);
        SystemSetRequest.getVoiceHotLine(activity, new IHttpRequestListener<SystemSetVoiceHotLineRes>() {
            @Override
            public void onSuccess(SystemSetVoiceHotLineRes json, List<SystemSetVoiceHotLineRes> data, String rawData) {
                activity.dismissProgress();
                // An empty result shows no dialog and leaves the adapter null, so the next tap
                // sends the request again.
                if(!ListUtils.isEmpty(data)){

                    hotLineAdapter = new SimpleListAdapter<SystemSetVoiceHotLineRes>(new ViewHolderFactory<SystemSetVoiceHotLineRes>() {
                        @Override
                        public ViewHolder<SystemSetVoiceHotLineRes> createHolder(int viewType) {
                            // Every row gets a new VoiceHotLineAdapter instance as its view
                            // holder.
                            return new VoiceHotLineAdapter();
                        }
                    });
                    hotLineAdapter.addItems(data);
                    new MaterialDialog.Builder(activity).theme(Theme.LIGHT).adapter(hotLineAdapter, null).show();
                }
            }

            @Override
            public void onFail(String errorCode, String message) {
                activity.dismissProgress();
            }
        });

    }
}
