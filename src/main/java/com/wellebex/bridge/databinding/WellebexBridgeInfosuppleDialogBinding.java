/*
 * Exposes the four text views of the wellebex_bridge_infosupple_dialog layout as typed fields.
 * inflate() creates the layout and passes its LinearLayout root to bind(). bind() resolves
 * contentTV, goFinishInfoTV, skipInfoTV and titleTV in that order and returns a binding only if
 * none of them is missing.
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
 * Binds wellebex_bridge_infosupple_dialog: title, content and the two action texts, all required by
 * bind().
 */
public final class WellebexBridgeInfosuppleDialogBinding implements ViewBinding {
  /**
   * bind() casts its argument to LinearLayout to fill this field, so a root of another class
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

  @NonNull
  public final TextView titleTV;

  private WellebexBridgeInfosuppleDialogBinding(@NonNull LinearLayout rootView,
      @NonNull TextView contentTV, @NonNull TextView goFinishInfoTV, @NonNull TextView skipInfoTV,
      @NonNull TextView titleTV) {
    this.rootView = rootView;
    this.contentTV = contentTV;
    this.goFinishInfoTV = goFinishInfoTV;
    this.skipInfoTV = skipInfoTV;
    this.titleTV = titleTV;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WellebexBridgeInfosuppleDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WellebexBridgeInfosuppleDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // inflate returns the layout's own root because attachToRoot is false; a requested attach
    // happens below and fails if parent is null.
    View root = inflater.inflate(R.layout.wellebex_bridge_infosupple_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WellebexBridgeInfosuppleDialogBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the id of the view that was not found.
    int id;
    // A failed lookup breaks to the throw with id still set; if only titleTV is missing, the three
    // earlier lookups succeed and the message names titleTV.
    missingId: {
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

      id = R.id.titleTV;
      TextView titleTV = ViewBindings.findChildViewById(rootView, id);
      if (titleTV == null) {
        break missingId;
      }

      return new WellebexBridgeInfosuppleDialogBinding((LinearLayout) rootView, contentTV,
          goFinishInfoTV, skipInfoTV, titleTV);
    }
    // Converts the numeric id to its resource name for the error text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
