/*
 * Binds the hs_dialog_select_fee_type layout, a LinearLayout holding a close icon and two
 * LinearLayout rows, to typed fields. inflate defers to bind, which looks up febDialogIvClose,
 * medicalView and selfView in that order. It throws with the name of the first one missing.
 */
package com.wellebex.bridge.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.wellebex.bridge.R;

public final class HsDialogSelectFeeTypeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootLayout;

  /**
   * Filled from R.id.febDialogIvClose, the same ID name the bottom single dialog binding uses for
   * its close icon.
   */
  @NonNull
  public final ImageView closeImageView;

  /**
   * Filled from R.id.medicalView, and selfLayout from R.id.selfView. The found views are assigned
   * as LinearLayouts, so a view of another type under those IDs fails with ClassCastException.
   */
  @NonNull
  public final LinearLayout medicalLayout;

  @NonNull
  public final LinearLayout selfLayout;

  private HsDialogSelectFeeTypeBinding(@NonNull LinearLayout rootLayout,
      @NonNull ImageView closeImageView, @NonNull LinearLayout medicalLayout,
      @NonNull LinearLayout selfLayout) {
    this.rootLayout = rootLayout;
    this.closeImageView = closeImageView;
    this.medicalLayout = medicalLayout;
    this.selfLayout = selfLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static HsDialogSelectFeeTypeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HsDialogSelectFeeTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes parent only for LayoutParams. The explicit addView below attaches the root when
    // asked, which requires a non-null parent.
    View root = inflater.inflate(R.layout.hs_dialog_select_fee_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HsDialogSelectFeeTypeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.febDialogIvClose;
      ImageView closeImageView = ViewBindings.findChildViewById(rootView, id);
      if (closeImageView == null) {
        break missingId;
      }

      id = R.id.medicalView;
      LinearLayout medicalLayout = ViewBindings.findChildViewById(rootView, id);
      if (medicalLayout == null) {
        break missingId;
      }

      id = R.id.selfView;
      LinearLayout selfLayout = ViewBindings.findChildViewById(rootView, id);
      if (selfLayout == null) {
        break missingId;
      }

      return new HsDialogSelectFeeTypeBinding((LinearLayout) rootView, closeImageView,
          medicalLayout, selfLayout);
    }
    // Reached only through a break, so id always holds a looked-up ID whose view was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
