/*
 * Wraps the marquee layout, whose root is a single MarqueeTextView that also serves as the text
 * view. inflate creates it and passes it to bind, which checks for null and casts.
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

public final class HsHpTemplateDouyinMarqueeBinding implements ViewBinding {
  @NonNull
  private final MarqueeTextView rootView;

  @NonNull
  public final MarqueeTextView marqueeText;

  private HsHpTemplateDouyinMarqueeBinding(@NonNull MarqueeTextView rootView,
      @NonNull MarqueeTextView marqueeText) {
    this.rootView = rootView;
    this.marqueeText = marqueeText;
  }

  @Override
  @NonNull
  public MarqueeTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static HsHpTemplateDouyinMarqueeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HsHpTemplateDouyinMarqueeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.hs_hp_template_douyin_marquee, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HsHpTemplateDouyinMarqueeBinding bind(@NonNull View rootView) {
    // There is no child lookup, so this check is what reports a null root.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The layout root is the marquee view itself; a root of another type throws ClassCastException
    // here.
    MarqueeTextView marqueeText = (MarqueeTextView) rootView;

    // Both fields hold the same view.
    return new HsHpTemplateDouyinMarqueeBinding((MarqueeTextView) rootView, marqueeText);
  }
}
