/*
 * Shows a push message's title, send time and body. It parses the "data" argument string as JSON
 * and reads its "push_data" object. If the argument is missing or is not valid JSON, the inflated
 * layout is returned with its fields left as they are.
 */
package com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.medutilities.CommonUtils;
import com.medutilities.JsonUtils;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.R;

import org.json.JSONObject;

/** A text push message: title, time and content of the "push_data" in the "data" argument. */
public class TextMessageDetailFragment extends Fragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.wellebex_fragment_message_text, container, false);
        JSONObject msg = null;
        try {
            // A missing argument, a null string or bad JSON all end in the catch and leave msg
            // null.
            msg = JsonUtils.getJson(new JSONObject(getArguments().getString("data")), "push_data");
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (msg != null) {
            ((TextView) v.findViewById(R.id.messageTvTitle)).setText(JsonUtils.getStr(msg, "title"));
            ((TextView) v.findViewById(R.id.messageTvCreatedtime)).setText(CommonUtils.getStringFromTime(msg.optLong("sendTime")));
            ((TextView) v.findViewById(R.id.messageTvContent)).setText(JsonUtils.getStr(msg, "msgContent"));
        }
        return v;
    }
}
