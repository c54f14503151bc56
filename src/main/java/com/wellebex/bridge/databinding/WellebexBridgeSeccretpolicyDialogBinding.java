/*
 * Maps the wellebex_bridge_seccretpolicy_dialog layout onto six typed fields plus its LinearLayout
 * root. inflate creates the tree, optionally attaches it, and always finishes with bind. bind
 * resolves each child in a fixed order and throws NullPointerException with the resource name of
 * the first absent id. This layout uses titleLL as its RelativeLayout container, where the similar
 * suredialog layout uses topRL.
 */
package com.wellebex.bridge.databinding;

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

import com.wellebex.bridge.R;

/**
 * Every field is final and public, so callers read them directly and cannot swap in other views.
 */
public final class WellebexBridgeSeccretpolicyDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView agreeTV;

  @NonNull
  public final TextView contentTV;

  /**
   * Typed as View, so this id may belong to any widget class.
   */
  @NonNull
  public final View lineView;

  @NonNull
  public final TextView notAgreeTV;

  /**
   * Despite its name this field is a RelativeLayout, and bind casts to RelativeLayout, not
   * LinearLayout.
   */
  @NonNull
  public final RelativeLayout titleLL;

  @NonNull
  public final TextView titleTV;

  private WellebexBridgeSeccretpolicyDialogBinding(@NonNull LinearLayout rootView,
      @NonNull TextView agreeTV, @NonNull TextView contentTV, @NonNull View lineView,
      @NonNull TextView notAgreeTV, @NonNull RelativeLayout titleLL, @NonNull TextView titleTV) {
    this.rootView = rootView;
    this.agreeTV = agreeTV;
    this.contentTV = contentTV;
    this.lineView = lineView;
    this.notAgreeTV = notAgreeTV;
    this.titleLL = titleLL;
    this.titleTV = titleTV;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // The stored LinearLayout is the same view bind was given.
    return rootView;
  }

  @NonNull
  public static WellebexBridgeSeccretpolicyDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflating without a parent leaves the root without parent-derived layout params; the caller
    // attaches it afterwards.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WellebexBridgeSeccretpolicyDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build parent-style layout params
    // while keeping control of attaching here.
    View root = inflater.inflate(R.layout.wellebex_bridge_seccretpolicy_dialog, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true, otherwise
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WellebexBridgeSeccretpolicyDialogBinding bind(@NonNull View rootView) {
    int id;
    // break missingId skips the return and goes to the throw. id still holds the value set just
    // before the failed lookup.
    missingId: {
      id = R.id.agreeTV;
      // Returns null when the id is not found. A match of the wrong class throws
      // ClassCastException at this assignment instead.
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

      id = R.id.titleLL;
      // titleLL must be a RelativeLayout; any other class under this id makes bind throw here
      // rather than report it as missing.
      RelativeLayout titleLL = ViewBindings.findChildViewById(rootView, id);
      if (titleLL == null) {
        break missingId;
      }

      id = R.id.titleTV;
      TextView titleTV = ViewBindings.findChildViewById(rootView, id);
      if (titleTV == null) {
        // titleTV is the last lookup, so it is reported only when all five earlier views were
        // found.
        break missingId;
      }

      // All six lookups succeeded. rootView is cast to LinearLayout, which throws if the root
      // element is another class.
      return new WellebexBridgeSeccretpolicyDialogBinding((LinearLayout) rootView, agreeTV,
          contentTV, lineView, notAgreeTV, titleLL, titleTV);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The thrown message is the prefix plus the resource name of id, e.g. the name of lineView's
    // id when lineView is the first missing view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
