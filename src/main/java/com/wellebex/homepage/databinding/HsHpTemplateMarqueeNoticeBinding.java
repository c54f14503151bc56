/*
 * Binds a layout whose only view is its root, a MarqueeTextView, so the root and noticeView are
 * the same object. inflate loads the layout and passes the root to bind, which does no child
 * lookup and only checks and casts the root.
 */
package com.wellebex.homepage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.wellebex.homepage.R;
import com.wellebex.homepage.view.MarqueeTextView;

public final class HsHpTemplateMarqueeNoticeBinding implements ViewBinding {
  @NonNull
  private final MarqueeTextView rootView;

  @NonNull
  public final MarqueeTextView noticeView;

  private HsHpTemplateMarqueeNoticeBinding(@NonNull MarqueeTextView rootView,
      @NonNull MarqueeTextView noticeView) {
    this.rootView = rootView;
    this.noticeView = noticeView;
  }

  @Override
  @NonNull
  public MarqueeTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static HsHpTemplateMarqueeNoticeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HsHpTemplateMarqueeNoticeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.hs_hp_template_marquee_notice, parent, false);
    if (attachToParent) {
      // Attaching here instead of in the inflater keeps the returned root the layout's own view;
      // parent must be non-null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HsHpTemplateMarqueeNoticeBinding bind(@NonNull View rootView) {
    // Casting null would succeed, so without this check a binding with null fields would be
    // returned; instead the error carries the message "rootView".
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Any root that is not a MarqueeTextView fails here with ClassCastException.
    MarqueeTextView noticeView = (MarqueeTextView) rootView;

    return new HsHpTemplateMarqueeNoticeBinding((MarqueeTextView) rootView, noticeView);
  }
}
