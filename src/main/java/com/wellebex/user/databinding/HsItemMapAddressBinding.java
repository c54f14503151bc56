/*
 * Binds a ConstraintLayout-rooted layout to its two TextViews, addressText and nameText, so
 * callers reach them through fields instead of repeated ID lookups. inflate builds the view tree
 * and hands it to bind, which finds both children and creates the binding only if both exist;
 * otherwise it throws a NullPointerException naming the missing ID.
 */
package com.wellebex.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.wellebex.user.R;

public final class HsItemMapAddressBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView addressText;

  @NonNull
  public final TextView nameText;

  private HsItemMapAddressBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView addressText, @NonNull TextView nameText) {
    this.rootView = rootView;
    this.addressText = addressText;
    this.nameText = nameText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HsItemMapAddressBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's own layout attributes have no parent to build layout params
    // from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HsItemMapAddressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here; attaching is done by hand below, so attachToParent true
    // with a null parent throws at addView.
    View root = inflater.inflate(R.layout.hs_item_map_address, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HsItemMapAddressBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first one missing is reported by its ID.
    int id;
    missingId: {
      id = R.id.addressTV;
      TextView addressText = ViewBindings.findChildViewById(rootView, id);
      if (addressText == null) {
        break missingId;
      }

      id = R.id.nameTV;
      TextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      return new HsItemMapAddressBinding((ConstraintLayout) rootView, addressText, nameText);
    }
    // id still holds the ID that failed: if addressTV is found but nameTV is not, the message ends
    // with the full resource name of nameTV, in package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
