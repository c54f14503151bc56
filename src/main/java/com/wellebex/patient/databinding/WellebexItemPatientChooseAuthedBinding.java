/*
 * Holds typed references for one row of the wellebex_item_patient_choose_authed layout. The root
 * is a RelativeLayout with four TextViews and an ImageView beneath it. inflate creates the row and
 * delegates to bind, which looks up the five children by id in a fixed order. bind then builds an
 * immutable holder, or throws a NullPointerException naming the first missing id. The row's root
 * is exposed twice, through getRoot and through patientItemRoot, and both refer to the same
 * object.
 */
package com.wellebex.patient.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.wellebex.patient.R;

public final class WellebexItemPatientChooseAuthedBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootLayout;

  @NonNull
  public final TextView patAuthedText;

  @NonNull
  public final ImageView patChooseImage;

  @NonNull
  public final TextView patIdCardNoText;

  @NonNull
  public final TextView patNameText;

  @NonNull
  public final TextView patientItemIdText;

  /**
   * Not looked up by id: bind assigns the root view itself, so this is the same RelativeLayout
   * that getRoot returns, and changes made through one show on the other.
   */
  @NonNull
  public final RelativeLayout patientItemRoot;

  private WellebexItemPatientChooseAuthedBinding(@NonNull RelativeLayout rootLayout,
      @NonNull TextView patAuthedText, @NonNull ImageView patChooseImage,
      @NonNull TextView patIdCardNoText, @NonNull TextView patNameText,
      @NonNull TextView patientItemIdText, @NonNull RelativeLayout patientItemRoot) {
    this.rootLayout = rootLayout;
    this.patAuthedText = patAuthedText;
    this.patChooseImage = patChooseImage;
    this.patIdCardNoText = patIdCardNoText;
    this.patNameText = patNameText;
    this.patientItemIdText = patientItemIdText;
    this.patientItemRoot = patientItemRoot;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static WellebexItemPatientChooseAuthedBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the row gets no container LayoutParams and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WellebexItemPatientChooseAuthedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false and attaching manually keeps the row's own RelativeLayout
    // as the value bind receives. attachToParent true with a null parent throws
    // NullPointerException at addView.
    View root = inflater.inflate(R.layout.wellebex_item_patient_choose_authed, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WellebexItemPatientChooseAuthedBinding bind(@NonNull View rootView) {
    // A missing child view breaks out to the exception below.
    int id;
    missingId: {
      // Order is patAuthedTV, patChooseImg, patIdCardNoTV, patNameTV, patientItemId. The first
      // absent one in this order is the one reported, because id is overwritten before each
      // lookup.
      id = R.id.patAuthedTV;
      TextView patAuthedText = ViewBindings.findChildViewById(rootView, id);
      if (patAuthedText == null) {
        break missingId;
      }

      id = R.id.patChooseImg;
      ImageView patChooseImage = ViewBindings.findChildViewById(rootView, id);
      if (patChooseImage == null) {
        break missingId;
      }

      id = R.id.patIdCardNoTV;
      TextView patIdCardNoText = ViewBindings.findChildViewById(rootView, id);
      if (patIdCardNoText == null) {
        break missingId;
      }

      id = R.id.patNameTV;
      TextView patNameText = ViewBindings.findChildViewById(rootView, id);
      if (patNameText == null) {
        break missingId;
      }

      id = R.id.patientItemId;
      // The field name patientItemIdText differs from its id, patientItemId.
      TextView patientItemIdText = ViewBindings.findChildViewById(rootView, id);
      if (patientItemIdText == null) {
        break missingId;
      }

      // This cast reuses rootView instead of searching for a child. It can never cause the
      // missing-view error, but it throws ClassCastException if the root is not a RelativeLayout.
      RelativeLayout patientItemRoot = (RelativeLayout) rootView;

      // Passes the same RelativeLayout as both rootLayout and patientItemRoot.
      return new WellebexItemPatientChooseAuthedBinding((RelativeLayout) rootView, patAuthedText,
          patChooseImage, patIdCardNoText, patNameText, patientItemIdText, patientItemRoot);
    }
    // After a break, id is the child id that was not found; getResourceName turns it into its
    // resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
