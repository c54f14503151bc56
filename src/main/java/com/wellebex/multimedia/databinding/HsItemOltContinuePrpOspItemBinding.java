/*
 * Binds the hs_item_olt_continue_prp_osp_item layout, rooted at a LinearLayout, to four TextView
 * fields. inflate loads the layout, optionally attaches it, and delegates to bind. bind finds the
 * children by id in a fixed order: hosNameTV, ospNameTV, ospNumTV, ospSpecificationsTV. It stops
 * at the first one missing and throws NullPointerException with that id's resource name.
 */
package com.wellebex.multimedia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.wellebex.multimedia.R;

public final class HsItemOltContinuePrpOspItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView hosNameTV;

  @NonNull
  public final TextView ospNameTV;

  @NonNull
  public final TextView ospNumTV;

  @NonNull
  public final TextView ospSpecificationsTV;

  private HsItemOltContinuePrpOspItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView hosNameTV, @NonNull TextView ospNameTV, @NonNull TextView ospNumTV,
      @NonNull TextView ospSpecificationsTV) {
    this.rootView = rootView;
    this.hosNameTV = hosNameTV;
    this.ospNameTV = ospNameTV;
    this.ospNumTV = ospNumTV;
    this.ospSpecificationsTV = ospSpecificationsTV;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HsItemOltContinuePrpOspItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HsItemOltContinuePrpOspItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With false, the inflater returns the layout's own LinearLayout and leaves it unattached;
    // attaching depends on the flag checked next.
    View root = inflater.inflate(R.layout.hs_item_olt_continue_prp_osp_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HsItemOltContinuePrpOspItemBinding bind(@NonNull View rootView) {
    // A missing child view breaks out to the error below with its id.
    int id;
    // Each lookup first stores its id, so after a break id names the failing view; if only
    // ospNumTV is absent, the message names ospNumTV, the third lookup.
    missingId: {
      id = R.id.hosNameTV;
      TextView hosNameTV = ViewBindings.findChildViewById(rootView, id);
      if (hosNameTV == null) {
        break missingId;
      }

      id = R.id.ospNameTV;
      TextView ospNameTV = ViewBindings.findChildViewById(rootView, id);
      if (ospNameTV == null) {
        break missingId;
      }

      id = R.id.ospNumTV;
      TextView ospNumTV = ViewBindings.findChildViewById(rootView, id);
      if (ospNumTV == null) {
        break missingId;
      }

      id = R.id.ospSpecificationsTV;
      TextView ospSpecificationsTV = ViewBindings.findChildViewById(rootView, id);
      if (ospSpecificationsTV == null) {
        break missingId;
      }

      // Every field is non-null here, because each null lookup already broke out of the block.
      return new HsItemOltContinuePrpOspItemBinding((LinearLayout) rootView, hosNameTV, ospNameTV,
          ospNumTV, ospSpecificationsTV);
    }
    // Only the first missing id is reported, even if later children are also absent, because the
    // block exits at the first failure.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
