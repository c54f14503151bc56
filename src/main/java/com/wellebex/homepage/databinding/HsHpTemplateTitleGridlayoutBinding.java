/*
 * Binds the views of the hs_hp_template_title_gridlayout layout, which has a LinearLayout root
 * holding a GridLayout and a title TextView. Callers either inflate the layout, which then calls
 * bind, or hand an existing root to bind directly. bind finds each child by id before it builds
 * the instance, so every public field is set once and is never null.
 */
package com.wellebex.homepage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.wellebex.homepage.R;

public final class HsHpTemplateTitleGridlayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final GridLayout gridLayout;

  @NonNull
  public final TextView titleTV;

  private HsHpTemplateTitleGridlayoutBinding(@NonNull LinearLayout rootView,
      @NonNull GridLayout gridLayout, @NonNull TextView titleTV) {
    this.rootView = rootView;
    this.gridLayout = gridLayout;
    this.titleTV = titleTV;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HsHpTemplateTitleGridlayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HsHpTemplateTitleGridlayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets layout params that fit it. Attaching happens
    // separately below, so a true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.hs_hp_template_title_gridlayout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HsHpTemplateTitleGridlayoutBinding bind(@NonNull View rootView) {
    // On a missing child view, id holds the id reported in the exception below.
    int id;
    // The labeled block lets each failed lookup jump past the constructor call to the throw.
    // gridLayout is checked first, so if both views are missing the message names gridLayout.
    missingId: {
      id = R.id.gridLayout;
      GridLayout gridLayout = ViewBindings.findChildViewById(rootView, id);
      if (gridLayout == null) {
        break missingId;
      }

      id = R.id.titleTV;
      TextView titleTV = ViewBindings.findChildViewById(rootView, id);
      if (titleTV == null) {
        break missingId;
      }

      return new HsHpTemplateTitleGridlayoutBinding((LinearLayout) rootView, gridLayout, titleTV);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
