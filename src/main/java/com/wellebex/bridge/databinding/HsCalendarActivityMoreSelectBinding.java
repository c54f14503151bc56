/*
 * Binds the hs_calendar_activity_more_select layout, whose top view is a LinearLayout, to a
 * binding that exposes its one required child, a SwipeRefreshLoadView. Both inflate overloads end
 * in bind, which looks the child up under R.id.listSRLV and throws if it is absent.
 */
package com.wellebex.bridge.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.wellebex.bridge.R;
import com.wellebex.refreshloadview.SwipeRefreshLoadView;

public final class HsCalendarActivityMoreSelectBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootLayout;

  /**
   * The field name differs from the layout ID: it is filled from R.id.listSRLV.
   */
  @NonNull
  public final SwipeRefreshLoadView swipeRefreshLoadView;

  private HsCalendarActivityMoreSelectBinding(@NonNull LinearLayout rootLayout,
      @NonNull SwipeRefreshLoadView swipeRefreshLoadView) {
    this.rootLayout = rootLayout;
    this.swipeRefreshLoadView = swipeRefreshLoadView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static HsCalendarActivityMoreSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HsCalendarActivityMoreSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here. Attaching happens below through addView, so parent must
    // be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.hs_calendar_activity_more_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HsCalendarActivityMoreSelectBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.listSRLV;
      SwipeRefreshLoadView swipeRefreshLoadView = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLoadView == null) {
        break missingId;
      }

      return new HsCalendarActivityMoreSelectBinding((LinearLayout) rootView,
          swipeRefreshLoadView);
    }
    // Only reachable when the listSRLV lookup fails, so the message always names that ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
