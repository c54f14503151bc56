/*
 * Binds the wellebex_bridge_seccretpolicy_suredialog layout to six typed children under a
 * LinearLayout root. inflate always delegates to bind after optionally adding the root to a
 * parent. bind walks the ids in a fixed order and throws at the first one it cannot find, so a
 * returned instance has every field set. Its fields match those of the policy dialog binding,
 * except that the RelativeLayout is found under topRL instead of titleLL.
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
 * Holds only final view references taken from one tree, so the binding is valid as long as that
 * tree is.
 */
public final class WellebexBridgeSeccretpolicySuredialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView agreeTV;

  @NonNull
  public final TextView contentTV;

  /**
   * Plain View type: the lookup for this id can fail only when no view carries it.
   */
  @NonNull
  public final View lineView;

  @NonNull
  public final TextView notAgreeTV;

  @NonNull
  public final TextView titleTV;

  /**
   * The only non-TextView container among the fields; a view of another class under this id throws
   * ClassCastException in bind.
   */
  @NonNull
  public final RelativeLayout topRL;

  private WellebexBridgeSeccretpolicySuredialogBinding(@NonNull LinearLayout rootView,
      @NonNull TextView agreeTV, @NonNull TextView contentTV, @NonNull View lineView,
      @NonNull TextView notAgreeTV, @NonNull TextView titleTV, @NonNull RelativeLayout topRL) {
    this.rootView = rootView;
    this.agreeTV = agreeTV;
    this.contentTV = contentTV;
    this.lineView = lineView;
    this.notAgreeTV = notAgreeTV;
    this.titleTV = titleTV;
    this.topRL = topRL;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the LinearLayout root given to bind; the six child fields are all found beneath it.
    return rootView;
  }

  @NonNull
  public static WellebexBridgeSeccretpolicySuredialogBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Same as inflating with a null parent and no attach, so the caller must place the returned
    // root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WellebexBridgeSeccretpolicySuredialogBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed at false; parent, when present, only shapes the root's layout params.
    View root = inflater.inflate(R.layout.wellebex_bridge_seccretpolicy_suredialog, parent, false);
    if (attachToParent) {
      // Needs parent to be non-null whenever attachToParent is true; a null parent throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WellebexBridgeSeccretpolicySuredialogBinding bind(@NonNull View rootView) {
    int id;
    // id is assigned before each search, so after a break it names the first missing view in the
    // order agreeTV, contentTV, lineView, notAgreeTV, titleTV, topRL.
    missingId: {
      id = R.id.agreeTV;
      // A null result means no view with this id exists under rootView. A match of another class
      // throws ClassCastException instead.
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

      id = R.id.titleTV;
      TextView titleTV = ViewBindings.findChildViewById(rootView, id);
      if (titleTV == null) {
        // If titleTV is missing, topRL is never looked up, so only one missing id is reported per
        // call.
        break missingId;
      }

      id = R.id.topRL;
      RelativeLayout topRL = ViewBindings.findChildViewById(rootView, id);
      if (topRL == null) {
        break missingId;
      }

      // Reached only when all six lookups succeeded. rootView must be a LinearLayout or the cast
      // throws.
      return new WellebexBridgeSeccretpolicySuredialogBinding((LinearLayout) rootView, agreeTV,
          contentTV, lineView, notAgreeTV, titleTV, topRL);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message adds the id's resource name to the prefix, for example the name of topRL's id
    // when only topRL is absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
