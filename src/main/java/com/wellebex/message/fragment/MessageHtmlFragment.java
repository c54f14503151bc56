package com.wellebex.message.fragment;

import android.os.Bundle;

import com.wellebex.base.annotation.InjectView;
import com.wellebex.base.fragment.WellebexBaseFragment;
import com.wellebex.bridge.view.CustomWebView;
import com.wellebex.message.R;

public class MessageHtmlFragment extends WellebexBaseFragment {

    @InjectView
    private CustomWebView messageCwvHtml;

    @Override
    protected int getLayoutId() {
        return R.layout.wellebex_fragment_message_html;
    }

    @Override
    protected void initViews() {
        // Without arguments the web view loads nothing.
        Bundle bundle = getArguments();
        if (bundle == null) {
            return;
        }
        messageCwvHtml.getWebView().getSettings().setSupportZoom(true);
        String httpsUrl = bundle.getString("httpsUrl");
        // 图片宽度适配屏幕
        httpsUrl = httpsUrl.replace("img src=","img style=\"width:100%;max-width:100%\" src=");
        messageCwvHtml.loadContent(httpsUrl);

    }

    @Override
    public void onDestroyView() {
        messageCwvHtml.release();
        super.onDestroyView();
    }
}
