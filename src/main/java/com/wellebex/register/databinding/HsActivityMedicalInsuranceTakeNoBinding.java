/*
 * A view binding for the hs_activity_medical_insurance_take_no layout, whose LinearLayout root
 * must contain a SwipeRefreshLoadView with id swipeRefreshLoadView. It inflates the layout or
 * binds an existing view, and throws naming the id when that child is absent.
 */
package com.wellebex.register.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.wellebex.refreshloadview.SwipeRefreshLoadView;
import com.wellebex.register.R;

public final class HsActivityMedicalInsuranceTakeNoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SwipeRefreshLoadView swipeRefreshLoadView;

  private HsActivityMedicalInsuranceTakeNoBinding(@NonNull LinearLayout rootView,
      @NonNull SwipeRefreshLoadView swipeRefreshLoadView) {
    this.rootView = rootView;
    this.swipeRefreshLoadView = swipeRefreshLoadView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HsActivityMedicalInsuranceTakeNoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HsActivityMedicalInsuranceTakeNoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is done with addView below, so a non-null parent is required when attachToParent
    // is true.
    View root = inflater.inflate(R.layout.hs_activity_medical_insurance_take_no, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HsActivityMedicalInsuranceTakeNoBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // There is only one lookup, so a failure here always reports the swipeRefreshLoadView id.
    missingId: {
      id = R.id.swipeRefreshLoadView;
      SwipeRefreshLoadView swipeRefreshLoadView = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLoadView == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout.
      return new HsActivityMedicalInsuranceTakeNoBinding((LinearLayout) rootView,
          swipeRefreshLoadView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
