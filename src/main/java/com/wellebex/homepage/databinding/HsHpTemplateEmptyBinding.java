/*
 * Wraps the empty-state layout, a ConstraintLayout holding a background image and a hint text.
 * inflate creates the tree and passes it to bind. bind finds both children by ID, keeps them in
 * final fields with the root, and throws with the missing ID's name if either is absent.
 */
package com.wellebex.homepage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.wellebex.homepage.R;

public final class HsHpTemplateEmptyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView emptyBgIV;

  @NonNull
  public final TextView emptyHintTV;

  private HsHpTemplateEmptyBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView emptyBgIV, @NonNull TextView emptyHintTV) {
    this.rootView = rootView;
    this.emptyBgIV = emptyBgIV;
    this.emptyHintTV = emptyHintTV;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HsHpTemplateEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HsHpTemplateEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left out of the inflater call so bind sees the layout root, not the parent.
    View root = inflater.inflate(R.layout.hs_hp_template_empty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HsHpTemplateEmptyBinding bind(@NonNull View rootView) {
    int id;
    // The image is looked up before the hint, and the first lookup that returns null sets the
    // reported ID.
    missingId: {
      id = R.id.emptyBgIV;
      ImageView emptyBgIV = ViewBindings.findChildViewById(rootView, id);
      if (emptyBgIV == null) {
        break missingId;
      }

      id = R.id.emptyHintTV;
      TextView emptyHintTV = ViewBindings.findChildViewById(rootView, id);
      if (emptyHintTV == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only after both children are found.
      return new HsHpTemplateEmptyBinding((ConstraintLayout) rootView, emptyBgIV, emptyHintTV);
    }
    // Converts the failing numeric id into its resource name so the exception says which view is
    // missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
