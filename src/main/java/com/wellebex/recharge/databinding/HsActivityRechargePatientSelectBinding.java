/*
 * Inflates or wraps the patient-selection screen's layout and exposes its root LinearLayout and
 * one FrameLayout container as typed fields. Both inflate overloads end in bind, which looks up
 * the container by ID once, so callers hold the reference instead of repeating view searches. If
 * the container is absent, bind throws a NullPointerException naming that ID.
 */
package com.wellebex.recharge.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.wellebex.recharge.R;

public final class HsActivityRechargePatientSelectBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootLayout;

  @NonNull
  public final FrameLayout patContainer;

  private HsActivityRechargePatientSelectBinding(@NonNull LinearLayout rootLayout,
      @NonNull FrameLayout patContainer) {
    this.rootLayout = rootLayout;
    this.patContainer = patContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static HsActivityRechargePatientSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HsActivityRechargePatientSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets layout params from it. Attaching stays false here
    // and is done by addView below, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.hs_activity_recharge_patient_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HsActivityRechargePatientSelectBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.wellebexRechargePatContainer;
      FrameLayout patContainer = ViewBindings.findChildViewById(rootView, id);
      if (patContainer == null) {
        break missingId;
      }

      return new HsActivityRechargePatientSelectBinding((LinearLayout) rootView, patContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
