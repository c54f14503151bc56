/*
 * Binds the hs_calendar_item_date layout to fields for a month label and a CustomGridView of
 * dates. inflate builds the tree and defers to bind, which checks R.id.dateGV before R.id.monthTV.
 * When both are missing, the error therefore names dateGV.
 */
package com.wellebex.bridge.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.wellebex.bridge.R;
import com.wellebex.ui.gridview.CustomGridView;

public final class HsCalendarItemDateBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootLayout;

  /**
   * Filled from R.id.dateGV and checked first in bind.
   */
  @NonNull
  public final CustomGridView dateGridView;

  /**
   * Filled from R.id.monthTV, which is looked up only after dateGV has been found.
   */
  @NonNull
  public final TextView monthTextView;

  private HsCalendarItemDateBinding(@NonNull LinearLayout rootLayout,
      @NonNull CustomGridView dateGridView, @NonNull TextView monthTextView) {
    this.rootLayout = rootLayout;
    this.dateGridView = dateGridView;
    this.monthTextView = monthTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static HsCalendarItemDateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HsCalendarItemDateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Here parent only supplies the LayoutParams; the tree is attached separately below, so a null
    // parent is allowed when attachToParent is false.
    View root = inflater.inflate(R.layout.hs_calendar_item_date, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HsCalendarItemDateBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.dateGV;
      CustomGridView dateGridView = ViewBindings.findChildViewById(rootView, id);
      if (dateGridView == null) {
        break missingId;
      }

      id = R.id.monthTV;
      TextView monthTextView = ViewBindings.findChildViewById(rootView, id);
      if (monthTextView == null) {
        break missingId;
      }

      // The root must be a LinearLayout; otherwise the cast throws ClassCastException even though
      // both children were found.
      return new HsCalendarItemDateBinding((LinearLayout) rootView, dateGridView, monthTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
