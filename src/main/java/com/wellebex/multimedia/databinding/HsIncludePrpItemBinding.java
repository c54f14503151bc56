/*
 * Binds the hs_include_prp_item layout: a LinearLayout root holding a LinearLayout (prpDrugInfoLL)
 * and a TextView (prpItemPatInfoTV). inflate builds the tree and delegates to bind. bind checks
 * the two ids in order and stores them as drugInfoLayout and patInfo. A missing id stops the
 * search and raises a NullPointerException carrying its resource name.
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

public final class HsIncludePrpItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final LinearLayout drugInfoLayout;

  @NonNull
  public final TextView patInfo;

  /**
   * Private: construction happens only in bind, after both lookups succeed.
   */
  private HsIncludePrpItemBinding(@NonNull LinearLayout root, @NonNull LinearLayout drugInfoLayout,
      @NonNull TextView patInfo) {
    this.root = root;
    this.drugInfoLayout = drugInfoLayout;
    this.patInfo = patInfo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static HsIncludePrpItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HsIncludePrpItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching gives the root its layout params from that
    // parent. attachToParent then decides whether addView runs.
    View root = inflater.inflate(R.layout.hs_include_prp_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HsIncludePrpItemBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the id that was not found.
    int id;
    // prpDrugInfoLL is searched first. If it is absent, the break happens with id still
    // R.id.prpDrugInfoLL, and prpItemPatInfoTV is never looked up.
    missingId: {
      id = R.id.prpDrugInfoLL;
      LinearLayout prpDrugInfoLL = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (prpDrugInfoLL == null) {
        break missingId;
      }

      // Reassigning id here means a missing TextView is reported as R.id.prpItemPatInfoTV, not the
      // earlier id.
      id = R.id.prpItemPatInfoTV;
      TextView prpItemPatInfoTV = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (prpItemPatInfoTV == null) {
        break missingId;
      }

      // The found views are stored under new field names. The root cast requires a LinearLayout
      // and throws ClassCastException otherwise.
      return new HsIncludePrpItemBinding((LinearLayout) rootView, prpDrugInfoLL, prpItemPatInfoTV);
    }
    // Only a break reaches this line. The message pairs a fixed prefix with the package:type/entry
    // name of the missing id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
