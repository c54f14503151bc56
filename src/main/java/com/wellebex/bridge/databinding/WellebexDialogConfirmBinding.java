/*
 * Gives typed access to the confirm dialog layout, whose root is a CardView holding a title, a
 * content text inside a container, and two button views. Both inflate overloads build the view
 * tree and hand it to bind, which looks up each of the five children by id in a fixed order. The
 * binding is created only when every child is found; otherwise bind throws a NullPointerException
 * naming the first id it could not find.
 */
package com.wellebex.bridge.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.wellebex.bridge.R;

public final class WellebexDialogConfirmBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final AppCompatTextView cancelButton;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final TextView contentText;

  @NonNull
  public final AppCompatTextView okButton;

  @NonNull
  public final TextView titleText;

  private WellebexDialogConfirmBinding(@NonNull CardView rootView,
      @NonNull AppCompatTextView cancelButton, @NonNull LinearLayout contentLayout,
      @NonNull TextView contentText, @NonNull AppCompatTextView okButton,
      @NonNull TextView titleText) {
    this.rootView = rootView;
    this.cancelButton = cancelButton;
    this.contentLayout = contentLayout;
    this.contentText = contentText;
    this.okButton = okButton;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static WellebexDialogConfirmBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WellebexDialogConfirmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view, and addView does it afterwards, so parent only
    // supplies layout params; passing true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.wellebex_dialog_confirm, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WellebexDialogConfirmBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its id before the lookup, so a break leaves id set to the view that was
    // absent: if contentTV is missing, cancelButton and contentLayout pass, and the message names
    // contentTV.
    missingId: {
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

      id = R.id.contentTV;
      TextView contentText = ViewBindings.findChildViewById(rootView, id);
      if (contentText == null) {
        break missingId;
      }

      id = R.id.okButton;
      AppCompatTextView okButton = ViewBindings.findChildViewById(rootView, id);
      if (okButton == null) {
        break missingId;
      }

      id = R.id.titleTV;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // A layout whose root is not a CardView throws ClassCastException here.
      return new WellebexDialogConfirmBinding((CardView) rootView, cancelButton, contentLayout,
          contentText, okButton, titleText);
    }
    // getResourceName turns the numeric id into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
