/*
 * Wraps the hs_hp_item_featured_depart_row layout, a MaterialCardView that holds one LinearLayout,
 * so callers reach the row through typed fields instead of repeated lookups. Both inflate
 * overloads create the view tree and hand it to bind. bind checks for the row child and builds the
 * holder. bind can also be called on its own with a view already inflated from this layout.
 */
package com.wellebex.homepage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.wellebex.homepage.R;

public final class HsHpItemFeaturedDepartRowBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  /**
   * This is the same object as rootView: bind casts the one root view for both fields.
   */
  @NonNull
  public final MaterialCardView cardView;

  @NonNull
  public final LinearLayout rowLayout;

  private HsHpItemFeaturedDepartRowBinding(@NonNull MaterialCardView rootView,
      @NonNull MaterialCardView cardView, @NonNull LinearLayout rowLayout) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.rowLayout = rowLayout;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static HsHpItemFeaturedDepartRowBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater does not turn the root's layout_ attributes into layout params,
    // so the container that receives the root decides its size.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HsHpItemFeaturedDepartRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater build layout params that suit that parent's type
    // without attaching the view. Attaching happens next, so parent must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.hs_hp_item_featured_depart_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HsHpItemFeaturedDepartRowBinding bind(@NonNull View rootView) {
    MaterialCardView cardView = (MaterialCardView) rootView;

    int id;
    // If rowLL is missing, control breaks out of this block with id still set to that ID, so the
    // exception below can name it.
    missingId: {
      id = R.id.rowLL;
      LinearLayout rowLayout = ViewBindings.findChildViewById(rootView, id);
      if (rowLayout == null) {
        break missingId;
      }

      return new HsHpItemFeaturedDepartRowBinding((MaterialCardView) rootView, cardView, rowLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
