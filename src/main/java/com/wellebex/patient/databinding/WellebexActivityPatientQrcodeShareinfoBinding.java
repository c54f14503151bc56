/*
 * Wraps one inflated layout and exposes its views as typed fields. The static inflate overloads
 * build the view tree from the layout resource and hand its root to bind. bind finds each required
 * child by ID in a fixed order and stops at the first one that is absent. Only after every lookup
 * succeeds does bind cast the root to LinearLayout and construct the instance, so a caller gets
 * either a fully populated binding or an exception.
 */
package com.wellebex.patient.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.wellebex.patient.R;

/**
 * Holds the views of wellebex_activity_patient_qrcode_shareinfo. They are looked up once in bind
 * and never reassigned, so each field is non-null from construction on. The layout's root must be
 * a LinearLayout.
 */
public final class WellebexActivityPatientQrcodeShareinfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView patCardNoQTV;

  @NonNull
  public final TextView patIdQTV;

  @NonNull
  public final RelativeLayout patIdQrCodeQLayout;

  @NonNull
  public final ImageView patIdQrcodeQImg;

  @NonNull
  public final TextView patNameQTV;

  @NonNull
  public final TextView patTopTv;

  @NonNull
  public final TextView patientNoQTV;

  @NonNull
  public final View qrCodeLineView;

  @NonNull
  public final TextView qrPatChooseQTV;

  @NonNull
  public final TextView qrcodeQTimeTip;

  /**
   * Not a separate child view: bind fills it with the same root object it stores in rootView, so
   * this field and getRoot() return one view.
   */
  @NonNull
  public final LinearLayout containerLayout;

  private WellebexActivityPatientQrcodeShareinfoBinding(@NonNull LinearLayout rootView,
      @NonNull TextView patCardNoQTV, @NonNull TextView patIdQTV,
      @NonNull RelativeLayout patIdQrCodeQLayout, @NonNull ImageView patIdQrcodeQImg,
      @NonNull TextView patNameQTV, @NonNull TextView patTopTv, @NonNull TextView patientNoQTV,
      @NonNull View qrCodeLineView, @NonNull TextView qrPatChooseQTV,
      @NonNull TextView qrcodeQTimeTip, @NonNull LinearLayout containerLayout) {
    this.rootView = rootView;
    this.patCardNoQTV = patCardNoQTV;
    this.patIdQTV = patIdQTV;
    this.patIdQrCodeQLayout = patIdQrCodeQLayout;
    this.patIdQrcodeQImg = patIdQrcodeQImg;
    this.patNameQTV = patNameQTV;
    this.patTopTv = patTopTv;
    this.patientNoQTV = patientNoQTV;
    this.qrCodeLineView = qrCodeLineView;
    this.qrPatChooseQTV = qrPatChooseQTV;
    this.qrcodeQTimeTip = qrcodeQTimeTip;
    this.containerLayout = containerLayout;
  }

  /**
   * Returns the exact view bind received, typed as LinearLayout; every other field lives somewhere
   * in the tree under it.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut for a detached tree: the parent is null and nothing is attached, so the root gets no
   * layout params from a parent.
   */
  @NonNull
  public static WellebexActivityPatientQrcodeShareinfoBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WellebexActivityPatientQrcodeShareinfoBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach set to false, even when attachToParent is true; parent is used
    // here only so the inflater can build layout params for the root, and attaching is done by
    // hand below.
    View root = inflater.inflate(R.layout.wellebex_activity_patient_qrcode_shareinfo, parent, false);
    // parent must be non-null whenever attachToParent is true, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up every required child of rootView by ID and then builds the binding. A missing child
   * ends in a NullPointerException that names its resource, and a root that is not a LinearLayout
   * ends in a ClassCastException once all lookups have passed.
   */
  @NonNull
  public static WellebexActivityPatientQrcodeShareinfoBinding bind(@NonNull View rootView) {
    // Assigned before each lookup, so when a lookup fails and control leaves the block it still
    // holds the ID of the missing view.
    int id;
    // A labeled block that gives all failures one exit: any break jumps past the return to the
    // error code below, while the success path returns from inside.
    missingId: {
      id = R.id.patCardNoQTV;
      TextView patCardNoQTV = ViewBindings.findChildViewById(rootView, id);
      if (patCardNoQTV == null) {
        break missingId;
      }

      id = R.id.patIdQTV;
      TextView patIdQTV = ViewBindings.findChildViewById(rootView, id);
      if (patIdQTV == null) {
        break missingId;
      }

      id = R.id.patIdQrCodeQLayout;
      RelativeLayout patIdQrCodeQLayout = ViewBindings.findChildViewById(rootView, id);
      if (patIdQrCodeQLayout == null) {
        break missingId;
      }

      id = R.id.patIdQrcodeQImg;
      ImageView patIdQrcodeQImg = ViewBindings.findChildViewById(rootView, id);
      if (patIdQrcodeQImg == null) {
        break missingId;
      }

      id = R.id.patNameQTV;
      TextView patNameQTV = ViewBindings.findChildViewById(rootView, id);
      if (patNameQTV == null) {
        break missingId;
      }

      id = R.id.patTopTv;
      TextView patTopTv = ViewBindings.findChildViewById(rootView, id);
      if (patTopTv == null) {
        break missingId;
      }

      id = R.id.patientNoQTV;
      TextView patientNoQTV = ViewBindings.findChildViewById(rootView, id);
      if (patientNoQTV == null) {
        break missingId;
      }

      id = R.id.qrCodeLineView;
      View qrCodeLineView = ViewBindings.findChildViewById(rootView, id);
      if (qrCodeLineView == null) {
        break missingId;
      }

      id = R.id.qrPatChooseQTV;
      TextView qrPatChooseQTV = ViewBindings.findChildViewById(rootView, id);
      if (qrPatChooseQTV == null) {
        break missingId;
      }

      id = R.id.qrcodeQTimeTip;
      TextView qrcodeQTimeTip = ViewBindings.findChildViewById(rootView, id);
      if (qrcodeQTimeTip == null) {
        break missingId;
      }

      // For a LinearLayout root, containerLayout ends up equal to getRoot(). A root of another
      // class throws ClassCastException here even though every child was found.
      LinearLayout containerLayout = (LinearLayout) rootView;

      return new WellebexActivityPatientQrcodeShareinfoBinding((LinearLayout) rootView, patCardNoQTV,
          patIdQTV, patIdQrCodeQLayout, patIdQrcodeQImg, patNameQTV, patTopTv, patientNoQTV,
          qrCodeLineView, qrPatChooseQTV, qrcodeQTimeTip, containerLayout);
    }
    // Reached only by a break. getResourceName turns the numeric ID into its full resource name
    // for the message; for example, if patIdQTV is absent, the first lookup passes, the second
    // breaks, and id here is R.id.patIdQTV.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
