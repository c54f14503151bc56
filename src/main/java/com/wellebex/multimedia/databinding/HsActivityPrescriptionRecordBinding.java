/*
 * View binding for the hs_activity_prescription_record layout. Both inflate methods pass the
 * inflated root to bind, which finds the SwipeRefreshLoadView with id refreshLoadView and keeps it
 * with the root LinearLayout. If that child is absent, bind throws NullPointerException with the
 * id's resource name instead of returning a binding.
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
import com.wellebex.refreshloadview.SwipeRefreshLoadView;

/**
 * @Description: 处方单
 */
public final class HsActivityPrescriptionRecordBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SwipeRefreshLoadView refreshLoadView;

  private HsActivityPrescriptionRecordBinding(@NonNull LinearLayout rootView,
      @NonNull SwipeRefreshLoadView refreshLoadView) {
    this.rootView = rootView;
    this.refreshLoadView = refreshLoadView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HsActivityPrescriptionRecordBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the view is never attached, and the root's XML layout params get no
    // parent to resolve against.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HsActivityPrescriptionRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attach false so bind gets the layout's root; when asked, the view is added to
    // the parent afterwards.
    View root = inflater.inflate(R.layout.hs_activity_prescription_record, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if parent is null while attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HsActivityPrescriptionRecordBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing required view.
    int id;
    missingId: {
      id = R.id.refreshLoadView;
      SwipeRefreshLoadView refreshLoadView = ViewBindings.findChildViewById(rootView, id);
      if (refreshLoadView == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout, or it throws ClassCastException.
      return new HsActivityPrescriptionRecordBinding((LinearLayout) rootView, refreshLoadView);
    }
    // Reached only after break, with id set to the refreshLoadView id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
