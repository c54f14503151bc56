/*
 * Shows an article's HTML, passed in the fragment arguments under "articleContent", in a
 * CustomWebView; blank or missing content leaves the view empty.
 */
package com.wellebex.main.fragment;

import com.wellebex.base.annotation.InjectView;
import com.wellebex.base.fragment.WellebexBaseFragment;
import com.wellebex.bridge.view.CustomWebView;
import com.wellebex.core.util.StringUtils2;
import com.wellebex.main.R;

public class StatifSuriDetailFragment extends WellebexBaseFragment {
    private String articleContent;
    @InjectView
    private CustomWebView statisSuriDetailWebView;

    @Override
    protected int getLayoutId() {
        return R.layout.wellebex_main_fragment_statisuridetail_layout;
    }

    @Override
    protected void initViews() {
        if (hasArticleContent()) {
            // Only the exact text "img src=" gets the full-width style, so a tag written as <img
            // class="a" src=...> keeps its own width.
            String content=articleContent.replace("img src=","img style=\"width:100%;max-width:100%\" src=");
            statisSuriDetailWebView.loadContent(content);
        }
    }

    private boolean hasArticleContent() {
        articleContent = getArguments().getString("articleContent");
        return !StringUtils2.isBlank(articleContent);
    }
}
