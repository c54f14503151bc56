/*
 * Binds the hs_include_prp_continue_drug_title layout: a LinearLayout root holding a single
 * TextView with id drugTitleTV. inflate builds the tree and returns bind's result. bind either
 * finds that TextView and stores it as drugTitle, or throws a NullPointerException naming the id.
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

public final class HsIncludePrpContinueDrugTitleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final TextView drugTitle;

  /**
   * Only bind calls this, after the TextView has been found, so drugTitle is never null.
   */
  private HsIncludePrpContinueDrugTitleBinding(@NonNull LinearLayout root,
      @NonNull TextView drugTitle) {
    this.root = root;
    this.drugTitle = drugTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static HsIncludePrpContinueDrugTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HsIncludePrpContinueDrugTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params for the root during inflation, and attachment happens only
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.hs_include_prp_continue_drug_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HsIncludePrpContinueDrugTitleBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the id that was not found.
    int id;
    // There is a single lookup here, so a break can only mean drugTitleTV was not found, and id
    // still holds R.id.drugTitleTV.
    missingId: {
      id = R.id.drugTitleTV;
      TextView drugTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (drugTitle == null) {
        break missingId;
      }

      // The field is named drugTitle although the layout id is drugTitleTV. The root is cast to
      // LinearLayout, so another root type throws ClassCastException.
      return new HsIncludePrpContinueDrugTitleBinding((LinearLayout) rootView, drugTitle);
    }
    // Reached only when the TextView is missing. The resource name of id is appended to the fixed
    // message prefix.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
