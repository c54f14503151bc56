/*
 * Binds the hs_inquiry_activity_online_doctor_entry layout, a LinearLayout root with eight
 * required children: four ImageViews and four RelativeLayouts. inflate builds the tree unattached,
 * adds it to parent on request and passes it to bind. bind fetches the eight children by ID in
 * declaration order and stops at the first one that is absent. The holder is built only when all
 * eight are found; otherwise a NullPointerException names the missing ID and no later lookups run.
 */
package com.wellebex.inquiry.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.wellebex.inquiry.R;

public final class HsInquiryActivityOnlineDoctorEntryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView onlineDoctorIcon;

  @NonNull
  public final RelativeLayout onlineDoctorRL;

  @NonNull
  public final ImageView payIcon;

  @NonNull
  public final RelativeLayout payRL;

  @NonNull
  public final ImageView regIcon;

  @NonNull
  public final RelativeLayout regRL;

  @NonNull
  public final ImageView takeNumIcon;

  @NonNull
  public final RelativeLayout takeNumRL;

  private HsInquiryActivityOnlineDoctorEntryBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView onlineDoctorIcon, @NonNull RelativeLayout onlineDoctorRL,
      @NonNull ImageView payIcon, @NonNull RelativeLayout payRL, @NonNull ImageView regIcon,
      @NonNull RelativeLayout regRL, @NonNull ImageView takeNumIcon,
      @NonNull RelativeLayout takeNumRL) {
    this.rootView = rootView;
    this.onlineDoctorIcon = onlineDoctorIcon;
    this.onlineDoctorRL = onlineDoctorRL;
    this.payIcon = payIcon;
    this.payRL = payRL;
    this.regIcon = regIcon;
    this.regRL = regRL;
    this.takeNumIcon = takeNumIcon;
    this.takeNumRL = takeNumRL;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HsInquiryActivityOnlineDoctorEntryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HsInquiryActivityOnlineDoctorEntryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never handed to the inflater; the root is added by addView below, so
    // passing true with a null parent throws NullPointerException at that call.
    View root = inflater.inflate(R.layout.hs_inquiry_activity_online_doctor_entry, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HsInquiryActivityOnlineDoctorEntryBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then holds that view's ID.
    int id;
    missingId: {
      id = R.id.onlineDoctorIcon;
      ImageView onlineDoctorIcon = ViewBindings.findChildViewById(rootView, id);
      if (onlineDoctorIcon == null) {
        break missingId;
      }

      id = R.id.onlineDoctorRL;
      RelativeLayout onlineDoctorRL = ViewBindings.findChildViewById(rootView, id);
      if (onlineDoctorRL == null) {
        break missingId;
      }

      // Worked case: if onlineDoctorIcon and onlineDoctorRL are found but payIcon is not, id still
      // equals R.id.payIcon at the break, the message names payIcon, and payRL through takeNumRL
      // are never searched.
      id = R.id.payIcon;
      ImageView payIcon = ViewBindings.findChildViewById(rootView, id);
      if (payIcon == null) {
        break missingId;
      }

      id = R.id.payRL;
      RelativeLayout payRL = ViewBindings.findChildViewById(rootView, id);
      if (payRL == null) {
        break missingId;
      }

      id = R.id.regIcon;
      ImageView regIcon = ViewBindings.findChildViewById(rootView, id);
      if (regIcon == null) {
        break missingId;
      }

      id = R.id.regRL;
      RelativeLayout regRL = ViewBindings.findChildViewById(rootView, id);
      if (regRL == null) {
        break missingId;
      }

      id = R.id.takeNumIcon;
      ImageView takeNumIcon = ViewBindings.findChildViewById(rootView, id);
      if (takeNumIcon == null) {
        break missingId;
      }

      // This is the last required lookup. Reaching the return below means all eight references are
      // non-null, which the @NonNull fields rely on.
      id = R.id.takeNumRL;
      RelativeLayout takeNumRL = ViewBindings.findChildViewById(rootView, id);
      if (takeNumRL == null) {
        break missingId;
      }

      // Arguments are passed by position, and four share the ImageView type and four the
      // RelativeLayout type, so reordering them still compiles but binds fields to the wrong
      // views.
      return new HsInquiryActivityOnlineDoctorEntryBinding((LinearLayout) rootView,
          onlineDoctorIcon, onlineDoctorRL, payIcon, payRL, regIcon, regRL, takeNumIcon, takeNumRL);
    }
    // This line is reached only through a break, so id is always one of the eight IDs above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
