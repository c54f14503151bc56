/*
 * Binds the views of R.layout.hs_dialog_permission, a CardView root with six required children:
 * two text buttons, a content layout, a list view, a title frame and a title text. Both inflate
 * overloads build the view tree, optionally add it to a parent, and pass the root to bind. bind
 * looks up each child by id and either returns a binding that holds all of them or throws, naming
 * the first id it could not find. Bindings are built only through bind, and their fields never
 * change after construction.
 */
package com.wellebex.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.wellebex.base.R;

public final class HsDialogPermissionBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which returns the same CardView that bind received.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final AppCompatTextView cancelButton;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final ListView listView;

  @NonNull
  public final AppCompatTextView okButton;

  @NonNull
  public final FrameLayout titleLayout;

  @NonNull
  public final TextView titleTV;

  private HsDialogPermissionBinding(@NonNull CardView rootView,
      @NonNull AppCompatTextView cancelButton, @NonNull LinearLayout contentLayout,
      @NonNull ListView listView, @NonNull AppCompatTextView okButton,
      @NonNull FrameLayout titleLayout, @NonNull TextView titleTV) {
    this.rootView = rootView;
    this.cancelButton = cancelButton;
    this.contentLayout = contentLayout;
    this.listView = listView;
    this.okButton = okButton;
    this.titleLayout = titleLayout;
    this.titleTV = titleTV;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static HsDialogPermissionBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the layout_* attributes on the XML root are not turned into layout
    // params, and the view is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HsDialogPermissionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is passed as false even when attaching is wanted. LayoutInflater returns the
    // parent when it attaches, and bind needs the layout's own root, so attaching is done
    // separately below.
    View root = inflater.inflate(R.layout.hs_dialog_permission, parent, false);
    if (attachToParent) {
      // Requesting attachment with a null parent throws NullPointerException at this call.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HsDialogPermissionBinding bind(@NonNull View rootView) {
    // id always holds the id being searched. A break skips the return and reaches the throw with
    // that id still set.
    int id;
    missingId: {
      // Lookups run in field order: cancelButton, contentLayout, listView, okButton, titleLayout,
      // titleTV. If both buttons are missing, only cancelButton is reported.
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

      id = R.id.listView;
      ListView listView = ViewBindings.findChildViewById(rootView, id);
      if (listView == null) {
        break missingId;
      }

      id = R.id.okButton;
      AppCompatTextView okButton = ViewBindings.findChildViewById(rootView, id);
      if (okButton == null) {
        break missingId;
      }

      id = R.id.titleLayout;
      FrameLayout titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }

      id = R.id.titleTV;
      TextView titleTV = ViewBindings.findChildViewById(rootView, id);
      if (titleTV == null) {
        break missingId;
      }

      // The root itself is cast rather than looked up, so a layout whose root is not a CardView
      // throws ClassCastException here.
      return new HsDialogPermissionBinding((CardView) rootView, cancelButton, contentLayout,
          listView, okButton, titleLayout, titleTV);
    }
    // getResourceName returns the full "package:type/entry" form, and that string is appended to
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
