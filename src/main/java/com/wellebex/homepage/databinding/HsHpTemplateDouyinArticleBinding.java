/*
 * Wraps the article-section layout, whose root LinearLayout doubles as the article container and
 * holds a "more" text view. inflate creates the tree and passes it to bind. bind takes the root as
 * the container, looks up the text view by ID, and throws with that ID's name if it is absent.
 */
package com.wellebex.homepage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.wellebex.homepage.R;

public final class HsHpTemplateDouyinArticleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout articleLayout;

  @NonNull
  public final TextView moreBtn;

  private HsHpTemplateDouyinArticleBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout articleLayout, @NonNull TextView moreBtn) {
    this.rootView = rootView;
    this.articleLayout = articleLayout;
    this.moreBtn = moreBtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HsHpTemplateDouyinArticleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HsHpTemplateDouyinArticleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Kept unattached at inflation so bind receives the layout root rather than the parent.
    View root = inflater.inflate(R.layout.hs_hp_template_douyin_article, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HsHpTemplateDouyinArticleBinding bind(@NonNull View rootView) {
    // The cast runs before any lookup, so a root of the wrong type throws ClassCastException
    // before the missing-view check is reached; articleLayout and the root end up as the same
    // object.
    LinearLayout articleLayout = (LinearLayout) rootView;

    int id;
    // There is only one lookup, so a failure here always reports moreBtn.
    missingId: {
      id = R.id.moreBtn;
      TextView moreBtn = ViewBindings.findChildViewById(rootView, id);
      if (moreBtn == null) {
        break missingId;
      }

      // The root is passed twice, once as the root and once as articleLayout.
      return new HsHpTemplateDouyinArticleBinding((LinearLayout) rootView, articleLayout, moreBtn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
