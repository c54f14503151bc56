/*
 * Binds the views of the policy dialog layout, whose root is a CardView, to typed fields. Callers
 * either inflate the layout through one of the inflate overloads or hand an existing root to bind.
 * Both paths end in bind, which looks up each child by id and returns a binding only when all six
 * are found.
 */
package com.wellebex.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.wellebex.base.R;

public final class HsAppPolicyDialogBinding implements ViewBinding {
  @NonNull
  private final CardView root;

  @NonNull
  public final TextView agreeTV;

  @NonNull
  public final TextView contentTV;

  @NonNull
  public final View lineView;

  @NonNull
  public final TextView notAgreeTV;

  @NonNull
  public final LinearLayout titleLl;

  @NonNull
  public final TextView titleTV;

  private HsAppPolicyDialogBinding(@NonNull CardView root, @NonNull TextView agreeTV,
      @NonNull TextView contentTV, @NonNull View lineView, @NonNull TextView notAgreeTV,
      @NonNull LinearLayout titleLl, @NonNull TextView titleTV) {
    this.root = root;
    this.agreeTV = agreeTV;
    this.contentTV = contentTV;
    this.lineView = lineView;
    this.notAgreeTV = notAgreeTV;
    this.titleLl = titleLl;
    this.titleTV = titleTV;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return root;
  }

  @NonNull
  public static HsAppPolicyDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HsAppPolicyDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false even when attaching: the parent still supplies layout
    // params, and the inflated view itself is returned, whereas passing true would return the
    // parent and bind would search that instead.
    View root = inflater.inflate(R.layout.hs_app_policy_dialog, parent, false);
    // parent must be non-null here; the single-argument overload passes null with false, so it
    // never reaches addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HsAppPolicyDialogBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each lookup stores its id before searching, so breaking out leaves id naming the first
    // missing view in the order below; if agreeTV is present but contentTV is absent, the message
    // names contentTV.
    missingId: {
      id = R.id.agreeTV;
      TextView agreeTV = ViewBindings.findChildViewById(rootView, id);
      if (agreeTV == null) {
        break missingId;
      }

      id = R.id.contentTV;
      TextView contentTV = ViewBindings.findChildViewById(rootView, id);
      if (contentTV == null) {
        break missingId;
      }

      id = R.id.lineView;
      View lineView = ViewBindings.findChildViewById(rootView, id);
      if (lineView == null) {
        break missingId;
      }

      id = R.id.notAgreeTV;
      TextView notAgreeTV = ViewBindings.findChildViewById(rootView, id);
      if (notAgreeTV == null) {
        break missingId;
      }

      id = R.id.titleLl;
      LinearLayout titleLl = ViewBindings.findChildViewById(rootView, id);
      if (titleLl == null) {
        break missingId;
      }

      id = R.id.titleTV;
      TextView titleTV = ViewBindings.findChildViewById(rootView, id);
      if (titleTV == null) {
        break missingId;
      }

      // Assumes rootView is the layout root itself, a CardView; any other type throws
      // ClassCastException.
      return new HsAppPolicyDialogBinding((CardView) rootView, agreeTV, contentTV, lineView,
          notAgreeTV, titleLl, titleTV);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
