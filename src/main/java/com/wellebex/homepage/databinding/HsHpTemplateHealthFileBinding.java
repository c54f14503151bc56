/*
 * Inflates or wraps the hs_hp_template_health_file layout, whose root is a LinearLayout, and
 * exposes a title TextView, an IndicatorView and a ViewPager2 found inside it. Both inflate
 * overloads feed bind. bind resolves the three children in order and builds the holder only when
 * all of them exist; otherwise it throws naming the first one missing.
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
import androidx.viewpager2.widget.ViewPager2;

import com.wellebex.advert.view.IndicatorView;
import com.wellebex.homepage.R;

public final class HsHpTemplateHealthFileBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final TextView blockTitleTV;

  @NonNull
  public final IndicatorView indicatorView;

  @NonNull
  public final ViewPager2 viewPager;

  private HsHpTemplateHealthFileBinding(@NonNull LinearLayout root,
      @NonNull TextView blockTitleTV, @NonNull IndicatorView indicatorView,
      @NonNull ViewPager2 viewPager) {
    this.root = root;
    this.blockTitleTV = blockTitleTV;
    this.indicatorView = indicatorView;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static HsHpTemplateHealthFileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HsHpTemplateHealthFileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating detached makes inflate return the new root instead of the parent. The manual
    // addView then attaches it only when attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.hs_hp_template_health_file, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HsHpTemplateHealthFileBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block so its ID can be reported.
    int id;
    // Lookups go blockTitleTV, indicatorView, then viewPager. For example, if only viewPager is
    // absent, the first two lookups succeed, id ends as viewPager's ID, and the message reports
    // viewPager.
    missingId: {
      id = R.id.blockTitleTV;
      TextView blockTitleTV = ViewBindings.findChildViewById(rootView, id);
      if (blockTitleTV == null) {
        break missingId;
      }

      id = R.id.indicatorView;
      IndicatorView indicatorView = ViewBindings.findChildViewById(rootView, id);
      if (indicatorView == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast to succeed.
      return new HsHpTemplateHealthFileBinding((LinearLayout) rootView, blockTitleTV, indicatorView,
          viewPager);
    }
    // The numeric ID is resolved to its resource name so the message identifies the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
