/*
 * Wraps the hs_activity_patient_add layout, whose root must be a LinearLayout, in typed fields:
 * two CustomEditText inputs with their titles and rows, a selection row, a CustomNoticeView and a
 * RoundCornerButton. Callers get an instance from either inflate overload or from bind on an
 * existing tree, and both paths end in bind. bind checks eleven IDs in a fixed order and either
 * returns a complete binding or throws. Every field is final and non-null once the constructor has
 * run.
 */
package com.wellebex.patient.databinding;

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
import com.wellebex.bridge.view.CustomNoticeView;
import com.wellebex.patient.R;
import com.wellebex.ui.edittext.CustomEditText;

/**
 * Binding for hs_activity_patient_add. Some field names differ from the layout IDs:
 * cardInputLayout is R.id.cardInputView and noticeView is R.id.wellebexNoticeView. Renaming an ID
 * means editing the matching lookup in bind.
 */
public final class HsActivityPatientAddBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Looked up under R.id.cardInputCET; nameInputEditText below uses R.id.nameInputCET.
   */
  @NonNull
  public final CustomEditText cardInputEditText;

  @NonNull
  public final TextView cardInputTitle;

  @NonNull
  public final LinearLayout cardInputLayout;

  @NonNull
  public final CustomNoticeView noticeView;

  @NonNull
  public final CustomEditText nameInputEditText;

  @NonNull
  public final TextView nameInputTitle;

  /**
   * Comes from R.id.nameInputView. In the same way, selectText comes from R.id.selectTV,
   * selectLayout from R.id.selectView and submitButton from R.id.submitBtn.
   */
  @NonNull
  public final LinearLayout nameInputLayout;

  @NonNull
  public final TextView selectText;

  @NonNull
  public final TextView selectTitle;

  @NonNull
  public final LinearLayout selectLayout;

  @NonNull
  public final RoundCornerButton submitButton;

  private HsActivityPatientAddBinding(@NonNull LinearLayout rootView,
      @NonNull CustomEditText cardInputEditText, @NonNull TextView cardInputTitle,
      @NonNull LinearLayout cardInputLayout, @NonNull CustomNoticeView noticeView,
      @NonNull CustomEditText nameInputEditText, @NonNull TextView nameInputTitle,
      @NonNull LinearLayout nameInputLayout, @NonNull TextView selectText,
      @NonNull TextView selectTitle, @NonNull LinearLayout selectLayout,
      @NonNull RoundCornerButton submitButton) {
    this.rootView = rootView;
    this.cardInputEditText = cardInputEditText;
    this.cardInputTitle = cardInputTitle;
    this.cardInputLayout = cardInputLayout;
    this.noticeView = noticeView;
    this.nameInputEditText = nameInputEditText;
    this.nameInputTitle = nameInputTitle;
    this.nameInputLayout = nameInputLayout;
    this.selectText = selectText;
    this.selectTitle = selectTitle;
    this.selectLayout = selectLayout;
    this.submitButton = submitButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HsActivityPatientAddBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the inflater has no container to build layout params from, and
    // the root stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HsActivityPatientAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A non-null parent only supplies layout params at this call. With attachToParent true, the
    // root is added as the parent's last child, and a null parent then throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.hs_activity_patient_add, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HsActivityPatientAddBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The labeled block lets any failed lookup jump straight to the error path below, with id
    // still set to the view it was seeking. Lookups run in the listed order, so if both
    // cardInputCET and submitBtn are missing, only cardInputCET is reported.
    missingId: {
      id = R.id.cardInputCET;
      CustomEditText cardInputEditText = ViewBindings.findChildViewById(rootView, id);
      if (cardInputEditText == null) {
        break missingId;
      }

      id = R.id.cardInputTitle;
      TextView cardInputTitle = ViewBindings.findChildViewById(rootView, id);
      if (cardInputTitle == null) {
        break missingId;
      }

      id = R.id.cardInputView;
      LinearLayout cardInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (cardInputLayout == null) {
        break missingId;
      }

      id = R.id.wellebexNoticeView;
      CustomNoticeView noticeView = ViewBindings.findChildViewById(rootView, id);
      if (noticeView == null) {
        break missingId;
      }

      id = R.id.nameInputCET;
      CustomEditText nameInputEditText = ViewBindings.findChildViewById(rootView, id);
      if (nameInputEditText == null) {
        break missingId;
      }

      id = R.id.nameInputTitle;
      TextView nameInputTitle = ViewBindings.findChildViewById(rootView, id);
      if (nameInputTitle == null) {
        break missingId;
      }

      id = R.id.nameInputView;
      LinearLayout nameInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (nameInputLayout == null) {
        break missingId;
      }

      id = R.id.selectTV;
      TextView selectText = ViewBindings.findChildViewById(rootView, id);
      if (selectText == null) {
        break missingId;
      }

      id = R.id.selectTitle;
      TextView selectTitle = ViewBindings.findChildViewById(rootView, id);
      if (selectTitle == null) {
        break missingId;
      }

      id = R.id.selectView;
      LinearLayout selectLayout = ViewBindings.findChildViewById(rootView, id);
      if (selectLayout == null) {
        break missingId;
      }

      id = R.id.submitBtn;
      RoundCornerButton submitButton = ViewBindings.findChildViewById(rootView, id);
      if (submitButton == null) {
        break missingId;
      }

      // Reached only when all eleven lookups succeed. The cast throws ClassCastException if the
      // root passed to bind is not a LinearLayout.
      return new HsActivityPatientAddBinding((LinearLayout) rootView, cardInputEditText,
          cardInputTitle, cardInputLayout, noticeView, nameInputEditText, nameInputTitle,
          nameInputLayout, selectText, selectTitle, selectLayout, submitButton);
    }
    // getResourceName gives the full package:type/entry name, so the message points at the exact
    // ID that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
