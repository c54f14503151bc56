/*
 * Binds the update dialog layout, rooted in a LinearLayout, to eleven typed child fields,
 * including a ProgressBar, a progress TextView, a scrollable content area and two
 * AppCompatTextView buttons. Inflation and binding follow one path: either inflate overload ends
 * in bind, which resolves every child by id and throws on the first one it cannot find. As a
 * result, a returned binding never has a missing field.
 */
package com.wellebex.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.wellebex.base.R;

/**
 * Holds references only; showing, hiding or updating these views is left to the caller.
 */
public final class HsDialogAppUpdateBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final LinearLayout bottomBtnLayout;

  @NonNull
  public final LinearLayout bottomPrLayout;

  @NonNull
  public final AppCompatTextView cancelButton;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final TextView contentTV;

  @NonNull
  public final LinearLayout contentTxtLayout;

  @NonNull
  public final ScrollView defaultContentView;

  @NonNull
  public final AppCompatTextView okButton;

  @NonNull
  public final TextView titleTV;

  @NonNull
  public final ProgressBar updatePbProgress;

  @NonNull
  public final TextView updateTvProgress;

  /**
   * Private so that instances come only from bind, which has already checked every argument.
   */
  private HsDialogAppUpdateBinding(@NonNull LinearLayout root,
      @NonNull LinearLayout bottomBtnLayout, @NonNull LinearLayout bottomPrLayout,
      @NonNull AppCompatTextView cancelButton, @NonNull LinearLayout contentLayout,
      @NonNull TextView contentTV, @NonNull LinearLayout contentTxtLayout,
      @NonNull ScrollView defaultContentView, @NonNull AppCompatTextView okButton,
      @NonNull TextView titleTV, @NonNull ProgressBar updatePbProgress,
      @NonNull TextView updateTvProgress) {
    this.root = root;
    this.bottomBtnLayout = bottomBtnLayout;
    this.bottomPrLayout = bottomPrLayout;
    this.cancelButton = cancelButton;
    this.contentLayout = contentLayout;
    this.contentTV = contentTV;
    this.contentTxtLayout = contentTxtLayout;
    this.defaultContentView = defaultContentView;
    this.okButton = okButton;
    this.titleTV = titleTV;
    this.updatePbProgress = updatePbProgress;
    this.updateTvProgress = updateTvProgress;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static HsDialogAppUpdateBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with no parent; it never attaches, so it cannot hit the null-parent case
    // below.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HsDialogAppUpdateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view the inflated LinearLayout; passing true would return
    // parent instead and hand that to bind.
    View root = inflater.inflate(R.layout.hs_dialog_app_update, parent, false);
    // Callers setting attachToParent must supply a parent, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HsDialogAppUpdateBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Children are checked in the fixed order below; a layout lacking both okButton and
    // updateTvProgress reports okButton, since the block exits at the first null.
    missingId: {
      id = R.id.bottomBtnLayout;
      LinearLayout bottomBtnLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomBtnLayout == null) {
        break missingId;
      }

      id = R.id.bottomPrLayout;
      LinearLayout bottomPrLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomPrLayout == null) {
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

      id = R.id.contentTV;
      TextView contentTV = ViewBindings.findChildViewById(rootView, id);
      if (contentTV == null) {
        break missingId;
      }

      id = R.id.contentTxtLayout;
      LinearLayout contentTxtLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentTxtLayout == null) {
        break missingId;
      }

      id = R.id.defaultContentView;
      ScrollView defaultContentView = ViewBindings.findChildViewById(rootView, id);
      if (defaultContentView == null) {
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

      // The progress views are required like the rest, so a layout variant without them cannot be
      // bound here.
      id = R.id.updatePbProgress;
      ProgressBar updatePbProgress = ViewBindings.findChildViewById(rootView, id);
      if (updatePbProgress == null) {
        break missingId;
      }

      id = R.id.updateTvProgress;
      TextView updateTvProgress = ViewBindings.findChildViewById(rootView, id);
      if (updateTvProgress == null) {
        break missingId;
      }

      // The root is cast without a check; it must be the LinearLayout from this layout.
      return new HsDialogAppUpdateBinding((LinearLayout) rootView, bottomBtnLayout, bottomPrLayout,
          cancelButton, contentLayout, contentTV, contentTxtLayout, defaultContentView, okButton,
          titleTV, updatePbProgress, updateTvProgress);
    }
    // Reached only after a break, when id holds the resource id of the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    // concat joins the fixed prefix and the resolved name into one message.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
