/*
 * Binds the hs_item_mult_prescription_record layout, whose root is a LinearLayout, to four
 * TextView fields. inflate creates the views and passes the root to bind. bind finds each child by
 * id, in the order dateTV, diagnosisTV, patNameTV, rpTV. If any child is missing it throws
 * NullPointerException naming the first one, so a binding is never built with a null field.
 */
package com.wellebex.multimedia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.wellebex.multimedia.R;

public final class HsItemMultPrescriptionRecordBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView dateTV;

  @NonNull
  public final TextView diagnosisTV;

  @NonNull
  public final TextView patNameTV;

  @NonNull
  public final TextView rpTV;

  private HsItemMultPrescriptionRecordBinding(@NonNull LinearLayout rootView,
      @NonNull TextView dateTV, @NonNull TextView diagnosisTV, @NonNull TextView patNameTV,
      @NonNull TextView rpTV) {
    this.rootView = rootView;
    this.dateTV = dateTV;
    this.diagnosisTV = diagnosisTV;
    this.patNameTV = patNameTV;
    this.rpTV = rpTV;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HsItemMultPrescriptionRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HsItemMultPrescriptionRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent lends layout params without taking the view; addView below attaches it only when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.hs_item_mult_prescription_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HsItemMultPrescriptionRecordBinding bind(@NonNull View rootView) {
    // A missing child view breaks out to the error below with its id.
    int id;
    // A failed lookup breaks out with id naming that child; for example, if patNameTV is absent,
    // id ends as R.id.patNameTV after dateTV and diagnosisTV were found and then dropped.
    missingId: {
      id = R.id.dateTV;
      TextView dateTV = ViewBindings.findChildViewById(rootView, id);
      if (dateTV == null) {
        break missingId;
      }

      id = R.id.diagnosisTV;
      TextView diagnosisTV = ViewBindings.findChildViewById(rootView, id);
      if (diagnosisTV == null) {
        break missingId;
      }

      id = R.id.patNameTV;
      TextView patNameTV = ViewBindings.findChildViewById(rootView, id);
      if (patNameTV == null) {
        break missingId;
      }

      id = R.id.rpTV;
      TextView rpTV = ViewBindings.findChildViewById(rootView, id);
      if (rpTV == null) {
        break missingId;
      }

      // Reached only when all four lookups succeed; the cast needs the layout's top view to be a
      // LinearLayout, or it throws ClassCastException.
      return new HsItemMultPrescriptionRecordBinding((LinearLayout) rootView, dateTV, diagnosisTV,
          patNameTV, rpTV);
    }
    // The message includes the full resource name of the id that failed, not the raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
