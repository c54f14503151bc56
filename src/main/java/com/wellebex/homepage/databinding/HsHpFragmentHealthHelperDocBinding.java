/*
 * Binds the hs_hp_fragment_health_helper_doc layout: a LinearLayout root with a content
 * LinearLayout, a more TextView, and an included section under id mainHhLLempty that is exposed
 * through its own binding. bind resolves the plain views first. It then finds the included
 * section's root and hands it to HsFragmentHealthHelperEmptyBinding.bind, so that section's views
 * are reached through a nested binding.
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

public final class HsHpFragmentHealthHelperDocBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final LinearLayout contentLayout;

  /**
   * Holds a nested binding rather than a View, and the included section's views are reached
   * through it.
   */
  @NonNull
  public final HsFragmentHealthHelperEmptyBinding empty;

  @NonNull
  public final TextView moreText;

  private HsHpFragmentHealthHelperDocBinding(@NonNull LinearLayout root,
      @NonNull LinearLayout contentLayout, @NonNull HsFragmentHealthHelperEmptyBinding empty,
      @NonNull TextView moreText) {
    this.root = root;
    this.contentLayout = contentLayout;
    this.empty = empty;
    this.moreText = moreText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static HsHpFragmentHealthHelperDocBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HsHpFragmentHealthHelperDocBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.hs_hp_fragment_health_helper_doc, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HsHpFragmentHealthHelperDocBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run moreText, then contentLayout, then the included section. The first null ends
      // the block with id still naming that view.
      id = R.id.mainHhDocLLTvMore;
      TextView moreText = ViewBindings.findChildViewById(rootView, id);
      if (moreText == null) {
        break missingId;
      }

      id = R.id.mainHhLLContent;
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.mainHhLLempty;
      // Found as a plain View, because only its id is checked here. Typed access comes from the
      // nested binding built from it on the next line.
      View empty = ViewBindings.findChildViewById(rootView, id);
      if (empty == null) {
        break missingId;
      }
      HsFragmentHealthHelperEmptyBinding binding_empty = HsFragmentHealthHelperEmptyBinding.bind(empty);

      return new HsHpFragmentHealthHelperDocBinding((LinearLayout) rootView, contentLayout,
          binding_empty, moreText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
