/*
 * Gives typed access to the seven required children of the wellebex_bridge_onlinepat_suredialog
 * layout, whose root is a LinearLayout. Callers inflate through one of the two inflate overloads,
 * or call bind on a tree that is already inflated. bind fills every field or throws, so a
 * constructed instance never holds a missing view. The fields then serve as direct handles for the
 * caller to set text or listeners.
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
 * Only bind calls the constructor, so the non-null fields are guaranteed by bind's checks rather
 * than by the annotations alone.
 */
public final class WellebexBridgeOnlinepatSuredialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView agreeTV;

  @NonNull
  public final TextView contentTV;

  @NonNull
  public final TextView contentTipTV;

  /**
   * Declared as plain View, so any widget class is accepted for this id and its lookup cannot fail
   * on type, only on absence.
   */
  @NonNull
  public final View lineView;

  @NonNull
  public final TextView notAgreeTV;

  @NonNull
  public final TextView titleTV;

  /**
   * The one container among the fields, typed RelativeLayout; a different class under this id
   * makes bind throw ClassCastException.
   */
  @NonNull
  public final RelativeLayout topRL;

  private WellebexBridgeOnlinepatSuredialogBinding(@NonNull LinearLayout rootView,
      @NonNull TextView agreeTV, @NonNull TextView contentTV, @NonNull TextView contentTipTV,
      @NonNull View lineView, @NonNull TextView notAgreeTV, @NonNull TextView titleTV,
      @NonNull RelativeLayout topRL) {
    this.rootView = rootView;
    this.agreeTV = agreeTV;
    this.contentTV = contentTV;
    this.contentTipTV = contentTipTV;
    this.lineView = lineView;
    this.notAgreeTV = notAgreeTV;
    this.titleTV = titleTV;
    this.topRL = topRL;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the LinearLayout root that bind stored; the child fields all lie within it.
    return rootView;
  }

  @NonNull
  public static WellebexBridgeOnlinepatSuredialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false). The caller must attach the returned root to a
    // window or container themselves.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WellebexBridgeOnlinepatSuredialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is handed to the inflater only to size layout params; attachToRoot is false so the
    // inflater never adds the view itself.
    View root = inflater.inflate(R.layout.wellebex_bridge_onlinepat_suredialog, parent, false);
    if (attachToParent) {
      // Adds the view explicitly, which needs a non-null parent; passing null with attachToParent
      // true throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WellebexBridgeOnlinepatSuredialogBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order: agreeTV, contentTV, contentTipTV, lineView, notAgreeTV, titleTV,
    // topRL. Each assigns id first so a failure can report it.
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

      id = R.id.contentTipTV;
      TextView contentTipTV = ViewBindings.findChildViewById(rootView, id);
      if (contentTipTV == null) {
        break missingId;
      }

      id = R.id.lineView;
      // No cast is needed beyond View, so this step only checks that some view with the lineView
      // id exists.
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
        // A null topRL is the last possible failure. Reaching the return means all seven lookups
        // found a view.
        break missingId;
      }

      // Casting rootView assumes the layout's root element is a LinearLayout, matching the getRoot
      // return type.
      return new WellebexBridgeOnlinepatSuredialogBinding((LinearLayout) rootView, agreeTV,
          contentTV, contentTipTV, lineView, notAgreeTV, titleTV, topRL);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // For example, if notAgreeTV is absent the message ends with that id's resource name, and
    // later lookups such as titleTV never run.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
