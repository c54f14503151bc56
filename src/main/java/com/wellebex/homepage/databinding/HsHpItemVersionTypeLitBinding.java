/*
 * Wraps the hs_hp_item_version_type_lit layout in typed fields. inflate builds the view tree and
 * passes its root to bind. bind finds each required child in a fixed order and builds the binding
 * only when all are present. The public layout field and getRoot both return the root
 * LinearLayout.
 */
package com.wellebex.homepage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.wellebex.homepage.R;

public final class HsHpItemVersionTypeLitBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView iconIV;

  @NonNull
  public final LinearLayout layout;

  @NonNull
  public final TextView nameTV;

  @NonNull
  public final TextView selectTV;

  @NonNull
  public final TextView tipTV;

  private HsHpItemVersionTypeLitBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView iconIV, @NonNull LinearLayout layout, @NonNull TextView nameTV,
      @NonNull TextView selectTV, @NonNull TextView tipTV) {
    this.rootView = rootView;
    this.iconIV = iconIV;
    this.layout = layout;
    this.nameTV = nameTV;
    this.selectTV = selectTV;
    this.tipTV = tipTV;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HsHpItemVersionTypeLitBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HsHpItemVersionTypeLitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attach set to false only so the inflater can build layout params.
    // When attachToParent is true, the root is appended with addView, so parent must not be null.
    View root = inflater.inflate(R.layout.hs_hp_item_version_type_lit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HsHpItemVersionTypeLitBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its ID.
    int id;
    missingId: {
      id = R.id.iconIV;
      // Lookups search below rootView, not rootView itself, so an ID set on the root is not found
      // here.
      ImageView iconIV = ViewBindings.findChildViewById(rootView, id);
      if (iconIV == null) {
        break missingId;
      }

      // This cast runs after the iconIV lookup. So a missing iconIV is reported before a wrong
      // root type can fail with ClassCastException. layout and rootView end up as the same object.
      LinearLayout layout = (LinearLayout) rootView;

      id = R.id.nameTV;
      TextView nameTV = ViewBindings.findChildViewById(rootView, id);
      if (nameTV == null) {
        break missingId;
      }

      id = R.id.selectTV;
      TextView selectTV = ViewBindings.findChildViewById(rootView, id);
      if (selectTV == null) {
        break missingId;
      }

      id = R.id.tipTV;
      TextView tipTV = ViewBindings.findChildViewById(rootView, id);
      if (tipTV == null) {
        break missingId;
      }

      return new HsHpItemVersionTypeLitBinding((LinearLayout) rootView, iconIV, layout, nameTV,
          selectTV, tipTV);
    }
    // id holds the last ID tried. For example, if nameTV, selectTV and tipTV are all missing,
    // iconIV is found, then the nameTV lookup fails. The break leaves id as R.id.nameTV, and only
    // nameTV appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
