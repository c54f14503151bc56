/*
 * Binds a layout whose root is a ConstraintLayout to nine TextView fields, so callers can reach
 * those views without repeated lookups. inflate inflates the layout resource and passes the root
 * to bind. bind looks up each id in a fixed order and then either builds the instance through the
 * private constructor or throws an exception naming the first missing id. Fields are final and set
 * once, so each instance keeps the views found at bind time.
 */
package com.wellebex.healthrecord.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.wellebex.healthrecord.R;

public final class HsIncludeMedicalRecordPatBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView ageTV;

  @NonNull
  public final TextView birthTitleTV;

  @NonNull
  public final TextView birthValueTV;

  @NonNull
  public final TextView cardNoTitleTV;

  @NonNull
  public final TextView cardNoValueTV;

  @NonNull
  public final TextView patIDTitleTV;

  @NonNull
  public final TextView patIDValueTV;

  @NonNull
  public final TextView patNameTV;

  @NonNull
  public final TextView sexTV;

  /**
   * Every parameter is a TextView, so the compiler cannot catch two swapped arguments in bind's
   * call; keep both lists in the same order.
   */
  private HsIncludeMedicalRecordPatBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView ageTV, @NonNull TextView birthTitleTV, @NonNull TextView birthValueTV,
      @NonNull TextView cardNoTitleTV, @NonNull TextView cardNoValueTV,
      @NonNull TextView patIDTitleTV, @NonNull TextView patIDValueTV, @NonNull TextView patNameTV,
      @NonNull TextView sexTV) {
    this.rootView = rootView;
    this.ageTV = ageTV;
    this.birthTitleTV = birthTitleTV;
    this.birthValueTV = birthValueTV;
    this.cardNoTitleTV = cardNoTitleTV;
    this.cardNoValueTV = cardNoValueTV;
    this.patIDTitleTV = patIDTitleTV;
    this.patIDValueTV = patIDValueTV;
    this.patNameTV = patNameTV;
    this.sexTV = sexTV;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HsIncludeMedicalRecordPatBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HsIncludeMedicalRecordPatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps inflate returning the layout root rather than the parent, so bind receives the
    // view it casts to ConstraintLayout. Attachment happens on the next line only when requested,
    // and it needs a non-null parent.
    View root = inflater.inflate(R.layout.hs_include_medical_record_pat, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HsIncludeMedicalRecordPatBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // id is reassigned before each lookup. For example, if patNameTV is absent while the seven
    // views before it are found, the break leaves id equal to R.id.patNameTV, and sexTV is never
    // looked up.
    missingId: {
      id = R.id.ageTV;
      TextView ageTV = ViewBindings.findChildViewById(rootView, id);
      if (ageTV == null) {
        break missingId;
      }

      id = R.id.birthTitleTV;
      TextView birthTitleTV = ViewBindings.findChildViewById(rootView, id);
      if (birthTitleTV == null) {
        break missingId;
      }

      id = R.id.birthValueTV;
      TextView birthValueTV = ViewBindings.findChildViewById(rootView, id);
      if (birthValueTV == null) {
        break missingId;
      }

      id = R.id.cardNoTitleTV;
      TextView cardNoTitleTV = ViewBindings.findChildViewById(rootView, id);
      if (cardNoTitleTV == null) {
        break missingId;
      }

      id = R.id.cardNoValueTV;
      TextView cardNoValueTV = ViewBindings.findChildViewById(rootView, id);
      if (cardNoValueTV == null) {
        break missingId;
      }

      id = R.id.patIDTitleTV;
      TextView patIDTitleTV = ViewBindings.findChildViewById(rootView, id);
      if (patIDTitleTV == null) {
        break missingId;
      }

      id = R.id.patIDValueTV;
      TextView patIDValueTV = ViewBindings.findChildViewById(rootView, id);
      if (patIDValueTV == null) {
        break missingId;
      }

      id = R.id.patNameTV;
      TextView patNameTV = ViewBindings.findChildViewById(rootView, id);
      if (patNameTV == null) {
        break missingId;
      }

      id = R.id.sexTV;
      TextView sexTV = ViewBindings.findChildViewById(rootView, id);
      if (sexTV == null) {
        break missingId;
      }

      // The cast assumes the layout root is a ConstraintLayout; any other root type throws
      // ClassCastException here instead of the missing-view message.
      return new HsIncludeMedicalRecordPatBinding((ConstraintLayout) rootView, ageTV, birthTitleTV,
          birthValueTV, cardNoTitleTV, cardNoValueTV, patIDTitleTV, patIDValueTV, patNameTV, sexTV);
    }
    // Turns the failed id into its resource name for the message. The NullPointerException that
    // follows means bind never returns a partly filled instance.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
