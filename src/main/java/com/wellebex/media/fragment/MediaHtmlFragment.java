/*
 * Renders the "articleContent" argument as a full HTML page in a CustomWebView, forcing images to
 * the screen width, and releases the web view when its view is destroyed.
 */
package com.wellebex.media.fragment;

import android.os.Bundle;

import com.wellebex.base.annotation.InjectView;
import com.wellebex.base.fragment.WellebexBaseFragment;
import com.wellebex.bridge.view.CustomWebView;
import com.wellebex.core.app.AppManager;
import com.wellebex.core.util.StringUtils2;
import com.wellebex.media.R;

public class MediaHtmlFragment extends WellebexBaseFragment {

	@InjectView
	private CustomWebView mediaCwvHtml;

	@Override
	protected int getLayoutId() {
		return R.layout.wellebex_fragment_media_html;
	}

	@Override
	protected void initViews() {

		Bundle arguments = getArguments();
		if (arguments == null) {
			return;
		}

		String articleContent = arguments.getString("articleContent");

		// Missing or empty content leaves the web view unloaded.
		if (StringUtils2.isEmpty(articleContent)) {
			return;
		}

		articleContent = wrapHtmlContent(articleContent);
		AppManager.getInstance().getLogger().logMessage(articleContent);
		mediaCwvHtml.loadContent(articleContent);
	}

	@Override
	public void onDestroyView() {
		mediaCwvHtml.release();
		super.onDestroyView();
	}

	/**
	 * 将文章内容包装成完整的HTML
	 */
	private String wrapHtmlContent(String content) {

		// The checks run body, head, html in that order, so "<p>x</p>" ends as an html element
		// holding the viewport head followed by the body; the body and head checks match only the
		// bare tags.
		if (!content.contains("<body>")) {
			content = "<body>" + content + "<body/>";
		}

		if (!content.contains("<head>")) {
			content = "<head><meta name=\"viewport\" content=\"width=device-width,initial-scale=1,maximum-scale=1,minimum-scale=1,user-scalable=no\"><head/>"
					+ content;
		}

		if (!content.contains("<html")) {
			content = "<html>" + content + "<html/>";
		}

		// Only tags written exactly as "img src=" get the full-width style.
		content = content.replaceAll("img src=", "img style=\"width:100%;max-width:100%\" src=");

		return content;
	}
}
