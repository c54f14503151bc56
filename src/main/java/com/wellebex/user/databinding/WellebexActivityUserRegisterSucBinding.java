/*
 * Holds typed references to a button, an image and three text views under a LinearLayout root.
 * Callers get it from inflate, which inflates the layout and delegates to bind, or from bind on a
 * view already inflated. bind checks the five ids in order and throws on the first one that is
 * absent.
 */
package com.wellebex.user.databinding;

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

import com.wellebex.base.view.RoundCornerButton;
import com.wellebex.user.R;

/**
 * Binding for wellebex_activity_user_register_suc: a button, an image and three text views, all
 * required.
 */
public final class WellebexActivityUserRegisterSucBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RoundCornerButton addAfterButton;

  @NonNull
  public final ImageView successImage;

  @NonNull
  public final TextView addInfoText;

  @NonNull
  public final TextView addPatText;

  @NonNull
  public final TextView addQueText;

  /**
   * Only bind calls this, after all five lookups succeed.
   */
  private WellebexActivityUserRegisterSucBinding(@NonNull LinearLayout rootView,
      @NonNull RoundCornerButton addAfterButton, @NonNull ImageView successImage,
      @NonNull TextView addInfoText, @NonNull TextView addPatText, @NonNull TextView addQueText) {
    this.rootView = rootView;
    this.addAfterButton = addAfterButton;
    this.successImage = successImage;
    this.addInfoText = addInfoText;
    this.addPatText = addPatText;
    this.addQueText = addQueText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WellebexActivityUserRegisterSucBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WellebexActivityUserRegisterSucBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Keeps attachToRoot false, so the returned view is the inflated root with parent-derived
    // params, not parent.
    View root = inflater.inflate(R.layout.wellebex_activity_user_register_suc, parent, false);
    // A null parent with attachToParent true would fail at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WellebexActivityUserRegisterSucBinding bind(@NonNull View rootView) {
    // Keeps the id of the current lookup so a missing view can be reported by name.
    int id;
    // Break target for any missing view; the break skips the return, and the id assigned last is
    // the one reported.
    missingId: {
      id = R.id.userRegBtnAddAfter;
      RoundCornerButton addAfterButton = ViewBindings.findChildViewById(rootView, id);
      if (addAfterButton == null) {
        break missingId;
      }

      id = R.id.userRegIvSuc;
      // Assigned as ImageView, so a view with this id of an unrelated type throws
      // ClassCastException rather than being treated as missing.
      ImageView successImage = ViewBindings.findChildViewById(rootView, id);
      if (successImage == null) {
        break missingId;
      }

      id = R.id.userRegTvAddInfo;
      TextView addInfoText = ViewBindings.findChildViewById(rootView, id);
      if (addInfoText == null) {
        break missingId;
      }

      id = R.id.userRegTvAddPat;
      TextView addPatText = ViewBindings.findChildViewById(rootView, id);
      if (addPatText == null) {
        break missingId;
      }

      id = R.id.userRegTvAddQue;
      TextView addQueText = ViewBindings.findChildViewById(rootView, id);
      if (addQueText == null) {
        break missingId;
      }

      return new WellebexActivityUserRegisterSucBinding((LinearLayout) rootView, addAfterButton,
          successImage, addInfoText, addPatText, addQueText);
    }
    // Example: if userRegTvAddPat is missing, the three lookups before it succeed, id is left at
    // userRegTvAddPat, and the message ends with its entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
