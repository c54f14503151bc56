/*
 * Holds typed references to the hs_activity_healthrecord_sel_face_or_phone_auth layout: a
 * LinearLayout root with a createView layout, two RoundCornerButton fields for face and phone
 * auth, a phone-auth LinearLayout and a hint text. inflate builds the layout and passes its root
 * to bind, which finds the five children by id in order and throws a NullPointerException naming
 * the first id not found.
 */
package com.wellebex.healthrecord.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.wellebex.base.view.RoundCornerButton;
import com.wellebex.healthrecord.R;

public final class HsActivityHealthrecordSelFaceOrPhoneAuthBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout createView;

  @NonNull
  public final RoundCornerButton faceAuthButton;

  @NonNull
  public final RoundCornerButton phoneAuthButton;

  @NonNull
  public final LinearLayout phoneAuthLayout;

  @NonNull
  public final TextView hintText;

  private HsActivityHealthrecordSelFaceOrPhoneAuthBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout createView, @NonNull RoundCornerButton faceAuthButton,
      @NonNull RoundCornerButton phoneAuthButton, @NonNull LinearLayout phoneAuthLayout,
      @NonNull TextView hintText) {
    this.rootView = rootView;
    this.createView = createView;
    this.faceAuthButton = faceAuthButton;
    this.phoneAuthButton = phoneAuthButton;
    this.phoneAuthLayout = phoneAuthLayout;
    this.hintText = hintText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HsActivityHealthrecordSelFaceOrPhoneAuthBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With no parent, the layout is inflated detached and without parent-supplied layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HsActivityHealthrecordSelFaceOrPhoneAuthBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attach stays false so that inflate returns the layout root, not the parent; the root is
    // added to parent next when requested, and parent must then be non-null.
    View root = inflater.inflate(R.layout.hs_activity_healthrecord_sel_face_or_phone_auth, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HsActivityHealthrecordSelFaceOrPhoneAuthBinding bind(@NonNull View rootView) {
    int id;
    // Every failed lookup breaks from this labeled block, skipping the return and landing on the
    // throw below.
    missingId: {
      id = R.id.createView;
      LinearLayout createView = ViewBindings.findChildViewById(rootView, id);
      if (createView == null) {
        break missingId;
      }

      // The result is typed as RoundCornerButton, so the view behind this id must be that class or
      // a subclass.
      id = R.id.faceOrPhoneAuthRbFaceAuth;
      RoundCornerButton faceAuthButton = ViewBindings.findChildViewById(rootView, id);
      if (faceAuthButton == null) {
        break missingId;
      }

      id = R.id.faceOrPhoneAuthRbPhoneAuth;
      RoundCornerButton phoneAuthButton = ViewBindings.findChildViewById(rootView, id);
      if (phoneAuthButton == null) {
        break missingId;
      }

      id = R.id.faceOrPhoneAuthRbPhoneAuthLL;
      LinearLayout phoneAuthLayout = ViewBindings.findChildViewById(rootView, id);
      if (phoneAuthLayout == null) {
        break missingId;
      }

      id = R.id.faceOrPhoneAuthTvHint;
      TextView hintText = ViewBindings.findChildViewById(rootView, id);
      if (hintText == null) {
        break missingId;
      }

      return new HsActivityHealthrecordSelFaceOrPhoneAuthBinding((LinearLayout) rootView, createView,
          faceAuthButton, phoneAuthButton, phoneAuthLayout, hintText);
    }
    // id still holds the value set just before the failed lookup, e.g. faceOrPhoneAuthTvHint if
    // only the hint is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
