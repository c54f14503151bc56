/*
 * Binds the hs_hp_fragment_item_hh_doc_tag_bg layout, whose whole content is a single TextView
 * root, so the binding exposes nothing but getRoot.
 */
package com.wellebex.homepage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.wellebex.homepage.R;

public final class HsHpFragmentItemHhDocTagBgBinding implements ViewBinding {
  @NonNull
  private final TextView rootTextView;

  private HsHpFragmentItemHhDocTagBgBinding(@NonNull TextView rootTextView) {
    this.rootTextView = rootTextView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootTextView;
  }

  @NonNull
  public static HsHpFragmentItemHhDocTagBgBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HsHpFragmentItemHhDocTagBgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated detached and added only on request; attachToParent true with a null
    // parent fails at addView.
    View root = inflater.inflate(R.layout.hs_hp_fragment_item_hh_doc_tag_bg, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HsHpFragmentItemHhDocTagBgBinding bind(@NonNull View rootView) {
    // There are no child lookups here, so the only checks are this explicit null test and the
    // TextView cast, which throws ClassCastException for any other view type.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new HsHpFragmentItemHhDocTagBgBinding((TextView) rootView);
  }
}
