/*
 * Holds typed references to the eight children of the wellebex_bridge_common_suredialog layout.
 * Both inflate overloads produce the root and call bind(). bind() looks up agreeTV through topRL
 * in alphabetical order and stops at the first null. Otherwise it builds a binding whose final
 * fields callers read directly.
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
 * Binds wellebex_bridge_common_suredialog. It has the same views as the common dialog plus
 * deleteTV, and bind() requires all eight to be present.
 */
public final class WellebexBridgeCommonSuredialogBinding implements ViewBinding {
  /**
   * The view passed to bind(), cast to LinearLayout there; getRoot() returns it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView agreeTV;

  @NonNull
  public final View btnLineView;

  @NonNull
  public final TextView contentTV;

  @NonNull
  public final TextView deleteTV;

  @NonNull
  public final View lineView;

  @NonNull
  public final TextView notAgreeTV;

  @NonNull
  public final TextView titleTV;

  @NonNull
  public final RelativeLayout topRL;

  private WellebexBridgeCommonSuredialogBinding(@NonNull LinearLayout rootView,
      @NonNull TextView agreeTV, @NonNull View btnLineView, @NonNull TextView contentTV,
      @NonNull TextView deleteTV, @NonNull View lineView, @NonNull TextView notAgreeTV,
      @NonNull TextView titleTV, @NonNull RelativeLayout topRL) {
    this.rootView = rootView;
    this.agreeTV = agreeTV;
    this.btnLineView = btnLineView;
    this.contentTV = contentTV;
    this.deleteTV = deleteTV;
    this.lineView = lineView;
    this.notAgreeTV = notAgreeTV;
    this.titleTV = titleTV;
    this.topRL = topRL;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WellebexBridgeCommonSuredialogBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is used, so layout_ attributes on the root are not applied until the caller adds
    // the view with its own params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WellebexBridgeCommonSuredialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Keeping attachToRoot false makes inflate return this layout's root rather than the parent;
    // the manual addView below runs only when asked and then needs a non-null parent.
    View root = inflater.inflate(R.layout.wellebex_bridge_common_suredialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WellebexBridgeCommonSuredialogBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the id of the view that was not found.
    int id;
    // Each null result breaks out of this block, skipping the return and leaving id at the id that
    // was not found.
    missingId: {
      id = R.id.agreeTV;
      TextView agreeTV = ViewBindings.findChildViewById(rootView, id);
      if (agreeTV == null) {
        break missingId;
      }

      id = R.id.btnLineView;
      View btnLineView = ViewBindings.findChildViewById(rootView, id);
      if (btnLineView == null) {
        break missingId;
      }

      id = R.id.contentTV;
      TextView contentTV = ViewBindings.findChildViewById(rootView, id);
      if (contentTV == null) {
        break missingId;
      }

      // Checked after contentTV and before lineView; if only deleteTV is absent, the exception
      // names deleteTV and the four later ids are never looked up.
      id = R.id.deleteTV;
      // The found view is cast to TextView on assignment, so a view of a different class with this
      // id throws ClassCastException.
      TextView deleteTV = ViewBindings.findChildViewById(rootView, id);
      if (deleteTV == null) {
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
        break missingId;
      }

      id = R.id.topRL;
      RelativeLayout topRL = ViewBindings.findChildViewById(rootView, id);
      if (topRL == null) {
        break missingId;
      }

      return new WellebexBridgeCommonSuredialogBinding((LinearLayout) rootView, agreeTV, btnLineView,
          contentTV, deleteTV, lineView, notAgreeTV, titleTV, topRL);
    }
    // getResourceName gives the full name of the missing id so the NullPointerException message
    // identifies it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
