/*
 * Binds a layout rooted at a LinearLayout that holds two hint TextViews, found under the ids
 * onlinetreatDisHintTV and uploadImageHintTV. inflate builds the tree and passes it to bind. bind
 * returns the binding only if both ids resolve, otherwise it throws naming the first one it could
 * not find.
 */
package com.wellebex.bridge.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.wellebex.bridge.R;

public final class WellebexIncludeBridgeDisImageHintBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The field name differs from its layout id, onlinetreatDisHintTV, so search the layout by that
   * id, not by the field name.
   */
  @NonNull
  public final TextView disHintText;

  @NonNull
  public final TextView uploadImageHintText;

  private WellebexIncludeBridgeDisImageHintBinding(@NonNull LinearLayout rootView,
      @NonNull TextView disHintText, @NonNull TextView uploadImageHintText) {
    this.rootView = rootView;
    this.disHintText = disHintText;
    this.uploadImageHintText = uploadImageHintText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WellebexIncludeBridgeDisImageHintBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WellebexIncludeBridgeDisImageHintBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only sets layout params during inflation; attaching with a null parent fails at
    // addView.
    View root = inflater.inflate(R.layout.wellebex_include_bridge_dis_image_hint, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WellebexIncludeBridgeDisImageHintBinding bind(@NonNull View rootView) {
    int id;
    // onlinetreatDisHintTV is checked first, so a layout missing both hints reports that id.
    missingId: {
      id = R.id.onlinetreatDisHintTV;
      TextView disHintText = ViewBindings.findChildViewById(rootView, id);
      if (disHintText == null) {
        break missingId;
      }

      id = R.id.uploadImageHintTV;
      TextView uploadImageHintText = ViewBindings.findChildViewById(rootView, id);
      if (uploadImageHintText == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or the cast throws ClassCastException.
      return new WellebexIncludeBridgeDisImageHintBinding((LinearLayout) rootView, disHintText,
          uploadImageHintText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
