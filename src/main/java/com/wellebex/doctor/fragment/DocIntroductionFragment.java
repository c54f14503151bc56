/*
 * Shows a doctor's specialty and résumé text from the fragment arguments, substituting a fixed
 * placeholder when either is missing, and reports to a sticky scrolling parent whether its scroll
 * view is at the top.
 */
package com.wellebex.doctor.fragment;

import android.os.Bundle;
import android.text.Html;
import android.widget.ScrollView;
import android.widget.TextView;

import com.wellebex.base.annotation.InjectView;
import com.wellebex.base.fragment.WellebexBaseFragment;
import com.wellebex.core.util.StringUtils2;
import com.wellebex.doctor.R;
import com.wellebex.ui.layout.StickyScrollable;

/**
 * 医生简介
 */
public class DocIntroductionFragment extends WellebexBaseFragment implements StickyScrollable {
	

	/**
	 * 主治简介 
	 */
	@InjectView
	private TextView doctorGoodAtTv;
	
	/**
	 * 个人简介
	 */
	@InjectView
	private TextView docResumeContentTv;
	
	@InjectView
	private ScrollView docIntroScrollView;
	
	/**
	 * 主治
	 */
	private String goodAtText;
	
	/**
	 * 简介
	 */
	private String resumeText;
	
	@Override
	protected int getLayoutId() {
		return R.layout.wellebex_fragment_doctor_introduction;
	}
	
	@Override
	protected void initViews() {
		// A missing bundle or key leaves the text null, which the empty check below turns into the
		// placeholder.
		final Bundle bundle=getArguments();
		if(bundle != null){
			goodAtText=bundle.getString("goodAt");
			resumeText=bundle.getString("resume");
		}
		String showText=StringUtils2.isEmpty(goodAtText)?"\u6682\u65e0\u4fe1\u606f":goodAtText;
		doctorGoodAtTv.setText(showText);
		
		showText=StringUtils2.isEmpty(resumeText)?"\u6682\u65e0\u4fe1\u606f":resumeText;
		// Only the résumé goes through Html.fromHtml, so markup in it is rendered while the
		// specialty text is shown as plain text.
		docResumeContentTv.setText(Html.fromHtml(showText));
	}

	@Override
	public boolean isScrollTop() {
		// True only at scroll offset 0, so any scroll down reports not-at-top to the sticky
		// parent.
		return docIntroScrollView.getScrollY()==0;
	}

	/**
	 * The two sticky-layout callbacks are accepted but need no action here.
	 */
	@Override
    public void onAllowParentChanged(boolean allowparent) {
	    // nothing to do here!
    }

	@Override
    public void onPinnedChanged(boolean isPinned) {
	    // nothing to do here!
    }

}
