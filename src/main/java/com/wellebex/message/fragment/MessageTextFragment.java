package com.wellebex.message.fragment;

import android.os.Bundle;
import android.widget.TextView;

import com.wellebex.base.annotation.InjectView;
import com.wellebex.base.fragment.WellebexBaseFragment;
import com.wellebex.core.util.DateFields;
import com.wellebex.message.R;

public class MessageTextFragment extends WellebexBaseFragment {

    @InjectView
    private TextView messageTvTitle;

    @InjectView
    private TextView messageTvCreatedtime;

    @InjectView
    private TextView messageTvContent;

    @Override
    protected int getLayoutId() {
        return R.layout.wellebex_fragment_message_text;
    }

    @Override
    protected void initViews() {
        // Without arguments all three text views keep their layout defaults.
        Bundle bundle = getArguments();
        if (bundle == null) {
            return;
        }

        String title = bundle.getString("msgTitle");
        String createdTime = bundle.getString("msgTime");
        String content = bundle.getString("msgContent");
        messageTvTitle.setText(title);
        // If parsing or formatting "msgTime" throws for any reason, the time is left empty. Title
        // and content are still shown.
        try {
            DateFields createdDate = DateFields.parse(createdTime);
            messageTvCreatedtime.setText(createdDate.timestampText());
        } catch (Exception e) {
            messageTvCreatedtime.setText("");
        }

        messageTvContent.setText(content);
    }
}
