/*
 * Wraps the inflated patient-list card layout and keeps typed references to its five required
 * children. The inflate overloads create the layout and hand its root to bind. bind finds each
 * child by id and throws on the first one that is absent; otherwise it builds the instance, so
 * every field of a returned binding is non-null.
 */
package com.wellebex.patient.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.wellebex.patient.R;

/**
 * 就诊人管理列表Item
 */

public final class HsItemPatientManagerBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView patientIdView;

  @NonNull
  public final TextView patientNameView;

  @NonNull
  public final ImageView statusIconView;

  @NonNull
  public final LinearLayout statusView;

  @NonNull
  public final TextView statusTextView;

  /**
   * The parameter order differs from the field order, with statusTextView before statusView; bind
   * passes its arguments in this parameter order.
   */
  private HsItemPatientManagerBinding(@NonNull CardView rootView,
      @NonNull TextView patientIdView, @NonNull TextView patientNameView,
      @NonNull ImageView statusIconView, @NonNull TextView statusTextView,
      @NonNull LinearLayout statusView) {
    this.rootView = rootView;
    this.patientIdView = patientIdView;
    this.patientNameView = patientNameView;
    this.statusIconView = statusIconView;
    this.statusView = statusView;
    this.statusTextView = statusTextView;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static HsItemPatientManagerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HsItemPatientManagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated detached so that the returned view is the layout root rather
    // than the parent. Attaching is then done by hand, so attachToParent true needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.hs_item_patient_manager, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HsItemPatientManagerBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id before it searches, so a break leaves id naming the first absent child.
    // For example, with only patientNameTV absent, the patientIdTV check passes, the break fires
    // and the message ends in id/patientNameTV.
    missingId: {
      id = R.id.patientIdTV;
      TextView patientIdView = ViewBindings.findChildViewById(rootView, id);
      if (patientIdView == null) {
        break missingId;
      }

      id = R.id.patientNameTV;
      TextView patientNameView = ViewBindings.findChildViewById(rootView, id);
      if (patientNameView == null) {
        break missingId;
      }

      id = R.id.statusIconIV;
      ImageView statusIconView = ViewBindings.findChildViewById(rootView, id);
      if (statusIconView == null) {
        break missingId;
      }

      id = R.id.statusTV;
      TextView statusTextView = ViewBindings.findChildViewById(rootView, id);
      if (statusTextView == null) {
        break missingId;
      }

      id = R.id.statusView;
      LinearLayout statusView = ViewBindings.findChildViewById(rootView, id);
      if (statusView == null) {
        break missingId;
      }

      // This cast throws ClassCastException if rootView is not a CardView, even when every child
      // was found.
      return new HsItemPatientManagerBinding((CardView) rootView, patientIdView, patientNameView,
          statusIconView, statusTextView, statusView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
