/*
 * Binds the hs_include_prp_info layout: a LinearLayout root with one LinearLayout child,
 * prpItemLL, exposed as itemLayout. inflate produces the view and returns bind's result. bind
 * either finds prpItemLL or throws a NullPointerException that names it.
 */
package com.wellebex.multimedia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.wellebex.multimedia.R;

public final class HsIncludePrpInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final LinearLayout itemLayout;

  /**
   * Called only from bind, after prpItemLL is found, so itemLayout is non-null.
   */
  private HsIncludePrpInfoBinding(@NonNull LinearLayout root, @NonNull LinearLayout itemLayout) {
    this.root = root;
    this.itemLayout = itemLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static HsIncludePrpInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HsIncludePrpInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent gives the root parent-based layout params without attaching it. The addView below
    // runs only when attachToParent is true.
    View root = inflater.inflate(R.layout.hs_include_prp_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HsIncludePrpInfoBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the id that was not found.
    int id;
    // The single lookup means a break can only leave id as R.id.prpItemLL.
    missingId: {
      id = R.id.prpItemLL;
      LinearLayout itemLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (itemLayout == null) {
        break missingId;
      }

      // Both the root and the child must be LinearLayouts; either cast throws ClassCastException
      // for another view type.
      return new HsIncludePrpInfoBinding((LinearLayout) rootView, itemLayout);
    }
    // The numeric id is turned into its resource name, so the error shows which view the layout
    // lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
