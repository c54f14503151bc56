/*
 * Wraps the wellebex_dialog_bridge_photo_sel layout: a LinearLayout root holding three required
 * TextViews whose field names mark them as cancel, select and take buttons. inflate builds the
 * tree and delegates to bind. bind looks up the three ids in field order, then builds the binding
 * or throws NullPointerException naming the first absent id. Callers attach getRoot to a dialog
 * and set listeners on the fields.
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

/**
 * Instances are made only by bind through the private constructor, so all three fields are
 * guaranteed non-null.
 */
public final class WellebexDialogBridgePhotoSelBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView userInfoModifyBtnCancel;

  @NonNull
  public final TextView userInfoModifyBtnSelect;

  @NonNull
  public final TextView userInfoModifyBtnTake;

  private WellebexDialogBridgePhotoSelBinding(@NonNull LinearLayout rootView,
      @NonNull TextView userInfoModifyBtnCancel, @NonNull TextView userInfoModifyBtnSelect,
      @NonNull TextView userInfoModifyBtnTake) {
    this.rootView = rootView;
    this.userInfoModifyBtnCancel = userInfoModifyBtnCancel;
    this.userInfoModifyBtnSelect = userInfoModifyBtnSelect;
    this.userInfoModifyBtnTake = userInfoModifyBtnTake;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the LinearLayout that bind received, which contains the three TextViews.
    return rootView;
  }

  @NonNull
  public static WellebexDialogBridgePhotoSelBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent, so the caller must attach the returned root to a window or container
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WellebexDialogBridgePhotoSelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params because attachToRoot is false; attaching follows
    // below when requested.
    View root = inflater.inflate(R.layout.wellebex_dialog_bridge_photo_sel, parent, false);
    if (attachToParent) {
      // With attachToParent true, parent must be non-null or NullPointerException is thrown here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WellebexDialogBridgePhotoSelBinding bind(@NonNull View rootView) {
    int id;
    // The label marks the block whose break goes straight to the throw; id then still holds the id
    // whose lookup failed.
    missingId: {
      id = R.id.userInfoModifyBtnCancel;
      // Null means the id is absent. A view with this id that is not a TextView throws
      // ClassCastException here.
      TextView userInfoModifyBtnCancel = ViewBindings.findChildViewById(rootView, id);
      if (userInfoModifyBtnCancel == null) {
        break missingId;
      }

      id = R.id.userInfoModifyBtnSelect;
      TextView userInfoModifyBtnSelect = ViewBindings.findChildViewById(rootView, id);
      if (userInfoModifyBtnSelect == null) {
        break missingId;
      }

      id = R.id.userInfoModifyBtnTake;
      TextView userInfoModifyBtnTake = ViewBindings.findChildViewById(rootView, id);
      if (userInfoModifyBtnTake == null) {
        // The take view is checked last, so it is reported only when cancel and select were both
        // found.
        break missingId;
      }

      // All three lookups succeeded. The cast requires the layout's root element to be a
      // LinearLayout.
      return new WellebexDialogBridgePhotoSelBinding((LinearLayout) rootView,
          userInfoModifyBtnCancel, userInfoModifyBtnSelect, userInfoModifyBtnTake);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // For example, a layout missing userInfoModifyBtnSelect throws with that id's resource name
    // appended to the prefix.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
