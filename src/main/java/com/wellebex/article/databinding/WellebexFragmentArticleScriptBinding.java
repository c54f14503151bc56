/*
 * Binds a layout made of a single TextView, so the root and the articleScript field are the same
 * view. inflate creates the view unattached, adds it to the parent when attachToParent is true and
 * passes it to bind. bind only checks for null and casts.
 */
package com.wellebex.article.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.wellebex.article.R;

public final class WellebexFragmentArticleScriptBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView articleScript;

  private WellebexFragmentArticleScriptBinding(@NonNull TextView rootView,
      @NonNull TextView articleScript) {
    this.rootView = rootView;
    this.articleScript = articleScript;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static WellebexFragmentArticleScriptBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WellebexFragmentArticleScriptBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.wellebex_fragment_article_script, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WellebexFragmentArticleScriptBinding bind(@NonNull View rootView) {
    // A null argument fails here with the message "rootView", before the cast is reached.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root itself is the script text view; a root that is not a TextView throws
    // ClassCastException.
    TextView articleScript = (TextView) rootView;

    return new WellebexFragmentArticleScriptBinding((TextView) rootView, articleScript);
  }
}
