/*
 * Shows plain text from the fragment arguments: initViews reads the "articleContent" string and
 * sets it on the injected TextView. Without arguments the text stays as the layout defines it;
 * with arguments but no such key, null is passed to setText.
 */
package com.wellebex.article.fragment;

import android.os.Bundle;
import android.widget.TextView;

import com.wellebex.article.R;
import com.wellebex.base.annotation.InjectView;
import com.wellebex.base.fragment.WellebexBaseFragment;

public class ArticleScriptFragment extends WellebexBaseFragment {
    @InjectView
    private TextView wellebexArticleScript;

    @Override
    protected int getLayoutId() {
        return R.layout.wellebex_fragment_article_script;
    }

    @Override
    protected void initViews() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            String content = bundle.getString("articleContent");
            wellebexArticleScript.setText(content);
        }
    }
}
