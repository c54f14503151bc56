/*
 * Binds a small layout holding a title text view and a value text view, wrapped in a LinearLayout
 * root. inflate builds the tree and bind resolves the two ids in order, returning the binding only
 * when both exist and otherwise throwing with the first missing id's resource name.
 */
package com.wellebex.healthrecord.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.wellebex.healthrecord.R;

public final class HsIncludeHealthrecordUnchangeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootLayout;

  @NonNull
  public final TextView unChangeText;

  @NonNull
  public final TextView unChangeTitleText;

  private HsIncludeHealthrecordUnchangeBinding(@NonNull LinearLayout rootLayout,
      @NonNull TextView unChangeText, @NonNull TextView unChangeTitleText) {
    this.rootLayout = rootLayout;
    this.unChangeText = unChangeText;
    this.unChangeTitleText = unChangeTitleText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static HsIncludeHealthrecordUnchangeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HsIncludeHealthrecordUnchangeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed for layout-attribute resolution but not attached here. addView does
    // that afterwards, so attaching happens only when requested.
    View root = inflater.inflate(R.layout.hs_include_healthrecord_unchange, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HsIncludeHealthrecordUnchangeBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the id of the first view that was not found.
    int id;
    missingId: {
      id = R.id.unChangeTV;
      TextView unChangeText = ViewBindings.findChildViewById(rootView, id);
      if (unChangeText == null) {
        break missingId;
      }

      // If unChangeTV was found but unChangeTitle is missing, id is left as R.id.unChangeTitle.
      // The exception then names that id.
      id = R.id.unChangeTitle;
      TextView unChangeTitleText = ViewBindings.findChildViewById(rootView, id);
      if (unChangeTitleText == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout; any other root type throws
      // ClassCastException at this point.
      return new HsIncludeHealthrecordUnchangeBinding((LinearLayout) rootView, unChangeText,
          unChangeTitleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
