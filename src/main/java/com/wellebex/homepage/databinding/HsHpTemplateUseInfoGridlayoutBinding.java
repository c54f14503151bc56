/*
 * Binds a user-info template whose ConstraintLayout root holds a background ImageView, a
 * RoundedImageView for the head image, and name and phone TextViews. inflate creates the root and
 * delegates to bind. bind resolves the four children and passes them, with the cast root, to the
 * private constructor, so an instance exists only once every view is found.
 */
package com.wellebex.homepage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.wellebex.homepage.R;
import com.wellebex.ui.roundImageView.RoundedImageView;

public final class HsHpTemplateUseInfoGridlayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView headBgView;

  @NonNull
  public final TextView phoneTV;

  /**
   * findChildViewById returns a generic type. A view of another class under this id therefore
   * fails with ClassCastException at its assignment in bind.
   */
  @NonNull
  public final RoundedImageView userHeadIV;

  @NonNull
  public final TextView userNameTV;

  private HsHpTemplateUseInfoGridlayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView headBgView, @NonNull TextView phoneTV,
      @NonNull RoundedImageView userHeadIV, @NonNull TextView userNameTV) {
    this.rootView = rootView;
    this.headBgView = headBgView;
    this.phoneTV = phoneTV;
    this.userHeadIV = userHeadIV;
    this.userNameTV = userNameTV;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HsHpTemplateUseInfoGridlayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HsHpTemplateUseInfoGridlayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching lets the root take layout params suited to
    // that parent. The root is then added to the parent only when attachToParent is true.
    View root = inflater.inflate(R.layout.hs_hp_template_use_info_gridlayout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HsHpTemplateUseInfoGridlayoutBinding bind(@NonNull View rootView) {
    // On a missing child view, id holds the id reported in the exception below.
    int id;
    missingId: {
      id = R.id.headBgView;
      ImageView headBgView = ViewBindings.findChildViewById(rootView, id);
      if (headBgView == null) {
        break missingId;
      }

      id = R.id.phoneTV;
      TextView phoneTV = ViewBindings.findChildViewById(rootView, id);
      if (phoneTV == null) {
        break missingId;
      }

      id = R.id.userHeadIV;
      RoundedImageView userHeadIV = ViewBindings.findChildViewById(rootView, id);
      if (userHeadIV == null) {
        break missingId;
      }

      id = R.id.userNameTV;
      TextView userNameTV = ViewBindings.findChildViewById(rootView, id);
      if (userNameTV == null) {
        break missingId;
      }

      // Reached only after all four lookups succeed. The cast assumes the layout root is a
      // ConstraintLayout.
      return new HsHpTemplateUseInfoGridlayoutBinding((ConstraintLayout) rootView, headBgView,
          phoneTV, userHeadIV, userNameTV);
    }
    // Example: if headBgView and phoneTV exist but userHeadIV does not, id was last set to
    // R.id.userHeadIV, so the message ends with that entry's name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
