/*
 * Turns the hs_dialog_avchat_quality layout into a typed holder of seven child views under a
 * LinearLayout root. The two inflate overloads both end in bind, so an instance made either way
 * has passed the same checks. bind fetches each child by id in a fixed order and abandons the
 * whole block at the first one absent, then names that id in a NullPointerException. Every public
 * field of a returned instance is therefore non-null. Callers reach the children through these
 * fields and the root through getRoot.
 */
package com.wellebex.avchat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.wellebex.avchat.R;

public final class HsDialogAvchatQualityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView closeIV;

  @NonNull
  public final TextView highTV;

  @NonNull
  public final TextView highValueTV;

  @NonNull
  public final LinearLayout highView;

  @NonNull
  public final TextView normalTV;

  @NonNull
  public final TextView normalValueTV;

  @NonNull
  public final LinearLayout normalView;

  private HsDialogAvchatQualityBinding(@NonNull LinearLayout rootView, @NonNull ImageView closeIV,
      @NonNull TextView highTV, @NonNull TextView highValueTV, @NonNull LinearLayout highView,
      @NonNull TextView normalTV, @NonNull TextView normalValueTV,
      @NonNull LinearLayout normalView) {
    this.rootView = rootView;
    this.closeIV = closeIV;
    this.highTV = highTV;
    this.highValueTV = highValueTV;
    this.highView = highView;
    this.normalTV = normalTV;
    this.normalValueTV = normalValueTV;
    this.normalView = normalView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HsDialogAvchatQualityBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach, so the caller must place the returned root in a
    // hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HsDialogAvchatQualityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; adding is left to the addView below, so the root is added at
    // most once.
    View root = inflater.inflate(R.layout.hs_dialog_avchat_quality, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HsDialogAvchatQualityBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so that a missing view can be reported below.
    int id;
    missingId: {
      // Lookup order matters only for reporting: if several ids are absent, the first in this
      // sequence, closeIV, is the one named.
      id = R.id.closeIV;
      ImageView closeIV = ViewBindings.findChildViewById(rootView, id);
      if (closeIV == null) {
        break missingId;
      }

      id = R.id.highTV;
      TextView highTV = ViewBindings.findChildViewById(rootView, id);
      if (highTV == null) {
        break missingId;
      }

      id = R.id.highValueTV;
      TextView highValueTV = ViewBindings.findChildViewById(rootView, id);
      if (highValueTV == null) {
        break missingId;
      }

      id = R.id.highView;
      LinearLayout highView = ViewBindings.findChildViewById(rootView, id);
      if (highView == null) {
        break missingId;
      }

      id = R.id.normalTV;
      TextView normalTV = ViewBindings.findChildViewById(rootView, id);
      if (normalTV == null) {
        break missingId;
      }

      id = R.id.normalValueTV;
      TextView normalValueTV = ViewBindings.findChildViewById(rootView, id);
      if (normalValueTV == null) {
        break missingId;
      }

      id = R.id.normalView;
      LinearLayout normalView = ViewBindings.findChildViewById(rootView, id);
      if (normalView == null) {
        break missingId;
      }

      // Casting the root throws ClassCastException if the layout's top view is not a LinearLayout.
      return new HsDialogAvchatQualityBinding((LinearLayout) rootView, closeIV, highTV,
          highValueTV, highView, normalTV, normalValueTV, normalView);
    }
    // Only reachable by a break, so id is always the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
