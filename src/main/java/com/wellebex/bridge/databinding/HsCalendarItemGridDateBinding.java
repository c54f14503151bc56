/*
 * Binds the hs_calendar_item_grid_date layout, a LinearLayout holding a date TextView and a label
 * TextView. bind reuses the root itself as gridLayout. It then looks up dateTV and labelTV in that
 * order and throws, naming the first one that is missing.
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

public final class HsCalendarItemGridDateBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootLayout;

  /**
   * This is the same object as the root returned by getRoot, not a separate child, so a change
   * made through one field shows through the other.
   */
  @NonNull
  public final LinearLayout gridLayout;

  @NonNull
  public final TextView dateTextView;

  @NonNull
  public final TextView labelTextView;

  private HsCalendarItemGridDateBinding(@NonNull LinearLayout rootLayout,
      @NonNull LinearLayout gridLayout, @NonNull TextView dateTextView,
      @NonNull TextView labelTextView) {
    this.rootLayout = rootLayout;
    this.gridLayout = gridLayout;
    this.dateTextView = dateTextView;
    this.labelTextView = labelTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static HsCalendarItemGridDateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HsCalendarItemGridDateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.hs_calendar_item_grid_date, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HsCalendarItemGridDateBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The cast runs before any lookup, so a root that is not a LinearLayout fails with
      // ClassCastException even if both TextViews exist.
      LinearLayout gridLayout = (LinearLayout) rootView;

      // id is set before each lookup so that after a break it still names the view that was not
      // found.
      id = R.id.dateTV;
      TextView dateTextView = ViewBindings.findChildViewById(rootView, id);
      if (dateTextView == null) {
        break missingId;
      }

      id = R.id.labelTV;
      TextView labelTextView = ViewBindings.findChildViewById(rootView, id);
      if (labelTextView == null) {
        break missingId;
      }

      return new HsCalendarItemGridDateBinding((LinearLayout) rootView, gridLayout, dateTextView,
          labelTextView);
    }
    // For example, a missing labelTV leaves id equal to R.id.labelTV, and the message ends with
    // that resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
