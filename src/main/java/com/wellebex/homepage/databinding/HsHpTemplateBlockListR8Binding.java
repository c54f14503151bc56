/*
 * Wraps a block-list layout variant whose root LinearLayout is itself the list container, exposed
 * both as the root and as blockListR8. inflate creates the tree, optionally attaches it, and
 * passes it to bind.
 */
package com.wellebex.homepage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.wellebex.homepage.R;

public final class HsHpTemplateBlockListR8Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout blockListR8;

  private HsHpTemplateBlockListR8Binding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout blockListR8) {
    this.rootView = rootView;
    this.blockListR8 = blockListR8;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HsHpTemplateBlockListR8Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HsHpTemplateBlockListR8Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.hs_hp_template_block_list_r8, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HsHpTemplateBlockListR8Binding bind(@NonNull View rootView) {
    // With no child lookups to fail on, this is the only guard before the cast, and it reports a
    // null root by parameter name.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Both fields point to the same LinearLayout; a root of any other type throws
    // ClassCastException.
    return new HsHpTemplateBlockListR8Binding((LinearLayout) rootView, (LinearLayout) rootView);
  }
}
