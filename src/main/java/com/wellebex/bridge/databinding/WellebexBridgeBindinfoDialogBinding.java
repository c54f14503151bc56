/*
 * Gives typed access to the seven children of the wellebex_bridge_bindinfo_dialog layout: six text
 * views and one plain View. inflate() creates the layout and passes its LinearLayout root to
 * bind(). bind() searches the ids in a fixed order and constructs the binding only after every
 * lookup succeeds; callers then read the public final fields and getRoot().
 */
package com.wellebex.bridge.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.wellebex.bridge.R;

/**
 * Binds wellebex_bridge_bindinfo_dialog. All seven child views are required; one missing id makes
 * bind() throw rather than leave a field null.
 */
public final class WellebexBridgeBindinfoDialogBinding implements ViewBinding {
  /**
   * Returned by getRoot(); bind() casts the given view to LinearLayout, so a root of another class
   * throws ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView contentTV;

  @NonNull
  public final TextView goFinishInfoTV;

  @NonNull
  public final TextView skipInfoTV;

  /**
   * Declared as View, so the id may belong to any view class.
   */
  @NonNull
  public final View sureLineView;

  @NonNull
  public final TextView sureTV;

  @NonNull
  public final TextView tipcontentTV;

  @NonNull
  public final TextView titleTV;

  private WellebexBridgeBindinfoDialogBinding(@NonNull LinearLayout rootView,
      @NonNull TextView contentTV, @NonNull TextView goFinishInfoTV, @NonNull TextView skipInfoTV,
      @NonNull View sureLineView, @NonNull TextView sureTV, @NonNull TextView tipcontentTV,
      @NonNull TextView titleTV) {
    this.rootView = rootView;
    this.contentTV = contentTV;
    this.goFinishInfoTV = goFinishInfoTV;
    this.skipInfoTV = skipInfoTV;
    this.sureLineView = sureLineView;
    this.sureTV = sureTV;
    this.tipcontentTV = tipcontentTV;
    this.titleTV = titleTV;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WellebexBridgeBindinfoDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is used, so the root's own layout_ attributes are not applied and the caller
    // supplies layout params when it adds the view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WellebexBridgeBindinfoDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so inflate returns this layout's root rather than the parent; when
    // attachToParent is true the root is added below, which fails if parent is null.
    View root = inflater.inflate(R.layout.wellebex_bridge_bindinfo_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WellebexBridgeBindinfoDialogBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the id of the view that was not found.
    int id;
    // Breaking out of this block skips the return and falls through to the throw, with id naming
    // the lookup that failed.
    missingId: {
      // Lookups run in field order; if contentTV and goFinishInfoTV are found but skipInfoTV is
      // not, id holds R.id.skipInfoTV and the later ids are never searched.
      id = R.id.contentTV;
      TextView contentTV = ViewBindings.findChildViewById(rootView, id);
      if (contentTV == null) {
        break missingId;
      }

      id = R.id.goFinishInfoTV;
      TextView goFinishInfoTV = ViewBindings.findChildViewById(rootView, id);
      if (goFinishInfoTV == null) {
        break missingId;
      }

      id = R.id.skipInfoTV;
      TextView skipInfoTV = ViewBindings.findChildViewById(rootView, id);
      if (skipInfoTV == null) {
        break missingId;
      }

      id = R.id.sureLineView;
      View sureLineView = ViewBindings.findChildViewById(rootView, id);
      if (sureLineView == null) {
        break missingId;
      }

      id = R.id.sureTV;
      TextView sureTV = ViewBindings.findChildViewById(rootView, id);
      if (sureTV == null) {
        break missingId;
      }

      id = R.id.tipcontentTV;
      TextView tipcontentTV = ViewBindings.findChildViewById(rootView, id);
      if (tipcontentTV == null) {
        break missingId;
      }

      id = R.id.titleTV;
      TextView titleTV = ViewBindings.findChildViewById(rootView, id);
      if (titleTV == null) {
        break missingId;
      }

      return new WellebexBridgeBindinfoDialogBinding((LinearLayout) rootView, contentTV,
          goFinishInfoTV, skipInfoTV, sureLineView, sureTV, tipcontentTV, titleTV);
    }
    // The numeric id becomes its full resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
