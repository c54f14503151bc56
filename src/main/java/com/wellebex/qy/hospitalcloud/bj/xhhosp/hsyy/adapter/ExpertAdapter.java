/*
 * Feeds a grid of doctors through TypedAdapter using one view type. getTypedView inflates each
 * cell and stores its image and label views as tags keyed by their own ids. getTypedViewValue
 * reads those tags to show the doctor's name, optional title, expert flag and head photo.
 */
package com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.adapter;

import android.annotation.SuppressLint;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.wellebex.medclientengine.object.DoctorDataNew;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.R;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.fragment.FlagImageView;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.util.TypedAdapter;
import com.medutilities.BaseUtil;
import com.medutilities.ImageUtils;
import com.medutilities.PixValue;

import java.util.List;

public class ExpertAdapter extends TypedAdapter<DoctorDataNew> {

    public ExpertAdapter(List<DoctorDataNew> data) {
	super(data);
    }

    @Override
    protected int getType(int position) {
	return 0;
    }

    @Override
    protected int getTypeCount() {
	return 1;
    }

    /**
     * Caching the two child views as tags spares a findViewById on each bind. The image also gets
     * a 5dp bottom margin here.
     */
    @Override
    protected View getTypedView(int position, int type, ViewGroup parent) {
	View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.grid_image_item, parent, false);
	View iv = v.findViewById(R.id.knowledge_image);

	v.setTag(R.id.knowledge_image, iv);
	ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) iv.getLayoutParams();

	lp.bottomMargin = (int) PixValue.dip.valueOf(5.0f);
	v.setTag(R.id.knowledge_textview, v.findViewById(R.id.knowledge_textview));
	return v;
    }

    @Override
    @SuppressLint("NewApi")
    protected void getTypedViewValue(ViewGroup parent, View v, int position, int type) {
	DoctorDataNew doc = getItem(position);
	// The cast assumes the layout's knowledge_image view is a FlagImageView.
	FlagImageView img = (FlagImageView) v.getTag(R.id.knowledge_image);
	TextView label = (TextView) v.getTag(R.id.knowledge_textview);
	if (doc != null) {
	    if (!TextUtils.isEmpty(doc.getTitle())) {
		// The title goes on a second line. Its span runs from the newline to the end, is drawn at
		// 0.8 size and uses the ARGB color 0x66000000. For example, name "A" and title "B" give
		// "A\nB", start 1 and end 3.
		String src = doc.getName() + '\n' + doc.getTitle();
		SpannableString ss = new SpannableString(src);
		int start = src.indexOf('\n');
		int end = src.length();
		ss.setSpan(new RelativeSizeSpan(0.8f), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		ss.setSpan(new ForegroundColorSpan(0x66000000), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		label.setText(ss);
	    } else {
		label.setText(doc.getName());
	    }

	    // The flag shows whenever isExpert is non-zero.
	    img.setFlag(doc.getIsExpert() != 0);
	    ImageUtils.loadImage2(parent.getContext(), doc.getHeadPhoto(), 5, img);
	} else {
	    label.setText(null);
	    img.setImageBitmap(null);
	    img.setBackground(null);
	}
	// The cell is measured after binding, and the second value from BaseUtil.measure becomes its
	// minimum height.
	v.setMinimumHeight(BaseUtil.measure(v)[1]);
    }

}
