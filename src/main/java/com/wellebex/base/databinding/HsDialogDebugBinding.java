/*
 * Binds the debug dialog layout, rooted in a LinearLayout, to six typed child fields, among them
 * an EditText for input and two AppCompatTextView buttons. Construction runs only through bind,
 * reached directly or via either inflate overload, and succeeds only when every child is present.
 */
package com.wellebex.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.wellebex.base.R;

public final class HsDialogDebugBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final LinearLayout bottomBtnLayout;

  @NonNull
  public final AppCompatTextView cancelButton;

  @NonNull
  public final LinearLayout contentLayout;

  /**
   * The only editable view among the bound fields; reading what the user typed goes through this
   * reference.
   */
  @NonNull
  public final EditText inputET;

  @NonNull
  public final AppCompatTextView okButton;

  @NonNull
  public final TextView titleTV;

  /**
   * Private, so bind is the sole way to create an instance.
   */
  private HsDialogDebugBinding(@NonNull LinearLayout root, @NonNull LinearLayout bottomBtnLayout,
      @NonNull AppCompatTextView cancelButton, @NonNull LinearLayout contentLayout,
      @NonNull EditText inputET, @NonNull AppCompatTextView okButton,
      @NonNull TextView titleTV) {
    this.root = root;
    this.bottomBtnLayout = bottomBtnLayout;
    this.cancelButton = cancelButton;
    this.contentLayout = contentLayout;
    this.inputET = inputET;
    this.okButton = okButton;
    this.titleTV = titleTV;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static HsDialogDebugBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HsDialogDebugBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the view handed to bind is the dialog root rather than parent.
    View root = inflater.inflate(R.layout.hs_dialog_debug, parent, false);
    // A true flag with a null parent throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HsDialogDebugBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each id is assigned before its lookup, so if only inputET is absent, the break leaves id
    // equal to R.id.inputET for the message below.
    missingId: {
      id = R.id.bottomBtnLayout;
      LinearLayout bottomBtnLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomBtnLayout == null) {
        break missingId;
      }

      id = R.id.cancelButton;
      AppCompatTextView cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.contentLayout;
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.inputET;
      EditText inputET = ViewBindings.findChildViewById(rootView, id);
      if (inputET == null) {
        break missingId;
      }

      id = R.id.okButton;
      AppCompatTextView okButton = ViewBindings.findChildViewById(rootView, id);
      if (okButton == null) {
        break missingId;
      }

      id = R.id.titleTV;
      TextView titleTV = ViewBindings.findChildViewById(rootView, id);
      if (titleTV == null) {
        break missingId;
      }

      // Casts rootView without checking; it must be this layout's LinearLayout root.
      return new HsDialogDebugBinding((LinearLayout) rootView, bottomBtnLayout, cancelButton,
          contentLayout, inputET, okButton, titleTV);
    }
    // Converts the stored id to its resource name for the error text.
    String missingId = rootView.getResources().getResourceName(id);
    // Signals an incomplete layout as a NullPointerException rather than returning a partial
    // binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
