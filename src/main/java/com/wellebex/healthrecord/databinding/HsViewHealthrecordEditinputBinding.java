/*
 * Binds the hs_view_healthrecord_editinput layout to typed fields. bind looks up five descendant
 * views by id, stops at the first missing one with a NullPointerException, and reuses the
 * LinearLayout root as containerView. Both inflate overloads inflate the layout and pass it to
 * bind. Only a complete set of views reaches the private constructor.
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

import com.wellebex.healthrecord.R;
import com.wellebex.ui.edittext.CustomEditText;

public final class HsViewHealthrecordEditinputBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView companyNoneTV;

  @NonNull
  public final CustomEditText inputCET;

  @NonNull
  public final TextView inputTitle;

  /**
   * Not looked up by id: it is the same object as rootView, so getRoot and containerView return
   * one view.
   */
  @NonNull
  public final LinearLayout containerView;

  @NonNull
  public final TextView phoneDifTV;

  @NonNull
  public final TextView unChangeTV;

  private HsViewHealthrecordEditinputBinding(@NonNull LinearLayout rootView,
      @NonNull TextView companyNoneTV, @NonNull CustomEditText inputCET,
      @NonNull TextView inputTitle, @NonNull LinearLayout containerView,
      @NonNull TextView phoneDifTV, @NonNull TextView unChangeTV) {
    this.rootView = rootView;
    this.companyNoneTV = companyNoneTV;
    this.inputCET = inputCET;
    this.inputTitle = inputTitle;
    this.containerView = containerView;
    this.phoneDifTV = phoneDifTV;
    this.unChangeTV = unChangeTV;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HsViewHealthrecordEditinputBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HsViewHealthrecordEditinputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true, parent must be non-null; it then receives the view before binding
    // runs.
    View root = inflater.inflate(R.layout.hs_view_healthrecord_editinput, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HsViewHealthrecordEditinputBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up view id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.companyNoneTV;
      TextView companyNoneTV = ViewBindings.findChildViewById(rootView, id);
      if (companyNoneTV == null) {
        break missingId;
      }

      id = R.id.inputCET;
      CustomEditText inputCET = ViewBindings.findChildViewById(rootView, id);
      if (inputCET == null) {
        break missingId;
      }

      id = R.id.inputTitle;
      TextView inputTitle = ViewBindings.findChildViewById(rootView, id);
      if (inputTitle == null) {
        break missingId;
      }

      // The root is cast here instead of searched, because the lookups only reach views below
      // rootView. A root that is not a LinearLayout throws ClassCastException at this point, after
      // the first three lookups have succeeded.
      LinearLayout containerView = (LinearLayout) rootView;

      id = R.id.phoneDifTV;
      TextView phoneDifTV = ViewBindings.findChildViewById(rootView, id);
      if (phoneDifTV == null) {
        break missingId;
      }

      id = R.id.unChangeTV;
      TextView unChangeTV = ViewBindings.findChildViewById(rootView, id);
      if (unChangeTV == null) {
        break missingId;
      }

      // containerView and the first argument are the same cast root. The argument order must match
      // the constructor's parameters.
      return new HsViewHealthrecordEditinputBinding((LinearLayout) rootView, companyNoneTV, inputCET,
          inputTitle, containerView, phoneDifTV, unChangeTV);
    }
    // Reached only through a break, with id naming the first absent view. For example, if only
    // phoneDifTV is missing, the message names phoneDifTV and unChangeTV is never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
