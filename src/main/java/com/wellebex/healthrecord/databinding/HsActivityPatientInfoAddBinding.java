/*
 * Wraps the patient-info-add layout in typed references: its root LinearLayout, two text views, a
 * submit button with its container, and a nested binding for the included edit section. Both
 * inflate methods build the view tree and pass it to bind. bind looks up each id under the root in
 * a fixed order, then either builds the binding or throws an exception that names the first id it
 * could not find. The constructor is private, so bind is the only path to an instance, and no
 * field is null once one exists.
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

public final class HsActivityPatientInfoAddBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootLayout;

  @NonNull
  public final TextView cardNoText;

  /**
   * Its own child views are reached through this nested binding, which wraps the view found under
   * include_edit.
   */
  @NonNull
  public final HsIncludePatientInfoAddBinding includeEdit;

  @NonNull
  public final TextView patNameText;

  @NonNull
  public final RoundCornerButton submitButton;

  @NonNull
  public final LinearLayout submitView;

  private HsActivityPatientInfoAddBinding(@NonNull LinearLayout rootLayout,
      @NonNull TextView cardNoText, @NonNull HsIncludePatientInfoAddBinding includeEdit,
      @NonNull TextView patNameText, @NonNull RoundCornerButton submitButton,
      @NonNull LinearLayout submitView) {
    this.rootLayout = rootLayout;
    this.cardNoText = cardNoText;
    this.includeEdit = includeEdit;
    this.patNameText = patNameText;
    this.submitButton = submitButton;
    this.submitView = submitView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static HsActivityPatientInfoAddBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HsActivityPatientInfoAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given to the inflater even when attachToParent is false, so the root's layout
    // attributes are resolved against that parent. Attaching is then done separately with addView.
    View root = inflater.inflate(R.layout.hs_activity_patient_info_add, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HsActivityPatientInfoAddBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the id of the first view that was not found.
    int id;
    missingId: {
      id = R.id.cardNoTV;
      TextView cardNoText = ViewBindings.findChildViewById(rootView, id);
      if (cardNoText == null) {
        break missingId;
      }

      id = R.id.include_edit;
      View includeEdit = ViewBindings.findChildViewById(rootView, id);
      if (includeEdit == null) {
        break missingId;
      }
      // The included view is bound as soon as it is found, before patNameTV and the later ids are
      // looked up. Any exception from the nested bind therefore surfaces ahead of checks on those
      // views.
      HsIncludePatientInfoAddBinding binding_includeEdit = HsIncludePatientInfoAddBinding.bind(includeEdit);

      id = R.id.patNameTV;
      TextView patNameText = ViewBindings.findChildViewById(rootView, id);
      if (patNameText == null) {
        break missingId;
      }

      id = R.id.submitBtn;
      RoundCornerButton submitButton = ViewBindings.findChildViewById(rootView, id);
      if (submitButton == null) {
        break missingId;
      }

      id = R.id.submitView;
      LinearLayout submitView = ViewBindings.findChildViewById(rootView, id);
      if (submitView == null) {
        break missingId;
      }

      // This line is reached only when all five lookups succeed. The cast throws
      // ClassCastException if rootView is not a LinearLayout.
      return new HsActivityPatientInfoAddBinding((LinearLayout) rootView, cardNoText,
          binding_includeEdit, patNameText, submitButton, submitView);
    }
    // For example, if cardNoTV is found but include_edit is not, id still equals R.id.include_edit
    // here. getResourceName turns it into the package:id/include_edit form used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
