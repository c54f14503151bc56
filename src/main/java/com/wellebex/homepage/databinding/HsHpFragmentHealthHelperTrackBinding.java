/*
 * Binds the hs_hp_fragment_health_helper_track layout, which has the same shape as the doc
 * variant: a LinearLayout root, a content LinearLayout, an included mainHhLLempty section wrapped
 * in its own binding, and a more TextView under its own id, mainHhTrackLLTvMore. Inflation always
 * goes through bind, which stops at the first missing id and throws with its resource name.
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

public final class HsHpFragmentHealthHelperTrackBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final LinearLayout contentLayout;

  /**
   * Nested binding for the included mainHhLLempty section, built by
   * HsFragmentHealthHelperEmptyBinding.bind from the view found under that id.
   */
  @NonNull
  public final HsFragmentHealthHelperEmptyBinding empty;

  @NonNull
  public final TextView moreText;

  private HsHpFragmentHealthHelperTrackBinding(@NonNull LinearLayout root,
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
  public static HsHpFragmentHealthHelperTrackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HsHpFragmentHealthHelperTrackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.hs_hp_fragment_health_helper_track, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HsHpFragmentHealthHelperTrackBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // contentLayout shares the id mainHhLLContent with the doc layout. Each lookup searches only
      // under rootView, so the two layouts do not clash.
      id = R.id.mainHhLLContent;
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.mainHhLLempty;
      View empty = ViewBindings.findChildViewById(rootView, id);
      if (empty == null) {
        break missingId;
      }
      // The nested binding is built before moreText is looked up, so it is created even when bind
      // later throws because mainHhTrackLLTvMore is missing.
      HsFragmentHealthHelperEmptyBinding binding_empty = HsFragmentHealthHelperEmptyBinding.bind(empty);

      id = R.id.mainHhTrackLLTvMore;
      TextView moreText = ViewBindings.findChildViewById(rootView, id);
      if (moreText == null) {
        break missingId;
      }

      return new HsHpFragmentHealthHelperTrackBinding((LinearLayout) rootView, contentLayout,
          binding_empty, moreText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
