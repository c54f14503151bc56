/*
 * Binds the disagree-policy dialog layout, rooted in a LinearLayout, to six typed child fields,
 * one of them a RelativeLayout. Every path goes through bind, which fails fast if any of the six
 * children is absent.
 */
package com.wellebex.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.wellebex.base.R;

public final class HsAppPolicyDisagreeDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final TextView contentTV;

  @NonNull
  public final TextView exitTV;

  @NonNull
  public final View lineView;

  @NonNull
  public final TextView returnTV;

  @NonNull
  public final TextView titleTV;

  @NonNull
  public final RelativeLayout topRL;

  private HsAppPolicyDisagreeDialogBinding(@NonNull LinearLayout root,
      @NonNull TextView contentTV, @NonNull TextView exitTV, @NonNull View lineView,
      @NonNull TextView returnTV, @NonNull TextView titleTV, @NonNull RelativeLayout topRL) {
    this.root = root;
    this.contentTV = contentTV;
    this.exitTV = exitTV;
    this.lineView = lineView;
    this.returnTV = returnTV;
    this.titleTV = titleTV;
    this.topRL = topRL;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static HsAppPolicyDisagreeDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root's layout_ attributes are not converted into LayoutParams, so the
    // caller sizes the view when adding it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HsAppPolicyDisagreeDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to build layout params; attaching is done separately so the inflated
    // root, not the parent, is what bind receives.
    View root = inflater.inflate(R.layout.hs_app_policy_disagree_dialog, parent, false);
    // Requires a non-null parent whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HsAppPolicyDisagreeDialogBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // The labeled block acts as a single failure exit: the first null lookup breaks out with id
    // still holding that view's resource id.
    missingId: {
      id = R.id.contentTV;
      TextView contentTV = ViewBindings.findChildViewById(rootView, id);
      if (contentTV == null) {
        break missingId;
      }

      id = R.id.exitTV;
      TextView exitTV = ViewBindings.findChildViewById(rootView, id);
      if (exitTV == null) {
        break missingId;
      }

      id = R.id.lineView;
      View lineView = ViewBindings.findChildViewById(rootView, id);
      if (lineView == null) {
        break missingId;
      }

      id = R.id.returnTV;
      TextView returnTV = ViewBindings.findChildViewById(rootView, id);
      if (returnTV == null) {
        break missingId;
      }

      id = R.id.titleTV;
      TextView titleTV = ViewBindings.findChildViewById(rootView, id);
      if (titleTV == null) {
        break missingId;
      }

      id = R.id.topRL;
      RelativeLayout topRL = ViewBindings.findChildViewById(rootView, id);
      if (topRL == null) {
        break missingId;
      }

      // rootView must be the LinearLayout root of this layout, otherwise the cast throws.
      return new HsAppPolicyDisagreeDialogBinding((LinearLayout) rootView, contentTV, exitTV,
          lineView, returnTV, titleTV, topRL);
    }
    // Turns the numeric id into its package:type/name form so the exception text names the missing
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
