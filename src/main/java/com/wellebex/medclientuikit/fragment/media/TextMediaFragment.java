/*
 * Fills a text article layout from the JSON string in the "data" argument. Title, creation time
 * and body go into text views, and the image value, when not null, is loaded into the image view.
 */
package com.wellebex.medclientuikit.fragment.media;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.medutilities.ImageUtils;
import com.medutilities.JsonUtils;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.R;

import org.json.JSONObject;

/** A plain-text article from the "data" argument: title, time, image and content. */
public class TextMediaFragment extends Fragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.wellebex_fragment_media_text, container, false);
        try {
            // Parsing comes first, so a missing argument or bad JSON leaves every view as
            // inflated.
            JSONObject article = new JSONObject(getArguments().getString("data"));
            ((TextView) v.findViewById(R.id.mediaTvTitle)).setText(JsonUtils.getStr(article, "title"));
            ((TextView) v.findViewById(R.id.mediaTvCreatedtime)).setText(JsonUtils.getStr(article, "created"));
            ((TextView) v.findViewById(R.id.mediaTvContent)).setText(JsonUtils.getStr(article, "content"));
            String image = JsonUtils.getStr(article, "image");
            if (image != null) {
                ImageUtils.loadImage(getActivity(), image, 0, (ImageView) v.findViewById(R.id.mediaIvContentImage));
            }
        } catch (Exception e) {
            // An error partway through leaves the later views unfilled, and the inflated view is
            // still returned.
            e.printStackTrace();
        }
        return v;
    }
}
