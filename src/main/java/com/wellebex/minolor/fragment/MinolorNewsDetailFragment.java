/*
 * Shows one article's HTML, passed in the fragment arguments under the key articleContent, in a
 * web view. Nothing is loaded when that string is empty.
 */
package com.wellebex.minolor.fragment;

import android.os.Bundle;

import com.wellebex.base.annotation.InjectView;
import com.wellebex.base.fragment.WellebexBaseFragment;
import com.wellebex.bridge.view.CustomWebView;
import com.wellebex.core.util.StringUtils2;
import com.wellebex.minolor.R;

/**
 * 新闻详情fragment
 * */
public class MinolorNewsDetailFragment extends WellebexBaseFragment {
	/**
	 * 新闻详情
	 * */
	@InjectView
	private CustomWebView minolorNewDetailWebView;
	/**
	 * 新闻详情内容
	 * */
	private String articleContent;

	/**
	 * Also stores the argument in articleContent, which initViews reads right after this returns
	 * true; the arguments bundle must be set, since getString is called on it directly.
	 */
	private boolean hasContent() {
		Bundle bundle = getArguments();
		articleContent = bundle.getString("articleContent");
		return !StringUtils2.isEmpty(articleContent);
	}

	@Override
	protected int getLayoutId() {
		return R.layout.wellebex_minolor_fragment_newsdetail_layout;
	}

	@Override
	protected void initViews() {
		if (hasContent()) {
			// images are stretched to the web view's width
			minolorNewDetailWebView.loadContent(articleContent.replace("img src=",
					"img style=\"width:100%;max-width:100%\" src="));
		}
	}
}
