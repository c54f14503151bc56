/*
 * Typed view binding for the hs_common_dialog_fragment_title layout. inflate builds the view tree
 * and hands it to bind, which looks up the closeBtn and titleTV text views by id and wraps them
 * with the RelativeLayout root. Callers reach the views through the public final fields and the
 * root through getRoot.
 */
package com.wellebex.inquiry.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.wellebex.inquiry.R;

public final class HsCommonDialogFragmentTitleBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView closeBtn;

  @NonNull
  public final TextView titleTV;

  private HsCommonDialogFragmentTitleBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView closeBtn, @NonNull TextView titleTV) {
    this.rootView = rootView;
    this.closeBtn = closeBtn;
    this.titleTV = titleTV;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HsCommonDialogFragmentTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HsCommonDialogFragmentTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated with attachToRoot false, so parent still supplies layout params;
    // attaching is then done by hand. That needs a non-null parent whenever attachToParent is
    // true.
    View root = inflater.inflate(R.layout.hs_common_dialog_fragment_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HsCommonDialogFragmentTitleBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // id always holds the last id tried, so when a lookup fails the exception names the first
    // missing view. For example, a layout lacking titleTV reports titleTV's resource name.
    missingId: {
      id = R.id.closeBtn;
      TextView closeBtn = ViewBindings.findChildViewById(rootView, id);
      if (closeBtn == null) {
        break missingId;
      }

      id = R.id.titleTV;
      TextView titleTV = ViewBindings.findChildViewById(rootView, id);
      if (titleTV == null) {
        break missingId;
      }

      // The root must be a RelativeLayout; any other root type fails this cast with
      // ClassCastException.
      return new HsCommonDialogFragmentTitleBinding((RelativeLayout) rootView, closeBtn, titleTV);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
