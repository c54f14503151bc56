/*
 * Wraps the photo selection dialog layout, exposing three TextViews under a LinearLayout root. The
 * inflate overloads inflate the layout and delegate to bind, which resolves the ids in the order
 * cancel, select, take and throws for the first absent one.
 */
package com.wellebex.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.wellebex.user.R;

/**
 * Binding for wellebex_dialog_user_photo_sel with its three text-view buttons. Instances come only
 * from bind.
 */
public final class WellebexDialogUserPhotoSelBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView userInfoModifyBtnCancel;

  @NonNull
  public final TextView userInfoModifyBtnSelect;

  @NonNull
  public final TextView userInfoModifyBtnTake;

  private WellebexDialogUserPhotoSelBinding(@NonNull LinearLayout rootView,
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
    return rootView;
  }

  @NonNull
  public static WellebexDialogUserPhotoSelBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the returned root carries no container layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WellebexDialogUserPhotoSelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied through addView rather than by the inflater; calling with
    // attachToParent true and a null parent fails at that addView.
    View root = inflater.inflate(R.layout.wellebex_dialog_user_photo_sel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WellebexDialogUserPhotoSelBinding bind(@NonNull View rootView) {
    int id;
    // Any null lookup jumps past the return to the throw below, leaving id set to the view that
    // was not found.
    missingId: {
      id = R.id.userInfoModifyBtnCancel;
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
        break missingId;
      }

      // Reached only when all three TextViews exist; the root cast throws ClassCastException if
      // the layout root is not a LinearLayout.
      return new WellebexDialogUserPhotoSelBinding((LinearLayout) rootView, userInfoModifyBtnCancel,
          userInfoModifyBtnSelect, userInfoModifyBtnTake);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
